package unnamed;

import android.view.View;

final class PlaylistAddClickListener implements View.OnClickListener {

    final PaadalPlayerFragment player;
    final DownloadedPaadal paadal;

    PlaylistAddClickListener(PaadalPlayerFragment player, DownloadedPaadal paadal) {
        this.player = player;
        this.paadal = paadal;
    }

    /**
     * Despite its name, this removes the paadal from the shared playlist; the getParent result is
     * unused.
     */
    @Override
    public final void onClick(View v) {
        v.getParent();
        PaadalPlaylist ms = PaadalPlaylist.getInstance();
        ms.removePaadal(paadal);
    }
}
