package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

import java.util.ArrayList;

import junit.framework.Assert;

/**
 * Three fixed tabs, each with a stack of fragments pushed over its default page.
 */
public final class PaadalTabsPagerAdapter extends FragmentPagerAdapter {

	final private FragmentManager fragmentManager;
	final private ViewPager viewPager;
	final PaadalActivity activity;
	private Fragment[] fragments;	// the default page Fragment instances, useful for restoring.
	// { now playing, downloaded paadals, all thoguppus }
	private Fragment[] activeFragments;	// the current page Fragment instances
	/**
	 * Per-tab stack of covered fragments; the last entry is the one restored by popFragment.
	 */
	private ArrayList<Fragment>[] tabStacks;
	
	private static boolean isValidTab(final int tabPosition)
	{
		boolean allowed = true;
		
		// Only positions 0, 1 and 2 exist.
		if ((tabPosition < 0) || (tabPosition >= 3))
		{
			AppLog.logError("PaadalActivity::", "No tab for position: " + tabPosition);
			allowed = false;
		}
		return allowed;
	}

	public PaadalTabsPagerAdapter(final PaadalActivity act, final ViewPager vp, final FragmentManager fm) {
		super(fm);
		
		activity = act;
		viewPager = vp;
		fragmentManager = fm;
		AppLog.logDebug("PaadalActivity::", "PaadalTabsPagerAdapter Ctor : Start");
		
		fragments = new Fragment[3];
		fragments[0] = new PaadalPlayerFragment();
		fragments[1] = new DownloadedPaadalFragment();
		fragments[2] = new AllThoguppusRemoteFragment();
		
		activeFragments = new Fragment[3];
		for (int pos = 0; pos < 3; pos++)
			activeFragments[pos] = fragments[pos];
		
		tabStacks = new ArrayList[3];
		for (int pos = 0; pos < 3; pos++)
			tabStacks[pos] = new ArrayList<Fragment>();
		AppLog.logDebug("PaadalActivity::", "PaadalTabsPagerAdapter Ctor : End");
	}
	
	/******** 
	* Description:   swap the current page fragment in a tab with another fragment,
	*              AND (re)start the new fragment. */
	private Fragment swapFragment(final int tabPosition, final Fragment withFrag, final boolean isPoppingOntoTab)
	{
		if (!isValidTab(tabPosition))
			return null;
		
		final Fragment oldFrag = activeFragments[tabPosition];
		if (oldFrag == null)
		{
			AppLog.logError("PaadalActivity::", "No active fragment at tab pos: " + tabPosition);
			return null;
		}
		
		this.startUpdate(this.viewPager);	// call before any # of ft op.
		final FragmentTransaction ft = fragmentManager.beginTransaction();
		// A pushed-over fragment is only detached, so that popFragment can attach it again; the
		// covering one is removed when it is popped.
		if (isPoppingOntoTab)
			ft.remove(oldFrag);
		else	// if push, only detach the old fragment.
			ft.detach(oldFrag);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).attach(withFrag).commitAllowingStateLoss();
		// Must be updated before notifyDataSetChanged, which asks getItemPosition about the old
		// fragment.
		activeFragments[tabPosition] = withFrag;

		this.finishUpdate(this.viewPager);	// call after performing fragment transactions via an instance of FragmentTransaction.
		this.notifyDataSetChanged();
			
		return oldFrag;
	}
	
	/******
	* Description:   push a new fragment into the fragment stack. */
	public void pushFragment(final int tabPosition, final Fragment fragment) {
		
		if (!isValidTab(tabPosition))
			return;

		final Fragment oldTopFrag = activeFragments[tabPosition];
		tabStacks[tabPosition].add(oldTopFrag);
		swapFragment(tabPosition, fragment, false);
	}
	
	/******
	* Returns: true if the current tab had a stacked fragment, which is then put back onto the tab;
	*          false otherwise. */
	public boolean popFragment() {
		
		// Pops from the tab currently shown, not from the tab the caller belongs to.
		final int currentTabPosition = viewPager.getCurrentItem();
		AppLog.logDebug("PaadalActivity::", "Frag back pos: " + currentTabPosition);

		if (!isValidTab(currentTabPosition))
			return false;

		if (tabStacks[currentTabPosition].size() > 0) {
			
			final Fragment olderFrag = tabStacks[currentTabPosition].get(tabStacks[currentTabPosition].size() - 1);
			final Fragment oldChildFrag = swapFragment(currentTabPosition, olderFrag, true);
			tabStacks[currentTabPosition].remove(olderFrag);
			
			// Removes the popped fragment once more, after the pager has detached it too.
			this.fragmentManager.beginTransaction().remove(oldChildFrag).commitAllowingStateLoss();
			
			if (oldChildFrag instanceof PaadalTab)
				((PaadalTab)oldChildFrag).cleanUp();
			
			return true;
		}
		
		return false;
	}

	@Override
	public int getCount()
	{
		return 3;
	}

	@Override
	public Fragment getItem(final int position) {
		
		AppLog.logDebug("PaadalActivity::", "PaadalTabsPagerAdapter - getTab: " + position);
		
		if (!isValidTab(position))
		{
			AppLog.logError("PaadalActivity::", "Denying request for unknown fragment index: " + position);
			return null;
		}
		
		return activeFragments[position];
	}
	
	/*************
	* Description:   the id is offset by the pager's id and by the tab type of the active fragment,
	*              so that a swapped fragment gets a new id after notifyDataSetChanged(). */
	@Override
	public long getItemId(final int position) {
		
		if (!isValidTab(position))
			return super.getItemId(position);
		
		// E.g. pager id 0x7f0a0005 gives offset (id + 1) % 100; a tab type 3 page at position 2
		// then gets 2 + offset + 3000.
		long offSet = (viewPager.getId() + 1) % 100;
		final long oldId = super.getItemId(position);
		long newId = oldId + offSet;
		final Fragment af = activeFragments[position];
		if (af instanceof PaadalTab)
			newId += 1000 * ((PaadalTab) af).getTabType();
		else
			Assert.assertTrue("Fragment ! instanceof FragLevel - " + activeFragments[position], false);
		AppLog.logDebug("PaadalActivity::", "PaadalTabsPagerAdapter getItemID pos: " + position + ", id: " + newId);
		
		return newId;
	}
	
	/************
	* Description:  fragments that are no longer active in any tab get POSITION_NONE,
	*              so the pager recreates their pages.
	*/
	@Override
	public int getItemPosition(final Object object) {
		
		boolean found = false;
		int position = PagerAdapter.POSITION_UNCHANGED;
		for (int pos = 0; pos < 3; pos++)
		{
			// Identity comparison; a fragment not active in any tab returns POSITION_NONE and is
			// dropped by the pager.
			if (activeFragments[pos] == object)
			{
				found = true;
				break;
			}
		}
		
		if (!found)
			position = PagerAdapter.POSITION_NONE;
		
		AppLog.logDebug("PaadalActivity::", "PaadalTabsPagerAdapter getItemPos: " + object + ", found: " + found + ", pos: " + position);
		return position;
	}
	
	@Override
	public CharSequence getPageTitle(final int position) {
		switch (position) {
		case 0:
			return "Play";
		case 1:
			return "Library";
		case 2:
			return "Download";
		}
		// Only reached for positions outside 0 to 2.
		return "Page " + (position + 1);
	}

}
