/* Stand-in for the org.andengine engine: a plain View that hands touches to the engine. */
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(Context context) {
		super(context);
	}

	public void setRenderer(Engine engine, IRendererListener listener) {
		mEngine = engine;
	}

	/**
	 * Every touch is taken and handed on in camera coordinates, the camera being stretched over the
	 * view (a view not laid out yet counts as the display's size).
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mEngine != null) {
			final Camera camera = mEngine.getCamera();
			final float width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
			final float height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
			mEngine.onTouchEvent(new TouchEvent(event.getX() * camera.getWidth() / width + camera.getXMin(),
					event.getY() * camera.getHeight() / height + camera.getYMin(), event.getActionMasked()));
		}
		return true;
	}
}
