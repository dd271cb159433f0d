/*
 * Tests the Library tab in three cases. Two downloaded songs are listed, are still listed by a
 * newly built activity, and are removed one at a time through each row's menu, which deletes their
 * folders and brings back the empty placeholder. Adding a song to the playlist makes it appear on
 * page 0. An empty library shows a placeholder that switches to the Download tab.
 */
package in.bellavik.tamil.devotionalsongs;

import static in.bellavik.tamil.devotionalsongs.AppTestSupport.chooseFromRowMenu;
import static in.bellavik.tamil.devotionalsongs.AppTestSupport.library;
import static in.bellavik.tamil.devotionalsongs.AppTestSupport.settle;
import static in.bellavik.tamil.devotionalsongs.AppTestSupport.texts;
import static in.bellavik.tamil.devotionalsongs.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.HashSet;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.TamilTextFixer;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	@Rule
	public ServerRule server = new ServerRule();

	private PaadalActivity startWithServer() throws Exception {
		server.start();
		return AppTestSupport.launchSynced();
	}

	@Test
	public void downloadedSongsAreListedSurviveARestartAndRemoveDeletesThem() throws Exception {
		PaadalActivity activity = startWithServer();
		AppTestSupport.download(activity, 0, 0);
		AppTestSupport.download(activity, 1, 0);
		Set<String> both = Set.of(TamilTextFixer.toLegacyGlyphs("விநாயகர் அகவல்"),
				TamilTextFixer.toLegacyGlyphs("கந்த சஷ்டி கவசம்"));
		// The titles are compared as sets, so the order of the listing does not matter.
		assertEquals(both, new HashSet<String>(texts(library(activity), R.id.txtDownloadRow)));

		// This second activity is built without waiting for a sync, yet it must still list both
		// songs.
		PaadalActivity restarted = Robolectric.buildActivity(PaadalActivity.class).setup().get();
		ViewGroup table = library(restarted);
		assertEquals(both, new HashSet<String>(texts(table, R.id.txtDownloadRow)));

		File dir = PaadalActivity.getPaadalDir(restarted);
		// Row 0 is used both times, because after the first removal the remaining song moves up to
		// row 0.
		chooseFromRowMenu(table, 0, R.id.menu_download_remove);
		assertEquals(1, texts(table, R.id.txtDownloadRow).size());
		chooseFromRowMenu(table, 0, R.id.menu_download_remove);
		assertEquals(List.of(), texts(table, R.id.txtDownloadRow));
		// Removing a song deletes its whole folder, not just the song file.
		assertFalse(new File(dir, "10/1/1").exists());
		assertFalse(new File(dir, "10/2/1").exists());
		assertEquals(View.VISIBLE, restarted.findViewById(R.id.rlytEmptyDownloads).getVisibility());
	}

	@Test
	public void addToPlaylistPutsTheSongInThePlayersPlaylist() throws Exception {
		PaadalActivity activity = startWithServer();
		AppTestSupport.download(activity, 0, 0);
		chooseFromRowMenu(library(activity), 0, R.id.menu_download_add_to_playlist);
		// Page 0 holds the player's playlist.
		PaadalActivity.getViewPager(activity).setCurrentItem(0);
		settle();
		assertEquals(List.of(TamilTextFixer.toLegacyGlyphs("விநாயகர் அகவல்")),
				texts((ViewGroup) activity.findViewById(R.id.playlist_layout), R.id.playlist_paadal_song));
	}

	@Test
	public void emptyLibraryShowsThePlaceholderThatLeadsToTheDownloadTab() {
		PaadalActivity activity = Robolectric.buildActivity(PaadalActivity.class).setup().get();
		library(activity);
		View placeholder = activity.findViewById(R.id.rlytEmptyDownloads);
		assertEquals(View.VISIBLE, placeholder.getVisibility());
		// While the placeholder shows, the scroll view is INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.scrlDownloadedPaadals).getVisibility());
		placeholder.performClick();
		settle();
		assertEquals(2, PaadalActivity.getViewPager(activity).getCurrentItem());
		// Tapping the placeholder only switches tabs and starts no download.
		assertTrue(activity.getDownloadedPaadals().isEmpty());
	}
}
