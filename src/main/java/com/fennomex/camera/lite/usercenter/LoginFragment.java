/*
 * Shows a login page with two entry points: tapping the logo background starts an account login,
 * and a consent line turns the user agreement and privacy policy phrases into spans. The "from"
 * argument read in onViewCreated goes into every tracking event this fragment reports. beginLogin
 * creates an AccountLogin, and the fragment forwards onResume, onDestroy, activity results and
 * permission results to it once it exists. The login callbacks show a loading dialog on start and
 * dismiss it on failure or success, and success also notifies loginStateListener.
 */
package com.fennomex.camera.lite.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.dialog.LoadingDialog;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.account.AccountTracker;
import com.fennomex.camera.lite.square.SquareManager;
import com.fennomex.camera.lite.utils.ThrottleUtils;
import com.fennomex.camera.lite.utils.ToastUtils;

import org.dorravio.library.context.AccountKeys;
import org.ellalor.account.core.login.AccountLogin;
import org.ellalor.account.core.login.AuthResultCallback;
import org.ellalor.account.core.util.DialogHelper;
import org.ellalor.account.core.error.AccountCodeException;
import org.ellalor.account.core.model.AccountInfo;

public class LoginFragment extends BaseUserCenterFragment implements View.OnClickListener, AuthResultCallback {
    /**
     * Source tag from the "from" argument; it stays null when the fragment has no arguments and is
     * then reported as null.
     */
    String fromSource;
    /**
     * Replaced on each beginLogin call; it is null before the first accepted tap or when the
     * factory throws, and every forward below is then skipped.
     */
    private AccountLogin accountLogin;
    /**
     * Created lazily by showLoadingDialog and set back to null by dismissLoadingDialog, so a show
     * after a dismiss builds a new dialog.
     */
    private LoadingDialog loadingDialog;

    public LoginFragment() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        Bundle arguments = getArguments();
        if (null != arguments) {
            fromSource = arguments.getString("from");
        }
        AccountTracker.reportEvent("page", fromSource);
    }


    /**
     * The configuration values are used as a string resource id for the name and a drawable
     * resource id for the icon.
     */
    private void bindViews(View view) {
        ((TextView) view.findViewById(R.id.tv_logo_p_name)).setText(SquareManager.getConfiguration().getBatchSize());
        ((ImageView) view.findViewById(R.id.iv_logo_p_ikon)).setImageResource(SquareManager.getConfiguration().getMaxRetries());
        view.findViewById(R.id.vw_logo_bg).setOnClickListener(this);
        setupAgreement((TextView) view.findViewById(R.id.tv_user_agreement));
    }

    private void setupAgreement(TextView textView) {
        String userAgreement = getResources().getString(R.string.ugc_dialog_des_two);
        String privacyPolicy = getResources().getString(R.string.privacy_policy);
        // The formatted consent text receives both phrases as its arguments, and the spans below
        // find them again in the result with indexOf, which matches the first occurrence only.
        String s = String.format(getResources().getString(R.string.square_ugc_upload_pravicy_and_agreement), userAgreement, privacyPolicy);
        SpannableStringBuilder ssb = new SpannableStringBuilder(s);
        // If a phrase is missing, indexOf returns -1 and setSpan throws. The catch skips any span
        // not yet set, but the text is still shown below.
        try {
            int iPravicy = s.indexOf(privacyPolicy);
            ssb.setSpan(new PrivacySpan(this), iPravicy, iPravicy + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int iAgreement = s.indexOf(userAgreement);
            ssb.setSpan(new AgreementSpan(this), iAgreement, iAgreement + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {

        }

        textView.setText(ssb);
        // The transparent highlight stops a tapped span from being shaded, and LinkMovementMethod
        // lets the text view pass taps to clickable spans.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        if (R.id.vw_logo_bg == v.getId()) {
            // Taps that the throttle rejects return before any login starts or any event is
            // reported.
            if (!ThrottleUtils.shouldAcceptTap()) {
                return;
            }
            beginLogin();
            AccountTracker.reportEventWithCategory("page", "facebook", fromSource);
        }
    }

    @Override
    public void reload() {
        super.reload();
        AccountTracker.reportEventWithCategory("page", "home", fromSource);
    }

    @Override
    public boolean onBackPressed() {
        AccountTracker.reportEventWithCategory("page", "back", fromSource);
        return super.onBackPressed();
    }

    /**
     * Drops any earlier login object and asks the factory for a new one with the argument 3. On
     * AccountCodeException the field stays null, so no login starts and the user is shown nothing.
     */
    public void beginLogin() {
        accountLogin = null;
        try {
            accountLogin = AccountLogin.Factory.create(getActivity(), 3);
        } catch (AccountCodeException e) {
            // login stays unavailable
        }
        if (accountLogin != null) {
            accountLogin.login(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (accountLogin != null) {
            accountLogin.onResume();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog left open by an unfinished login is dismissed here, before the login object
        // gets its destroy call.
        if (loadingDialog != null) {
            dismissLoadingDialog();
        }
        if (accountLogin != null) {
            accountLogin.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (accountLogin != null) {
            // Activity and permission results delivered to this fragment reach the login object so
            // it can finish its flow; before any login exists they are dropped.
            accountLogin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (accountLogin != null) {
            accountLogin.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_center_login, container, false);
    }

    /**
     * Authorization steps leave the UI unchanged, so the dialog from onLoginStart stays up until
     * failure or success.
     */
    @Override
    public void onAuthorizeFinish() {

    }

    @Override
    public void onLoginStart(int i) {
        // The login type argument is ignored, and the dialog title comes from a fixed string
        // resource.
        showLoadingDialog(getActivity(), getString(R.string.square_login_dialog_fb_btn));
    }

    @Override
    public void onAuthorizing(int i) {

    }

    @Override
    public void onLoginFailed(int i, String s) {
        dismissLoadingDialog();
        ToastUtils.showToastAsync(AccountKeys.getAppContext(), getString(R.string.register_fail));
    }

    /**
     * Reuses the held dialog and only updates its message, so repeated starts do not stack
     * dialogs.
     */
    protected void showLoadingDialog(Activity activity, String title) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.setMessage(title);
        DialogHelper.showDialog(loadingDialog);
    }

    /**
     * Clearing the field after dismissal makes the next show build a fresh dialog for the current
     * activity.
     */
    protected void dismissLoadingDialog() {
        DialogHelper.dismissDialog(loadingDialog);
        loadingDialog = null;
    }

    @Override
    public void onLoginSuccess(AccountInfo accountInfo) {
        // A null result only closes the dialog and nothing below runs.
        if (null == accountInfo) {
            dismissLoadingDialog();
            return;
        }
        // The dialog closes, and loginStateListener from the base class is told the state changed;
        // the account info itself is not read here.
        dismissLoadingDialog();
        if (null != loginStateListener) {
            loginStateListener.onLoginStateChanged();
        }
    }
}
