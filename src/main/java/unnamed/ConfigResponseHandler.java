package unnamed;

import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

final class ConfigResponseHandler extends TextHttpResponseHandler {
    final AppConfigEngine engine;
    final ConfigListener listener;

    ConfigResponseHandler(final AppConfigEngine ace, final ConfigListener l) {
        engine = ace;
        listener = l;
    }

    @Override
    public final void onFailure(final int statusCode, final Header[] headers, final String err, final Throwable thrw) {
        AppLog.logError("AppConfigEngine", "Failed fetching remote config:" + engine.serverUrl + ", err: " + err + ", thrw: " + thrw.getMessage());
        listener.onConfigFailed();
    }

    @Override
    public final void onSuccess(final int statusCode, final Header[] headers, final String fc) {
        AppLog.logInfo("AppConfigEngine", "Successfully fetched remote config: " + engine.serverUrl);
        try {
            engine.applyConfig(fc);
            listener.onConfigLoaded(engine.appConfig);
        } catch (Throwable e) {
            AppLog.logError("AppConfigEngine", "Ayyago!! Remote json config is un-parsable! " + e);
            e.printStackTrace();
            listener.onConfigFailed();
        }
    }
}
