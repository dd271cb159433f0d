package unnamed;

/**
 * Receives each download task state change.
 */
public interface DownloadTaskListener {
	// update download task status
	void onTaskUpdated(DownloadTaskStatus task);
}
