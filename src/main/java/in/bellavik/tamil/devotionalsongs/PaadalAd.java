/*
 * Activity that loads an interstitial ad for the unit id passed in its starting intent and shows
 * it on request. onCreate builds and loads the ad, then registers an AdReceiver for a fixed
 * broadcast action. When that broadcast arrives, the receiver shows the ad if loading has
 * finished, and onDestroy unregisters the receiver.
 */
package in.bellavik.tamil.devotionalsongs;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.AppLog;
import unnamed.PaadalAdInterstitialListener;

public class PaadalAd extends Activity {

	static String logTag = "PaadalAd:";
	public static String getLogTag() {
		return logTag;
	}

	public static String intersIdKey = "PaadalAdIntersId";
	InterstitialAd interstitialAd;
	private BroadcastReceiver adReceiver = new AdReceiver(this);
	private boolean receiverRegistered;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent adIntent = getIntent();
		// Without an intent or the id extra, onCreate stops here, leaving interstitialAd null and
		// the receiver unregistered.
		if (adIntent == null) {
			AppLog.logDebug(logTag, "AdIntent is null");
			return;
		}

		if (!adIntent.hasExtra(intersIdKey)) {
			AppLog.logDebug(logTag, "AdIntent doesn't contain inters id");
			return;
		}

		String interstitialId = adIntent.getStringExtra(intersIdKey);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(interstitialId);

		// Set the AdListener.
		interstitialAd.setAdListener(new PaadalAdInterstitialListener(this));

		// The emulator is marked as a test device for this request.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

		interstitialAd.loadAd(adRequest);

		AppLog.logDebug(logTag, "requested inters ad load");
		
		if (!receiverRegistered) {
			registerReceiver(adReceiver, new IntentFilter("in.bellavik.tamil.devotionalsongs.admob.inters"));
			receiverRegistered = true;
			AppLog.logDebug(logTag, "register ad action");
		}

	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Checked so that an activity which returned early in onCreate does not unregister a
		// receiver it never registered.
		if (receiverRegistered) {
			unregisterReceiver(adReceiver);
			AppLog.logDebug(logTag, "unregister ad action");
		}
	    AppLog.logDebug(logTag, "desroy");
	}

	@Override
	protected void onPause() {
		super.onPause();
	    AppLog.logDebug(logTag, "pause");
	}
	
}
