/*
 * Handles the separate cancel button by showing a short toast and popping the page, without
 * touching any task. ActionClickListener removes this button from its layout once a download
 * starts.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

final class CancelClickListener implements View.OnClickListener
{
	final PaadalRemoteDownloadingFragment fragment;
	
	CancelClickListener(final PaadalRemoteDownloadingFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
		Toast.makeText(fragment.activity.getApplicationContext(), "Song download cancelled!", Toast.LENGTH_SHORT).show();
		PaadalActivity.getPagerAdapter(fragment.activity).popFragment();
	}
}
