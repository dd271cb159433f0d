package unnamed;

import android.view.View;

/**
 * Applies the player's current shuffle state; it does not change it.
 */
final class PlayerStartClickListener implements View.OnClickListener {
    final PaadalPlayerFragment player;

    PlayerStartClickListener(PaadalPlayerFragment player) {
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        player.applyShuffleMode(player.shuffleState);
    }
}
