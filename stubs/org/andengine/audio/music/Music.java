/* Stand-in for the org.andengine engine: a music track kept as state; nothing is heard. */
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying;
	private boolean mLooping;

	Music() {
	}

	public void play() {
		mPlaying = true;
	}

	public void resume() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public void stop() {
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setLooping(boolean looping) {
		mLooping = looping;
	}

	public boolean isLooping() {
		return mLooping;
	}

	public void release() {
		mPlaying = false;
	}
}
