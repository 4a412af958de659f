/*
 * Handles a tap on one area popup row. For a nonzero count it stores the row as the adapter's
 * selection and sends message code 4098, with the row index, to the adapter's handler.
 */
package com.garrorix.quanzhou.adapter;

import android.os.Message;
import android.view.View;

import com.garrorix.model.Area;

// PopWind列表项点击事件监听器
final class PopWindowItemClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        //如果该区域商家数量不为0，则可点击，否则不能、
        if (item.num != 0) {
            adapter.selectedPosition = position;
            Message message = adapter.handler.obtainMessage();
            message.what = 4098;
            // getView sets the tag to the position; a non-Integer tag would throw here.
            message.arg1 = (Integer) v.getTag();
            adapter.handler.sendMessage(message);
        }
    }

    /**
     * 构造函数，初始化列表项点击事件监听器
     *
     * @param adapter 父列表项适配器
     * @param item    点击列表项
     * @param position    列表项索引
     */
    PopWindowItemClickListener(PopWindowAdapter adapter, Area item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    final PopWindowAdapter adapter;
    private final Area item;
    private final int position;
}
