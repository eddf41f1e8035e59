/* Stand-in for the org.andengine engine: a named TMX object group. */
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXObjectGroup {
	private final String mName;
	private final ArrayList<TMXObject> mObjects = new ArrayList<>();

	TMXObjectGroup(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	public ArrayList<TMXObject> getTMXObjects() {
		return mObjects;
	}
}
