/*
 * Shows the download of one remote song on a pushed tab page. onAttach takes the activity and the
 * song, onCreateView inflates rootView, and onActivityCreated finds the views and wires the click
 * listeners. The download tracker then calls onTaskUpdated, and downloadState and previousState
 * hold the latest two phases so icons change once per phase switch. The fragment unregisters from
 * the tracker when the task completes, fails or is destroyed.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;
import in.bellavik.tamil.devotionalsongs.R;

public final class PaadalRemoteDownloadingFragment extends Fragment implements PaadalTab, DownloadTaskListener
{
	/**
	 * PaadalTabsPagerAdapter.getItemId adds 1000 times this value, here 3000, to the pager item id
	 * of a tab that shows this page.
	 */
	@Override
	final public int getTabType()
	{
		return 3;
	}
	
	PaadalActivity activity;
	RemotePaadal paadal;
	private View rootView;
	
	private ImageView artView;
	private TextView titleView;
	private TextView progressText;
	ImageButton cancelButton;
	ProgressBar progressBar;
	TextView statusText;
	/**
	 * Read by the click listeners to choose their action. It is 0 until the first update arrives.
	 */
	volatile int downloadState = 0;
	/**
	 * Holds the phase before the latest update. It is set to -1 at setup so the first update
	 * always counts as a change.
	 */
	private volatile int previousState;
	ImageButton actionButton;
	/**
	 * Set from PaadalActivity.startDownload, and 0 before any start. It is used to cancel the task
	 * and to unregister the fragment.
	 */
	int downloadTaskId;

	@Override
	public void onTaskUpdated(final DownloadTaskStatus task)
	{
		// The old phase must be saved before it is overwritten, because the failure text and the
		// second switch compare the two.
		this.previousState = downloadState;
		this.downloadState = task.phase;
		if (!actionButton.isEnabled())
			actionButton.setEnabled(true);
		
		switch (downloadState) {
		case 11:
			statusText.setText("downloading");
			// Only phase 13 shows completion, so 100 during a download is shown as 99%. For
			// example, 100 gives "99%" and 42 gives "42%".
			int progress2Show = task.progress != 100 ? task.progress : 99;
			progressText.setText("" + progress2Show + "%");
			
			break;
	
		case 12:
			statusText.setText("extracting");
			// Any value above 99 is capped, so 120 shows as "99%".
			progress2Show = task.progress <= 99 ? task.progress : 99;
			progressText.setText("" + progress2Show + "%");
			
			break;
	
		case 13:
			progressText.setText("100%");
			if (isDetached())
				AppLog.logDebug("PaadalActivity::PaadalRemoteDownloadingFragment", "Downloading frag is detached.");
			// Unregistering stops further updates for a finished task. The isDetached check above
			// only logs.
			PaadalActivity.getDownloadTracker(activity).removeTaskListener(Integer.valueOf(this.downloadTaskId), this);
			progressBar.setIndeterminate(false);
			progressBar.setVisibility(View.INVISIBLE);
			PaadalActivity.finishedDownload(activity);
			activity.trackEvent("Download:Pass", paadal.getKey());
			statusText.setText("download completed!");
			
			break;
	
		case 14:
			Typeface faceTamil = Typeface.createFromAsset(activity.getAssets(), "fonts/tab_nila.ttf");
			progressText.setTypeface(faceTamil);
			// The error symbol is converted with TamilTextFixer.toLegacyGlyphs so it can be drawn
			// in the bundled font.
			progressText.setText(TamilTextFixer.toLegacyGlyphs(activity.getResources().getString(R.string.error_symbol)));
			progressText.setTextSize(24);
			// Only a failure straight out of phase 10 or 11 is reported as a download failure; any
			// other earlier phase counts as extraction.
			if (previousState == 10 || previousState == 11)
				statusText.setText("download failed!");
			else
				statusText.setText("extraction failed!");
			PaadalActivity.getDownloadTracker(activity).removeTaskListener(Integer.valueOf(this.downloadTaskId), this);
			progressBar.setIndeterminate(false);
			progressBar.setVisibility(View.INVISIBLE);
			activity.trackEvent("Download:Fail", paadal.getKey());
			break;
			
		default:
			// Phases 0 and 10 land here and are only logged, yet both state fields have already
			// changed above.
			AppLog.logError("PaadalActivity::PaadalRemoteDownloadingFragment", "Unknown download progress state: " + task.phase);
		}
		
		// Icons and colours change only on a phase switch, so repeated updates within one phase
		// leave them as they are.
		if (downloadState != previousState)
			switch (downloadState) {
			case 0:
				actionButton.setImageResource(R.drawable.download_action);
				break;
	
			case 11:
				actionButton.setImageResource(R.drawable.cancel_btn);
				progressText.setTextColor(Color.parseColor("#5a5a5a"));
				break;
	
			case 12:
				actionButton.setImageResource(R.drawable.cancel_btn);
				progressText.setTextColor(Color.GREEN);
				break;
	
			case 14:
				actionButton.setImageResource(R.drawable.cancel_btn);
				break;
	
			case 13:
				actionButton.setImageResource(R.drawable.music_dwnlded);
				final PaadalActivity act = activity;
				Toast.makeText(act.getApplicationContext(), "Song downloaded successfully!", Toast.LENGTH_SHORT).show();
				// popFragment acts on the pager's current tab, so the pager is first moved to tab
				// 2 so that the pop uses that tab's stack.
				if (PaadalActivity.getViewPager(act).getCurrentItem() != 2)
					PaadalActivity.getViewPager(act).setCurrentItem(2, true);
				PaadalActivity.getPagerAdapter(act).popFragment();
				// short pause before switching to the library tab (1), with the screen left free to
				// draw it
				PaadalActivity.getViewPager(act).postDelayed(new Runnable() {
					@Override
					public void run() {
						PaadalActivity.getViewPager(act).setCurrentItem(1, true);
					}
				}, 250);
				break;
			
			default:
				break;
			}
	}
	
	static int pollCount = 0;
	
	/**
	 * Called by PaadalTabsPagerAdapter.popFragment after this page is removed, and releases the
	 * drawables under rootView.
	 */
	@Override
	final public void cleanUp()
	{
		PaadalActivity.unbindDrawables(this.rootView);
		AppLog.logDebug("PaadalActivity::PaadalRemoteDownloadingFragment", "cleanup");
	}
	
	@Override
	public void onActivityCreated(final Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		// Without a song the page has nothing to show, so it pops itself and skips view setup,
		// which leaves the view fields null.
		if (paadal == null)
		{
			AppLog.logDebug("PaadalActivity::PaadalRemoteDownloadingFragment", "PRDFrag_onActvtyCreated no paadalOnline to download. Probably no-arg constructor called.");
			PaadalActivity.getPagerAdapter(activity).popFragment();
			return;
		}
		artView = (ImageView) rootView.findViewById(R.id.downloading_paadal_art);
		titleView = (TextView) rootView.findViewById(R.id.downloading_paadal_name);
		progressText = (TextView) rootView.findViewById(R.id.downloading_paadal_progress);
		actionButton = (ImageButton) rootView.findViewById(R.id.downloading_paadal_action);
		cancelButton = (ImageButton) rootView.findViewById(R.id.downloading_paadal_cancel);
		statusText = (TextView) rootView.findViewById(R.id.downloading_paadal_status);
		progressBar = (ProgressBar) rootView.findViewById(R.id.downloading_paadal_pb);
		
		String artUrl = "";
		// A non-empty argument image wins. Otherwise a random image is taken from the song
		// directory.
		if (getArguments().containsKey("dwnlding_img"))
			artUrl = getArguments().getString("dwnlding_img");
		if (artUrl.isEmpty())
			artUrl = paadal.getRandomImage(PaadalActivity.getPaadalDir(activity).getAbsolutePath());
		AppLog.logDebug("PaadalActivity::PaadalRemoteDownloadingFragment", "Remote paadal pic url: " + artUrl);
		ImageLoader.getInstance().loadImage(activity, artView, artUrl, 250, 250, true);
		artView.setOnClickListener(new ArtworkClickListener(this));
		
		Typeface faceTamil = Typeface.createFromAsset(activity.getAssets(), "fonts/tab_nila.ttf");
		titleView.setTypeface(faceTamil);
		titleView.setText(TamilTextFixer.toLegacyGlyphs(paadal.song.getPrefSngName()));
		titleView.setSelected(true);
		titleView.setTextSize(48);
		
		progressText.setText(AppUtils.formatByteSize(paadal.getSizeBytes()));
		progressText.setTextSize(48);
		actionButton.setImageResource(R.drawable.down);
		cancelButton.setImageResource(R.drawable.cancel_btn);
		statusText.setText("");
		statusText.setTextSize(12);
		statusText.setTextColor(Color.LTGRAY);
		progressBar.setIndeterminate(false);
		progressBar.setVisibility(View.INVISIBLE);
		// Resets the state pair so a fresh page starts in phase 0 and its first update always
		// counts as a change.
		previousState = -1;
		downloadState = 0;
		actionButton.setOnClickListener(new ActionClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}
	
    @Override
	public void onAttach(final Activity activity)
	{
		super.onAttach(activity);
		// The cast requires the host activity to be a PaadalActivity.
		this.activity = (PaadalActivity) activity;
		paadal = this.activity.getPaadalToDownload();
		AppLog.logDebug("PaadalActivity::PaadalRemoteDownloadingFragment", "PRDFrag_onCreateView tracking download for: " + paadal + ", this: " + this.hashCode());
	}
    
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		this.rootView = inflater.inflate(R.layout.fragment_downloading_paadal, container, false);
		
		return rootView;
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// A page left while its download runs hears no more of it.
		PaadalActivity.getDownloadTracker(activity).removeTaskListener(Integer.valueOf(this.downloadTaskId), this);
		AppLog.logDebug("PaadalActivity::PaadalRemoteDownloadingFragment", "onDestroy");
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		AppLog.logDebug("PaadalActivity::PaadalRemoteDownloadingFragment", "onDestroyView");
	}
	
	@Override
	public void setUserVisibleHint(final boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// The action bar icon changes and the screen is logged only when the page becomes visible.
		if (isVisibleToUser)
		{
			activity.getSupportActionBar().setIcon(R.drawable.downloading_home);
			activity.trackScreen("Download_ing");
		}
	}

}
