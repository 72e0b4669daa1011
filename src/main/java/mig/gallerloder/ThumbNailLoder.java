package mig.gallerloder;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mig.app.gallery_pro.R;

/**
 * Loads the media store's thumbnails off the UI thread, keeps them in a cache and sets each on its
 * view if the view's tag still names that id.
 */
public class ThumbNailLoder {
	private HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
	private ExecutorService loader = Executors.newSingleThreadExecutor();
	private Handler handler = new Handler(Looper.getMainLooper());
	private ContentResolver resolver;
	private String thumbType = "Image";
	String viewType, section;

	public ThumbNailLoder(Context context) {
		resolver = context.getContentResolver();
	}

	public void DisplayImage(final String id, Context context, final ImageView imageView) {
		if (cache.containsKey(id)) {
			imageView.setImageBitmap(cache.get(id));
			return;
		}
		imageView.setImageResource(R.drawable.ic_launcher);
		final String type = thumbType;
		loader.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = getThumbnail(resolver, Long.parseLong(id), type);
				if (bitmap == null) {
					return;
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						cache.put(id, bitmap);
						if (id.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	// the media store's micro thumbnail of an image or a video, null when it has none
	static Bitmap getThumbnail(ContentResolver resolver, long id, String type) {
		try {
			if (type.equalsIgnoreCase("Video")) {
				return MediaStore.Video.Thumbnails.getThumbnail(resolver, id, MediaStore.Video.Thumbnails.MICRO_KIND, null);
			}
			return MediaStore.Images.Thumbnails.getThumbnail(resolver, id, MediaStore.Images.Thumbnails.MICRO_KIND, null);
		} catch (Exception e) {
			return null;
		}
	}

	public void setThumbType(String type) {
		thumbType = type;
	}

	public void setViewType(String type) {
		viewType = type;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public void stopThread() {
		loader.shutdownNow();
	}
}
