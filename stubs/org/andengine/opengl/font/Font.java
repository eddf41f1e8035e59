/* Stand-in for the org.andengine engine: a typeface at a size. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
	private final Typeface mTypeface;
	private final float mSize;

	Font(Typeface typeface, float size) {
		mTypeface = typeface;
		mSize = size;
	}

	public Typeface getTypeface() {
		return mTypeface;
	}

	public float getSize() {
		return mSize;
	}

	public void load() {
	}

	public void unload() {
	}
}
