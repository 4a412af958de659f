/*
 * Binds each PackContent in the inherited items list to an activity_page_cell row, showing its
 * name and intro and passing its logo to imageLoader.display with the row's BitmapSetter. The
 * constructor fixes one image width for all rows from the screen width, and getView uses it to
 * give every picture container the same height. Rows are recycled through an ActivityViewHolder
 * kept in the view's tag.
 */
package com.garrorix.quanzhou.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.model.PackContent;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.ImageLoader;

/**
 * 活动列表适配器
 */
public final class ActivityAdapter extends ListBaseAdapter {

    private Context context;
    private ImageLoader imageLoader;
    /**
     * Replaced in the constructor by the screen width minus AppManager.dpToPx(50); read only in
     * getView to derive the picture height.
     */
    private int imageWidth = 300;

    public ActivityAdapter(Activity activity) {
        super(activity);
        context = activity;
        AppManager appManager = AppManager.INSTANCE;
        Bitmap bitmap = AppManager.getDrawableBitmap(R.drawable.default_topic);
        float screenWidth = AppManager.widthPixels;
        AppManager app = AppManager.INSTANCE;
        imageWidth = (int) (screenWidth - AppManager.dpToPx(50));
        imageLoader = new ImageLoader(bitmap, bitmap);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        ActivityViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_page_cell, null);
            holder = new ActivityViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.tvActivityName);
            holder.descText = (TextView) view.findViewById(R.id.tvActivityDis);
            holder.cellLayout = (RelativeLayout) view.findViewById(R.id.cell_rlPic);
            holder.picHolder.imageView = (ImageView) view.findViewById(R.id.ivActivityIco);
            view.setTag(holder);
        } else {
            holder = (ActivityViewHolder) view.getTag();
        }
        PackContent packContent = (PackContent) items.get(position);
        holder.nameText.setText(packContent.getName());
        holder.descText.setText(packContent.getIntro());
        // Integer division runs before the multiply, so the height is truncated: an imageWidth of
        // 930 gives 930 / 7 = 132, then 132 * 4 = 528.
        int height = imageWidth / 7 * 4;
        holder.cellLayout.getLayoutParams().height = height;
        imageLoader.display(packContent.getLogo(), holder.picHolder);
        return view;
    }
}
