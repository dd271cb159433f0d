/*
 * Stand-in for Play Services ads' AdRequest (the library is not served here): holds what the
 * builder was given; nothing is sent anywhere.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import java.util.ArrayList;
import java.util.List;

public final class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

	final List<AdMobExtras> extras;
	final List<String> testDevices;

	AdRequest(Builder builder) {
		extras = builder.extras;
		testDevices = builder.testDevices;
	}

	public static final class Builder {
		final List<AdMobExtras> extras = new ArrayList<AdMobExtras>();
		final List<String> testDevices = new ArrayList<String>();

		public Builder addNetworkExtras(AdMobExtras networkExtras) {
			extras.add(networkExtras);
			return this;
		}

		public Builder addTestDevice(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(this);
		}
	}
}
