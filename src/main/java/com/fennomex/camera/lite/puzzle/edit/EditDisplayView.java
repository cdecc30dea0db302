/*
 * Scrollable container that shows a tab strip over a ViewPager of DisplayFragment pages, with an
 * ExceptionLayout for the overall state. The caller supplies a DisplayDataAdapter subclass that
 * owns the data. setFragmentManager must be called before setEditDisplayAdapter, because the
 * latter builds the tabs at once and, without a manager, does nothing (or throws in debug builds).
 * The data adapter's notifyDataChanged and notifyError go through the pager adapter to the page at
 * that position. Each page's grid calls back into the data adapter for counts, holders, binding
 * and events.
 */
package com.fennomex.camera.lite.puzzle.edit;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fennomex.camera.lite.puzzle.PuzzleConfig;
import com.fennomex.camera.lite.puzzle.R;
import com.fennomex.camera.lite.widget.ExceptionLayout;

import java.util.ArrayList;

public final class EditDisplayView extends NestedScrollView {

    /**
     * States shared by this view and each page. Each maps to the ExceptionLayout.State of the same
     * name.
     */
    public enum StatusCode {
        LOADING, EMPTY, EMPTY_NO_TRY, ERROR, NO_NET, DATA
    }

    private static final boolean debugEnabled = PuzzleConfig.Companion.isDebug();

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ExceptionLayout exceptionLayout;
    private DisplayDataAdapter editDisplayAdapter;
    private FragmentManager fragmentManager;
    private DisplayPagerAdapter pagerAdapter;

    public EditDisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_edit_display_layout, this);
        exceptionLayout = findViewById(R.id.exception_layout);
        mTabLayout = findViewById(R.id.tablayout);
        mViewPager = findViewById(R.id.viewpager);
        // Shows LOADING until tabs are built.
        setEditDisplayStatus(StatusCode.LOADING);
        // Stretches the content to the viewport height when it is shorter.
        setFillViewport(true);
    }

    public final void setEditDisplayAdapter(DisplayDataAdapter editDisplayDataAdapter) {
        this.editDisplayAdapter = editDisplayDataAdapter;
        // The listeners read pagerAdapter when they fire, so events that arrive before setupTabs
        // creates it are dropped.
        editDisplayDataAdapter.setChangedListener(new DisplayDataAdapter.EditDisplayDataChangedListener() {
            @Override
            public void onDataChanged(int position) {
                if (pagerAdapter != null) {
                    pagerAdapter.refreshFragment(position);
                }
            }
        });
        editDisplayDataAdapter.setErrorListener(new DisplayDataAdapter.EditDisplayDataErrorListener() {
            @Override
            public void onDataError(int position, StatusCode statusCode) {
                if (pagerAdapter != null) {
                    pagerAdapter.setFragmentStatus(position, statusCode);
                }
            }
        });
        // Tabs are built here, so fragmentManager must already be set.
        setupTabs();
    }

    public final void setEditDisplayStatus(StatusCode statusCode) {
        switch (statusCode) {
            case LOADING:
                exceptionLayout.setLayoutState(ExceptionLayout.State.LOADING);
                break;
            case EMPTY:
                exceptionLayout.setLayoutState(ExceptionLayout.State.EMPTY);
                break;
            case EMPTY_NO_TRY:
                exceptionLayout.setLayoutState(ExceptionLayout.State.EMPTY_NO_TRY);
                break;
            case ERROR:
                exceptionLayout.setLayoutState(ExceptionLayout.State.ERROR);
                break;
            case NO_NET:
                exceptionLayout.setLayoutState(ExceptionLayout.State.NO_NET);
                break;
            case DATA:
                exceptionLayout.setLayoutState(ExceptionLayout.State.DATA);
                break;
            default:
                break;
        }
    }

    public final void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    private void setupTabs() {
        if (editDisplayAdapter != null && fragmentManager != null) {
            //add tabs
            int i = 0;
            ArrayList<DisplayFragment> list = new ArrayList<>();
            // A count of 0 gives lastIndex -1, so both loops are skipped and the view stays in
            // LOADING.
            int lastIndex = editDisplayAdapter.getCount() - 1;
            while (i <= lastIndex) {
                // Runs on every pass; the effect is that having one or more tabs switches the
                // whole view to DATA.
                setEditDisplayStatus(StatusCode.DATA);
                DisplayFragment fragment = new DisplayFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("index_id", i);
                fragment.setArguments(bundle);
                fragment.setChildCallback(new ChildAdapterCallback() {
                    @Override
                    public int getChildCount(int i) {
                        // A tab's cell count is getItemViewType of its index; for example, tab 2
                        // shows as many cells as getItemViewType(2) returns.
                        return editDisplayAdapter.getItemViewType(i);
                    }

                    @Override
                    public RecyclerView.ViewHolder createChildViewHolder(ViewGroup viewGroup) {
                        return editDisplayAdapter.createViewHolder(viewGroup);
                    }

                    @Override
                    public void onChildClick(int i) {
                        // Reached from the page's loadData with its tab index, on first resume and
                        // on each reload.
                        editDisplayAdapter.removeItem(i);
                    }

                    @Override
                    public void onChildChanged(int from, int to) {
                        // Gets the tab index and the tapped cell index from DisplayChildAdapter's
                        // click listener.
                        editDisplayAdapter.onItemsMoved(from, to);
                    }

                    @Override
                    public void bindChildViewHolder(int position, int i, RecyclerView.ViewHolder holder) {
                        editDisplayAdapter.bindViewHolder(position, i, holder);
                    }
                });
                list.add(fragment);
                mTabLayout.addTab(mTabLayout.newTab());
                i++;
            }
            // Links the strip to the pager before its adapter is set. Custom views are applied
            // only after setAdapter, so they land on the tabs present at that point.
            mTabLayout.setupWithViewPager(mViewPager, false);
            pagerAdapter = new DisplayPagerAdapter(list, fragmentManager);
            mViewPager.setAdapter(pagerAdapter);
            int index = 0;
            //set custom tab views
            while (index <= lastIndex) {
                // getTabAt returns null for a missing index, so this loop relies on the strip
                // holding one tab per page.
                TabLayout.Tab tabAt = mTabLayout.getTabAt(index);
                View inflaterTab = editDisplayAdapter.createTabView(mTabLayout, index);
                tabAt.setCustomView(inflaterTab);
                index++;
            }
        } else {
            if (debugEnabled) {
                // Outside debug builds, a missing adapter or manager is silently ignored and no
                // tabs are built.
                throw new IllegalStateException("mEditDisplayDataAdapter or mFragmentManager not be null");
            }
        }
    }

    public final void setReloadOnclickListener(View.OnClickListener onClickListener) {
        exceptionLayout.setReloadOnclickListener(new ExceptionLayout.ReloadOnclickListener() {
            @Override
            public void onReload() {
                // The wrapped listener receives this view as the clicked view.
                onClickListener.onClick(EditDisplayView.this);
            }
        });
    }

    /**
     * Base class the caller extends to supply tab data. The view installs both listeners in
     * setEditDisplayAdapter. Subclasses call notifyDataChanged or notifyError with a tab index to
     * refresh that page or set its state.
     */
    public abstract static class DisplayDataAdapter {
        private EditDisplayDataChangedListener changedListener;
        private EditDisplayDataErrorListener errorListener;

        /**
         * Does nothing until setEditDisplayAdapter has installed a listener.
         */
        public final void notifyDataChanged(int position) {
            EditDisplayDataChangedListener listener = changedListener;
            if (listener != null) {
                listener.onDataChanged(position);
            }
        }

        public final void notifyError(int position, StatusCode statusCode) {
            EditDisplayDataErrorListener listener = errorListener;
            if (listener != null) {
                listener.onDataError(position, statusCode);
            }
        }

        public final void setErrorListener(EditDisplayDataErrorListener errorListener) {
            this.errorListener = errorListener;
        }

        public final void setChangedListener(EditDisplayDataChangedListener editDisplayDataChangedListener) {
            changedListener = editDisplayDataChangedListener;
        }

        public abstract int getCount();

        /**
         * Used by each grid as the number of cells for the given tab index.
         */
        public abstract int getItemViewType(int count);

        public abstract View createTabView(ViewGroup parent, int index);

        public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

        public abstract void onItemsMoved(int from, int to);

        /**
         * tabindex selects the page and position selects the cell within it.
         */
        public abstract void bindViewHolder(int tabindex, int position, RecyclerView.ViewHolder holder);

        /**
         * Called with a tab index when that page first resumes or is reloaded.
         */
        public abstract void removeItem(int position);

        public interface EditDisplayDataChangedListener {
            void onDataChanged(int position);
        }

        public interface EditDisplayDataErrorListener {
            void onDataError(int position, StatusCode statusCode);
        }
    }

}
