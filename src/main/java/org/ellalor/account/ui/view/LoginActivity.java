/*
 * Login screen built on BaseLoginActivity. It picks a layout, logs a page-view event with tracking
 * values from the launching intent, hides buttons for login types that are not enabled and adds
 * slogan rows. A tap on a login button maps the button to a login type, creates an AccountLogin
 * for it and starts login with a LoginResultCallback. The current handler is kept in loginHandler,
 * so permission results, activity results and destruction are forwarded to it.
 */
package org.ellalor.account.ui.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.login.AccountLogin;
import org.ellalor.account.core.error.AccountCodeException;
import org.ellalor.account.core.ui.BaseLoginActivity;
import org.ellalor.account.core.util.ActivityLauncher;
import org.ellalor.account.ui.R;
import org.ellalor.account.ui.data.JumpConfigData;

public class LoginActivity extends BaseLoginActivity {

    // 跳转配置
    JumpConfigData jumpConfig;

    private LinearLayout sloganLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // A nonzero value from AccountManager2.getMode() is used as the layout resource id;
            // zero falls back to the bundled login layout.
            if (AccountManager2.getMode() != 0) {
                setContentView(AccountManager2.getMode());
            } else {
                setContentView(R.layout.aty_new_login);
            }
        } catch (Throwable throwable) {
        }

        if (jumpConfig != null && jumpConfig.data != null) {
            jumpConfig.data.getInt("sta_key_p_login", -1);
        }

        // The page event is built only when an account handler is registered. It always carries
        // the fixed page name, plus any values found in the nested tracking bundle of the jump
        // data extra.
        if (AccountManager2.getAccountHandler() != null) {
            // 账户页面统计
            Bundle pageData = new Bundle();
            pageData.putString("name_s", "account_login_page");
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.hasExtra("key_jump_data")) {
                    Bundle data = intent.getBundleExtra("key_jump_data");
                    if (data != null && data.getBundle("key_alex_data") != null) {
                        Bundle trackData = data.getBundle("key_alex_data");
                        // Each key is copied as a string; Bundle.getString returns null for a
                        // value of another type, so such keys arrive with a null value.
                        for (String key : trackData.keySet()) {
                            pageData.putString(key, trackData.getString(key));
                        }
                    }
                }
            }
            AccountManager2.getAccountHandler().log(67240565, pageData);
        }
    }

    /**
     * Adds one TextView per entry of the slogan string array to sloganLayout: white 14sp light
     * text with a dot drawable on its left. The same 5dp value serves as the top margin and the
     * drawable padding. Returns at once when initViews found no LinearLayout for the slogans.
     */
    private void setupSlogans() {
        if (sloganLayout == null) {
            return;
        }
        String[] slogans = getResources().getStringArray(R.array.account_login_slogan);
        if (slogans != null && slogans.length > 0) {
            // Converts 5dp to pixels for the current screen density; for example, at a density of
            // 2.0 this gives 10 pixels.
            final int topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    5.0F, getResources().getDisplayMetrics());
            for (String slogan : slogans) {
                TextView v = new TextView(this);
                v.setText(slogan);
                v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                v.setTextColor(Color.WHITE);
                v.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_circle_white_point,
                        0, 0, 0);
                v.setCompoundDrawablePadding(topMargin);
                v.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                LinearLayout.LayoutParams params
                        = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = topMargin;
                sloganLayout.addView(v, params);
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        View splitLayout = ActivityLauncher.findView(this, R.id.split_layout);
        View registerBtn = ActivityLauncher.findView(this, R.id.account_kit_layout);

        View loginWithFbBtn = ActivityLauncher.findView(this, R.id.login_with_fb_btn);
        View loginWithGpBtn = ActivityLauncher.findView(this, R.id.login_with_gp_btn);

        // The slogan field is set only when the view exists and is a LinearLayout, and
        // setupSlogans is called only from here.
        View sloganLayout = ActivityLauncher.findView(this, R.id.login_slogan_layout);
        if (sloganLayout != null && sloganLayout instanceof LinearLayout) {
            this.sloganLayout = (LinearLayout) sloganLayout;
            setupSlogans();
        }

        // app name
        TextView appNameView = (TextView) ActivityLauncher.findView(this, R.id.tv_app);
        if (appNameView != null) {
            // Shows the app label by the string resource id stored in the application info.
            appNameView.setText(getApplicationInfo().labelRes);
        }

        // The register area is hidden only when both types that login assigns to the phone and
        // email buttons are disabled; one enabled type keeps it visible.
        if (!ActivityLauncher.isLoginTypeEnabled(6)
                && !ActivityLauncher.isLoginTypeEnabled(5)) { // 都不生效，则屏蔽注册按钮
            if (splitLayout != null) {
                splitLayout.setVisibility(View.GONE);
            }
            if (registerBtn != null) {
                registerBtn.setVisibility(View.GONE);
            }
        }

        // Each social button is hidden when its login type, the same number that login assigns to
        // it, is not enabled.
        if (!ActivityLauncher.isLoginTypeEnabled(3)
                && loginWithFbBtn != null) {
            loginWithFbBtn.setVisibility(View.GONE);
        }

        if (!ActivityLauncher.isLoginTypeEnabled(2)
                && loginWithGpBtn != null) {
            loginWithGpBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void readPageFrom(Intent intent) {
        super.readPageFrom(intent);

        // Both extras are read here; a missing extra leaves its field null.
        profileScopes = intent.getIntArrayExtra("profile_scopes");
        jumpConfig = (JumpConfigData) intent.getParcelableExtra("jump_config_data");
    }

    // usual login type start
    AccountLogin loginHandler;
    int loginType; // 登陆的方式
    int[] profileScopes;

    /**
     * Click handler for the login buttons. loginType starts at the value of login_with_fb_btn, so
     * a view with none of the four ids also logs in with that type.
     */
    public void login(View view) {
        int id = view.getId();
        loginType = 3;
        if (id == R.id.login_with_fb_btn) {
            loginType = 3;
        } else if (id == R.id.login_with_gp_btn) {
            loginType = 2;
        } else if (id == R.id.login_with_phone_btn) {
            loginType = 6;
        } else if (id == R.id.login_with_email_btn) {
            loginType = 5;
        }
        // If creation throws, loginHandler is cleared so that no handler from an earlier click
        // runs with the wrong type.
        try {
            loginHandler = AccountLogin.Factory.create(this, loginType);
        } catch (AccountCodeException e) {
            // 忽略
            loginHandler = null;
        }
        if (loginHandler != null) {
            // Login results come back through LoginResultCallback, which holds this activity.
            loginHandler.login(new LoginResultCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        // The handler gets its onDestroy call before the base class tears the activity down.
        if (loginHandler != null) {
            loginHandler.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Permission and activity results go only to the handler from the latest login click; with
        // no handler, they are dropped.
        if (loginHandler != null) {
            loginHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (loginHandler != null) {
            loginHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    // usual login type end

}
