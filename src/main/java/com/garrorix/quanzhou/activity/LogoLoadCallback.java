/*
 * Receives a logo bitmap that GrouponContentTask's loader delivers later and passes it, with the
 * task's activity, to GrouponContentActivity.applyLogoBitmap.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;

import com.garrorix.quanzhou.core.ImageCallback;

final class LogoLoadCallback
    implements ImageCallback
{

    final GrouponContentTask task;

    LogoLoadCallback(GrouponContentTask groupoincontenttask)
    {
        task = groupoincontenttask;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, String s)
    {
        GrouponContentActivity.applyLogoBitmap(task.activity, bitmap);
    }
}
