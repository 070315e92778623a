/*
 * Shows a full-screen tap image and launches the game when it is tapped, loading a native library
 * that supplies the archive password and the name of the activity class to start. Taps are only
 * handled once storage permission is held. Each tap may show an ad, then either unpacks the game
 * archive into app storage or starts the named activity with the game file's path. A successful
 * unpack calls startGame again, which then finds the extracted file.
 */
package com.solraRa.dragonZWarriors;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solraRa.dragonZWarriors.utils.FileUtils;
import com.solraRa.dragonZWarriors.utils.PermissionUtils;
import com.solraRa.dragonZWarriors.utils.SmartUtils;

import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends Activity implements PermissionUtils.PermissionCallback , FileUtils.ExtractFileCallback {
    private ImageView mImageView;

    private ProgressDialog mProgressDialog;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startGame();
        }
    };

    static {
        // The static block runs when the class loads, so the native methods getPassword and
        // classGame are bound before onCreate can call them.
        System.loadLibrary("proengine");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageView = new ImageView(this);
        try {
            // An IOException here only leaves the view without an image; the activity still
            // continues.
            InputStream inputStream = getAssets().open("tap.jpg");
            mImageView.setImageDrawable(Drawable.createFromStream(inputStream, null));
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        setContentView(mImageView);
        // init must run before any tap, because startGame passes mProgressDialog to the extraction
        // code.
        init();
        // The click listener is attached here or later in onPermissionAccepted; until then a tap
        // does nothing.
        if (PermissionUtils.checkStoragePermission(this)) {
            mImageView.setOnClickListener(mOnClickListener);
        } else {
            PermissionUtils.requestPermissionStorage(this);
        }
    }

    private void init() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setProgress(0);
        mProgressDialog.setCancelable(false);
        SmartUtils.initAds(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This activity is passed as the PermissionCallback, so PermissionUtils can report the
        // outcome through the two methods below.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionAccepted() {
        mImageView.setOnClickListener(mOnClickListener);
    }

    @Override
    public void onPermissionDenied() {

    }

    private void startGame(){
        SmartUtils.showAdsBoolean(this);
        String fileGame = FileUtils.getFileGame(this);
        // A null result means no matching game file is in the data folder yet; onExtractFinished
        // re-enters this method after a successful unpack.
        if (fileGame == null){
            FileUtils.extract(this, mProgressDialog, getPassword(), this);
        } else {
            try {
                // The class name comes from native code; any failure to find or start it is only
                // printed, and the activity stays open.
                Class game = Class.forName(classGame());
                Intent intent = new Intent(this, game);
                intent.putExtra("Path", fileGame);
                intent.putExtra("AutoLoad", true);
                startActivity(intent);
                // finish removes this screen, so Back from the game does not return to the tap
                // image.
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onExtractFinished(boolean success) {
        // On failure nothing else happens, and the user can tap again to retry.
        if (success) {
            startGame();
        }
    }

    public native String getPassword ();

    public native String classGame ();
}
