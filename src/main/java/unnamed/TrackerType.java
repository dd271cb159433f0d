package unnamed;

public enum TrackerType
{
	/**
	 * The only tracker type there is.
	 */
	APP_TRACKER // Tracker used only in this app.
}
