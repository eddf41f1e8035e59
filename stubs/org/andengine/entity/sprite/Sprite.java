/* Stand-in for the org.andengine engine: an entity the size of its region; not drawn. */
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	private boolean mFlippedHorizontal;

	public Sprite(float x, float y, ITextureRegion region, VertexBufferObjectManager vbom) {
		super(x, y, region.getWidth(), region.getHeight());
	}

	public void setFlippedHorizontal(boolean flipped) {
		mFlippedHorizontal = flipped;
	}

	public boolean isFlippedHorizontal() {
		return mFlippedHorizontal;
	}
}
