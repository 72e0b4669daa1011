package mig.app.galleryv2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;

public class MyListAdapter extends BaseExpandableListAdapter {
	Context context;
	ArrayList<Continent> continentList;

	public MyListAdapter(Context context, ArrayList<Continent> continentList) {
		this.context = context;
		this.continentList = continentList;
	}

	public int getGroupCount() { return 0; }
	public int getChildrenCount(int g) { return 0; }
	public Object getGroup(int g) { return null; }
	public Object getChild(int g, int c) { return null; }
	public long getGroupId(int g) { return g; }
	public long getChildId(int g, int c) { return c; }
	public boolean hasStableIds() { return true; }
	public View getGroupView(int g, boolean e, View v, ViewGroup p) { return null; }
	public View getChildView(int g, int c, boolean l, View v, ViewGroup p) { return null; }
	public boolean isChildSelectable(int g, int c) { return true; }
}
