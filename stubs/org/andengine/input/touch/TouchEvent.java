/* Stand-in for the org.andengine engine: a touch in scene coordinates. */
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	private final float mX;
	private final float mY;
	private final int mAction;

	/**
	 * AndEngine's events come pooled from TouchEvent.obtain instead.
	 */
	public TouchEvent(float x, float y, int action) {
		mX = x;
		mY = y;
		mAction = action;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public int getAction() {
		return mAction;
	}

	public boolean isActionDown() {
		return mAction == MotionEvent.ACTION_DOWN;
	}

	public boolean isActionUp() {
		return mAction == MotionEvent.ACTION_UP;
	}

	public boolean isActionMove() {
		return mAction == MotionEvent.ACTION_MOVE;
	}
}
