/*
 * Feeds an expandable list from a list of Continent groups, each with its own countryList of
 * Country children. Counts, items and row views are all looked up by position in those lists, so
 * they must not change between the list asking for counts and asking for rows. Group rows show a
 * name, a price and a purchased mark; child rows show a name and a limit.
 */
package mig.app.galleryv2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import mig.app.gallery_pro.R;

/**
 * V2_InApp's expandable list: a row per bundle (name, price, a mark when bought), under it a row per
 * feature (name, limit).
 */
public class MyListAdapter extends BaseExpandableListAdapter
{
	Context context;
	ArrayList<Continent> continentList;

	public MyListAdapter(Context context, ArrayList<Continent> continentList)
	{
		this.context = context;
		this.continentList = continentList;
	}

	public int getGroupCount()
	{
		return continentList.size();
	}

	public int getChildrenCount(int groupPosition)
	{
		return continentList.get(groupPosition).countryList.size();
	}

	public Object getGroup(int groupPosition)
	{
		return continentList.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition)
	{
		return continentList.get(groupPosition).countryList.get(childPosition);
	}

	/**
	 * Ids are plain positions, so with hasStableIds true an id stays tied to the same row only
	 * while the order of the lists does not change.
	 */
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	public boolean hasStableIds()
	{
		return true;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent)
	{
		// A recycled row is reused as it is; every field it shows is set again below, so nothing
		// from the group it showed before remains.
		if (view == null)
			view = LayoutInflater.from(context).inflate(R.layout.inapp_group_row, parent, false);
		Continent continent = continentList.get(groupPosition);
		((TextView) view.findViewById(R.id.inapp_group_name)).setText(continent.name);
		((TextView) view.findViewById(R.id.inapp_group_price)).setText(continent.price);
		// GONE rather than INVISIBLE, so a bundle that is not bought leaves no blank space where
		// the mark would be.
		view.findViewById(R.id.inapp_group_purchased).setVisibility(continent.purchased ? View.VISIBLE : View.GONE);
		return view;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent)
	{
		if (view == null)
			view = LayoutInflater.from(context).inflate(R.layout.inapp_child_row, parent, false);
		Country country = continentList.get(groupPosition).countryList.get(childPosition);
		((TextView) view.findViewById(R.id.inapp_child_name)).setText(country.name);
		((TextView) view.findViewById(R.id.inapp_child_limit)).setText(country.limit);
		return view;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}
}
