package mig.myprogress;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import mig.app.gallery_pro.R;

/** The hiding progress: a bar and "n/max". */
public class Myprogress extends Dialog {
	private ProgressBar bar;
	private TextView text;

	public Myprogress(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.myprogress);
		bar = (ProgressBar) findViewById(R.id.myprogress_bar);
		text = (TextView) findViewById(R.id.myprogress_text);
	}

	public void setMax(int max) {
		bar.setMax(max);
		text.setText(bar.getProgress() + "/" + max);
	}

	// also called from the hiding thread: the views change on the UI thread
	public void setProgress(final int progress) {
		text.post(new Runnable() {
			@Override
			public void run() {
				bar.setProgress(progress);
				text.setText(progress + "/" + bar.getMax());
			}
		});
	}
}
