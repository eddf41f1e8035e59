/*
 * Runs an AndEngine game whose camera is fixed at 320 units high, with the width scaled to the
 * screen's aspect ratio. The screen stacks the render surface with two ad views and starts from
 * the splash scene. The UI text language comes from the SIM country. ShowAdsUpdateHandler is
 * registered on the engine in onCreate and, once onSetContentView has built both ad views, flips
 * between them. It does this by posting runnables to the static adsHandler rather than touching
 * views from the update thread. The back key and the dialogs built in onCreateDialog depend on the
 * static state field and on currentScreen, which screens set through setState and
 * setCurrentScreen.
 */
package com.solvato.kiemkhach;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidregister.ActiveDatabase;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.org.net.AdsInitializer;
import com.solvato.kiemkhach.splash.SplashGame;

import mobi.cyleren.android.ads.ViewNotEmptyException;
import mobi.cyleren.android.ads.CylerenController;
import mobi.cyleren.android.ads.CylerenManager;

import net.gamehd.scenemanager.IScenePattern;
import net.gamehd.scenemanager.SceneSwitcher;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class KiemKhachActivity extends SimpleBaseGameActivity {
	public boolean runFirst = true;

	public static float RATIOX = 0;

	public static float RATIOY = 0;

	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog.
	 */
	public static final byte EXIT = 0;
	public static final byte ACTIVE = 1;
	public static final byte POINTSAVED = 2;
	public static final byte NETWORK_ERROR = 3;

	/**
	 * Values for state; setState maps anything above playing back to viewMenu.
	 */
	public static final byte loading = 1;
	public static final byte playing = 2;
	public static final byte viewMenu = 0;

	public static int turn = 0;
	public static byte VIETNAMESE = 0, FOREIGN = 1;
	public static byte language = VIETNAMESE;

	/**
	 * Set in onCreateEngineOptions; the height is always 320 and the width follows the display's
	 * aspect ratio.
	 */
	public static float CAMERA_WIDTH, CAMERA_HEIGHT;
	// ===========================================================
	// Fields
	// ===========================================================
	private IScenePattern currentScreen;

	/**
	 * keyPressed guards against handling one back press twice, and the dialog buttons clear it.
	 * firstTime picks between exiting and returning to the menu on a network error.
	 */
	public static boolean keyPressed = false, isExit = false, firstTime = true;

	public static BoundCamera camera;
	public static ShowAdsUpdateHandler showAdsUpdateHandler;
	private static byte state = KiemKhachActivity.viewMenu;
	private ActiveDatabase mActiveDatabase;
	private boolean isActive = false;
	private boolean success;
	/**
	 * Created during class initialisation, so it binds to the looper of the thread that first
	 * loads this activity class; runnables posted here change ad views on that thread.
	 */
	public static Handler adsHandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdsInitializer.initialize(this);
		// Registered before any ad view exists; onUpdate returns early until onSetContentView has
		// created both views.
		mEngine.registerUpdateHandler(showAdsUpdateHandler = new ShowAdsUpdateHandler());
		// Starts with AdMob and stamps the time, so the first switch to Cyleren comes DURATION ms
		// later.
		showAdsUpdateHandler.setTypeAds(ShowAdsUpdateHandler.TYPE_GOOGLE_ADMOB);
	}

	public static void setState(byte type) {
		// For example, setState(5) stores viewMenu, while 0 to 2 and negative bytes are stored
		// unchanged.
		state = type > playing ? viewMenu : type;
	}

	public void setCurrentScreen(IScenePattern isp) {
		currentScreen = isp;

	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		
		// Only the Game screen owns music, so other screens skip the resume and stop calls.
		if (currentScreen != null && currentScreen instanceof Game) {
			Game.resource.myMusic.resume();
		}

	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		
		if (currentScreen != null && currentScreen instanceof Game) {
			Game.resource.myMusic.stop();
		}
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		CAMERA_WIDTH = KiemKhachActivity.this.getWindowManager().getDefaultDisplay()
				.getWidth();
		CAMERA_HEIGHT = KiemKhachActivity.this.getWindowManager().getDefaultDisplay()
				.getHeight();

		// Aspect ratio of the physical display. For 800x480, f is about 1.667, so the camera
		// becomes about 533.3 by 320.
		float f = CAMERA_WIDTH / CAMERA_HEIGHT;

		CAMERA_HEIGHT = 320;
		CAMERA_WIDTH = CAMERA_HEIGHT * f;
		camera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions mEngineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(),
				camera);
		mEngineOptions.getRenderOptions().setMultiSampling(true);
		mEngineOptions.getTouchOptions().setNeedsMultiTouch(true);
		mEngineOptions.getAudioOptions().setNeedsSound(true).setNeedsMusic(true);
		// Vibrator is fetched here because this runs before resources and scenes are created.
		vi = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		return mEngineOptions;
	}

	@Override
	protected void onCreateResources() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// An empty ISO string, for example with no SIM, does not match "vn" and selects FOREIGN.
		language = tm.getSimCountryIso().equalsIgnoreCase("vn") ? VIETNAMESE : FOREIGN;

		// Activation is checked before the splash resources load.
		this.checkActive();
		SplashGame.onLoadResource(this);

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	public Vibrator vi;

	public AdView adView;
	private CylerenController controller;
	private FrameLayout adCylerenView;

	@Override
	protected void onActivityResult(int requestCod, int resultCode, Intent intent) {

	}

	@Override
	protected void onSetContentView() {
		adCylerenView = new FrameLayout(this);

		// We need to ensure empty layout.
		if (adCylerenView != null) {
			adCylerenView.removeAllViews();
		}
		// If renderAd throws ViewNotEmptyException, it is swallowed and controller keeps its
		// previous value.
		CylerenManager renderAdManager = CylerenManager.getInstance(this);
		try {
			controller = renderAdManager.renderAd("YOUR_CYLEREN_ZONE_ID", adCylerenView);
		} catch (ViewNotEmptyException e) {
		}

		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		adView.refreshDrawableState();
		adView.setVisibility(View.INVISIBLE);
		// AdMob wraps its content, while the Cyleren view below is sized from the display. Both
		// are pinned top-right, so they overlap and the update handler keeps only one visible.
		final FrameLayout.LayoutParams admobAdViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.RIGHT | Gravity.TOP);
		int w = getWindowManager().getDefaultDisplay().getWidth();
		int h = getWindowManager().getDefaultDisplay().getHeight();
		// Half the display width by one sixth of its height; an 800x480 display gives 400x80.
		final FrameLayout.LayoutParams admobAdViewLayoutParam = new FrameLayout.LayoutParams(
				w / 2, h / 6, Gravity.RIGHT | Gravity.TOP);

		AdRequest adRequest = new AdRequest();
		// The first request marks the emulator as a test device; later requests from showAds do
		// not.
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(adRequest);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// Binds the engine as renderer; without it the surface would draw nothing.
		mRenderSurfaceView.setRenderer(mEngine, this);

		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) KiemKhachActivity.createSurfaceViewLayoutParams());

		// The surface is added first so both ad views are drawn on top of the game.
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, admobAdViewLayoutParams);
		frameLayout.addView(adCylerenView, admobAdViewLayoutParam);
		this.setContentView(frameLayout, frameLayoutLayoutParams);

		// Makes the AdMob banner visible at once instead of waiting for the first engine update.
		showAds();
	}

	public void checkActive() {
		// The database object is created once and reused on later calls.
		if (mActiveDatabase == null) {
			mActiveDatabase = new ActiveDatabase(getBaseContext());
		}

		this.isActive = mActiveDatabase.isActive();
		this.isActive = true;
	}

	@Override
	protected Scene onCreateScene() {

		// The splash scene is the first scene; later scenes come through SceneSwitcher.
		return SplashGame.onCreateScene(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyPressed == true)
			keyPressed = false;

		// BACK depends on state. In the menu it shows the exit dialog and still passes the key to
		// super. While loading it returns false. While playing it calls returnToMenu and consumes
		// the key. All other keys go to super.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			switch (state) {
			case KiemKhachActivity.viewMenu:
				if (!keyPressed) {
					keyPressed = true;
					showDialog(EXIT);
					return super.onKeyDown(keyCode, event);
				}
				return false;
			case KiemKhachActivity.loading:
				return false;
			case KiemKhachActivity.playing:
				if (!keyPressed) {
					keyPressed = true;
					currentScreen.returnToMenu();
					return true;
				}
				return false;
			default:
				return super.onKeyDown(keyCode, event);
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle bundle) {
		// isExit is cleared on every dialog creation, whatever the id.
		isExit = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id) {
		case EXIT:
			// Each text picks Vietnamese when language is VIETNAMESE and the alternate strings
			// otherwise.
			builder.setMessage(language == VIETNAMESE ? "Thoát khỏi game?" : "出口 ?");
			builder.setPositiveButton(language == VIETNAMESE ? "Đồng ý" : "是",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int arg1) {
							Runtime.getRuntime().gc();
							// Ends the whole process rather than finishing the activity, so no
							// further lifecycle callbacks run.
							Process.killProcess(Process.myPid());
						}
					});
			builder.setNegativeButton(language == VIETNAMESE ? "Từ chối" : "没有",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							keyPressed = false;
							dialog.dismiss();
						}
					});
			break;
		case ACTIVE:
			builder.setTitle("Mở khóa game");
			builder.setMessage("Xin vui lòng gửi tin tới 8733 để kích hoạt các tính năng trong game");
			builder.setPositiveButton("Đồng ý", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int arg1) {
					keyPressed = false;
					isExit = false;
				}
			});
			builder.setNegativeButton("Chơi miễn phí", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					keyPressed = false;
					mEngine.start();
					// The current screen's resources are unloaded before the loading screen's are
					// loaded.
					currentScreen.onUnloadResoures(KiemKhachActivity.this);
					WaitLoading wl = new WaitLoading();
					wl.onLoadResources(KiemKhachActivity.this);

					Game game;
					// Picks the level. From a running Game it takes the way after the saved one.
					// From the menu without a new game it takes the saved way. For a new game it
					// resets the save and takes the first way.
					if (currentScreen instanceof Game) {
						game = new Game(Resource.Way.getInstance().next(
								SavedGame.getInstance(KiemKhachActivity.this).getString(Game.WAY)));
					} else if (!Menu.newGame) {
						game = new Game(SavedGame.getInstance(KiemKhachActivity.this).getString(Game.WAY));
					} else {
						SavedGame.getInstance(KiemKhachActivity.this).reset();
						game = new Game(Resource.Way.getInstance().getFirst());
					}
					SceneSwitcher.switchScene(KiemKhachActivity.this, game, wl.onLoadScene(KiemKhachActivity.this),
							wl, true);

				}
			});
			break;
		case POINTSAVED:
			builder.setMessage(language == VIETNAMESE ? "lưu địa điểm bắt đầu ở đây ?" : "保存进度 ?");
			builder.setPositiveButton(language == VIETNAMESE ? "Đồng ý" : "是",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int arg1) {
							// This cast requires currentScreen to be a Game when POINTSAVED is
							// shown.
							Game g = (Game) currentScreen;
							SavedGame.getInstance(KiemKhachActivity.this).saveFloat(
									Game.X, g.phong.getX());
							SavedGame.getInstance(KiemKhachActivity.this).saveFloat(
									Game.Y, g.phong.getY());
							dialog.dismiss();
							// Both buttons restart the engine, so gameplay resumes whichever
							// answer is given.
							mEngine.start();
						}
					});
			builder.setNegativeButton(language == VIETNAMESE ? "Từ chối" : "否",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							mEngine.start();
						}
					});
			break;
		case NETWORK_ERROR:
			builder.setMessage("Vui lòng bật kết nối mạng để tiếp tục trò chơi!");
			builder.setNeutralButton("Thoát", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int arg1) {
					dialog.dismiss();

					// On the first run, exiting kills the app; otherwise it restarts the engine
					// and goes back to the menu.
					if (firstTime == true) {
						finish();
						Runtime.getRuntime().gc();
						Process.killProcess(Process.myPid());
					} else {
						mEngine.start();
						state = viewMenu;
						currentScreen.returnToMenu();
					}
				}
			});
			break;
		// Id 4 yields a builder with no message or buttons, so the dialog is empty.
		case 4:
			break;
		}

		return builder.create();
	}

	/**
	 * These wrappers let the engine update thread hand view changes to adsHandler.
	 */
	final Runnable unshowAdsRunnable = new Runnable() {
		@Override
		public void run() {
			unshowAds();
		}
	};

	final Runnable showAdsRunnable = new Runnable() {
		@Override
		public void run() {
			showAds();
		}
	};

	final Runnable unshowCylerenAdsRunnable = new Runnable() {
		@Override
		public void run() {
			unshowCylerenAds();
		}
	};

	final Runnable showCylerenAdsRunnable = new Runnable() {
		@Override
		public void run() {
			showCylerenAds();
		}
	};

	/**
	 * Each time the rotation returns to AdMob, a new ad request is sent.
	 */
	private void showAds() {
		adView.setVisibility(View.VISIBLE);
		adView.setEnabled(true);
		adView.loadAd(new AdRequest());
		adView.refreshDrawableState();
	}

	private void unshowAds() {
		adView.setVisibility(View.INVISIBLE);
		adView.setEnabled(false);
	}

	/**
	 * No new request is made here; the view only becomes visible and enabled again.
	 */
	private void showCylerenAds() {
		adCylerenView.setVisibility(View.VISIBLE);
		adCylerenView.setEnabled(true);
		adCylerenView.refreshDrawableState();
	}

	private void unshowCylerenAds() {
		adCylerenView.setVisibility(View.INVISIBLE);
		adCylerenView.setEnabled(false);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		super.onPrepareDialog(id, dialog, args);
	}

	public boolean isActive() {
		return true;
	}

	/**
	 * Engine update handler that alternates the AdMob banner and the Cyleren view every DURATION ms.
	 * It shows neither until setTypeAds picks a type.
	 */
	public class ShowAdsUpdateHandler implements IUpdateHandler {

		/**
		 * typeAds holds one of the TYPE_ constants, and timeStamp is the wall-clock ms when it was
		 * last set.
		 */
		public int typeAds;
		public long timeStamp;
		public final static int TYPE_GOOGLE_ADMOB = 1;
		public final static int TYPE_CYLEREN_APPS = 2;
		public final static int TYPE_NONE_ADS = 3;
		/**
		 * Time in milliseconds each ad type stays shown before switching.
		 */
		public final static int DURATION = 5000;

		public ShowAdsUpdateHandler() {
			super();
			typeAds = TYPE_NONE_ADS;
		}

		@Override
		public void onUpdate(float arg0) {
			// Guards the frames that run before onSetContentView has created the views.
			if ((adView == null) || (adCylerenView == null))
				return;
			if (typeAds == TYPE_NONE_ADS) {
				if (adView.getVisibility() == View.VISIBLE) {
					// Visibility changes only when the posted runnable runs, so several frames may
					// queue the same runnable before it takes effect.
					adsHandler.post(unshowAdsRunnable);
				}
				if (adCylerenView.getVisibility() == View.VISIBLE) {
					adsHandler.post(unshowCylerenAdsRunnable);
				}

			} else if (typeAds == TYPE_GOOGLE_ADMOB) {
				if (adView.getVisibility() == View.INVISIBLE) {
					adsHandler.post(showAdsRunnable);
				}
				if (adCylerenView.getVisibility() == View.VISIBLE) {
					adsHandler.post(unshowCylerenAdsRunnable);
				}
				// With setTypeAds at t=0, AdMob shows until t≥5000, Cyleren shows until about
				// t≥10000, and then the cycle repeats.
				if ((System.currentTimeMillis() - timeStamp) >= DURATION) {
					setTypeAds(TYPE_CYLEREN_APPS);
				}
			} else if (typeAds == TYPE_CYLEREN_APPS) {
				if (adView.getVisibility() == View.VISIBLE) {
					adsHandler.post(unshowAdsRunnable);
				}
				if (adCylerenView.getVisibility() == View.INVISIBLE) {
					adsHandler.post(showCylerenAdsRunnable);
				}
				if ((System.currentTimeMillis() - timeStamp) >= DURATION) {
					setTypeAds(TYPE_GOOGLE_ADMOB);
				}
			}
		}

		@Override
		public void reset() {
		}

		/**
		 * Changing the type always restarts the DURATION timer.
		 */
		public void setTypeAds(int type) {
			this.typeAds = type;
			timeStamp = System.currentTimeMillis();
		}
	}
}
