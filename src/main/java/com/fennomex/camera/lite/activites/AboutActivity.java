/*
 * Shows the about screen: a fixed version string and three underlined links. Each link tap must
 * pass a shared tap throttle; it then asks the system to view a web page, and shows a no-browser
 * toast when nothing can handle it. The terms-of-service view is wired to openUserPrivacyPolicy,
 * and the account link has its own inline copy of the same flow.
 */
package com.fennomex.camera.lite.activites;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.utils.ThrottleUtils;
import com.fennomex.camera.lite.utils.ToastUtils;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.tv_terms_of_service)
    TextView tvTermsOfService;
    @BindView(R.id.tv_account_privacy_policy)
    TextView tvAccountPrivacyPolicy;

    @Override
    public int getLayoutId() {
        return R.layout.screen_about;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The text is fixed here rather than read from the package info.
        version.setText("1.6.8.1004");
        // Underline is added to the existing flag set on the paint.
        tvPrivacyPolicy.getPaint().setFlags(tvPrivacyPolicy.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvTermsOfService.getPaint().setFlags(tvTermsOfService.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvAccountPrivacyPolicy.getPaint().setFlags(tvAccountPrivacyPolicy.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick(R.id.tv_account_privacy_policy)
    void on_account_privacy_policy() {
        // A tap the throttle rejects does nothing.
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://policy.example/account_privacy.html"));
        // Checking for a handler first keeps startActivity from throwing ActivityNotFoundException
        // when no app can view the page.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtils.showToast(this, R.string.no_browser);
        }
    }

    /**
     * This tap opens the user privacy page through openUserPrivacyPolicy.
     */
    @OnClick(R.id.tv_terms_of_service)
    void on_terms_of_service_container() {
        openUserPrivacyPolicy();
    }

    @OnClick(R.id.tv_privacy_policy)
    void on_privacy_policy_container() {
        openPrivacyPolicy();
    }

    /**
     * Uses the same throttle, view intent and fallback toast as the account link, with its own
     * page.
     */
    void openPrivacyPolicy() {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://policy.example/privacy.html"));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtils.showToast(this, R.string.no_browser);
        }
    }

    /**
     * Reached from the terms-of-service tap.
     */
    void openUserPrivacyPolicy() {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://policy.example/user_privacy.html"));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtils.showToast(this, R.string.no_browser);
        }
    }

}
