/*
 * Writes info-level logcat lines under one fixed tag, which tests read back.
 */
package me.lanvedor.pueer.assets;

import android.util.Log;

public class Logger {
    public static final String TAG = "pueer";

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
