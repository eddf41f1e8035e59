package net.gamehd.scenemanager;

import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

public final class SceneSwitcher {
	/**
	 * Shows the loading scene at once, then loads the target on the update thread and shows its
	 * scene. The loading pattern's resources are unloaded after that when unloadLoading is set.
	 */
	public static void switchScene(final BaseGameActivity activity, final IScenePattern target,
			Scene loadingScene, final IScenePattern loadingPattern, final boolean unloadLoading) {
		activity.getEngine().setScene(loadingScene);
		activity.getEngine().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				target.onLoadResources(activity);
				activity.getEngine().setScene(target.onLoadScene(activity));
				if (unloadLoading) {
					loadingPattern.onUnloadResoures(activity);
				}
			}
		});
	}
}
