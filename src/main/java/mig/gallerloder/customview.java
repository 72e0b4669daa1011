package mig.gallerloder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class customview extends View {
	public customview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
