/*
 * Uploads a moment file, building on BaseUploadActivity. onCreate reads the mission, tags and
 * category from the intent, then starts uploading, or first opens the login dialog with request
 * 9100. showUploading counts the attempt in SquareState.counter and calls
 * ArtifactRepository.uploadArtifact with the base class's callback. On completion it shows a sent
 * state, and a second later finishUploadSuccess posts EventBus code 6, sets result 1001 and
 * finishes. The first two uploads show a progress dialog before that, unless the guide was already
 * shown. An error opens a permission dialog for code 44008 or otherwise finishes with a failure
 * toast; cancel, back and home events are logged with the launch source.
 */
package com.fennomex.camera.lite.square.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;

import androidx.annotation.Nullable;

import com.fennomex.camera.account.AccountLoginDialogActivity;
import com.fennomex.camera.common.util.DialogUtils;
import com.fennomex.camera.lite.square.R;
import com.fennomex.camera.lite.square.api.ArtifactRepository;
import com.fennomex.camera.lite.square.dialog.UploadProgressDialog;
import com.fennomex.camera.lite.square.stats.EventReporter;
import com.fennomex.camera.lite.square.util.SquareState;
import com.fennomex.camera.lite.square.util.SquarePrefs;
import com.fennomex.camera.lite.utils.EventBusUtils;
import com.fennomex.camera.lite.utils.ToastUtils;
import com.fennomex.camera.lite.widget.ConfirmDialog;

import org.ellalor.account.core.session.AccountSession;

public class UploadMomentActivity extends BaseUploadActivity {
    /**
     * Main-thread handler for the delayed success step; onDestroy clears it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean loggedIn;

    private String from;
    private String category;
    /**
     * Mission id from the intent, -1 when absent; it is sent with the upload and in the release
     * report.
     */
    private long missionId2;
    private String tagsString;
    private int tagsNum;

    UploadProgressDialog progressDialog;

    private void showPermissionForbiddenDialog() {
        ToastUtils.showToast(this, R.string.square_moment_upload_failed);

        ConfirmDialog dialog = new ConfirmDialog(this, Html.fromHtml(getResources().getString(R.string.suqare_upload_upload_user_permission_forbidden)),
                "", new UploadMomentDialogListener(this));
        dialog.setConfirmText(getResources().getString(R.string.contact_us));
        dialog.show();
    }



    /**
     * Same as startWithCoins with allowAddCoins set to false.
     */
    public static void start(Activity activity, int reqCode, String file, long missionId, String tagsString, int wordNum, String category) {
        startWithCoins(activity, reqCode, file, missionId, tagsString, wordNum, category, false);
    }

    public static void startWithCoins(Activity activity, int reqCode, String file, long missionId, String tagsString, int wordNum, String category, boolean allowAddCoins) {
        Intent it = new Intent(activity, UploadMomentActivity.class);
        it.putExtra("moment_file", file);
        it.putExtra("mission_id", missionId);
        it.putExtra("tags_string", tagsString);
        it.putExtra("tags_num", wordNum);
        it.putExtra("category", category);
        it.putExtra("allow_add_coins", allowAddCoins);
        // A negative mission id marks a plain upload ("ugc"); any other id marks an upload tied to
        // a mission ("activity").
        it.putExtra("from", missionId < 0 ? "ugc" : "activity");
        activity.startActivityForResult(it, reqCode, ActivityOptions.makeCustomAnimation(activity, -1, -1).toBundle());
    }

    @Override
    protected void onUploadCancelled() {
        super.onUploadCancelled();

        EventReporter.logUploadDialogCategory("home", from);
    }

    @Override
    protected void finishWithResult() {
        super.finishWithResult();
        ToastUtils.showToast(this, R.string.square_moment_upload_failed);
    }

    @Override
    protected void showUploading() {
        super.showUploading();

        // Counts attempts until a success resets it; the value is reported with the upload state.
        SquareState.counter++;

        // The id returned by uploadArtifact is stored in the inherited missionId field.
        missionId = ArtifactRepository.getInstance()
                .uploadArtifact(momentFilePath, missionId2, tagsString, -1L, uploadCallback);
    }

    protected void finishUploadSuccess() {
        SquarePrefs prefs = SquarePrefs.getInstance();
        int waitFinishCount = prefs.getMomentUploadWaitTime();
        // Trace: a stored count of 0 shows the progress dialog and saves 1, a count of 1 saves 2,
        // and a count of 2 finishes at once. A shown guide skips the dialog at any count.
        if (prefs.isUploadGuideShown() || waitFinishCount >= 2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }

            ToastUtils.showToast(getApplicationContext(), R.string.square_moment_upload_success);
            EventBusUtils.post(new EventBusUtils.EventCenter(6));
            setResult(1001);

            finishActivity();

            SquareState.counter = 0;
        } else {
            progressDialog = new UploadProgressDialog(this);
            progressDialog.setCallback(new UploadMomentDialogCallback(this, prefs));
            // Finishing waits until the dialog is dismissed, then repeats the steps of the direct
            // branch.
            progressDialog.setOnDismissListener(dialog -> {
                UploadMomentActivity activity = UploadMomentActivity.this;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }

                ToastUtils.showToast(activity.getApplicationContext(), R.string.square_moment_upload_success);
                EventBusUtils.post(new EventBusUtils.EventCenter(6));
                activity.setResult(1001);

                activity.finishActivity();

                SquareState.counter = 0;

            });
            progressDialog.setCancelable(true);
            // Hides the base class's upload panel while the dialog is up.
            uploadDialogContainer.setVisibility(View.GONE);
            DialogUtils.showSafely(progressDialog);
            prefs.setMomentUploadWaitTime(waitFinishCount + 1);
        }

        // Logs code 0 with the current attempt count. In the dialog branch this runs before the
        // counter is reset on dismissal.
        EventReporter.logMomentUploadState(0, String.valueOf(SquareState.counter));
    }

    @Override
    protected void onUploadError(int errCode, String errMsg) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // Code 44008 opens a dialog with a contact action instead of closing; any other code
        // closes with the failure toast.
        if (errCode == 44008) {
            showPermissionForbiddenDialog();
        } else {
            finishWithResult();
        }
        EventReporter.logMomentUploadState(errCode, errMsg);
    }

    @Override
    protected void onUploadComplete(String msg) {
        if (uploadStateText != null) {
            uploadStateText.setText(R.string.send_success);
        }

        // Waits one second so the sent text stays visible; onDestroy removes the pending call.
        mHandler.postDelayed(this::finishUploadSuccess, 1000L);
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Request 9100 is the login dialog opened from onCreate. Signing in starts the upload; any
        // other result shows a toast and closes.
        if (9100 == reqCode) {
            if (1001 == resultCode) {
                showUploading();
            } else {
                ToastUtils.showToast(this, R.string.square_login_dialog_title);
                finishActivity();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged as a back-out only when no upload is running.
        if (!uploadRunning) {
            EventReporter.logUploadDialogCategory("back", from);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.cancel_button) {
            EventReporter.logUploadDialogCategory("cancel", from);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            // Without an intent the screen closes with the failure toast.
            finishWithResult();
            return;
        }

        from = intent.getStringExtra("from");
        EventReporter.logUploadDialog(from);
        missionId2 = intent.getLongExtra("mission_id", -1L);
        tagsString = intent.getStringExtra("tags_string");
        tagsNum = intent.getIntExtra("tags_num", 0);
        category = intent.getStringExtra("category");


        Application app = getApplication();
        loggedIn = AccountSession.isLoggedIn(app);
        // When signed out, the upload waits for the login result in onActivityResult.
        if (!loggedIn) {
            AccountLoginDialogActivity.startForResult(this,
                    9100, "release");
            return;
        }

        showUploading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports 0 when the dismissed flag is set and the current uploadState otherwise;
        // missionId2 is sent as text.
        EventReporter.logReleaseProduction(dismissed ? 0 : uploadState,
                "done_page_guide", String.valueOf(missionId2),
                from, category, tagsNum);
        // Removes a pending finishUploadSuccess so it cannot run after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }
}
