/*
 * Binds Category entries to gallery items showing an icon and a name. Views are recycled through
 * CategoryHolder tags, and icons load with one ImageLoadTask per bind.
 */
package com.garrorix.quanzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrorix.model.Category;
import com.garrorix.quanzhou.R;

import java.util.List;

public final class LeftGalleryAdapter extends BaseListAdapter {
	
    public LeftGalleryAdapter(final List items, final Context context) {
    	super(items, context, R.layout.left_gallery_item);
        // Clears the base imageLoader's bitmap and placeholder. getView loads icons through
        // ImageLoadTask instead of that loader.
        super.imageLoader.setBitmap(null);
        super.imageLoader.setPlaceholder(null);
    }
    
    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View convertView_;
    	CategoryHolder holder;
        if (null == convertView) {
            holder = new CategoryHolder();
            convertView_ = inflater.inflate(itemLayout, null);
            holder.icon = (ImageView) convertView_.findViewById(R.id.iv_gy_ico);
            holder.label = (TextView) convertView_.findViewById(R.id.tv_gy_cats);
            convertView_.setTag(holder);
        } else {
        	convertView_ = convertView;
            holder = (CategoryHolder) convertView.getTag();
        }
        Category cat = (Category) super.items.get(position);
    	// Image strings of 8 characters or fewer start no load, and the icon is cleared and
    	// untagged so that no earlier load for a recycled view lands on it.
    	if ((null != cat.Img) && (cat.Img.length() > 8)) {
    		// A new task starts on every bind, even for a recycled view with a load still in
    		// flight. The task's URL tag makes the older result get skipped. A 9-character Img
    		// loads; an 8-character one does not.
    		new ImageLoadTask(holder.icon, cat.Img).execute(new Void[0]);
    	} else {
    		holder.icon.setTag(null);
    		holder.icon.setImageDrawable(null);
    	}
        holder.label.setText(cat.name);
        return convertView_;
    }
}
