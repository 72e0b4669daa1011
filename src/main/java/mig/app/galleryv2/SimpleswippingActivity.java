package mig.app.galleryv2;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import mig.app.gallery_pro.R;

/**
 * Help's tutorial: the tutorial pages one after another. A swipe to the left or Next shows the
 * next page, a swipe to the right or Previous the one before.
 */
public class SimpleswippingActivity extends Activity {
	String[] pages;
	int page = 0;
	float downX;
	TextView text, count;
	Button previous, next;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tutorial_swipe);
		pages = getResources().getStringArray(R.array.tutorial_pages);
		text = (TextView) findViewById(R.id.swipe_page);
		count = (TextView) findViewById(R.id.swipe_count);
		previous = (Button) findViewById(R.id.swipe_previous);
		next = (Button) findViewById(R.id.swipe_next);
		// A move of 100 pixels or more between finger down and up counts as a swipe.
		text.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					downX = event.getX();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					if (downX - event.getX() >= 100) {
						showPage(page + 1);
					} else if (event.getX() - downX >= 100) {
						showPage(page - 1);
					}
				}
				return true;
			}
		});
		previous.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPage(page - 1);
			}
		});
		next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPage(page + 1);
			}
		});
		showPage(0);
	}

	// Pages past either end are not shown; the current one stays.
	void showPage(int p) {
		if (p >= 0 && p < pages.length) {
			page = p;
			text.setText(pages[p]);
			count.setText((p + 1) + "/" + pages.length);
		}
	}

	@Override
	protected void onPause() {
		// As in Call_I: Help does not ask for the password when it comes back.
		MainMenu.ask_password = false;
		super.onPause();
	}
}
