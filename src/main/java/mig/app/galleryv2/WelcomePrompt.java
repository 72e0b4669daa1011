package mig.app.galleryv2;

import android.os.Bundle;
import android.widget.Button;

/**
 * Shown once by MainMenu on the first start: Call_I's screen with the welcome lines that Call_I
 * hides shown again.
 */
public class WelcomePrompt extends Call_I {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		welcome_1.setVisibility(Button.VISIBLE);
		welcome_2.setVisibility(Button.VISIBLE);
	}
}
