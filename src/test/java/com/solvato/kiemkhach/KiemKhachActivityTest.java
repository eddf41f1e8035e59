/*
 * Drives the whole app under Robolectric. Each test builds KiemKhachActivity and advances the main
 * looper's clock with idle so that the engine, timers and scene switches run, then checks screens,
 * saved values, dialogs, music and characters. Helpers read private state by reflection, turn
 * scene points into surface touches and click the latest dialog's buttons; play chains them to
 * reach a running Game. tearDown resets static flags, because statics outlive each activity.
 */
package com.solvato.kiemkhach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.solvato.kiemkhach.character.Ho;
import com.solvato.kiemkhach.character.State;

import java.time.Duration;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game's jobs, through KiemKhachActivity as Robolectric starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class KiemKhachActivityTest {
	private ActivityController<KiemKhachActivity> controller;
	private KiemKhachActivity activity;

	private void start() {
		controller = Robolectric.buildActivity(KiemKhachActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void tearDown() {
		KiemKhachActivity.firstTime = true;
		KiemKhachActivity.keyPressed = false;
		Menu.newGame = false;
	}

	private void idle(double seconds) {
		// The paused looper runs posted work only when its clock advances; for example, 0.05
		// seconds becomes 50 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	private Scene scene() {
		return activity.getEngine().getScene();
	}

	private Object screen() {
		return ReflectionHelpers.getField(activity, "currentScreen");
	}

	private byte state() {
		return ReflectionHelpers.getStaticField(KiemKhachActivity.class, "state");
	}

	/** Touches the surface where the scene point x, y shows. */
	private void touch(float x, float y) {
		// The surface is the first child of the content frame, which also holds two ad views above
		// it.
		View surface = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		Camera camera = activity.getEngine().getCamera();
		// Maps a scene point to surface pixels by its offset from the camera's minimum and the
		// ratio of sizes: with a 320 high camera on a 640 high surface, y 160 becomes pixel 320.
		surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				(x - camera.getXMin()) * surface.getWidth() / camera.getWidth(),
				(y - camera.getYMin()) * surface.getHeight() / camera.getHeight(), 0));
		idle(0.1);
	}

	private void touchButton(int index) {
		Text button = (Text) scene().getChildByIndex(index);
		// Aims at the button's centre, so the touch lands inside its area.
		touch(button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
	}

	private void click(int which) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		idle(0.1);
	}

	private void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Starts the app, waits for the menu, touches a button and plays for free. */
	private Game play(int button) {
		start();
		// 4.5 seconds covers the splash, which gives way to the menu by 4.3 seconds in
		// launchPlaysTheSplashIntoTheMenu.
		idle(4.5);
		touchButton(button);
		// BUTTON_NEGATIVE of dialog ACTIVE is the choice that leads into play here.
		click(DialogInterface.BUTTON_NEGATIVE);
		idle(0.1);
		return (Game) screen();
	}

	private Ho ho(Game game) {
		return game.enemies.get(0);
	}

	@Test
	public void launchPlaysTheSplashIntoTheMenu() {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimCountryIso("VN");
		start();
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		// CAMERA_WIDTH follows the display's aspect: a 480 by 800 display gives 320 * 480 / 800 =
		// 192.
		assertEquals(320, KiemKhachActivity.CAMERA_HEIGHT, 0);
		assertEquals(320f * width / height, KiemKhachActivity.CAMERA_WIDTH, 0.01);
		assertEquals(KiemKhachActivity.VIETNAMESE, KiemKhachActivity.language);
		assertNotNull(ReflectionHelpers.getField(activity, "mActiveDatabase"));
		assertEquals("started with key YOUR_AP_KEY", ShadowLog.getLogsForTag("ads").get(0).msg);
		AnimatedSprite splash = (AnimatedSprite) scene().getChildByIndex(0);
		idle(2.5);
		// The splash is still animating at 2.5 seconds and has stopped by 2.7.
		assertEquals(12, splash.getCurrentTileIndex());
		assertTrue(splash.isAnimationRunning());
		idle(0.2);
		assertFalse(splash.isAnimationRunning());
		idle(1.6);
		assertTrue(screen() instanceof Menu);
		assertEquals(KiemKhachActivity.viewMenu, state());
		assertEquals("Trò chơi mới", ((Text) scene().getChildByIndex(0)).getText().toString());
	}

	@Test
	public void otherSimCountriesGetTheOtherTexts() {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimCountryIso("fr");
		start();
		assertEquals(KiemKhachActivity.FOREIGN, KiemKhachActivity.language);
	}

	@Test
	public void newGameStartsTheFirstWayAndContinueTheSavedOne() {
		Game game = play(0);
		assertTrue(Menu.newGame);
		assertEquals(KiemKhachActivity.playing, state());
		// Key 12 is Game.WAY; new game saved the first way.
		assertEquals("way1", SavedGame.getInstance(activity).getString((byte) 12));
		assertEquals(100, game.phong.getX(), 1);
		// Overwriting the saved way makes continue start way2 instead of way1.
		SavedGame.getInstance(activity).saveString((byte) 12, "way2");
		back();
		idle(0.1);
		touchButton(1);
		click(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(Menu.newGame);
		assertNotEquals(game, screen());
		assertEquals("way2", SavedGame.getInstance(activity).getString((byte) 12));
		// A Ho near x 1000 shows that the other map loaded.
		assertEquals(1000, ho((Game) screen()).getX(), 10);
	}

	@Test
	public void continueOnAFreshInstallStartsTheFirstWay() {
		// A fresh install has no saved way, so continue falls back to the first.
		play(1);
		assertEquals("way1", SavedGame.getInstance(activity).getString((byte) 12));
	}

	@Test
	public void backAsksToExitOnTheMenuIsSwallowedWhileLoadingAndLeavesPlay() {
		play(0);
		back();
		// The first back switches to WaitLoading, the second is ignored while loading, and the
		// menu appears once the update thread runs.
		assertEquals(KiemKhachActivity.loading, state());
		back();
		assertEquals(KiemKhachActivity.loading, state());
		idle(0.1);
		assertTrue(screen() instanceof Menu);
		back();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void exitDialogEndsTheProcessOrClosesAndReArmsBack() {
		start();
		idle(4.5);
		back();
		// Negative closes the dialog and clears keyPressed so that back works again; positive
		// kills the process.
		click(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(KiemKhachActivity.keyPressed);
		back();
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void savePointKeepsPhongsPlaceForTheSavedWay() {
		Game game = play(0);
		// With the engine stopped, the save dialog's positive button stores Phong's x under key 23
		// and restarts the engine.
		activity.getEngine().stop();
		activity.showDialog(KiemKhachActivity.POINTSAVED);
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.getEngine().isRunning());
		SavedGame saved = SavedGame.getInstance(activity);
		assertEquals(game.phong.getX(), saved.getFloat((byte) 23), 0);
		// Keys 23 and 24 are Game.X and Game.Y; since the way is unchanged, the resumed Game moves
		// Phong there.
		saved.saveFloat((byte) 23, 300);
		saved.saveFloat((byte) 24, 224);
		back();
		idle(0.1);
		touchButton(1);
		click(DialogInterface.BUTTON_NEGATIVE);
		Game resumed = (Game) screen();
		assertEquals(300, resumed.phong.getX(), 0.5);
		assertEquals(224, resumed.phong.getY(), 0.5);
	}

	@Test
	public void networkErrorExitsTheFirstTimeAndElseReturnsToTheMenu() {
		play(0);
		activity.showDialog(KiemKhachActivity.NETWORK_ERROR);
		// Neutral returns to the menu once firstTime is false; with firstTime true it finishes the
		// activity and kills the process.
		click(DialogInterface.BUTTON_NEUTRAL);
		idle(0.1);
		assertTrue(screen() instanceof Menu);
		KiemKhachActivity.firstTime = true;
		activity.showDialog(KiemKhachActivity.NETWORK_ERROR);
		click(DialogInterface.BUTTON_NEUTRAL);
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void gameMusicStopsAndResumesWithTheActivity() {
		play(0);
		assertTrue(Game.resource.myMusic.music.isPlaying());
		// Pausing the activity pauses the music and stops the engine; resuming plays the music
		// again.
		controller.pause();
		assertFalse(Game.resource.myMusic.music.isPlaying());
		assertFalse(activity.getEngine().isRunning());
		controller.resume();
		assertTrue(Game.resource.myMusic.music.isPlaying());
	}

	@Test
	public void hoPatrolsWhilePhongHidesAndTurnsToChaseHim() {
		Game game = play(0);
		Ho ho = ho(game);
		// While Phong is hidden, Ho patrols and its x decreases.
		game.phong.isHided = true;
		float x = ho.getX();
		idle(1);
		assertTrue(ho.getX() < x);
		game.phong.isHided = false;
		// Placing Phong 300 pixels to Ho's right turns Ho right, with its sprite unflipped, and Ho
		// then moves right.
		game.phong.moveTo(ho.getX() + 300, game.phong.getY());
		idle(0.5);
		assertEquals(Ho.RIGHT_DIRECTION, ho.direction);
		assertFalse(ho.getMainSprite().isFlippedHorizontal());
		x = ho.getX();
		idle(0.5);
		assertTrue(ho.getX() > x);
	}

	@Test
	public void hoAttacksAndCastsHisSkillsOnPhong() {
		Game game = play(0);
		Ho ho = ho(game);
		String[] effects = { "skill1EffectSprite", "skill2EffectSprite", "skill3Effect1Sprite" };
		boolean attacked = false;
		boolean[] cast = new boolean[3];
		// 200 steps of 50 ms give Ho ten seconds to attack and to show each of the three skill
		// effects at least once.
		for (int i = 0; i < 200; i++) {
			idle(0.05);
			attacked |= ho.getState() == State.ATTACKING;
			for (int k = 0; k < 3; k++) {
				cast[k] |= ((AnimatedSprite) ReflectionHelpers.getField(ho, effects[k])).isVisible();
			}
		}
		assertTrue(attacked);
		assertTrue(cast[0] && cast[1] && cast[2]);
		assertTrue(game.phong.getHealth() < com.solvato.kiemkhach.character.Phong.PhongHealth);
	}

	@Test
	public void hoShowsTheDamageInDigitsThenDiesAndTheNextWayIsOffered() {
		Game game = play(0);
		// Clearing enemyAct keeps Ho's own actions from affecting the checks that follow.
		game.enemyAct = false;
		Ho ho = ho(game);
		ho.receiveDamage(Ho.attackDamage);
		int hit = Ho.HoHealth - ho.getHealth();
		assertTrue(hit > Ho.attackDamage / 2 && hit <= Ho.attackDamage);
		AnimatedSprite[] digits = ReflectionHelpers.getField(ho, "hitNumber");
		assertFalse(digits[0].isVisible());
		// The digits use the strip where tile n + 1 shows n: a hit of 347 gives tiles 4, 5 and 8
		// in slots 1 to 3, while slot 0 stays hidden.
		assertEquals(hit / 100 + 1, digits[1].getCurrentTileIndex());
		assertEquals(hit / 10 % 10 + 1, digits[2].getCurrentTileIndex());
		assertEquals(hit % 10 + 1, digits[3].getCurrentTileIndex());
		assertTrue(digits[3].isVisible());
		idle(0.6);
		assertFalse(digits[3].isVisible());
		// At health 1 the next hit is lethal: the Ho sprite is hidden within 0.5 s, the victory
		// TextScene replaces the game, and after about two more seconds dialog ACTIVE offers way2.
		ReflectionHelpers.setField(ho, "health", 1);
		ho.receiveDamage(Ho.attackDamage);
		assertFalse(ho.isAlive());
		idle(0.5);
		assertFalse(ho.getMainSprite().isVisible());
		assertTrue(scene().getChildByIndex(0) instanceof Text);
		idle(2.1);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("way2", SavedGame.getInstance(activity).getString((byte) 12));
		assertNotEquals(game, screen());
	}

	@Test
	public void textSceneShowsItsLineAndRunsWorkAfterItsDelay() {
		start();
		TextScene text = new TextScene("line");
		text.onLoadResources(activity);
		activity.getEngine().setScene(text.onLoadScene(activity));
		final boolean[] ran = { false };
		text.runAfter(1, new Runnable() {
			@Override
			public void run() {
				ran[0] = true;
			}
		});
		// runAfter has not fired at 0.9 s but has by 1.1 s.
		idle(0.9);
		assertFalse(ran[0]);
		idle(0.2);
		assertTrue(ran[0]);
		assertEquals("line", ((Text) scene().getChildByIndex(0)).getText().toString());
	}

	@Test
	public void bothAdViewsLieOverTheSurfaceAndSwapAfterTheDuration() {
		start();
		ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(3, frame.getChildCount());
		assertSame(activity.adView, frame.getChildAt(1));
		View cyleren = frame.getChildAt(2);
		idle(0.1);
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		assertEquals(View.INVISIBLE, cyleren.getVisibility());
		// Moving timeStamp back by DURATION makes the period count as elapsed, so the two ad views
		// swap on the next update; a second shift swaps them back.
		KiemKhachActivity.showAdsUpdateHandler.timeStamp -= KiemKhachActivity.ShowAdsUpdateHandler.DURATION;
		idle(0.1);
		assertEquals(View.INVISIBLE, activity.adView.getVisibility());
		assertEquals(View.VISIBLE, cyleren.getVisibility());
		KiemKhachActivity.showAdsUpdateHandler.timeStamp -= KiemKhachActivity.ShowAdsUpdateHandler.DURATION;
		idle(0.1);
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
	}
}
