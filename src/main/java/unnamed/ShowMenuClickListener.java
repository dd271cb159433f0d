/*
 * Shows a row's PopupMenu, which redrawTable builds once per row, when that row's menu button is
 * clicked.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.View;

final class ShowMenuClickListener implements View.OnClickListener {
    final DownloadedPaadalFragment fragment;
    final PopupMenu menu;

    ShowMenuClickListener(DownloadedPaadalFragment fragment, PopupMenu menu) {
        this.fragment = fragment;
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        menu.show();
    }
}
