/*
 * Describes a song offered in the remote catalogue. It holds the download URL built from the base
 * URL and the language/god/song path, the local file the song maps to under the same path, and its
 * picture lists. Unlike DownloadedPaadal, the pictures can be gathered again with reloadFiles,
 * which clears and refills the same list objects, so lists already taken from getPics and the
 * other getters stay current. Equality, hashing and ordering follow the same god-and-song rules as
 * DownloadedPaadal.
 */
package unnamed;

import in.bellavik.tamil.devotionalsongs.PrefPaadalGod;
import in.bellavik.tamil.devotionalsongs.PrefPaadalGodSong;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//Remote paadal object.
//========================================
public final class RemotePaadal extends SongPicResolver {

    /**
     * Kept only to build remoteUrl.
     */
    private final String baseUrl;
    public final String remoteUrl;
    private final Integer languageId;

    private final File localDir;
    public final File localFile;
    private final String dirPrefix, baseName;

    final PrefPaadalGod god;
    public final PrefPaadalGodSong song;

    private final ArrayList<String> pictures, thumbs, medPics, bigPics;

    // Constructor
    public RemotePaadal(final String baseUrl, //
                        final File directory, //
                        final Integer languageId, //
                        final PrefPaadalGod god, //
                        final PrefPaadalGodSong song) {
        this.baseUrl = baseUrl;
        this.languageId = languageId;
        this.god = god;
        this.song = song;

        this.localDir = directory;
        // The same directory layout as DownloadedPaadal. For language 1, god 5 and song 7 with a
        // slash separator, baseName is "1/5/7/".
        this.dirPrefix = this.languageId.toString()
                + AppUtils.fileSeparator
                + this.god.getPrefGId().toString()
                + AppUtils.fileSeparator;
        this.baseName = this.dirPrefix + this.song.getPrefSngId().toString()
                + AppUtils.fileSeparator;
        this.localFile = new File(directory, baseName + this.song.getPrefSngFile());
        // The URL is the base URL, then AppUtils.separatorAlias, then the relative path and file
        // name. The path part still uses AppUtils.fileSeparator. For base B and file a.mp3 this
        // gives B, the alias, then "1/5/7/a.mp3" when the separator is a slash.
        this.remoteUrl = this.baseUrl + AppUtils.separatorAlias +
                baseName + this.song.getPrefSngFile();

        // collect images
        this.pictures = new ArrayList<String>();
        this.thumbs = new ArrayList<String>();
        this.medPics = new ArrayList<String>();
        this.bigPics = new ArrayList<String>();

        // Must run after the four lists exist, since reloadFiles clears them before refilling.
        reloadFiles();
    }

    @Override
    public final Integer getLanguageId() { return this.languageId; }
    @Override
    public final Integer getGodId() { return this.god.getPrefGId(); }
    @Override
    public final Integer getSongId() { return this.song.getPrefSngId(); }

    @Override
    public final int compare(final Object o1, final Object o2){
        final int ord;
        // Returns -1 whenever either argument is not a SongPicResolver, matching DownloadedPaadal.
        if (!(o1 instanceof SongPicResolver) || !(o2 instanceof SongPicResolver))
            ord = -1;
        else{
            final SongPicResolver p1 = (SongPicResolver) o1;
            final SongPicResolver p2 = (SongPicResolver) o2;
            ord = compareByRank(p1, p2);
        }
        return ord;
    }

    @Override
    public final String getSongName() {
        return this.song.getPrefSngName();
    }

    @Override
    public final int getDisplayMode() { return DisplayModes.REMOTE; }

    @Override
    public final boolean equals(final Object o) {
        final boolean match;
        if (o == null)
            match = false;
        else if (o == this)
            match = true;
        else if (!(o instanceof SongPicResolver))
            match = false;
        else{
            final SongPicResolver p = (SongPicResolver)o;
            // A DownloadedPaadal with an equal god and song also matches; the language id is not
            // compared.
            match = getGod().equals(p.getGod()) &&
                    getSong().equals(p.getSong());
        }
        return match;
    }

    @Override
    public final PrefPaadalGod getGod(){return this.god;}

    @Override
    public final PrefPaadalGodSong getSong(){return this.song;}

    @Override
    public final List<String> getPics(){return this.pictures;}

    /**
     * Uses the god only, which stays consistent with equals because equal objects have equal gods.
     */
    @Override
    public final int hashCode(){ return getGod().hashCode(); }

    @Override
    public final List<String> getThumbPics(){return this.thumbs;}

    @Override
    public final List<String> getMedPics(){return this.medPics;}

    @Override
    public final List<String> getBigPics(){return this.bigPics;}

    // reload the file details
    public final void reloadFiles(){
        // The lists are cleared first so that a repeated reload does not append duplicates.
        this.pictures.clear();
        this.thumbs.clear();
        this.medPics.clear();
        this.bigPics.clear();

        // Pictures are gathered from the base directory under the "PaadalOnline" tag, using the
        // same path parts as the constructor.
        collectSongPics("PaadalOnline", this.thumbs, this.medPics,
                this.bigPics, this.pictures, this.localDir, this.song, this.dirPrefix,
                this.baseName);
    }

    public final long getSizeBytes(){
        // The song's int size is widened to long; PaadalManager.addDownloadedPaadal casts it back
        // to int when storing it.
        return this.song.getPrefSngSize().intValue();
    }

    @Override
    public final String toString() {
        final StringBuffer buff = new StringBuffer();
        buff.append("Remote: ").append(this.song.getPrefSngName());
        buff.append("/"+this.song.getPrefSngSize());
        buff.append(" - "+this.remoteUrl);
        return "[" + buff.toString() + "]";
    }
}
