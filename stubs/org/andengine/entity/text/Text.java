/* Stand-in for the org.andengine engine: a text sized by its font; not drawn. */
package org.andengine.entity.text;

import android.graphics.Paint;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
	private final CharSequence mText;

	/** One line: as wide as the font's Paint measures it, as high as the font size. */
	public Text(float x, float y, Font font, CharSequence text, VertexBufferObjectManager vbom) {
		super(x, y, measure(font, text), font.getSize());
		mText = text;
	}

	private static float measure(Font font, CharSequence text) {
		final Paint paint = new Paint();
		paint.setTypeface(font.getTypeface());
		paint.setTextSize(font.getSize());
		return paint.measureText(text.toString());
	}

	public CharSequence getText() {
		return mText;
	}
}
