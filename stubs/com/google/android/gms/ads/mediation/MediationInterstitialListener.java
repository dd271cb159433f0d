/*
 * Stand-in for Play Services ads' MediationInterstitialListener (the library is not served here):
 * the callbacks AdMobListenerBridge forwards.
 */
package com.google.android.gms.ads.mediation;

import com.google.ads.mediation.admob.AdMobAdapter;

public interface MediationInterstitialListener {
	void onAdClosed(AdMobAdapter adapter);

	void onAdFailedToLoad(AdMobAdapter adapter, int errorCode);

	void onAdLeftApplication(AdMobAdapter adapter);

	void onAdLoaded(AdMobAdapter adapter);

	void onAdOpened(AdMobAdapter adapter);
}
