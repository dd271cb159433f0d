package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * debug is true for a debuggable build.
 */
public final class DebugFlags {
	public final boolean debug;

	public DebugFlags(Context context) {
		// Follows the build's debuggable flag, not a user setting.
		debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
