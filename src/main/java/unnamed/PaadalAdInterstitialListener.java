/*
 * Logs under PaadalAd's log tag whether an interstitial ad loaded or failed to load. In both cases
 * the base AdListener behaviour runs first.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;

import in.bellavik.tamil.devotionalsongs.PaadalAd;

public final class PaadalAdInterstitialListener extends AdListener
{
  final PaadalAd ad;

  public PaadalAdInterstitialListener(PaadalAd ad) {
    this.ad = ad;
  }

  @Override
  public final void onAdFailedToLoad(int errorCode)
  {
    super.onAdFailedToLoad(errorCode);
    AppLog.logDebug(PaadalAd.getLogTag(), "Inters Ad failed");
  }

  @Override
  public final void onAdLoaded()
  {
    super.onAdLoaded();
    AppLog.logDebug(PaadalAd.getLogTag(), "Inters Ad loaded");
  }
}
