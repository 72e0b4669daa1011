/*
 * Shows the offer of a newer version, using the version, url and forced extras. Update downloads
 * the file on a worker thread behind a progress dialog. On success it hands the file to later
 * screens through the static updateFile and installUpdate, and then finishes. On failure a note is
 * shown and the dialog stays open.
 */
package android.engine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

import mig.app.gallery_pro.R;

/**
 * Offers the newer version that the update service named. Update downloads its file to external
 * storage and sets installUpdate: every screen's onResume then finishes, and MainMenu's opens the
 * package installer on the file (installUpdatedFile). A forced update offers Exit instead of Later,
 * which sets exitApp.
 */
public class UpdateDialog extends Activity
{
	public static boolean exitApp = false;
	public static boolean installUpdate = false;
	/**
	 * This is static because installUpdatedFile runs later from another screen. It stays null
	 * until a download succeeds.
	 */
	static File updateFile;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.engine_update_dialog);
		final String url = getIntent().getStringExtra("url");
		final boolean forced = getIntent().getBooleanExtra("forced", false);
		((TextView) findViewById(R.id.update_text)).setText("Version " + getIntent().getStringExtra("version") + " of "
				+ new Config(this).getAppName() + " is available. Do you want to update now?");
		Button later = (Button) findViewById(R.id.update_later);
		// A forced update changes both the label and the effect of this button, which then sets
		// exitApp before it finishes.
		if (forced)
			later.setText("Exit");
		later.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (forced)
					exitApp = true;
				finish();
			}
		});
		findViewById(R.id.update_now).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				progressDialog = ProgressDialog.show(UpdateDialog.this, "Downloading", "Please wait...");
				new Thread()
				{
					@Override
					public void run()
					{
						// The file is named after the URL's last path segment, for example
						// ".../files/gallery.apk" gives "gallery.apk" in the external storage
						// root. A URL with no '/' keeps the whole string, because lastIndexOf
						// gives -1 and the substring starts at 0.
						final File file = new File(Environment.getExternalStorageDirectory(), url.substring(url.lastIndexOf('/') + 1));
						final boolean saved = new NetHandler(UpdateDialog.this).saveDataFrmUrl(url, file);
						runOnUiThread(new Runnable()
						{
							public void run()
							{
								progressDialog.dismiss();
								// The dialog is dismissed in both cases, so that the screen can
								// either finish or show the note.
								if (saved)
								{
									updateFile = file;
									installUpdate = true;
									finish();
								}
								else
								{
									new EngineIO(UpdateDialog.this).showPrompt(UpdateDialog.this, "The update could not be downloaded. Please try later.");
								}
							}
						});
					}
				}.start();
			}
		});
	}

	/**
	 * Opens the package installer on the downloaded file.
	 */
	public static void installUpdatedFile(Activity activity)
	{
		// The flag is reset before the installer starts, so the next onResume does not open it a
		// second time.
		installUpdate = false;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(updateFile), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
