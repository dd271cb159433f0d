/*
 * Runnable that builds an ad request carrying the given AdMob extras and starts loading it into
 * the activity's banner view. The result arrives through that view's ad listener.
 */
package unnamed;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

public final class BannerAdRequester implements Runnable {
	final PaadalActivity activity;
	final AdMobExtras extras;
	public BannerAdRequester(PaadalActivity main, AdMobExtras extras) {
		activity = main;
		this.extras = extras;
	}
	@SuppressWarnings("deprecation")
	public final void run() {
		AdRequest adRequest = new AdRequest.Builder()
		.addNetworkExtras(extras).build();
		PaadalActivity.getBannerAdView(activity).loadAd(adRequest);
		AppLog.logInfo("PaadalActivity::", "Requested banner ad");
	}
}
