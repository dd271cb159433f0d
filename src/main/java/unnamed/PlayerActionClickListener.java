/*
 * Forwards each click to the player fragment's togglePlayPause, so play and pause share one
 * button.
 */
package unnamed;

import android.view.View;

final class PlayerActionClickListener implements View.OnClickListener {
    final PaadalPlayerFragment player;

    PlayerActionClickListener(PaadalPlayerFragment player) {
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        player.togglePlayPause();
    }
}
