/*
 * Starts the config server on the unmodified data folder and runs PaadalActivity. It then waits
 * three seconds of wall-clock time, prints the tab labels and the item texts on page 2, and draws
 * the window into a PNG. The server is stopped in the finally block, even when a step throws.
 */
package in.bellavik.tamil.devotionalsongs;

import android.app.ActionBar;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import configserver.ConfigServer;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app the way its host runs it: the config server stand-in, then PaadalActivity in
 * Robolectric. Prints what the screen shows and saves target/screenshot.png. Not part of the tests:
 * run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		// Every MediaPlayer source reports a 180000 ms (three-minute) duration and no preparation
		// delay.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(180000, 0));
		ConfigServer server = AppTestSupport.startServer(new File(System.getProperty("config.server.data")));
		try {
			PaadalActivity activity = Robolectric.buildActivity(PaadalActivity.class).setup().get();
			long end = System.currentTimeMillis() + 3000;
			// The condition becomes true only after 3000 ms of wall-clock time have passed.
			AppTestSupport.waitFor(() -> System.currentTimeMillis() > end);
			ActionBar bar = activity.getActionBar();
			StringBuilder tabs = new StringBuilder();
			for (int i = 0; i < bar.getTabCount(); i++)
				tabs.append(i > 0 ? ", " : "").append(bar.getTabAt(i).getText());
			System.out.println("Tabs: " + tabs);
			PaadalActivity.getViewPager(activity).setCurrentItem(2);
			AppTestSupport.settle();
			System.out.println("Download tab, gods: "
					+ AppTestSupport.texts((ViewGroup) activity.findViewById(R.id.paadals_container), R.id.paadalItemText));
			View root = activity.getWindow().getDecorView();
			// The bitmap matches the decor view's size. A zero width or height would make
			// createBitmap throw, and the native graphics mode is what lets draw produce real
			// pixels.
			Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(shot));
			File png = new File("target/screenshot.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				// PNG is lossless, so the quality value of 100 has no effect.
				shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot: " + png.getAbsolutePath());
		} finally {
			server.stop();
		}
	}
}
