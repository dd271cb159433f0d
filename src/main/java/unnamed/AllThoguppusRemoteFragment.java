/*
 * Fragment tab that shows one horizontally scrolling card for each PrefPaadalGod key in the remote
 * paadals map. Each card's picture comes from a random downloaded paadal of that god if there is
 * one, and otherwise from a random remote one. onAttach registers two listeners with the activity
 * and cleanUp removes them. The data listener only raises dataChanged; the redraw itself happens
 * in refreshIfFetched, which runs when the fragment resumes or becomes visible. The built view is
 * cached in rootView, so onCreateView can return it instead of rebuilding it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;
import in.bellavik.tamil.devotionalsongs.PrefPaadalGod;
import in.bellavik.tamil.devotionalsongs.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public final class AllThoguppusRemoteFragment extends Fragment implements
		PaadalTab {

	/**
	 * View from the last redraw. onCreateView returns it when it is non-null, and refreshIfFetched
	 * can redraw only once it is set.
	 */
	private View rootView = null;

	/**
	 * Assigned in onAttach and used for inflating, screen width, the paadal directory, the manager
	 * and the listener lists, so most methods here depend on onAttach having run.
	 */
	PaadalActivity paadalActivity = null;

	/**
	 * Raised by FragmentRemoteListener when the activity reports a remote change.
	 */
	boolean remoteChanged = false;

	/**
	 * Raised by FragmentDataListener. refreshIfFetched clears it only after a redraw, so a change
	 * that arrives before any view exists stays pending.
	 */
	boolean dataChanged = false;

	/**
	 * Kept in a field so that the same instance added in onAttach can be removed in cleanUp.
	 */
	private PaadalDataListener remoteListener = new FragmentRemoteListener(
			this);

	private DataListener dataListener = new FragmentDataListener(this);

	public AllThoguppusRemoteFragment() {
	}

	/**
	 * Builds one card at 80% of the screen width, so a 1080 px screen gives 864 px. It loads a
	 * random image of the item, found under the paadal directory, as a 250 by 250 thumbnail, shows
	 * the god's name at 22 sp and adds the new badge when the god is flagged new. The same picPath
	 * goes to the click listener, so the pushed fragment receives the picture this card shows.
	 */
	private View createThoguppuView(final SongPicResolver paadalItem) {
		AppLog.logInfo("PaadalActivity::" + "PaadalAllThoguppusRemoteFragment",
		"XXX paadal: " + paadalItem + ", god: " + paadalItem.getGod());
		LayoutInflater li = (LayoutInflater) paadalActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout paadalView = (LinearLayout) li.inflate(
				R.layout.paadal_list_paadal_item, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				(int) (0.8 * PaadalActivity
						.getScreenWidth(paadalActivity)), LinearLayout.LayoutParams.MATCH_PARENT);
		paadalView.setLayoutParams(lp);

		final String picPath = paadalItem
				.getRandomImage(PaadalActivity
						.getPaadalDir(paadalActivity).getAbsolutePath());

		ImageView thumbnail = (ImageView) paadalView
				.findViewById(R.id.paadalItemImage);
		thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);

		ImageLoader.getInstance().loadImage(paadalActivity,
				thumbnail, picPath, 250,
				250, true);

		final TextView paadalName = (TextView) paadalView
				.findViewById(R.id.paadalItemText);
		final ImageView paadalNewBadge = (ImageView) paadalView
				.findViewById(R.id.paadalNewBadge);
		paadalName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		paadalName.setText(paadalItem.getGod().getPrefGName());
		if (paadalItem.getGod().getPrefGNew()) {
			AppLog.logInfo("PaadalActivity::" + "PaadalAllThoguppusRemoteFragment",
					"Thoguppu " + paadalItem.getGod().getPrefGName()
					+ " is NEW!");
			paadalNewBadge.setImageResource(R.drawable.ic_new);
		}
		paadalView.setTag(paadalItem);

		paadalView.setOnClickListener(new ThoguppuClickListener(this, paadalItem, picPath));
		return paadalView;
	}

	/**
	 * Refills the container inside prevView and stores prevView as rootView. Gods are sorted by
	 * GOD_ID_COMPARATOR. A god with neither downloaded nor remote paadals is logged and gets no
	 * card. An empty remote map shows a toast and adds nothing.
	 */
	private View redrawView(View prevView) {
		AppLog.logInfo("PaadalActivity::" + "PaadalAllThoguppusRemoteFragment",
		"PaadalAllThoguppusRemoteFragment redrawView");

		HorizontalScrollView paadalScroller = (HorizontalScrollView) prevView
				.findViewById(R.id.horizontal_paadal_scrollview);
		paadalScroller.setSmoothScrollingEnabled(true);

		LinearLayout paadalsContainer = (LinearLayout) prevView
				.findViewById(R.id.paadals_container);
		
		// Applied to the container before any new cards are added on this redraw.
		PaadalActivity.unbindDrawables(paadalsContainer);

		HashMap<PrefPaadalGod, ArrayList<RemotePaadal>> remotePaadalsMap = PaadalActivity
				.getPaadalManager(paadalActivity).getRemotePaadals();
		HashMap<PrefPaadalGod, ArrayList<DownloadedPaadal>> paadalsMap = PaadalActivity
				.getPaadalManager(paadalActivity).getDownloadedPaadals();

		// Only the remote map's keys drive the loop, so a god that appears only in the downloaded
		// map gets no card.
		if (remotePaadalsMap.size() > 0) {
			List<PrefPaadalGod> gods = new ArrayList<PrefPaadalGod>(
					remotePaadalsMap.keySet());
			Collections.sort(gods, PaadalManager.GOD_ID_COMPARATOR);
			// nextInt(size) returns a value from 0 to size-1, so a list of 3 yields index 0, 1 or
			// 2, and each redraw may pick a different picture per god.
			Random ranGen = new Random();

			for (PrefPaadalGod god : gods) {
				SongPicResolver paadalItem = null;

				// Prefer a downloaded paadal's picture, fall back to a remote one
				AppLog.logInfo("PaadalAllThoguppusRemoteFragment",
						"Checking downloaded pics for thoguppu:"
								+ god.getPrefGName());
				ArrayList<DownloadedPaadal> downloadedPaadals = paadalsMap
						.get(god);
				if (downloadedPaadals != null
						&& downloadedPaadals.size() > 0) {
					paadalItem = downloadedPaadals.get(ranGen
							.nextInt(downloadedPaadals.size()));
					View paadalView = createThoguppuView(paadalItem);
					ImageView paadalNewBadge = (ImageView) paadalView
							.findViewById(R.id.paadalNewBadge);
					if (god.getPrefGNew()) {
						AppLog.logInfo(
								"PaadalActivity::"
										+ "PaadalAllThoguppusRemoteFragment",
										"XXX Thoguppu " + god.getPrefGName()
										+ " is NEW!");
						paadalNewBadge.setImageResource(R.drawable.ic_new);
					}
					paadalsContainer.addView(paadalView);
				} else {
					AppLog
					.logInfo(
							"PaadalAllThoguppusRemoteFragment",
							"Checking remote pics for thoguppu:"
							+ god.getPrefGName());
					ArrayList<RemotePaadal> remotePaadals = remotePaadalsMap
							.get(god);
					if (remotePaadals != null && remotePaadals.size() > 0) {
						paadalItem = remotePaadals.get(ranGen
								.nextInt(remotePaadals.size()));
						View paadalView = createThoguppuView(paadalItem);
						paadalsContainer.addView(paadalView);
					} else {
						AppLog.logInfo("PaadalAllThoguppusRemoteFragment",
						"No pic found for thoguppu:" + god);
					}
				}
			}
		} else {
			AppLog.logError("PaadalActivity::"
					+ "PaadalAllThoguppusRemoteFragment",
					"PaadalAllThoguppusRemoteFragment: remote paadals size "
					+ remotePaadalsMap.size());
			Toast.makeText(paadalActivity.getApplicationContext(),
					"Problem fetching online albums!", Toast.LENGTH_SHORT)
					.show();
		}
		// Set here as well, so that a view first drawn from onCreateView becomes the cached one.
		rootView = prevView;
		return rootView;
	}

	public final int getTabType() {
		return 1;
	}

	/**
	 * Removes the same two listener instances that onAttach added, so the activity's lists stop
	 * referring to this fragment.
	 */
	public final void cleanUp() {
		PaadalActivity.getRemoteListeners(paadalActivity).remove(remoteListener);
		PaadalActivity.getDataListeners(paadalActivity).remove(dataListener);
		AppLog.logInfo("PaadalActivity::" + "PaadalAllThoguppusRemoteFragment",
		"cleanup");
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		AppLog.logInfo("PaadalActivity::" + "PaadalAllThoguppusRemoteFragment",
		"PaadalAllThoguppusRemoteFragment onActivityCreated");
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast sits inside a try so that a host of the wrong type fails with a message naming
		// that activity.
		try {
			paadalActivity = (PaadalActivity) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must be a paadal activity");
		}

		PaadalActivity.getRemoteListeners(paadalActivity).add(remoteListener);
		PaadalActivity.getDataListeners(paadalActivity).add(dataListener);
		AppLog.logInfo("PaadalActivity::" + "PaadalAllThoguppusRemoteFragment",
		"onAttach");
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		AppLog.logInfo("PaadalActivity::" + "PaadalAllThoguppusRemoteFragment",
		"onCreateView prevView: " + rootView);

		View frgView;

		// A view can have only one parent, so the cached view is detached from an old parent
		// before it is returned for a different container. If its parent is already this
		// container, it is left in place.
		if (rootView != null) {
			// Reuse the previously built view, detaching it from its old parent
			ViewParent parent = rootView.getParent();
			if (parent != null && parent != container) {
				((ViewGroup) parent).removeView(rootView);
			}
			frgView = rootView;
		} else {
			// attachToRoot is false because the fragment manager adds the returned view to the
			// container itself.
			frgView = inflater.inflate(
					R.layout.fragment_all_thoguppus_remote, container, false);
			frgView = redrawView(frgView);
		}
		return frgView;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		AppLog.logInfo("PaadalActivity::" + "PaadalAllThoguppusRemoteFragment",
		"onDestroy");
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		AppLog.logInfo("PaadalActivity::" + "PaadalAllThoguppusRemoteFragment",
		"onDestroyView");
	}

	/**
	 * Redraws only when dataChanged is set and rootView exists. The flag is cleared only after the
	 * redraw, so if there is no view the change waits for the next resume or visibility call.
	 */
	private void refreshIfFetched() {
		if (dataChanged) {
			AppLog
			.logInfo(
					"PaadalActivity::" + "PaadalAllThoguppusRemoteFragment",
					"XXX PaadalAllThoguppusRemoteFragment looks like new remote paadals fetched!");
			if (rootView != null) {
				redrawView(rootView);
				dataChanged = false;
			} else {
				AppLog
				.logInfo("PaadalActivity::"
						+ "PaadalAllThoguppusRemoteFragment",
						"XXX PaadalAllThoguppusRemoteFragment frgView empty");
			}
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Picks up data changes that arrived while the fragment was not resumed.
		refreshIfFetched();

		AppLog.logInfo("PaadalActivity::" + "PaadalAllThoguppusRemoteFragment",
		"PaadalAllThoguppusRemoteFragment onResume");
	}

	@Override
	public final void onStart() {
		super.onStart();
		AppLog.logInfo("PaadalActivity::" + "PaadalAllThoguppusRemoteFragment",
		"PaadalAllThoguppusRemoteFragment onStart");
	}

	@Override
	public final void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// On becoming visible, the fragment applies any pending data change, resets the action bar
		// icon to the launcher icon and records the screen name for tracking.
		if (isVisibleToUser) {
			refreshIfFetched();

			paadalActivity
			.getSupportActionBar()
			.setIcon(R.drawable.ic_launcher);

			paadalActivity
			.trackScreen("Download_ThoguppuAll");
		}
		AppLog
		.logInfo("PaadalActivity::" + "PaadalAllThoguppusRemoteFragment",
		"XXX PaadalAllThoguppusRemoteFragment isVisible: "
		+ isVisibleToUser);
	}

}
