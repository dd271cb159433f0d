/*
 * Robolectric tests that serve a song config switching on banner ads, interstitial ads and
 * analytics, then check four effects: a banner inside the ad wrapper, one interstitial per two
 * downloads, an interstitial shown by PaadalAd on a broadcast, and which events reach the app
 * tracker. Interstitials are counted from log lines tagged InterstitialAd that start with "shown",
 * so each test compares the count before and after its action.
 */
package in.bellavik.tamil.devotionalsongs;

import static in.bellavik.tamil.devotionalsongs.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import com.google.android.gms.ads.AdView;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import unnamed.TrackerType;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsAnalyticsTest {
	/**
	 * JSON fields ending in a comma, so more fields must follow them wherever the served config
	 * places them; the mid-interval download count of 2 is why the interval test expects one
	 * interstitial for two downloads.
	 */
	private static final String ADS_AND_ANALYTICS = "\"PrefAppAdBannerEnabled\": true, \"PrefAppAdBannerId\": \"banner-1\","
			+ " \"PrefAppAdBannerLoadMsec\": 500, \"PrefAppAdIntersEnabled\": true, \"PrefAppAdIntersId\": \"inters-1\","
			+ " \"PrefAppAdIntersLoadMsec\": 500, \"PrefAppAdMidEnabled\": true, \"PrefAppAdMidIntrvlDwnldCount\": 2,"
			+ " \"PrefAppAnalyticsEnabled\": true, \"PrefAppAnalyticsTrkDownloadHits\": true, \"PrefAppAnalyticsTrkScreenHits\": true,";

	@Rule
	public ServerRule server = new ServerRule();

	/** Serves a song config that switches ads and analytics on; they apply from the next start. */
	private PaadalActivity startTwiceWithAdsAndAnalytics() throws Exception {
		server.serveSongConfigWith(ADS_AND_ANALYTICS);
		server.start();
		// This first activity is thrown away, because its launch only fetches and stores the
		// config.
		AppTestSupport.launchSynced();
		PaadalActivity activity = AppTestSupport.launchSynced();
		settle();
		return activity;
	}

	private static long interstitialsShown() {
		// ShadowLog keeps every line logged so far in the test, so callers subtract an earlier
		// count.
		return ShadowLog.getLogsForTag("InterstitialAd").stream().filter(l -> l.msg.startsWith("shown")).count();
	}

	private static List<String> hits(PaadalActivity activity, String field) {
		List<Map<String, String>> hits = ((PaadalApplication) activity.getApplication()).getTracker(TrackerType.APP_TRACKER).hits;
		// Keeps only hits that carry the field, so hits of other kinds drop out instead of adding
		// nulls.
		return hits.stream().map(h -> h.get(field)).filter(v -> v != null).collect(Collectors.toList());
	}

	@Test
	public void servedConfigPutsTheBannerIntoAdWrapper() throws Exception {
		PaadalActivity activity = startTwiceWithAdsAndAnalytics();
		ViewGroup wrapper = activity.findViewById(R.id.adWrapper);
		assertEquals(1, wrapper.getChildCount());
		assertTrue(wrapper.getChildAt(0) instanceof AdView);
	}

	@Test
	public void theInterstitialIsShownOnTheIntervalsDownload() throws Exception {
		PaadalActivity activity = startTwiceWithAdsAndAnalytics();
		long before = interstitialsShown();
		AppTestSupport.download(activity, 0, 0);
		AppTestSupport.download(activity, 1, 0);
		// Six seconds of main-looper time let the delayed interstitial work run before the count
		// is taken.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals("one of every two downloads", 1, interstitialsShown() - before);
	}

	@Test
	public void paadalAdShowsItsInterstitialOnTheBroadcast() {
		// PaadalAd is launched directly with its interstitial id extra, without going through the
		// served config.
		Intent start = new Intent(RuntimeEnvironment.getApplication(), PaadalAd.class).putExtra(PaadalAd.intersIdKey, "inters-2");
		PaadalAd ad = Robolectric.buildActivity(PaadalAd.class, start).setup().get();
		long before = interstitialsShown();
		ad.sendBroadcast(new Intent("in.bellavik.tamil.devotionalsongs.admob.inters"));
		settle();
		assertEquals(1, interstitialsShown() - before);
	}

	@Test
	public void analyticsSwitchesDecideWhatReachesTheTracker() throws Exception {
		PaadalActivity off = Robolectric.buildActivity(PaadalActivity.class).setup().get();
		settle();
		// A launch that never fetched the served config records no hit carrying the &t field.
		assertEquals(List.of(), hits(off, "&t"));

		PaadalActivity on = startTwiceWithAdsAndAnalytics();
		AppTestSupport.download(on, 0, 0);
		assertTrue(hits(on, "&ea").contains("Open:Home"));
		assertTrue(hits(on, "&ea").contains("Download:Start"));
		assertTrue(hits(on, "&cd").contains("Download_ThoguppuAll"));
	}
}
