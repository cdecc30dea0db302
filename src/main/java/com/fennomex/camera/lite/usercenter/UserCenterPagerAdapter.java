/*
 * Builds the user center tabs from two feature switches read once in the constructor: a works tab
 * when the square feature is on and a material tab when material UGC is on. getItem creates the
 * list fragment for a tab, attaches a forwarder that reports its load completion through
 * dispatchChildPageSelected to the single registered listener, and records the fragment.
 * dispatchEvent then hands event-bus codes and data to every recorded list. One DetailNavigator
 * serves both tabs, as the moment-detail navigator for works and the upload listener for
 * materials.
 */
package com.fennomex.camera.lite.usercenter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.materialugc.config.MaterialUgcConfig;
import com.fennomex.camera.lite.materialugc.views.MyMomentListFragment;
import com.fennomex.camera.lite.materialugc.listener.UploadListener;
import com.fennomex.camera.lite.square.SquareManager;
import com.fennomex.camera.lite.square.data.MomentDetailNavigator;
import com.fennomex.camera.lite.square.fragment.a.PreloadArtifactFragment;
import com.fennomex.camera.lite.ugc.list.UgcListFragment;
import com.fennomex.camera.lite.utils.EventBusUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Iterator;

public final class UserCenterPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private DetailNavigator presenter;
    private final boolean squareEnabled;
    private final boolean materialUgcEnabled;
    /**
     * Holds every fragment getItem returned, in creation order. Nothing here removes entries, so
     * pages the pager recreates are added again and all of them receive dispatched events.
     */
    private final ArrayList<Fragment> fragments;
    /**
     * Fixed at construction to the number of enabled tabs, from 0 to 2.
     */
    private int pageCount;
    private OnChildPageChangeListener pageChangeListener;

    public final void setOnChildPageChangeListener(@Nullable OnChildPageChangeListener l) {
        this.pageChangeListener = l;
    }

    /**
     * Tab positions, or -1 when that tab is absent; see the constructor.
     */
    public final int workTabIndex;
    public final int materialTabIndex;

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // A position that matches neither index returns null; getCount keeps the pager's requests
        // within the enabled tabs.
        UgcListFragment fragment = null;
        if (position == this.workTabIndex) {
            // Both fragment kinds are cast to UgcListFragment so that a load observer can be
            // attached to either one.
            fragment = (UgcListFragment) PreloadArtifactFragment.newInstance(0L, (MomentDetailNavigator) this.presenter, true);
        } else if (position == this.materialTabIndex) {
            fragment = (UgcListFragment) MyMomentListFragment.companion.newInstance((UploadListener) this.presenter, true);
        }

        if (fragment != null) {
            // The forwarder captures this position, so a finished load reports the tab it belongs
            // to.
            fragment.setLoadFinishObserver(new PagerLoadFinishForwarder(this, position));
            fragments.add(fragment);
        }

        return (Fragment) fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns null for any position that matches neither tab.
        return position == this.workTabIndex ? (CharSequence) this.context.getResources().getString(R.string.user_center_tab_work) : (position == this.materialTabIndex ? (CharSequence) this.context.getResources().getString(R.string.user_center_tab_material) : null);
    }

    @Override
    @NotNull
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        super.destroyItem(container, position, object);
    }

    public final void dispatchChildPageSelected(int position) {
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onChildPageSelected(position);
        }

    }

    public final void dispatchEvent(@NotNull EventBusUtils.EventCenter<Object> eventCenter) {
        // Only entries that are UgcListFragment get the event, with its code and data unpacked
        // first.
        Iterator it = this.fragments.iterator();

        while (it.hasNext()) {
            Fragment fragment = (Fragment) it.next();
            if (fragment instanceof UgcListFragment) {
                ((UgcListFragment) fragment).onEvent(eventCenter.getCode(), eventCenter.getData());
            }
        }

    }

    public UserCenterPagerAdapter(@NotNull FragmentManager fm, @NotNull Context context, @NotNull DetailNavigator presenter) {
        super(fm);
        this.context = context;
        this.presenter = presenter;
        this.squareEnabled = SquareManager.isFeatureEnabled();
        this.materialUgcEnabled = MaterialUgcConfig.isEnabled();
        this.fragments = new ArrayList();
        // Example: square and material both on gives work 0, material 1 and count 2. Square on
        // with material off gives work 0, material -1 and count 1. Square off with material on
        // gives work -1, material 0 and count 1. Both off gives -1, -1 and count 0.
        this.workTabIndex = this.squareEnabled ? 0 : -1;
        this.materialTabIndex = this.squareEnabled && this.materialUgcEnabled ? 1 : (this.materialUgcEnabled ? 0 : -1);
        this.pageCount = this.squareEnabled && this.materialUgcEnabled ? 2 : (!this.materialUgcEnabled && !this.squareEnabled ? 0 : 1);
    }

    public interface OnChildPageChangeListener {
        void onChildPageSelected(int position);
    }
}
