/*
 * Shared constants: big and thumbnail image paths under 10/d built with the platform file
 * separator, a 24-hour cache duration in milliseconds, and the support contact list.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.TimeUnit;

public interface PaadalConstants {
	public final static String SEPARATOR = File.separator;
	public final static String BIG_IMAGE_PATH = "10" + SEPARATOR + "d"
			+ SEPARATOR + "big.jpg";
	public final static String THUMB_IMAGE_PATH = "10" + SEPARATOR + "d"
			+ SEPARATOR + "thumb.jpg";
	public final static long CACHE_DURATION_MS = TimeUnit.HOURS.toMillis(24);
	public final static String SUPPORT_EMAILS[] = { "support@app.example" };
}
