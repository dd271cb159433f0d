/*
 * Exposes a task's id, tag, payload and underlying AsyncTask to callers.
 */
package unnamed;

import android.os.AsyncTask;

public interface TaskInfo {
    int getTaskId();

    String getTag();

    Object getPayload();

    AsyncTask<String, Integer, Boolean> getTask();
}
