/*
 * Abstract full-screen activity that shows progress while a moment file uploads, then closes with
 * a result code for its caller. onCreate reads the file path and coin flag from the intent. When
 * the path is missing it finishes at once; otherwise it binds views and registers a
 * HomeKeyWatcher, which onDestroy unregisters. Subclasses drive the upload, call showUploading to
 * reveal the dialog, and receive outcomes through onUploadError and onUploadComplete. Cancelling
 * through the button, back key or onUploadCancelled ends in abortUpload, which cancels the network
 * upload for missionId and finishes with result 1003.
 */
package com.fennomex.camera.lite.square.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.R;
import com.fennomex.camera.lite.utils.ThrottleUtils;
import com.fennomex.camera.lite.widget.ProgressWheel;

import org.uma.homekey.HomeKeyWatcher;

public abstract class BaseUploadActivity extends AppCompatActivity implements View.OnClickListener {

    private HomeKeyWatcher uploadTask;
    protected long missionId;
    protected String momentFilePath;

    private View rootView;
    protected View uploadDialogContainer;
    FrameLayout uploadStateImage;
    protected TextView uploadStateText;
    ProgressWheel progressBar;
    View cancelButton;

    /**
     * finishWithResult sends this back as extra_arg1; it starts at 1, and subclasses can set it
     * since it is protected.
     */
    protected int uploadState = 1;
    protected NetworkRequests.FileUploadCallback uploadCallback;

    protected boolean dismissed;
    /**
     * While this is true the back key is ignored, so the upload cannot be aborted from it.
     */
    protected boolean uploadRunning;
    boolean allowAddCoins;
    TextView addCoinsResultText;
    ImageView succeedImage;

    /**
     * The callback is built here, before onCreate, and is handed this activity so it can report
     * back.
     */
    public BaseUploadActivity() {
        uploadCallback = new PublishUploadCallback(this);
    }

    /**
     * Needs the content view set in onCreate. The root starts hidden until showUploading makes it
     * visible, and the cancel button routes taps to onClick.
     */
    private void findViews() {
        rootView = findViewById(R.id.root_view);
        uploadDialogContainer = findViewById(R.id.upload_dialog_container);
        cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);

        rootView.setVisibility(View.GONE);
        succeedImage = findViewById(R.id.succeed_img);
        uploadStateImage = findViewById(R.id.upload_state_img);
        progressBar = findViewById(R.id.progress_bar);
        uploadStateText = findViewById(R.id.upload_state_txt);
        addCoinsResultText = findViewById(R.id.tv_add_coins_result);
    }

    protected void onUploadCancelled() {
        abortUpload();
    }

    protected void finishActivity() {
        finish();
        // Called right after finish so the given transition values apply to this exit.
        overridePendingTransition(-1, -1);
    }

    protected abstract void onUploadError(int errorCode, String errorText);

    protected abstract void onUploadComplete(String extraJson);

    /**
     * Finishes with result 1002 and the current uploadState in extra_arg1. It is also used when no
     * file path was supplied.
     */
    protected void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("extra_arg1", uploadState);
        setResult(1002, intent);
        finishActivity();
    }

    protected void abortUpload() {
        NetworkRequests.cancelUpload(missionId);
        setResult(1003);
        finishActivity();
    }

    /**
     * Returns early if the activity is finishing or destroyed. With no file path it finishes with
     * a result instead of showing the dialog.
     */
    protected void showUploading() {
        if (isFinishing() || isDestroyed()) return;
        if (TextUtils.isEmpty(momentFilePath)) {
            finishWithResult();
            return;
        }
        // Each view is null-checked because findViews does not run when onCreate bails out early.
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.startSpinning();
        }
        if (cancelButton != null) {
            cancelButton.setVisibility(View.VISIBLE);
        }
        if (succeedImage != null) {
            succeedImage.setVisibility(View.GONE);
        }
        if (uploadStateText != null) {
            uploadStateText.setText(R.string.square_moment_upload_going);
        }
    }

    @Override
    public void onBackPressed() {
        if (uploadRunning) {
            return;
        }
        abortUpload();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.cancel_button) {
            // The tap is ignored when ThrottleUtils rejects it, which guards against repeated
            // taps.
            if (!ThrottleUtils.shouldAcceptTap()) {
                return;
            }
            setResult(1002);
            abortUpload();
        }
    }

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_upload_moment_activity);
        final Window window = BaseUploadActivity.this.getWindow();
        // Lays content out behind the system bars in a stable, immersive mode.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);

        final Intent intent = getIntent();
        // Without an intent or file path there is nothing to upload, so the activity finishes
        // right away. findViews and the home-key watcher are then skipped, which is why later code
        // null-checks them.
        if (intent == null) {
            finishWithResult();
            return;
        }

        momentFilePath = intent.getStringExtra("moment_file");
        if (TextUtils.isEmpty(momentFilePath)) {
            finishWithResult();
            return;
        }
        allowAddCoins = intent.getBooleanExtra("allow_add_coins", false);
        findViews();

        // The watcher is registered only once a valid path is known. onDestroy clears its listener
        // before unregistering it.
        uploadTask = new HomeKeyWatcher(this);
        uploadTask.setListener(new HomeKeyListener(this));
        uploadTask.register();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        overridePendingTransition(-1, -1);
        if (uploadTask != null) {
            uploadTask.setListener(null);
            uploadTask.unregister();
        }
        // Stops the spinner if it is still running so it does not keep animating after destroy.
        if (progressBar != null && progressBar.isSpinning()) {
            progressBar.stopSpinning();
        }
    }
}
