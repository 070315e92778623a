/*
 * Checks MainActivity's launch flow under Robolectric, using Launch's helpers to grant
 * permissions, find the root view, tap it and wait for a started Activity. The tests cover the
 * image shown at start and a tap listener that appears only once every permission is granted. They
 * also cover an obb zip that is unpacked and starts the game, a wrong password that starts nothing
 * and closes its dialog, an unpacked game that starts at once, and folders without an obb that
 * start nothing.
 */
package com.solraRa.dragonZWarriors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tapScreenShowsTapImage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(((ImageView) Launch.screen(activity)).getDrawable());
        assertEquals("com.solraRa.dragonZWarriors", activity.getPackageName());
    }

    @Test
    public void tapIsSetOnlyOncePermissionIsGranted() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A mixed answer, one granted and one denied, must leave the root view without a click
        // listener.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertFalse(Launch.screen(activity).hasOnClickListeners());
        Launch.grant(activity);
        assertTrue(Launch.screen(activity).hasOnClickListeners());
    }

    @Test
    public void obbIsUnpackedAndGameStarted() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Launch.grant(activity);
        // Standard zip encryption with the activity's own password should unpack to data/game.gba
        // under the files directory.
        writeObb(activity, Zip4jConstants.ENC_METHOD_STANDARD, activity.getPassword());
        Launch.screen(activity).performClick();
        assertGameStarted(activity, Launch.nextStarted(activity), new File(activity.getFilesDir(), "data/game.gba"));
    }

    @Test
    public void failedUnpackStartsNothingAndEnds() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Launch.grant(activity);
        // AES with a different password makes unpacking fail, so nextStarted waits its full time
        // and returns null.
        writeObb(activity, Zip4jConstants.ENC_METHOD_AES, "not " + activity.getPassword());
        Launch.screen(activity).performClick();
        assertNull(Launch.nextStarted(activity));
        // A dialog must have been shown during the attempt, and it must be dismissed again after
        // the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void writeObb(MainActivity activity, int encryptionMethod, String password) throws Exception {
        File game = new File(activity.getCacheDir(), "game.gba");
        // Three bytes are enough, because the tests check only that the file exists, not what it
        // holds.
        Files.write(game.toPath(), new byte[]{1, 2, 3});
        ZipParameters parameters = new ZipParameters();
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(encryptionMethod);
        parameters.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
        parameters.setPassword(password);
        // Writes one encrypted entry, game.gba, into main.obb in the app's obb folder.
        new ZipFile(new File(Launch.obbFolder(activity), "main.obb")).addFile(game, parameters);
    }

    @Test
    public void unpackedGameStartsAtOnce() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Launch.grant(activity);
        File game = new File(activity.getFilesDir(), "data/game.bin");
        game.getParentFile().mkdirs();
        game.createNewFile();
        Launch.screen(activity).performClick();
        // There is no waiting here, so the Intent must already be queued right after the click
        // when data/game.bin exists.
        assertGameStarted(activity, shadowOf(activity).getNextStartedActivity(), game);
    }

    private static void assertGameStarted(MainActivity activity, Intent intent, File game) {
        assertEquals(activity.classGame(), intent.getComponent().getClassName());
        assertEquals(game.getAbsolutePath(), intent.getStringExtra("Path"));
        assertTrue(intent.getBooleanExtra("AutoLoad", false));
        assertTrue(game.exists());
        // The launcher must also finish itself once the game has been started.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noObbStartsNothing() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Launch.grant(activity);
        // Three taps cover no obb folder, an empty folder made by obbFolder, and a folder holding
        // only a non-obb file; none may start anything or finish the activity.
        Launch.screen(activity).performClick();
        File folder = Launch.obbFolder(activity);
        Launch.screen(activity).performClick();
        new File(folder, "readme.txt").createNewFile();
        Launch.screen(activity).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
