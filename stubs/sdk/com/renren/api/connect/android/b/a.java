// Stand-in for the Renren SDK (not served by any registry; names as the app calls them): a user;
// a() is the name.
package com.renren.api.connect.android.b;

public class a {
	private final String name;

	public a(String name) {
		this.name = name;
	}

	public String a() {
		return name;
	}
}
