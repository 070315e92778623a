/*
 * Finds and unpacks the game data. getFileGame scans an app-private "data" folder for the first
 * file ending in bin, gba or zip. extract takes the first .obb file in the package's external obb
 * folder and unzips it with a password into that folder. zip4j extracts on its own thread while an
 * AsyncTask polls its ProgressMonitor, updates the dialog and reports the result through
 * ExtractFileCallback.
 */
package com.solraRa.dragonZWarriors.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.progress.ProgressMonitor;

public class FileUtils {

    /**
     * This creates the folder on demand, so callers always get a path under getFilesDir; mkdirs'
     * return value is ignored.
     */
    private static File getFolder(Context context) {
        File file = new File(context.getFilesDir(), "data");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static String getFileGame(Context context) {
        File folder = getFolder(context);
        if (!folder.exists()) {
            folder.mkdir();
        }
        File[] files = folder.listFiles();
        for (File file : files) {
            String absolutePath = file.getAbsolutePath();
            // The suffixes are matched without a dot, and the first match in listing order wins:
            // "game.gba" and "rom.zip" both qualify.
            if (absolutePath.endsWith("bin") || absolutePath.endsWith("gba") || absolutePath.endsWith("zip")) {
                return absolutePath;
            }
        }
        return null;
    }

    public static void extract(Activity activity, ProgressDialog progressDialog, String password, ExtractFileCallback callback) {
        // When this folder is missing or empty, or holds no .obb file, the method returns without
        // calling the callback or showing the dialog.
        File obbFolder = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + activity.getPackageName());
        if (!obbFolder.exists()) {
            return;
        }
        if (obbFolder.list().length <= 0) {
            return;
        }
        File[] files = obbFolder.listFiles();
        for (File file : files) {
            String absolutePath = file.getAbsolutePath();
            // Only the first .obb file in listFiles order is used; File does not guarantee that
            // order.
            if (absolutePath.endsWith(".obb")) {
                extractAll(activity, absolutePath, progressDialog, password, callback);
                return;
            }
        }
    }

    private static void extractAll(final Activity activity, String filePath, final ProgressDialog progressDialog, String password, final ExtractFileCallback callback) {
        try {
            ZipFile zipFile = new ZipFile(filePath);
            // With run-in-thread set, extractAll returns at once, and progress and the result must
            // be read from the ProgressMonitor.
            zipFile.setRunInThread(true);
            zipFile.setPassword(password);
            zipFile.extractAll(getFolder(activity).getAbsolutePath());
            ProgressMonitor progressMonitor = zipFile.getProgressMonitor();
            AsyncTaskExecutor.executeConcurrently(new AsyncTask<ProgressMonitor, Integer, Boolean>() {

                private boolean running = true;

                @Override
                protected Boolean doInBackground(ProgressMonitor... progressMonitor) {
                    ProgressMonitor pm = progressMonitor[0];
                    while (running) {
                        try {
                            switch (pm.getState()) {
                                case ProgressMonitor.STATE_READY:
                                    running = false;
                                    return pm.getResult() == ProgressMonitor.RESULT_SUCCESS;
                                case ProgressMonitor.STATE_BUSY:
                                    publishProgress(pm.getPercentDone());
                                    break;
                                default:
                                    running = false;
                                    return false;
                            }
                        } catch (Exception e) {
                            running = false;
                            return false;
                        }
                    }
                    return true;
                }

                @Override
                protected void onProgressUpdate(final Integer... values) {
                    super.onProgressUpdate(values);
                    // At 100 percent or more the bar switches to indeterminate while the unpack
                    // finishes. Below that, the value is shown and a determinate bar is restored.
                    if (values[0] >= 100) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.setIndeterminate(true);
                            }
                        });
                    } else {
                        progressDialog.setProgress(values[0]);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog.isIndeterminate()) {
                                    progressDialog.setIndeterminate(false);
                                }
                            }
                        });
                    }
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // The dialog starts indeterminate until the first BUSY state publishes a
                    // percentage.
                    progressDialog.setIndeterminate(true);
                    progressDialog.show();
                }

                @Override
                protected void onPostExecute(Boolean success) {
                    super.onPostExecute(success);
                    // The dialog is dismissed before the callback, so a successful result that
                    // starts the game leaves no dialog open.
                    progressDialog.dismiss();
                    callback.onExtractFinished(success);
                }
            }, progressMonitor);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while opening the archive or starting the unpack is reported as false
            // without showing the dialog.
            callback.onExtractFinished(false);
        }
    }

    public interface ExtractFileCallback {
        void onExtractFinished(boolean success);
    }
}
