/*
 * Download tests that start the config server, launch the synced app and then drive the Download
 * tab's pages. They check five cases: a finished download unpacks its zip into the song folder and
 * joins the library; a song the server lacks ends failed with a way back; a cancelled download
 * leaves no song and no open file; leaving the page mid-download keeps the same song list; and a
 * renamed god keeps its song marked downloaded. Two of the tests hold back a song's zip by
 * replacing it with a named pipe until a returned action writes the bytes.
 */
package in.bellavik.tamil.devotionalsongs;

import static in.bellavik.tamil.devotionalsongs.AppTestSupport.openDownloadingPage;
import static in.bellavik.tamil.devotionalsongs.AppTestSupport.openSongList;
import static in.bellavik.tamil.devotionalsongs.AppTestSupport.settle;
import static in.bellavik.tamil.devotionalsongs.AppTestSupport.texts;
import static in.bellavik.tamil.devotionalsongs.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.app.AlertDialog;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import unnamed.TamilTextFixer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	@Rule
	public ServerRule server = new ServerRule();
	private PaadalActivity activity;

	@Before
	public void start() throws Exception {
		server.start();
		activity = AppTestSupport.launchSynced();
	}

	@Test
	public void downloadedSongIsUnpackedAndJoinsTheLibrary() throws Exception {
		openDownloadingPage(activity, 0, 0);
		activity.findViewById(R.id.downloading_paadal_action).performClick();
		waitFor(() -> !activity.getDownloadedPaadals().isEmpty());
		settle();
		// The first god's first song unpacks into the folder 10/1/1 under the song directory.
		File songDir = new File(PaadalActivity.getPaadalDir(activity), "10/1/1");
		assertTrue(new File(songDir, "s11.mp3").exists());
		assertTrue("the zip is deleted once unpacked", !new File(songDir, "s11.zip").exists());
		// Finishing the download moves the pager to page 1, the library.
		assertEquals(1, PaadalActivity.getViewPager(activity).getCurrentItem());
		ViewGroup library = activity.findViewById(R.id.tblDownloadedPaadals);
		// Titles are compared in the form TamilTextFixer.toLegacyGlyphs produces, because that is
		// what the rows show.
		assertEquals(List.of(TamilTextFixer.toLegacyGlyphs("விநாயகர் அகவல்")), texts(library, R.id.txtDownloadRow));
		PaadalActivity.getViewPager(activity).setCurrentItem(2);
		settle();
		ViewGroup table = activity.findViewById(R.id.remotePaadalsTableLayout);
		// Child 0 of the song table is its header, so child 1 is the first song.
		ImageButton button = table.getChildAt(1).findViewById(R.id.btnDownload);
		assertEquals(R.drawable.download_green_48, shadowOf(button.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void songMissingOnTheServerEndsFailedWithTheErrorMarkAndAWayBack() throws Exception {
		// God 1, song 1 is the song the test expects the server to lack.
		openDownloadingPage(activity, 1, 1);
		activity.findViewById(R.id.downloading_paadal_action).performClick();
		TextView status = activity.findViewById(R.id.downloading_paadal_status);
		waitFor(() -> "download failed!".equals(status.getText().toString()));
		TextView progress = activity.findViewById(R.id.downloading_paadal_progress);
		assertEquals(TamilTextFixer.toLegacyGlyphs(activity.getString(R.string.error_symbol)), progress.getText().toString());
		assertTrue(activity.getDownloadedPaadals().isEmpty());
		// After the failure, the same action button leads back to the god's song list, which still
		// has both songs.
		activity.findViewById(R.id.downloading_paadal_action).performClick();
		settle();
		assertEquals(2, texts((ViewGroup) activity.findViewById(R.id.remotePaadalsTableLayout), R.id.txtViewPaadalTitle).size());
	}

	/** Makes the server answer for the served file only once the returned action runs. */
	private Runnable holdServedFile(String path) throws Exception {
		File file = new File(server.data(), path);
		byte[] bytes = Files.readAllBytes(file.toPath());
		// Once the file is a FIFO, the server's open for reading blocks until a writer appears, so
		// no answer can be sent yet; mkfifo has to exit with 0 for this setup to hold.
		file.delete();
		assertEquals(0, new ProcessBuilder("mkfifo", file.getPath()).start().waitFor());
		// The write runs on a new thread, because opening a FIFO for writing blocks until a reader
		// opens it, and that would hang the test thread.
		return () -> new Thread(() -> {
			try {
				Files.write(file.toPath(), bytes);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}).start();
	}

	/** The files that this process holds open. */
	private static List<String> openFiles() {
		List<String> files = new ArrayList<String>();
		// Each entry under /proc/self/fd is a link to whatever that descriptor has open, which
		// works on Linux.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			try {
				// A descriptor closed between the listing and the read throws, and it is skipped.
				files.add(Files.readSymbolicLink(fd.toPath()).toString());
			} catch (IOException closedMeanwhile) {
			}
		}
		return files;
	}

	@Test
	public void cancelledDownloadLeavesNoSongBehindAndClosesItsFile() throws Exception {
		Runnable answer = holdServedFile("om/10/2/1/s21.zip");
		openDownloadingPage(activity, 1, 0);
		activity.findViewById(R.id.downloading_paadal_action).performClick();
		settle();
		// A second tap during the download asks for confirmation, and the positive button cancels
		// the download.
		activity.findViewById(R.id.downloading_paadal_action).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		// The server is released only after the cancel, so the data arrives at a task that has
		// already been cancelled.
		answer.run();
		// The test treats "phase: 14" in the tasks' text as the point the cancelled download has
		// reached its end.
		waitFor(() -> PaadalActivity.getDownloadTasks(activity).values().toString().contains("phase: 14"));
		assertTrue(activity.getDownloadedPaadals().isEmpty());
		assertTrue(!new File(PaadalActivity.getPaadalDir(activity), "10/2/1/s21.mp3").exists());
		AsyncTask<?, ?, ?> task = PaadalActivity.getDownloadTasks(activity).values().iterator().next().info.getTask();
		// Waiting for FINISHED makes sure the task's last code has run before the test looks for
		// its open file.
		waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
		// The canonical path is used to match the resolved targets that /proc reports.
		String zip = new File(PaadalActivity.getPaadalDir(activity), "10/2/1/s21.zip").getCanonicalPath();
		assertFalse(openFiles().contains(zip));
	}

	@Test
	public void leavingTheDownloadingPageMidDownloadGoesBackToTheSameSongListAndStaysThere() throws Exception {
		Runnable answer = holdServedFile("om/10/1/1/s11.zip");
		ViewGroup table = openSongList(activity, 0);
		table.getChildAt(1).findViewById(R.id.btnDownload).performClick();
		settle();
		activity.findViewById(R.id.downloading_paadal_action).performClick();
		settle();
		// Back is pressed while the download still waits on the pipe.
		activity.onBackPressed();
		settle();
		// assertSame requires the very same table view, not one that was rebuilt.
		assertSame(table, activity.findViewById(R.id.remotePaadalsTableLayout));
		answer.run();
		waitFor(() -> !activity.getDownloadedPaadals().isEmpty());
		settle();
		// Even when the download completes later, the pager stays on page 2 instead of moving to
		// the library as in the first test.
		assertEquals(2, PaadalActivity.getViewPager(activity).getCurrentItem());
		assertSame(table, activity.findViewById(R.id.remotePaadalsTableLayout));
	}

	@Test
	public void aSongStaysMarkedDownloadedWhenANewerConfigRenamesItsGod() throws Exception {
		AppTestSupport.download(activity, 0, 0);
		// The served version is raised to 3 so the restarted app takes the config in which the god
		// is renamed.
		server.serveSongConfigReplacing("\"PrefPaadalRemoteCfgVer\": 2", "\"PrefPaadalRemoteCfgVer\": 3");
		server.serveSongConfigReplacing("\"Vinayagar\"", "\"Vinayagar Songs\"");
		PaadalActivity restarted = Robolectric.buildActivity(PaadalActivity.class).setup().get();
		waitFor(() -> PaadalActivity.getConfig(restarted).getVersion() == 3);
		ImageButton button = openSongList(restarted, 0).getChildAt(1).findViewById(R.id.btnDownload);
		assertEquals(R.drawable.download_green_48, shadowOf(button.getDrawable()).getCreatedFromResId());
	}
}
