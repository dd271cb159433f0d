/*
 * Background task that waits 3000 ms, clears the seek-pending flag, restarts playback and seeks
 * back to the saved position.
 */
package unnamed;

import in.bellavik.tamil.devotionalsongs.PaadalService;

final class ResumeAfterCallTask implements Runnable {
    final CallStateListener owner;

    ResumeAfterCallTask(CallStateListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            // An interrupt only shortens this wait; the resume still follows.
            Thread.sleep(3000L);
        } catch (InterruptedException e) {
        }

        PaadalService.setSeekPending(owner.service, false);
        owner.service.play(true);
        PaadalService.getMediaPlayer(owner.service).seekTo(PaadalService.getPosition(owner.service));
    }
}
