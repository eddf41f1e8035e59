/* Stand-in for the org.andengine engine: a Camera. */
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
	public BoundCamera(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
