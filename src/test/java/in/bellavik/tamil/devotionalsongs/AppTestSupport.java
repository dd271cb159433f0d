package in.bellavik.tamil.devotionalsongs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import configserver.ConfigServer;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import unnamed.PaadalPlaylist;

/** Starts the config server stand-in, drives the app's pages, and waits for its main looper. */
final class AppTestSupport {
	static ConfigServer startServer(File data) throws Exception {
		// Listens on port 443 with the keystore named by the config.server.keystore system
		// property, which the test run must set.
		return new ConfigServer(data, 443, new File(System.getProperty("config.server.keystore")), "changeit");
	}

	/** Runs the main looper, letting background work post to it, until the condition holds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Gives up after 30 s. Each pass idles the main looper for 50 ms and then sleeps 20 ms so
		// background threads can post.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
		// Checks the condition once more, so one that turns true right at the deadline still
		// passes.
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** Lets layout passes and delayed posts run. */
	static void settle() {
		// Ten passes of 100 ms move the main looper's clock one second in all.
		for (int i = 0; i < 10; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static List<String> texts(ViewGroup group, int textId) {
		List<String> texts = new ArrayList<String>();
		// Children lacking the view are skipped instead of being added as null.
		for (int i = 0; i < group.getChildCount(); i++) {
			View text = group.getChildAt(i).findViewById(textId);
			if (text != null)
				texts.add(((TextView) text).getText().toString());
		}
		return texts;
	}

	static void useWifi(PaadalActivity activity) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Opens the god's song list on the Download tab and returns its table. */
	static ViewGroup openSongList(PaadalActivity activity, int god) {
		// Page 2 of the pager is the Download tab.
		PaadalActivity.getViewPager(activity).setCurrentItem(2);
		settle();
		// Pops every fragment pushed over the god list, so the god cards are on screen whatever
		// was open before.
		while (PaadalActivity.getPagerAdapter(activity).popFragment())
			settle();
		((ViewGroup) activity.findViewById(R.id.paadals_container)).getChildAt(god).performClick();
		settle();
		return activity.findViewById(R.id.remotePaadalsTableLayout);
	}

	/** Opens the god's song list, then the song's downloading page. */
	static void openDownloadingPage(PaadalActivity activity, int god, int song) {
		// Row 0 of the table is not a song, so song n sits at child n + 1.
		openSongList(activity, god).getChildAt(song + 1).findViewById(R.id.btnDownload).performClick();
		settle();
	}

	/** Downloads a song through the app's pages, as a person would. */
	static void download(PaadalActivity activity, int god, int song) throws InterruptedException {
		// Waits for the downloaded count to grow, because the download ends on a background
		// thread.
		int before = activity.getDownloadedPaadals().size();
		openDownloadingPage(activity, god, song);
		activity.findViewById(R.id.downloading_paadal_action).performClick();
		waitFor(() -> activity.getDownloadedPaadals().size() > before);
		settle();
	}

	/** Launches the app once it has synced from the server, on Wi-Fi, with an empty playlist. */
	static PaadalActivity launchSynced() throws InterruptedException {
		// The playlist is a process-wide singleton, so songs added by an earlier test would
		// otherwise stay in it.
		PaadalPlaylist.getInstance().getPaadals().clear();
		PaadalActivity activity = Robolectric.buildActivity(PaadalActivity.class).setup().get();
		// The served config has version 2 and the bundled one version 1, so this waits until the
		// sync has landed.
		waitFor(() -> PaadalActivity.getConfig(activity).getVersion() == 2);
		useWifi(activity);
		return activity;
	}

	static ViewGroup library(PaadalActivity activity) {
		// Page 1 of the pager is the Library tab.
		PaadalActivity.getViewPager(activity).setCurrentItem(1);
		settle();
		return activity.findViewById(R.id.tblDownloadedPaadals);
	}

	/** Picks an item of a Library row's menu, as a tap on it would. */
	static void chooseFromRowMenu(ViewGroup table, int row, int item) {
		table.getChildAt(row).findViewById(R.id.btn_menu_dl).performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
		settle();
	}
}
