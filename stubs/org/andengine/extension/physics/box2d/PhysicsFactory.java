/* Stand-in for the org.andengine engine: fixture definitions and bodies shaped after entities. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

/** A body is placed at its entity's centre, in metres at 32 pixels a metre. */
public final class PhysicsFactory {
	private static final float RATIO = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

	private PhysicsFactory() {
	}

	public static FixtureDef createFixtureDef(float density, float elasticity, float friction) {
		final FixtureDef fd = new FixtureDef();
		fd.density = density;
		fd.restitution = elasticity;
		fd.friction = friction;
		return fd;
	}

	/** The box is the entity's scaled size; an empty one would abort Box2D's natives. */
	public static Body createBoxBody(PhysicsWorld world, IEntity entity, BodyDef.BodyType type, FixtureDef fd) {
		if (entity.getWidthScaled() <= 0 || entity.getHeightScaled() <= 0) {
			throw new IllegalArgumentException("A box body needs an entity with a size");
		}
		final PolygonShape shape = new PolygonShape();
		shape.setAsBox(entity.getWidthScaled() / 2 / RATIO, entity.getHeightScaled() / 2 / RATIO);
		return createBody(world, entity, shape, type, fd);
	}

	/** The vertices are in metres around the body's centre. */
	public static Body createPolygonBody(PhysicsWorld world, IEntity entity, Vector2[] vertices, BodyDef.BodyType type, FixtureDef fd) {
		final PolygonShape shape = new PolygonShape();
		shape.set(vertices);
		return createBody(world, entity, shape, type, fd);
	}

	private static Body createBody(PhysicsWorld world, IEntity entity, Shape shape, BodyDef.BodyType type, FixtureDef fd) {
		final BodyDef def = new BodyDef();
		def.type = type;
		def.position.set((entity.getX() + entity.getWidthScaled() / 2) / RATIO, (entity.getY() + entity.getHeightScaled() / 2) / RATIO);
		final Body body = world.mWorld.createBody(def);
		final Shape previous = fd.shape;
		fd.shape = shape;
		body.createFixture(fd);
		fd.shape = previous;
		shape.dispose();
		return body;
	}
}
