/* Stand-in for the org.andengine engine: a part of a texture; only its size is kept. */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
