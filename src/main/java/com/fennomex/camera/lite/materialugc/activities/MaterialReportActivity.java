/*
 * Screen for reporting one material by id. It reads the id and the launch source from its intent
 * and logs a page event. On submit, it sends the chosen reason and message through UgcRepository
 * while a loading dialog is shown. The DataQueryCallback methods clear the submitting flag,
 * dismiss the dialog and show a toast, and a true result closes the screen. A negative id closes
 * the screen at once, and the pending request is cancelled when the activity is destroyed.
 */
package com.fennomex.camera.lite.materialugc.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.ui.dialog.LoadingDialog;

import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.materialugc.R;
import com.fennomex.camera.lite.materialugc.bean.MaterialBean;
import com.fennomex.camera.lite.materialugc.network.UgcRepository;
import com.fennomex.camera.lite.materialugc.config2.MaterialUgcConfig;
import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.ugc.views.report.ReportView;
import com.fennomex.camera.lite.utils.ToastUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.ellalor.account.core.util.DialogHelper;

import java.util.HashMap;

public final class MaterialReportActivity extends BaseActivity implements ReportView.OnSubmitListener, NetworkRequests.DataQueryCallback {

    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    private HashMap _$_findViewCache;
    private String fromSource;
    private LoadingDialog progressDialog;
    /**
     * Stays -1 until a report is sent; onDestroy cancels whatever id this holds.
     */
    private long requestId = -1;
    /**
     * Null only when there is no intent. A missing extra gives -1.
     */
    private Long reportId;
    /**
     * Set while a report is in flight so that further submits are ignored. Both result callbacks
     * clear it.
     */
    private boolean submitting;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * "extra_id" and "from" are the keys that onCreate reads back.
         */
        public final void start(Activity activity, long id, String fromSource) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intrinsics.checkParameterIsNotNull(fromSource, "fromSource");
            Intent intent = new Intent((Context) activity, MaterialReportActivity.class);
            intent.putExtra("extra_id", id);
            intent.putExtra("from", fromSource);
            activity.startActivity(intent);
        }
    }

    /**
     * Finishes the activity. Used both for a negative id and after a successful report.
     */
    private final void updateScreenRatio() {
        finish();
        overridePendingTransition(-1, -1);
    }

    public static final void access$updateScreenRatio(MaterialReportActivity activity) {
        activity.updateScreenRatio();
    }

    public static final void start(Activity activity, long id, String fromSource) {
        companion.start(activity, id, fromSource);
    }

    /**
     * Looks each id up once and serves later calls from the map. A lookup that found nothing is
     * retried on the next call, because a stored null reads back as absent.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.screen_material_report_layout;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.reportId = getIntent() != null ? Long.valueOf(getIntent().getLongExtra("extra_id", -1)) : null;
        Long id = this.reportId;
        // Returns right after finishing, so for a negative id no listeners are set and no event is
        // logged.
        if (id != null && id.longValue() < 0) {
            updateScreenRatio();
            return;
        }
        ((ReportView) _$_findCachedViewById(R.id.report_view)).setSubmitListener((ReportView.OnSubmitListener) this);
        ((ImageView) _$_findCachedViewById(R.id.title_bar_back)).setOnClickListener((View.OnClickListener) new ReportOnClickListener(this));
        this.fromSource = getIntent() != null ? getIntent().getStringExtra("from") : null;
        Bundle eventParams = new Bundle();
        eventParams.putString("name_s", "report_asset_page");
        eventParams.putString("from_source_s", this.fromSource);
        eventParams.putString("text_s", String.valueOf(this.reportId));
        // The event carries the page name, the launch source and the id as text. It is sent only
        // when a config is registered.
        MaterialUgcConfig.IConfig config = MaterialUgcConfig.getConfig();
        if (config != null) {
            config.onEvent(67240565, eventParams);
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        NetworkRequests.cancelQueries(new long[]{this.requestId});
    }

    @Override
    public void onSubmit(int i, String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        if (!this.submitting) {
            this.submitting = true;
            Context context = this;
            this.progressDialog = new LoadingDialog(context);
            LoadingDialog loadingDialog = this.progressDialog;
            if (loadingDialog != null) {
                loadingDialog.setMessage(R.string.square_moment_upload_going);
            }
            DialogHelper.showDialog(this.progressDialog);
            Long l = this.reportId;
            if (l == null) {
                Intrinsics.throwNpe();
            }
            long longValue = l.longValue();
            // The returned request id is kept so that onDestroy can cancel the request.
            this.requestId = UgcRepository.Companion.getInstance().reportMaterial(new MaterialBean(longValue), String.valueOf(i + 1), message, (NetworkRequests.DataQueryCallback) this);
        }
    }

    /**
     * Clears the flag first, so a failed report can be submitted again. The dialog and toast work
     * is skipped once the activity is finishing or destroyed.
     */
    public void handleReportResult(boolean result) {
        this.submitting = false;
        if (!isFinishing() && !isDestroyed()) {
            DialogHelper.dismissDialog(this.progressDialog);
            if (!result) {
                ToastUtils.showToast(getApplicationContext(), R.string.square_report_ret_tip_failed);
                return;
            }
            ToastUtils.showToast(getApplicationContext(), R.string.square_report_ret_tip_succeed);
            updateScreenRatio();
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Expects the repository to deliver a Boolean; any other type makes the cast throw.
        handleReportResult(((Boolean) result).booleanValue());
    }

    @Override
    public void onFailure(int errCode, String message) {
        // Mirrors handleReportResult's failure path, so the user can submit again.
        this.submitting = false;
        if (!isFinishing() && !isDestroyed()) {
            DialogHelper.dismissDialog(this.progressDialog);
            ToastUtils.showToast(getApplicationContext(), R.string.square_report_ret_tip_failed);
        }
    }
}
