/*
 * Null-or-empty string check and dip-to-pixel conversion.
 */
package com.common.util;

import android.content.Context;

public final class CommonUtil {

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	public static int dip2px(Context context, float dip) {
		// Adding 0.5 makes the int cast round to nearest: 25 dp at density 1.5 gives 37.5 + 0.5 =
		// 38 px.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
	}
}
