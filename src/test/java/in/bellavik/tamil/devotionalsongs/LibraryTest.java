package in.bellavik.tamil.devotionalsongs;

import static in.bellavik.tamil.devotionalsongs.AppTestSupport.settle;
import static in.bellavik.tamil.devotionalsongs.AppTestSupport.texts;
import static in.bellavik.tamil.devotionalsongs.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import configserver.ConfigServer;
import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.HashSet;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import unnamed.TamilTextFixer;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private ConfigServer server;

	@After
	public void stop() {
		if (server != null)
			server.stop();
	}

	private PaadalActivity startWithServer() throws Exception {
		server = AppTestSupport.startServer(AppTestSupport.copyServerData(tmp.getRoot()));
		PaadalActivity activity = Robolectric.buildActivity(PaadalActivity.class).setup().get();
		waitFor(() -> PaadalActivity.getConfig(activity).getVersion() == 2);
		AppTestSupport.useWifi(activity);
		return activity;
	}

	private static ViewGroup library(PaadalActivity activity) {
		PaadalActivity.getViewPager(activity).setCurrentItem(1);
		settle();
		return activity.findViewById(R.id.tblDownloadedPaadals);
	}

	/** Picks an item of the row's menu, as a tap on it would. */
	private static void chooseFromRowMenu(ViewGroup table, int row, int item) {
		table.getChildAt(row).findViewById(R.id.btn_menu_dl).performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
		settle();
	}

	@Test
	public void downloadedSongsAreListedSurviveARestartAndRemoveDeletesThem() throws Exception {
		PaadalActivity activity = startWithServer();
		AppTestSupport.download(activity, 0, 0);
		AppTestSupport.download(activity, 1, 0);
		Set<String> both = Set.of(TamilTextFixer.repairMojibake("விநாயகர் அகவல்"),
				TamilTextFixer.repairMojibake("கந்த சஷ்டி கவசம்"));
		assertEquals(both, new HashSet<String>(texts(library(activity), R.id.txtDownloadRow)));

		PaadalActivity restarted = Robolectric.buildActivity(PaadalActivity.class).setup().get();
		ViewGroup table = library(restarted);
		assertEquals(both, new HashSet<String>(texts(table, R.id.txtDownloadRow)));

		File dir = PaadalActivity.getPaadalDir(restarted);
		chooseFromRowMenu(table, 0, R.id.menu_download_remove);
		assertEquals(1, texts(table, R.id.txtDownloadRow).size());
		chooseFromRowMenu(table, 0, R.id.menu_download_remove);
		assertEquals(List.of(), texts(table, R.id.txtDownloadRow));
		assertFalse(new File(dir, "10/1/1").exists());
		assertFalse(new File(dir, "10/2/1").exists());
		assertEquals(View.VISIBLE, restarted.findViewById(R.id.rlytEmptyDownloads).getVisibility());
	}

	@Test
	public void addToPlaylistPutsTheSongInThePlayersPlaylist() throws Exception {
		PaadalActivity activity = startWithServer();
		AppTestSupport.download(activity, 0, 0);
		chooseFromRowMenu(library(activity), 0, R.id.menu_download_add_to_playlist);
		PaadalActivity.getViewPager(activity).setCurrentItem(0);
		settle();
		assertEquals(List.of(TamilTextFixer.repairMojibake("விநாயகர் அகவல்")),
				texts((ViewGroup) activity.findViewById(R.id.playlist_layout), R.id.playlist_paadal_song));
	}

	@Test
	public void emptyLibraryShowsThePlaceholderThatLeadsToTheDownloadTab() {
		PaadalActivity activity = Robolectric.buildActivity(PaadalActivity.class).setup().get();
		library(activity);
		View placeholder = activity.findViewById(R.id.rlytEmptyDownloads);
		assertEquals(View.VISIBLE, placeholder.getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.scrlDownloadedPaadals).getVisibility());
		placeholder.performClick();
		settle();
		assertEquals(2, PaadalActivity.getViewPager(activity).getCurrentItem());
		assertTrue(activity.getDownloadedPaadals().isEmpty());
	}
}
