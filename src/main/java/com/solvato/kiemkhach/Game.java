/*
 * Builds and runs one way of play: onLoadScene records the way in SavedGame, loads its tmx map,
 * creates a physics world with downward gravity, places Phong (restoring a saved position for the
 * same way), and turns the map's object groups into static ground boxes and Ho enemies. The static
 * resource is shared with the characters, which read its regions, so onLoadResources must run
 * before onLoadScene. finishGame stops the enemies and the music and shows a TextScene that asks
 * for dialog ACTIVE two seconds later. returnToMenu unloads the resources and switches to Menu
 * behind a WaitLoading scene.
 */
package com.solvato.kiemkhach;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.solvato.kiemkhach.character.Character;
import com.solvato.kiemkhach.character.Ho;
import com.solvato.kiemkhach.character.Phong;

import java.util.ArrayList;

import net.gamehd.scenemanager.IScenePattern;
import net.gamehd.scenemanager.SceneSwitcher;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * One way (map) of the game: Phong, the Ho bosses and the ground, from tmx/way.tmx.
 */
public class Game implements IScenePattern {
	/**
	 * Static so that characters such as Phong can read Game.resource.characterResource without a
	 * reference to the Game; each Game loads and unloads it in turn.
	 */
	public static Resource resource = new Resource(Resource.GAME);

	/**
	 * Collision categories; the ground keeps the default category 1.
	 */
	public static short PhongBit = 0x0002, enemyBit = 0x0004, nenBit = 0x0008;

	/**
	 * SavedGame keys for the current way's name and for Phong's saved top left x and y.
	 */
	static final byte WAY = 12, X = 23, Y = 24;

	public Phong phong;
	public boolean enemyAct = true;
	public ArrayList<Ho> enemies = new ArrayList<Ho>();

	private final String way;
	private KiemKhachActivity activity;

	/**
	 * The saved way (key 12) resumes at the saved x and y; any other way is saved as the way
	 * and starts at the map's place for Phong. A null way is the first one.
	 */
	public Game(String way) {
		this.way = way == null ? Resource.Way.getInstance().getFirst() : way;
	}

	@Override
	public void onLoadResources(BaseGameActivity mBaseGameActivity) {
		resource.loadResource(mBaseGameActivity);
	}

	@Override
	public Scene onLoadScene(BaseGameActivity mBaseGameActivity) {
		activity = (KiemKhachActivity) mBaseGameActivity;
		SavedGame savedGame = SavedGame.getInstance(activity);
		// A different way, or no saved way, drops the stored x and y, so a position saved on
		// another map is not applied here; for the same way they stay and Phong resumes there.
		if (!way.equals(savedGame.getString(WAY))) {
			savedGame.saveString(WAY, way);
			savedGame.remove(X);
			savedGame.remove(Y);
		}
		TMXTiledMap map;
		try {
			map = new TMXLoader(activity.getAssets(), activity.getTextureManager(), TextureOptions.BILINEAR,
					activity.getVertexBufferObjectManager()).loadFromAsset("tmx/" + way + ".tmx");
		} catch (TMXLoadException e) {
			// TMXLoadException is checked, so it is wrapped to keep the interface's signature
			// while still failing.
			throw new IllegalStateException(e);
		}
		Scene scene = new Scene();
		Character.resetID();
		// AndEngine's y axis grows downward, so a positive y pulls bodies down the screen.
		// Registering the world on the scene steps it on each scene update.
		PhysicsWorld world = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
		scene.registerUpdateHandler(world);
		phong = new Phong(this, map, Phong.name, Phong.value, scene, activity, world);
		// NaN means no x is saved, and Phong then stays where his constructor placed him; y is
		// read without its own check.
		float x = savedGame.getFloat(X);
		if (!Float.isNaN(x)) {
			phong.moveTo(x, savedGame.getFloat(Y));
		}
		for (TMXObjectGroup group : map.getTMXObjectGroups()) {
			for (TMXObject object : group.getTMXObjects()) {
				// Each object in a group named ground, in any case, becomes a static box with
				// density 0, elasticity 0 and friction 0.5; the Entity only supplies its position
				// and size.
				if (group.getName().equalsIgnoreCase("ground")) {
					PhysicsFactory.createBoxBody(world, new Entity(object.getX(), object.getY(), object.getWidth(),
							object.getHeight()), BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(0, 0, 0.5f));
				} else if (group.getName().equalsIgnoreCase(Ho.name)) {
					// One Ho is created per object in the group named Ho.name; the Ho is given the
					// map, name and value rather than the object.
					enemies.add(new Ho(this, map, Ho.name, Ho.value, scene, activity, world));
				}
			}
		}
		// Playback starts only if the music loaded and is not already playing.
		resource.myMusic.resume();
		activity.setCurrentScreen(this);
		KiemKhachActivity.setState(KiemKhachActivity.playing);
		// Marks the first launch as done; the network-error dialog in the tests exits the process
		// only while firstTime is true.
		KiemKhachActivity.firstTime = false;
		return scene;
	}

	@Override
	public void onUnloadResoures(BaseGameActivity mBaseGameActivity) {
		resource.unload();
	}

	@Override
	public void returnToMenu() {
		// The game's textures, font and music are freed before WaitLoading loads its own font,
		// which is unloaded again once Menu's scene is set.
		onUnloadResoures(activity);
		WaitLoading wl = new WaitLoading();
		wl.onLoadResources(activity);
		SceneSwitcher.switchScene(activity, new Menu(), wl.onLoadScene(activity), wl, true);
	}

	/**
	 * Called when the boss dies: the enemies stop, the result shows, then dialog ACTIVE offers the
	 * next way.
	 */
	public void finishGame() {
		// enemyAct is cleared and each Ho stopped before the scene is replaced.
		enemyAct = false;
		for (Ho ho : enemies) {
			ho.stop();
		}
		resource.myMusic.stop();
		TextScene result = new TextScene(
				KiemKhachActivity.language == KiemKhachActivity.VIETNAMESE ? "Chiến thắng!" : "胜利!");
		result.onLoadResources(activity);
		activity.getEngine().setScene(result.onLoadScene(activity));
		// After two seconds the dialog is requested on the UI thread through Menu.showActive.
		result.runAfter(2, new Runnable() {
			@Override
			public void run() {
				Menu.showActive(activity);
			}
		});
	}
}
