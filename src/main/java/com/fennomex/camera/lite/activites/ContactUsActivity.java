/*
 * Shows one of three HTML texts with clickable links and a matching title, chosen by the
 * "extra_type" string in the launching intent. A missing extra counts as 0.
 */
package com.fennomex.camera.lite.activites;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import butterknife.BindView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.widget.Toolbar;

public class ContactUsActivity extends BaseActivity {

    private final boolean FLAG = false;
    private final String TAG = "";

    /**
     * Filled in by ContactUsActivity_ViewBinding; onCreate uses both fields right after
     * super.onCreate, so they must be bound by then.
     */
    @BindView(R.id.title_bar)
    Toolbar mTitleBar;


    @BindView(R.id.contact_us_tv)
    TextView contactUs;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String extra = getIntent().getStringExtra("extra_type");

        // Integer.parseInt throws NumberFormatException for non-numeric text. For example, "2"
        // selects the billing text, while "1" or any value other than 0 and 2 selects the help-us
        // text.
        int type = extra == null ? 0 : Integer.parseInt(extra);
        if (type == 0) {
            contactUs.setText(Html.fromHtml(getString(R.string.setting_privacy_contact_us_content)));
            // LinkMovementMethod makes the links from Html.fromHtml respond to taps; without it
            // they render but stay inert.
            contactUs.setMovementMethod(LinkMovementMethod.getInstance());
            mTitleBar.setTitleText(getResources().getString(R.string.setting_privacy_manage_more));
        } else if (type == 2) {
            contactUs.setText(Html.fromHtml(getResources().getString(R.string.contact_us_billing_content)));
            contactUs.setMovementMethod(LinkMovementMethod.getInstance());
            mTitleBar.setTitleText(getResources().getString(R.string.contact_us));
        } else {
            contactUs.setText(Html.fromHtml(getString(R.string.setting_help_us_content)));
            contactUs.setMovementMethod(LinkMovementMethod.getInstance());
            mTitleBar.setTitleText(getResources().getString(R.string.setting_help_us));
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that must contain title_bar and contact_us_tv for the binding to succeed.
        return R.layout.screen_contact_us;
    }


}
