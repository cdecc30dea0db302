/*
 * Shows a non-cancelable dialog that switches between four upload states: uploading, success,
 * failed, and failed with retry. onCreate inflates the layout, binds the child views and wires the
 * three buttons to listener classes that forward to the OnOperationListener held here. Each show
 * method sets the visibility of the wheel, progress text, success image, button container and
 * cancel button, then sets the state text, the state image background and the bottom padding.
 * These methods read views bound in onCreate, which Dialog runs on create() or the first show().
 * Calling them earlier throws UninitializedPropertyAccessException.
 */
package com.fennomex.camera.lite.materialugc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennomex.camera.lite.materialugc.R;
import com.fennomex.camera.lite.widget.ProgressWheel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.uma.utils.DisplayUtils;

public final class UploadProgressDialog extends Dialog {
    /**
     * Shared factory instance; the static create method below delegates to it.
     */
    public static final Companion companion = new Companion(null);
    /**
     * View references are bound by id in onCreate and stay null until then. Every access checks
     * for null and throws at once rather than failing later.
     */
    private TextView progressText;
    private TextView stateText;
    private View stateImage;
    private ProgressWheel progressWheel;
    private ImageView succeedImage;
    private TextView cancelView;
    private TextView noRetryView;
    private TextView retryView;
    /**
     * Bound to R.id.operation_container. Only the two failed-state methods make it visible;
     * showSuccess and showUploading hide it.
     */
    private View operationView;
    /**
     * Gets a bottom padding of `padding` pixels in the uploading and success states and zero
     * padding in both failed states.
     */
    private View stateContainer;
    /**
     * Pixel value from DisplayUtils.dpToPx(context, 27f), set at the end of onCreate; it is 0
     * before that.
     */
    private int padding;
    /**
     * Read at click or back-press time, so replacing it takes effect immediately. While it is
     * null, events are dropped.
     */
    private OnOperationListener listener;

    /**
     * Replaces the progress label text. A null argument fails the parameter check, and a call
     * before onCreate throws. Showing or hiding the label is left to the show methods.
     */
    public final void setProgressText(String progressText) {
        Intrinsics.checkParameterIsNotNull(progressText, "progressText");
        TextView textView = this.progressText;
        if (textView != null) {
            textView.setText(progressText);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("progressTextView");
            throw null;
        }
    }

    public final void setOperationListener(OnOperationListener listener) {
        this.listener = listener;
    }

    /**
     * The three click listener classes call this on every click, so they always see the latest
     * listener.
     */
    public final OnOperationListener getOperationListener() {
        return this.listener;
    }

    /**
     * Success state. It hides the wheel (visibility 8 is View.GONE, 0 is View.VISIBLE), the
     * progress text, the button container and the cancel button, shows the success image, and
     * keeps the same bottom padding as the uploading state.
     */
    public final void showSuccess() {
        ProgressWheel progressWheel = this.progressWheel;
        if (progressWheel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressbar");
            throw null;
        }
        progressWheel.setVisibility(8);
        TextView textView = this.progressText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressTextView");
            throw null;
        }
        textView.setVisibility(8);
        ImageView imageView = this.succeedImage;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("succeedImage");
            throw null;
        }
        imageView.setVisibility(0);
        View view = this.operationView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("operationView");
            throw null;
        }
        view.setVisibility(8);
        TextView cancelButton = this.cancelView;
        if (cancelButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelView");
            throw null;
        }
        cancelButton.setVisibility(8);
        TextView stateTextView = this.stateText;
        if (stateTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stateTextView");
            throw null;
        }
        stateTextView.setText(R.string.send_success);
        View stateImgView = this.stateImage;
        if (stateImgView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stateImgView");
            throw null;
        }
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // Sets the finish drawable as the state image background; showUploading later clears it
        // back to null.
        stateImgView.setBackground(context.getResources().getDrawable(R.drawable.upload_progress_finish_bg));
        View container = this.stateContainer;
        if (container != null) {
            container.setPadding(0, 0, 0, this.padding);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("stateContainer");
            throw null;
        }
    }

    /**
     * Failure state with a message built from two resources. It shows the button container, hides
     * the wheel, progress text, success image and cancel button, and removes the bottom padding.
     */
    public final void showUploadFailed() {
        TextView textView = this.progressText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressTextView");
            throw null;
        }
        textView.setVisibility(8);
        ProgressWheel progressWheel = this.progressWheel;
        if (progressWheel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressbar");
            throw null;
        }
        progressWheel.setVisibility(8);
        ImageView imageView = this.succeedImage;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("succeedImage");
            throw null;
        }
        imageView.setVisibility(8);
        View view = this.operationView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("operationView");
            throw null;
        }
        view.setVisibility(0);
        TextView cancelButton = this.cancelView;
        if (cancelButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelView");
            throw null;
        }
        cancelButton.setVisibility(8);
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        String failText = context.getResources().getText(R.string.store_download_fail).toString();
        Context context2 = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "context");
        String retryText = context2.getResources().getText(R.string.store_tap_retry).toString();
        TextView stateTextView = this.stateText;
        if (stateTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stateTextView");
            throw null;
        }
        // Joins the two strings with a comma and a space: texts A and B become "A, B".
        stateTextView.setText(failText + ", " + retryText);
        View stateImgView = this.stateImage;
        if (stateImgView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stateImgView");
            throw null;
        }
        Context context3 = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context3, "context");
        stateImgView.setBackground(context3.getResources().getDrawable(R.drawable.upload_progress_failed_bg));
        View container = this.stateContainer;
        if (container != null) {
            container.setPadding(0, 0, 0, 0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("stateContainer");
            throw null;
        }
    }

    /**
     * Same view changes as showUploadFailed. The only difference is that it uses the single
     * mugc_upload_failed_with_retry string instead of joining two strings.
     */
    public final void showUploadFailedWithRetry() {
        TextView textView = this.progressText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressTextView");
            throw null;
        }
        textView.setVisibility(8);
        ProgressWheel progressWheel = this.progressWheel;
        if (progressWheel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressbar");
            throw null;
        }
        progressWheel.setVisibility(8);
        ImageView imageView = this.succeedImage;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("succeedImage");
            throw null;
        }
        imageView.setVisibility(8);
        View view = this.operationView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("operationView");
            throw null;
        }
        view.setVisibility(0);
        TextView cancelButton = this.cancelView;
        if (cancelButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelView");
            throw null;
        }
        cancelButton.setVisibility(8);
        TextView stateTextView = this.stateText;
        if (stateTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stateTextView");
            throw null;
        }
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        stateTextView.setText(context.getResources().getText(R.string.mugc_upload_failed_with_retry));
        View stateImgView = this.stateImage;
        if (stateImgView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stateImgView");
            throw null;
        }
        Context context2 = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "context");
        stateImgView.setBackground(context2.getResources().getDrawable(R.drawable.upload_progress_failed_bg));
        View container = this.stateContainer;
        if (container != null) {
            container.setPadding(0, 0, 0, 0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("stateContainer");
            throw null;
        }
    }

    /**
     * In-progress state. It starts the wheel spinning before making it visible, shows the cancel
     * button and the progress text, and hides the success image and the button container.
     */
    public final void showUploading() {
        ProgressWheel progressWheel = this.progressWheel;
        if (progressWheel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressbar");
            throw null;
        }
        progressWheel.startSpinning();
        ProgressWheel wheel = this.progressWheel;
        if (wheel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressbar");
            throw null;
        }
        wheel.setVisibility(0);
        TextView textView = this.cancelView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelView");
            throw null;
        }
        textView.setVisibility(0);
        ImageView imageView = this.succeedImage;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("succeedImage");
            throw null;
        }
        imageView.setVisibility(8);
        View view = this.operationView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("operationView");
            throw null;
        }
        view.setVisibility(8);
        TextView progressTextView = this.progressText;
        if (progressTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressTextView");
            throw null;
        }
        progressTextView.setVisibility(0);
        View stateImgView = this.stateImage;
        if (stateImgView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stateImgView");
            throw null;
        }
        // Removes any finish or failed background left by an earlier state.
        stateImgView.setBackground((Drawable) null);
        TextView stateTextView = this.stateText;
        if (stateTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stateTextView");
            throw null;
        }
        stateTextView.setText(R.string.square_moment_upload_going);
        View container = this.stateContainer;
        if (container != null) {
            // Restores the bottom padding that the failed states set to zero.
            container.setPadding(0, 0, 0, this.padding);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("stateContainer");
            throw null;
        }
    }

    /**
     * Because onCreate calls setCancelable(false), the base call does not cancel the dialog. Back
     * therefore only notifies onDismiss, the dialog stays showing, and closing it is up to the
     * caller.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        OnOperationListener onOperationListener = this.listener;
        if (onOperationListener != null) {
            onOperationListener.onDismiss();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.mugc_layout_material_upload_dialog);
        View findViewById = findViewById(R.id.upload_state_txt);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.upload_state_txt)");
        this.stateText = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.upload_state_img);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "findViewById(R.id.upload_state_img)");
        this.stateImage = findViewById2;
        View findViewById3 = findViewById(R.id.progress_bar);
        Intrinsics.checkExpressionValueIsNotNull(findViewById3, "findViewById(R.id.progress_bar)");
        this.progressWheel = (ProgressWheel) findViewById3;
        View findViewById4 = findViewById(R.id.progress_text);
        Intrinsics.checkExpressionValueIsNotNull(findViewById4, "findViewById(R.id.progress_text)");
        this.progressText = (TextView) findViewById4;
        View findViewById5 = findViewById(R.id.succeed_img);
        Intrinsics.checkExpressionValueIsNotNull(findViewById5, "findViewById(R.id.succeed_img)");
        this.succeedImage = (ImageView) findViewById5;
        View findViewById6 = findViewById(R.id.cancel_button);
        Intrinsics.checkExpressionValueIsNotNull(findViewById6, "findViewById(R.id.cancel_button)");
        this.cancelView = (TextView) findViewById6;
        View findViewById7 = findViewById(R.id.no_retry);
        Intrinsics.checkExpressionValueIsNotNull(findViewById7, "findViewById(R.id.no_retry)");
        this.noRetryView = (TextView) findViewById7;
        View findViewById8 = findViewById(R.id.retry);
        Intrinsics.checkExpressionValueIsNotNull(findViewById8, "findViewById(R.id.retry)");
        this.retryView = (TextView) findViewById8;
        View findViewById9 = findViewById(R.id.operation_container);
        Intrinsics.checkExpressionValueIsNotNull(findViewById9, "findViewById(R.id.operation_container)");
        this.operationView = findViewById9;
        View findViewById10 = findViewById(R.id.state_container);
        Intrinsics.checkExpressionValueIsNotNull(findViewById10, "findViewById(R.id.state_container)");
        this.stateContainer = findViewById10;
        // Blocks both back-key and outside-touch cancelling, so user actions reach the code only
        // through the buttons and onBackPressed.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView textView = this.noRetryView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noRetryView");
            throw null;
        }
        // Each listener keeps a reference to this dialog and fetches the operation listener on
        // every click, so setOperationListener may be called before or after creation.
        textView.setOnClickListener(new NoRetryClickListener(this));
        TextView retryButton = this.retryView;
        if (retryButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retryView");
            throw null;
        }
        retryButton.setOnClickListener(new RetryClickListener(this));
        TextView cancelButton = this.cancelView;
        if (cancelButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelView");
            throw null;
        }
        cancelButton.setOnClickListener(new CancelClickListener(this));
        // Computed last; it is only used by the show methods, which already need the views bound
        // above.
        this.padding = DisplayUtils.dpToPx(getContext(), 27.0f);
    }

    /**
     * Static entry point that delegates to Companion.create, because the Context-only constructor
     * is private.
     */
    public static final UploadProgressDialog create(Context context) {
        return companion.create(context);
    }

    private UploadProgressDialog(Context context) {
        // Applies the R.style.dialog theme to every instance.
        super(context, R.style.dialog);
    }

    /**
     * Callbacks for user actions: onRetry comes from the retry button, onCancel from both the
     * cancel and no-retry buttons, and onDismiss from the back key.
     */
    public interface OnOperationListener {
        void onRetry();

        void onDismiss();

        void onCancel();
    }

    public static final class Companion {
        public final UploadProgressDialog create(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // Rejects a null context through the parameter check before constructing; the null
            // marker argument is ignored.
            return new UploadProgressDialog(context, null);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Public constructor that ignores the marker and delegates to the private Context constructor.
     */
    public UploadProgressDialog(Context context, DefaultConstructorMarker marker) {
        this(context);
    }
}
