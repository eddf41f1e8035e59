/* Stand-in for the org.andengine engine: base of the modifiers; moves one value linearly. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** The listener hears the first update and the end. By default apply() gets from..to linearly over the duration. */
public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFrom;
	private final float mTo;
	private final IEntityModifierListener mListener;
	private float mElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected EntityModifier(float duration, float from, float to, IEntityModifierListener listener) {
		mDuration = duration;
		mFrom = from;
		mTo = to;
		mListener = listener;
	}

	@Override
	public final float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
		}
		final float used = step(pSecondsElapsed, pItem);
		if (done()) {
			mFinished = true;
			if (mListener != null) {
				mListener.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	/** Returns the seconds used; 0.1 ms short of the end counts as the end. */
	protected float step(float seconds, IEntity item) {
		final float left = mDuration - mElapsed;
		final float used = Math.min(seconds, left);
		mElapsed = seconds >= left - 1e-4f ? mDuration : mElapsed + seconds;
		apply(item, mElapsed >= mDuration ? mTo : mFrom + (mTo - mFrom) * mElapsed / mDuration);
		return used;
	}

	protected boolean done() {
		return mElapsed >= mDuration;
	}

	protected void apply(IEntity item, float value) {
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mElapsed = 0;
		mStarted = false;
		mFinished = false;
	}
}
