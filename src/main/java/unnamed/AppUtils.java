/*
 * Helpers for unit conversion, text formatting, file-name handling, stream reading, directory
 * creation and deletion, and zip extraction for the app. Extraction starts at unzipFile, which
 * reads an archive on disk, or at unzipRawResource, which reads the bundled default_articles raw
 * resource; both hand the stream to unzipStream. unzipStream writes each entry under the output
 * directory, creating parent folders through mkdirsWithPermission, and reports progress to a
 * ProgressListener. All state is static; the only mutable private field is testMode.
 */
package unnamed;

import in.bellavik.tamil.devotionalsongs.R;
import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Set of utility functions
 */

public final class AppUtils {

	// the format pattern used to format dates.
	public static String dateFormatPattern = "MM dd, yyyy";
	public static String defaultDateText = "01 01, 2020";
	public static String epochDateText = "01 01, 1970";

	public static final String fileSeparator = File.separator;
	public static final String separatorAlias = fileSeparator;

	private static boolean testMode = false;

	/**
	 * Scales by densityDpi relative to the 160 dpi baseline and truncates toward zero, so 10 dp at
	 * 320 dpi gives 20 px and 1 dp at 240 dpi gives 1 px.
	 */
	static public int dpToPx(float dp) {
		int dpi = Resources.getSystem().getDisplayMetrics().densityDpi;
		return (int) (dpi / 160f * dp);
	}

	/**
	 * Sizes under 1000 are printed as whole bytes; larger sizes take the power of 1000 from a
	 * base-1000 logarithm and pick the matching prefix letter, so 1500 gives exponent 1, prefix k
	 * and "1.5 kB", and 2500000 gives "2.5 MB".
	 */
	public static String formatByteSize(long size) {

		String size_text = null;

		if (size < 1000) {
			size_text = size + " B";
		}

		else {

			double k_base = 1000; // here we follow SI standards (as opposed to
									// 1024)
			int exp = (int) (Math.log(size) / Math.log(k_base)); // the exponent
																	// (power of
																	// 1000)

			char kilobyte_prefix = "kMGTPE".charAt(exp - 1);

			size_text = String.format("%.1f %sB",
					size / Math.pow(k_base, exp), "" + kilobyte_prefix);

		}

		return size_text;
	}

	/**
	 * Returns the text between the last separator and the last dot of the absolute path, or the
	 * path's end when the file name has no dot.
	 */
	public static String getFileNameWithoutExtension(File file) {

		String filePath = file.getAbsolutePath();
		int dotIndex = filePath.lastIndexOf(".");
		int slashIndex = filePath.lastIndexOf(fileSeparator);
		// A dot that sits at or before the last separator belongs to a directory, not the file
		// name, so "/a/b.c/file" yields "file" instead of cutting inside the path.
		if (dotIndex <= slashIndex)
			dotIndex = filePath.length();

		return filePath.substring(slashIndex + 1, dotIndex);

	}

	public static String getFileNameWithoutExtension(String path) {

		return getFileNameWithoutExtension(new File(path));

	}

	public static boolean isTestMode() {
		return testMode;
	}

	/**
	 * Reads line by line and appends "\n" after every line, so non-empty output always ends with a
	 * newline whatever line endings the source used; the caller's stream is closed in all cases.
	 */
	public static String readStreamToString(InputStream is) {

		BufferedReader reader = new BufferedReader(new InputStreamReader(is));

		StringBuilder sb = new StringBuilder();
		String line = null;
		try {

			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {

			// On a read failure the text gathered so far is still returned, not an empty string or
			// null.
			AppLog.logError("AppUtils", e.getMessage());

		} finally {
			try {
				is.close();
			} catch (IOException e) {
				AppLog.logError("AppUtils", e.getMessage());
			}
		}
		return sb.toString();

	}

	/**
	 * Extracts the bundled default_articles resource into outputDir and returns true only if
	 * unzipStream completes; any exception is logged and yields false.
	 */
	public static boolean unzipRawResource(Context appContext, File outputDir) {

		boolean unzipped = false;

		long unzipStartTime = System.currentTimeMillis();

		long unzipEndTime = System.currentTimeMillis();

		AppLog.logDebug("AppUtils",
				"unzip of raw_res:" + R.raw.default_articles + " to "
						+ outputDir.getAbsolutePath() + " started.");

		try {

			InputStream is = appContext.getResources().openRawResource(
					R.raw.default_articles);

			if (is != null) {

				ProgressListener progressListener = new DummyProgressListener();

				// A size of 0 turns off percentage tracking in unzipStream, so the dummy listener
				// is never called here.
				unzipped = unzipStream(is, outputDir, 0, progressListener);
				unzipEndTime = System.currentTimeMillis();

			}

		} catch (Exception ex) {

			AppLog.logDebug("AppUtils", "UnzipAppResource exception: "
					+ ex.getMessage() + ", cause: " + ex.getCause());
		}

		finally {

			// If extraction threw, the end time was never updated and the logged duration is 0;
			// integer division drops partial seconds.
			long unzipTime = (unzipEndTime - unzipStartTime) / 1000;

			AppLog.logDebug("AppUtils", "unzip of raw_res: " + R.raw.default_articles
					+ " to " + outputDir.getAbsolutePath()
					+ "completed in " + unzipTime + " seconds.");
		}

		return unzipped;

	}

	/**
	 * Accepts only paths whose text after the last dot is "zip" in any letter case, so "data.ZIP"
	 * passes and "data.zip.bak" is refused without opening the file.
	 */
	public static boolean unzipFile(File zipFile, File outputDir,
			long uncompressedSize, ProgressListener progressListener) {

		String extension = zipFile.getAbsolutePath().substring(
				zipFile.getAbsolutePath().lastIndexOf(".") + 1);

		boolean unzipped = false;

		if (extension.compareToIgnoreCase("zip") != 0) {

			AppLog.logDebug("AppUtils", "File " + zipFile.getAbsolutePath()
					+ " doesn't seem to be a zip file. Failing unzip.");

			return unzipped;
		}

		long unzipStartTime = System.currentTimeMillis();

		long unzipEndTime = System.currentTimeMillis();

		AppLog.logDebug("AppUtils", "unzip of " + zipFile.getAbsolutePath()
				+ " to " + outputDir.getAbsolutePath() + " started.");

		try {

			// This stream is wrapped by the ZipInputStream inside unzipStream and closed when that
			// reader is closed there.
			InputStream zipInputStream = new FileInputStream(zipFile);

			unzipped = unzipStream(zipInputStream, outputDir,
					uncompressedSize, progressListener);

			unzipEndTime = System.currentTimeMillis();

		} catch (Exception ex) {

			AppLog.logDebug("AppUtils", "Unzip exception: " + ex.getMessage()
					+ ", cause: " + ex.getCause());
		} finally {

			long unzipTime = (unzipEndTime - unzipStartTime) / 1000;

			AppLog.logDebug("AppUtils", "unzip of " + zipFile.getAbsolutePath()
					+ " to " + outputDir.getAbsolutePath() + "completed in "
					+ unzipTime + " seconds.");
		}

		return unzipped;
	}

	/**
	 * Writes each entry's bytes to a file under outputDir, reusing one 64 KB buffer, and returns
	 * true only after the last entry is written without an exception; files written before a
	 * failure are left in place.
	 */
	private static boolean unzipStream(InputStream zipInputStream,
			File outputDir, long uncompressedSize,
			ProgressListener progressListener) {

		ZipInputStream zin = null;
		BufferedOutputStream bufferOutputStream = null;

		boolean unzipped = false;

		try {

			zin = new ZipInputStream(new BufferedInputStream(zipInputStream,
					65536));
			ZipEntry ze = null;
			int BUFFER_SIZE = 65536;
			byte[] data = new byte[BUFFER_SIZE];
			long totalUnzipped = 0;
			int lastPercentUnzipped = 0;
			int lastPercentLogged = 0;
			// Canonical paths resolve symbolic links and "." segments, so the containment check
			// below compares real locations.
			String outputDirPath = outputDir.getCanonicalPath();

			while ((ze = zin.getNextEntry()) != null) {

				File fileOut = new File(outputDir, ze.getName());

				// trying to detect path traversal exploit. if the path
				// contains ".." string, then skip.
				if (ze.getName().contains("..")) {
					continue;
				}

				// skip entries that would resolve outside of the output dir.
				String fileOutPath = fileOut.getCanonicalPath();
				// Appending the separator keeps a sibling such as "/data/out2" from matching the
				// output directory "/data/out".
				if (!fileOutPath.equals(outputDirPath)
						&& !fileOutPath.startsWith(outputDirPath + File.separator)) {
					continue;
				}

				if (ze.isDirectory()) {
					if (!fileOut.exists()) {
						mkdirsWithPermission(fileOut);
					}
					AppLog.logDebug("AppUtils", "[DIR] " + ze.getName());
					continue;
				}

				if (fileOut.getParentFile() != null
						&& !fileOut.getParentFile().exists()) {
					AppUtils.mkdirsWithPermission(fileOut.getParentFile());
				}
				// New files are made readable by everyone but writable only by the owner.
				if (!fileOut.exists()) {
					fileOut.createNewFile();
					fileOut.setReadable(true, false);
					fileOut.setWritable(true, true);
				}
				// FileOutputStream truncates an existing file, so an entry replaces any earlier
				// content at that path.
				bufferOutputStream = new BufferedOutputStream(
						new FileOutputStream(fileOut),
						131072);
				int count;

				while ((count = zin.read(data)) != -1) {
					bufferOutputStream.write(data, 0, count);
					totalUnzipped += count;

					if (uncompressedSize > 0) {

						// Percent comes from bytes written across all entries against the caller's
						// total, e.g. 3000000 of 10000000 bytes gives 30.
						int percentCompleted = (int) (((double) totalUnzipped / (double) uncompressedSize) * 100);

						// The listener fires only when progress has moved more than 5 points since
						// the last call, and debug logging only after more than 10 points, so
						// going from 0 to 7 reports but 0 to 5 does not.
						if (percentCompleted - lastPercentUnzipped > 5) {

							progressListener.onProgress(percentCompleted);

							if (percentCompleted - lastPercentLogged > 10) {

								if (AppLog.isDebugEnabled())
									AppLog.logDebug("AppUtils", "unzipped: "
											+ totalUnzipped
											+ ", progress: "
											+ percentCompleted);

								lastPercentLogged = percentCompleted;
							}
							lastPercentUnzipped = percentCompleted;
						}
					}

				}

				bufferOutputStream.flush();
				bufferOutputStream.close();
				AppLog.logDebug("AppUtils", "[FILE] " + ze.getName());

			}

			unzipped = true;

		}

		catch (Exception e) {

			AppLog.logDebug("AppUtils", "UnZipFromStream exception: "
					+ e.getMessage() + ", cause: " + e.getCause());

		} finally {
			// the entry being written when a read or write failed is closed too
			if (bufferOutputStream != null) {
				try {
					bufferOutputStream.close();
				} catch (Exception e2) {
					// no op
				}
			}
			if (zin != null) {
				try {
					zin.close();
				} catch (Exception e2) {
					// no op
				}
			}
		}

		return unzipped;

	}

	/**
	 * Splits whole seconds into minutes and remainder with no zero padding, so 125000 ms gives
	 * "2:5" and 59999 ms gives "0:59".
	 */
	public static String formatDuration(long millis) {
		long sec = millis / 1000;

		int min = (int) (sec / 60);
		sec = sec % 60;
		int seconds = (int) sec;

		return Integer.toString(min) + ":" + Integer.toString(seconds);
	}

	public static boolean isExternalStorageMounted() {

		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Walks the absolute path from the root, creating each missing level in turn and making newly
	 * created ones readable by everyone; it stops with false at the first level that cannot be
	 * made.
	 */
	public static boolean mkdirsWithPermission(File dirToMake) {

		String[] dirs = dirToMake.getAbsolutePath().split(fileSeparator);

		String rootDir = fileSeparator;

		for (int i = 0; i < dirs.length; i++) {

			File tempDir = new File(rootDir, dirs[i]);

			if (!tempDir.isDirectory()) {
				if (!tempDir.mkdirs()) {

					AppLog.logDebug("AppUtils",
							"Unable to create dir: "
									+ tempDir.getAbsolutePath() + " dir: "
									+ tempDir.isDirectory() + ", exists: "
									+ tempDir.exists());

					return false;

				}

				else {
					AppLog.logDebug(
							"AppUtils",
							"mkDirsWithPermission: "
									+ tempDir.getAbsolutePath() + " created.");

					// modify the dir permission
					tempDir.setReadable(true, false);

				}
			}

			// Builds the prefix for the next level by adding this segment to the path checked so
			// far.
			rootDir = rootDir + fileSeparator + dirs[i];

		}

		return true;
	}

	/**
	 * True only when the calling thread's looper is the main looper; threads without a looper get
	 * false.
	 */
	public static boolean isRunningOnUiThread() {

		try {
			if (Looper.myLooper() == Looper.getMainLooper()) {

				return true;
			}
		} catch (Exception ex) {

			AppLog.logError(
					"AppUtils",
					"isRunningOnUIThread err: " + ex.getMessage() + ", cause: "
							+ ex.getCause());

		}

		return false;
	}

	/**
	 * Deletes children depth-first before the directory itself; the result reflects only the final
	 * delete of dir, not whether every child went away.
	 */
	public static boolean deleteRecursively(File dir) {
		if (dir.isDirectory()) {
			for (File child : dir.listFiles()) {
				deleteRecursively(child);
			}
		}

		return dir.delete();
	}

}
