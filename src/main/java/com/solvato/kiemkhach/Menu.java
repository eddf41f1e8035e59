/*
 * Shows the main menu: two centred text buttons in the chosen language, new game above continue,
 * on a dark blue background. Touching either button records in the static newGame whether it was
 * the first one, then asks for dialog ACTIVE on the UI thread. Game also reuses showActive after a
 * victory. onLoadResources must run first, since the buttons use the resource's font.
 */
package com.solvato.kiemkhach;

import net.gamehd.scenemanager.IScenePattern;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The menu: a new game and a continue button, each asking for dialog ACTIVE.
 */
public class Menu implements IScenePattern {
	/**
	 * Set by the button touched last; dialog ACTIVE starts the first way when it is set.
	 */
	public static boolean newGame = false;

	private final Resource resource = new Resource(Resource.MENU);

	@Override
	public void onLoadResources(BaseGameActivity mBaseGameActivity) {
		resource.loadResource(mBaseGameActivity);
	}

	@Override
	public Scene onLoadScene(BaseGameActivity mBaseGameActivity) {
		final KiemKhachActivity activity = (KiemKhachActivity) mBaseGameActivity;
		Scene scene = new Scene();
		scene.setBackground(new Background(0.1f, 0.2f, 0.4f));
		String[] words = KiemKhachActivity.language == KiemKhachActivity.VIETNAMESE
				? new String[] { "Trò chơi mới", "Tiếp tục" } : new String[] { "新游戏", "继续" };
		for (int i = 0; i < words.length; i++) {
			// Captured per button: index 0 is new game and index 1 is continue.
			final boolean isNewGame = i == 0;
			Text button = new Text(0, 0, resource.myFont.font, words[i], activity.getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Only the down action reacts, so a single tap asks for the dialog once; every
					// other touch is still consumed by returning true.
					if (pSceneTouchEvent.isActionDown()) {
						newGame = isNewGame;
						showActive(activity);
					}
					return true;
				}
			};
			// Centred horizontally, at one third and two thirds of the camera height.
			button.setPosition((KiemKhachActivity.CAMERA_WIDTH - button.getWidth()) / 2,
					KiemKhachActivity.CAMERA_HEIGHT * (i + 1) / 3);
			scene.attachChild(button);
			scene.registerTouchArea(button);
		}
		activity.setCurrentScreen(this);
		KiemKhachActivity.setState(KiemKhachActivity.viewMenu);
		return scene;
	}

	/**
	 * Shows dialog ACTIVE, which starts play, on the UI thread.
	 */
	static void showActive(final KiemKhachActivity activity) {
		// showDialog belongs on the UI thread, so the call is posted there from whichever thread
		// asks.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.showDialog(KiemKhachActivity.ACTIVE);
			}
		});
	}

	@Override
	public void onUnloadResoures(BaseGameActivity mBaseGameActivity) {
		resource.unload();
	}

	@Override
	public void returnToMenu() {
	}
}
