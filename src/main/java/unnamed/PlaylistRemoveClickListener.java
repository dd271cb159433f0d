/*
 * Click handler bound to one DownloadedPaadal. A click drops that entry from the playlist that
 * PaadalPlaylist.getInstance returns, so every holder of that instance sees the change.
 */
package unnamed;

import android.view.View;

final class PlaylistRemoveClickListener implements View.OnClickListener {

    final PaadalPlayerFragment player;
    final DownloadedPaadal paadal;

    PlaylistRemoveClickListener(PaadalPlayerFragment player, DownloadedPaadal paadal) {
        this.player = player;
        this.paadal = paadal;
    }

    /**
     * Removes the paadal from the shared playlist.
     */
    @Override
    public final void onClick(View v) {
        PaadalPlaylist.getInstance().removePaadal(paadal);
    }
}
