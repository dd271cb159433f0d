/*
 * Callbacks that PaadalPlaylist fires when a song is added, selected or removed.
 */
package unnamed;

public interface PlaylistListener {
	void onPaadalAdded(final DownloadedPaadal paadal);

	void onPaadalSelected(final DownloadedPaadal paadal);

	void onPaadalRemoved(final DownloadedPaadal paadal);
}
