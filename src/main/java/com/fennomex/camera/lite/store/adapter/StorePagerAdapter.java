/*
 * Supplies the store's tab fragments to a ViewPager from a list given at construction, and reads
 * that list on every call. The page count is the list size, getItem returns the fragment at a
 * position, and refreshFragments scrolls each tab to its top. Because restoreState skips the
 * superclass, saved fragment states are not reattached and pages come from getItem.
 */
package com.fennomex.camera.lite.store.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fennomex.camera.lite.store.fragment.TabResourceFragment;

import java.util.ArrayList;
import java.util.Iterator;

public final class StorePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * May be null; the pager then reports zero pages and refreshFragments does nothing.
     */
    private ArrayList<TabResourceFragment> fragments;

    public StorePagerAdapter(ArrayList<TabResourceFragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    public final void refreshFragments() {
        ArrayList<TabResourceFragment> fragments = this.fragments;
        if (fragments == null) return;
        if (fragments == null) {
            throw new NullPointerException();
        }

        // Calls scrollToTop on every fragment in list order, including tabs not currently shown.
        Iterator<TabResourceFragment> iterator = fragments.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            TabResourceFragment fragment = (TabResourceFragment) iterator.next();
            fragment.scrollToTop();
        }
    }

    @Override
    public int getCount() {
        ArrayList<TabResourceFragment> fragments = this.fragments;
        int count = 0;
        if (fragments == null) return 0;
        if (fragments == null) {
            throw new NullPointerException();
        }

        if (!fragments.isEmpty()) {
            ArrayList<TabResourceFragment> fragmentList = this.fragments;
            if (fragmentList == null) {
                throw new NullPointerException();
            }

            count = fragmentList.size();
        }
        return count;
    }

    /**
     * Throws NullPointerException when the list is null or holds null at the position; a position
     * out of range throws IndexOutOfBoundsException from ArrayList.get.
     */
    @Override
    public Fragment getItem(int position) {
        ArrayList<TabResourceFragment> fragments = this.fragments;
        TabResourceFragment TabResourceFragment;
        if (fragments != null) {
            TabResourceFragment = fragments.get(position);
        } else {
            TabResourceFragment = null;
        }

        if (TabResourceFragment == null) {
            throw new NullPointerException();
        }

        return TabResourceFragment;
    }

    // Saved state is deliberately not restored.
    public final void restoreState(Parcelable state, ClassLoader loader) {
    }
}
