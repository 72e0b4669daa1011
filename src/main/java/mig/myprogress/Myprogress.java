package mig.myprogress;

import android.app.Dialog;
import android.content.Context;

public class Myprogress extends Dialog {
	public Myprogress(Context context, int theme) {
		super(context, theme);
	}

	public void setMax(int max) { }
	public void setProgress(int progress) { }
}
