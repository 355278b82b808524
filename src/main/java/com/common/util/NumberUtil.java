/*
 * Accepts only a non-empty string whose every character is a digit, so null, "", "-1" and "1.5"
 * all give false.
 */
package com.common.util;

public final class NumberUtil {

	public static boolean isNumeric(String text) {
		if (CommonUtil.isEmpty(text)) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			if (!Character.isDigit(text.charAt(i))) {
				return false;
			}
		}
		return true;
	}
}
