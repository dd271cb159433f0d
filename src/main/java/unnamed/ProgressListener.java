/*
 * Receives progress as varargs; the shown implementations read only the first value.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(Object... pctUnzipped);
}
