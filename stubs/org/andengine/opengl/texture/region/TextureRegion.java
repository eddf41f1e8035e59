/* Stand-in for the org.andengine engine: a part of a texture; only its size is kept. */
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
	private final float mWidth;
	private final float mHeight;

	public TextureRegion(float width, float height) {
		mWidth = width;
		mHeight = height;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
