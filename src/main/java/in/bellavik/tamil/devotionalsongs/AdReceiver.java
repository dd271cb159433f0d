package in.bellavik.tamil.devotionalsongs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppLog;

/**
 * Shows the activity's interstitial on each broadcast, but only once it has loaded; otherwise
 * nothing happens.
 */
class AdReceiver extends BroadcastReceiver {
	final PaadalAd activity;

	AdReceiver(PaadalAd ctx) {
			activity = ctx;
	}

	@Override
	public void onReceive(Context ctx, Intent adIntent) {
		AppLog.logDebug(PaadalAd.getLogTag(), "IntersAd requested");
		PaadalAd thisActivity = activity;
		if ((adIntent != null) && adIntent.hasExtra("PAADAL_AD_ACTION")) {
			adIntent.getIntExtra("PAADAL_AD_ACTION", 2);
		}
		// Null when the activity returned early in onCreate.
		if (thisActivity.interstitialAd != null) {
			if (thisActivity.interstitialAd.isLoaded()) {
				AppLog.logDebug(PaadalAd.logTag, "inters ad show - start");
				thisActivity.interstitialAd.show();
				AppLog.logDebug(PaadalAd.logTag, "inters ad show - end");
			}
		}
	}

}
