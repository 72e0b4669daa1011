/*
 * Shows one full-screen ad that is fetched on a worker thread. onCreate wires the image tap and
 * the close button first, then starts a thread that downloads the ad XML, parses it with
 * FullAdsParser, saves the first ad's image into the cache directory and decodes it. The thread
 * posts the result back to the UI thread. The link field is shared between that result and the tap
 * listener, and it stays null until an image is shown.
 */
package android.engine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import java.io.File;

import mig.app.gallery_pro.R;

/**
 * The full-screen ad: fetches the ad XML, shows the first ad's image and opens its link when
 * tapped; with no ad it finishes. MainMenu counts the calls that lead here (TEMP_ against these).
 */
public class FullAds extends Activity
{
	public static int TEMP_FULL_ADS_COUNT = 0;
	public static int FULL_ADS_COUNT = 3;
	public static int TEMP_FULL_ADS_TIMES = 0;
	public static int FULL_ADS_TIMES = 1;
	ImageView adImage;
	String link;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.engine_fullads);
		adImage = (ImageView) findViewById(R.id.fullads_image);
		adImage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The link is set only after an image is shown, so a tap on the still blank image
				// does nothing.
				if (link != null)
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
					finish();
				}
			}
		});
		findViewById(R.id.fullads_close).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		new Thread()
		{
			@Override
			public void run()
			{
				NetHandler netHandler = new NetHandler(FullAds.this);
				String xml = netHandler.getDataFrmUrl(AppConstants.fullAdsUrl);
				Bitmap bitmap = null;
				String adLink = null;
				if (xml != null)
				{
					FullAdsParser parser = new FullAdsParser();
					parser.parse(xml);
					if (parser.Get_DETAILS().size() > 0)
					{
						// The parser reads '&' as '~'.
						FullAdsParser.FULL_ADS_DETAILS ad = parser.Get_DETAILS().get(0);
						adLink = ad.LINK_TAG_DATA.replace('~', '&');
						// Every ad uses the same cache file name, so each fetch overwrites the
						// image saved before.
						File file = new File(getCacheDir(), "fullad");
						if (netHandler.saveDataFrmUrl(ad.SRC_TAG_DATA.replace('~', '&'), file))
							bitmap = BitmapFactory.decodeFile(file.getPath());
					}
				}
				// These copies are final so that the UI Runnable can read them.
				final Bitmap image = bitmap;
				final String imageLink = adLink;
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						// A null image covers no XML, an empty ad list, a failed save, or a file
						// that BitmapFactory could not decode.
						if (image == null)
						{
							finish();
							return;
						}
						link = imageLink;
						adImage.setImageBitmap(image);
					}
				});
			}
		}.start();
	}
}
