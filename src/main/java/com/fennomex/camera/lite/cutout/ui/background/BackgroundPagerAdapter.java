/*
 * Builds the background picker's pages as a fixed list of fragments. An OnlineFragment comes
 * first. An UnsplashFragment comes second, but only when type is 0 and UnsplashPaths reports
 * cutting enabled. A GalleryFragment comes last. Every page reports picks through
 * onResourceChanged, which forwards them to the SelectionListener and keeps only one tab's
 * highlight visible. resetSelection and refreshFragments send a call to every page that is a
 * BackgroundTab.
 */
package com.fennomex.camera.lite.cutout.ui.background;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fennomex.camera.lite.gallery.view.BaseGalleryFragment;
import com.fennomex.camera.lite.globalprop.UnsplashPaths;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

import java.util.ArrayList;
import java.util.List;

public class BackgroundPagerAdapter extends FragmentStatePagerAdapter
        implements BackgroundTab.BackgroundResourceListener {
    /**
     * Filled once in the constructor and never changed, so getCount is 2 or 3 and page positions
     * stay stable.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private SelectionListener mSelectionListener;
    /**
     * The tab that most recently reported a pick; null before the first pick and after
     * resetSelection.
     */
    private BackgroundTab mCurrentListener;
    private int mType;

    public BackgroundPagerAdapter(int type, SelectionListener listener, FragmentManager
            fragmentManager) {
        super(fragmentManager);
        mSelectionListener = listener;
        mType = type;
        OnlineFragment fragment = new OnlineFragment();
        fragment.setResourceListener(this);
        mFragments.add(fragment);

        switch (mType) {
            case 0:
                if (UnsplashPaths.INSTANCE.isCutEnabled()) {
                    UnsplashFragment unsplashFragment = new UnsplashFragment();
                    unsplashFragment.setResourceListener(this);
                    mFragments.add(unsplashFragment);
                }
                break;
            default:
                break;
        }

        GalleryFragment galleryFragment = new GalleryFragment();
        galleryFragment.setResourceListener(this);
        mFragments.add(galleryFragment);
    }

    @Override
    public void onResourceChanged(boolean can, StickerInfo resource, BackgroundTab listener) {
        if (mSelectionListener != null) {
            mSelectionListener.onSelectionChanged(resource, can);
        }
        // Clears the highlight in the previous tab when a different tab reports a pick. For
        // example, if the online tab held an item and the gallery tab now reports one, the online
        // tab gets updateSelectedItem(-1, "").
        if (mCurrentListener != null && listener != mCurrentListener) {
            mCurrentListener.updateSelectedItem(-1, "");
        }
        mCurrentListener = listener;
    }

    public void refreshFragments() {
        for (Fragment fragment : mFragments) {
            if (fragment instanceof BackgroundTab) {
                BackgroundTab tab = (BackgroundTab) fragment;
                tab.releaseResources();
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public void resetSelection() {
        mCurrentListener = null;
        for (Fragment fragment : mFragments) {
            if (fragment instanceof BackgroundTab) {
                BackgroundTab tab = (BackgroundTab) fragment;
                tab.updateSelectedItem(-1, "");
            }
        }
    }

    /**
     * Ignores the saved Parcelable and skips the superclass restore, so pages always come from
     * mFragments as built in the constructor.
     */
    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions past the end return null instead of throwing.
        if (position < mFragments.size()) {
            return mFragments.get(position);
        } else {
            return null;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast requires each page fragment to extend BaseGalleryFragment; otherwise a
        // ClassCastException is thrown here.
        BaseGalleryFragment fragment = (BaseGalleryFragment) super.instantiateItem(container,
                position);
        if (fragment instanceof BackgroundTab) {
            BackgroundTab tab = (BackgroundTab) fragment;
            // Applied each time a page is instantiated, so a recreated page picks up this
            // adapter's type again.
            tab.resetCategory(mType);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
