/*
 * Handles the popup menu of one downloaded row. One item adds the row's paadal to the shared
 * playlist. The other deletes the paadal from the paadal manager and the playlist, removes or
 * hides its row, refreshes the empty state and tells the activity. The listener holds the row and
 * table it was built with, so it acts on exactly that row.
 */
package unnamed;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;
import in.bellavik.tamil.devotionalsongs.R;

final class PaadalMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final DownloadedPaadalFragment fragment;
    final DownloadedPaadal paadal;
    final LinearLayout row;
    final TableLayout table;

    PaadalMenuItemListener(DownloadedPaadalFragment fragment,
                           DownloadedPaadal paadal, LinearLayout row,
                           TableLayout table) {
        this.fragment = fragment;
        this.paadal = paadal;
        this.row = row;
        this.table = table;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        AppLog.logDebug("PaadalActivity::PaadalDownloadedFragment",
                "Selected menu item: " + item.getTitle() + " for paadal: " + paadal);
        // Any Throwable from either action is logged and swallowed, and true is still returned, so
        // the menu treats the click as handled.
        try {
            switch (item.getItemId()) {
                case R.id.menu_download_add_to_playlist:
                    PaadalPlaylist.getInstance().addPaadal(paadal);
                    break;
                case R.id.menu_download_remove: {
                    PaadalManager dlStore = PaadalActivity.
                            getPaadalManager(fragment.activity);
                    dlStore.deletePaadal(paadal);
                    PaadalPlaylist.getInstance().removePaadal(paadal);
                    // Before Ice Cream Sandwich the row is only hidden and needsRedraw is set, so
                    // the table is rebuilt the next time the tab is shown; later versions remove
                    // the row at once.
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        row.setVisibility(View.INVISIBLE);
                        fragment.needsRedraw = true;
                    } else {
                        table.removeView(row);
                    }
                    fragment.updateEmptyState(fragment.getView());
                    fragment.activity.onDownloadRemoved(paadal);
                    break;
                }
            }
        } catch (Throwable t) {
            AppLog.logError("PaadalActivity::PaadalDownloadedFragment",
                    "popup menu click err: " + t);
        }
        return true;
    }
}
