/*
 * Lets a tap on the artwork close the downloading page, but only before a download starts (phase
 * 0) or after it has failed (phase 14). Taps in any other phase are ignored.
 */
package unnamed;

import android.view.View;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

final class ArtworkClickListener implements View.OnClickListener
{
	final PaadalRemoteDownloadingFragment fragment;
	
	ArtworkClickListener(final PaadalRemoteDownloadingFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
		if ((fragment.downloadState == 0) || (fragment.downloadState == 14))
			PaadalActivity.getPagerAdapter(fragment.activity).popFragment();
	}
}
