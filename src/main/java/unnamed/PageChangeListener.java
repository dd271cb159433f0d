/*
 * Keeps the action bar's navigation selection in step with the pager: whenever a page is selected,
 * the item at the same position is selected.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

public final class PageChangeListener extends
		ViewPager.SimpleOnPageChangeListener {
	final PaadalActivity activity;
	final ActionBar actionBar;
	private boolean pageSettled = false;

	public PageChangeListener(PaadalActivity main, ActionBar paadalActionBar) {
		activity = main;
		actionBar = paadalActionBar;
	}

	@Override
	public final void onPageSelected(int position) {
		actionBar.setSelectedNavigationItem(position);
	}
}
