/*
 * Forwards any object to android.util.Log at debug, info, error or warn level under one shared
 * tag. String.valueOf turns null into "null". DEBUG is a compile-time true constant, so every call
 * logs.
 */
package com.solraRa.dragonZWarriors.utils;

/**
 * Logging helpers; output is written only while DEBUG is true.
 */

public class Log {
    static final String TAG = "---------------------";
    public static final boolean DEBUG = true;

    public static void d(Object log) {
        if (DEBUG) {
            android.util.Log.d(TAG, String.valueOf(log));
        }
    }

    public static void i(Object log) {
        if (DEBUG) {
            android.util.Log.i(TAG, String.valueOf(log));
        }
    }

    public static void e(Object log) {
        if (DEBUG) {
            android.util.Log.e(TAG, String.valueOf(log));
        }
    }

    public static void w(Object log) {
        if (DEBUG) {
            android.util.Log.w(TAG, String.valueOf(log));
        }
    }
}
