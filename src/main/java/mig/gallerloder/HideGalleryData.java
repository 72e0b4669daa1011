/*
 * Lets the user choose photos or videos and a mode, passes those choices to GalleryLoderActivity
 * as intent extras, and unhides every stored image and video row on request. One DBHandler2 is
 * opened in onCreate and closed in onDestroy. Both the hidden-count label and the unhide worker
 * thread use it. The static MainMenu.ask_password flag decides whether onResume sends the user to
 * V2_Password_Page.
 */
package mig.gallerloder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import mig.Utility.Utility;
import mig.app.gallery_pro.R;
import mig.app.galleryv2.Lockservice;
import mig.app.galleryv2.MainMenu;
import mig.app.galleryv2.V2_Password_Page;
import mig.datahandler.DBHandler2;

/**
 * The gallery hider: Photos or Videos, Normal or Insane, then GalleryLoderActivity picks the files.
 * Shows how many photos and videos are hidden and unhides them all.
 */
public class HideGalleryData extends Activity {

	DBHandler2 dbh;
	DesEncrypter encrypter;
	RadioButton photos, normal;
	TextView hidden_count;
	ProgressDialog process;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hidegallerydata);
		dbh = new DBHandler2(this);
		encrypter = new DesEncrypter();
		photos = (RadioButton) findViewById(R.id.hgd_photos);
		normal = (RadioButton) findViewById(R.id.hgd_normal);
		hidden_count = (TextView) findViewById(R.id.hgd_hidden_count);
		// Cleared so that the onResume following onCreate does not open the password page.
		MainMenu.ask_password = false;

		((Button) findViewById(R.id.hgd_select)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainMenu.ask_password = false;
				Intent intent = new Intent(HideGalleryData.this, GalleryLoderActivity.class);
				// True when Normal is checked, false otherwise. mediaType is "IMAGE" when Photos
				// is checked and "VIDEO" in every other case.
				intent.putExtra("Mode_Type", normal.isChecked());
				intent.putExtra("mediaType", photos.isChecked() ? "IMAGE" : "VIDEO");
				startActivity(intent);
			}
		});

		((Button) findViewById(R.id.hgd_unhide_all)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				process = ProgressDialog.show(HideGalleryData.this, "Processing...", "Unhide data.");
				// Unhiding runs off the UI thread while the dialog shows. Images are done before
				// videos, and only after both does the posted runnable dismiss the dialog and
				// recount, since views may only change on the UI thread.
				new Thread() {
					@Override
					public void run() {
						Utility.unhideImageData(dbh, encrypter);
						Utility.unhideVideoData(dbh, encrypter);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								process.dismiss();
								showHiddenCount();
							}
						});
					}
				}.start();
			}
		});
	}

	@Override
	protected void onResume() {
		// The password page opens only when the flag is set and Lockservice says the dialog is
		// due. The flag is then set back to true, so clearing it skips the check for one resume
		// only.
		if (MainMenu.ask_password && new Lockservice().show_password_dialog(getApplicationContext())) {
			startActivity(new Intent(getApplicationContext(), V2_Password_Page.class));
		}
		MainMenu.ask_password = true;
		super.onResume();
		showHiddenCount();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		MainMenu.ask_password = false;
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Fills the label's format string with the number of image rows and of video rows. It runs on
	 * every resume and after unhiding.
	 */
	private void showHiddenCount() {
		hidden_count.setText(getString(R.string.gallery_hidden_count, dbh.fetchAllImageRows().size(),
				dbh.fetchAllVideoRows().size()));
	}

	@Override
	protected void onDestroy() {
		dbh.close();
		super.onDestroy();
	}
}
