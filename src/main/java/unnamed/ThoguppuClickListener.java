/*
 * Click handler for a card. It builds a PaadalThoguppuRemoteFragment whose arguments carry the
 * god's id and the picture path the card showed, then pushes that fragment onto the pager adapter.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

final class ThoguppuClickListener implements View.OnClickListener {
	final AllThoguppusRemoteFragment fragment;
	final SongPicResolver paadalItem;
	final String picPath;

	ThoguppuClickListener(AllThoguppusRemoteFragment main, SongPicResolver paadalItem,
			String picPath) {
		fragment = main;
		this.paadalItem = paadalItem;
		this.picPath = picPath;
	}

	public final void onClick(View paadalView) {
		PaadalThoguppuRemoteFragment newFragment = new PaadalThoguppuRemoteFragment();
		Bundle args = new Bundle();
		args.putInt("thoguppu_id", paadalItem.getGod().getPrefGId());
		args.putString("thoguppu_img", picPath);
		newFragment.setArguments(args);

		ViewPager vPager = PaadalActivity.getViewPager(fragment.paadalActivity);
		// Pushing at the current item ties the new fragment to the page the user is on, not to a
		// fixed position.
		int currentSelection = vPager.getCurrentItem();
		PaadalTabsPagerAdapter paadalTabsAdapter = PaadalActivity
				.getPagerAdapter(fragment.paadalActivity);

		paadalTabsAdapter.pushFragment(currentSelection, newFragment);
	}
}
