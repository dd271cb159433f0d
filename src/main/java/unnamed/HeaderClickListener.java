/*
 * Tapping the header image pops the top fragment from the activity's pager adapter.
 */
package unnamed;

import android.view.View;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

final class HeaderClickListener implements View.OnClickListener
{
  final PaadalThoguppuRemoteFragment fragment;

  HeaderClickListener(PaadalThoguppuRemoteFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    PaadalActivity.getPagerAdapter(fragment.activity).popFragment();
  }
}
