/* Stand-in for the org.andengine engine: reads a TMX map's object groups from an asset. */
package org.andengine.extension.tmx;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Reads only the object groups; coordinates may be floats and are cut to int. */
public class TMXLoader {
	private final AssetManager mAssets;

	public TMXLoader(AssetManager assets, TextureManager textureManager, TextureOptions options, VertexBufferObjectManager vbom) {
		// The texture arguments are ignored; AndEngine's loader uses them for tileset textures.
		mAssets = assets;
	}

	public TMXTiledMap loadFromAsset(String assetPath) throws TMXLoadException {
		final TMXTiledMap map = new TMXTiledMap();
		try (InputStream in = mAssets.open(assetPath)) {
			final XmlPullParser p = Xml.newPullParser();
			p.setInput(in, null);
			TMXObjectGroup group = null;
			for (int event = p.getEventType(); event != XmlPullParser.END_DOCUMENT; event = p.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if ("objectgroup".equals(p.getName())) {
					group = new TMXObjectGroup(p.getAttributeValue(null, "name"));
					map.getTMXObjectGroups().add(group);
				} else if ("object".equals(p.getName()) && group != null) {
					group.getTMXObjects().add(new TMXObject(number(p, "x"), number(p, "y"), number(p, "width"), number(p, "height")));
				}
			}
		} catch (IOException | XmlPullParserException | NumberFormatException e) {
			throw new TMXLoadException(e);
		}
		return map;
	}

	/**
	 * A missing x or y gives 0 here, where AndEngine's loader throws.
	 */
	private static int number(XmlPullParser p, String attribute) {
		final String value = p.getAttributeValue(null, attribute);
		return value == null ? 0 : (int) Float.parseFloat(value);
	}
}
