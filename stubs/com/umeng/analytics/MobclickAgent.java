/*
 * Stand-in for Umeng's analytics and online-parameters service (not available here).
 * getConfigParams answers the value stored for the key in the app's "umeng_online_params"
 * SharedPreferences file, "" when none.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static final String PREFS_NAME = "umeng_online_params";

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
	}
}
