/*
 * Binds each UserMessage's title, time and content into a recycled row. A parallel list of
 * Booleans decides whether the row icon shows. In edit mode each row also shows a delete button;
 * through MessageDeleteListener, its click posts the row position to the Handler given to the
 * constructor.
 */
package com.garrorix.quanzhou.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrorix.model.UserMessage;
import com.garrorix.quanzhou.R;

import java.util.List;

public final class MessageAdapter extends BaseAdapter {
    private Context context;
    Handler handler;
    private List items;
    private boolean editMode;
    /**
     * One Boolean per message, read by position in getView, so it must have at least as many
     * entries as items or binding a row throws.
     */
    private List selected;

    public MessageAdapter(Context context, List list, Handler handler, List selected) {
        this.context = context;
        this.items = list;
        this.handler = handler;
        this.selected = selected;
    }

    /**
     * Only flips the flag; getView reads it, so rows show the new mode as they are next bound.
     */
    public final void toggleEditMode() {
        if (this.editMode) {
            this.editMode = false;
        } else {
            this.editMode = true;
        }
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        // Only a new row is inflated and has its views looked up; recycled rows get their holder
        // back from the tag.
        if (convertView == null) {
            holder = new MessageViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.my_message_list_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvMessageTitle);
            holder.dateView = (TextView) convertView.findViewById(R.id.tvMessageDate);
            holder.detailView = (TextView) convertView.findViewById(R.id.tvMessageDetail);
            holder.deleteButton = (Button) convertView.findViewById(R.id.btnDeletMessage);
            holder.iconView = (ImageView) convertView.findViewById(R.id.ivMessageIco);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        holder.titleView.setText(((UserMessage) this.items.get(position)).getTitle());
        holder.dateView.setText(((UserMessage) this.items.get(position)).getTime());
        holder.detailView.setText(((UserMessage) this.items.get(position)).getContent());
        // A true entry hides the icon with INVISIBLE rather than GONE, so the icon keeps its space
        // and the row layout does not shift.
        if (((Boolean) this.selected.get(position)).booleanValue()) {
            holder.iconView.setVisibility(View.INVISIBLE);
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
        }
        if (this.editMode) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            // The delete listener sends whatever position is in this tag, so it is set again on
            // every bind for recycled buttons.
            holder.deleteButton.setTag(Integer.valueOf(position));
            holder.deleteButton.setOnClickListener(new MessageDeleteListener(this));
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        return convertView;
    }
}
