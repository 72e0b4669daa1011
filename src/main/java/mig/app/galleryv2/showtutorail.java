package mig.app.galleryv2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import mig.app.gallery_pro.R;

/**
 * One tutorial page: the text of the extra "Id" (0 activate, 2 gallery hider, 3 lock options, 6
 * double door), taken from the pages that SimpleswippingActivity shows, and an OK that closes it.
 */
public class showtutorail extends Activity {
	Button ok;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tutorial_page);
		String[] pages = getResources().getStringArray(R.array.tutorial_pages);
		int page = 0;
		switch (getIntent().getIntExtra("Id", 0)) {
		case 2:
			page = 1;
			break;
		case 3:
			page = 2;
			break;
		case 6:
			page = 3;
			break;
		}
		((TextView) findViewById(R.id.tutorial_text)).setText(pages[page]);
		ok = (Button) findViewById(R.id.tutorial_ok);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onPause() {
		// As in Call_I: the screen under this one does not ask for the password when it comes back.
		MainMenu.ask_password = false;
		super.onPause();
	}
}
