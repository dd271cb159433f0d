/*
 * Shows the songs of one remote thoguppu, chosen by the arguments "thoguppu_id" and
 * "thoguppu_img", as a header image and one row per RemotePaadal with a download button, and marks
 * the rows already downloaded. onAttach registers RemoteSyncListener and RedrawSyncListener with
 * the activity, and cleanUp removes them. onCreateView either reuses cachedView for the same
 * thoguppu or inflates a fresh layout and attaches ThoguppuLayoutListener, which calls redraw
 * after layout passes until it succeeds and then caches the view. onResume and becoming visible
 * rerun updateDownloadStatus while needsRefresh is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;
import in.bellavik.tamil.devotionalsongs.PrefPaadalGod;
import in.bellavik.tamil.devotionalsongs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class PaadalThoguppuRemoteFragment extends Fragment implements PaadalTab
{
  @Override
  public final int getTabType()
  {
    return 2;
  }

  /**
   * Set in onAttach and read by every listener class; null before attachment.
   */
  PaadalActivity activity = null;
  /**
   * True from onStart until onDestroyView; while false, redraw refuses to draw and clearSelection
   * returns at once.
   */
  private volatile boolean visible = false;
  /**
   * Set by ThoguppuLayoutListener only after redraw succeeds, and released in cleanUp and
   * onDestroy.
   */
  View cachedView = null;
  /**
   * Stays -1 until redraw copies the id from the arguments, so no view is reused before a
   * successful draw.
   */
  private int thoguppuId = -1;
  /**
   * Header image path. redraw may replace an empty value with a random image of the first paadal,
   * and DownloadClickListener passes it on.
   */
  String thoguppuImg = "";
  /**
   * Set by RemoteSyncListener and cleared only when updateDownloadStatus returns true.
   */
  boolean needsRefresh = false;
  boolean needsRedraw = false;

  /**
   * Created once per fragment, so that cleanUp can remove the same instances that onAttach added.
   */
  private PaadalDataListener remoteListener = new RemoteSyncListener(this);
  private DataListener syncListener = new RedrawSyncListener(this);

  public PaadalThoguppuRemoteFragment() {}

  @Override
  public final void cleanUp()
  {
    // The listeners are removed only if the fragment was attached and the activity still returns
    // its remote listener list.
    if (activity != null)
    {
      if( PaadalActivity.getRemoteListeners(activity) != null )
      {
        PaadalActivity.getRemoteListeners(activity).remove(remoteListener);
        PaadalActivity.getDataListeners(activity).remove(syncListener);
      }
    }

    PaadalActivity.unbindDrawables(cachedView);
    cachedView = null;

    AppLog.logDebug("PaadalActivity::PaadalThoguppuRemoteFragment", "cleanup");
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState)
  {
    // called after onCreateView and before onStart
    super.onActivityCreated(savedInstanceState);

    AppLog.logDebug("PaadalActivity::PaadalThoguppuRemoteFragment", "PaadalThoguppuRemoteFragment onActivityCreated");
  }

  @Override
  public final void onAttach(Activity activityGeneric)
  {
    super.onAttach(activityGeneric);
    try
    {
      // The host must be a PaadalActivity; any other activity fails here with a message that names
      // it.
      this.activity = (PaadalActivity) activityGeneric;
    }
    catch (ClassCastException cce)
    {
      throw new ClassCastException(activityGeneric.toString() + " activity is not paadal activity");
    }

    PaadalActivity.getRemoteListeners(activity).add(remoteListener);
    PaadalActivity.getDataListeners(activity).add(syncListener);

    AppLog.logDebug("PaadalActivity::PaadalThoguppuRemoteFragment", "PaadalThoguppuRemoteFragment onAttach");
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // reuse the previous view if it shows the same thoguppu, else inflate a new one
    View v;
    boolean reusePrevView = false;

    int currentThoguppuID = -1;
    // Arguments must be set before the view is created. Without an id, currentThoguppuID stays -1,
    // which never allows reuse.
    if( getArguments().containsKey("thoguppu_id") )
    {
      currentThoguppuID = getArguments().getInt("thoguppu_id");
    }

    AppLog.logDebug("PaadalActivity::PaadalThoguppuRemoteFragment", "PaadalThoguppuRemoteFragment onCreateView " +
            "fragPrevView: " + cachedView + ", fragPrevThoguppuID: " + thoguppuId + ", currentThoguppuID: " +
            currentThoguppuID);

    // Example: a view drawn for thoguppu 7 is reused when the arguments say 7 again; 9, or a view
    // never drawn (thoguppuId -1), leads to a fresh inflate.
    if( cachedView != null && thoguppuId != -1 && thoguppuId == currentThoguppuID )
    {
      reusePrevView = true;
    }

    if( reusePrevView )
    {
      v = cachedView;
      ViewParent vp = v.getParent();
      // A view may have only one parent, so the reused view is detached from its old container, if
      // it still has one, before it is returned.
      if( vp != null && vp != container )
      {
        ( (ViewGroup) vp ).removeView(v);
      }
    }
    else
    {
      v = inflater.inflate(R.layout.fragment_remote_paadals_thoguppu, container, false);

      final LinearLayout layout = (LinearLayout) v.findViewById(R.id.addPaadalsRemoteLayout);

      // the rows are drawn once the layout has been measured
      ViewTreeObserver vto = layout.getViewTreeObserver();
      // The listener keeps firing on later layout passes until redraw returns true, so a draw that
      // fails is tried again.
      vto.addOnGlobalLayoutListener(new ThoguppuLayoutListener(this, layout, v));
    }

    return v;
  }

  @Override
  public final void onDestroy()
  {
    super.onDestroy();

    PaadalActivity.unbindDrawables(cachedView);
    cachedView = null;

    AppLog.logDebug("PaadalActivity::PaadalThoguppuRemoteFragment", "onDestroy");
  }

  @Override
  public final void onDestroyView()
  {
    super.onDestroyView();
    // Later redraw and clearSelection calls do nothing until onStart runs again.
    visible = false;

    AppLog.logDebug("PaadalActivity::PaadalThoguppuRemoteFragment", "onDestroyView");
  }

  @Override
  public final void onResume()
  {
    super.onResume();

    // A failed update leaves needsRefresh set, so the next resume or visibility change tries
    // again.
    if(needsRefresh)
    {
      if( updateDownloadStatus() )
      {
        needsRefresh = false;
      }
    }

    AppLog.logDebug("PaadalActivity::PaadalThoguppuRemoteFragment", "PaadalThoguppuRemoteFragment onResume");
  }

  @Override
  public final void onStart()
  {
    super.onStart();
    visible = true;

    AppLog.logDebug("PaadalActivity::PaadalThoguppuRemoteFragment", "PaadalThoguppuRemoteFragment onStart");
  }

  @Override
  public final void setUserVisibleHint(boolean isVisible)
  {
    super.setUserVisibleHint(isVisible);

    if (isVisible)
    {
      activity.getSupportActionBar().setIcon(R.drawable.actionbar_back_white);
      activity.trackScreen("Download_ThoguppuSingle");

      if(needsRefresh)
      {
        if (updateDownloadStatus())
        {
          needsRefresh = false;
        }
      }
    }
    else
    {
      clearSelection();
    }

    AppLog.logDebug("PaadalActivity::PaadalThoguppuRemoteFragment", "PaadalThoguppuRemoteFragment isVisible: " + isVisible);
  }

  /**
   * Synchronized on the fragment, so calls run one at a time. Returns false, which leaves the
   * layout listener registered, when the fragment is hidden, an argument is missing, no remote
   * paadals are loaded or the id is not among them.
   */
  final synchronized boolean redraw()
  {
    if( !visible )
    {
      AppLog.logError("PaadalActivity::PaadalThoguppuRemoteFragment", "Skipping redrawing Paadals remote table");
      return false;
    }

    AppLog.logInfo("PaadalActivity::PaadalThoguppuRemoteFragment", "Redrawing Paadals remote table");

    // Both keys are required, even though thoguppu_img may hold an empty string.
    if( !getArguments().containsKey("thoguppu_id") || !getArguments().containsKey("thoguppu_img") )
    {
      AppLog.logError("PaadalActivity::PaadalThoguppuRemoteFragment", "missing bundle thoguppu id. going back to home.");
      return false;
    }

    thoguppuId = getArguments().getInt("thoguppu_id");
    thoguppuImg = getArguments().getString("thoguppu_img");
    HashMap<PrefPaadalGod, ArrayList<RemotePaadal>> remotePaadals =
        PaadalActivity.getPaadalManager(activity).getRemotePaadals();

    if( remotePaadals.size() <= 0 )
    {
      AppLog.logError("PaadalActivity::PaadalThoguppuRemoteFragment", "remote paadals size " + remotePaadals.size());
      return false;
    }

    PrefPaadalGod thoguppuToSel = null;
    // Keys are matched by getPrefGId; if several share the id, the last one iterated wins.
    for( PrefPaadalGod thoguppuItem : remotePaadals.keySet() )
    {
      if( thoguppuItem.getPrefGId() == thoguppuId )
      {
        thoguppuToSel = thoguppuItem;
      }
    }

    if( thoguppuToSel == null )
    {
      AppLog.logError("PaadalActivity::PaadalThoguppuRemoteFragment",
              "PaadalThoguppuRemoteFragment: thoguppu " + thoguppuId + " not available!");
      return false;
    }

    ArrayList<RemotePaadal> selThoguppuPaadals = remotePaadals.get(thoguppuToSel);

    // A present key with a null list is treated like a missing thoguppu.
    if( selThoguppuPaadals == null )
    {
      AppLog.logError("PaadalActivity::PaadalThoguppuRemoteFragment",
              "PaadalThoguppuRemoteFragment: thoguppu " + thoguppuId + " not available!");
      return false;
    }

    // The table is found through the activity's views, not through the fragment's view.
    TableLayout tl = (TableLayout) activity.findViewById(R.id.remotePaadalsTableLayout);

    // One listener of each kind is shared by all the rows of this draw.
    DownloadClickListener downloadListener = new DownloadClickListener(this, tl);
    RemoteRowClickListener rowListener = new RemoteRowClickListener(this, tl);

    LinearLayout row = (LinearLayout) ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
        R.layout.header_remote_paadals, null);

    // layout params make the header an appropriate size
    TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
        (int) (0.4 * PaadalActivity.getScreenWidth(activity)));
    // The header is 0.4 of the screen width tall, for example 432 px on a screen 1080 px wide.
    tl.addView(row, layoutParams);
    ImageView imgHeader = (ImageView) row.findViewById(R.id.imgHeader);
    imgHeader.setOnClickListener(new HeaderClickListener(this));
    if( thoguppuImg.isEmpty() )
    {
      // fall back to the image of the first paadal
      if( selThoguppuPaadals.size() > 0 )
      {
        RemotePaadal selRemote = selThoguppuPaadals.get(0);
        thoguppuImg = selRemote.getRandomImage(PaadalActivity.getPaadalDir(activity).getAbsolutePath());
      }
    }
    // An image is loaded only when a path is known; otherwise the header keeps what its layout
    // defines.
    if( !thoguppuImg.isEmpty() )
    {
      ImageLoader.getInstance().loadImage(activity, imgHeader, thoguppuImg, 250, 250, true);
    }

    // The header row gets no tag, so updateDownloadStatus skips it.
    addRemoteRows(selThoguppuPaadals, tl, downloadListener, rowListener);

    if( tl.getVisibility() != View.VISIBLE )
    {
      AppLog.logError("PaadalActivity::PaadalThoguppuRemoteFragment", "PaadalThoguppuRemoteFragment: tbl not visible yet!");
    }
    // mark the downloaded Paadals to show it in UI
    updateDownloadStatus();

    AppLog.logError("PaadalActivity::PaadalThoguppuRemoteFragment", "PaadalThoguppuRemoteFragment: createView done!");
    return true;
  }

  /**
   * Flattens every downloaded list of the paadal manager into one set, so duplicates under
   * different PrefPaadalGod keys collapse by equals and hashCode.
   */
  private HashSet<DownloadedPaadal> getLocalPaadals()
  {
    HashMap<PrefPaadalGod, ArrayList<DownloadedPaadal>> ppLocalMap =
        PaadalActivity.getPaadalManager(activity).getDownloadedPaadals();

    HashSet<DownloadedPaadal> paadalSet = new HashSet<>();
    for(ArrayList<DownloadedPaadal> l: ppLocalMap.values() )
    {
      for( DownloadedPaadal dp: l )
      {
        paadalSet.add(dp);
      }
    }
    return paadalSet;
  }

  /**
   * First, every remote paadal that equals a paadal the activity reports as downloaded is told to
   * reloadFiles, and the activity then refreshes its paadals. Only after that are the row icons
   * set. Returns true only when the table exists and every tagged row has a download button.
   */
  private boolean updateDownloadStatus()
  {
    for(DownloadedPaadal downPaadal: activity.getDownloadedPaadals())
    {
      // check all remote Paadals for this downloaded Paadal
      HashMap<PrefPaadalGod, ArrayList<RemotePaadal>> ppRemoteMap =
          PaadalActivity.getPaadalManager(activity).getRemotePaadals();

      // combine all the remote Paadals into a single set
      HashSet<RemotePaadal> paadalRemoteSet = new HashSet<RemotePaadal>();
      for(ArrayList<RemotePaadal> r: ppRemoteMap.values() )
      {
        for( RemotePaadal rp: r )
        {
          paadalRemoteSet.add(rp);
        }
      }

      for(RemotePaadal remoteP: paadalRemoteSet)
      {
        // DownloadedPaadal.equals is given a RemotePaadal here, so a match depends on how that
        // method treats the other type.
        if(downPaadal.equals(remoteP))
        {
          remoteP.reloadFiles();
        }
      }
    }

    activity.refreshPaadals();

    TableLayout tl = (TableLayout) activity.findViewById(R.id.remotePaadalsTableLayout);

    // With no table in the activity, nothing is marked and false is returned, so callers keep
    // needsRefresh set.
    if(tl == null)
    {
      AppLog.logDebug("PaadalActivity::PaadalThoguppuRemoteFragment", "PaadalThoguppuRemoteFragment skipping updatePaadalDownloadStatus()" +
          " as no remotePaadalsTableLayout");
    }
    else
    {
      AppLog.logDebug("PaadalActivity::PaadalThoguppuRemoteFragment", "PaadalThoguppuRemoteFragment updatePaadalDownloadStatus()");

      // create a set of all the local Paadals
      HashSet<DownloadedPaadal> paadalSet = getLocalPaadals();

      // go thru each row in this thoguppu and show whether its paadal is already downloaded
      for (int ij = 0; ij < tl.getChildCount(); ij++)
      {
        View tr = tl.getChildAt(ij);
        // Only rows tagged with a RemotePaadal are updated; the header and any other untagged
        // child are skipped.
        RemotePaadal remotePaadal = (RemotePaadal) tr.getTag();

        if (remotePaadal != null)
        {
          ImageButton downloadButton = (ImageButton) tr.findViewById(R.id.btnDownload);
          if (downloadButton == null)
          {
            // A tagged row without a download button ends the pass early, leaving the rows after
            // it unmarked.
            return false;
          }

          // contains uses the RemotePaadal's hashCode and equals against the DownloadedPaadal
          // members, and a match turns the button green.
          if (paadalSet.contains(remotePaadal))
          {
            downloadButton.setImageResource(R.drawable.download_green_48);
          }
          else
          {
            downloadButton.setImageResource(R.drawable.download_48);
          }
        }
      }
      return true;
    }

    return false;
  }

  /**
   * Called before a row is selected and when the fragment is hidden; it does nothing while hidden
   * or before the table exists.
   */
  final void clearSelection()
  {
    if( !visible )
    {
      return;
    }

    TableLayout tl = (TableLayout) activity.findViewById(R.id.remotePaadalsTableLayout);
    if (tl == null)
    {
      return;
    }

    for (int ij = 0; ij < tl.getChildCount(); ij++)
    {
      View tr = tl.getChildAt(ij);

      // Children without a title view are skipped.
      if(tr.findViewById(R.id.txtViewPaadalTitle) != null)
      {
        ((TextView) tr.findViewById(R.id.txtViewPaadalTitle)).setSelected(false);
      }
    }
  }

  /**
   * Inflates one 80 dp row per remote paadal, in list order, and appends it to the table. The
   * paadal becomes the tag of both the row and its download button, so each click listener can
   * read it back.
   */
  private void addRemoteRows(ArrayList<RemotePaadal> remotePaadals, TableLayout tl,
                             View.OnClickListener downloadListener, View.OnClickListener rowListener)
  {
    for (RemotePaadal p : remotePaadals)
    {
      // create a new row
      AppLog.logInfo("PaadalActivity::PaadalThoguppuRemoteFragment", "Adding row for remote paadal: " + p.song.getPrefSngName());

      LinearLayout row = null;
      try
      {
        row = (LinearLayout) ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
            R.layout.remote_paadal_row, null);

        TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
            AppUtils.dpToPx(80.0F));
        tl.addView(row, layoutParams);

        ImageButton b = (ImageButton) row.findViewById(R.id.btnDownload);
        b.setTag(p);
        b.setOnClickListener(downloadListener);

        ImageView imgPaadalImage = (ImageView) row.findViewById(R.id.imgPaadal);
        String imgPaadalImageStr = p.getThumbPath(PaadalActivity.getPaadalDir(activity).getAbsolutePath());

        AppLog.logInfo("PaadalActivity::PaadalThoguppuRemoteFragment", "Remote paadal row redrawn:" + p.song.getPrefSngName());
        AppLog.logDebug("PaadalActivity::PaadalThoguppuRemoteFragment", "Remote paadal " + p.song.getPrefSngName() + " " +
                "img url: " + imgPaadalImageStr);

        ImageLoader.getInstance().loadImage(activity, imgPaadalImage, imgPaadalImageStr, 50, 75, true);

        TextView txtViewPaadalTitle = (TextView) row.findViewById(R.id.txtViewPaadalTitle);
        // The font is loaded from assets again for every row.
        Typeface titleFont = Typeface.createFromAsset(
            activity.getAssets(), "fonts/tab_nila.ttf");
        txtViewPaadalTitle.setTypeface(titleFont);
        txtViewPaadalTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        // The name is passed through toLegacyGlyphs before it is shown.
        txtViewPaadalTitle.setText(TamilTextFixer.toLegacyGlyphs(p.song.getPrefSngName()));

        ImageView imgPaadalNew = (ImageView) row.findViewById(R.id.imgPaadalNew);
        // Rows for paadals not flagged as new keep whatever image the layout defines.
        if(p.song.getPrefSngNew())
        {
          AppLog.logDebug("PaadalActivity::PaadalThoguppuRemoteFragment", "Remote paadal " + p.song.getPrefSngName() + " is NEW!");
          imgPaadalNew.setImageResource(R.drawable.new_alert);
        }
        row.setClickable(true);
        row.setTag(p);
        row.setOnClickListener(rowListener);
      }
      finally
      {
        row = null;
      }
    }
  } // addRemoteRows
}
