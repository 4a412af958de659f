package com.garrorix.quanzhou.CropImage;

import android.app.Activity;

/**
 * Base of the crop screen: the activity that CropUtil's background jobs run for.
 */
public class MonitoredActivity extends Activity {

}
