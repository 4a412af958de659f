// Stand-in for the Renren SDK (not served by any registry; names as the app calls them): the base
// of request answers.
package com.renren.api.connect.android.common;

public class c {
}
