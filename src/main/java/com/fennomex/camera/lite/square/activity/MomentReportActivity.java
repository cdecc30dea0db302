/*
 * Lets the user report one artifact. onCreate reads the artifact and mission ids, closes at once
 * when the artifact id is negative, and hooks up the ReportView submit listener. onSubmit shows a
 * non-cancelable loading dialog and sends the report through ArtifactRepository, with this
 * activity as the callback. On success a toast is shown and the screen closes without animation.
 * On failure a toast is shown and the screen stays open for another try. The submitting flag links
 * these steps by blocking a second submit until a result arrives.
 */
package com.fennomex.camera.lite.square.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;

import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.common.util.DialogUtils;
import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.R;
import com.fennomex.camera.lite.square.api.ArtifactRepository;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.bean.Mission;
import com.fennomex.camera.lite.ugc.views.report.ReportView;
import com.fennomex.camera.lite.utils.ToastUtils;

import app.ui.dialog.LoadingDialog;

import java.util.HashMap;

public final class MomentReportActivity extends BaseActivity implements ReportView.OnSubmitListener, NetworkRequests.DataQueryCallback {
    @Override
    public int getLayoutId() {
        return R.layout.square_screen_report_layout;
    }

    /**
     * Lazy view cache keyed by view id, filled by findCachedView.
     */
    private HashMap _$_findViewCache;
    private static final boolean DEBUG = false;

    private static String artifactIdKey = "extra_a_id";
    private static String missionIdKey = "extra_m_id";

    private long requestId = -1L;
    private long artifactId = -1L;
    private long missionId = -1L;
    private LoadingDialog loadingDialog;
    /**
     * True from submit until onSuccess or onFailure runs; blocks duplicate reports.
     */
    private boolean submitting;

    public static final Companion companion = new Companion();

    public static final boolean isDebug() {
        return DEBUG;
    }

    public static final String getArtifactIdKey() {
        return artifactIdKey;
    }

    public static final String getMissionIdKey() {
        return missionIdKey;
    }

    @Override
    public void onSubmit(int reason, String attr) {
        if (submitting) {
            return;
        }

        submitting = true;

        DialogUtils.showSafely((Dialog) this.loadingDialog);

        Artifact artifact = new Artifact();
        artifact.id = artifactId;

        artifact.mission = new Mission();
        artifact.mission.id = missionId;

        // Only the ids are filled in this Artifact. The reason is sent one higher as text, so
        // reason 0 goes out as "1". requestId is kept so onDestroy can cancel the request.
        requestId = ArtifactRepository.getInstance().reportArtifact(
                artifact, String.valueOf(reason + 1), attr, (NetworkRequests.DataQueryCallback) this);
    }

    private final void finishWithoutAnimation() {
        finish();
        // Passes -1 for both animation ids, the same values Companion.start uses to open the
        // screen.
        overridePendingTransition(-1, -1);
    }

    public void onReportSucceeded(boolean data) {
        if (DEBUG) {
            Log.i("MomentReportActivity", "Request-onSuccess() called with: data = [" + data + "]");
        }

        // Cleared before the lifecycle check, so the flag is reset even while the screen is
        // closing.
        submitting = false;

        if (isDestroyed() || isFinishing()) {
            return;
        }

        ToastUtils.showToastAsync(getApplicationContext(),
                getApplicationContext().getString(R.string.square_report_ret_tip_succeed)
        );

        DialogUtils.dismissSafely((Dialog) this.loadingDialog);

        finishWithoutAnimation();
    }

    @Override
    public void onSuccess(Object data) {
        onReportSucceeded((Boolean) data);
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        if (DEBUG) {
            Log.i("MomentReportActivity", "Request-onFail() called with: errCode = [" + errCode + "], errMsg = [" + errMsg + "]");
        }

        // Resetting the flag lets the user submit again, because the failure path keeps the screen
        // open.
        submitting = false;

        if (isDestroyed() || isFinishing()) {
            return;
        }

        DialogUtils.dismissSafely((Dialog) this.loadingDialog);

        ToastUtils.showToastAsync(getApplicationContext(),
                getApplicationContext().getString(R.string.square_report_ret_tip_failed)
        );

        if (DEBUG) {
            Log.i("MomentReportActivity", "Request-onFail: retry, show dialog");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent it = getIntent();
        // A missing intent or extra gives -1. Only a negative artifact id closes the screen; a
        // missing mission id is later sent as -1.
        artifactId = it != null ? it.getLongExtra(artifactIdKey, -1L) : -1L;
        it = getIntent();
        missionId = it != null ? it.getLongExtra(missionIdKey, -1L) : -1L;
        if (artifactId < 0L) {
            if (DEBUG) {
                Log.i("MomentReportActivity", "onCreate: mArtifactId < 0, close Activity");
            }

            finishWithoutAnimation();
        } else {
            ((ReportView) this.findCachedView(R.id.report_view))
                    .setSubmitListener((ReportView.OnSubmitListener) this);
            loadingDialog = new LoadingDialog((Context) this);
            if (loadingDialog != null) {
                // Not cancelable, so the user cannot dismiss it while the report is pending.
                loadingDialog.setCancelable(false);
            }

            if (loadingDialog != null) {
                loadingDialog.setMessage(R.string.square_moment_upload_going);
            }

            ImageView titleBarBack = (ImageView) this.findCachedView(R.id.title_bar_back);
            titleBarBack.setOnClickListener(new MomentReportClickListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            DialogUtils.dismissSafely((Dialog) this.loadingDialog);
        }
        super.onDestroy();
        // Cancels the report request by id; this is still -1 if nothing was submitted.
        long[] requestIds = new long[]{requestId};
        NetworkRequests.cancelQueries(requestIds);
    }

    public static final void requestFinish(MomentReportActivity activity) {
        activity.finishWithoutAnimation();
    }

    /**
     * Looks up each id once with findViewById and returns the cached view afterwards. A null
     * result is looked up again next time, because get also returns null for it.
     */
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        public final void start(Activity activity, long artifactId, long missionId) {
            if (MomentReportActivity.isDebug()) {
                Log.i("MomentReportActivity", "startActivity() called with: activity = [" + activity + "], artifactId = ["
                        + artifactId + "], missionId = [" + missionId + "]");
            }

            Intent intent = new Intent((Context) activity, MomentReportActivity.class);
            intent.putExtra(MomentReportActivity.getArtifactIdKey(), artifactId);
            intent.putExtra(MomentReportActivity.getMissionIdKey(), missionId);
            // Opens the screen with the same -1 animation ids that finishWithoutAnimation uses.
            activity.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation((Context) activity, -1, -1).toBundle());
        }

        private Companion() {
        }
    }
}
