/*
 * Lists CategoryCount entries as popup rows with a name and a count, and highlights the row at
 * selectedPosition. Each bind attaches a CategoryPopWindowClickListener, which records the new
 * selection here and posts a message to the handler given at construction. Rows whose count is 0
 * are grayed and get no listener. The adapter does not refresh itself after a click, so the
 * highlight moves only when the rows are bound again.
 */
package com.garrorix.quanzhou.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.model.CategoryCount;
import com.garrorix.quanzhou.R;

import java.util.List;

/**
 * PopWindow列表适配器
 */
public final class CategoryPopWindowAdapter extends BaseAdapter {

    /**
     * Package-visible so CategoryPopWindowClickListener can post selection messages through it.
     */
    Handler handler;
    private LayoutInflater inflater;
    private List items;
    private Context context;

    public CategoryPopWindowAdapter(Context context, List items, Handler mhander) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.handler = mhander;
        this.context = context;
    }

    /**
     * Index of the highlighted row, 0 by default; the click listener writes it and each bind reads
     * it.
     */
    public int selectedPosition = 0;

    /**
     * 获取词条列表大小
     *
     * @return int 词条个数
     */
    @Override
    public final int getCount() {
        return this.items.size();
    }

    /**
     * 根据在列表中的位置获取列表项
     *
     * @param position 列表项索引
     * @return Object 列表项对象
     */
    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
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
        CategoryPopWindowViewHolder holder = null;
        View view;
        if (convertView == null) {
            holder = new CategoryPopWindowViewHolder();
            view = inflater.inflate(R.layout.popwindow_item, null);
            holder.nameText = (TextView) view.findViewById(R.id.tv1);
            holder.numText = (TextView) view.findViewById(R.id.tv2);
            holder.container = (RelativeLayout) view.findViewById(R.id.rly_popwindow_item);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CategoryPopWindowViewHolder) view.getTag();
        }
        // Items are cast to CategoryCount, so the list must hold only that type.
        CategoryCount categoryCount = (CategoryCount) this.items.get(position);
        holder.nameText.setText(categoryCount.catname);
        holder.numText.setText(categoryCount.num + "");
        //监听列表项点事件，并进行点击背景颜色切换
        if (this.selectedPosition == position) {
            holder.container.setBackgroundResource(R.color.gray_e2e2e2);
        } else {
            holder.container.setBackgroundResource(R.drawable.btn_item_white_gray);
        }
        // The listener reads this tag back as message.arg1, so it must stay an Integer.
        holder.container.setTag(position);
        // A new listener is made on each bind so it captures this row's item and position, not
        // those of the row the view last showed.
        holder.container.setOnClickListener(new CategoryPopWindowClickListener(this, categoryCount, position));
        //如果该分类商家数量不为0，则可点击，否则不能点击
        if (categoryCount.num != 0) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_747474));
            holder.container.setOnClickListener(null);
            holder.container.setBackgroundResource(R.color.white);
        }
        return view;
    }
}
