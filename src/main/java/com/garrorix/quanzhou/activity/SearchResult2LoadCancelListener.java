/*
 * Cancels the owning SearchResult2LoadTask, allowing interruption, when the user cancels its
 * progress dialog; the task's onCancelled then runs on the UI thread.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class SearchResult2LoadCancelListener implements DialogInterface.OnCancelListener {
    final SearchResult2LoadTask task;

    SearchResult2LoadCancelListener(SearchResult2LoadTask searchResult2LoadTask) {
        this.task = searchResult2LoadTask;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.task.cancel(true);
    }
}
