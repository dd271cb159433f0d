/*
 * Uncaught exception handler that logs the throwable and then ends the app process. Because
 * dumpOnOom is set false in the constructor, each uncaught exception leads to killProcess followed
 * by System.exit. The heap-dump branch runs only when that field is true.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Debug;

import java.io.IOException;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Class<? extends Activity> activityClass;
    private final boolean dumpOnOom;
    private final String tag;
    private final String label;

    public CrashHandler(final Context context, final Class<? extends Activity> activityClass, final String label, final String tag) {
        this.context = context;
        dumpOnOom = false;
        this.activityClass = activityClass;
        this.tag = tag;
        this.label = label;
    }

    @Override
    public final void uncaughtException(Thread thread, final Throwable ex) {
        AppLog.logError("AppExceptionHandler", "Caught " + ex);
        // With dumping on, an OutOfMemoryError writes an hprof dump and waits two seconds, while
        // any other throwable is rethrown wrapped in a RuntimeException.
        if (dumpOnOom) {
            if (ex.getClass().equals(OutOfMemoryError.class)) {
                try {
                    Debug.dumpHprofData("/mnt/sdcard/paadal.hprof");
                    Thread.sleep(2000);
                } catch (IOException e) {
                    AppLog.logError("AppExceptionHandler", "Problem dumping core on OOME: " + e);
                    e.printStackTrace();
                } catch (InterruptedException ignore) {
                }
            } else {
                throw new RuntimeException(ex);
            }
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }
}
