// Stand-in for the Tencent weibo SDK (not served by any registry): its web sign-in screen, which
// this stand-in never needs, as sso.a_2 signs in by itself.
package com.tencent.weibo.sdk.android.component;

import android.app.Activity;

public class Authorize extends Activity {
}
