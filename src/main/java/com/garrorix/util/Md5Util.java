/*
 * Computes the MD5 digest of a byte array as a 32-character lowercase hex string, or returns null
 * if MD5 is unavailable.
 */
package com.garrorix.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5算法工具类
 * 
 */
public final class Md5Util {

	/**
	 * 计算字节数组的md5值，返回小写十六进制字符串
	 * 
	 * @param hash
	 * @return
	 */
	public static String md5Hex(final byte[] hash) {
		String result = null;
		try {
			MessageDigest hashEngine = MessageDigest.getInstance("MD5");
			hashEngine.reset();
			hashEngine.update(hash);
			byte[] hashValue = hashEngine.digest();

			StringBuilder md5StrBuff = new StringBuilder();
			for (int i = 0; i < hashValue.length; i++) {
				// Masking with 0xFF avoids sign extension, so -1 becomes ff. A byte below 0x10
				// gives one digit, so a leading 0 keeps two digits per byte.
				String hex = Integer.toHexString(0xFF & hashValue[i]);
				if (hex.length() == 1)
					md5StrBuff.append("0");
				md5StrBuff.append(hex).append("");
			}
			result = md5StrBuff.toString();
		} catch (NoSuchAlgorithmException e) {
		}
		return result;
	}

}
