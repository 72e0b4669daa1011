package android.engine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import mig.app.gallery_pro.R;
import mig.app.galleryv2.MainMenu;

/**
 * The main menu's About company screen: a title, a text and a back button. AboutProduct shows its
 * own title and text on the same screen.
 */
public class AboutCompany extends Activity {
	int title = R.string.about_company_title;
	int text = R.string.about_company_text;
	Button back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_screen);
		((TextView) findViewById(R.id.about_title)).setText(title);
		((TextView) findViewById(R.id.about_text)).setText(text);
		back = (Button) findViewById(R.id.about_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onPause() {
		// As in Call_I: leaving this screen clears the flag, so the main menu does not ask for the
		// password when it comes back.
		MainMenu.ask_password = false;
		super.onPause();
	}
}
