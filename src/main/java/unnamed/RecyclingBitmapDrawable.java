/*
 * Bitmap drawable that counts how many caches and displays hold it and frees the bitmap once none
 * of them need it. Each count change runs recycleIfUnused. That method acts only after the
 * drawable has been displayed at least once and no display still holds it. If one cache reference
 * remains, the entry is removed from ImageLoader's cache; with none left, the bitmap is recycled.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class RecyclingBitmapDrawable extends BitmapDrawable {
    private int cacheRefCount = 0;
    private int displayRefCount = 0;
    private boolean displayed;
    private String cacheKey = "NA";

    public RecyclingBitmapDrawable(Resources res, Bitmap bitmap, final String key) {
        super(res, bitmap);
        cacheKey = key;
    }

    private synchronized void recycleIfUnused() {
        // A drawable that was never displayed is never recycled here, even at zero references; a
        // cache count above 1 or below 0 also leaves it alone.
        if (displayRefCount <= 0 && displayed && isBitmapValid()) {
            if (cacheRefCount == 1) {
                AppLog.logDebug("AppRecyclingBitmapDrawable", "RECYCLE candidate by cache evict: " + toString());
                // only the cache still holds the bitmap, so drop it from the loader's cache
                if (cacheKey != null) {
                    ImageLoader.getInstance().cache.remove(cacheKey);
                }
            } else if (cacheRefCount == 0) {
                AppLog.logDebug("AppRecyclingBitmapDrawable", "RECYCLE candidate: " + toString());
                getBitmap().recycle();
            }
        } else {
            AppLog.logDebug("AppRecyclingBitmapDrawable", "RECYCLE non candidate: " + toString());
        }
    }

    private synchronized boolean isBitmapValid() {
        final Bitmap bmp = getBitmap();
        return bmp != null && !bmp.isRecycled();
    }

    /**
     * Example: one cache holds it and it is shown and then hidden, so display goes from 1 to 0
     * with cache still at 1 and its cache entry is removed. A later updateCacheRef(false) that
     * reaches 0 recycles the bitmap.
     */
    public final void updateDisplayRef(final boolean increase) {
        synchronized (this) {
            if (increase) {
                ++displayRefCount;
                displayed = true;
            } else {
                --displayRefCount;
            }
        }
        recycleIfUnused();
    }

    public final void updateCacheRef(final boolean increase) {
        synchronized (this) {
            if (increase) {
                ++cacheRefCount;
            } else {
                --cacheRefCount;
            }
        }
        recycleIfUnused();
    }

    @Override
    public final String toString() {
        return "[img_key: " + cacheKey + ", cacheRefCnt: " + cacheRefCount + ", displayRefCnt: " + displayRefCount + ", displayed: " + displayed + "]";
    }
}
