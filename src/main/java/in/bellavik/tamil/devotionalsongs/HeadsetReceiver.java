/*
 * Pauses playback when a headset is unplugged, using ACTION_HEADSET_PLUG broadcasts. The local
 * connected flag lets only a real change of plug state update the service's headsetState. The
 * pause check runs on every broadcast and acts whenever headsetState is 0 and the service is
 * playing.
 */
package in.bellavik.tamil.devotionalsongs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppLog;
import unnamed.PaadalPlayState;

class HeadsetReceiver extends BroadcastReceiver {
	final PaadalService service;
	private boolean connected = false;

	HeadsetReceiver(final PaadalService service) {
		this.service = service;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		AppLog.logDebug("PaadalService",
				"ACTION_HEADSET_PLUG Intent received");
		// An intent without a state extra, or one repeating the current plug state, leaves
		// headsetState as it is but still reaches the pause check below.
		if (intent.hasExtra("state")) {
			if (connected && intent.getIntExtra("state", 0) == 0) {
				connected = false;
				service.headsetState = 0;
				AppLog.logDebug("PaadalService", "State =  Headset "
						+ ((service.headsetState == 0) ? "disconnected"
								: "connected"));
			} else if (!connected && intent.getIntExtra("state", 0) == 1) {
				connected = true;
				service.headsetState = 1;
				AppLog.logDebug("PaadalService", "State =  Headset "
						+ ((service.headsetState == 0) ? "disconnected"
								: "connected"));
			}
		}

		switch (service.headsetState) {
		case 0:
			AppLog.logDebug("PaadalService",
					"headsetDisconnected: pause media playing");
			if (service.playState == PaadalPlayState.PAADAL_PLAYING)
				service.pause();
			break;
		}
	}
}
