/*
 * Switches the player between its playlist panel and its artwork view, using the player's drawn
 * flag as the current state.
 */
package unnamed;

import android.view.View;

import in.bellavik.tamil.devotionalsongs.R;

final class PlaylistToggleClickListener implements View.OnClickListener {
    final PaadalPlayerFragment player;

    PlaylistToggleClickListener(PaadalPlayerFragment player) {
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        // drawn alone decides which branch runs, so it must stay in step with playerLayout's
        // visibility; changing one without the other inverts the toggle.
        if (player.drawn) {
            player.playerLayout.setVisibility(View.INVISIBLE);
            player.headerLayout.setBackgroundResource(R.drawable.canvas_rect);
            player.drawn = false;
            player.refreshArtwork();
            player.expandButton.setImageResource(R.drawable.ic_events);
        } else {
            player.playerLayout.setVisibility(View.VISIBLE);
            player.headerLayout.setBackgroundResource(R.drawable.clipped_ic_events);
            player.drawn = true;
            player.titleView.setText("Playlist");
            player.expandButton.setImageResource(R.drawable.ic_events_hilite);
        }
    }
}
