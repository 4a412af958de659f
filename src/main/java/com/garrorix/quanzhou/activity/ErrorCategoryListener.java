/*
 * Shows a list dialog of three fixed error categories for the ticket when the view is clicked.
 */
package com.garrorix.quanzhou.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.garrorix.quanzhou.R;

final class ErrorCategoryListener implements View.OnClickListener {
    final TicketDetailActivity_bak outerActivity;

    ErrorCategoryListener(TicketDetailActivity_bak activity) {
        super();
        this.outerActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The array is rebuilt on every click and kept in the activity's keyParts field.
        outerActivity.keyParts = new String[]{"使用时商家并不认可折扣券", "消费时二维码扫描失败", "商家的优惠跟折扣券不符"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(outerActivity, R.layout.dialog_list_item, R.id.tvErrorCategoryStr, outerActivity.keyParts);
        // Item taps go to the activity's cancelListener, which receives the chosen list position.
        new AlertDialog.Builder(this.outerActivity).setAdapter(adapter, this.outerActivity.cancelListener).show();
    }
}
