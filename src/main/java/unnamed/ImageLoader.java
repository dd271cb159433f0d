/*
 * Serves decoded bitmaps through one shared instance. load first looks in an LruCache keyed by
 * source, width and height. On a hit it marks the drawable as displayed and shows it at once; on a
 * miss it starts a BitmapWorkerTask, and the task reports back through onBitmapReady. A drawable's
 * cache reference is set when it enters the cache and cleared when it leaves.
 */
package unnamed;

import android.content.Context;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * Decodes pictures through BitmapWorkerTask and keeps them in a memory cache keyed by name and
 * size; the drawables' cache references follow the cache's entries.
 */
public final class ImageLoader implements BitmapCallback {
	private static final ImageLoader INSTANCE = new ImageLoader();

	/**
	 * sizeOf is not overridden, so 64 counts entries, not bytes.
	 */
	final LruCache<String, RecyclingBitmapDrawable> cache = new LruCache<String, RecyclingBitmapDrawable>(64) {
		@Override
		protected void entryRemoved(boolean evicted, String key, RecyclingBitmapDrawable oldValue,
				RecyclingBitmapDrawable newValue) {
			// Runs on eviction, removal and replacement by put under the same key, so the old
			// drawable loses its cache reference in every case.
			oldValue.updateCacheRef(false);
		}
	};

	public static ImageLoader getInstance() {
		return INSTANCE;
	}

	public static String getFileCacheKey(String name, int width, int height) {
		// Name "om" at 100x80 gives "file:om:100x80"; files with the same base name and size share
		// one entry.
		return "file:" + name + ":" + width + "x" + height;
	}

	public static String getResourceCacheKey(int resId, int width, int height) {
		return "res:" + resId + ":" + width + "x" + height;
	}

	@Override
	public void onBitmapReady(String key, RecyclingBitmapDrawable bmp) {
		bmp.updateCacheRef(true);
		cache.put(key, bmp);
	}

	public void loadImage(Context context, ImageView view, String path, int width, int height, boolean cacheResult) {
		load(context, view, getFileCacheKey(AppUtils.getFileNameWithoutExtension(path), width, height),
				cacheResult, "DecodeFrom:File", path, width, height);
	}

	public void loadImage(Context context, ImageView view, int resId, int width, int height) {
		load(context, view, getResourceCacheKey(resId, width, height), true, "DecodeFrom:Resource", resId, width,
				height);
	}

	private void load(Context context, ImageView view, String key, boolean cacheResult, Object... params) {
		RecyclingBitmapDrawable cached = cache.get(key);
		if (cached != null) {
			// A cache hit counts as a display reference before the view takes the drawable.
			cached.updateDisplayRef(true);
			view.setImageDrawable(cached);
		} else {
			// File loads pass the caller's cacheResult to the task; resource loads always pass
			// true.
			new BitmapWorkerTask(this, context, view, cacheResult).execute(params);
		}
	}
}
