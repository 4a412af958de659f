/*
 * Receives one ImageLoadRunnable result on the thread whose looper the handler was created on; a
 * non-null bitmap goes into ImageLoader.cache under its URL as a SoftReference.
 */
package com.garrorix.quanzhou.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

final class ImageLoadHandler extends Handler {
    
    final ImageLoader loader;

    private final BitmapSetter holder;
    private final String url;

    ImageLoadHandler(ImageLoader ldr, String ul, BitmapSetter hold) {
        this.loader = ldr;
        this.url = ul;
        this.holder = hold;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            ImageLoader.cache.put(url, new SoftReference((Bitmap) msg.obj));
            // The tag check matters for recycled views: loadImage retags the view for each new
            // URL, so a late result for an older URL is cached but not drawn.
            if (url.equals(holder.imageView.getTag())) {
                holder.setBitmap(holder.imageView, (Bitmap) msg.obj);
            }
        } else {
            // On failure the placeholder is shown only if the view still belongs to this URL.
            if (loader.placeholder != null && url.equals(holder.imageView.getTag())) {
                holder.imageView.setImageBitmap(loader.placeholder);
            }
        }
    }

}
