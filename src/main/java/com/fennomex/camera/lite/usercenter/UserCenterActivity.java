/*
 * Host screen for the user center, showing either the login page or the signed-in profile page in
 * content_container and swapping them when the login state changes. updateScreenRatio makes the
 * choice on create, on resume and whenever a page reports a change. It rebuilds the fragment only
 * when the state differs from the one last shown. The activity also forwards activity results,
 * permission results, back presses, home-key presses and EventBus events to the current page.
 */
package com.fennomex.camera.lite.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.account.AccountTracker;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.square.stats.EventReporter;
import com.fennomex.camera.lite.square.views.SquareTitleBar;
import com.fennomex.camera.lite.utils.EventBusUtils;
import com.fennomex.camera.lite.utils.ThrottleUtils;

import java.util.List;

import org.dorravio.library.context.AccountKeys;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.ellalor.account.core.session.AccountSession;
import org.uma.homekey.HomeKeyWatcher;

public class UserCenterActivity extends BaseActivity implements BaseUserCenterFragment.OnLoginStateChangeListener, HomeKeyWatcher.OnHomeKeyEventListener, EventBusUtils.IEventReceiver {

    /**
     * Null until the first page is shown, so the first call to updateScreenRatio always builds a
     * page.
     */
    private Boolean loggedIn = null;
    private HomeKeyWatcher homeKeyHelper;
    private BaseUserCenterFragment contentFragment;
    /**
     * Source tag from the launching intent, handed to each page as its from argument and sent with
     * the close event.
     */
    private String from;

    // Shows the profile page or the login page, depending on the current login state.
    private void updateScreenRatio() {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        boolean isLoggedIn = AccountSession.isLoggedIn(getApplicationContext());
        // When the state matches the page already shown there is no rebuild, so repeated onResume
        // calls keep the current fragment.
        if (loggedIn != null && isLoggedIn == loggedIn.booleanValue()) {
            return;
        }
        // A switch away from a logged-in page means the user signed out here, so the new login
        // page gets my_profile as its source.
        if (loggedIn != null) {
            if (loggedIn.booleanValue()) {
                from = "my_profile";
            }
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        contentFragment = isLoggedIn ? new LoggedInUserCenterFragment() : new LoginFragment();

        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        contentFragment.setArguments(bundle);
        contentFragment.setLoginStateListener(this);
        loggedIn = isLoggedIn;
        fragmentTransaction.replace(R.id.content_container, contentFragment);
        // Allowing state loss lets the swap run even after the state has been saved, for example
        // when a listener triggers it late in the lifecycle; the change may then be lost on
        // restore.
        fragmentTransaction.commitAllowingStateLoss();
    }


    public static void start(Context context, String from) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.screen_user_center;
    }

    @Override
    public void onLoginStateChanged() {
        updateScreenRatio();
    }

    @Override
    public void onHomeKey() {
        // The base page ignores reload, so only a page that overrides it reacts to the home key.
        if (contentFragment != null) {
            contentFragment.reload();
        }
    }

    @Override
    public void onRecentApps() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        // Forwards to every fragment the support fragment manager holds, so whichever page started
        // the request can handle the result.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // If the page consumes the back press nothing else happens; otherwise the default back
        // handling runs.
        if (contentFragment != null && contentFragment.onBackPressed()) {
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getStringExtra("from");
        }
        SquareTitleBar title_bar
                = findViewById(R.id.title_bar);
        title_bar.setBackClickListener(v -> {
            if (!ThrottleUtils.shouldAcceptTap()) {
                return;
            }

            // finish is called only while the activity is still live, and the close event is
            // logged in either case.
            if (!isFinishing() && !isDestroyed()) {
                finish();
            }

            AccountTracker.reportEventWithCategory("page",
                    "close", from);
        });

        // Builds the first page before the home-key watcher and the event subscription are set up.
        updateScreenRatio();

        homeKeyHelper = new HomeKeyWatcher(AccountKeys.getContext());
        homeKeyHelper.setListener(this);
        EventReporter.logMyProfile();
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing the listener drops the watcher's reference to this activity.
        if (homeKeyHelper != null) {
            homeKeyHelper.setListener(null);
            homeKeyHelper = null;
        }

        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusUtils.EventCenter event) {
        // Events arrive on the main thread and go to whichever page is current.
        contentFragment.handleEvent(event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks the login state again, since the user may have signed in or out on another
        // screen.
        updateScreenRatio();

        if (homeKeyHelper != null) {
            // The watcher is registered while the activity is resumed and unregistered in onStop.
            homeKeyHelper.register();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (homeKeyHelper != null) {
            homeKeyHelper.unregister();
        }
    }

}
