/* Stand-in for the org.andengine engine: holds nothing here. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
