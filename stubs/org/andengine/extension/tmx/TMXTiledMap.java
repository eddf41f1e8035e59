/* Stand-in for the org.andengine engine: a TMX map; only its object groups are kept. */
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXTiledMap {
	private final ArrayList<TMXObjectGroup> mObjectGroups = new ArrayList<>();

	TMXTiledMap() {
	}

	public ArrayList<TMXObjectGroup> getTMXObjectGroups() {
		return mObjectGroups;
	}
}
