/* Stand-in for the org.andengine engine: an Activity running the engine and the game with its life cycle. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;

public abstract class BaseGameActivity extends Activity implements IRendererListener {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The engine is made directly; AndEngine builds it through an overridable onCreateEngine.
		mEngine = new Engine(onCreateEngineOptions());
		onSetContentView();
		// Resources and scene come at once here, while AndEngine waits for its GL surface.
		onCreateResources();
		mEngine.setScene(onCreateScene());
	}

	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		setContentView(mRenderSurfaceView, createSurfaceViewLayoutParams());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the engine is started here; AndEngine also resumes its GL view.
		onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPauseGame();
	}

	public void onResumeGame() {
		mEngine.start();
	}

	public void onPauseGame() {
		mEngine.stop();
	}

	/**
	 * Robolectric's showDialog asks only this one-argument form; it is handed to the form with a
	 * Bundle, which Android itself calls and the game overrides.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		return onCreateDialog(id, null);
	}

	public Engine getEngine() {
		return mEngine;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}

	public MusicManager getMusicManager() {
		return mEngine.getMusicManager();
	}

	public void runOnUpdateThread(Runnable runnable) {
		mEngine.runOnUpdateThread(runnable);
	}

	public static FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}
}
