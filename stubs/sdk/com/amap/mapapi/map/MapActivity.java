// Stand-in for the AMap SDK (not served by any registry): the Activity base of map screens.
package com.amap.mapapi.map;

import android.app.Activity;

public abstract class MapActivity extends Activity {
}
