/*
 * Bridges an asynchronous HTTP text response to AppConfigEngine and a ConfigListener. A failure is
 * logged and reported. A successful body is applied first, and then the listener gets the engine's
 * current config.
 */
package unnamed;

import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

final class ConfigResponseHandler extends TextHttpResponseHandler {
    final AppConfigEngine engine;
    final ConfigListener listener;

    ConfigResponseHandler(final AppConfigEngine engine, final ConfigListener listener) {
        this.engine = engine;
        this.listener = listener;
    }

    @Override
    public final void onFailure(final int statusCode, final Header[] headers, final String err, final Throwable error) {
        AppLog.logError("AppConfigEngine", "Failed fetching remote config:" + engine.serverUrl + ", err: " + err + ", thrw: " + error.getMessage());
        listener.onConfigFailed();
    }

    @Override
    public final void onSuccess(final int statusCode, final Header[] headers, final String configJson) {
        AppLog.logInfo("AppConfigEngine", "Successfully fetched remote config: " + engine.serverUrl);
        // Any Throwable, whether from applying the JSON or from the listener's own onConfigLoaded,
        // becomes onConfigFailed, so the listener may receive both calls.
        try {
            engine.applyConfig(configJson);
            listener.onConfigLoaded(engine.appConfig);
        } catch (Throwable e) {
            AppLog.logError("AppConfigEngine", "Ayyago!! Remote json config is un-parsable! " + e);
            e.printStackTrace();
            listener.onConfigFailed();
        }
    }
}
