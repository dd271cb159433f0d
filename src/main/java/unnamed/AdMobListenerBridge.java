/*
 * Adapts AdMob ad events to a mediation interstitial listener: each of the five overridden
 * callbacks calls the matching listener method and passes the stored adapter as the event source.
 */
package unnamed;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

/**
 * Forwards AdMob ad callbacks to a mediation interstitial listener.
 */
public final class AdMobListenerBridge extends AdListener {
    /**
     * Reported as the source on every forwarded callback, so the listener can tell which adapter
     * the event came from.
     */
    private final AdMobAdapter adapter;
    private final MediationInterstitialListener listener;

    /**
     * Initializes a new {@link AdListener} with the given {@link AdMobAdapter}
     * and {@link MediationInterstitialListener}.
     */
    public AdMobListenerBridge(AdMobAdapter adapter, MediationInterstitialListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onAdClosed() {
        this.listener.onAdClosed(adapter);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        // The AdMob error code is passed through unchanged, without any mapping.
        this.listener.onAdFailedToLoad(adapter, errorCode);
    }

    @Override
    public final void onAdLeftApplication() {
        this.listener.onAdLeftApplication(adapter);
    }

    @Override
    public final void onAdLoaded() {
        this.listener.onAdLoaded(adapter);
    }

    @Override
    public final void onAdOpened() {
        this.listener.onAdOpened(adapter);
    }
}
