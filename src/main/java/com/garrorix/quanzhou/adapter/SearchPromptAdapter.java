/*
 * Shows the name of each Category in a list as a search_prompt_list_item row, reusing rows through
 * a SearchPromptViewHolder in the view tag. setItems swaps in a new list, which getCount, getItem
 * and getView read from then on.
 */
package com.garrorix.quanzhou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrorix.model.Category;
import com.garrorix.quanzhou.R;

import java.util.List;

/**
 * 搜索热词显示列表
 */
public final class SearchPromptAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List items;

    public SearchPromptAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    //更新热词集合
    public final void setItems(List items) {
        // Only replaces the reference; the list view shows the new items after
        // notifyDataSetChanged is called, which this method does not do.
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * 通过列表项索引获取列表项
     *
     * @param position 列表项索引
     * @return 列表项
     */
    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row position doubles as its ID, so IDs do not follow items when the list is
        // replaced.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        SearchPromptViewHolder holder;
        if (view == null) {
            holder = new SearchPromptViewHolder(this);
            view = inflater.inflate(R.layout.search_prompt_list_item, null);
            holder.textView = (TextView) view.findViewById(R.id.tvSearchItem);
            view.setTag(holder);//绑定ViewHolder对象
        } else {
            holder = (SearchPromptViewHolder) view.getTag();//取出ViewHolder对象
        }
        //设置TextView的显示的内容
        Category category = (Category) items.get(position);
        holder.textView.setText(category.name);
        return view;
    }
}
