/*
 * When a nested preference screen is clicked, turns on the up arrow in its dialog's action bar and
 * makes a tap on that area dismiss the dialog, attaching a DismissDialogClickListener to the
 * widest available view around the home button.
 */
package unnamed;

import android.app.Dialog;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import in.bellavik.tamil.devotionalsongs.PaadalSettings;

public final class HomeUpClickListener implements Preference.OnPreferenceClickListener {
    final PaadalSettings settings;
    final PreferenceScreen screen;

    public HomeUpClickListener(PaadalSettings settings, PreferenceScreen screen) {
        this.settings = settings;
        this.screen = screen;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Needs the screen's dialog to exist already.
        screen.getDialog().getActionBar().setDisplayHomeAsUpEnabled(true);

        Dialog dialog = screen.getDialog();
        View homeBtn = dialog.findViewById(android.R.id.home);

        // If no view with the home id is found, no dismiss handler is attached and only the up
        // arrow is shown.
        if (homeBtn != null) {
            DismissDialogClickListener dismissDialogClickListener = new DismissDialogClickListener(this, dialog);

            ViewParent homeBtnContainer = homeBtn.getParent();

            // The home button sits inside a FrameLayout
            if (homeBtnContainer instanceof FrameLayout) {
                ViewGroup containerParent = (ViewGroup) homeBtnContainer.getParent();

                if (containerParent instanceof LinearLayout) {
                    // Make the whole enclosing layout clickable
                    ((LinearLayout) containerParent).setOnClickListener(dismissDialogClickListener);
                } else {
                    // Just set it on the home button's container
                    ((FrameLayout) homeBtnContainer).setOnClickListener(dismissDialogClickListener);
                }
            } else {
                // The 'If all else fails' default case
                homeBtn.setOnClickListener(dismissDialogClickListener);
            }
        }

        // True marks the click as handled.
        return true;
    }
}
