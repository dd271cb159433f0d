/*
 * Player states stored as int 0, 1 or 2. Unlike the loop and shuffle enums, fromValue maps an
 * unknown value to playing rather than to the first state.
 */
package unnamed;

public enum PaadalPlayState {
	PAADAL_STOPPED(0), PAADAL_PLAYING(1), PAADAL_PAUSED(2);

	public final int value;

	private PaadalPlayState(final int value) {
		this.value = value;
	}

	public static PaadalPlayState fromValue(final int val) {
		final PaadalPlayState ret;
		switch (val) {
		case 0:
			ret = PAADAL_STOPPED;
			break;

		case 1:
			ret = PAADAL_PLAYING;
			break;

		case 2:
			ret = PAADAL_PAUSED;
			break;

		default:
			ret = PAADAL_PLAYING;
			break;
		}
		return ret;
	}
}
