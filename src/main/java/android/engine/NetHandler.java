package android.engine;

import android.content.Context;

public class NetHandler {
	Context context;

	public NetHandler(Context context) {
		this.context = context;
	}

	public String getDataFrmUrl(String url) { return null; }

	public String postFeedBackData(String url, String desc, String sub, String appName, String os,
			String model, String country, String version) { return null; }
}
