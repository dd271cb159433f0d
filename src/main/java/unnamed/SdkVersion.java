package unnamed;

import android.os.Build;

final class SdkVersion {
	
	/**
	 * Returns currently running version of SDK for Android platform.
	 */
	public static int getSdkVersion() {
		int sdkVersion = 0;
		// could potentially throw exception if Sdk.VERSION doesn't look like an int
		try {
			// Returns 0 when Build.VERSION.SDK does not parse as an integer, so callers comparing
			// against API levels see the lowest possible value.
			sdkVersion  = Integer.parseInt(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			AppLog.logDebug("SdkVersion", "Invalid version number: " + Build.VERSION.SDK);
		}
		return sdkVersion;
	}

}
