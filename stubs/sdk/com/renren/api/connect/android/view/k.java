// Stand-in for the Renren SDK (not served by any registry; names as the app calls them): hears how
// a sign-in ended: a(Bundle) done, b(Bundle) and a(a.a) failed, a() cancelled.
package com.renren.api.connect.android.view;

import android.os.Bundle;

public interface k {
	void a(Bundle values);

	void b(Bundle values);

	void a(com.renren.api.connect.android.a.a error);

	void a();
}
