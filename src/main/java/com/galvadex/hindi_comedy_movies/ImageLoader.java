package com.galvadex.hindi_comedy_movies;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

/**
 * Puts the picture at a URL into an ImageView: downloaded and decoded on a background thread, set
 * on the main thread only if the view still waits for that URL, as list rows are reused.
 * A failed download leaves the view's placeholder.
 */
public class ImageLoader {
	private Handler handler;
	/**
	 * Keys are weak, so an entry never keeps a dropped view alive. The last URL put for a view is
	 * the one it waits for.
	 */
	private Map<ImageView, String> waiting = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	public ImageLoader(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		waiting.put(imageView, url);
		new Thread(new Runnable() {
			public void run() {
				final Bitmap bitmap = getBitmap(url);
				// A failed download or undecodable data posts nothing, so the view keeps what it
				// shows.
				if (bitmap == null) return;
				handler.post(new Runnable() {
					public void run() {
						// This is checked on the main thread. A later call for the same view
						// replaces its URL, so an earlier, slower picture is dropped.
						if (url.equals(waiting.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		}).start();
	}

	private Bitmap getBitmap(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception ex) {
			return null;
		}
	}
}
