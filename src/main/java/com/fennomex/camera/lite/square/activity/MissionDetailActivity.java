/*
 * Shows one mission: a detail header, a tab strip and a pager inside a nested scroll view, plus a
 * join button and a share menu. The mission id comes from the intent as a long or numeric string,
 * read in onCreate and again in onNewIntent. A changed id after setup replaces the
 * MissionPresenter and reloads. loadMission shows the loading state and asks the presenter to
 * fetch; onSuccess or onFailure then swap between the content and the error view. Sign-in changes,
 * from onResume or a 1001 result, notify the pages with code 9101 and reload, and EventBus events
 * also reach the pages.
 */
package com.fennomex.camera.lite.square.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.R;
import com.fennomex.camera.lite.square.bean.Mission;
import com.fennomex.camera.lite.square.data.MissionPresenter;
import com.fennomex.camera.lite.square.stats.EventReporter;
import com.fennomex.camera.lite.square.views.JudgeNestedScrollView;
import com.fennomex.camera.lite.square.views.MissionDetailView;
import com.fennomex.camera.lite.square.views.SquareTitleBar;
import com.fennomex.camera.lite.square.views.adapters.SquarePagerAdapter;
import com.fennomex.camera.lite.views.PageLoadErrorView;
import com.fennomex.camera.lite.utils.EventBusUtils;
import com.fennomex.camera.lite.utils.ThrottleUtils;

import org.dorravio.library.context.AccountKeys;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.ellalor.account.core.session.AccountSession;

public class MissionDetailActivity extends BaseActivity implements
        NetworkRequests.DataQueryCallback<Mission>, EventBusUtils.IEventReceiver {

    /**
     * Replaced whenever the mission id changes; all fetches and the detail view go through the
     * current instance.
     */
    MissionPresenter presenter;
    /**
     * -1 means there is no valid id yet; onCreate then returns early and onResume does nothing.
     */
    private long missionId = -1;
    private boolean joined; // Sign in status.
    /**
     * Set once the views, presenter and EventBus registration exist, so updateScreenRatio can tell
     * a first read from a later onNewIntent.
     */
    private boolean initialized;

    private SquareTitleBar titleBar;
    private SquarePagerAdapter pagerAdapter;
    private PageLoadErrorView errorView;
    private MissionDetailView detailView;
    View tabLayoutContainer;
    private TabLayout tabLayout;
    ViewPager viewPager;
    JudgeNestedScrollView scrollView;
    String fromSource;
    private View joinButton;
    boolean hasPendingRefresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateScreenRatio();
        // updateScreenRatio has already called finish when no id was found, so setup is skipped;
        // onDestroy tolerates the null presenter.
        if (missionId == -1) {
            return;
        }
        joined = AccountSession.isLoggedIn(AccountKeys.getContext());
        presenter = new MissionPresenter(missionId);
        initViews();
        EventBusUtils.register(this);
        initialized = true;
        loadMission();
        EventReporter.logScreenDetailById(missionId, fromSource);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        if (presenter != null) {
            presenter.cancelRequest();
        }
    }

    /**
     * Reads the mission id from the intent, first as a long extra. If that gives -1, it parses the
     * same key as a string, and a failed parse leaves -1. When no id is found, the activity
     * finishes only if it never had one, so a bad onNewIntent keeps the current mission.
     */
    private void updateScreenRatio() {
        Intent intent = getIntent();
        if (intent == null) {
            if (missionId == -1) {
                finish();
            }
            return;
        }
        fromSource = intent.getStringExtra("from");
        long tempMissionIdLong = intent.getLongExtra("extra_m_id", -1L);
        if (-1 == tempMissionIdLong) {
            final String tempMissionId = intent.getStringExtra("extra_m_id");
            try {
                tempMissionIdLong = Long.parseLong(tempMissionId);
            } catch (Exception ignored) {
            }
        }
        if (tempMissionIdLong == -1) {
            if (missionId == -1) {
                finish();
            }
            return;
        }
        // After setup, a different id cancels the old presenter's request and binds the detail
        // view to a new presenter before reloading. Before setup the id is only stored, and
        // onCreate uses it.
        if (initialized && missionId != tempMissionIdLong) {
            missionId = tempMissionIdLong;
            presenter.cancelRequest();
            presenter = new MissionPresenter(missionId);
            detailView.setPresent(presenter);
            loadMission();
        }
        missionId = tempMissionIdLong;
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setBackClickListener(view -> {
            if (!ThrottleUtils.shouldAcceptTap()) {
                return;
            }
            finish();
        });
        errorView = findViewById(R.id.page_load_state_view);
        errorView.setRetryClickListener(view -> {
            if (!ThrottleUtils.shouldAcceptTap()) {
                return;
            }
            if (missionId == -1) {
                return;
            }
            loadMission();
        });
        detailView = findViewById(R.id.mission_detail_view);
        detailView.setPresent(presenter);
        detailView.setFromSource(fromSource);

        tabLayoutContainer = findViewById(R.id.tab_layout_container);
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.view_pager);
        // The pager's global layout events are passed to MissionDetailLayoutListener, which is
        // handed this activity.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new MissionDetailLayoutListener(this));
        pagerAdapter = new SquarePagerAdapter(this, presenter, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new MissionTabSelectListener(this));
        scrollView = findViewById(R.id.scroll_view);
        scrollView.setScrollListener(new MissionScrollListener(this));
        joinButton = findViewById(R.id.join_btn);
        joinButton.setVisibility(View.GONE);
        joinButton.setOnClickListener(new MissionJoinClickListener(this));
    }

    /**
     * initViews must have run first, since every view here is used directly. Content stays hidden
     * until onSuccess shows it.
     */
    private void loadMission() {
        errorView.setLoading(true);
        errorView.setVisibility(View.VISIBLE);
        presenter.fetchMission(this);
        joinButton.setVisibility(View.GONE);
        detailView.setVisibility(View.GONE);
        tabLayoutContainer.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(@NonNull Mission mission) {
        // A result can arrive after the user has left the screen, and it is dropped then.
        if (isFinishing() || isDestroyed()) return;
        presenter.setMission(mission);
        titleBar.setMenuIconRes(getResources().getDrawable(R.drawable.share_ikon));
        titleBar.setMenuClickListener(new MissionShareClickListener(this, mission));
        detailView.setVisibility(View.VISIBLE);

        // The join button shows while the mission state is 1, or after that when joinAfterEnd is
        // set. For example, state 2 with joinAfterEnd false hides it.
        boolean showJoin = !(mission.state != 1 && !mission.joinAfterEnd);
        joinButton.setVisibility(showJoin ? View.VISIBLE : View.GONE);
        joinButton.setTag(mission);

        errorView.setState(false, 0);
        errorView.setVisibility(View.GONE);
        detailView.setMission(mission);
        tabLayoutContainer.setVisibility(View.VISIBLE);
        // The pager gets missionId, the id this activity requested, rather than a value from the
        // fetched mission.
        pagerAdapter.setSourceId(missionId);
        viewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(int errorCode, @Nullable String message) {
        if (isFinishing() || isDestroyed()) return;
        // Codes -992 and -993 show error state 1, code 44010 shows the offline picture and text,
        // and any other code shows state 3. In each case the error view stays visible and the
        // content stays hidden.
        switch (errorCode) {
            case -992:
            case -993:
                errorView.setState(true, 1);
                errorView.setVisibility(View.VISIBLE);
                return;
            case 44010:
                errorView.showCustomState(R.drawable.square_mission_offline_state_ikon, R.string.square_mission_offline, false);
                errorView.setVisibility(View.VISIBLE);
                break;
            default:
                errorView.setState(true, 3);
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.square_mission_detail_activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 1001, result code 1001 counts as signed in and any other code as signed out.
        // Pages are notified and the mission reloaded only when this differs from the stored
        // state.
        if (1001 == requestCode) {
            if (pagerAdapter == null) {
                return;
            }
            final boolean tempJoined = (resultCode == 1001);
            if (joined != tempJoined) {
                pagerAdapter.notifyPages(9101, tempJoined);
                loadMission();
            }
            joined = tempJoined;
        }
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusUtils.EventCenter event) {
        // Event code 6 first jumps to the third page and scrolls to the bottom. Every event,
        // including 6, is then passed to the pages with its data.
        if (event.getCode() == 6) {
            viewPager.setCurrentItem(2);
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
        pagerAdapter.notifyPages(event.getCode(), event.getData());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        updateScreenRatio();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (missionId == -1) {
            return;
        }
        // Sign-in can change while another screen is on top, so it is checked again on every
        // resume.
        final boolean tempJoined = AccountSession.isLoggedIn(AccountKeys.getContext());
        if (tempJoined != joined) {
            if (pagerAdapter != null) {
                pagerAdapter.notifyPages(9101, tempJoined);
            }
            loadMission();
        }
        joined = tempJoined;
    }
    /**
     * Compares the tab strip's screen top with the scroll view's and returns true when the tabs
     * sit below the scroll view's top edge. When the scroll offset is 0 and useFirst is false, it
     * returns false without comparing.
     */
    public boolean isTabPinned(boolean useFirst) {
        final int[] coordinates = new int[2];
        tabLayout.getLocationOnScreen(coordinates);
        final int[] scrollCoordinates = new int[2];
        scrollView.getLocationOnScreen(scrollCoordinates);

        if (scrollView.getScrollY() == 0 && !useFirst) {
            return false;
        }
        return coordinates[1] > scrollCoordinates[1];
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when started from a non-activity context, as Android requires.
     * The id is stored as a long extra, which updateScreenRatio reads first.
     */
    public static void launch(Context context, long missionId, String from) {
        Intent intent = new Intent(context, MissionDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("extra_m_id", missionId);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Brings an existing instance to the front without a mission id. updateScreenRatio then finds
     * none and keeps the current mission, or finishes a newly created instance.
     */
    public static void relaunch(Activity activity) {
        Intent intent = new Intent(activity, MissionDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

}
