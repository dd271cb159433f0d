/*
 * Stand-in for Google Analytics' entry point (the library is not served here): hands out trackers
 * that record hits locally and send nothing.
 */
package unnamed;

import android.content.Context;

public final class Analytics {
	private static Analytics instance;

	public static synchronized Analytics getInstance(Context context) {
		if (instance == null)
			instance = new Analytics();
		return instance;
	}

	public Tracker newTracker(String propertyId) {
		return new Tracker(propertyId);
	}
}
