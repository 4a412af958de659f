// Stand-in for the Renren SDK (not served by any registry; names as the app calls them): a failed
// request.
package com.renren.api.connect.android.a;

public class b extends Exception {
}
