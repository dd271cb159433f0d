/*
 * Runnable that calls show on the activity's interstitial ad.
 */
package unnamed;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

public final class InterstitialAdShower implements Runnable {
	final PaadalActivity activity;
	public InterstitialAdShower(PaadalActivity main) {
		activity = main;
	}
	public final void run() {
		PaadalActivity.getInterstitialAd(activity).show();
	}
}
