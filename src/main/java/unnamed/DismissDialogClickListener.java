/*
 * View click handler that dismisses the dialog it was built with; HomeUpClickListener attaches it
 * to the dialog's home-button area.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final HomeUpClickListener owner;
    final Dialog dialog;

    DismissDialogClickListener(HomeUpClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
