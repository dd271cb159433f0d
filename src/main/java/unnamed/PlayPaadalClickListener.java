/*
 * Starts playback of the single downloaded paadal it was built with, through the shared
 * PaadalPlaylist singleton, when the row's play button is clicked.
 */
package unnamed;

import android.view.View;

final class PlayPaadalClickListener implements View.OnClickListener {
    final DownloadedPaadalFragment fragment;
    final DownloadedPaadal paadal;

    PlayPaadalClickListener(DownloadedPaadalFragment fragment, DownloadedPaadal paadal) {
        this.fragment = fragment;
        this.paadal = paadal;
    }

    @Override
    public final void onClick(View v) {
        PaadalPlaylist.getInstance().playPaadal(paadal);
    }
}
