package unnamed;

import android.view.View;

/**
 * Plays the next paadal, honouring the player's current shuffle state; it does not change it.
 */
final class NextButtonClickListener implements View.OnClickListener {
    final PaadalPlayerFragment player;

    NextButtonClickListener(PaadalPlayerFragment player) {
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        // shuffleState is read at click time, so a later toggle affects later clicks.
        player.playNext(player.shuffleState);
    }
}
