package android.engine;

import android.content.Context;

public class Config {
	public String FTYPE = "1";
	Context context;

	public Config(Context context) {
		this.context = context;
	}

	public String getAppName() { return ""; }
	public String getMODEL() { return android.os.Build.MODEL; }
	public String getVersion() { return ""; }
	public String getPID() { return "2161"; }
	public String getDUC() { return "A410"; }
	public String getIMEI() { return ""; }
	public String getFTYPE() { return FTYPE; }
	public String removeWhiteSpace(String text) { return text; }
}
