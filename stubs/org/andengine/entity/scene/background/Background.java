/* Stand-in for the org.andengine engine: a background colour, not drawn. */
package org.andengine.entity.scene.background;

public class Background {
	public Background(float red, float green, float blue) {
	}
}
