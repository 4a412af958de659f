/*
 * Loads one reward logo bitmap in the background, then pushes every bitmap loaded so far into the
 * matching image views. The reward index arrives as the single Integer parameter, and the bitmap
 * is stored at that index in the activity's bitmaps array before it is returned.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.garrorix.model.Notice;
import com.garrorix.quanzhou.core.AppManager;

final class UnionImageLoadTask extends AsyncTask
{
    final UnionActivity activity;

    private UnionImageLoadTask(final UnionActivity paramUnionActivity)
    {
        this.activity = paramUnionActivity;
    }

    UnionImageLoadTask(final UnionActivity paramUnionActivity, final byte paramByte)
    {
        this(paramUnionActivity);
    }
    
    @Override
    protected final Object doInBackground(final Object... paramArrayOfObject)
    {
        // execute must be called with Integer arguments, or this cast throws ClassCastException.
        // The index must be below count, which is the length of bitmaps.
        final int intValue = ((Integer[])paramArrayOfObject)[0];
        final Bitmap image = AppManager.INSTANCE.getImage(((Notice)this.activity.rewards.get(intValue)).getLogo());
        // Written on the worker thread; onPostExecute reads the whole array on the UI thread.
        this.activity.bitmaps[intValue] = image;
        return image;
    }
    
    @Override
    protected final void onPostExecute(final Object paramObject)
    {
        Bitmap bitmap = (Bitmap)paramObject;
        // If this logo is null, nothing is redrawn. Otherwise every non-null slot is applied
        // again, so logos loaded by earlier tasks are set once more.
        if (bitmap != null)
        {
            for (int i = 0; i < this.activity.count; i++) {
                if (this.activity.bitmaps[i] != null)
                {
                    ImageView imageView = (ImageView)this.activity.imageViews.get(i);
                    Bitmap bitmap2 = this.activity.bitmaps[i];
                    imageView.setImageBitmap(bitmap2);
                }
            }
        }
    }

}
