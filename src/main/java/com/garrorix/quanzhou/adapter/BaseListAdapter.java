/*
 * Base adapter that serves rows from a caller-supplied List. It gives subclasses a shared
 * inflater, a row layout id and an ImageLoader set up with two drawable bitmaps. Count and item
 * come straight from the list, the position doubles as the id, and subclasses override getView to
 * build their rows.
 */
package com.garrorix.quanzhou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.ImageLoader;

import java.util.List;

public class BaseListAdapter extends BaseAdapter {
    protected ImageLoader imageLoader;
    protected LayoutInflater inflater;
    /**
     * Held by reference from the constructor, so subclasses and listeners read the same list the
     * caller passed in.
     */
    protected List items;
    protected int itemLayout;

    public BaseListAdapter(List items, Context context, int itemLayout) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.itemLayout = itemLayout;
        // Each adapter builds its own loader, so the two bitmaps are set once per adapter
        // instance.
        this.imageLoader = new ImageLoader();
        this.imageLoader
                .setBitmap(AppManager
                        .getDrawableBitmap(R.drawable.load_pic02));
        this.imageLoader
                .setPlaceholder(AppManager
                        .getDrawableBitmap(R.drawable.default_pic02));
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
