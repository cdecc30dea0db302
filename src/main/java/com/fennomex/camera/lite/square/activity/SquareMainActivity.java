/*
 * Hosts the community home page: a SquareBrightFragment declared in the layout, fed by a
 * SquareMomentPresenter created in onCreate. The launch source from the intent defaults to
 * "home_page" and goes to the fragment and to the stats events. Login state is kept in loggedIn
 * and checked again in onResume and after the login dialog returns. A change tells the fragment
 * with code 9100, and the presenter hears on every check whether the state changed and what it now
 * is.
 */
package com.fennomex.camera.lite.square.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.square.R;
import com.fennomex.camera.lite.square.data.SquareMomentPresenter;
import com.fennomex.camera.lite.square.fragment.SquareBrightFragment;
import com.fennomex.camera.lite.square.stats.EventReporter;
import com.fennomex.camera.lite.square.views.SquareTitleBar;

import app.ui.dialog.LoadingDialog;

import org.dorravio.library.context.AccountKeys;
import org.ellalor.account.core.util.DialogHelper;
import org.ellalor.account.core.session.AccountSession;

/**
 * 社区首页，Bright模块
 */
public class SquareMainActivity extends BaseActivity {

    private String from;
    private boolean loggedIn;
    private LoadingDialog loadingDialog;
    private SquareBrightFragment brightFragment;
    /**
     * Presenter whose proxy feeds the fragment and which receives every login update.
     */
    private SquareMomentPresenter stateController;

    private void setupTitleBar() {
        SquareTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setBackClickListener(new SquareMainCloseClickListener(this));
        titleBar.setMenuClickListener(new SquareMainLoginClickListener(this));
    }

    public static void start(Context context, String from) {
        Intent it = new Intent(context, SquareMainActivity.class);
        if (!(context instanceof Activity)) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        it.putExtra("from", from);
        context.startActivity(it);
    }

    @Override
    public int getLayoutId() {
        return R.layout.square_main_activity;
    }

    public SquareBrightFragment getBrightFragment() {
        return brightFragment;
    }

    public void dismissLoadingDialog() {
        if (loadingDialog == null) {
            return;
        }

        if (!loadingDialog.isShowing()) {
            return;
        }

        DialogHelper.dismissDialog(loadingDialog);
        // Dropped after dismissal, so showLoadingDialog creates a new one next time.
        loadingDialog = null;
    }

    public void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }

        if (loadingDialog.isShowing()) {
            return;
        }

        loadingDialog.setMessage(msg);
        DialogHelper.showDialog(loadingDialog);
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Every result goes to the fragment first, whatever the request code.
        brightFragment.onActivityResult(reqCode, resultCode, data);
        if (1001 == reqCode) {
            // A login result with no data intent is ignored here, leaving the comparison to
            // onResume.
            if (data == null) {
                return;
            }

            // Only the changed flag uses the result code; the state passed on and stored is true
            // either way.
            boolean loggedIn = 1001 == resultCode;
            updateLoginState(this.loggedIn != loggedIn, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent it = getIntent();
        if (it != null) {
            from = it.getStringExtra("from");
        }

        // A missing or empty source becomes "home_page".
        from = TextUtils.isEmpty(from) ? "home_page" : from;

        loggedIn = AccountSession.isLoggedIn(AccountKeys.getContext());
        setupTitleBar();

        // The fragment must be declared in the layout under this id, because setData and
        // setKeyword run on it right away.
        brightFragment = (SquareBrightFragment) getSupportFragmentManager()
                .findFragmentById(R.id.square_main_index_fragment);
        stateController = new SquareMomentPresenter(this);
        brightFragment.setData(stateController.getProxy());
        brightFragment.setKeyword(from);
        EventReporter.logHomePage(from);
    }

    @Override
    public void onResume() {
        super.onResume();

        boolean loggedIn = AccountSession.isLoggedIn(AccountKeys.getContext());
        // Same comparison as after login; a change notifies the fragment with code 9100.
        updateLoginState(loggedIn != this.loggedIn, loggedIn);
    }

    private void updateLoginState(boolean changed, boolean loggedIn) {
        if (changed) {
            if (brightFragment != null) {
                brightFragment.onLoginResult(9100);
            }
        }

        if (stateController != null) {
            stateController.onLoginResult(changed, loggedIn);
        }

        // Stored last, so the next check compares against this state.
        this.loggedIn = loggedIn;
    }
}
