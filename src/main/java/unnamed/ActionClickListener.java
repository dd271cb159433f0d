/*
 * Handles taps on the downloading page's action button and picks the action from the fragment's
 * current downloadState. In phase 0 it either reports no connection, asks before using mobile
 * data, or starts the download and registers the fragment with the download tracker. In phases 10
 * to 12 it asks before cancelling, and after phase 13 or 14 it pops the page. The dialog listeners
 * it creates keep this object and reach the fragment through its field.
 */
package unnamed;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;
import in.bellavik.tamil.devotionalsongs.R;

import java.util.ArrayList;

final class ActionClickListener implements View.OnClickListener
{
	/**
	 * Fragment whose views and download fields this listener and its dialog listeners read and
	 * change.
	 */
	final PaadalRemoteDownloadingFragment fragment;
	
	ActionClickListener(final PaadalRemoteDownloadingFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
		switch (fragment.downloadState)
		{
			// Phases 14 (failed) and 13 (completed) both only close the page, by popping the
			// current tab's fragment stack.
			case 14:
				PaadalActivity.getPagerAdapter(fragment.activity).popFragment();
				break;
			case 13:
				PaadalActivity.getPagerAdapter(fragment.activity).popFragment();
				break;
			
			case 0:
				if (!NetworkUtil.isConnected(fragment.activity))
				{
					new AlertDialog.Builder(fragment.activity)
						.setTitle("Not connected!")
						.setMessage("Check your internet connectivity and try again!")
						.setPositiveButton("OK", new RetryDialogListener(this))
						.show();
				}
				else
				{
					NetworkInfo netInfo = NetworkUtil.getActiveNetworkInfo(fragment.activity);
					// Mobile data counts only when the active network exists, is connected and is
					// of mobile type, so any other connected network starts the download without
					// asking.
					boolean isMobileDataConnected = (netInfo != null) && netInfo.isConnected() && (netInfo.getType() == ConnectivityManager.TYPE_MOBILE);
					if (isMobileDataConnected)
					{
						new AlertDialog.Builder(fragment.activity)
							.setTitle("DATA connection!")
							.setMessage("Download songs over mobile DATA connection ?")
							.setPositiveButton("Yes", new DataConfirmListener(this))
							.setNegativeButton("Cancel", new DataCancelListener(this))
							.show();
					}
					else
					{
						// The returned id keys the tracker's listener lists and is used later to
						// cancel the task and to unregister the fragment.
						fragment.downloadTaskId = PaadalActivity.startDownload(fragment.activity, fragment.paadal);
						// register the fragment for progress updates of the new task
						final DownloadStatusHandler tracker = PaadalActivity.getDownloadTracker(fragment.activity);
						final Integer taskId = fragment.downloadTaskId;
						ArrayList<DownloadTaskListener> listeners;
						if (!tracker.taskListeners.containsKey(taskId))
						{
							listeners = new ArrayList<DownloadTaskListener>();
							tracker.taskListeners.put(taskId, listeners);
						}
						else
							listeners = tracker.taskListeners.get(taskId);
						// The fragment is added to the list at most once, so each update reaches
						// it only once.
						if (listeners.contains(fragment))
							AppLog.logError("PaadalActivity::", "Duplicate listener add for tracking download of task: " + taskId);
						else
							listeners.add(fragment);
						// The action button stays disabled until onTaskUpdated handles the first
						// progress update and enables it again.
						fragment.actionButton.setImageResource(R.drawable.wait_ok_btn);
						fragment.actionButton.setEnabled(false);
						
						// Taking the cancel button out of its layout means any later cancel goes
						// through the action button's confirm dialog.
						if (fragment.cancelButton.getParent() != null)
							((LinearLayout) fragment.cancelButton.getParent()).removeView(fragment.cancelButton);
						
						fragment.statusText.setText("Starting to download");
						fragment.progressBar.setIndeterminate(true);
						fragment.progressBar.setVisibility(View.VISIBLE);
						fragment.activity.trackEvent("Download:Start", fragment.paadal.getKey());
						final Runnable midAdPoller = new MidAdPoller(fragment);
						// MidAdPoller is posted on the activity's handler to run 5000 ms after the
						// start.
						PaadalActivity.getHandler(fragment.activity).postDelayed(midAdPoller, 5000L);
					}
				}
				break;
			
			case 11:
			case 10:
			case 12:
				final ContextThemeWrapper ctw = new ContextThemeWrapper(fragment.activity, R.style.AlertDialogCustom);
				final AlertDialog.Builder cancelConfirmDlg = new AlertDialog.Builder(ctw);
				// Phases 10 and 11 are worded as a download and 12 as an extraction. Yes cancels
				// through CancelConfirmListener, and No only closes the dialog.
				String op = "download";
				if (fragment.downloadState == 12)
					op = "extract";
				cancelConfirmDlg.setTitle("Cancel!").setMessage("Are you sure you want to cancel the ongoing " + op + " ?")
					.setPositiveButton("Yes", new CancelConfirmListener(this))
					.setNegativeButton("No", null)
					.show();
				break;
		}
	}
}
