package com.solvato.kiemkhach;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved game, kept in SharedPreferences under byte keys.
 */
public class SavedGame {
	private final SharedPreferences preferences;

	private SavedGame(Context context) {
		preferences = context.getSharedPreferences("savedgame", Context.MODE_PRIVATE);
	}

	public static SavedGame getInstance(Context context) {
		return new SavedGame(context);
	}

	/** Null when nothing is saved under the key. */
	public String getString(byte key) {
		return preferences.getString(String.valueOf(key), null);
	}

	public void saveString(byte key, String value) {
		preferences.edit().putString(String.valueOf(key), value).commit();
	}

	/** NaN when nothing is saved under the key. */
	public float getFloat(byte key) {
		return preferences.getFloat(String.valueOf(key), Float.NaN);
	}

	public void saveFloat(byte key, float value) {
		preferences.edit().putFloat(String.valueOf(key), value).commit();
	}

	public void remove(byte key) {
		preferences.edit().remove(String.valueOf(key)).commit();
	}

	public void reset() {
		preferences.edit().clear().commit();
	}
}
