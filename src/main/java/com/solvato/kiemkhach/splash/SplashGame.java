/*
 * Shows a splash animation and then hands control to the menu. onLoadResource must run before
 * onCreateScene, because the scene reads the static tiled region to size and centre the sprite.
 * The sprite plays 13 frames once on a white background. It then waits half a second and fades and
 * shrinks for one second. After that, on the update thread, it unloads the atlas, prepares a
 * WaitLoading scene, switches to Menu, and tears down the sprite.
 */
package com.solvato.kiemkhach.splash;

import com.solvato.kiemkhach.KiemKhachActivity;
import com.solvato.kiemkhach.Menu;
import com.solvato.kiemkhach.WaitLoading;

import net.gamehd.scenemanager.SceneSwitcher;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.IModifier;

public final class SplashGame
{
	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------
	
	private static TiledTextureRegion mSplashRegion;
	private static BitmapTextureAtlas mSplashTextureAtlas;
	
	// ---------------------------------------------
	// METHOD
	// ---------------------------------------------
	
	public static final void onLoadResource(final BaseGameActivity mBaseGameActivity)
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("flash/");
		// 1680x480 holds the 7x2 grid used below, so each tile is 1680/7 by 480/2, that is 240x240
		// pixels.
		mSplashTextureAtlas=new BitmapTextureAtlas(mBaseGameActivity.getEngine().getTextureManager(), 1680,480,TextureOptions.BILINEAR);
		// The sheet yields 14 tiles, indexed 0 to 13; the animation below uses only tiles 0 to 12.
		mSplashRegion=BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mSplashTextureAtlas, mBaseGameActivity.getAssets(), "splash", 0, 0, 7, 2);
		mSplashTextureAtlas.load();
	}
	// ======================================================
	// onCreateScene
	// ======================================================
	public static final Scene onCreateScene(final BaseGameActivity bga)
	{
		final Scene scene=new Scene();
		scene.setBackground(new Background(1.0f, 1.0f, 1.0f));
		// A tiled region reports a single tile's size, so subtracting it from the camera size and
		// halving centres one 240x240 frame.
		final AnimatedSprite mSplashSprite=new AnimatedSprite((KiemKhachActivity.CAMERA_WIDTH-mSplashRegion.getWidth())/2f, (KiemKhachActivity.CAMERA_HEIGHT-mSplashRegion.getHeight())/2f, mSplashRegion, bga.getVertexBufferObjectManager());
		scene.attachChild(mSplashSprite);

		// One duration per frame for frames 0 to 12, so the animation runs 13 × 200 ms = 2.6 s.
		final long [] time = new long[13];
		for (byte i=0;i<13;i++) time[i]=200;
		// With looping off the animation plays once, so onAnimationFinished fires exactly once and
		// starts the exit sequence.
		mSplashSprite.animate(time, 0, 12, false, new AnimatedSprite.IAnimationListener()
		{
			@Override public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount){}
			@Override public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount){}
			@Override public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex){}
			@Override public void onAnimationFinished(AnimatedSprite pAnimatedSprite)
			{
				// The sequence is a 0.5 s delay, then an alpha fade from 1 to 0 over 1 s run
				// alongside a scale from 1.5 to 0.5 over 0.5 s; the parallel part ends when the
				// longer fade ends.
				mSplashSprite.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener(){
				@Override public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem){}
				@Override public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem)
				{
					// The scene switch and sprite teardown are deferred to the update thread, so
					// the sprite is not detached while its own modifier is still being processed.
					bga.getEngine().runOnUpdateThread(new Runnable(){
					@Override public void run()
					{
						SplashGame.onUnloadResource();
						WaitLoading wl=new WaitLoading();
						wl.onLoadResources(bga);
						Menu menu = new Menu();
						SceneSwitcher.switchScene(bga, menu, wl.onLoadScene(bga), wl, true);
						// The sprite is reset, then detached, then disposed, so it is off the
						// scene before its buffers are released.
						mSplashSprite.reset();
						mSplashSprite.detachSelf();
						mSplashSprite.dispose();
					}});
				}},new DelayModifier(0.5f)
				,new ParallelEntityModifier(new AlphaModifier(1,1,0),new ScaleModifier(0.5f, 1.5f, 0.5f))));
			}
		});
		
		return scene;
	}
	/**
	 * This relies on onLoadResource having created the atlas first.
	 */
	public static final void onUnloadResource()
	{
		mSplashTextureAtlas.unload();		
	}
}
