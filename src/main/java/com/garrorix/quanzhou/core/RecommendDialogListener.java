/*
 * For a logged-in user, shows a list dialog with three recommendation choices whose taps go to
 * controller.onClickListener; with userID 0 it opens index 22 and returns without showing the
 * dialog.
 */
package com.garrorix.quanzhou.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

final class RecommendDialogListener implements OnClickListener {

    private final Activity activity;
    final AppManager controller;

    RecommendDialogListener(AppManager ctrl, Activity activity) {
        this.controller = ctrl;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // 判断登陆
        if (0 == controller.iUser.userID) {
            controller.startActivityByIndex(22, null);
            return;
        }

        // 弹出下拉菜单
        String[] seletemItems = { "新浪微博推荐", "腾讯微博推荐", "短信推荐" };
        // The shared listener receives the tapped row as which: 0, 1 or 2, in the order of
        // seletemItems.
        new AlertDialog.Builder(activity).setItems(seletemItems, controller.onClickListener).show();
    }
    
}
