package com.garrorix.quanzhou.CropImage;

/**
 * A job that prepares the crop of the shown bitmap.
 */
interface BitmapTask extends Runnable {

}
