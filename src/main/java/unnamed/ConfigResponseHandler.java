package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;

final class ConfigResponseHandler extends AsyncHttpResponseHandler {
    final AppConfigEngine engine;
    final ConfigListener listener;

    ConfigResponseHandler(final AppConfigEngine ace, final ConfigListener l) {
        engine = ace;
        listener = l;
    }

    @Override
    public final void onFailure(final Throwable thrw, final String err) {
        AppLog.logError("AppConfigEngine", "Failed fetching remote config:" + engine.serverUrl + ", err: " + err + ", thrw: " + thrw.getMessage());
        listener.onConfigFailed();
    }

    @Override
    public final void onSuccess(final String fc) {
        AppLog.logInfo("AppConfigEngine", "Successfully fetched remote config: " + engine.serverUrl);
        try {
            engine.applyConfig(fc);
            listener.onConfigLoaded(engine.appConfig);
        } catch (Throwable e) {
            AppLog.logError("AppConfigEngine", "Ayyago!! Remote json config is un-parsable! " + e);
            e.printStackTrace();
        }
    }
}
