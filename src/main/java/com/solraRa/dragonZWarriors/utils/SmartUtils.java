/*
 * Starts Unity Ads and shows ads under one shared cooldown. Every show method requires
 * UnityAds.isReady and unityEnable: showAds adds a 1-in-390 chance with the long gap,
 * showAdsBoolean adds a coin flip with the normal gap, and forceShowAds uses the gap alone.
 */
package com.solraRa.dragonZWarriors.utils;

import android.app.Activity;
import android.content.Context;

import com.unity3d.ads.UnityAds;

import java.util.Random;

public class SmartUtils {

    private static final String UNITY_GAME_ID = "YOUR_UNITY_GAME_ID";

    private static final long BETWEEN_DURATION_NORMAL_UNITY = 20_000;
    private static final long BETWEEN_DURATION_LONG_UNITY = 30_000;

    public static void initAds(Context activity) {
        initUnity(activity);
    }

    private static void initUnity(Context activity) {
        // The cast needs an Activity; passing another kind of Context throws ClassCastException.
        UnityAds.initialize((Activity) activity, UNITY_GAME_ID, null);
    }


    /**
     * The value -1 means no ad has been shown yet, so the first check passes and records the
     * current time.
     */
    private static long oldShow = -1;

    private enum Duration {
        NORMAL,
        LONG
    }

    private static boolean unityEnable(Duration duration) {
        if (oldShow == -1) {
            oldShow = System.currentTimeMillis();
            return true;
        }
        // For example, if the last show was 25 s ago, NORMAL (20 s) passes and LONG (30 s) fails.
        // The timestamp changes only when the check passes.
        boolean enable = System.currentTimeMillis() - oldShow >= (duration == Duration.NORMAL ? BETWEEN_DURATION_NORMAL_UNITY : BETWEEN_DURATION_LONG_UNITY);
        if (enable) {
            oldShow = System.currentTimeMillis();
        }
        return enable;
    }


    public static void showAds(Context context) {
        // nextInt(390) returns 0 to 389, so only 0 passes, a 1/390 chance.
        if (new Random().nextInt(390) < 1) {
            if (UnityAds.isReady() && unityEnable(Duration.LONG)) {
                oldShow = System.currentTimeMillis();
                UnityAds.show((Activity) context);
            }
        }
    }

    public static void showAdsBoolean(Context context) {
        if (new Random().nextBoolean() && UnityAds.isReady() && unityEnable(Duration.NORMAL)) {
            UnityAds.show((Activity) context);
        }
    }


    public static void forceShowAds(Context context) {
        if (UnityAds.isReady() && unityEnable(Duration.NORMAL)) {
            UnityAds.show((Activity) context);
        }
    }

    public static byte[] getSigner() {
        return Utils.SIGNER;
    }

    public static long getSize() {
        return Utils.SIZE;
    }
}
