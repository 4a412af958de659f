// Stand-in for the Renren SDK (not served by any registry; names as the app calls them): hears how
// a request ended: a(c) its answer, a(b) or a(Throwable) a failure.
package com.renren.api.connect.android.common;

public abstract class a {
	public abstract void a(c response);

	public abstract void a(com.renren.api.connect.android.a.b error);

	public abstract void a(Throwable error);
}
