/*
 * Turns unzip progress callbacks into phase 12 status messages on its DownloadTask; a non-Integer
 * first value is logged and sent as 0%.
 */
package unnamed;

final class ProgressForwarder implements ProgressListener {
    final DownloadTask task;

    ProgressForwarder(DownloadTask task) {
        this.task = task;
    }

    @Override
    public final void onProgress(Object... pctUnzipped) {
        int pct = 0;
        if (pctUnzipped[0] instanceof Integer) {
            pct = (Integer) pctUnzipped[0];
        } else {
            AppLog.logError("AppDownloadManagerInternal", "Unexpected unzip progress update args: " + pctUnzipped[0]);
        }
        task.sendStatus(12, pct, "Unzip in-progress.");
    }
}
