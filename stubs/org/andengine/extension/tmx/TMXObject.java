/* Stand-in for the org.andengine engine: an object of a TMX object group. */
package org.andengine.extension.tmx;

public class TMXObject {
	private final int mX;
	private final int mY;
	private final int mWidth;
	private final int mHeight;

	TMXObject(int x, int y, int width, int height) {
		mX = x;
		mY = y;
		mWidth = width;
		mHeight = height;
	}

	public int getX() {
		return mX;
	}

	public int getY() {
		return mY;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
