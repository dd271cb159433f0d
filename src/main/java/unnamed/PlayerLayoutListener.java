/*
 * Calls the player's redrawControls on each global layout pass until it reports success, then
 * unregisters itself.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

final class PlayerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PaadalPlayerFragment player;
    final RelativeLayout layout;

    PlayerLayoutListener(PaadalPlayerFragment player, RelativeLayout layout) {
        this.player = player;
        this.layout = layout;
    }

    @Override
    public final void onGlobalLayout() {
        // While redrawControls returns false, the listener stays attached and is called again on
        // the next layout pass.
        if (player.redrawControls()) {
            try {
                layout.getViewTreeObserver().removeOnGlobalLayoutListener(
                        this);
            } catch (NoSuchMethodError e) {
                // older platforms only have the deprecated variant
                layout.getViewTreeObserver().removeGlobalOnLayoutListener(
                        this);
            }
        }
    }
}
