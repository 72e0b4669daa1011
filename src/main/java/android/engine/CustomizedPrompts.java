package android.engine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import mig.app.gallery_pro.R;

/**
 * The buy, review or more prompt that MainMenu chose (extra "prompt_type"): its text, a button that
 * opens its URL and one that closes. adsShowncurntEntry keeps it to one prompt per app entry.
 */
public class CustomizedPrompts extends Activity
{
	public static boolean adsShowncurntEntry = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.engine_prompts);
		String type = getIntent().getStringExtra("prompt_type");
		String text = AppConstants.MORE_TXT;
		String url = AppConstants.MORE_URL;
		if ("BUY".equals(type))
		{
			text = AppConstants.BUY_TXT;
			url = AppConstants.BUY_URL;
		}
		else if ("REVIEW".equals(type))
		{
			text = AppConstants.REVIEW_TXT;
			url = AppConstants.REVIEW_URL;
		}
		((TextView) findViewById(R.id.prompt_text)).setText(text);
		final String link = url;
		findViewById(R.id.prompt_ok).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
				finish();
			}
		});
		findViewById(R.id.prompt_close).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}
}
