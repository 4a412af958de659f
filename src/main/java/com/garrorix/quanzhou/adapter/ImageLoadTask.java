/*
 * Background bitmap fetch for an ImageView. The URL is fetched as PNG through AppManager off the
 * main thread, and the bitmap is applied on completion.
 */
package com.garrorix.quanzhou.adapter;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.garrorix.quanzhou.core.AppManager;

public final class ImageLoadTask extends AsyncTask {
	
    private ImageView imageView;
    public String url;
    
    public ImageLoadTask(final ImageView holder, final String url) {
        imageView = holder;
        this.url = url;
        // Tagging here means the newest task for a view overwrites the tag, so an older task's
        // result is dropped in onPostExecute.
        imageView.setTag(this.url);
    }
    
    @Override
    protected final Object doInBackground(final Object... params) {
        return AppManager.INSTANCE.getImageAsFormat(url, 1, Bitmap.CompressFormat.PNG);
    }
    
    @Override
    protected final void onPostExecute(final Object object) {
        Bitmap bitmap = (Bitmap) object;
        // Only set the image if the view has not been reused for another url
        if ((bitmap != null) && url.equals((String) imageView.getTag())) {
        	imageView.setImageBitmap(bitmap);
        }
    }
}
