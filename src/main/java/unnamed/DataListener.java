package unnamed;

/**
 * Told when the remote config has changed.
 */
public interface DataListener {
	/**
	 * PaadalActivity also calls this on its player listeners when downloads change.
	 */
	void onDataChanged();
}
