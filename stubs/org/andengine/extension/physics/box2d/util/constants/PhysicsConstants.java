/* Stand-in for the org.andengine engine: the physics scale. */
package org.andengine.extension.physics.box2d.util.constants;

public final class PhysicsConstants {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32f;

	private PhysicsConstants() {
	}
}
