package com.garrorix.quanzhou.adapter;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.garrorix.api.ApiClient;
import com.garrorix.quanzhou.core.AppManager;

/** Image loading asynchronous task */
final class ImageLoadTask2 extends AsyncTask<Object, Void, Object> {
	final UnionAdapter adapter;
	
	ImageLoadTask2(UnionAdapter adapter) {
		this.adapter = adapter;
	}
	
    @Override
    protected final Object doInBackground(Object... params) {
        UnionViewHolder holder = (UnionViewHolder) params[0];
    	
        if (this.adapter.imageLoader == null) {
			this.adapter.imageLoader = new ApiClient();
		}
		
		if (holder != null) {
			// The tag is swapped from the URL string to the getImage result, which onPostExecute
			// reads back as a Bitmap.
			holder.icon.setTag(AppManager.INSTANCE.getImage((String) holder.icon.getTag()));
		}
		
		return holder;
	}
    
    @Override
    protected final void onPostExecute(Object result) {
    	UnionViewHolder holder = (UnionViewHolder) result;
    	if (holder != null) {
    		Bitmap icon = (Bitmap) holder.icon.getTag();
    		// A null image leaves the progress bar showing and the icon unchanged.
    		if (icon != null) {
    			holder.loadingBar.setVisibility(View.GONE);
    			holder.icon.setImageBitmap(icon);
    		}
    	}
    }
}
