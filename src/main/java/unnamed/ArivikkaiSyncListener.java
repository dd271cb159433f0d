/*
 * Reports the result of a remote reminder config sync to a PaadalArivikkaiService. On failure it
 * only reports false. On success it first installs the loaded config and then reports true, so the
 * service already holds the new config when it learns that the sync succeeded.
 */
package unnamed;

import in.bellavik.tamil.devotionalsongs.PaadalArivikkaiConfig;
import in.bellavik.tamil.devotionalsongs.PaadalArivikkaiService;

public final class ArivikkaiSyncListener implements ConfigListener {
    final PaadalArivikkaiService service;

    public ArivikkaiSyncListener(PaadalArivikkaiService svc){this.service = svc;}

    @Override
    public final void onConfigFailed() {
        PaadalArivikkaiService.onArivikkaiConfigResynced(
                this.service, false);
        AppLog.logError("[PaadalArivikkaiService]", "XXX Remote Paadal Arivikkai config sync failed");
    }

    @Override
    public final void onConfigLoaded(VersionedConfig config) {
        // The loaded config must be a PaadalArivikkaiConfig, otherwise this cast throws
        // ClassCastException.
        PaadalArivikkaiConfig arivikkaiConfig = (PaadalArivikkaiConfig) config;
        PaadalArivikkaiService.setArivikkaiConfig(
                this.service, arivikkaiConfig);
        PaadalArivikkaiService.onArivikkaiConfigResynced(
                this.service, true );
        AppLog.logError("[PaadalArivikkaiService]", "XXX Remote Paadal Arivikkai config sync done");
    }
}
