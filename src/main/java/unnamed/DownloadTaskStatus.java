/*
 * Holds one download task's state. The id, name and info are fixed at construction, while phase,
 * progress and status are package-visible so code in the same package can update them. toString
 * renders all of them except info for logging.
 */
package unnamed;

// Download task state.
//===========================================

public final class DownloadTaskStatus {
    private final int id;
    public final String name;
    public final TaskInfo info;

    int phase;
    int progress;
    String status;

    public DownloadTaskStatus(final int id, final String name, final TaskInfo info, final String status) {
        this.id = id;
        this.name = name;
        this.info = info;

        this.phase = 10;
        this.progress = 0;
        this.status = status;
    }

    @Override
    public final String toString() {
        return "DownloadTask [id: " + id + ", name: " + name
                + ", phase: " + phase
                + ", progress: " + progress
                + ", status: " + status + "]";
    }
}
