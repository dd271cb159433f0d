/*
 * Shows the interstitial ad held by a PaadalAd activity when the broadcast it is registered for
 * arrives, but only once that ad exists and has finished loading; otherwise the broadcast is
 * ignored.
 */
package in.bellavik.tamil.devotionalsongs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppLog;

class AdReceiver extends BroadcastReceiver {
	final PaadalAd activity;

	AdReceiver(PaadalAd activity) {
			this.activity = activity;
	}

	@Override
	public void onReceive(Context ctx, Intent adIntent) {
		AppLog.logDebug(PaadalAd.getLogTag(), "IntersAd requested");
		if (activity.interstitialAd != null) {
			if (activity.interstitialAd.isLoaded()) {
				AppLog.logDebug(PaadalAd.logTag, "inters ad show - start");
				activity.interstitialAd.show();
				AppLog.logDebug(PaadalAd.logTag, "inters ad show - end");
			}
		}
	}

}
