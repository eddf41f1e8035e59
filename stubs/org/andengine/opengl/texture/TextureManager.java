/* Stand-in for the org.andengine engine: holds nothing here. */
package org.andengine.opengl.texture;

public class TextureManager {
}
