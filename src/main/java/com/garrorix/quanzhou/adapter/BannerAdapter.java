/*
 * Supplies five fixed banner drawables to an adapter view, each shown at full screen width with a
 * height scaled from that width. getView reuses rows through BannerViewHolder, and clearImages
 * empties the list and notifies the view so it shows no rows.
 */
package com.garrorix.quanzhou.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

/** Banner images */
public final class BannerAdapter extends BaseAdapter {
	protected Activity      activity;
	
	/** 屏幕宽度相对 640 的百分比 */
	private int             widthPercent = 1;
	
	private Integer[]       images       = {R.drawable.main01, R.drawable.main02,
                                            R.drawable.main03, R.drawable.main04,
                                            R.drawable.main05};
	
	public BannerAdapter(Activity activity) {
		this.activity     = activity;
		// Read once here. For example, a 1080-pixel-wide screen gives 1080 * 100 / 640 = 168, with
		// the fraction dropped.
		this.widthPercent = AppManager.widthPixels * 100 / 640;
	}
	
	public final void clearImages() {
		this.images = new Integer[0];
		this.notifyDataSetChanged();
	}
	
	public final int getCount() {
		return this.images.length;
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
        BannerViewHolder holder;
        if (convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate(R.layout.gallery_root, null);
            holder = new BannerViewHolder();
            holder.picture  = (ImageView) convertView.findViewById(R.id.ivPic);
            convertView.setTag(holder);
        } else {
            holder = (BannerViewHolder) convertView.getTag();
        }

        // With 168 this gives 168 * 960 / 100 = 1612 pixels; the two integer divisions leave it
        // slightly under width * 1.5 (1620).
        int height = this.widthPercent * 960 / 100;

        // LinearLayout params take effect only when ivPic's parent in gallery_root is a
        // LinearLayout.
        LinearLayout.LayoutParams pLayout = new LinearLayout.LayoutParams(AppManager.widthPixels, height);
        holder.picture.setLayoutParams(pLayout);
        holder.picture.setImageResource(images[position]);

        return convertView;
    }
}
