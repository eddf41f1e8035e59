/*
 * Bundles what each kind of screen loads: a size-24 font for every type and, only for GAME, the
 * character and digit tile regions and the looping game.wav music. Regions are kept at fixed
 * indexes that the characters read directly. unload checks what was loaded, so it also runs on
 * types that loaded no regions. Way keeps the fixed order of maps and wraps round after the last.
 */
package com.solvato.kiemkhach;

import android.graphics.Typeface;

import java.io.IOException;
import java.util.Arrays;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.debug.Debug;

/**
 * What one kind of scene needs: every kind has a font, the game also its characters, its
 * controls and its music.
 */
public class Resource {
	public static final byte MENU = 0, LOADING = 1, GAME = 2, TEXT = 6;

	public final byte type;
	public MyFont myFont = new MyFont();
	public MyMusic myMusic = new MyMusic();
	/**
	 * Ho reads 26 and 27 (hit effects) and 78 to 87 (its states and skills); 0 is Phong.
	 */
	public Regions characterResource = new Regions(new int[] { 0, 26, 27, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87 },
			new String[] { "phong", "effect_attack", "effect_hit", "ho_attack", "ho_move", "ho_skill1", "ho_skill1_effect",
					"ho_skill2", "ho_skill2_effect", "ho_skill3", "ho_skill3_effect1", "ho_skill3_effect2", "ho_stand" },
			new int[] { 1, 2, 2, 4, 4, 2, 3, 2, 2, 2, 2, 2, 4 });
	/**
	 * 14 is the digits strip: tile 1 shows 0 and tile 10 shows 9.
	 */
	public Regions control = new Regions(new int[] { 14 }, new String[] { "digits" }, new int[] { 11 });

	public Resource(byte type) {
		this.type = type;
	}

	public void loadResource(BaseGameActivity activity) {
		myFont.loadResource(null, activity);
		if (type == GAME) {
			characterResource.loadResource(activity);
			control.loadResource(activity);
			myMusic.loadResource("game.wav", activity);
		}
	}

	public void unload() {
		myFont.unload();
		characterResource.unload();
		control.unload();
		// Music is paused rather than released, so resume can play it again.
		myMusic.stop();
	}

	public static class MyFont {
		public Font font;

		/**
		 * A null typeface takes the default one.
		 */
		public void loadResource(Typeface typeface, BaseGameActivity activity) {
			// The font's glyphs are drawn into a 256 by 256 texture.
			font = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256,
					typeface == null ? Typeface.DEFAULT : typeface, 24);
			font.load();
		}

		public void unload() {
			if (font != null) {
				font.unload();
			}
		}
	}

	public static class MyMusic {
		public Music music;

		public void loadResource(String file, BaseGameActivity activity) {
			// The asset base path is static in MusicFactory, so it is set before each load.
			MusicFactory.setAssetBasePath("mfx/");
			try {
				music = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, file);
				music.setLooping(true);
			} catch (IOException e) {
				Debug.e("ERROR IN LOADING MUSIC " + file);
			}
		}

		public void resume() {
			if (music != null && !music.isPlaying()) {
				music.play();
			}
		}

		public void stop() {
			if (music != null && music.isPlaying()) {
				music.pause();
			}
		}
	}

	/**
	 * Tiled regions from gfx/, one row each, at the given indexes of region.
	 */
	public static class Regions {
		public ITextureRegion[] region;
		private final int[] index;
		private final String[] file;
		private final int[] columns;
		private BitmapTextureAtlas[] atlas;

		public Regions(int[] index, String[] file, int[] columns) {
			this.index = index;
			this.file = file;
			this.columns = columns;
		}

		public void loadResource(BaseGameActivity activity) {
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
			// The array is sized by the last index, so that index must be the largest; for
			// characterResource that gives 88 slots, with only 13 filled and the rest null.
			region = new ITextureRegion[index[index.length - 1] + 1];
			atlas = new BitmapTextureAtlas[index.length];
			for (int i = 0; i < index.length; i++) {
				// Each file gets its own 1024 by 256 atlas and is cut, from the top left, into
				// columns equal tiles in one row.
				atlas[i] = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 256, TextureOptions.BILINEAR);
				region[index[i]] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas[i],
						activity.getAssets(), file[i] + ".png", 0, 0, columns[i], 1);
				atlas[i].load();
			}
		}

		public void unload() {
			// atlas stays null until loadResource has run, so unload before any load does nothing.
			if (atlas != null) {
				for (BitmapTextureAtlas a : atlas) {
					a.unload();
				}
			}
		}
	}

	/**
	 * The ways (maps) that ship, in the order they are played; after the last comes the first.
	 */
	public static class Way {
		private static Way instance;
		private final String[] ways = { "way1", "way2" };

		public static Way getInstance() {
			if (instance == null) {
				instance = new Way();
			}
			return instance;
		}

		public String getFirst() {
			return ways[0];
		}

		public String next(String way) {
			// indexOf gives -1 for an unknown name, so next returns ways[0]. way1 gives way2, and
			// way2 gives (1 + 1) % 2 = 0, which is way1 again.
			return ways[(Arrays.asList(ways).indexOf(way) + 1) % ways.length];
		}
	}
}
