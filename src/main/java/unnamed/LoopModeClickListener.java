/*
 * Cycles the player's loop mode on each click from disabled to playlist to single and back to
 * disabled, sets the loop button icon to match, and saves the new mode in the activity's
 * preferences.
 */
package unnamed;

import android.view.View;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;
import in.bellavik.tamil.devotionalsongs.R;

final class LoopModeClickListener implements View.OnClickListener {
    final PaadalPlayerFragment player;

    LoopModeClickListener(PaadalPlayerFragment player) {
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        // The old state is kept only for the debug line.
        PaadalLoopState oldState = player.loopState;
        switch (player.loopState) {
            case PAADAL_LOOP_DISABLED:
                player.loopState = PaadalLoopState.PAADAL_LOOP_PLAYLIST;
                player.loopButton.setImageResource(R.drawable.ic_loop_active);
                break;
            case PAADAL_LOOP_PLAYLIST:
                player.loopState = PaadalLoopState.PAADAL_LOOP_SINGLE;
                player.loopButton.setImageResource(R.drawable.ic_loop_single);
                break;
            case PAADAL_LOOP_SINGLE:
                player.loopState = PaadalLoopState.PAADAL_LOOP_DISABLED;
                player.loopButton.setImageResource(R.drawable.ic_loop);
                break;
        }
        AppLog.logDebug("PaadalActivity::PaadalPlayerFragment", "Player btnLoop: " + oldState + " => " +
                player.loopState);
        // Only the loop slot of savePlayerState is filled; the other four arguments are passed as
        // null.
        PaadalCommons.savePlayerState(PaadalActivity.
                        getPrefs(player.getPaadalActivity()),
                null,
                null,
                null,
                player.loopState,
                null);
    }
}
