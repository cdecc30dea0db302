/*
 * Shows a login prompt with a confirm button, a close button and a tappable agreement/privacy
 * text, and returns its outcome to the caller as result code 1001 (logged in) or 1002 (not).
 * Confirm creates an AccountLogin whose callbacks come back to this activity, which shows a
 * loading dialog on start and closes on success. While a login object exists, activity results,
 * permission results, resume and destroy are forwarded to it. Opening, home, back, close, confirm
 * and link taps are each reported through AccountTracker, tagged with the "from" extra.
 */
package com.fennomex.camera.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;

import com.fennomex.camera.lite.utils.ThrottleUtils;
import com.fennomex.camera.lite.utils.ToastUtils;

import org.ellalor.account.core.login.AuthResultCallback;
import org.ellalor.account.core.login.AccountLogin;
import org.ellalor.account.core.util.DialogHelper;
import org.ellalor.account.core.error.AccountCodeException;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.session.AccountSession;
import org.uma.homekey.HomeKeyWatcher;
import app.ui.dialog.LoadingDialog;

/**
 * 登陆对话框
 */

public class AccountLoginDialogActivity extends AppCompatActivity
        implements View.OnClickListener, AuthResultCallback, HomeKeyWatcher.OnHomeKeyEventListener {

    /**
     * Created lazily by showLoadingDialog and reset to null by dismissLoadingDialog, so
     * onBackPressed can tell whether a login is in progress.
     */
    private LoadingDialog loadingDialog;
    /**
     * Holds the login object from the last confirm tap. It stays null until then, or when creation
     * throws, and every forwarding method checks it for null.
     */
    private AccountLogin loginManager;
    private HomeKeyWatcher homeKeyWatcher;
    /**
     * Source tag from the "from" extra, null when the extra is absent; package-visible so the
     * agreement and privacy spans can attach it to their events.
     */
    String fromSource;

    private void initViews() {
        findViewById(R.id.dialog_confirm_btn).setOnClickListener(this);
        findViewById(R.id.login_close_btn).setOnClickListener(this);
        setupAgreementText();
    }

    private void setupAgreementText() {
        TextView userAgreement = (TextView) findViewById(R.id.user_agreement);
        String userAgreementText = getResources().getString(R.string.ugc_dialog_des_two);
        String privacyPolicyText = getResources().getString(R.string.privacy_policy);
        // The formatted template embeds both link labels, and their positions are then found by
        // searching the result.
        String rawText = String.format(getResources().getString(R.string.square_ugc_upload_pravicy_and_agreement), userAgreementText, privacyPolicyText);
        SpannableStringBuilder ssb = new SpannableStringBuilder(rawText);
        try {
            // If a label is not in the formatted text, indexOf gives -1 and setSpan throws; the
            // catch then keeps the text with only the spans set so far.
            int start = rawText.indexOf(userAgreementText);
            ssb.setSpan(new AgreementSpan(this), start, start + userAgreementText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = rawText.indexOf(privacyPolicyText);
            ssb.setSpan(new PrivacySpan(this), start, start + privacyPolicyText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception ignored) {
        }
        userAgreement.setText(ssb);
        // A transparent highlight hides the tint LinkMovementMethod would draw on a tapped span;
        // the movement method is what lets the spans receive clicks.
        userAgreement.setHighlightColor(Color.TRANSPARENT);
        userAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }


    protected void dismissLoadingDialog() {
        DialogHelper.dismissDialog(loadingDialog);
        // Nulling the field makes the next showLoadingDialog build a fresh dialog and lets
        // onBackPressed treat the dialog as gone.
        loadingDialog = null;
    }


    public void startFacebookLogin() {
        // Cleared first so that, if creation throws, the forwarding methods see null rather than a
        // previous login object.
        loginManager = null;

        try {
            loginManager = AccountLogin.Factory.create(this, 3);
        } catch (AccountCodeException e) {
        }
        if (loginManager != null) {
            // Passing this as the callback routes progress to onLoginStart, onLoginSuccess and
            // onLoginFailed below.
            loginManager.login(this);
        }
    }

    @Override
    public void onLoginSuccess(AccountInfo accountInfo) {
        // A null account is handled like a failure: same toast, dialog dismissed, activity left
        // open for another try.
        if (accountInfo == null) {
            ToastUtils.showToastAsync(getApplicationContext(), getString(R.string.register_fail));
            dismissLoadingDialog();
        } else {
            dismissLoadingDialog();
            // 1001 marks success for the caller and replaces the 1002 default set in onCreate.
            setResult(1001);
            finish();
        }
    }

    @Override
    public void onLoginFailed(int code, String message) {
        ToastUtils.showToastAsync(getApplicationContext(), getString(R.string.register_fail));
        dismissLoadingDialog();
    }


    @Override
    public void onLoginStart(int i) {
        showLoadingDialog(this, getString(R.string.square_login_dialog_fb_btn));
    }

    @Override
    public void onAuthorizing(int i) {
    }

    @Override
    public void onAuthorizeFinish() {
    }


    @Override
    public void finish() {
        super.finish();
        // Disables the exit animation, matching the zero entry animation requested in
        // startForResult.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onHomeKey() {
        AccountTracker.reportEventWithCategory("dialog", "home", fromSource);
    }

    @Override
    public void onRecentApps() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (loginManager != null) {
            loginManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed has already finished the activity; the back event is reported only
        // when no loading dialog is showing.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            AccountTracker.reportEventWithCategory("dialog", "back", fromSource);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_confirm_btn) {
            // Both buttons act only when ThrottleUtils.shouldAcceptTap() returns true.
            if (ThrottleUtils.shouldAcceptTap()) {
                startFacebookLogin();
                AccountTracker.reportEventWithCategory("dialog", "facebook", fromSource);
            }
        } else if (id == R.id.login_close_btn) {
            if (ThrottleUtils.shouldAcceptTap()) {
                finish();
                AccountTracker.reportEventWithCategory("dialog", "close", fromSource);
            }

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_dialog_account_login_layout);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);

        initViews();
        // An existing session closes the prompt at once with 1001. finish() does not return from
        // onCreate, so the source is still read, the watcher registered and the open event
        // reported.
        if (AccountSession.isLoggedIn(this)) {
            setResult(1001);
            finish();
        } else {
            // Default result, kept if the user leaves by back, close or home without logging in.
            setResult(1002);
        }
        Intent intent = getIntent();
        if (intent != null) {
            fromSource = intent.getStringExtra("from");
        }
        homeKeyWatcher = new HomeKeyWatcher(getApplicationContext());
        homeKeyWatcher.setListener(this);
        // Registered here and again in each onResume; unregistered in onStop and onDestroy.
        homeKeyWatcher.register();

        AccountTracker.reportEvent("dialog", fromSource);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginManager != null) {
            loginManager.onDestroy();
        }
        if (homeKeyWatcher != null) {
            homeKeyWatcher.unregister();
            homeKeyWatcher.setListener(null);
            homeKeyWatcher = null;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (loginManager != null) {
            loginManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (loginManager != null) {
            loginManager.onResume();
        }
        if (homeKeyWatcher != null) {
            homeKeyWatcher.register();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (homeKeyWatcher != null) {
            homeKeyWatcher.unregister();
        }
    }

    /**
     * Launches the prompt for a result under requestCode with zero-duration enter animations; the
     * caller reads 1001 or 1002 in its own onActivityResult.
     */
    public static void startForResult(Activity context, final int requestCode, String fromSource) {
        Intent intent = new Intent(context, AccountLoginDialogActivity.class);
        intent.putExtra("from", fromSource);
        context.startActivityForResult(
                intent,
                requestCode,
                ActivityOptionsCompat.makeCustomAnimation(context, 0, 0).toBundle()
        );
    }

    protected void showLoadingDialog(Activity context, String msg) {
        // Reuses the dialog while one exists, so repeated starts only update its message.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.setMessage(msg);
        DialogHelper.showDialog(loadingDialog);
    }
}
