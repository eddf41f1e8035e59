/*
 * Creates the player from obj, which the superclass finds from the map, name and value. Phong gets
 * an animated sprite from region 0 and a dynamic box body that never rotates, tied to the sprite
 * by a PhysicsConnector that copies position but not rotation. moveTo teleports both the sprite
 * and the body, and the position getters read the sprite. Damage here only lowers health.
 */
package com.solvato.kiemkhach.character;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.solvato.kiemkhach.Game;
import com.solvato.kiemkhach.KiemKhachActivity;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * The player, placed at the map's object of its name.
 */
public class Phong extends Character {

	public static String name = "phong";

	public static String value = "1";

	/**
	 * Starting health; the tests compare current health with it to detect damage.
	 */
	public static int PhongHealth = 10000;

	/**
	 * While hidden, enemies do not see Phong.
	 */
	public boolean isHided = false;

	public Phong(Game g, TMXTiledMap ttm, String n, String v, Scene scene, KiemKhachActivity kha, PhysicsWorld fspw) {
		super(g, ttm, n, v);
		// With obj null, no sprite or body is created.
		if (obj != null) {
			isAlive = true;
			state = State.STANDING;
			health = PhongHealth;
			type = Character.PHONG;
			mainSprite = new AnimatedSprite(obj.getX(), obj.getY(), (ITiledTextureRegion) Game.resource.characterResource.region[0], kha.getVertexBufferObjectManager());
			scene.attachChild(mainSprite);
			// Density 1, elasticity 0 and friction 0.5; the category bit tells Phong apart from
			// enemies (0x0004) and from the ground's default 1.
			FixtureDef fd = PhysicsFactory.createFixtureDef(1, 0, 0.5f);
			fd.filter.categoryBits = Game.PhongBit;
			body = PhysicsFactory.createBoxBody(fspw, mainSprite, BodyDef.BodyType.DynamicBody, fd);
			// Fixed rotation keeps the box upright when it lands or is pushed.
			body.setFixedRotation(true);
			body.setUserData(new UserData(this).setCategory(Game.PhongBit));
			// The sprite follows the body's position on each step but keeps its own rotation.
			fspw.registerPhysicsConnector(new PhysicsConnector(mainSprite, body, true, false));
		}
	}

	/**
	 * Puts Phong with its top left corner at x, y.
	 */
	public void moveTo(float x, float y) {
		mainSprite.setPosition(x, y);
		// Box2D places the body by its centre in metres. For example, x 300 on a 64 wide sprite
		// gives (300 + 32) / 32 = 10.375 m at the default 32 pixels per metre.
		body.setTransform(new Vector2((x + mainSprite.getWidth() / 2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, (y + mainSprite.getHeight() / 2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT), 0);
	}

	@Override
	public float getX() {
		return mainSprite.getX();
	}

	@Override
	public float getY() {
		return mainSprite.getY();
	}

	@Override
	public AnimatedSprite getMainSprite() {
		return mainSprite;
	}

	@Override
	public void receiveDamage(int damage) {
		health -= damage;
	}
}
