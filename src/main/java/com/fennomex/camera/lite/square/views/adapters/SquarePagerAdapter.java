/*
 * Supplies the square screen's ViewPager tabs: hottest, latest and, for a logged-in user, a
 * personal tab. Each tab is a fragment built for the current source id and wired to the shared
 * mission presenter. No pages exist until setSourceId marks the adapter ready. instantiateItem
 * adds fragments to pages and destroyItem removes them, so notifyPages sends an event only to
 * fragments that currently exist.
 */
package com.fennomex.camera.lite.square.views.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fennomex.camera.lite.square.R;
import com.fennomex.camera.lite.square.data.MissionPresenter;
import com.fennomex.camera.lite.square.fragment.a.MissionArtifactFragment;
import com.fennomex.camera.lite.square.fragment.a.MissionArtifactPageFragment;
import com.fennomex.camera.lite.square.fragment.a.PreloadArtifactFragment;
import com.fennomex.camera.lite.ugc.list.UgcListFragment;

import org.ellalor.account.core.session.AccountSession;

import java.util.ArrayList;
import java.util.List;

public class SquarePagerAdapter extends FragmentPagerAdapter {
    /**
     * False until setSourceId runs, which keeps getCount at 0 so no fragment is built without a
     * source id.
     */
    private boolean ready;
    private long sourceId;
    private Context context;
    private MissionPresenter controller;

    private List<UgcListFragment> pages;

    public SquarePagerAdapter(Context context, MissionPresenter controller, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.controller = controller;
        pages = new ArrayList<>();
    }

    public void setSourceId(long sourceId) {
        this.ready = true;
        this.sourceId = sourceId;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Dropping the fragment here keeps notifyPages from reaching a fragment the pager has torn
        // down.
        super.destroyItem(container, position, object);
        if (object instanceof UgcListFragment) {
            UgcListFragment fragment = (UgcListFragment) object;
            pages.remove(fragment);
        }
    }

    // the third tab is only shown to a logged-in user
    @Override
    public int getCount() {
        if (!ready) {
            return 0;
        }
        // Login state is checked on every call, so the tab count follows a login or logout at the
        // next notifyDataSetChanged.
        return AccountSession.isLoggedIn(context.getApplicationContext()) ? 3 : 2;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return MissionArtifactFragment.newInstance(sourceId, controller);
        } else if (position == 1) {
            return MissionArtifactPageFragment.newInstance(sourceId, controller);
        } else if (position == 2) {
            return PreloadArtifactFragment.newInstance(sourceId, controller);
        }
        // Not reached while getCount returns at most 3.
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return context.getResources().getString(R.string.square_hottest);
        } else if (position == 1) {
            return context.getResources().getString(R.string.square_latest);
        } else if (position == 2) {
            return context.getResources().getString(R.string.square_mine);
        }
        return null;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The FragmentManager may hand back an existing fragment instead of calling getItem, so
        // the presenter is set again here. The contains check keeps that fragment from being
        // tracked twice.
        Object object = super.instantiateItem(container, position);
        if (object instanceof UgcListFragment) {
            UgcListFragment fragment = (UgcListFragment) object;
            fragment.setPresenter(controller);
            if (!pages.contains(fragment)) {
                pages.add(fragment);
            }
        }
        return object;
    }

    public void notifyPages(int event, Object data) {
        for (UgcListFragment fragment : pages) {
            fragment.onEvent(event, data);
        }
    }
}
