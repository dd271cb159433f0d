/*
 * Downloads one file over HTTP inside an AsyncTask and saves it to a local path. Because
 * extractArchive is set true in the constructor, it then unzips the file into the same folder and
 * deletes the archive. doInBackground passes the execute arguments to runDownload, which makes up
 * to three attempts. Each state change is reported through sendStatus as a Bundle message to the
 * caller's Handler. Download progress flows from publishProgress to onProgressUpdate as phase 11,
 * and unzip progress flows through ProgressForwarder as phase 12. TaskInfo exposes the task's id,
 * tag and payload.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Usage AsyncTask<Type1, Type2, Type3>
// Type1 -> Input to background task ex. URL to download
// Type2 -> Int loads used during background execution ex. Interval Loads
// Type3 -> Output type, ex. byte[] or String

/*
 * Mechanism:
 * o onPreExecute method is called on main/app thread
 * o doInBackground runs in a bkgnd thread provided by AsyncTask framework
 * o onProgressUpdate: intermediate updates
 * o onPostExecute() to show completion
 * o onCancelled(Object) is invoked on main/app thread after a cancelled execution
 *
 * o External code MUST invoke execute(Type1) method on the AsyncTask object on the main/app thread
 */
@SuppressWarnings("rawtypes, unchecked")
public final class DownloadTask extends AsyncTask implements TaskInfo {
    final IdGenerator idGenerator;
    private final int taskId;
    private final String tag;
    private final Context context;
    private final Handler handler;
    private final DownloadKeys keys;
    /**
     * Fixed true by the constructor, so every saved download goes down the unzip path.
     */
    private final boolean extractArchive;
    private final Object payload;
    /**
     * Kept as a field so the finally block in runDownload can close the stream opened by the
     * current attempt.
     */
    private InputStream inputStream;
    /**
     * Created fresh for each extraction, so unzip progress is sent out as phase 12 status
     * messages.
     */
    private ProgressListener progressListener;

    public DownloadTask(final IdGenerator idGenerator, final int taskId, final String tag, final Context context,
                        final Handler handler, final DownloadKeys keys, final Object payload) {
        this.idGenerator = idGenerator;
        this.taskId = taskId;
        this.tag = tag;
        this.context = context;
        this.handler = handler;
        this.keys = keys;
        extractArchive = true;
        this.payload = payload;
    }

    /**
     * Expects exactly three strings: URL, approximate size in bytes, and local path. Being
     * offline, cancelled, short or unextractable returns false at once without a retry. Only a
     * thrown exception leads to another attempt.
     */
    private Boolean runDownload(final String... args) {
        if (args.length != 3) {
            AppLog.logError("AppDownloadManagerInternal", "Needs 3 string arg: urlToDownload, fileToDownloadApproxSize, localFileToSave");
            sendStatus(14, 0, "Insufficient data to download.");
            return false;
        }
        // Post-decrement runs the body for attempts 3, 2 and 1, so three tries in all, and each
        // try that throws is followed by a 3 second pause.
        int attempts = 3;
        while ((attempts--) > 0) {
            HttpURLConnection conn = null;
            BufferedOutputStream fileOutput = null;
            try {
                final String urlStr = args[0];
                // A non-numeric size throws NumberFormatException here, which is caught and
                // counted as a failed attempt.
                final long sz = Long.parseLong(args[1]);
                final String saveToFile = args[2];
                long bytesRead = 0;

                // No network ends the task immediately instead of using up retries.
                if (!NetworkUtil.isConnected(context)) {
                    sendStatus(14, 0, "Not connected to network");
                    return false;
                }
                // Opening the FileOutputStream creates or truncates saveToFile before any byte
                // arrives.
                fileOutput = new BufferedOutputStream(new FileOutputStream(saveToFile));
                conn = (HttpURLConnection) new URL(urlStr).openConnection();
                conn.connect();

                AppLog.logDebug("AppDownloadManagerInternal", "url: " + urlStr + " givenSize: " + sz + ", connSize " + conn.getContentLength() + ", saveToFile: " + saveToFile);

                inputStream = conn.getInputStream();

                final byte buffer[] = new byte[4096];
                int pctLastPublished = 0;
                int pctLastLogged = 0;

                while (true) {
                    // Check here for task cancellation by the application; if done, exit as per
                    // doc (or as per cancel(true) call), to avoid wasting or hogging resources
                    // they might be needed elsewhere.
                    if (this.isCancelled()) {
                        AppLog.logDebug("AppDownloadManagerInternal", "dwnld task cancelled.");
                        sendStatus(14, -1, "Download cancelled.");
                        return false;   // task calling onCancelled(Object) on main/ui thread
                    }

                    final int read = inputStream.read(buffer);
                    if (read == -1) {
                        // End of stream always reports 100, whether sz was too small or too large.
                        publishProgress(100);
                        break;
                    }
                    fileOutput.write(buffer, 0, read);
                    bytesRead += read;

                    // Percent of the given approximate size, not of the Content-Length. Example:
                    // with sz 200000, 7000 bytes read gives 3, which is more than 2 above 0, so 3
                    // is published; the next publish then needs at least 6.
                    final int pctLoaded = (int) (1.0 * bytesRead / sz * 100);
                    if ((pctLoaded - pctLastPublished) > 2) { // notify once more than 2% got loaded
                        publishProgress(pctLoaded);
                        pctLastPublished = pctLoaded;
                        if ((pctLoaded - pctLastLogged) > 10) {
                            if (AppLog.isDebugEnabled()) {
                                AppLog.logDebug("AppDownloadManagerInternal", "read: " + read + " bytes, downloadedSoFar: " + bytesRead);
                            }
                            pctLastLogged = pctLoaded;
                        }
                    }
                    if (read <= 0) {
                        break;
                    }
                }

                // Closing here flushes the buffered bytes before the saved file is checked.
                try {
                    fileOutput.close();
                } catch (IOException e) {
                    AppLog.logError("AppDownloadManagerInternal", "doInBg stream close exception: " + e.getMessage() + ", " + e.getCause());
                } finally {
                    conn.disconnect();
                }

                final File savedFl = new File(saveToFile);
                // A download counts only if the file exists and at least 75% of sz arrived. For sz
                // 1000, 749 bytes fails and 750 passes. This rejection returns without retrying.
                if (!savedFl.exists() || bytesRead < sz * 0.75) {
                    AppLog.logDebug("AppDownloadManagerInternal", "Problem finding the saved file: " + savedFl.getAbsolutePath() + ", downloaded: " + bytesRead + " vs " + sz);
                    sendStatus(14, -1, "Problem saving downloaded data.");
                    // delete the file
                    if (savedFl.exists()) {
                        savedFl.delete();
                    }
                    return false;
                }
                // Extract of zip files happen here, amidst the background thread itself
                if (extractArchive) {
                    final File zipFile = savedFl;
                    final File destDir = zipFile.getParentFile();
                    progressListener = new ProgressForwarder(this);
                    // Extraction runs on this background thread, and the archive is deleted
                    // whether or not it succeeds.
                    final boolean extractOk = AppUtils.unzipFile(zipFile, destDir, bytesRead, progressListener);
                    if (extractOk) {
                        sendStatus(13, 100, "Downloaded and extracted successfully.");
                        AppLog.logDebug("AppDownloadManagerInternal", "Successfully unzipped " + AppUtils.getFileNameWithoutExtension(zipFile) + "to: " + destDir.getAbsolutePath());
                    } else {
                        sendStatus(14, 99, "Unable to extract downloaded contents.");
                        AppLog.logDebug("AppDownloadManagerInternal", "Failed to unzip " + AppUtils.getFileNameWithoutExtension(zipFile) + "to: " + destDir.getAbsolutePath());
                    }

                    // delete the archive
                    if (zipFile.delete()) {
                        AppLog.logDebug("AppDownloadManagerInternal", "Successfully deleted " + zipFile.getAbsolutePath());
                    } else {
                        AppLog.logDebug("AppDownloadManagerInternal", "Problem deleting " + zipFile.getAbsolutePath());
                    }
                    return extractOk;
                }
                sendStatus(13, 100, "Download completed successfully");
                return true;
            } catch (final Exception e) {
                // Phase 11 with progress 0 tells the receiver that this attempt failed and another
                // may follow.
                sendStatus(11, 0, "Download reset because of temporary issue. Will retry.");
                AppLog.logError("AppDownloadManagerInternal", "doInBg exception: " + e.getMessage() + ", cause: " + e.getCause());
            } finally {
                // Every way out of an attempt, a cancel or a failure too, releases its file and
                // connection.
                try {
                    if (fileOutput != null)
                        fileOutput.close();
                    if (inputStream != null)
                        inputStream.close();
                } catch (IOException ignored) {
                }
                if (conn != null)
                    conn.disconnect();
            }
            try {
                Thread.sleep(3000);
            } catch (InterruptedException ignored) {
            }
        }
        // Reached only after all three attempts threw.
        sendStatus(14, -1, "Paadal download failed.");
        return false;
    }

    // phase codes: 10 started, 11 in progress or retrying, 12 unzipping, 13 completed, 14 failed
    void sendStatus(int phase, int progress, String msg) {
        // Each message carries the task id and tag. A phase or progress of -1, or an empty
        // message, is left out of the Bundle, so receivers find no key for it. msg must not be
        // null.
        final Message sm = new Message();
        final Bundle data = new Bundle();
        data.putInt(keys.getIdKey(), taskId);
        data.putString(keys.getTagKey(), tag);
        if (phase != -1) {
            data.putInt(keys.getPhaseKey(), phase);
        }
        if (progress != -1) {
            data.putInt(keys.getProgressKey(), progress);
        }
        if (!msg.isEmpty()) {
            data.putString(keys.getMessageKey(), msg);
        }
        sm.setData(data);

        // sendMessage queues the message for the Handler's own thread, so this can be called from
        // the background thread.
        handler.sendMessage(sm);
    }

    @Override
    public final int getTaskId() {
        return taskId;
    }

    @Override
    public final String getTag() {
        return tag;
    }

    @Override
    public final Object getPayload() {
        return payload;
    }

    /**
     * Returns this task through an unchecked conversion from the raw AsyncTask type.
     */
    @Override
    public final AsyncTask<String, Integer, Boolean> getTask() {
        return this;
    }

    @Override
    protected final void onPreExecute() {
        // Runs on the main thread before doInBackground and reports phase 10 at 0%.
        sendStatus(10, 0, "Starting to download ...");
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // The execute arguments must arrive as a String array, or this cast throws.
        return runDownload((String[]) objects);
    }

    @Override
    protected final void onProgressUpdate(Object[] pctLoaded) {
        // Only the first published value is read; runDownload publishes one Integer at a time.
        final int pcl = (Integer) pctLoaded[0];

        sendStatus(11, pcl, "download in-progress");
    }

    @Override
    protected final void onCancelled(Object o) {
        super.onCancelled(o);
    }

    /**
     * Does nothing on completion, because outcomes reach the Handler through sendStatus before
     * doInBackground returns.
     */
    @Override
    protected final void onPostExecute(Object o) {
    }
}
