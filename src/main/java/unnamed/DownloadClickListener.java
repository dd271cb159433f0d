/*
 * Starts a download from a row's button. It records the tapped RemotePaadal as the activity's
 * downloading paadal. It then pushes a PaadalRemoteDownloadingFragment, given the fragment's
 * thoguppu image under "dwnlding_img", onto the pager page currently shown.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TableLayout;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

final class DownloadClickListener implements View.OnClickListener
{
  final PaadalThoguppuRemoteFragment fragment;
  final TableLayout table;

  DownloadClickListener(PaadalThoguppuRemoteFragment fragment, TableLayout table)
  {
    this.fragment = fragment;
    this.table = table;
  }

  @Override
  public final void onClick(View view)
  {
    // get the remote paadal obj
    final RemotePaadal selRemote = (RemotePaadal) view.getTag();
    fragment.activity.setDownloadingPaadal(selRemote);

    PaadalRemoteDownloadingFragment f = new PaadalRemoteDownloadingFragment();
    Bundle args = new Bundle();
    args.putString("dwnlding_img", fragment.thoguppuImg);
    f.setArguments(args);

    // The new fragment goes onto whichever pager page is current at the time of the click.
    final int viewPagerIndex = PaadalActivity.getViewPager(fragment.activity).getCurrentItem();
    PaadalActivity.getPagerAdapter(fragment.activity).pushFragment(viewPagerIndex, f);

    AppLog.logDebug("PaadalActivity::PaadalThoguppuRemoteFragment", "Click event in row: " + table.indexOfChild(view) +
        ", tag: " + view.getTag() +
        ", started PaadalRemoteDownloadingFragment: " + f);
  }
}
