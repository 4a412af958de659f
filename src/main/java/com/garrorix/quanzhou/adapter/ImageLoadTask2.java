package com.garrorix.quanzhou.adapter;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.garrorix.api.ApiClient;
import com.garrorix.quanzhou.core.AppManager;

/** Image loading asynchronous task */
final class ImageLoadTask2 extends AsyncTask<Object, Void, Object> {
	final UnionAdapter adapter;
	private UnionViewHolder holder;
	private String url;
	
	ImageLoadTask2(UnionAdapter adapter) {
		this.adapter = adapter;
	}
	
    @Override
    protected final Object doInBackground(Object... params) {
        holder = (UnionViewHolder) params[0];
        url = (String) params[1];
    	
        if (this.adapter.imageLoader == null) {
			this.adapter.imageLoader = new ApiClient();
		}
		
		// The URL comes with the holder; the icon's tag keeps the URL of the row it now shows.
		return holder == null ? null : AppManager.INSTANCE.getImage(url);
    }
    
    @Override
    protected final void onPostExecute(Object result) {
    	Bitmap icon = (Bitmap) result;
    	// A null image leaves the progress bar showing and the icon unchanged; so does a row that
    	// was bound to another union meanwhile.
    	if (icon != null && url.equals(holder.icon.getTag())) {
    		holder.loadingBar.setVisibility(View.GONE);
    		holder.icon.setImageBitmap(icon);
    	}
    }
}
