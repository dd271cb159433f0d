/*
 * File filter that accepts every directory, and any file whose lower-cased path ends with a dot
 * followed by one of the given extensions.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

final class ExtensionFileFilter implements FileFilter {
	final SongPicResolver paadalItem;
	final String[] extensions; 

	ExtensionFileFilter(SongPicResolver paadalItem, String[] exts) {
		this.paadalItem = paadalItem;
		extensions = exts;
	}

	public final boolean accept(File f) {
		if (!f.isDirectory()) {
            String fname = f.getAbsolutePath().toLowerCase();
            for (String ext : extensions) {
                // The dot check rejects partial matches: with ext "jpg", "a.jpg" passes but "ajpg"
                // fails.
                if (fname.endsWith(ext)
                        && (fname
                        .charAt(fname.length() - ext.length() - 1)) == '.') {
                    return true;
                }
            }
            return false;
		} else {
			return true;
		}
	}
}
