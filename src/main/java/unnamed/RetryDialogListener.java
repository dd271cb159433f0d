/*
 * Pressing OK on the not-connected dialog closes the downloading page by popping the current tab's
 * fragment stack.
 */
package unnamed;

import android.content.DialogInterface;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

final class RetryDialogListener implements DialogInterface.OnClickListener
{
	final ActionClickListener parent;

	RetryDialogListener(final ActionClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
			PaadalActivity.getPagerAdapter(parent.fragment.activity).popFragment();
	}
}
