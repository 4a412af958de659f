/*
 * Loads one photo's bitmap off the main thread through PhotoAdapter.loadPhotoBitmap. Back on the
 * main thread it starts a NeighborPreloadTask, and it refreshes the adapter if that photo is still
 * the current one.
 */
package com.garrorix.quanzhou.adapter;

import android.os.AsyncTask;
import android.util.Log;

import com.garrorix.model.Photo;

// 当前项目图片下载任务
final class CurrentItemLoadTask extends AsyncTask {

    private CurrentItemLoadTask(PhotoAdapter adapter) {
        this.adapter = adapter;
    }

    CurrentItemLoadTask(PhotoAdapter adapter, byte b) {
        this(adapter);
    }

    /**
     * 当前项目图片下载任务
     */
    private Photo loadItem(Photo... items) {
        Photo photo = null;
        try {
            photo = items[0];
            PhotoAdapter.loadPhotoBitmap(adapter, photo);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("NewTask", e.toString());
            photo = null;
        }
        return photo;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The photo must be the first execute argument, because params[0] is read outside
        // loadItem's try.
        return loadItem((Photo) params[0]);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Photo photo = (Photo) obj;
        super.onPostExecute(photo);
        // Preloading starts even after a failed load, when obj is null.
        new NeighborPreloadTask(adapter, (byte) 0).execute(new Photo[0]);
        // Refreshes only when the loaded photo's id equals the adapter's currentPosition and its
        // pic is set.
        if (photo != null && (adapter.currentPosition == photo.id && photo.pic != null)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    final PhotoAdapter adapter;
}
