/*
 * Turns bytes into standard Base64 on one line, with no line breaks.
 */
package com.garrorix.util;

import android.util.Base64;

/**
 * 登录参数编码：字节的标准Base64，不换行
 */
public final class Encoder {

	public static String encode(final byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
