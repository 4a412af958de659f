/*
 * Cached row views for MessageAdapter, created once per inflated row and kept as the row's tag so
 * recycled rows skip findViewById.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class MessageViewHolder {
    TextView dateView;
    TextView detailView;
    Button deleteButton;
    final MessageAdapter adapter;
    ImageView iconView;
    TextView titleView;

    MessageViewHolder(MessageAdapter adapter) {
        this.adapter = adapter;
    }
}
