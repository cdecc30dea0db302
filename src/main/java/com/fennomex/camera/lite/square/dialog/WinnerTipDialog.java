/*
 * A full-screen dialog that tells a user about an award. show builds it, binds the award's banner,
 * title, description and a contact button, sets the confirm callback and displays it. Taps on the
 * close and confirm buttons pass through a shared throttle; confirm also runs the callback, and
 * any accepted tap dismisses the dialog. Back cancels it, but a touch outside does not.
 */
package com.fennomex.camera.lite.square.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fennomex.camera.common.util.DialogUtils;
import com.fennomex.camera.lite.square.R;
import com.fennomex.camera.lite.square.bean.Award;
import com.fennomex.camera.lite.utils.ThrottleUtils;

public class WinnerTipDialog extends Dialog implements View.OnClickListener {
    ImageView bannerImage;
    Context context;
    private TextView confirmButton;
    private OnClickCallback callback;
    private TextView titleView;
    private TextView descView;

    /**
     * setContentView must come before bindViews, whose findViewById calls look up views in that
     * layout.
     */
    private WinnerTipDialog(Context context) {
        super(context, R.style.SquareMaterialDialog);
        setContentView(R.layout.square_winner_tip_dialog_layout);
        this.context = context;
        configureWindow();
        bindViews();
    }

    @Override
    public void onClick(View v) {
        // A rejected tap returns early and leaves the dialog open.
        if (v.getId() == R.id.close_btn) {
            if (!ThrottleUtils.shouldAcceptTap()) {
                return;
            }
        } else if (v.getId() == R.id.confirm_btn) {
            if (!ThrottleUtils.shouldAcceptTap()) {
                return;
            }
            if (this.callback != null) {
                this.callback.onConfirm();
            }
        }
        DialogUtils.dismissSafely(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog's title to drive the layout's own title view; empty or null text hides
        // it.
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
            this.titleView.setVisibility(View.VISIBLE);
        } else {
            this.titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the dialog so callers can change its text or dismiss it later; a null award leaves
     * the layout's defaults in place.
     */
    public static WinnerTipDialog show(Context context, Award award, OnClickCallback callback) {
        WinnerTipDialog dialog = new WinnerTipDialog(context);
        dialog.bindAward(award);
        dialog.setCallback(callback);
        DialogUtils.showSafely(dialog);
        return dialog;
    }

    private void bindViews() {
        bannerImage =  findViewById(R.id.winner_banner);
        titleView = findViewById(R.id.winner_title);
        descView = findViewById(R.id.winner_desc);
        confirmButton = (TextView) findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
    }

    private void configureWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Center gravity with MATCH_PARENT in both directions makes the dialog fill the window.
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.square_moment_report_dialog_style);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    public void setDescription(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            descView.setText(text);
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }
    }

    private void bindAward(Award award) {
        if (null == award) {
            return;
        }
        // Prefers the high-density banner; when that URL is empty or null, the thumbnail URL is
        // used.
        loadBanner(TextUtils.isEmpty(award.highDensityUrl) ? award.thumbnailUrl : award.highDensityUrl);
        setTitle(context.getResources().getString(R.string.suqare_winner_registration_dialog_title));
        // The description is filled only when the award has a name, which is passed into the
        // format string.
        if (!TextUtils.isEmpty(award.name)) {
            setDescription(String.format(context.getResources().getString(R.string.suqare_winner_registration_dialog_desc),
                    award.name));
        }
        setConfirmText(context.getResources().getString(R.string.contact_us));
    }

    public void loadBanner(String url) {
        // The placeholder, scale type and background are set first, so they are what shows while
        // Glide loads the image; dontAnimate skips the transition.
        bannerImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        bannerImage.setImageDrawable(context.getResources().getDrawable(R.drawable.a_logo_app_placeholder_ikon_cut_detail));
        bannerImage.setBackgroundColor(context.getResources().getColor(R.color.square_placeholder_ikon_bg));
        Glide.with(context).load(url).dontAnimate().into(new BannerTarget(this));
    }


    public void setConfirmText(CharSequence text) {
        confirmButton.setText(text);
    }

    public void setCallback(OnClickCallback callback) {
        this.callback = callback;
    }


    public interface OnClickCallback {
        void onConfirm();
    }
}
