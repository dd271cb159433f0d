/*
 * A lazily created, process-wide singleton that reads the app's package name, installer, label and
 * version from the PackageManager once at construction and serves them by query-style keys through
 * getParam.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

final class AppInfo implements ParamProvider {
    private static Object lock = new Object();
    private static AppInfo instance;
    protected String packageName;
    protected String installerPackageName;
    protected String appName;
    protected String versionName;

    public static AppInfo getInstance() {
        // Returns null until initialize has run at least once.
        return instance;
    }

    public static void initialize(Context context) {
        // The lock ensures that concurrent first calls build only one instance; later calls keep
        // that first instance, even when they pass a different Context.
        synchronized (AppInfo.lock) {
            if (AppInfo.instance == null) {
                AppInfo.instance = new AppInfo(context);
            }
        }
    }

    @Override
    public final String getParam(String key) {
        if (key.equals("&an")) {
            return appName;
        } else if (key.equals("&av")) {
            return versionName;
        } else if (key.equals("&aid")) {
            return packageName;
        } else if (key.equals("&aiid")) {
            return installerPackageName;
        }
        // Any key other than the four recognized ones yields null, as the ParamProvider contract
        // allows.
        return null;
    }

    protected AppInfo() {
    }

    private AppInfo(Context ctx) {

        PackageManager pm = ctx.getPackageManager();

        packageName = ctx.getPackageName();
        installerPackageName = pm.getInstallerPackageName(packageName);
        // Fallbacks: if the package info can't be read, the label becomes the package name and the
        // version stays null, so appName equals packageName.
        String name = packageName;
        String version = null;

        try {
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            if (null != pi) {
                name = pm.getApplicationLabel(pi.applicationInfo).toString();
                version = pi.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.logDebug("AppInfo", "Error retrieving package info: appName set to " + name);
        }

        appName = name;
        versionName = version;
    }
}
