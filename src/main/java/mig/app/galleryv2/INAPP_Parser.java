package mig.app.galleryv2;

import java.util.ArrayList;

public class INAPP_Parser {
	public static ArrayList<Entry> full_ads_details_data = new ArrayList<Entry>();

	public static class Entry {
		public String FULL_APP_DATA_1, FULL_APP_DATA_2, FULL_APP_DATA_3;
		public String SUB_FEATURE_ID, SUB_FEATURE_NAME, SUB_FEATURE_PRICE;
	}

	public void parse(String xml) { }
}
