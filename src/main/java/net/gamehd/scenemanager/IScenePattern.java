package net.gamehd.scenemanager;

import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * One screen of the game: it loads its resources, builds its scene and unloads them again.
 */
public interface IScenePattern {
	public void onLoadResources(BaseGameActivity mBaseGameActivity);

	public Scene onLoadScene(BaseGameActivity mBaseGameActivity);

	public void onUnloadResoures(BaseGameActivity mBaseGameActivity);

	public void returnToMenu();
}
