/*
 * Pauses playback when a call rings or is answered and, once the line is idle again, resumes it on
 * a background thread if the pause was made here.
 */
package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import in.bellavik.tamil.devotionalsongs.PaadalService;

public final class CallStateListener extends PhoneStateListener {
    final PaadalService service;

    public CallStateListener(PaadalService service) {
        this.service = service;
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        AppLog.logDebug("PaadalService", "telephony callStateChange, state: " + state);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                if (PaadalService.getPlayState(service) == PaadalPlayState.PAADAL_PAUSED && PaadalService.getMediaPlayer(service) != null) {
                    // Resumes only when the seek-pending flag is set, as it is below before a
                    // call-triggered pause; a pause without that flag stays paused.
                    if(PaadalService.getSeekPending(service)) {
                        new Thread(new ResumeAfterCallTask(this)).start();
                    }
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK:
                if (PaadalService.getPlayState(service) == PaadalPlayState.PAADAL_PLAYING && PaadalService.getMediaPlayer(service) != null) {
                    // Set before pausing so that the idle branch knows it should resume.
                    PaadalService.setSeekPending(service, true);
                    service.pause();
                }
                break;
        }
    }
}
