/*
 * Hands each click to a new PlaylistToggleClickListener for the same player, so both buttons
 * toggle the playlist panel the same way.
 */
package unnamed;

import android.view.View;

final class PlayerToggleClickListener implements View.OnClickListener {
    final PaadalPlayerFragment player;

    PlayerToggleClickListener(PaadalPlayerFragment player) {
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        new PlaylistToggleClickListener(player).onClick(v);
    }
}
