/*
 * Loads bitmaps into views asynchronously through a cache and thread pool that are static and so
 * shared by every instance. loadImage shows the default bitmap, tags the view with the URL and
 * draws a cache hit at once; a miss queues an ImageLoadRunnable whose ImageLoadHandler caches and
 * draws the result later.
 */
package com.garrorix.quanzhou.core;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 异步加载图片
 *
 */
public final class ImageLoader {
    
    private Bitmap bitmap;
    Bitmap placeholder;
    
    public static HashMap cache = new HashMap();

    private static BlockingQueue taskQueue = new LinkedBlockingQueue(10);
    
    /**
     * With 30 core threads and a 10-slot queue, up to 30 loads run and 10 wait; the 41st in flight
     * makes DiscardOldestPolicy drop the oldest waiting load, whose view keeps its default image.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(30, 30, 200L, TimeUnit.MILLISECONDS, taskQueue, new ThreadPoolExecutor.DiscardOldestPolicy());
    
    public ImageLoader() {
        
    }
    
    private ImageLoader(Bitmap defBitmap) {
        bitmap = defBitmap;
    }
    
    /**
     * The first argument becomes bitmap, drawn before every load, and the second becomes
     * placeholder, drawn for an invalid URL or a failed download.
     */
    public ImageLoader(Bitmap placeholder, Bitmap defaultBitmap) {
        this(placeholder);
        this.placeholder = defaultBitmap;
    }
    
    public final void setBitmap(Bitmap defaultBitmap) {
        bitmap = defaultBitmap;
    }
    
    /**
	 * 显示大图
	 * 
	 * @param loadUrl
	 * @param holder
	 */
    public final void display(String loadUrl, BitmapSetter holder) {
        loadImage(loadUrl, holder, bitmap, placeholder, CompressFormat.JPEG, 1);
    }

    public final void displayWithFormat(String loadUrl, BitmapSetter holder, CompressFormat format) {
        loadImage(loadUrl, holder, bitmap, placeholder, format, 1);
    }
    
    /**
     * 显示缩略图
     * @param loadUrl
     * @param holder
     */
    public final void displayThumb(String loadUrl, BitmapSetter holder) {
        loadImage(loadUrl, holder, bitmap, placeholder, CompressFormat.JPEG, 2);
    }

    public final void loadImage(String loadUrl, BitmapSetter holder, Bitmap defaultBitmap, Bitmap placeholder, CompressFormat format, int mode) {
        // 1. 默认图片非空，则显示默认图片
        if (defaultBitmap != null) {
        	holder.setBitmap(holder.imageView, defaultBitmap);
        }

        // URL 有效
        if (loadUrl != null && loadUrl.length() > 8) {
            // 2.打标记
        	holder.imageView.setTag(loadUrl);

            Bitmap bitmap = null;
            SoftReference sReference = null;
            if (cache.containsKey(loadUrl)) {
                // A SoftReference cleared by the garbage collector yields null here, and the URL
                // is then reloaded like a miss.
                sReference = (SoftReference) cache.get(loadUrl);
                bitmap = (Bitmap) sReference.get();
            }

            if (bitmap == null) {
                // 4. 缓存没命中
            	ImageLoadHandler handler = new ImageLoadHandler(this, loadUrl, holder);

                // 开启新任务
            	executor.execute(new ImageLoadRunnable(this, loadUrl, mode, format, handler));
            } else {
                // 3. 显示图片到视图
            	holder.setBitmap(holder.imageView, bitmap);
            }
        } else {
            holder.imageView.setTag(null);
            if (placeholder != null) {
                // 5. url无效，显示占位图片
                holder.imageView.setImageBitmap(placeholder);
            }
        }
    }

	/**
	 * 设置默认图片
	 * 
	 * @param placeholder
	 */
	public final void setPlaceholder(Bitmap placeholder) {
        this.placeholder = placeholder;
    }
}
