/* Stand-in for the org.andengine engine: the visible part of the scene, in scene pixels. */
package org.andengine.engine.camera;

public class Camera {
	private final float mX;
	private final float mY;
	private final float mWidth;
	private final float mHeight;

	public Camera(float x, float y, float width, float height) {
		mX = x;
		mY = y;
		mWidth = width;
		mHeight = height;
	}

	public float getXMin() {
		return mX;
	}

	public float getYMin() {
		return mY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getCenterX() {
		return mX + mWidth / 2;
	}

	public float getCenterY() {
		return mY + mHeight / 2;
	}
}
