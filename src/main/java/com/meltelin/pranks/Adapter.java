/*
 * Feeds a ListView from three parallel string arrays: each row shows the title and duration at its
 * position as text, and AQuery loads the image URL at that position into the row's ImageView. A
 * row view is inflated only when none is handed in for reuse.
 */
package com.meltelin.pranks;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;

public class Adapter extends BaseAdapter {
	private String[] Video_Title, Video_Duration, Video_Image;
	private Activity activity;
	AQuery aQuery;

	public Adapter(Activity a, String[] VideoTitle,
			String[] VideoImage, String[] VideoDuration) {
		activity = a;
		Video_Title = VideoTitle;
		Video_Image = VideoImage;
		Video_Duration = VideoDuration;
		// AQuery init
		aQuery = new AQuery(activity);
	}

	public int getCount() {
		// The row count comes from the title array alone, so the image and duration arrays must be
		// at least as long or getView throws ArrayIndexOutOfBoundsException.
		return Video_Title.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.custom_list_hairstyle, null, false);
		    holder = new ViewHolder();
		    // The holder is kept in the tag so that a recycled view passed back as the view
		    // argument can be cast back to it.
		    view.setTag(holder);
		 
		} else {
		    holder = (ViewHolder) view.getTag();
		}
		
		holder.VideoImage = (ImageView) view.findViewById(R.id.video_image);
		holder.VideoTitle = (TextView) view.findViewById(R.id.video_title);
		holder.VideoDuration = (TextView) view.findViewById(R.id.duration);

		holder.VideoTitle.setText(Video_Title[position]);
		holder.VideoDuration.setText(Video_Duration[position]);
		aQuery.id(holder.VideoImage).image(Video_Image[position]);

		notifyDataSetChanged();

		return view;
	}
	
	class ViewHolder {
		TextView VideoTitle;
		TextView VideoDuration;
		ImageView VideoImage;
	}
}
