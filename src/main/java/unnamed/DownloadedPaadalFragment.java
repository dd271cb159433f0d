/*
 * Shows downloaded paadals as a table with one row per DownloadedPaadal, read from the paadal
 * manager's map grouped by PrefPaadalGod, and shows a placeholder when every group is empty.
 * onAttach captures the PaadalActivity and registers two flag-setting listeners with it,
 * onActivityCreated adds this fragment to the download tracker's completion listeners, and
 * onDestroy removes all three. onCreateView inflates the layout, or reuses the cached one once it
 * exists. redrawTable builds the table, first from a global-layout listener and later whenever a
 * download completes while the view exists. redrawTable does nothing until onStart has set
 * started. Before Ice Cream Sandwich, deleting a row only hides it and defers the redraw until the
 * tab is shown again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.PopupMenu;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;
import in.bellavik.tamil.devotionalsongs.PrefPaadalGod;
import in.bellavik.tamil.devotionalsongs.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class DownloadedPaadalFragment extends Fragment implements PaadalTab,
        RemotePaadalListener {

    /**
     * Becomes true in onStart; while it is false, clearSelection and redrawTable do nothing.
     */
    private volatile boolean started;
    PaadalActivity activity;
    /**
     * Set by the row menu when a pre-Ice-Cream-Sandwich deletion only hid a row;
     * setUserVisibleHint redraws while it is set.
     */
    volatile boolean needsRedraw;
    /**
     * Cached view that onCreateView reuses; RedrawOnLayoutListener assigns it only after a
     * successful first redraw, so until then every onCreateView inflates a new view.
     */
    View rootView;
    /**
     * Raised by DownloadedFragmentDownloadListener and DownloadedFragmentPlayerListener
     * respectively.
     */
    boolean downloadChanged;
    boolean playbackChanged;
    private PaadalDataListener downloadListener;
    private DataListener playerListener;

    public DownloadedPaadalFragment() {
        super();

        started = false;
        needsRedraw = false;
        rootView = null;
        downloadChanged = false;
        playbackChanged = false;

        // Built once per fragment, so onDestroy can remove the same instances that onAttach added.
        downloadListener = new DownloadedFragmentDownloadListener(this);
        playerListener = new DownloadedFragmentPlayerListener(this);
    }

    /**
     * Switches between the placeholder and the scroll view. A map with no groups, or with only
     * empty lists, counts as empty. Both views use INVISIBLE rather than GONE, so each keeps its
     * layout space.
     */
    void updateEmptyState(View rootView) {
        LinearLayout rootLayout = (LinearLayout) rootView.findViewById(R.id.llytRoot);
        LinearLayout placeHolder = (LinearLayout) rootView.findViewById(R.id.rlytEmptyDownloads);
        ImageView placeIcon = (ImageView) rootView.findViewById(R.id.imgEmptyDownload);
        ScrollView scroll = (ScrollView) rootView.findViewById(R.id.scrlDownloadedPaadals);

        HashMap<PrefPaadalGod, ArrayList<DownloadedPaadal>> paadals = PaadalActivity.getPaadalManager(activity).getDownloadedPaadals();
        boolean noPaadals = true;
        // Stops at the first non-empty list; for example, groups of sizes 0, 0 and 3 set noPaadals
        // to false on the third group.
        for (ArrayList<DownloadedPaadal> list : paadals.values()) {
            if (list.size() > 0) {
                noPaadals = false;
                break;
            }
        }

        if (noPaadals) {
            ImageLoader.getInstance().loadImage(activity, placeIcon, R.drawable.empty_clouds, 240, 580);
            rootLayout.setBackgroundColor(Color.WHITE);
            placeHolder.setVisibility(View.VISIBLE);
            scroll.setVisibility(View.INVISIBLE);
            AppLog.logDebug("PaadalActivity::PaadalDownloadedFragment", "PaadalDownloadedFragment: no downloaded paadals yet");
        } else {
            AppLog.logDebug("PaadalActivity::PaadalDownloadedFragment", "PaadalDownloadedFragment: downloaded paadals: ");
            rootLayout.setBackgroundColor(Color.parseColor("#efefef"));
            placeHolder.setVisibility(View.INVISIBLE);
            scroll.setVisibility(View.VISIBLE);
        }
    }

    /*
     * Deselect all selected rows
     */
    final void clearSelection() {
        // The table is looked up through the activity, so the method returns quietly when the
        // table is not in the current view hierarchy.
        if (started) {
            TableLayout table = (TableLayout) activity.findViewById(R.id.tblDownloadedPaadals);
            if (table != null) {
                for (int i = 0; i < table.getChildCount(); i++) {
                    View selected = table.getChildAt(i);
                    // Children without the row text view are skipped instead of failing the cast.
                    if (selected.findViewById(R.id.txtDownloadRow) != null) {
                        TextView tv = (TextView) selected.findViewById(R.id.txtDownloadRow);
                        tv.setSelected(false);
                    }
                }
            }
        }
    }

    /*
     * Draw downloaded paadals table
     */
    final boolean redrawTable() {
        // Returns true only when started is set and the table is VISIBLE after rows are added;
        // RedrawOnLayoutListener keeps calling on each layout pass until it gets true.
        boolean redrawDone;
        if (started) {
            AppLog.logDebug("PaadalActivity::PaadalDownloadedFragment", "PaadalDownloadedFragment: Redrawing Paadals downloaded table");

            HashMap<PrefPaadalGod, ArrayList<DownloadedPaadal>> paadalGodsMap =
                    PaadalActivity.getPaadalManager(activity).getDownloadedPaadals();

            TableLayout table = (TableLayout) activity.findViewById(R.id.tblDownloadedPaadals);
            PaadalActivity.unbindDrawables(table);

            // One click listener instance serves every row, since it needs only the fragment.
            View.OnClickListener rowClickListener = new RowClickListener(this);

            // Rows follow the map's iteration order group by group, and a HashMap gives no fixed
            // order of groups.
            for (ArrayList<DownloadedPaadal> paadals : paadalGodsMap.values()) {
                for (final DownloadedPaadal p : paadals) {
                    AppLog.logDebug("PaadalActivity::PaadalDownloadedFragment", "Adding row for downloaded paadal: " + p);

                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final LinearLayout downloadRow = (LinearLayout) inflater.inflate(
                            R.layout.downloaded_table_row, null);
                    // Each row is full width and 115 dp high, converted to pixels for the current
                    // screen.
                    TableLayout.LayoutParams params = new TableLayout.LayoutParams(
                            TableLayout.LayoutParams.MATCH_PARENT,
                            AppUtils.dpToPx(115));
                    table.addView(downloadRow, params);

                    ImageView img = (ImageView) downloadRow.findViewById(R.id.imgDownloadIcon);
                    String offlineThumbPath = p.getThumbPath(PaadalActivity.getPaadalDir(activity).
                            getAbsolutePath());
                    AppLog.logDebug("PaadalActivity::PaadalDownloadedFragment", "Downloaded paadal " +
                            p.song.getPrefSngName() + " offline thumb img: " + offlineThumbPath);
                    ImageLoader.getInstance().loadImage(activity, img, offlineThumbPath,
                            50, 75, true);

                    TextView paadalNameText = (TextView) downloadRow.findViewById(R.id.txtDownloadRow);
                    Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/tab_nila.ttf");
                    paadalNameText.setTypeface(font);
                    paadalNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
                    String sngName = TamilTextFixer.toLegacyGlyphs(p.song.getPrefSngName());
                    paadalNameText.setText(sngName);

                    downloadRow.setClickable(true);
                    downloadRow.setTag(p);
                    downloadRow.setOnClickListener(rowClickListener);

                    ImageButton btnPlay = (ImageButton) downloadRow.findViewById(R.id.btn_play_from_dl);
                    btnPlay.setOnClickListener(new PlayPaadalClickListener(this, p));

                    ImageButton btnMenu = (ImageButton) downloadRow.findViewById(R.id.btn_menu_dl);
                    // Each row gets its own PopupMenu anchored to its own menu button. The menu
                    // listener is given that row and the table so it can remove or hide the row in
                    // place.
                    final PopupMenu popup = new PopupMenu(activity, btnMenu);
                    popup.getMenuInflater().inflate(R.menu.download_row_menu, popup.getMenu());

                    popup.setOnMenuItemClickListener(new PaadalMenuItemListener(this, p, downloadRow, table));

                    btnMenu.setOnClickListener(new ShowMenuClickListener(this, popup));
                }
            }

            // A table that exists but is not yet visible reports false, so the layout listener
            // stays registered and tries again.
            if (table.getVisibility() == View.VISIBLE) {
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    /*
                     * Table has been redrawn; reset the pending redraw flag.
                     */
                    needsRedraw = false;
                }
                redrawDone = true;
            } else {
                redrawDone = false;
            }
        } else {
            AppLog.logDebug("PaadalActivity::PaadalDownloadedFragment", "PaadalDownloadedFragment: " +
                    "Skipping redrawing Paadals downloaded table");
            redrawDone = false;
        }
        return redrawDone;
    }

    @Override
    public final int getTabType() {
        return 1;
    }

    @Override
    public final void onRemotePaadal(RemotePaadal rp) {
        // With the view gone there is nothing to redraw; onCreateView draws the next view whole.
        if (getView() != null) {
            redrawTable();
            updateEmptyState(getView());
        }
        AppLog.logDebug("PaadalActivity::PaadalDownloadedFragment", "Paadal completion notification: " + rp);
    }

    @Override
    public final void cleanUp() {
        PaadalActivity.unbindDrawables(rootView);
        AppLog.logDebug("PaadalActivity::PaadalDownloadedFragment", "cleanup");
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The contains check keeps a single entry for this fragment even if onActivityCreated runs
        // more than once, so each completion redraws only once.
        DownloadStatusHandler statusHandler = PaadalActivity.getDownloadTracker(activity);
        if (!statusHandler.statusListeners.contains(this)) {
            statusHandler.statusListeners.add(this);
        }
        AppLog.logDebug("PaadalActivity::PaadalDownloadedFragment", "onActivityCreated");
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The cast is wrapped so that a host of the wrong type fails with a message naming
            // that activity.
            this.activity = (PaadalActivity) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " activity is not paadal activity");
        }

        // Both registrations are undone in onDestroy, not in onDetach.
        PaadalActivity.getDownloadListeners(this.activity).add(downloadListener);
        PaadalActivity.getPlayerListeners(this.activity).add(playerListener);
        AppLog.logDebug("PaadalActivity::PaadalDownloadedFragment", "onAttach");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View rootView;
        AppLog.logDebug("PaadalActivity::PaadalDownloadedFragment", "onCreateView, prevView: " + this.rootView);
        // A reused view is first detached from any old parent other than the new container,
        // because a view can have only one parent.
        if (this.rootView != null) {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null && parent != container) {
                parent.removeView(this.rootView);
            }
            // For a reused view only the empty state is refreshed; rows drawn earlier stay as they
            // are.
            updateEmptyState(this.rootView);
            rootView = this.rootView;
        } else {
            rootView = inflater.inflate(R.layout.fragment_downloaded, container, false);
            LinearLayout place = (LinearLayout) rootView.findViewById(R.id.rlytEmptyDownloads);
            LinearLayout root = (LinearLayout) rootView.findViewById(R.id.llytRoot);
            place.setOnClickListener(new SwitchToTabListener(this));
            // The first table draw waits for layout because redrawTable finds the table through
            // the activity and needs it visible.
            root.getViewTreeObserver().addOnGlobalLayoutListener(
                    new RedrawOnLayoutListener(this, root, rootView));
            updateEmptyState(rootView);
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Mirrors the registrations in onAttach and onActivityCreated, using the activity captured
        // in onAttach.
        PaadalActivity.getDownloadTracker(activity).statusListeners.remove(this);
        PaadalActivity.getDownloadListeners(activity).remove(downloadListener);
        PaadalActivity.getPlayerListeners(activity).remove(playerListener);

        AppLog.logDebug("PaadalActivity::PaadalDownloadedFragment", "onDestroy");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AppLog.logDebug("PaadalActivity::PaadalDownloadedFragment", "onDestroyView");
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppLog.logDebug("PaadalActivity::PaadalDownloadedFragment", "onStart");
        // From this point on, redrawTable and clearSelection do work; before it, the layout
        // listener's redraw attempts return false.
        started = true;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);

        if (isVisible) {
            activity.getSupportActionBar().setIcon(R.drawable.ic_playlist);
            activity.setActionTitle("Library");
        } else {
            clearSelection();
        }

        // Only pre-Ice-Cream-Sandwich deletions set needsRedraw, and showing the tab then gives
        // those versions a full redraw and an empty-state refresh.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (isVisible && needsRedraw) {
                redrawTable();
                updateEmptyState(getView());
            }
        }

        AppLog.logDebug("PaadalActivity::PaadalDownloadedFragment", "isVisible: " + isVisible);
    }
}
