package in.bellavik.tamil.devotionalsongs;

import static in.bellavik.tamil.devotionalsongs.AppTestSupport.settle;
import static in.bellavik.tamil.devotionalsongs.AppTestSupport.texts;
import static in.bellavik.tamil.devotionalsongs.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.view.ViewGroup;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import unnamed.TamilTextFixer;

@RunWith(RobolectricTestRunner.class)
public class PaadalActivityTest {
	@Rule
	public ServerRule server = new ServerRule();

	private List<String> godCards(PaadalActivity activity) {
		PaadalActivity.getViewPager(activity).setCurrentItem(2);
		settle();
		return texts((ViewGroup) activity.findViewById(R.id.paadals_container), R.id.paadalItemText);
	}

	@Test
	public void unreachableServerLeavesTheBundledGodsOnTheDownloadPage() throws Exception {
		PaadalActivity activity = Robolectric.buildActivity(PaadalActivity.class).setup().get();
		long end = System.currentTimeMillis() + 1000;
		waitFor(() -> System.currentTimeMillis() > end);
		assertEquals(1, PaadalActivity.getConfig(activity).getVersion());
		assertEquals(List.of("Vinayagar", "Murugan"), godCards(activity));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void servedConfigWithAHigherVersionReachesTheDownloadPage() throws Exception {
		server.start();
		PaadalActivity activity = Robolectric.buildActivity(PaadalActivity.class).setup().get();
		waitFor(() -> PaadalActivity.getConfig(activity).getVersion() == 2);
		assertEquals(List.of("Vinayagar", "Murugan", "Amman"), godCards(activity));
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("the served version name 1.1 offers an update", update);
	}

	@Test
	public void aGodsCardOpensItsSongList() throws Exception {
		PaadalActivity activity = Robolectric.buildActivity(PaadalActivity.class).setup().get();
		ViewGroup cards = activity.findViewById(R.id.paadals_container);
		godCards(activity);
		cards.getChildAt(1).performClick();
		settle();
		ViewGroup table = activity.findViewById(R.id.remotePaadalsTableLayout);
		assertEquals(List.of(TamilTextFixer.repairMojibake("கந்த சஷ்டி கவசம்"), TamilTextFixer.repairMojibake("முருகன் பாடல்")),
				texts(table, R.id.txtViewPaadalTitle));
		assertNotNull(table.getChildAt(1).findViewById(R.id.btnDownload));
	}
}
