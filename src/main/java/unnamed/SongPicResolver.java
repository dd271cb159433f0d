/*
 * Picks image paths for a song from picture lists that subclasses supply. getThumbPath,
 * getRandomImage and pickImagePath form a fallback chain: first a size-specific list, then the
 * general getPics list, then a fixed default image under the caller's folder. collectSongPics
 * scans local folders for the song's pictures and its god's pictures. It appends them to a
 * caller-owned list and sorts them by file-name suffix into thumb, medium and big lists.
 */
package unnamed;

import in.bellavik.tamil.devotionalsongs.PrefPaadalGod;
import in.bellavik.tamil.devotionalsongs.PrefPaadalGodSong;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Subclasses supply the ids, the song, the god and the picture lists. No compare method is
 * declared here, so they must also supply the raw compare(Object, Object).
 */
public abstract class SongPicResolver implements Comparator {

    /**
     * One unseeded generator per instance, shared by pickImagePath and getRandomImage, so picks
     * differ between runs.
     */
    final Random random = new Random();

    public abstract int getDisplayMode();

    public abstract Integer getLanguageId();

    public abstract Integer getGodId();

    public abstract Integer getSongId();

    /**
     * Joins language, god and song ids as "language-god-song", e.g. 12, 3, 7 gives "12-3-7". A
     * null id appears as "null".
     */
    public final String getKey() {
        return getLanguageId() + "-" + getGodId() + "-" + getSongId();
    }

    /**
     * Orders by song id only; language and god ids are ignored. The ids are unboxed, so
     * a null song id throws NullPointerException. Equality is checked with intValue because
     * == on two Integer objects compares references.
     */
    public static int compareByRank(SongPicResolver lhs, SongPicResolver rhs) {
        return lhs.getSongId() < rhs.getSongId() ? -1 : (lhs.getSongId().intValue() == rhs.getSongId().intValue() ? 0 : 1);
    }

    public abstract String getSongName();

    public abstract PrefPaadalGodSong getSong();

    public abstract PrefPaadalGod getGod();

    public abstract List<String> getPics();

    public abstract List<String> getThumbPics();

    public abstract List<String> getMedPics();

    public abstract List<String> getBigPics();

    /**
     * Takes the first thumbnail, not a random one, so repeated calls agree. With no thumbnails it
     * falls back to pickImagePath with useThumb true.
     */
    public final String getThumbPath(String imagesFolder) {
        List<String> picList = getThumbPics();
        if (picList.size() > 0)
            return picList.get(0);
        return pickImagePath(imagesFolder, true);
    }

    public final String pickImagePath(String imagesFolder, boolean useThumb) {
        List<String> picList = getPics();
        // nextInt(size) yields 0 to size-1, so any listed picture can be chosen. getPics must not
        // return null, because its size is read directly.
        if (picList.size() > 0) return picList.get(random.nextInt(picList.size()));
        // No file-existence check is made on the default path.
        if (useThumb) return imagesFolder + PaadalConstants.SEPARATOR + PaadalConstants.THUMB_IMAGE_PATH;
        else return imagesFolder + PaadalConstants.SEPARATOR + PaadalConstants.BIG_IMAGE_PATH;
    }

    // Gathers the song's and its god's pictures into prefPics, then sorts them by size suffix.
    public final void collectSongPics(String tag, ArrayList<String> allThumbPics, ArrayList<String> allMedPics, ArrayList<String> allPics, ArrayList<String> prefPics, File prefPicFile, PrefPaadalGodSong song, String songFName, String songThumbFName) {
        // The song's own folder is named by songThumbFName, while the god folder below is named by
        // songFName.
        File songFolder = new File(prefPicFile, songThumbFName);
        AppLog.logDebug(tag, "song: " + song.getPrefSngName() + ", song specific pics: " + songFolder.getAbsolutePath());
        prefPics.addAll(findExtraPics(tag, song, songFolder));

        File godFolder = new File(prefPicFile, songFName);
        AppLog.logDebug(tag, "song: " + song.getPrefSngName() + ", song's god pics: " + godFolder.getAbsolutePath());
        prefPics.addAll(findExtraPics(tag, song, godFolder));

        // God pictures come from this resolver's getGod(), not from the song argument, which only
        // feeds log text. A listed picture is added only if its file exists.
        for (final String prefGPic : getGod().getPrefGPics()) {
            File localPic = new File(prefPicFile, songFName + AppUtils.separatorAlias + prefGPic);
            AppLog.logDebug(tag, "song " + song.getPrefSngName() + ", local pic:" + localPic.getAbsolutePath() + ", found: " + localPic.exists());
            if (localPic.exists()) prefPics.add(localPic.getAbsolutePath());
        }
        // The background is optional; a null name skips the lookup.
        if (getGod().getPrefGBg() != null) {
            File localBg = new File(prefPicFile, songFName + AppUtils.separatorAlias + getGod().getPrefGBg());
            AppLog.logDebug(tag, "song " + song.getPrefSngName() + ", local BG:" + localBg.getAbsolutePath() + ", found: " + localBg.exists());
            if (localBg.exists()) prefPics.add(localBg.getAbsolutePath());
        }

        // Classifies every entry of prefPics, including ones the caller added earlier, so reusing
        // the same prefPics adds those paths to the size lists again. The first match wins, in the
        // order thumb, med, big: x_thumb_big.jpg goes only to allThumbPics. Names with none of
        // these suffixes stay only in prefPics.
        for (final String prefPic : prefPics) {
            File file = new File(prefPic);
            if (file.getName().contains("_thumb")) allThumbPics.add(prefPic);
            else if (file.getName().contains("_med")) allMedPics.add(prefPic);
            else if (file.getName().contains("_big")) allPics.add(prefPic);
        }
    }

    /**
     * Medium pictures come first, then a random general picture, then the default big image path.
     */
    public final String getRandomImage(String imagesFolder) {
        List<String> picList = getMedPics();
        if (picList.size() > 0) return picList.get(random.nextInt(picList.size()));
        return pickImagePath(imagesFolder, false);
    }

    /**
     * Returns absolute paths of regular files in thumbFolder with an image extension. Subfolders
     * are not searched, and a missing or unlistable folder gives an empty list.
     */
    private ArrayList<String> findExtraPics(final String tag, PrefPaadalGodSong song, File thumbFolder) {
        ArrayList<String> picList = new ArrayList<>();
        String[] exts = {"jpg", "jpeg", "png", "bmp"};
        ExtensionFileFilter imgFilter = new ExtensionFileFilter(this, exts);
        // listFiles returns null for a missing or unreadable folder, and its file order is not
        // specified, so the paths may be appended in any order.
        File[] extras = thumbFolder.listFiles(imgFilter);
        if (thumbFolder.exists() && extras != null) {
            for (File extra : extras) {
                // Skips directories that pass the extension filter.
                if (extra.isFile()) {
                    AppLog.logDebug(tag, "song: " + song.getPrefSngName() + ": adding extra pic - " + extra.getAbsolutePath());
                    picList.add(extra.getAbsolutePath());
                }
            }
        }
        return picList;
    }

}
