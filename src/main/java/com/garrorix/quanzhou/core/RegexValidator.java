/*
 * Static regex checks for digit strings within a length range and for short alphanumeric strings.
 * The singleton instance holds no state.
 */
package com.garrorix.quanzhou.core;

import java.util.regex.Pattern;

/**
 * 正则表达式校验工具类
 */
public final class RegexValidator {
	private static RegexValidator instance = null;

	private RegexValidator() {
	}

	public static RegexValidator getInstance() {
		if (instance == null) {
			instance = new RegexValidator();
		}
		return instance;
	}

	public static boolean matchesDigitRange(int min, int max, String regex) {
		// min 6 and max 11 give ^[0-9]{6,11}$, so "12345" fails and "123456" passes.
		String _pattern = "^[0-9]{" + min + "," + max + "}$";
		return Pattern.matches(_pattern, regex);
	}

	public static boolean matchesPattern(String value) {
		// the rule the password screens state: 0~12 English letters or digits
		String pattern = "^[a-zA-Z0-9]{0,12";
		// The two halves join to ^[a-zA-Z0-9]{0,12}$, so a 13-character value fails.
		pattern += "}$";
		return Pattern.matches(pattern, value);
	}
}
