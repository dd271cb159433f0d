/*
 * Static helpers. One writes the player's playlist queue, active song and play, loop and shuffle
 * modes into preferences. The other compares the installed app version name with a given latest
 * version.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;

public final class PaadalCommons {
	protected static String INVALID_UID = "INVAL_UID";

	public static synchronized boolean savePlayerState(AppPreferences prefs,
			String activePaadalUid, ArrayList<DownloadedPaadal> playList,
			PaadalPlayState paadalPlayState, PaadalLoopState paadalLoopState,
			PaadalShuffleState paadalShuffleState) {

		// Each value is written only when its argument is non-null, so a null argument leaves the
		// stored preference as it was. The queue stays null, for the log line only, when no list
		// is given.
		String[] playlistQueue = null;
		if (playList != null) {
			// The queue holds each song's getUniqueId, such as "1-5-7", in playlist order.
			ArrayList<String> playlistIds = new ArrayList<String>();
			for (DownloadedPaadal p : playList)
				playlistIds.add(p.getUniqueId());
			playlistQueue = playlistIds
					.toArray(new String[playlistIds.size()]);
			prefs.putStringArray("PREF_KEY_PLAYER_PLAYLIST_QUEUE",
					playlistQueue);
		}
		if (activePaadalUid != null) {
			prefs.putString("PREF_KEY_PLAYER_ACTIVE_PAADAL_UID",
					activePaadalUid);
		}
		if (paadalPlayState != null) {
			// Modes are stored as their int value, and fromValue on each enum turns the value back
			// into a mode.
			prefs.putInt("PREF_KEY_PLAYER_PLAY_STATE",
					paadalPlayState.value);
		}
		if (paadalLoopState != null) {
			prefs.putInt("PREF_KEY_PLAYER_LOOP_STATE",
					paadalLoopState.value);
		}
		if (paadalShuffleState != null) {
			prefs.putInt("PREF_KEY_PLAYER_SHUFFLE_STATE",
					paadalShuffleState.value);
		}

		AppLog.logDebug("PaadalCommons", "PlaylistQueue to DB: "
				+ Arrays.toString(playlistQueue) + ", paadalPlayState: "
				+ paadalPlayState + ", paadalLoopState: " + paadalLoopState
				+ ", paadalShuffleState: " + paadalShuffleState);
		// Returns true whichever values were written.
		return true;
	}

	// ===========================================
	// Application update
	// ===========================================

	public static boolean isAppUpdateAvailable(Context ctx, String latestVer) {
		boolean updAvail = false;
		
		try {
			// current version of application
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
			String curVer = pInfo.versionName;

			// check for application update
			AppLog.logDebug("PaadalCommons", "isAppUpdateAvail? latest: "
					+ latestVer + ", current: " + curVer);
			// Any difference between the two strings counts as an update, with no version
			// ordering. For example, "1.2" installed and "1.3" latest gives true. The installed
			// name must be non-null and the latest string must not be blank.
			if (curVer != null && !latestVer.trim().isEmpty()
					&& !latestVer.equals(curVer)) {
				updAvail = true;
			}
		} catch (Throwable t) {
			AppLog.logError("PaadalCommons", "isAppUpdateAvail: " + t);
		}
		return updAvail;
	}
}
