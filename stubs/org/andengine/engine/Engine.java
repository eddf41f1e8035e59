/* Stand-in for the org.andengine engine: ticks the game on the main Looper and hands it touches. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * While running, a tick is posted on the main Looper every 16 ms and passes 0.016 s on. It runs the
 * runnables queued before it, the update handlers, then the scene.
 */
public class Engine {
	private static final long FRAME_MS = 16;
	private static final float FRAME_SECONDS = 0.016f;

	private final EngineOptions mOptions;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = this::tick;
	private final List<Runnable> mRunnables = new ArrayList<>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;
	private boolean mRunning;

	public Engine(EngineOptions options) {
		mOptions = options;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mHandler.postDelayed(mTick, FRAME_MS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public boolean isRunning() {
		return mRunning;
	}

	private void tick() {
		if (!mRunning) {
			return;
		}
		// Posted first, so that a stop() or a restart during the update leaves one tick at most.
		mHandler.postDelayed(mTick, FRAME_MS);
		final List<Runnable> runnables = new ArrayList<>(mRunnables);
		mRunnables.clear();
		for (Runnable r : runnables) {
			r.run();
		}
		for (IUpdateHandler h : new ArrayList<>(mUpdateHandlers)) {
			h.onUpdate(FRAME_SECONDS);
		}
		final Scene scene = mScene;
		if (scene != null) {
			scene.onUpdate(FRAME_SECONDS);
		}
	}

	/** Hands a touch, already in camera coordinates, to the current scene. */
	public boolean onTouchEvent(TouchEvent event) {
		return mScene != null && mScene.onSceneTouchEvent(event);
	}

	public void runOnUpdateThread(Runnable runnable) {
		mRunnables.add(runnable);
	}

	public void registerUpdateHandler(IUpdateHandler handler) {
		mUpdateHandlers.add(handler);
	}

	public void setScene(Scene scene) {
		mScene = scene;
	}

	public Scene getScene() {
		return mScene;
	}

	public Camera getCamera() {
		return mOptions.getCamera();
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}
}
