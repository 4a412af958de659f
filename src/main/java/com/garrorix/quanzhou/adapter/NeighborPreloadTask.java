/*
 * Loads, in the background, the bitmaps of the photos next to the adapter's currentPosition. It
 * ignores its arguments, returns null and refreshes nothing.
 */
package com.garrorix.quanzhou.adapter;

import android.os.AsyncTask;
import android.util.Log;

import com.garrorix.model.Photo;

// 当前项目相邻项目图片预加载任务
final class NeighborPreloadTask extends AsyncTask {

    private NeighborPreloadTask(PhotoAdapter adapter) {
        this.adapter = adapter;
    }

    NeighborPreloadTask(PhotoAdapter adapter, byte b) {
        this(adapter);
    }

    /**
     * 当前项目相邻项目图片预加载任务
     */
    private Photo preloadNeighbors() {
        try {
            int position = adapter.currentPosition;
            int count = adapter.getCount();
            // The first row loads only item 1 and the last row only position - 1; any other row
            // loads both neighbors when count > 2. With count 5 and position 2 it loads items 3
            // and 1; a single item loads nothing.
            if (position == 0 && count > 1) {
                PhotoAdapter.loadPhotoBitmap(adapter, (Photo) adapter.items.get(1 + position));
            } else if (position == count - 1
                    && count > 1) {
                PhotoAdapter.loadPhotoBitmap(adapter, (Photo) adapter.items.get(-1 + position));
            } else if (count > 2) {
                PhotoAdapter.loadPhotoBitmap(adapter, (Photo) adapter.items.get(1 + position));
                PhotoAdapter.loadPhotoBitmap(adapter, (Photo) adapter.items.get(-1 + position));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("NewTask2", e.toString());
        }

        return null;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return preloadNeighbors();
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    final PhotoAdapter adapter;
}
