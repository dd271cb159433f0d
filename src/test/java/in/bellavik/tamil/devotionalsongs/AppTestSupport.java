package in.bellavik.tamil.devotionalsongs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import configserver.ConfigServer;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/** Starts the config server stand-in on a copy of its data, and waits for the app's main looper. */
final class AppTestSupport {
	static File copyServerData(File to) throws IOException {
		Path from = new File(System.getProperty("config.server.data")).toPath();
		try (Stream<Path> files = Files.walk(from.resolve("om"))) {
			for (Path p : (Iterable<Path>) files::iterator) {
				Path target = to.toPath().resolve(from.relativize(p).toString());
				if (Files.isDirectory(p))
					Files.createDirectories(target);
				else
					Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		return to;
	}

	static ConfigServer startServer(File data) throws Exception {
		return new ConfigServer(data, 443, new File(System.getProperty("config.server.keystore")), "changeit");
	}

	/** Runs the main looper, letting background work post to it, until the condition holds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** Lets layout passes and delayed posts run. */
	static void settle() {
		for (int i = 0; i < 10; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static List<String> texts(ViewGroup group, int textId) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < group.getChildCount(); i++) {
			View text = group.getChildAt(i).findViewById(textId);
			if (text != null)
				texts.add(((TextView) text).getText().toString());
		}
		return texts;
	}
}
