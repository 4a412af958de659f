/*
 * Handles a tap on one category popup row. For a nonzero count it stores the row as the adapter's
 * selection and sends message code 4097, with the row index, to the adapter's handler.
 */
package com.garrorix.quanzhou.adapter;

import android.os.Message;
import android.view.View;

import com.garrorix.model.CategoryCount;

// PopWindow列表项点击监听事件
final class CategoryPopWindowClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        //如果该分类商家数量不为0，则可点击，否则不能
        if (item.num != 0) {
            adapter.selectedPosition = position;
            //向Handler发送选中消息
            Message message = adapter.handler.obtainMessage();

            message.what = 4097;
            // The index comes from the view tag, which getView sets to the same position; a
            // non-Integer tag would throw here.
            message.arg1 = (Integer) view.getTag();

            adapter.handler.sendMessage(message);
        }
    }

    /**
     * 构建函数，初始化列表适配器
     *
     * @param adapter     父列表适配器
     * @param item        点击列表项
     * @param position    列表项索引
     */
    CategoryPopWindowClickListener(CategoryPopWindowAdapter adapter, CategoryCount item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    final CategoryPopWindowAdapter adapter;
    private final CategoryCount item;
    private final int position;
}
