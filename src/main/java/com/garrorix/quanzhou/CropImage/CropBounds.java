package com.garrorix.quanzhou.CropImage;

/**
 * The state one crop screen holds in CropSession while it is shown.
 */
class CropBounds {

}
