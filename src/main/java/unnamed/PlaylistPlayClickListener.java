/*
 * Plays the single downloaded paadal it was built with, through the shared PaadalPlaylist
 * singleton, when its view is clicked.
 */
package unnamed;

import android.view.View;

final class PlaylistPlayClickListener implements View.OnClickListener {
    final PaadalPlayerFragment player;
    final DownloadedPaadal paadal;

    PlaylistPlayClickListener(PaadalPlayerFragment player, DownloadedPaadal paadal) {
        this.player = player;
        this.paadal = paadal;
    }

    @Override
    public final void onClick(View v) {
        PaadalPlaylist.getInstance().playPaadal(paadal);
    }
}
