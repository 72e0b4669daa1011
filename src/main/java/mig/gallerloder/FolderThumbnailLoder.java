package mig.gallerloder;

import android.content.Context;

public class FolderThumbnailLoder {
	public FolderThumbnailLoder(Context context) { }
	public void displayView(String bucketId, Context context, customview view) { }
	public void setThumbType(String type) { }
	public void stopThread() { }
}
