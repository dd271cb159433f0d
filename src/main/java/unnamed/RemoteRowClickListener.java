/*
 * Handles a tap on a song row. It clears the selected state of all row titles through the
 * fragment, then sets this row's title as selected.
 */
package unnamed;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import in.bellavik.tamil.devotionalsongs.R;

final class RemoteRowClickListener implements View.OnClickListener
{
  final PaadalThoguppuRemoteFragment fragment;
  final TableLayout table;

  RemoteRowClickListener(PaadalThoguppuRemoteFragment fragment, TableLayout table)
  {
    this.fragment = fragment;
    this.table = table;
  }

  @Override
  public final void onClick(View v)
  {
    // clear selection for all prior remote rows
    fragment.clearSelection();

    // get the remote paadal obj
    final RemotePaadal selRemote = (RemotePaadal) v.getTag();
    // The tag is the RemotePaadal set in addRemoteRows, and table is used only to log the row's
    // index.
    AppLog.logDebug("PaadalActivity::PaadalThoguppuRemoteFragment", "Clicked remote row: " + table.indexOfChild(v)+ ", tag: " + selRemote.song.getPrefSngName());
    // select this row UI
    ((TextView) v.findViewById(R.id.txtViewPaadalTitle)).setSelected(true);
  }
}
