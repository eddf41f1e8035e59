/* Stand-in for the org.andengine engine: the camera and the options the game sets. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

/** Only the camera is used: nothing is drawn or heard and the screen is not turned. */
public class EngineOptions {
	public enum ScreenOrientation {
		LANDSCAPE_FIXED, LANDSCAPE_SENSOR, PORTRAIT_FIXED, PORTRAIT_SENSOR
	}

	private final Camera mCamera;
	private final Options mOptions = new Options();

	public EngineOptions(boolean fullscreen, ScreenOrientation orientation, FillResolutionPolicy policy, Camera camera) {
		mCamera = camera;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public Options getRenderOptions() {
		return mOptions;
	}

	public Options getTouchOptions() {
		return mOptions;
	}

	public Options getAudioOptions() {
		return mOptions;
	}

	/** Render, touch and audio options, accepted and ignored. */
	public static class Options {
		public Options setMultiSampling(boolean multiSampling) {
			return this;
		}

		public Options setNeedsMultiTouch(boolean needsMultiTouch) {
			return this;
		}

		public Options setNeedsSound(boolean needsSound) {
			return this;
		}

		public Options setNeedsMusic(boolean needsMusic) {
			return this;
		}
	}
}
