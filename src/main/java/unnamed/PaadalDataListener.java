package unnamed;

/**
 * Told when the downloaded paadals have changed.
 */
public interface PaadalDataListener {
	/**
	 * Takes no argument, so a listener has to read the downloaded paadals again itself.
	 */
	void onRemoteChanged();
}
