/* Stand-in for the org.andengine engine: filtering choices, unused without drawing. */
package org.andengine.opengl.texture;

public final class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions();
	public static final TextureOptions BILINEAR = new TextureOptions();

	private TextureOptions() {
	}
}
