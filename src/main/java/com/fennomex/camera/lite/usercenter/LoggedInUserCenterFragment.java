/*
 * Profile page for a signed-in user: a user-info header above a tab bar and a ViewPager, all
 * inside a JudgeNestedScrollView. onViewCreated loads the account, then wires the pager adapter,
 * tabs, scroll listener and layout listener, and adds an upload button when UGC upload is enabled.
 * Helper listener classes reach back into the package-visible fields (pagerAdapter, tabLayout,
 * viewPager, scrollView, uploadButton) to resize the pager, restyle tabs and show the button only
 * on the material tab. If the account disappears it notifies loginStateListener so the host can
 * swap pages. Host events refresh the tab count badges and are forwarded to the adapter.
 */
package com.fennomex.camera.lite.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.materialugc.activities.MaterialUploadActivity;
import com.fennomex.camera.lite.materialugc.config.MaterialUgcConfig;
import com.fennomex.camera.lite.materialugc.network.UgcRepository;
import com.fennomex.camera.lite.materialugc.utils.MaterialStats;
import com.fennomex.camera.lite.square.api.ArtifactRepository;
import com.fennomex.camera.lite.square.views.JudgeNestedScrollView;
import com.fennomex.camera.lite.utils.EventBusUtils;
import com.fennomex.camera.lite.utils.ThrottleUtils;

import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.session.AccountSession;
import org.uma.utils.DisplayUtils;

public class LoggedInUserCenterFragment extends BaseUserCenterFragment implements UserCenterPagerAdapter.OnChildPageChangeListener {

    /**
     * Null until addUploadButton creates it, and it stays null when UGC upload is disabled, so
     * callers must check it.
     */
    @Nullable
    ImageView uploadButton;

    protected DetailNavigator tracker;
    private FrameLayout rootView;
    UserCenterPagerAdapter pagerAdapter;
    TabLayout tabLayout;
    JudgeNestedScrollView scrollView;

    private UserInfoView userInfoView;
    ViewPager viewPager = null;

    /**
     * Avatar URL and nickname captured in onViewCreated; onResume compares the current account
     * against these to decide whether to rebind the header.
     */
    private String avatarUrl = null;
    private String userName = null;
    /**
     * Ignores taps that ThrottleUtils rejects, then logs the entrance and opens the upload screen
     * with the my_profile source.
     */
    View.OnClickListener uploadClickListener = (v)-> {
            if (!ThrottleUtils.shouldAcceptTap()) {
                return;
            }
            MaterialStats.reportContainer("material_upload_entrance", "my_profile");
            MaterialUploadActivity.launch(v.getContext(), "my_profile");
        };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.user_center_info, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        // No check runs while the activity is going away, since the listener may replace
        // fragments.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AccountInfo accountInfo = AccountSession.loadLoggedInAccount(activity.getApplicationContext());
        // A missing account means the user has signed out, and the listener lets the host switch
        // to the login page.
        if (accountInfo == null) {
            if (loginStateListener != null) {
                loginStateListener.onLoginStateChanged();
            }
        } else if (!TextUtils.equals(avatarUrl, accountInfo.pictureUrl)
                || !TextUtils.equals(userName, accountInfo.nickname)) {
                // Rebinds only when the avatar URL or nickname differs from the captured values;
                // TextUtils.equals treats two nulls as equal.
                userInfoView.bindData(accountInfo);
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = view.getContext();
        AccountInfo accountInfo = AccountSession.loadLoggedInAccount(context.getApplicationContext());
        // Without an account the host is told to switch and no views are wired, so the view fields
        // stay unset.
        if (accountInfo == null) {
            if (loginStateListener != null) {
                loginStateListener.onLoginStateChanged();
            }
            return;
        }

        tracker = new DetailNavigator();
        avatarUrl = accountInfo.pictureUrl;
        userName = accountInfo.nickname;
        userInfoView = view.findViewById(R.id.user_info_view);
        scrollView = view.findViewById(R.id.scroll_view);
        // The scroll view asks this fragment, through isTabsScrolledAway, whether to keep handling
        // each scroll.
        scrollView.setScrollListener(new ScrollListenerAdapter(this));
        viewPager = view.findViewById(R.id.view_pager);
        tabLayout = view.findViewById(R.id.tab_layout);

        // The pager height can only be computed after the first layout, when the tab bar and the
        // scroll view have been measured.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new TabBarLayoutListener(this));
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null && tracker != null) {
            pagerAdapter = new UserCenterPagerAdapter(fragmentActivity.getSupportFragmentManager(), fragmentActivity, tracker);
            pagerAdapter.setOnChildPageChangeListener(this);
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
            setupTabs();
        }
        // rootView must be set before addUploadButton runs, because the button is added into it.
        rootView = view.findViewById(R.id.fragment_root_view);
        addUploadButton();
        userInfoView.bindData(accountInfo);
    }

    private void addUploadButton() {
        if (!MaterialUgcConfig.isEnabled()) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The button is 52dp square, anchored bottom-end with 24dp and 12dp margins, and has 14dp
        // of padding around the icon.
        int buttonSize = DisplayUtils.dpToPx(context, 52.0F);
        uploadButton = new ImageView(context);
        uploadButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_plus));
        uploadButton.setBackground(getResources().getDrawable(R.drawable.circle_classic_mode));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
        layoutParams.bottomMargin = DisplayUtils.dpToPx(context, 24.0F);
        layoutParams.rightMargin = DisplayUtils.dpToPx(context, 12.0F);
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        int p = DisplayUtils.dpToPx(context, 14.0F);
        uploadButton.setPadding(p, p, p, p);
        rootView.addView(uploadButton, layoutParams);
        MaterialStats.reportFromSource("material_upload_entrance", "my_profile");

        // A newly set adapter starts on page 0, so the button is shown at first only when the
        // material tab is that page; PageChangeListener keeps it in step afterwards.
        if (pagerAdapter.materialTabIndex == 0) {
            uploadButton.setVisibility(View.VISIBLE);
            uploadButton.setOnClickListener(uploadClickListener);
        } else {
            uploadButton.setVisibility(View.GONE);
            uploadButton.setOnClickListener(null);
        }
    }

    private void setupTabs() {
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // setupWithViewPager creates one tab per adapter page, so the loop below can give each tab
        // a MarkItemTabLayout holding its page title.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                MarkItemTabLayout item = new MarkItemTabLayout(viewPager.getContext());
                item.setTitle(pagerAdapter.getPageTitle(i));
                tab.setCustomView(item);
                // Only the first tab starts highlighted, matching the pager's initial page;
                // TabSelectedListener updates the styles after that.
                if (i == 0) {
                    item.selectTitle();
                } else {
                    item.deselectTitle();
                }
            }
        }

    }

    // The scroll view keeps the scroll while the tab bar is still below its top edge.
    final boolean isTabsScrolledAway(boolean scrollDown) {
        final int[] tabsLocationOnScreen = new int[2];
        tabLayout.getLocationOnScreen(tabsLocationOnScreen);

        final int[] scrollbarLocationOnScreen = new int[2];
        scrollView.getLocationOnScreen(scrollbarLocationOnScreen);

        // At the top with an upward scroll there is nothing left to reveal, so the scroll is not
        // kept.
        if (scrollView.getScrollY() == 0 && !scrollDown) {
            return false;
        }
        int tabOffset = tabsLocationOnScreen[1];
        int scrollbarOffset = scrollbarLocationOnScreen[1];
        // Compares screen y positions: with the tab bar at 900 and the scroll view at 200 this
        // returns true, and once the tab bar reaches 200 it returns false.
        return tabOffset > scrollbarOffset;
    }

    private void updateTabCount(int currentIndex) {
        int tabCount = 0;
        // The material tab shows UgcRepository's page value and the works tab shows the artifact
        // total. Any other index keeps 0, which makes setCount hide the badge.
        if (currentIndex == pagerAdapter.materialTabIndex) {
            tabCount = UgcRepository.getDefault().getPage();
        } else if (currentIndex == pagerAdapter.workTabIndex) {
            tabCount = ArtifactRepository.getInstance().getTotalCount();
        }

        TabLayout.Tab tab = tabLayout.getTabAt(currentIndex);
        if (tab != null) {
            View customView = tab.getCustomView();
            // Only tabs that setupTabs gave a MarkItemTabLayout can show a count.
            if (customView instanceof MarkItemTabLayout) {
                ((MarkItemTabLayout)customView).setCount(tabCount);
            }
        }
    }

    @Override
    public void onChildPageSelected(int position) {
        // The adapter calls this when a child page changes, so the badge for that position is
        // refreshed.
        updateTabCount(position);
    }

    @Override
    public void handleEvent(EventBusUtils.EventCenter event) {
        super.handleEvent(event);
        // Code 5 refreshes the works tab badge and code 9 the material tab badge; other codes
        // change no badge.
        switch (event.getCode()) {
            case 5: {
                updateTabCount(pagerAdapter.workTabIndex);
                break;
            }
            case 9: {
                updateTabCount(pagerAdapter.materialTabIndex);
                break;
            }
        }
        // Every event, whatever its code, is then passed on to the adapter's pages.
        pagerAdapter.dispatchEvent(event);
    }
}
