/*
 * Runnable that sends an app-open analytics event in the PaadalApp category, labelled according to
 * the screen code given when it is built.
 */
package unnamed;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

public final class AppOpenLogRunnable implements Runnable {
	final PaadalActivity activity;
	final int screen;
	public AppOpenLogRunnable(PaadalActivity main, int fragmentType) {
		activity = main;
		screen = fragmentType;
	}
	public final void run() {
		String label = null;
		// Codes 0 to 4 map to fixed labels. Any other code falls back to "Open:" followed by the
		// number, so 7 gives "Open:7".
		switch (screen) {
		case 0:
			label = "Open:Home";
			break;
		case 1:
			label = "Open:ArivippuVishesham";
			break;
		case 2:
			label = "Open:ArivippuPudhuPaadal";
			break;
		case 3:
			label = "Open:ArivippuPudhuConfig";
			break;
		case 4:
			label = "Open:ArivippuPaadalPlaying";
			break;
		default:
			label = "Open:" + screen;
			break;
		}

		PaadalActivity.trackEvent(
				activity,
				"PaadalApp",
				label,
				"AppOpenType");
	}
}
