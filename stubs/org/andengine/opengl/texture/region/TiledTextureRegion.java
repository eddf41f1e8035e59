/* Stand-in for the org.andengine engine: a region cut into columns x rows tiles. */
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mTileCount;

	/** The width and height are the whole image's; getWidth and getHeight give one tile's. */
	public TiledTextureRegion(float width, float height, int columns, int rows) {
		super(width / columns, height / rows);
		mTileCount = columns * rows;
	}

	public int getTileCount() {
		return mTileCount;
	}
}
