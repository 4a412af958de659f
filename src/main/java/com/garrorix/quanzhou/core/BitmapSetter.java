/*
 * Keeps an ImageView and forwards setBitmap to a ViewBitmapTarget, which draws onto this kept view
 * rather than the one passed in.
 */
package com.garrorix.quanzhou.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapSetter {
  public ImageView imageView = null;

  public BitmapTarget bitmapTarget = new ViewBitmapTarget(this);
  
  public BitmapSetter(ImageView paramImageView) {
    this.imageView = paramImageView;
  }

  public final void setBitmap(ImageView paramImageView, Bitmap paramBitmap){
    bitmapTarget.setBitmap(paramImageView, paramBitmap);
  }

}
