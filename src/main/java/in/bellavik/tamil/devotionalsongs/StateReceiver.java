/*
 * Turns play-state broadcasts into service transitions. A missing seek or state extra falls back
 * to the service's current position or state, so an intent carrying only a state keeps the current
 * position.
 */
package in.bellavik.tamil.devotionalsongs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.PaadalPlayState;

class StateReceiver extends BroadcastReceiver {
	final PaadalService service;
	
	StateReceiver(final PaadalService service) { this.service = service; }

	@Override
	public void onReceive(final Context context, final Intent intent) {
			int seek = intent.getIntExtra("paadal_seek", service.position);
			int state = intent.getIntExtra("paadal_play_state", service.playState.value);
			service.transitionToState(PaadalPlayState.fromValue(state), seek);
	}
}
