/*
 * Declining a download over mobile data closes the downloading page instead of starting the
 * download.
 */
package unnamed;

import android.content.DialogInterface;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

final class DataCancelListener implements DialogInterface.OnClickListener
{
	final ActionClickListener parent;

	DataCancelListener(final ActionClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
			PaadalActivity.getPagerAdapter(parent.fragment.activity).popFragment();
	}
}
