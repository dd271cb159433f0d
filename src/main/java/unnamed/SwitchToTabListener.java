/*
 * A click on the empty-downloads placeholder scrolls the activity's view pager smoothly to page 2,
 * a fixed index that follows any reordering of the pages.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

final class SwitchToTabListener implements View.OnClickListener {
    final DownloadedPaadalFragment fragment;

    SwitchToTabListener(DownloadedPaadalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ViewPager pager = PaadalActivity.getViewPager(fragment.activity);
        pager.setCurrentItem(2, true);
    }
}
