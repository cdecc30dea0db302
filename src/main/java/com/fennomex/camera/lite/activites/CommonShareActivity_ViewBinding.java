/*
 * Connects CommonShareActivity's fields and click handlers to views in its layout, and undoes all
 * of it in unbind. The constructor looks up each view by id, assigns it to the activity, and for
 * the four clickable views also keeps the view here so unbind can remove their listeners. Click
 * handling for preview, back and home goes through debouncing listeners that call methods on the
 * activity; the share button uses ShareClickListener.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.widget.FlowTagLayout;

public class CommonShareActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the binding as already cleared.
     */
    private CommonShareActivity target;

    /**
     * These four views are kept only so unbind can detach their listeners; back and home have no
     * matching field on the activity.
     */
    private View shareButtonView;
    private View previewButtonView;
    private View backButtonView;
    private View homeButtonView;

    @UiThread
    public CommonShareActivity_ViewBinding(final CommonShareActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the exception thrown when the id is missing from
        // source or the view is of the wrong type.
        target.mShareRecyclerView = Utils.findRequiredViewAsType(source, R.id.share_app_recycler_view, "field 'mShareRecyclerView'", RecyclerView.class);
        target.mShareADView = Utils.findRequiredViewAsType(source, R.id.share_ad_view, "field 'mShareADView'", FrameLayout.class);
        // Plain View lookup with no cast, for fields typed as View.
        target.mSavedIconView = Utils.findRequiredView(source, R.id.saved_ikon, "field 'mSavedIconView'");
        target.mShareGuideTextView = Utils.findRequiredViewAsType(source, R.id.share_guide_text, "field 'mShareGuideTextView'", TextView.class);
        target.mSavedTipTextView = Utils.findRequiredView(source, R.id.saved_tip_text, "field 'mSavedTipTextView'");
        // One lookup serves both the field and the click handler, so the description names both.
        view = Utils.findRequiredView(source, R.id.share_button, "field 'mShareButton' and method 'onShare'");
        target.mShareButton = view;
        shareButtonView = view;
        // The share listener is built with this binding and the activity instead of an inline
        // class.
        view.setOnClickListener(new ShareClickListener(this, target));
        target.mShareCoinsTip = Utils.findRequiredViewAsType(source, R.id.tv_coins_tip, "field 'mShareCoinsTip'", TextView.class);
        target.mShareCoinsLayout = Utils.findRequiredView(source, R.id.rl_coins_tip, "field 'mShareCoinsLayout'");
        view = Utils.findRequiredView(source, R.id.preview_button, "field 'mPreviewButton' and method 'goPreView'");
        target.mPreviewButton = view;
        previewButtonView = view;
        // DebouncingOnClickListener collapses rapid repeated taps before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goPreView();
            }
        });
        target.mFlowTagLayout = Utils.findRequiredViewAsType(source, R.id.flow_tag_layout, "field 'mFlowTagLayout'", FlowTagLayout.class);
        target.mPreviewImageView = Utils.findRequiredViewAsType(source, R.id.complete_img_preview, "field 'mPreviewImageView'", ImageView.class);
        // Bound only for its click; the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.back_button, "method 'goBack'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_button, "method 'goHome'");
        homeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goHome();
            }
        });
    }

    /**
     * Must be called exactly once; a second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        CommonShareActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so even a failure in the steps below leaves the binding
        // marked as unbound.
        this.target = null;

        target.mShareRecyclerView = null;
        target.mShareADView = null;
        target.mSavedIconView = null;
        target.mShareGuideTextView = null;
        target.mSavedTipTextView = null;
        target.mShareButton = null;
        target.mShareCoinsTip = null;
        target.mShareCoinsLayout = null;
        target.mPreviewButton = null;
        target.mFlowTagLayout = null;
        target.mPreviewImageView = null;
        // Removing the listeners drops their references to the activity, which the anonymous
        // classes hold through target.
        shareButtonView.setOnClickListener(null);
        shareButtonView = null;
        previewButtonView.setOnClickListener(null);
        previewButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        homeButtonView.setOnClickListener(null);
        homeButtonView = null;

    }
}
