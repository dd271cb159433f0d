/*
 * Keeps two views of songs grouped by god: the remote catalogue, built as RemotePaadal objects
 * from the remote config, and the songs on the device, built as DownloadedPaadal objects from the
 * downloaded config. A read/write lock guards both. setRemoteConfig replaces the remote config and
 * rebuilds its map. addDownloadedPaadal and deletePaadal edit the downloaded config in place, save
 * it to preferences as a serialized string and rebuild the downloaded map. The getters hand out
 * the live maps.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import in.bellavik.tamil.devotionalsongs.PaadalConfig;
import in.bellavik.tamil.devotionalsongs.PrefPaadalGod;
import in.bellavik.tamil.devotionalsongs.PrefPaadalGodSong;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class PaadalManager {
    // orders gods by their id
    static Comparator<PrefPaadalGod> GOD_ID_COMPARATOR = new GodIdComparator();

    // reentrant reader/writer lock
    private final ReentrantReadWriteLock lock;

    // download task ids
    public final IdGenerator idGenerator;

    // application context
    public final Context context;

    public final Handler handler;

    // Application preferences
    private final AppPreferences prefs;

    // Download message keys
    public final DownloadKeys downloadKeys;

    // Downloaded paadals dir
    private final File directory;

    // remote paadal config
    private PaadalConfig remoteConfig;
    // downloaded paadal config
    private final PaadalConfig downloadedConfig;

    // The remote paadals
    private HashMap<PrefPaadalGod, ArrayList<RemotePaadal>> remotePaadals;
    // The downloaded paadals
    private HashMap<PrefPaadalGod, ArrayList<DownloadedPaadal>> downloadedPaadals;

    private final LatestConfigKeys configKeys;

    // Constructor
    public PaadalManager(final Context context, final Handler handler, //
            final IdGenerator idGenerator, //
            final DownloadKeys downloadKeys, //
            final LatestConfigKeys configKeys, //
            final PaadalConfig remoteConfig, //
            final PaadalConfig downloadedConfig, //
            final AppPreferences prefs, //
            final File directory) {
        this.context = context;
        this.handler = handler;
        this.idGenerator = idGenerator;
        this.downloadKeys = downloadKeys;
        this.configKeys = configKeys;
        this.prefs = prefs;
        this.directory = directory;
        this.remoteConfig = remoteConfig;
        this.downloadedConfig = downloadedConfig;

        // Both maps are built under the write lock before the constructor returns, so the getters
        // never see null. Both configs must be non-null, or the rebuild throws.
        this.lock = new ReentrantReadWriteLock();
        try {
            this.lock.writeLock().lock();
            rebuildRemotePaadals();
            rebuildDownloadedPaadals();
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    /**
     * Callers must already hold the write lock. It creates one RemotePaadal per song of every god
     * in the remote config, each with the config's base URL and language id and the shared
     * directory.
     */
    private void rebuildRemotePaadals() {
        AppLog.logDebug("PaadalManager", "XXX updateRemotePaadalsUnlocked");
        // get the paadal configs
        final PaadalConfig config = this.remoteConfig;
        // base URL the songs are downloaded from
        final String baseUrl = this.remoteConfig.getPrefPaadalURL();

        // all downloaded songs goes into this directory
        final File directory = this.directory;

        final HashMap<PrefPaadalGod, ArrayList<RemotePaadal>> paadals = new HashMap<PrefPaadalGod, ArrayList<RemotePaadal>>();
        for (final PrefPaadalGod god : config.getPrefPaadalGods()) {
            // locate existing god
            ArrayList<RemotePaadal> group = paadals.get(god);
            if (group == null) {
                group = new ArrayList<RemotePaadal>();
                paadals.put(god, group);
            }
            // add to the group
            for (final PrefPaadalGodSong song : god.getPrefPaadalGodSongs())
                group.add(new RemotePaadal(baseUrl, directory, config
                        .getPrefPaadalLangId(), god, song));
        }
        // The field is assigned only once the new map is complete.
        this.remotePaadals = paadals;
    }

    /**
     * Callers must already hold the write lock. It mirrors the remote rebuild for the downloaded
     * config, creating one DownloadedPaadal per saved song.
     */
    private void rebuildDownloadedPaadals() {

        // get the paadal configs
        final PaadalConfig config = this.downloadedConfig;

        // all downloaded songs goes into this directory
        final File directory = this.directory;

        final HashMap<PrefPaadalGod, ArrayList<DownloadedPaadal>> paadals = new HashMap<PrefPaadalGod, ArrayList<DownloadedPaadal>>();
        for (final PrefPaadalGod god : config.getPrefPaadalGods()) {
            // locate existing gods
            ArrayList<DownloadedPaadal> group = paadals.get(god);
            if (group == null) {
                group = new ArrayList<DownloadedPaadal>();
                paadals.put(god, group);
            }
            // add to the group
            for (final PrefPaadalGodSong song : god.getPrefPaadalGodSongs())
                group.add(new DownloadedPaadal(directory, config
                        .getPrefPaadalLangId(), god, song));
        }
        this.downloadedPaadals = paadals;
    }

    // return the remotely available paadals under the read lock
    public final HashMap<PrefPaadalGod, ArrayList<RemotePaadal>> getRemotePaadals() {
        // The lock covers only the read of the field. The returned map is the shared instance,
        // which later rebuilds replace rather than change.
        try {
            this.lock.readLock().lock();
            return this.remotePaadals;
        } finally {
            this.lock.readLock().unlock();
        }
    }

    // set the remote paadal configuration
    public final void setRemoteConfig(final PaadalConfig config) {
        // The config swap and the rebuild happen in one write-locked step, so a reader sees either
        // the old map or the new one, never a mix.
        try {
            this.lock.writeLock().lock();
            this.remoteConfig = config;
            rebuildRemotePaadals();
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    // delete a downloaded paadal and update the downloaded paadal config
    public final boolean deletePaadal(final SongPicResolver p) {
        // Returns true only when the files were removed and the config entry was dropped.
        boolean deleted = false;
        try {
            this.lock.writeLock().lock();
            // Only entries in DOWNLOADED display mode are accepted. Any other mode is logged and
            // returns false, though the map is still rebuilt below.
            if (p.getDisplayMode() != DisplayModes.DOWNLOADED) {
                AppLog.logError("PaadalManager",
                        "Only downloaded paadals can be deleted: " + p);
                deleted = false;
            } else {
                final DownloadedPaadal downloadedPaadal = (DownloadedPaadal) p;
                AppLog.logDebug("PaadalManager",
                        "Deleting paadal from config: " + downloadedPaadal);
                AppLog.logDebug("PaadalManager",
                        "Downloaded Paadals before deletion: "
                                + this.downloadedConfig);
                final List<PrefPaadalGod> gods = this.downloadedConfig
                        .getPrefPaadalGods();
                // indexOf relies on PrefPaadalGod equality to find the config's own god object. An
                // unknown god or song is logged and returns false.
                final int godIndex = gods.indexOf(downloadedPaadal.god);
                if (godIndex < 0) {
                    AppLog.logError("PaadalManager", "Paadal to delete: '"
                            + downloadedPaadal + "' God: '"
                            + downloadedPaadal.god
                            + "'is not available in the downloaded config: "
                            + this.downloadedConfig);
                } else {
                    final List<PrefPaadalGodSong> songs = gods.get(godIndex)
                            .getPrefPaadalGodSongs();
                    final int songIndex = songs.indexOf(downloadedPaadal.song);
                    if (songIndex < 0) {
                        AppLog.logError("PaadalManager", "Paadal to delete: '"
                                + downloadedPaadal + "' Song: '"
                                + downloadedPaadal.song
                                + "'is not available in the downloaded config: "
                                + this.downloadedConfig);
                    } else {
                        // delete local files; a missing song file counts as deleted
                        boolean dirDeleted = false, fileDeleted = true;
                        if (downloadedPaadal.homeDir.exists()) {
                            dirDeleted = AppUtils
                                    .deleteRecursively(downloadedPaadal.homeDir);
                            AppLog.logDebug("PaadalManager", "Downloaded paadal: "
                                    + downloadedPaadal
                                    + ", home dir: "
                                    + downloadedPaadal.homeDir
                                    + ", deleted - "
                                    + dirDeleted);
                        }
                        if (!dirDeleted
                                && downloadedPaadal.songFile.exists()) {
                            fileDeleted = downloadedPaadal.songFile.delete();
                            AppLog.logDebug("PaadalManager", "Downloaded paadal: "
                                    + downloadedPaadal + " deleted - "
                                    + fileDeleted);
                        }
                        // For example, a missing folder and a file delete that returns false give
                        // false.
                        if (dirDeleted || fileDeleted)
                            deleted = true;
                        else
                            deleted = false;

                        // The config entry is removed and saved only after the files are gone.
                        // When deletion fails, the config still lists the song.
                        if (deleted) {
                            // remove entry from the paadal config
                            final PrefPaadalGodSong deletedSong = songs
                                    .remove(songIndex);
                            // save the config to storage
                            final ConfigSerializer serializer = new ConfigSerializer();
                            // Uses the same preference key that addDownloadedPaadal writes. A god
                            // whose last song is removed stays in the config with an empty list.
                            this.prefs.putString("PREF_KEY_CONFIG_DWNLDED_PAADAL",
                                    serializer.serialize(this.downloadedConfig));
                            AppLog.logDebug("PaadalManager",
                                    "Successfully deleted song: " + deletedSong);
                            AppLog.logDebug("PaadalManager",
                                    "Downloaded Paadals after deletion: "
                                            + this.downloadedConfig);
                        } else {
                            AppLog.logError("PaadalManager",
                                    "Failed to delete paadal: " + downloadedPaadal);
                        }
                    }
                }
            }
            // The rebuild runs on every path, including rejected and failed ones, so every
            // DownloadedPaadal handed out before this call is replaced.
            rebuildDownloadedPaadals();
        } finally {
            this.lock.writeLock().unlock();
        }
        return deleted;
    }

    // save the newly downloaded paadal and update the downloaded paadal config
    public final boolean addDownloadedPaadal(final RemotePaadal p) {
        try {
            this.lock.writeLock().lock();
            AppLog.logDebug("PaadalManager",
                    "Adding newly downloaded paadal to config: " + p);
            AppLog.logDebug("PaadalManager",
                    "Downloaded Paadals before addition: "
                            + this.downloadedConfig);
            final List<PrefPaadalGod> gods = this.downloadedConfig
                    .getPrefPaadalGods();
            final int godIndex = gods.indexOf(p.god);
            final PrefPaadalGod targetGod;
            if (godIndex < 0) {
                AppLog.logError("PaadalManager", "Paadal to add: '" + p
                        + "' God: '" + p.god
                        + "'is not available in the downloaded config. Adding it.");
                // add the god too
                targetGod = p.god.cloneForOffline();
                gods.add(targetGod);
            } else {
                targetGod = gods.get(godIndex);
            }
            final List<PrefPaadalGodSong> songs = targetGod
                    .getPrefPaadalGodSongs();
            // Song lookup uses PrefPaadalGodSong equality within the chosen god's list.
            final int songIndex = songs.indexOf(p.song);
            final PrefPaadalGodSong targetSong;
            boolean alreadyExists = false;
            if (songIndex >= 0) {
                AppLog.logDebug("PaadalManager", "Paadal to add: '" + p
                        + "' Song: '" + p.song
                        + "' is already available in the downloaded config. Overwriting it.");
                targetSong = songs.get(songIndex);
                alreadyExists = true;
            } else {
                targetSong = p.song.cloneForOffline();
            }
            // new file name
            targetSong.setPrefSngFile(AppUtils
                    .getFileNameWithoutExtension(p.localFile) + ".mp3");
            // Meta is cleared, and the size comes from the remote song through getSizeBytes, a
            // long cast back to int.
            targetSong.setPrefSngMeta("");
            targetSong.setPrefSngSize((int) p.getSizeBytes());
            // Only a new entry is appended, because an existing one was already changed in place.
            if (!alreadyExists)
                songs.add(targetSong);

            // save the config to storage
            final ConfigSerializer serializer = new ConfigSerializer();
            this.prefs.putString("PREF_KEY_CONFIG_DWNLDED_PAADAL",
                    serializer.serialize(this.downloadedConfig));
            AppLog.logDebug("PaadalManager",
                    "Successfully added downloaded paadal config: " + p);
            AppLog.logDebug("PaadalManager",
                    "Downloaded Paadals after addition: " + this.downloadedConfig);
            // The rebuild happens inside the write lock, after the save, so readers see the new
            // song only once it has been persisted.
            rebuildDownloadedPaadals();
        } finally {
            this.lock.writeLock().unlock();
        }
        return true;
    }

    // return the downloaded paadals under the read lock
    public final HashMap<PrefPaadalGod, ArrayList<DownloadedPaadal>> getDownloadedPaadals() {
        try {
            this.lock.readLock().lock();
            // Same as getRemotePaadals: the returned map is the live instance that the next
            // rebuild replaces.
            return this.downloadedPaadals;
        } finally {
            this.lock.readLock().unlock();
        }
    }
}
