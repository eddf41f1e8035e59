/*
 * Shows one string at the scene origin on a black background, using a font from a Resource that is
 * static and so shared by every TextScene. onLoadResources must run before onLoadScene, because
 * the Text is built from that font. runAfter schedules work by registering a DelayModifier on the
 * scene, so the delay only advances while the engine updates this scene.
 */
package com.solvato.kiemkhach;

import net.gamehd.scenemanager.IScenePattern;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.IModifier;

public class TextScene implements IScenePattern {
	Scene scene = new Scene();
	public static Resource resource = new Resource(Resource.TEXT);
	String textstring;
	
	public TextScene(String text) {
		textstring = text;
	}
	
	@Override
	public void onLoadResources(BaseGameActivity mBaseGameActivity) {
		resource.myFont.loadResource(null, mBaseGameActivity);
	}

	@Override
	public Scene onLoadScene(BaseGameActivity mBaseGameActivity) {
		// The scene is created once per instance, so a second call attaches a second Text.
		Text text = new Text(0,0,resource.myFont.font, textstring, mBaseGameActivity.getVertexBufferObjectManager());
		scene.attachChild(text);
		scene.setBackground(new Background(0,0,0));
		return scene;
	}
	
	public void runAfter(float timedelay, final Runnable work)
	{
		scene.registerEntityModifier(new DelayModifier(timedelay, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// Runs once, when the delay of timedelay seconds ends.
				work.run();
			}
		}));
	}

	@Override
	public void onUnloadResoures(BaseGameActivity mBaseGameActivity) {
		// Unloads the shared static resource, which affects every TextScene instance.
		resource.unload();
	}
	
	@Override
	public void returnToMenu() {
		
	}
}
