// Stand-in for the Unity Ads SDK: no network and no ads; ready once initialised,
// show() only logs that an ad was shown over the given Activity.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public class UnityAds {

    private static boolean ready;

    public static void initialize(Activity activity, String gameId, Object listener) {
        ready = true;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {
        Log.i("UnityAds", "ad shown over " + activity.getClass().getSimpleName());
    }
}
