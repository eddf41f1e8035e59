/* Stand-in for the org.andengine engine: makes an entity follow a Box2D body. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

public class PhysicsConnector {
	private final IEntity mShape;
	private final Body mBody;
	private final boolean mUpdatePosition;
	private final boolean mUpdateRotation;

	public PhysicsConnector(IEntity shape, Body body, boolean updatePosition, boolean updateRotation) {
		mShape = shape;
		mBody = body;
		mUpdatePosition = updatePosition;
		mUpdateRotation = updateRotation;
	}

	/** Centres the shape on the body and, when asked, turns it as the body is turned. */
	void onUpdate() {
		final float ratio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		if (mUpdatePosition) {
			final Vector2 p = mBody.getPosition();
			mShape.setPosition(p.x * ratio - mShape.getWidthScaled() / 2, p.y * ratio - mShape.getHeightScaled() / 2);
		}
		if (mUpdateRotation) {
			mShape.setRotation((float) Math.toDegrees(mBody.getAngle()));
		}
	}
}
