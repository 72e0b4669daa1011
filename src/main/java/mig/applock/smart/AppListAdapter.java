package mig.applock.smart;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mig.app.gallery_pro.R;

/**
 * Rows of the app locker: icon, title and a check box. The lock list and the check array run
 * parallel to the full app list; while a search shows only part of it, row p is slot
 * firstindex + p.
 */
public class AppListAdapter extends BaseAdapter
{
	public int firstindex = 0;
	private Activity activity;
	private List<App> mListAppInfo = new ArrayList<App>();
	private ArrayList<String> lockList = new ArrayList<String>();
	private boolean[] arrayCk = new boolean[0];
	private Map<String, Drawable> mIcons = new HashMap<String, Drawable>();

	public AppListAdapter(Activity activity)
	{
		this.activity = activity;
	}

	public void setListItems(List<App> list)
	{
		mListAppInfo = list;
	}

	/** Each slot holds the package name of a locked app or "unlock". */
	public void lockListItem(ArrayList<String> list)
	{
		lockList = list;
		arrayCk = new boolean[list.size()];
		for (int i = 0; i < list.size(); i++)
		{
			arrayCk[i] = !list.get(i).equalsIgnoreCase("unlock");
		}
	}

	public boolean[] getArrayCk()
	{
		return arrayCk;
	}

	/**
	 * The apps whose title starts with the text, case ignored. The list is sorted the same way,
	 * so the matches follow one another from firstindex on.
	 */
	public List<App> getFilterResult(List<App> list, CharSequence text)
	{
		List<App> result = new ArrayList<App>();
		String str = text.toString();
		for (int i = 0; i < list.size(); i++)
		{
			if (list.get(i).getTitle().regionMatches(true, 0, str, 0, str.length()))
			{
				if (result.size() == 0)
				{
					firstindex = i;
				}
				result.add(list.get(i));
			}
		}
		return result;
	}

	public void setIcons(Map<String, Drawable> icons)
	{
		mIcons = icons;
	}

	@Override
	public int getCount()
	{
		return mListAppInfo.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mListAppInfo.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = LayoutInflater.from(activity).inflate(R.layout.applock_row, parent, false);
		}
		final App app = mListAppInfo.get(position);
		final int slot = firstindex + position;
		ImageView icon = (ImageView) convertView.findViewById(R.id.applock_row_icon);
		TextView title = (TextView) convertView.findViewById(R.id.applock_row_title);
		CheckBox check = (CheckBox) convertView.findViewById(R.id.applock_row_check);
		icon.setImageDrawable(mIcons.get(app.getPackageName()));
		title.setText(app.getTitle());
		check.setChecked(arrayCk[slot]);
		check.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				arrayCk[slot] = ((CheckBox) v).isChecked();
				lockList.set(slot, arrayCk[slot] ? app.getPackageName() : "unlock");
				((AppLockActivity) activity).setLockBg();
			}
		});
		return convertView;
	}
}
