/*
 * Toggles the player's shuffle mode between enabled and disabled on each click, sets the shuffle
 * button icon to match, and saves the new mode in the activity's preferences.
 */
package unnamed;

import android.view.View;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;
import in.bellavik.tamil.devotionalsongs.R;

final class ShuffleClickListener implements View.OnClickListener {
    final PaadalPlayerFragment player;

    ShuffleClickListener(PaadalPlayerFragment player) {
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        PaadalShuffleState oldState = player.shuffleState;
        // A switch on a null enum throws, so shuffleState must be set before any click arrives.
        switch (player.shuffleState) {
            case PAADAL_SHUFFLE_DISABLED:
                player.shuffleState = PaadalShuffleState.PAADAL_SHUFFLE_ENABLED;
                player.shuffleButton.setImageResource(R.drawable.ic_shuffle_active);
                break;
            case PAADAL_SHUFFLE_ENABLED:
                player.shuffleState = PaadalShuffleState.PAADAL_SHUFFLE_DISABLED;
                player.shuffleButton.setImageResource(R.drawable.ic_shuffle_inactive);
                break;
        }
        AppLog.logDebug("PaadalActivity::PaadalPlayerFragment", "Player btnShuffle: " + oldState + " => " +
                player.shuffleState);
        // Only the last argument of savePlayerState, the shuffle one, is filled; the other four,
        // loop included, are passed as null.
        PaadalCommons.savePlayerState(PaadalActivity.
                        getPrefs(player.getPaadalActivity()),
                null,
                null,
                null,
                null,
                player.shuffleState);
    }
}
