/*
 * Runnable that broadcasts the player's position and duration, then reposts itself on the service
 * handler every 1000 ms, repeating until it is removed from that handler.
 */
package unnamed;

import in.bellavik.tamil.devotionalsongs.PaadalService;

public final class ProgressUpdater implements Runnable {
    final PaadalService service;

    public ProgressUpdater(PaadalService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        PaadalService.broadcastProgressFor(service, PaadalService.getMediaPlayer(service).getCurrentPosition(), PaadalService.getMediaPlayer(service).getDuration());
        PaadalService.getHandler(service).postDelayed(this, 1000L);
    }
}
