/* Stand-in for the org.andengine engine: logs to the Android log. */
package org.andengine.util.debug;

import android.util.Log;

public final class Debug {
	private static final String TAG = "AndEngine";

	private Debug() {
	}

	public static void d(String message) {
		Log.d(TAG, message);
	}

	public static void e(String message) {
		Log.e(TAG, message);
	}
}
