/* Stand-in for the org.andengine engine: makes a Music from an asset that must exist. */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public final class MusicFactory {
	private static String sAssetBasePath = "";

	private MusicFactory() {
	}

	public static void setAssetBasePath(String path) {
		sAssetBasePath = path;
	}

	/** Opens the asset only to check that it is there. */
	public static Music createMusicFromAsset(MusicManager manager, Context context, String file) throws IOException {
		context.getAssets().open(sAssetBasePath + file).close();
		return new Music();
	}
}
