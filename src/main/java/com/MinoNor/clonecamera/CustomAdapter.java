/*
 * Feeds bitmaps from a list into an adapter view, each shown in a fixed 120 by 140 pixel ImageView
 * that is stretched to fit. Each position serves as both the item id and the view type.
 */
package com.MinoNor.clonecamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {
	String applicationname;
	Context context;
	LayoutInflater inflater;
	File[] listFile;
	ArrayList<Bitmap> camera_bits=new ArrayList<>();
	/**
	 * Leaves the inflater unset and the bitmap list empty, so getCount reports zero.
	 */
	public CustomAdapter(Context c) {

		context=c;

	}
	
	/**
	 * Keeps the caller's list itself rather than a copy, so bitmaps added to it later appear once
	 * the adapter view is refreshed.
	 */
	public CustomAdapter(Context context,
			final ArrayList<Bitmap> camera_bits) {
		
		this.context = context;
		this.camera_bits = camera_bits;
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}

	@Override
	public int getCount() {
		
		return camera_bits.size();
	}

	@Override
	public Bitmap getItem(int position) {
		
		return camera_bits.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}
	 @Override
	 public int getViewTypeCount() {
	        // Each position is given its own view type. Rows are therefore never recycled across
	        // positions, and the number of types grows with the list; a list widget refuses fewer
	        // than one type, so an empty list still reports one.
	        return Math.max(1, getCount());
	    }
	 
	    @Override
	    public int getItemViewType(int position) {
	        return position;
	    }

	/**
	 * Caches the row's ImageView in the view's tag so a reused row skips findViewById.
	 */
	class ViewHolder
	{
		ImageView	imageview;
	
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		
		// A new row is inflated with fixed size, padding and FIT_XY scaling; because every
		// position has its own view type, a reused convertView always comes from the same
		// position.
		if(convertView == null)
		{
			holder = new ViewHolder();
			convertView=inflater.inflate(R.layout.custom_img, null);
			holder.imageview=convertView.findViewById(R.id.image_BK);
			holder.imageview.setLayoutParams(new LinearLayout.LayoutParams(120, 140));
			holder.imageview.setPadding(10, 0, 10, 2);
			holder.imageview.setScaleType(ImageView.ScaleType.FIT_XY);
			convertView.setTag(holder);
		}
		else
		{
			holder=(ViewHolder)convertView.getTag();
		}
		
		holder.imageview.setImageBitmap(camera_bits.get(position));
		
		return convertView;
		
	}
	

		
}
