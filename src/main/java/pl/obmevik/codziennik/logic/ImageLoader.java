/*
 * Loads images for ImageViews. displayImage records the url wanted by each view, answers at once
 * from memory when it can, and otherwise downloads on a three-thread pool. The result is posted
 * back to the main looper, where it is applied only if the view still wants that url. The cache
 * and the view map are synchronized maps because both the pool threads and the main thread touch
 * them.
 */
package pl.obmevik.codziennik.logic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pl.obmevik.codziennik.R;

/**
 * Fetches images off the UI thread, keeps them in a memory cache, and sets each on its view on
 * the UI thread unless the view has been given another url since (list rows are reused). A null
 * url shows no_photo.
 */
public class ImageLoader {
	/**
	 * Unbounded: bitmaps stay until clearCache.
	 */
	private final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * Weak keys, so a view that is no longer referenced drops out of the map by itself.
	 */
	private final Map<ImageView, String> views = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void displayImage(final String url, final ImageView imageView) {
		// Recorded before the null check, so a reused view given null also cancels the image still
		// loading for its old url.
		views.put(imageView, url);
		if (url == null) {
			imageView.setImageResource(R.drawable.no_photo);
			return;
		}
		Bitmap cached = cache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		executor.submit(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream in = new URL(url).openStream();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception e) {
					Log.e("RetroCalendar", "image not loaded: " + url);
				}
				// A failed download is not cached, so the next displayImage for that url tries
				// again.
				if (bitmap != null) {
					cache.put(url, bitmap);
				}
				final Bitmap result = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Drops the result when the view has since been given another url or null.
						if (!url.equals(views.get(imageView))) {
							return;
						}
						if (result != null) {
							imageView.setImageBitmap(result);
						} else {
							imageView.setImageResource(R.drawable.no_photo);
						}
					}
				});
			}
		});
	}

	public void clearCache() {
		cache.clear();
	}
}
