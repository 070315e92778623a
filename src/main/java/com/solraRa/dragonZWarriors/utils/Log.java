package com.solraRa.dragonZWarriors.utils;

/**
 * Logging helpers; output is written only while DEBUG is true.
 */

public class Log {
    static final String TAG = "---------------------";
    public static final boolean DEBUG = true;

    public static void d(Object log) {
        if (DEBUG) {
            android.util.Log.d(TAG, log != null ? log.toString() : null + "");
        }
    }

    public static void i(Object log) {
        if (DEBUG) {
            android.util.Log.i(TAG, log != null ? log.toString() : null + "");
        }
    }

    public static void e(Object log) {
        if (DEBUG) {
            android.util.Log.e(TAG, log != null ? log.toString() : null + "");
        }
    }

    public static void w(Object log) {
        if (DEBUG) {
            android.util.Log.w(TAG, log != null ? log.toString() : null + "");
        }
    }
}
