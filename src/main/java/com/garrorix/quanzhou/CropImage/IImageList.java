/*
 * Declares a Parcelable type that adds no methods of its own.
 */
package com.garrorix.quanzhou.CropImage;

import android.os.Parcelable;

public interface IImageList extends Parcelable {

}
