/*
 * Click listener that passes each tap straight to playPrevious on the player fragment it was built
 * with.
 */
package unnamed;

import android.view.View;

final class PreviousButtonClickListener implements View.OnClickListener {
    final PaadalPlayerFragment player;

    PreviousButtonClickListener(PaadalPlayerFragment player) {
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        player.playPrevious();
    }
}
