/*
 * AdMob listener for the banner: a failed load is only logged, while a successful load puts the
 * activity's banner view into the adWrapper layout.
 */
package unnamed;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;
import in.bellavik.tamil.devotionalsongs.R;

public final class BannerAdListener extends AdListener {
	final PaadalActivity activity;
	public BannerAdListener(PaadalActivity main) {
		activity = main;
	}
	@Override
	public final void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		AppLog.logInfo("PaadalActivity::",
		"Failed to load Banner Ad: " + errorCode);
	}
	@Override
	public final void onAdLoaded() {
		super.onAdLoaded();
		AppLog.logInfo("PaadalActivity::", "Banner Ad loaded");
		LinearLayout adMobWrapper = (LinearLayout) activity
		.findViewById(R.id.adWrapper);
		// The wrapper is cleared first so the banner is its only child after each load. Any
		// failure, including a missing wrapper, is caught and logged instead of being thrown from
		// the ad callback.
		try {
			adMobWrapper.removeAllViewsInLayout();
			// Making the banner non-focusable keeps it from taking focus away from the app's
			// content.
			PaadalActivity.getBannerAdView(activity).setFocusable(false);
			PaadalActivity.getBannerAdView(activity).setFocusableInTouchMode(false);
			adMobWrapper.addView(PaadalActivity.getBannerAdView(activity));
		} catch (Throwable t) {
			AppLog.logError("PaadalActivity::", "admob remove replace view err: "
			+ t);
		}
	}
}
