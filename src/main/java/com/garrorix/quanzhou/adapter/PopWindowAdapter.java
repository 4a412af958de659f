package com.garrorix.quanzhou.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.model.Area;
import com.garrorix.quanzhou.R;

import java.util.List;

public final class PopWindowAdapter extends BaseAdapter {

    Handler handler;
    private List items;
    private LayoutInflater inflater;
    private Context context;

    /**
     * items must hold Area objects; mhander receives the row-click messages.
     */
    public PopWindowAdapter(Context context, List items, Handler mhander) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.handler = mhander;
        this.context = context;
    }

    /**
     * Index of the selected row; starts at the first row and is written by the click listener.
     */
    public int selectedPosition = 0;

    /**
     * 获取词条列表大小
     *
     * @return int 词条个数
     */
    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * 根据在列表中的位置获取列表项
     *
     * @param position 列表项索引
     * @return Object 列表项对象
     */
    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    /**
     * 根据在列表中的位置获取列表项ID
     *
     * @param position 列表项索引
     * @return long 列表项ID
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * 根据position获取对应的view
     *
     * @param position    列表项索引
     * @param convertView 列表项视图
     * @param parent      父视图对象
     * @return 对应的View对象
     */
    @Override
    public final View getView(int position, final View convertView, ViewGroup parent) {
        PopWindowViewHolder holder = null;
        View view;
        // A new row keeps its views in a holder stored in the view's tag; recycled rows reuse it.
        if (convertView == null) {
            holder = new PopWindowViewHolder();
            view = inflater.inflate(R.layout.popwindow_item, null);
            holder.nameText = (TextView) view.findViewById(R.id.tv1);
            holder.numText = (TextView) view.findViewById(R.id.tv2);
            holder.container = (RelativeLayout) view.findViewById(R.id.rly_popwindow_item);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (PopWindowViewHolder) view.getTag();
        }
        Area area = (Area) items.get(position);
        holder.nameText.setText(area.name);
        // Appending "" turns the count into text; a bare int would be read by setText as a
        // resource id.
        holder.numText.setText(area.num + "");
        //设置列表项点击背景颜色
        if (selectedPosition == position) {
            holder.container.setBackgroundResource(R.color.gray_e2e2e2);
        } else {
            holder.container.setBackgroundResource(R.drawable.btn_item_white_gray);
        }
        // The click listener reads this Integer tag back as the message's arg1.
        holder.container.setTag(position);
        //监听列表项点击事件
        holder.container.setOnClickListener(new PopWindowItemClickListener(this, area, position));
        // Zero-count rows get gray text, a white background and no listener, so they can't be
        // tapped. This runs after the listener is set so null can clear it. Recycled rows keep the
        // previous row's state, so each branch sets the text color; the background is set above.
        if (area.num != 0) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_747474));
            holder.container.setOnClickListener(null);
            holder.container.setBackgroundResource(R.color.white);
        }
        return view;
    }
}
