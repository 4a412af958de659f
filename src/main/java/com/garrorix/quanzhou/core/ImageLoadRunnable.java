/*
 * Pool task that loads one image through AppManager.INSTANCE.getImageAsFormat with its URL, mode
 * and CompressFormat, then posts the result to its ImageLoadHandler. mode is 1 from display and
 * displayWithFormat and 2 from displayThumb.
 */
package com.garrorix.quanzhou.core;

import android.graphics.Bitmap.CompressFormat;
import android.os.Handler;
import android.os.Message;

/**
 * 将图片加载放到一个线程里，避免ui线程等待 （注：网络请求等需放在新的线程里，否则网络可能很慢，网络不可用时木办法），
 * 
 */
final class ImageLoadRunnable implements Runnable {
    
    final ImageLoader loader;
    
    private final String url;
    private final int mode;
    private final CompressFormat format;
    private final Handler handler;

    ImageLoadRunnable(ImageLoader ldr, String ul, int md, CompressFormat fm, Handler hand) {
        this.loader = ldr;
        this.url = ul;
        this.mode = md;
        this.format = fm;
        this.handler = hand;
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        // A null result is passed on unchanged; ImageLoadHandler treats a null obj as a failed
        // load.
        message.obj = AppManager.INSTANCE.getImageAsFormat(url, mode, format);
        handler.sendMessage(message);
    }
    
}
