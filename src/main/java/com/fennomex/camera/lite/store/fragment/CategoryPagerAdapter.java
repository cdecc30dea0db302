/*
 * Supplies category pages to a ViewPager from the host CategoryFragment. The page count and titles
 * come from the child list of the host's CategoryInfo, and the pages themselves come from the
 * host's topic list, which is rebuilt when it is empty. Index i in the topic list must match index
 * i in the child list. For example, a parent with 3 children gives a count of 3, and getItem(1)
 * returns the topic list's entry 1.
 */
package com.fennomex.camera.lite.store.fragment;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fennomex.camera.lite.store.material.CategoryInfo;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    final CategoryFragment host;

    CategoryPagerAdapter(CategoryFragment categoryFragment, FragmentManager fragmentManager) {

        super(fragmentManager);
        host = categoryFragment;
    }

    @Override
    public int getCount() {
        Integer size;
        // The count is read from the host on every call, so it follows changes to the host's
        // category info.
        CategoryInfo categoryInfo = CategoryFragment.getCategoryInfo(host);
        if (categoryInfo != null) {
            ArrayList<CategoryInfo> list = categoryInfo.getList();
            size = list != null ? Integer.valueOf(list.size()) : null;
        } else {
            size = null;
        }
        // When the info or its list is absent, throwNpe throws a NullPointerException. The throw
        // after it is never reached but marks this branch as ending.
        if (size == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return size;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CategoryInfo categoryInfo = CategoryFragment.getCategoryInfo(host);

        ArrayList<CategoryInfo> list;
        if (categoryInfo != null) {
            list = categoryInfo.getList();
        } else {
            list = null;
        }
        // getCategoryName receives null when there is no list. A position outside the list makes
        // get throw IndexOutOfBoundsException.
        return host.getCategoryName(list != null ? list.get(position) : null);
    }

    @Override
    public Fragment getItem(int position) {
        Integer value;

        CategoryInfo categoryInfo;
        ArrayList<CategoryInfo> list;

        // The whole block below only builds a debug log line of parent id, child id and child
        // name. It reads the host's info again for each part and appends "null" for any part that
        // is missing.
        if (host.isDebug()) {
            String tag = host.getLogTag();
            StringBuilder sb = new StringBuilder();
            sb.append("====一级id====");
            CategoryInfo parentInfo = CategoryFragment.getCategoryInfo(host);
            if (parentInfo != null) {
                value = parentInfo.getClassifyIdValue();
            } else {
                value = null;
            }
            sb.append(value);
            sb.append("=====一级页面下面的二级页面=====二级id==");
            CategoryInfo parentInfoForId = CategoryFragment.getCategoryInfo(host);

            String name = null;
            if (parentInfoForId != null) {
                list = parentInfoForId.getList();
            } else {
                list = null;
            }
            CategoryInfo childInfo = list != null ? list.get(position) : null;
            Integer classifyIdValue = childInfo != null ? Integer.valueOf(childInfo.getClassifyIdValue()) : null;

            sb.append(classifyIdValue);
            sb.append("===name==");
            CategoryInfo parentInfoForName = CategoryFragment.getCategoryInfo(host);

            if (parentInfoForName != null) {
                ArrayList<CategoryInfo> childList = parentInfoForName.getList();
                if (childList != null) {
                    categoryInfo = childList.get(position);
                } else {
                    categoryInfo = null;
                }
            } else {
                categoryInfo = null;
            }
            if (categoryInfo != null) {
                name = categoryInfo.getClassifyName();
            }
            sb.append(name);
            Log.d(tag, sb.toString());
        }
        // The topics are rebuilt before the first lookup, so get(position) reads from a filled
        // list.
        if (CategoryFragment.getTopicList(host).isEmpty()) {
            CategoryFragment.rebuildTopics(host);
        }
        Object fragment = CategoryFragment.getTopicList(host).get(position);
        // This throws if the entry at this position is null, so no null fragment is returned to
        // the pager.
        Intrinsics.checkExpressionValueIsNotNull(fragment, "categoryList[position]");
        return (Fragment) fragment;
    }
}
