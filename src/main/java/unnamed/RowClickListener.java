/*
 * Marks a clicked row as selected after deselecting every row, so at most one row's name text is
 * selected at a time.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import in.bellavik.tamil.devotionalsongs.R;

final class RowClickListener implements View.OnClickListener {
    final DownloadedPaadalFragment fragment;

    RowClickListener(DownloadedPaadalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.clearSelection();
        TextView tv = (TextView) v
                .findViewById(R.id.txtDownloadRow);
        tv.setSelected(true);
    }
}
