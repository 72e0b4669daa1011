/*
 * Sets a folder view to a default picture at once, then on one background thread finds the
 * bucket's newest item and its name and posts them back to the main thread.
 */
package mig.gallerloder;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mig.app.gallery_pro.R;

/** Shows a folder (bucket) on its customview: its newest picture and its name, loaded off the UI thread. */
public class FolderThumbnailLoder {
	private ExecutorService loader = Executors.newSingleThreadExecutor();
	private Handler handler = new Handler(Looper.getMainLooper());
	private ContentResolver resolver;
	private Bitmap defaultThumb;
	private String thumbType = "Image";

	public FolderThumbnailLoder(Context context) {
		resolver = context.getContentResolver();
		defaultThumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.folder);
	}

	public void displayView(final String bucketId, Context context, final customview view) {
		view.setFolder(defaultThumb, "");
		// Read now, so a later setThumbType does not change jobs already queued.
		final String type = thumbType;
		loader.execute(new Runnable() {
			@Override
			public void run() {
				Uri uri = type.equalsIgnoreCase("Video") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
						: MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				Cursor cursor = resolver.query(uri, new String[] { MediaStore.Images.Media._ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, MediaStore.Images.Media.BUCKET_ID + " = ?",
						new String[] { bucketId }, MediaStore.Images.Media.DATE_TAKEN + " DESC");
				if (cursor == null) {
					return;
				}
				if (!cursor.moveToFirst()) {
					cursor.close();
					return;
				}
				Bitmap thumb = ThumbNailLoder.getThumbnail(resolver, cursor.getLong(0), type);
				// When no thumbnail comes back the folder picture stays.
				final Bitmap bitmap = thumb == null ? defaultThumb : thumb;
				final String name = cursor.getString(1);
				cursor.close();
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The view may have been reused for another bucket meanwhile; the result
						// is dropped unless its tag still equals this bucketId.
						if (bucketId.equals(view.getTag())) {
							view.setFolder(bitmap, name);
						}
					}
				});
			}
		});
	}

	public void setThumbType(String type) {
		thumbType = type;
	}

	public void stopThread() {
		// Interrupts the running job and drops queued ones; call displayView no more afterwards,
		// as the executor then rejects new work.
		loader.shutdownNow();
	}
}
