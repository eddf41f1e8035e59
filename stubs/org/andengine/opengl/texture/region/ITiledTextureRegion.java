/* Stand-in for the org.andengine engine: a region cut into tiles; the size is one tile's. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
