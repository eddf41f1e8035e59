/* Stand-in for the org.andengine engine: a sprite stepping through its tiles in time. */
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Frames are tiles first to last, each shown for its duration in ms. A 0 ms frame is passed over
 * without a frame change, yet its loop completes; at most one loop ends per update. A callback may
 * stop or restart the animation (mGeneration tells the update).
 */
public class AnimatedSprite extends Sprite {
	private static final int LOOP_CONTINUOUS = -1;

	/** Loop counts are -1 for an endless animation and 1 for one that plays once. */
	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}

	private final int mTileCount;
	private int mTileIndex;
	private long[] mDurations;
	private int mFirstTile;
	private boolean mLoop;
	private IAnimationListener mListener;
	private boolean mRunning;
	private int mFrame;
	private float mFrameTime;
	private int mGeneration;

	public AnimatedSprite(float x, float y, ITiledTextureRegion region, VertexBufferObjectManager vbom) {
		super(x, y, region, vbom);
		mTileCount = region.getTileCount();
	}

	public void animate(long frameDuration) {
		animate(frameDuration, true);
	}

	public void animate(long frameDuration, boolean loop) {
		animate(frameDuration, loop, null);
	}

	public void animate(long frameDuration, boolean loop, IAnimationListener listener) {
		final long[] durations = new long[mTileCount];
		Arrays.fill(durations, frameDuration);
		animate(durations, loop, listener);
	}

	public void animate(long[] frameDurations, boolean loop) {
		animate(frameDurations, loop, null);
	}

	public void animate(long[] frameDurations, boolean loop, IAnimationListener listener) {
		animate(frameDurations, 0, mTileCount - 1, loop, listener);
	}

	public void animate(long[] frameDurations, int firstTile, int lastTile, boolean loop) {
		animate(frameDurations, firstTile, lastTile, loop, null);
	}

	public void animate(long[] frameDurations, int firstTile, int lastTile, boolean loop, IAnimationListener listener) {
		if (firstTile < 0 || lastTile >= mTileCount || frameDurations.length != lastTile - firstTile + 1) {
			throw new IllegalArgumentException("Frames do not fit the " + mTileCount + " tiles");
		}
		mGeneration++;
		mDurations = frameDurations.clone();
		mFirstTile = firstTile;
		mLoop = loop;
		mListener = listener;
		mFrame = 0;
		mFrameTime = 0;
		mTileIndex = firstTile;
		mRunning = true;
		if (listener != null) {
			listener.onAnimationStarted(this, loop ? LOOP_CONTINUOUS : 1);
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		final int generation = mGeneration;
		boolean looped = false;
		mFrameTime += pSecondsElapsed * 1000;
		while (mRunning && generation == mGeneration && mFrameTime >= mDurations[mFrame]) {
			mFrameTime -= mDurations[mFrame];
			final int oldFrame = mFrame;
			if (mFrame + 1 < mDurations.length) {
				mFrame++;
			} else if (looped) {
				mFrameTime = 0;
				return;
			} else {
				looped = true;
				mRunning = mLoop;
				if (mListener != null) {
					mListener.onAnimationLoopFinished(this, mLoop ? LOOP_CONTINUOUS : 0, mLoop ? LOOP_CONTINUOUS : 1);
				}
				if (generation != mGeneration) {
					return;
				}
				if (!mLoop) {
					if (mListener != null) {
						mListener.onAnimationFinished(this);
					}
					return;
				}
				mFrame = 0;
			}
			mTileIndex = mFirstTile + mFrame;
			if (mListener != null && mDurations[mFrame] > 0) {
				mListener.onAnimationFrameChanged(this, oldFrame, mFrame);
			}
		}
	}

	public boolean isAnimationRunning() {
		return mRunning;
	}

	public void stopAnimation() {
		mRunning = false;
		mGeneration++;
	}

	public void stopAnimation(int tileIndex) {
		stopAnimation();
		mTileIndex = tileIndex;
	}

	public int getCurrentTileIndex() {
		return mTileIndex;
	}

	public void setCurrentTileIndex(int tileIndex) {
		mTileIndex = tileIndex;
	}
}
