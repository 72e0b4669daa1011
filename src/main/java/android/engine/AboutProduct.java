package android.engine;

import mig.app.gallery_pro.R;

/**
 * The main menu's About product screen: AboutCompany's screen with the product's title and text.
 */
public class AboutProduct extends AboutCompany {

	public AboutProduct() {
		title = R.string.about_product_title;
		text = R.string.about_product_text;
	}
}
