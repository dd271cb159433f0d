/*
 * Represents a song already stored on the device. It places the song's folder and audio file under
 * a base directory and gathers its picture lists once, in the constructor, through collectSongPics
 * from SongPicResolver. equals accepts any SongPicResolver with an equal god and song, so a remote
 * entry for the same song matches too. Hashing uses the god only, and ordering goes to
 * compareByRank. getUniqueId gives the language-god-song key that the player's playlist queue is
 * saved under and that PaadalPlaylist.findPaadal searches by.
 */
package unnamed;

import in.bellavik.tamil.devotionalsongs.PrefPaadalGod;
import in.bellavik.tamil.devotionalsongs.PrefPaadalGodSong;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DownloadedPaadal extends SongPicResolver {
    // dir and file
    final File homeDir, songFile;

    // local directory path
    private final String dirPrefix, baseName;

    // paadal details
    private final Integer languageId;
    final PrefPaadalGod god;
    final PrefPaadalGodSong song;

    private final ArrayList<String> pictures, thumbs, medPics, bigPics;
    
    // Constructor
    public DownloadedPaadal(final File directory, //
            final Integer languageId, //
            final PrefPaadalGod god, //
            final PrefPaadalGodSong song) {
        this.languageId = languageId;
        this.god = god;
        this.song = song;
        // The language id, god id and song id must all be non-null, since toString is called on
        // each. For language 1, god 5 and song 7 with a slash separator, dirPrefix is "1/5/" and
        // baseName is "1/5/7/".
        this.dirPrefix = this.languageId.toString()
                + AppUtils.fileSeparator
                + this.god.getPrefGId().toString()
                + AppUtils.fileSeparator;
        this.baseName = this.dirPrefix + this.song.getPrefSngId().toString()
                + AppUtils.fileSeparator;
        // homeDir is the song's own folder, which PaadalManager.deletePaadal removes recursively.
        // songFile is the audio file inside it, named by the song's file entry.
        this.homeDir = new File(directory, baseName);
        this.songFile = new File(directory, baseName + this.song.getPrefSngFile());

        // collect images
        this.pictures = new ArrayList<String>();
        this.thumbs = new ArrayList<String>();
        this.medPics = new ArrayList<String>();
        this.bigPics = new ArrayList<String>();
        // The four lists are filled only here and there is no reload, so PaadalManager builds
        // fresh objects after every change to the downloaded config.
        collectSongPics("PaadalOffline", this.thumbs, this.medPics,
                this.bigPics, this.pictures, directory, this.song, this.dirPrefix,
                this.baseName);
    }
    
    @Override
    public final Integer getLanguageId() { return this.languageId; }
    @Override
    public final Integer getGodId() { return this.god.getPrefGId(); }
    @Override
    public final Integer getSongId() { return this.song.getPrefSngId(); }
    @Override
    public final int compare(final Object o1, final Object o2) {
        final int ord;
        if (!(o1 instanceof SongPicResolver) || !(o2 instanceof SongPicResolver))
        {
            ord = -1;
        }
        else
        {
            final SongPicResolver p1 = (SongPicResolver)o1;
            final SongPicResolver p2 = (SongPicResolver)o2;
            ord = compareByRank(p1, p2);
        }
        return ord;
    }
    
    @Override
    public final String getSongName() {
        return this.song.getPrefSngName();
    }
    @Override
    public final int getDisplayMode() { return DisplayModes.DOWNLOADED; }
    
    @Override
    public final boolean equals(final Object o) {
        final boolean match;
        if (o == null)
        {
            match = false;
        }
        else if (o == this)
        {
            match = true;
        }
        else if (!(o instanceof SongPicResolver))
        {
            match = false;
        }
        else
        {
            final SongPicResolver p = (SongPicResolver)o;
            // Only god and song are compared; the language id plays no part.
            match = getGod().equals(p.getGod()) &&
                    getSong().equals(p.getSong());
        }
        return match;
    }

    @Override
    public final PrefPaadalGod getGod() {
        return this.god;
    }

    @Override
    public final PrefPaadalGodSong getSong() {
        return this.song;
    }
    @Override
    public final List<String> getPics(){return this.pictures;}
    /**
     * All songs of one god share a hash value, which stays consistent with equals because equal
     * objects always have equal gods.
     */
    @Override
    public final int hashCode(){ return getGod().hashCode(); }
    @Override
    public final List<String> getThumbPics(){return this.thumbs;}
    @Override
    public final List<String> getMedPics(){return this.medPics;}
    @Override
    public final List<String> getBigPics(){return this.bigPics;}

    /**
     * Language 1, god 5 and song 7 give "1-5-7".
     */
    public final String getUniqueId() {
        return this.languageId + "-" + this.god.getPrefGId() + "-" + this.song.getPrefSngId();
    }

    @Override
    public final String toString() {
        final StringBuffer buff = new StringBuffer();
        buff.append("Local: " + this.song.getPrefSngId() + " ").append(this.song.getPrefSngName());
        buff.append("/" + this.song.getPrefSngSize()).append(
                " - " + this.songFile.getAbsolutePath());
        // Calling exists means that logging this object queries the file system.
        buff.append(", exists:" + this.songFile.exists());
        buff.append(", pics: (" + this.pictures.toString() + ")");
        return "[" + buff.toString() + "]";
    }
}
