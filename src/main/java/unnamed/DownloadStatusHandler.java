/*
 * Applies download-progress messages to the activity's shared task table and passes the results on
 * to listeners. handleDownloadMessage reads the task id from the message bundle and looks up the
 * DownloadTaskStatus held by PaadalActivity. It copies whichever phase, progress and status values
 * are present into that task, stores it back, then calls that task's DownloadTaskListener list
 * and, on completion, every RemotePaadalListener. A completed download is also registered with the
 * activity's paadal manager under the activity's write lock. Other classes register listeners
 * through the two public collections, and removeTaskListener takes one listener off a task's list.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Handles messages from download tasks.
 */
public final class DownloadStatusHandler {

    final PaadalActivity activity;
    /**
     * Listener lists keyed by task id; an id with no entry notifies nobody.
     */
    public final Map<Integer, ArrayList<DownloadTaskListener>> taskListeners;
    /**
     * Called only when a message carries phase 13, with the task payload cast to RemotePaadal.
     */
    public final ArrayList<RemotePaadalListener> statusListeners;

    public DownloadStatusHandler(PaadalActivity activity) {
        this.activity = activity;
        taskListeners = new HashMap<>();
        statusListeners = new ArrayList<>();
    }

    private synchronized void logTaskStates() {
        Set<Integer> keyset = PaadalActivity.getDownloadTasks(activity).keySet();
        for (Integer key : keyset) {
            DownloadTaskStatus task = PaadalActivity.getDownloadTasks(activity).get(key);
            AppLog.logDebug("PaadalActivity::", task.toString());
        }
    }

    /**
     * Updates download state for given download task message and updates all listeners of task.
     *
     * @param msg download task message
     */
    public final synchronized void handleDownloadMessage(Message msg) {
        Bundle b = msg.getData();
        // A missing id reads as 0 and is then looked up like any other id.
        int taskId = b.getInt(PaadalActivity.getTaskKeys(activity).getIdKey(), 0);
        DownloadTaskStatus task = PaadalActivity.getDownloadTasks(activity).get(taskId);

        if (task == null) {
            AppLog.logError("PaadalActivity::", "Ayyago! Received download status msg for a non-existing id: " + taskId);
        } else {
            // -1 marks an absent phase or progress, so one message may update any subset of phase,
            // progress and status.
            int phase = b.getInt(PaadalActivity.getTaskKeys(activity).getPhaseKey(), -1);
            if (phase != -1) {
                task.phase = phase;
                // phase 13 marks a completed download
                if (phase == 13) {
                    AppLog.logDebug("PaadalActivity::", "Download phase " + phase + " for task: " + taskId);
                    RemotePaadal rp = (RemotePaadal) task.info.getPayload();
                    AppLog.logDebug("PaadalActivity::", "Download of paadal: " + rp.song.getPrefSngName() + " completed");
                    try {
                        // The manager is changed under the activity's write lock, which is
                        // released in finally even if addDownloadedPaadal throws.
                        PaadalActivity.getLock(activity).writeLock().lock();
                        PaadalActivity.getPaadalManager(activity).addDownloadedPaadal(rp);
                    } finally {
                        PaadalActivity.getLock(activity).writeLock().unlock();
                    }
                }
            }

            int progress = b.getInt(PaadalActivity.getTaskKeys(activity).getProgressKey(), -1);
            if (progress != -1) {
                task.progress = progress;
            }

            if (b.containsKey(PaadalActivity.getTaskKeys(activity).getMessageKey())) {
                String status = b.getString(PaadalActivity.getTaskKeys(activity).getMessageKey());
                if (status != null) {
                    task.status = status;
                }
            }

            PaadalActivity.getDownloadTasks(activity).put(taskId, task);

            /*
             * Notify listeners on task updates
             */
            ArrayList<DownloadTaskListener> listeners = taskListeners.get(taskId);
            if (listeners != null) {
                for (DownloadTaskListener l : new ArrayList<DownloadTaskListener>(listeners)) { // a listener may remove itself
                    l.onTaskUpdated(task);
                }
            }
            /*
             * If download completed, then notify remote paadal listeners
             */
            if (phase == 13) {
                // phase still holds this message's value, so a message without a phase never
                // notifies these listeners.
                for (RemotePaadalListener l : statusListeners) {
                    l.onRemotePaadal((RemotePaadal) task.info.getPayload());
                }
            }

            /*
             * Occasionally log task states in debug mode
             */
            if (AppLog.isDebugEnabled()) {
                // nextInt(10) gives 0 to 9 and only 7, 8 and 9 pass, so about three messages in
                // ten dump every task to the debug log.
                if (new Random().nextInt(10) > 6) {
                    logTaskStates();
                }
            }
        }
    }

    /**
     * Returns true only if l was in the list for id; a list that becomes empty stays in the map.
     */
    public final boolean removeTaskListener(Integer id, DownloadTaskListener l) {
        boolean removed = false;

        // Removes l alone from the id's listener list; false is returned when no list existed.
        ArrayList<DownloadTaskListener> list = taskListeners.get(id);
        if (list != null) {
            removed = list.remove(l);
        }

        return removed;
    }
}
