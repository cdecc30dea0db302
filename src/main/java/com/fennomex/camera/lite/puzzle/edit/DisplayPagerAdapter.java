/*
 * ViewPager adapter over a fixed list of prebuilt DisplayFragment pages, one per tab. It forwards
 * refresh and status calls to the page at a given position. It extends FragmentStatePagerAdapter,
 * but restoreState does nothing, so pager state saved by the superclass is not restored.
 */
package com.fennomex.camera.lite.puzzle.edit;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class DisplayPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<DisplayFragment> fragments;

    public final void refreshFragment(int position) {
        if (null != fragments) {
            // An out-of-range position throws from get; the index is not checked.
            DisplayFragment fragment = fragments.get(position);
            if (fragment != null) {
                fragment.refreshData();
            }
        }

    }

    @Override
    public int getCount() {
        // A null or empty list both give a count of 0.
        return fragments != null && !fragments.isEmpty() ? fragments.size() : 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the same prebuilt instance on every call instead of creating a new one.
        return (Fragment) fragments.get(position);
    }

    /**
     * The empty body ignores the state the superclass saved.
     */
    @Override
    public void restoreState(@Nullable Parcelable arg0, @Nullable ClassLoader arg1) {
    }

    public final void setFragmentStatus(int position, @NonNull EditDisplayView.StatusCode statusCode) {
        if (null != fragments) {
            DisplayFragment fragment = fragments.get(position);
            if (fragment != null) {
                fragment.setStatus(statusCode);
            }
        }

    }

    public DisplayPagerAdapter(@NonNull ArrayList<DisplayFragment> fragments, @NonNull FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }
}
