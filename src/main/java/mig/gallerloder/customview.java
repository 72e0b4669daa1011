/*
 * Draws a folder's bitmap scaled into the area above a text band, then its name in black at the
 * bottom. setFolder swaps both and redraws.
 */
package mig.gallerloder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/** A folder cell of the gallery grid: the folder's picture with its name under it. */
public class customview extends View {
	Bitmap bitmap;
	String name = "";
	private Paint paint = new Paint();

	public customview(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(14 * getResources().getDisplayMetrics().density);
	}

	public void setFolder(Bitmap bitmap, String name) {
		this.bitmap = bitmap;
		this.name = name;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The band is the text size plus 4 px. At density 2 the text is 28 px, so the bitmap gets
		// the height minus 32 and the name's baseline sits 4 px above the bottom.
		int textHeight = (int) paint.getTextSize() + 4;
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight() - textHeight), paint);
		}
		paint.setColor(Color.BLACK);
		canvas.drawText(name, 2, getHeight() - 4, paint);
	}
}
