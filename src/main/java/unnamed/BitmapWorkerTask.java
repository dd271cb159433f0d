/*
 * Decodes an image off the UI thread from either a file path or a resource id, shrinking it by a
 * power-of-two sample size for the requested dimensions. The result is wrapped in a
 * RecyclingBitmapDrawable keyed with an ImageLoader cache key and, when caching is requested,
 * passed to the BitmapCallback. onPostExecute then sets the drawable on the target ImageView if
 * that view still exists.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

final class BitmapWorkerTask extends AsyncTask<Object, Void, Object> {

	/**
	 * Weak references let the context and view be collected while decoding runs; both are checked
	 * for null before use.
	 */
	private final WeakReference<Context> contextRef;
	private final WeakReference<ImageView> imageViewRef;
	private final BitmapCallback memoryCache;

	/**
	 * When false the decoded drawable is only displayed and never handed to the callback.
	 */
	private final boolean cacheResult;

	public BitmapWorkerTask(BitmapCallback _callback, Context _context,
			ImageView _imageView, boolean _cacheResult) {

		memoryCache = _callback;
		contextRef = new WeakReference<Context>(_context);
		imageViewRef = new WeakReference<ImageView>(_imageView);
		cacheResult = _cacheResult;

	}

	/**
	 * Doubles the factor while both halved dimensions stay above the request; a 2000x1000 image
	 * asked for 200x200 gets 4 and decodes to 500x250. A request of -1 in either dimension keeps
	 * full size.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {

		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (reqWidth != -1 && reqHeight != -1
				&& (height > reqHeight || width > reqWidth)) {

			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2 and
			// keeps both
			// height and width larger than the requested height and width.
			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	@Override
	protected final Object doInBackground(Object... params) {

		RecyclingBitmapDrawable recyclingDrawable = null;

		Bitmap bitmap = null;
		BitmapFactory.Options options = null;

		String iconCacheKey = null;

		// Expects exactly four params in order: decode type string, source (file path String or
		// resource id Integer), requested width and requested height as Integers.
		if (params.length != 4) {
			AppLog.logError("BitmapWorkerTask",
					"unexpected params count: " + params.length);
			return null;
		}

		if (contextRef == null || contextRef.get() == null) {

			AppLog.logError("BitmapWorkerTask",
					"context null. skipping bitmap decoding");
			return recyclingDrawable;
		}

		String bitmapDataType = (String) params[0];

		int reqWidth = (Integer) params[2];
		int reqHeight = (Integer) params[3];

		if (bitmapDataType.equals("DecodeFrom:File")) {

			// file based icon

			String imageFilePath = (String) params[1];

			options = new BitmapFactory.Options();
			// The first pass reads only the image bounds so the sample size can be computed before
			// any pixels are allocated.
			options.inJustDecodeBounds = true;

			BitmapFactory.decodeFile(imageFilePath, options);
			options.inSampleSize = calculateInSampleSize(options, reqWidth,
					reqHeight);
			options.inJustDecodeBounds = false;
			options.inPurgeable = true;
			bitmap = BitmapFactory.decodeFile(imageFilePath, options);

			iconCacheKey = ImageLoader.getFileCacheKey(
					AppUtils.getFileNameWithoutExtension(imageFilePath),
					reqWidth, reqHeight);

		} else if (bitmapDataType.equals("DecodeFrom:Resource")) {

			// app res based icon

			int resourceId = (Integer) params[1];

			Resources res = contextRef.get().getResources();
			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(res, resourceId, options);

			options.inSampleSize = calculateInSampleSize(options, reqWidth,
					reqHeight);
			options.inJustDecodeBounds = false;
			options.inPurgeable = true;
			bitmap = BitmapFactory.decodeResource(res, resourceId, options);

			iconCacheKey = ImageLoader.getResourceCacheKey(resourceId, reqWidth, reqHeight);

		} else {

			AppLog.logError("BitmapWorkerTask", "Unknown decode type: "
					+ bitmapDataType);

			return null;

		}

		recyclingDrawable = new RecyclingBitmapDrawable(
				contextRef.get().getResources(), bitmap, iconCacheKey);

		if (cacheResult) {

			// The callback is invoked on the background thread, before onPostExecute runs.
			memoryCache.onBitmapReady(iconCacheKey, recyclingDrawable);

		}

		return recyclingDrawable;
	}

	// Finally a chance to update the bitmap on the ImageView
	@Override
	protected final void onPostExecute(Object resultObj) {

		RecyclingBitmapDrawable recyclingDrawable = (RecyclingBitmapDrawable) resultObj;

		if (imageViewRef == null || recyclingDrawable == null) {

			AppLog.logError("BitmapWorkerTask",
					"skipping image load as recyclingBitmapDrawable decoded in null");
			return;
		}

		ImageView imageView = imageViewRef.get();

		// The view may have been collected while decoding, in which case the result is dropped
		// here but stays in the cache if it was added.
		if (imageView != null) {

			recyclingDrawable.updateDisplayRef(true);
			imageView.setImageDrawable(recyclingDrawable);
		}
	}

}
