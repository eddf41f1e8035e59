/* Stand-in for the org.andengine engine: a texture size; nothing is uploaded. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	private final int mWidth;
	private final int mHeight;

	public BitmapTextureAtlas(TextureManager manager, int width, int height, TextureOptions options) {
		mWidth = width;
		mHeight = height;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	/**
	 * Here load and unload do nothing; AndEngine's upload the texture.
	 */
	public void load() {
	}

	public void unload() {
	}
}
