/*
 * A list adapter that shows media items as rows, each with a checkbox, and keeps selection state
 * in a boolean array owned by the caller plus a running `selected` counter that is echoed to a
 * TextView. The caller must wire it up through the setters before the list is shown: the item
 * list, a check array at least as long as the list, both thumbnail loaders and the counter view.
 * `getView` chooses between a single-file thumbnail and a folder cover from `viewType` and
 * `GalleryLoderActivity.isFolderClick`. `getFilterResult` returns the run of items whose names
 * start with a given prefix.
 */
package mig.gallerloder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mig.app.gallery_pro.R;
import mig.datahandler.DBHandler2;
import mig.myprogress.Row;

public class AdopterView extends BaseAdapter {

	private List<MediaData> mData;
	private LayoutInflater mInflater;
	/**
	 * Indexed by list position; `getView` reads `chkStatus[position]`, so the array set through
	 * `setCheckStatus` must be at least `getCount()` long.
	 */
	private boolean chkStatus[];
	String viewType = "",modetype="",mediaType="",sectionType="Hide";
    /**
     * Running tally changed by checkbox clicks and by `getHideCount`; it is kept apart from
     * `getSelected`, which recounts the array instead.
     */
    int selected = 0;
    private List<Row> hide_data;
	private CheckBox selectAll;
    private TextView counter;
    ThumbNailLoder thumbNailLoder;
    FolderThumbnailLoder folderThumbnailLoder;
    Context context;

	public AdopterView(Context c) {
		context = c;
		mInflater = LayoutInflater.from(c);
	}

	public int getCount() {
		// Requires `setListItem` to have been called first.
		return mData.size();
	}

	public Object getItem(int position) {
		return mData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder vHolder;

		// New rows are inflated once and their child views cached in a ViewHolder tag; recycled
		// rows reuse that holder.
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.mediarow, null);

			vHolder = new ViewHolder();

			vHolder.imageView = (ImageView) convertView
					.findViewById(R.id.imageView1);

			vHolder.chk = (CheckBox) convertView.findViewById(R.id.checkBox1);

			vHolder.fldview = (customview) convertView
					.findViewById(R.id.imageView2);

			convertView.setTag(vHolder);

		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}

		if (chkStatus[position]) {
			vHolder.chk.setChecked(true);
		} else {
			vHolder.chk.setChecked(false);
		}

		// The recycled checkbox gets its row's position as its id, so the click listener can find
		// the right `chkStatus` slot through `v.getId()`.
		vHolder.chk.setId(position);

		// File thumbnails appear in "fileview" or once a folder has been opened, and folder covers
		// only in "folderview" with no folder open. Any other `viewType` takes the last branch,
		// which loads a file thumbnail without changing visibility.
		if (viewType.equalsIgnoreCase("fileview")||GalleryLoderActivity.isFolderClick) {
			vHolder.fldview.setVisibility(View.GONE);
			vHolder.imageView.setVisibility(View.VISIBLE);

			vHolder.imageView.setTag(mData.get(position).getId());
			thumbNailLoder.DisplayImage(mData.get(position).getId(), context, vHolder.imageView);
		}else if(viewType.equalsIgnoreCase("folderview")&&!GalleryLoderActivity.isFolderClick) {
            vHolder.imageView.setVisibility(View.GONE);
            vHolder.fldview.setVisibility(View.VISIBLE);

            vHolder.fldview.setTag(mData.get(position).getBucketId());
			folderThumbnailLoder.displayView(mData.get(position).getBucketId(), context, vHolder.fldview);
        }else{
			vHolder.imageView.setTag(mData.get(position).getId());
			thumbNailLoder.DisplayImage(mData.get(position).getId(), context, vHolder.imageView);
		}

		vHolder.chk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CheckBox cb = (CheckBox) v;
				if (cb.isChecked()) {
                    selected++;
                   // Insane mode caps image selections at 15 and video selections at 1. With 15
                   // images ticked, a 16th tick raises `selected` to 16, so the count goes back to
                   // 15 and the box is cleared.
                   if(modetype.equals("Insane")&& selected>15 && mediaType.equalsIgnoreCase("Image")){
                       selected--;cb.setChecked(false);
                       Toast.makeText(context, "You cannot shift more than 15 files at one time to insane mode.", Toast.LENGTH_LONG).show();
                    }
                    else if(modetype.equals("Insane")&& selected>1 && mediaType.equalsIgnoreCase("Video")){
                        selected--;cb.setChecked(false);
                        Toast.makeText(context, "You can not select more than 1 file at a time.", Toast.LENGTH_LONG).show();
                    }
                   else{
                       cb.setChecked(true);
                       chkStatus[v.getId()] = true;
                   }
				} else {
					cb.setChecked(false);
					chkStatus[v.getId()] = false;
					selected--;
                    if(selectAll != null) {
                     selectAll.setChecked(false);
                    }
				}
				// Shows, for example, "3/20" for three ticked out of twenty items.
				counter.setText(selected + "/" + mData.size());
			}
		});

		return convertView;
	}
	/**
	 * Counts the true flags in the array; returns 0 when no array has been set.
	 */
	public int  getSelected()
	{
		int value=0;
		if(chkStatus!=null)
		{
			for(int i=0;i<chkStatus.length;i++)
			{
				if(chkStatus[i])
				{
					value++;				
				}
			}			
			return value;
		}
		else
		{
			return value;
		}
	}

	public class ViewHolder {
		CheckBox chk;
		ImageView imageView;
		customview fldview;
	}

	public void setListItem(List<MediaData> list) {
		mData = list;
	}

	public List<MediaData> getListItem() {
		return mData;
	}

	/**
	 * Replacing the array also resets the running counter to zero.
	 */
	public void setCheckStatus(boolean status[]) {
		chkStatus = status;
		selected = 0;
	}

    public void setThumbnail(ThumbNailLoder thumbnail){
        this.thumbNailLoder = thumbnail;
    }

	public void setFolderThumnail(FolderThumbnailLoder folderThumbnail){
		this.folderThumbnailLoder = folderThumbnail;
	}

    public void setViewType(String viewType){
        this.viewType = viewType;
    }
	public void setModeType(String mode){
		this.modetype=mode;
	}
	public void setMediaType(String media){
		this.mediaType =media;
	}
    public void setSectionType(String type){
        this.sectionType = type;
    }
	public void setSelectAll(CheckBox selAll) {
		this.selectAll = selAll;
	}
    public void setCountText(TextView txt){
        this.counter = txt;
    }
    public void setSelected(int val){
        this.selected = val;
    }

    /**
     * Assumes the list is sorted by name, so matches are contiguous. For names Apple, Apricot,
     * Banana and prefix "ap", the scan starts at 0, takes Apple and Apricot, and stops at Banana.
     * A name shorter than the prefix is compared whole, so "Ap" does not match "app".
     */
    public List<MediaData> getFilterResult(List<MediaData> mlList, CharSequence constraint) {
        int firstindex = getIndex(mlList, constraint.toString());
        List<MediaData> filteredList = new ArrayList<MediaData>();
        for (int i = firstindex; i < mlList.size(); i++) {
            String str;
            if (mlList.get(i).getName().length() > constraint.length()) {
                str = mlList.get(i).getName().substring(0, constraint.length());
            } else {
                str = mlList.get(i).getName();
            }
            if (str.equalsIgnoreCase(constraint.toString())) {
                filteredList.add(mlList.get(i));
            } else {
                break;
            }
        }
        return filteredList;
    }

    /**
     * Finds the first name that starts with `str`, ignoring case, and returns 0 when none does.
     */
    private int getIndex(List<MediaData> mlList, String str) {
        int index = 0;
        for (int i = 0; i < mlList.size(); i++) {
            if (mlList.get(i).getName().regionMatches(true, 0, str, 0, str.length())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Adds the number of rows returned by `fetchAllImageRows` to `selected`, changing the stored
     * counter, and returns the new total.
     */
    public int getHideCount(DBHandler2 handler2){
        hide_data = handler2.fetchAllImageRows();
        selected = selected+hide_data.size();
        return  selected;
    }
}
