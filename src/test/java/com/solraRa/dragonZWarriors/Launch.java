/*
 * Drives MainActivity through a first launch under Robolectric and prints what happens at each
 * step. start may copy an obb file named by a system property into the app's obb folder. It then
 * grants the requested permissions, taps the root view and waits for a started Activity. Finally
 * it builds that Activity from the same Intent and prints its text. MainActivityTest reuses the
 * static helpers.
 */
package com.solraRa.dragonZWarriors;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The start under Robolectric: does the host's part, as a device and its user would.
 * mvn -q test -Dtest=Launch -Dobb=path/to/main.obb
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        // Sends Android log output to the console, so the activity's logging appears between the
        // printed steps.
        ShadowLog.stream = System.out;
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        String obb = System.getProperty("obb");
        if (obb != null) {
            // The copy keeps the file's own name; Files.copy throws if a file of that name is
            // already in the folder.
            Files.copy(new File(obb).toPath(), new File(obbFolder(main), new File(obb).getName()).toPath());
        }
        System.out.println("permission asked: " + Arrays.toString(grant(main)));
        System.out.println("tap");
        screen(main).performClick();
        Intent intent = nextStarted(main);
        if (intent == null) {
            System.out.println("nothing started");
            return;
        }
        System.out.println("started " + intent.getComponent().getClassName() + " Path=" + intent.getStringExtra("Path")
                + " AutoLoad=" + intent.getBooleanExtra("AutoLoad", false));
        // The started class is loaded by name and given the same Intent, so it sees the same Path
        // and AutoLoad extras.
        Activity game = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("game screen shows: " + ((TextView) screen(game)).getText());
    }

    static File obbFolder(Activity activity) {
        File folder = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + activity.getPackageName());
        folder.mkdirs();
        return folder;
    }

    static View screen(Activity activity) {
        // Takes the first child of android.R.id.content, which is the root view passed to
        // setContentView.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Grants the permissions last asked for, as the user would in the dialog. */
    static String[] grant(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // This entry is discarded so later calls return the Activity the app starts rather than
        // this one.
        shadowOf(activity).getNextStartedActivity(); // the dialog
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return request.requestedPermissions;
    }

    /** Runs the main looper until the next Activity is started, for 3 s at the most. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 300 && (intent = shadowOf(activity).getNextStartedActivity()) == null; i++) {
            Thread.sleep(10);
            // Each pass sleeps to let background threads progress, then runs whatever they have
            // posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return intent;
    }
}
