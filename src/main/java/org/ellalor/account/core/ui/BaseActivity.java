/*
 * Base for the account screens. On creation it applies the configured locale, locks portrait, adds
 * window flags when full screen is enabled and reads the originating page from the intent.
 * setContentView then runs the initViews, initData and initListeners hooks in that order, so data
 * and listeners can rely on the views already existing. It also owns one loading dialog, which
 * showLoading creates lazily and dismissLoading releases.
 */
package org.ellalor.account.core.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import org.ellalor.account.core.util.DialogHelper;
import org.ellalor.account.core.util.LocaleUtils;
import org.ellalor.account.core.AccountManager2;

public abstract class BaseActivity extends FragmentActivity {

    protected LoadingDialog loadingDialog;
    protected String pageFrom;

    /**
     * Clearing the field after dismissing makes the next showLoading build a fresh dialog.
     */
    public void dismissLoading() {
        DialogHelper.dismiss(this.loadingDialog);
        this.loadingDialog = null;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    protected boolean isFullScreen() {
        return AccountManager2.isEnabled();
    }

    /**
     * Reuses any existing dialog and only updates its message and cancel behavior; when not
     * cancelable, a BackKeyListener swallows the back key-up.
     */
    public void showLoading(String message, boolean cancelable) {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this, true);
        }
        this.loadingDialog.setMessage(message);
        this.loadingDialog.setCancelable(cancelable);
        if (cancelable) {
            this.loadingDialog.setOnKeyListener(null);
        } else {
            this.loadingDialog.setOnKeyListener(new BackKeyListener(this));
        }
        DialogHelper.show(this.loadingDialog);
    }

    protected void readPageFrom(Intent intent) {
        pageFrom = intent.getStringExtra("_page_from");
    }

    public void showLoadingNotCancelable(String message) {
        showLoading(message, false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before any subclass inflates its layout, so resources resolve in
        // the configured language.
        LocaleUtils.updateLocale(getResources(), AccountManager2.getLocale());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (isFullScreen()) {
            // window layout flags; KitKat and later also get a translucent status bar
            int mask = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? 67178240 : 69376);
            getWindow().addFlags(mask);
        }
        readPageFrom(this.getIntent());
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
        initData();
        initListeners();
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }
}
