/*
 * Checks, asks for and reads back the pair of storage read and write permissions. A caller first
 * tests checkStoragePermission and, if that fails, asks with requestPermissionStorage. It then
 * forwards the Activity's permission result to onRequestPermissionsResult, which matches it by the
 * shared request code and reports through PermissionCallback.
 */
package com.solraRa.dragonZWarriors.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

public class PermissionUtils {

    private static final int REQUEST_CODE_STORAGE = 1001;

    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static boolean checkStoragePermission(Activity activity) {
        for (String permission : PERMISSIONS_STORAGE) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissionStorage(Activity activity) {
        activity.requestPermissions(PERMISSIONS_STORAGE, REQUEST_CODE_STORAGE);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, PermissionCallback callback) {
        // Results for any other request code are ignored, and neither callback runs.
        if (requestCode != REQUEST_CODE_STORAGE) {
            return;
        }
        // An empty result array counts as denied; otherwise one non-granted entry, as in {GRANTED,
        // DENIED}, turns the whole answer into a denial.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onPermissionAccepted();
        } else {
            callback.onPermissionDenied();
        }
    }

    public interface PermissionCallback {
        void onPermissionAccepted();

        void onPermissionDenied();
    }
}
