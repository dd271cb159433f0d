/*
 * AdMob listener for the interstitial. Only onAdClosed does more than the base behaviour: it hands
 * control back to the activity through onInterstitialClosed.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

public final class InterstitialAdListener extends AdListener {
	final PaadalActivity activity;
	public InterstitialAdListener(PaadalActivity main) {
		activity = main;
	}
	@Override
	public final void onAdClosed() {
		super.onAdClosed();
		PaadalActivity.onInterstitialClosed(activity);
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
	}

	@Override
	public final void onAdLeftApplication() {
		super.onAdLeftApplication();
	}

	@Override
	public final void onAdLoaded() {
		super.onAdLoaded();
	}

	@Override
	public final void onAdOpened() {
		super.onAdOpened();
	}

}
