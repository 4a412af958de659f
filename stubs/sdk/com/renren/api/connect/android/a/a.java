// Stand-in for the Renren SDK (not served by any registry; names as the app calls them): a failed
// sign-in.
package com.renren.api.connect.android.a;

public class a extends Exception {
}
