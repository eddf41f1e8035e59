/* Stand-in for the org.andengine engine: hears nothing here. */
package org.andengine.opengl.view;

public interface IRendererListener {
}
