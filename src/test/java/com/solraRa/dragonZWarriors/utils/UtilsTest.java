/*
 * Tests the ad limits and engine values of SmartUtils and the Log wrapper. It counts shown ads by
 * the log lines written under the UnityAds tag.
 */
package com.solraRa.dragonZWarriors.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.solraRa.dragonZWarriors.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        // no ad shown yet, whatever ran before
        Field oldShow = SmartUtils.class.getDeclaredField("oldShow");
        oldShow.setAccessible(true);
        // oldShow is static, so its value carries over between tests in one run; it is written as
        // -1 before each test.
        oldShow.setLong(null, -1);
    }

    private static int adsShown() {
        // Each UnityAds.show call writes one log line under this tag, so the number of lines
        // equals the number of ads shown.
        return ShadowLog.getLogsForTag("UnityAds").size();
    }

    @Test
    public void forceShowAdsShowsNoSecondAdInsideTheInterval() {
        SmartUtils.forceShowAds(activity);
        SmartUtils.forceShowAds(activity);
        assertEquals(1, adsShown());
    }

    @Test
    public void showAdsBooleanShowsOnceItsRandomGateOpens() {
        // Calls at most 100 times and stops at the first ad, so exactly one ad is expected unless
        // the gate stays shut for all 100 tries.
        for (int i = 0; i < 100 && adsShown() == 0; i++) {
            SmartUtils.showAdsBoolean(activity);
        }
        assertEquals(1, adsShown());
    }

    @Test
    public void engineChecksAnswerUtilsValues() {
        assertSame(Utils.SIGNER, SmartUtils.getSigner());
        assertEquals(Utils.SIZE, SmartUtils.getSize());
    }

    @Test
    public void logWritesUnderTagAndNullAsNull() {
        // null must be logged as the text "null" at DEBUG, and the number 7 as "7" at WARN.
        Log.d(null);
        Log.w(7);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Log.TAG);
        assertEquals("null", logs.get(0).msg);
        assertEquals(android.util.Log.DEBUG, logs.get(0).type);
        assertEquals("7", logs.get(1).msg);
        assertEquals(android.util.Log.WARN, logs.get(1).type);
    }
}
