package mig.applock.smart;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppListAdapter extends BaseAdapter {
	public int firstindex = 0;
	Activity activity;
	List<App> mListAppInfo = new ArrayList<App>();

	public AppListAdapter(Activity activity) {
		this.activity = activity;
	}

	public void setListItems(List<App> list) { mListAppInfo = list; }
	public void lockListItem(ArrayList<String> list) { }
	public boolean[] getArrayCk() { return new boolean[0]; }
	public List<App> getFilterResult(List<App> list, CharSequence text) { return list; }
	public void setIcons(Map<String, Drawable> icons) { }

	public int getCount() { return mListAppInfo.size(); }
	public Object getItem(int p) { return mListAppInfo.get(p); }
	public long getItemId(int p) { return p; }
	public View getView(int p, View v, ViewGroup parent) { return v; }
}
