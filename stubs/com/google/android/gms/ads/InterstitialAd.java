/*
 * Stand-in for Play Services ads' InterstitialAd (the library is not served here): a load reports
 * onAdLoaded; show() on a loaded ad reports onAdOpened, then onAdClosed. Nothing is fetched or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public void setAdListener(AdListener l) {
		listener = l;
	}

	public void loadAd(AdRequest request) {
		// Every load succeeds at once here; Play Services loads asynchronously and can report
		// onAdFailedToLoad instead.
		loaded = true;
		if (listener != null)
			listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		Log.i("InterstitialAd", "shown: " + adUnitId);
		if (listener != null) {
			listener.onAdOpened();
			listener.onAdClosed();
		}
	}
}
