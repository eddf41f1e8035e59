/* Stand-in for the org.andengine engine: regions sized from asset images. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TiledTextureRegion;

/** The size is read from the image's bounds; a missing or unreadable asset throws IllegalArgumentException. */
public final class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	private BitmapTextureAtlasTextureRegionFactory() {
	}

	/** The path ends with "/". */
	public static void setAssetBasePath(String path) {
		sAssetBasePath = path;
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas atlas, AssetManager assets, String file, int x, int y,
			int columns, int rows) {
		final BitmapFactory.Options o = bounds(assets, file);
		return new TiledTextureRegion(o.outWidth, o.outHeight, columns, rows);
	}

	private static BitmapFactory.Options bounds(AssetManager assets, String file) {
		final String path = sAssetBasePath + file;
		final BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		try (InputStream in = assets.open(path)) {
			BitmapFactory.decodeStream(in, null, o);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed to load asset " + path, e);
		}
		if (o.outWidth <= 0 || o.outHeight <= 0) {
			throw new IllegalArgumentException("Not an image: " + path);
		}
		return o;
	}
}
