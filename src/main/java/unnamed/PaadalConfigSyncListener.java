/*
 * Receives the result of a remote config sync for the service and reports it back through
 * PaadalArivikkaiService.onPaadalConfigResynced. On success it first posts a "new songs"
 * notification if the new config's thoguppu version is newer than the one the service holds. Each
 * of the three notification lines comes from the config's update text when that text is non-blank,
 * and otherwise falls back to built-in wording.
 */
package unnamed;

import android.os.Bundle;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;
import in.bellavik.tamil.devotionalsongs.PaadalArivikkaiService;
import in.bellavik.tamil.devotionalsongs.PaadalConfig;

public final class PaadalConfigSyncListener implements ConfigListener
{
  final PaadalArivikkaiService service;

  public PaadalConfigSyncListener(PaadalArivikkaiService service) {
    this.service = service;
  }

  @Override
  public final void onConfigFailed() {
    AppLog.logError("[PaadalArivikkaiService]", "XXX Remote Paadal config sync failed");
    // A failed sync is reported as false.
    PaadalArivikkaiService.onPaadalConfigResynced(service, false);
  }

  @Override
  public final void onConfigLoaded(VersionedConfig remoteConfig)
  {
    PaadalConfig newConfig = (PaadalConfig) remoteConfig;
    // A null config is only logged; onPaadalConfigResynced is not called in that case.
    if (newConfig == null) {
      AppLog.logError("[PaadalArivikkaiService]", "app config resync error");
    }
    else
    {
      AppLog.logError("[PaadalArivikkaiService]", "XXX Remote Paadal config sync done. oldVer: " +
          PaadalArivikkaiService.getPaadalRemoteCfgVer(service) + ", oldThoguppuVer:" +
          PaadalArivikkaiService.getPaadalRemoteThoguppuVer(service) +
          ", newVer:" + newConfig.getPrefPaadalRemoteCfgVer() + ", newThoguppuVer: " +
          newConfig.getPrefPaadalRemoteCfgThoguppuVer() + ", cfgUpgFlag: " +
          PaadalArivikkaiService.getPaadalConfigSyncer(service).isUpgraded());

      boolean notifyAdmin = false;
      Integer remotePaadalVersion4NewThoguppu = newConfig.getPrefPaadalRemoteCfgThoguppuVer();
      // With no stored version, any non-null new version triggers the notification. Otherwise the
      // new version must be strictly greater. For example, stored 3 and new 4 notifies, while new
      // 3 does not. A null new version never notifies. The < unboxes both Integers.
      if (PaadalArivikkaiService.getPaadalRemoteThoguppuVer(service) == null)
      {
        // no thoguppu version known yet
        if (remotePaadalVersion4NewThoguppu != null)
        {
          notifyAdmin = true;
        }
      }
      else
      {
        if ((remotePaadalVersion4NewThoguppu != null)
            && (PaadalArivikkaiService.getPaadalRemoteThoguppuVer(service) < remotePaadalVersion4NewThoguppu))
        {
          notifyAdmin = true;
        }
      }
      if (notifyAdmin)
      {
        String adminNotifTitleLine1 = "New songs available!";
        // A config text is used only when it is non-null and not blank after trimming.
        if (newConfig.getPrefPaadalRemoteCfgUpdatesT1() != null && !newConfig.getPrefPaadalRemoteCfgUpdatesT1().trim().isEmpty())
        {
          adminNotifTitleLine1 = newConfig.getPrefPaadalRemoteCfgUpdatesT1();
        }
        String adminNotifTitleLine2 = "New songs available for download!";
        if (newConfig.getPrefPaadalRemoteCfgUpdatesT2() != null && !newConfig.getPrefPaadalRemoteCfgUpdatesT2().trim().isEmpty())
        {
          adminNotifTitleLine2 = newConfig.getPrefPaadalRemoteCfgUpdatesT2();
        }
        String adminNotifTitleLine3 = "Click to open Tamil devotional songs Pro.";
        if (newConfig.getPrefPaadalRemoteCfgUpdatesT3() != null && !newConfig.getPrefPaadalRemoteCfgUpdatesT3().trim().isEmpty())
        {
          adminNotifTitleLine3 = newConfig.getPrefPaadalRemoteCfgUpdatesT3();
        }
        Bundle extrasBundle = new Bundle();
        extrasBundle.putInt("start_type_key", 2);
        NotificationHelper.showNotification(service.getApplicationContext(), PaadalActivity.class, extrasBundle,
            25, adminNotifTitleLine1, adminNotifTitleLine2, adminNotifTitleLine3);
      }

      // Success is reported after the optional notification has been posted.
      PaadalArivikkaiService.onPaadalConfigResynced(service, true);
    }
  }
}
