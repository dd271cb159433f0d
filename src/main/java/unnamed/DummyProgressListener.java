/*
 * Progress listener that only logs its first argument at debug level, so it needs at least one
 * value.
 */
package unnamed;

final class DummyProgressListener implements ProgressListener {
    @Override
    public final void onProgress(Object... pctUnzipped) {
        AppLog.logDebug("AppTaskProgressListenerDummyImpl", "Dummy progress update: " + pctUnzipped[0]);
    }
}
