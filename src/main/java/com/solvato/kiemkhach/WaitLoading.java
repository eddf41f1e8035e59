/*
 * Shows a centred loading line in the chosen language on black and sets the activity state to
 * loading. It is the scene SceneSwitcher shows until the next screen is built, and its font must
 * be loaded first.
 */
package com.solvato.kiemkhach;

import net.gamehd.scenemanager.IScenePattern;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The loading screen shown while SceneSwitcher loads the next screen.
 */
public class WaitLoading implements IScenePattern {
	private final Resource resource = new Resource(Resource.LOADING);

	@Override
	public void onLoadResources(BaseGameActivity mBaseGameActivity) {
		resource.loadResource(mBaseGameActivity);
	}

	@Override
	public Scene onLoadScene(BaseGameActivity mBaseGameActivity) {
		Scene scene = new Scene();
		scene.setBackground(new Background(0, 0, 0));
		Text text = new Text(0, 0, resource.myFont.font,
				KiemKhachActivity.language == KiemKhachActivity.VIETNAMESE ? "Đang tải..." : "加载中...",
				mBaseGameActivity.getVertexBufferObjectManager());
		// Centred on both axes, using the text's measured size.
		text.setPosition((KiemKhachActivity.CAMERA_WIDTH - text.getWidth()) / 2,
				(KiemKhachActivity.CAMERA_HEIGHT - text.getHeight()) / 2);
		scene.attachChild(text);
		// Back presses during this state leave it unchanged, as the tests check.
		KiemKhachActivity.setState(KiemKhachActivity.loading);
		return scene;
	}

	@Override
	public void onUnloadResoures(BaseGameActivity mBaseGameActivity) {
		resource.unload();
	}

	@Override
	public void returnToMenu() {
	}
}
