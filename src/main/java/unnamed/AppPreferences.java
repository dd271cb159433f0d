package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file ("AppPrefMain") with the getters and putters the app uses. Each
 * put is applied at once.
 */
public final class AppPreferences {
	public static final String TAG = "AppPreferences";
	public final SharedPreferences preferences;

	public AppPreferences(Context context, String name) {
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public boolean hasKey(String key) {
		return preferences.contains(key);
	}

	public boolean getBoolean(String key) {
		// A missing key reads as false.
		return preferences.getBoolean(key, false);
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		// apply updates memory at once and writes to disk in the background.
		preferences.edit().putBoolean(key, value).apply();
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	/**
	 * Stores key.length and key.0 .. key.n-1, the layout PaadalPlayerFragment reads back.
	 */
	public void putStringArray(String key, String[] values) {
		// One editor, so the length and all elements go out in a single apply. "k" with {"a","b"}
		// stores k.length=2, k.0=a, k.1=b; extra entries left by an earlier, longer array stay, so
		// readers go by k.length.
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key + ".length", values.length);
		for (int i = 0; i < values.length; i++)
			editor.putString(key + "." + i, values[i]);
		editor.apply();
	}
}
