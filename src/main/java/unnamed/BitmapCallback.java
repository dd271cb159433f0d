/*
 * Callback that receives a ready bitmap drawable together with its image URL.
 */
package unnamed;

interface BitmapCallback {
    void onBitmapReady(final String imageUrl, final RecyclingBitmapDrawable bmp);
}
