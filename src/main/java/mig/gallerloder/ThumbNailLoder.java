package mig.gallerloder;

import android.content.Context;
import android.widget.ImageView;

public class ThumbNailLoder {
	public ThumbNailLoder(Context context) { }
	public void DisplayImage(String id, Context context, ImageView imageView) { }
	public void setThumbType(String type) { }
	public void setViewType(String type) { }
	public void setSection(String section) { }
	public void stopThread() { }
}
