/*
 * Runnable that starts loading the activity's interstitial ad with a plain request that carries no
 * extras.
 */
package unnamed;

import com.google.android.gms.ads.AdRequest;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

public final class InterstitialAdRequester implements Runnable {
	final PaadalActivity activity;
	public InterstitialAdRequester(PaadalActivity main) {
		activity = main;
	}
	@SuppressWarnings("deprecation")
	public final void run() {
		AdRequest adRequest = new AdRequest.Builder().build();
		PaadalActivity.getInterstitialAd(activity).loadAd(adRequest);
	}
}
