// Stand-in for the AMap SDK (not served by any registry): the error its services declare.
package com.amap.mapapi.core;

public class AMapException extends Exception {
	public String getErrorMessage() {
		return getMessage();
	}
}
