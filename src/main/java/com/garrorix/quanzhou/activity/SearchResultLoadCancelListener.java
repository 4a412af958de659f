/*
 * Cancels the owning SearchResultLoadTask, allowing interruption, when the user cancels its
 * progress dialog; the task's onCancelled then runs on the UI thread.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class SearchResultLoadCancelListener implements DialogInterface.OnCancelListener {
    final SearchResultLoadTask task;

    SearchResultLoadCancelListener(SearchResultLoadTask searchResultLoadTask) {
        this.task = searchResultLoadTask;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.task.cancel(true);
    }
}
