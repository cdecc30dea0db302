/*
 * Shows one resource category as a grid list whose pages come from an injected StickerCategoryTab
 * adapter; the adapter reports back through AdapterStateListener into setState. onViewCreated
 * attaches whichever adapter is set at that moment, together with a column count that depends on
 * the type. lazyLoad asks for the first page, and scrolling to the bottom asks for more until
 * canLoadMore is cleared. For types 0 and 9, the visible sticker ids are reported when scrolling
 * stops, when the drawer changes, on resume and after data loads. Views are found through a
 * per-fragment cache that is cleared in onDestroyView.
 */
package com.fennomex.camera.lite.store.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.common.util.CommonUtils;
import com.fennomex.camera.lite.credit.member.MemberManager;
import com.fennomex.camera.lite.store.R;
import com.fennomex.camera.lite.store.adapter.StickerCategoryTab;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.widget.ExceptionLayout;

import java.util.HashMap;

/**
 * 资源列表分类的Fragment
 */
public final class TabResourceFragment extends LazyLoadFragment {
    private static final boolean DEBUG = false;
    private boolean canLoadMore = true;
    private GridLayoutManager layoutManager;
    /**
     * Remembers the last state so that a setState call made before the view exists, or before the
     * view is recreated, is applied again in onViewCreated.
     */
    private ExceptionLayout.State mState = ExceptionLayout.State.LOADING;
    /**
     * 分类名称
     */
    private String classifyName;
    /**
     * 分类ID
     */
    private int classifyId;
    /**
     * 分类类型
     */
    private int classifyType = 4;
    private StickerCategoryTab adapter;
    /**
     * Nullable request flag. scrollToTop sets it, and setupScrollToTopListener consumes it once,
     * on the next onViewCreated.
     */
    private Boolean needScrollToTop;
    /**
     * Registered at most once per view and removed in onDestroyView, so the shared manager stops
     * calling this fragment after its view is gone.
     */
    private ResourceDisplayManager.OnDrawerStateChangeListener drawerStateListener;

    /**
     * Whether a subscription was available at creation, updated on resume; only a change from no
     * subscription to subscription triggers a refresh of the list.
     */
    private boolean isMember;

    /**
     * Only types 0 and 9 report exposure and listen to the drawer.
     */
    private boolean isExposureType() {
        return classifyType == 0 ||
                classifyType == 9;
    }

    private void reportExposure() {
        if (!isExposureType()) {
            return;
        }
        // Type 0 reports only when the slide offset is 0, and type 9 only when it is 1; in any
        // other case nothing is sent.
        boolean reportCuteditorExposure = ResourceDisplayManager.companion.getInstance().getSlideOffset() == 0
                && classifyType == 0;
        boolean reportStickerExposure = ResourceDisplayManager.companion.getInstance().getSlideOffset() == 1
                && classifyType == 9;

        if (reportStickerExposure || reportCuteditorExposure) {
            int drawerState = ResourceDisplayManager.companion.getInstance().getDrawerState();
            // Drawer state 2 sends nothing.
            if (drawerState == 2) {
                return;
            }
            if ((layoutManager != null) && (adapter != null)) {
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                // findFirstVisibleItemPosition returns -1 when no item is visible, and the last
                // index must still be inside the adapter, so empty or stale layouts send nothing.
                if (first >= 0 && (first <= last) && last < adapter.getItemCount()) {
                    String materialId = "";
                    int trueNum = 0;
                    if (first <= last) {
                        int index = first;
                        while (true) {
                            StickerInfo sticker = null;
                            if (adapter != null) {
                                // Items that are not StickerInfo are skipped, so they count in
                                // neither the id list nor trueNum. For example, if positions 3 to
                                // 5 are visible and position 4 is not a sticker, the ids of 3 and
                                // 5 are joined with a comma and the count sent is "2".
                                Object object = adapter.getItem(index);
                                if (object instanceof StickerInfo) {
                                    sticker = (StickerInfo) object;
                                }
                            }
                            if (sticker != null) {
                                trueNum++;
                                if (materialId.length() == 0) {
                                    materialId = sticker.getStickerId();
                                } else {
                                    materialId += "," + sticker.getStickerId();
                                }
                            }
                            // The range is inclusive: the loop stops after it has handled the last
                            // visible position.
                            if (index == last) {
                                break;
                            }
                            index++;
                        }
                    }
                    //上报
                    MaterialDisplayReporter.INSTANCE.reportMaterialDisplay(materialId,
                            "cuteditov_edit_page", drawerState != 0 ? 1 : 0, String.valueOf(trueNum));
                }
            }
        }
    }

    /**
     * Does nothing without an adapter; lazyLoad, the reload control and checkLoadMore all go
     * through here.
     */
    private void loadMore() {
        if (adapter != null) {
            adapter.loadNextPage();
        }
    }

    /**
     * Pages are requested only while canLoadMore is true; the debug logs are compiled out because
     * DEBUG is false.
     */
    private void checkLoadMore() {
        if (DEBUG) {
            Log.d("TabResourceFragment", "CID:" + classifyId + "  CName:" + classifyName + " to get more");
        }
        if (canLoadMore) {
            if (DEBUG) {
                Log.d("TabResourceFragment", "CID:" + classifyId + "  CName:" + classifyName + " real to quest");
            }
            loadMore();
        } else if (DEBUG) {
            Log.d("TabResourceFragment", "CID:" + classifyId + "  CName:" + classifyName + " no more");
        }
    }

    private void setupScrollToTopListener() {
        // Comparing with equals also treats null as "not requested". The flag is reset before the
        // listener is added, so one request adds one listener.
        if (needScrollToTop != null && Boolean.valueOf(true).equals(needScrollToTop)) {
            needScrollToTop = false;
            RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToTopOnLayoutListener(this));
        }
    }

    /**
     * These static accessors give the helper listener classes access to the fragment's private
     * state and methods.
     */
    public static int getClassifyType(TabResourceFragment fragment) {
        return fragment.classifyType;
    }

    public static GridLayoutManager getLayoutManager(TabResourceFragment fragment) {
        return fragment.layoutManager;
    }

    public static void callReportExposure(TabResourceFragment fragment) {
        fragment.reportExposure();
    }

    public static void callLoadMore(TabResourceFragment fragment) {
        fragment.loadMore();
    }

    public static void callCheckLoadMore(TabResourceFragment fragment) {
        fragment.checkLoadMore();
    }

    @Override
    public void lazyLoad() {
        // Starts loading through the adapter; the results arrive as AdapterStateListener
        // callbacks.
        loadMore();
    }

    @Override
    public void realOnResume() {

        // Reports exposure on the list's next pass only when there are items to report.
        if (adapter != null && adapter.getItemCount() > 0) {
            ((RecyclerView) findCachedView(R.id.recyclerView)).post(new ScrollToTopRunnable(this));
        }
        // When a subscription becomes available after it was missing, every item is rebound so the
        // rows reflect it; isMember is updated only inside this branch.
        if (!isMember && MemberManager.INSTANCE.isSubscriptionAvailable()) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            isMember = MemberManager.INSTANCE.isSubscriptionAvailable();
        }
        if (DEBUG) {
            Log.d("TabResourceFragment", "realOnResume mClassifyName:" + classifyName);
        }
    }

    public void scrollToTop() {
        // If the view exists, the list scrolls now; the flag stays set, so the next onViewCreated
        // also scrolls to the top once layout gives the list a height.
        needScrollToTop = true;
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public StickerCategoryTab getAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription state is taken at creation, so a change found by realOnResume can be
        // detected later.
        isMember = MemberManager.INSTANCE.isSubscriptionAvailable();
        classifyId = getArguments().getInt("classify_id");
        classifyName = getArguments().getString("classify_name");
        // A missing key reads as 0. Types 0, 1, 2, 3, 4, 6, 9 and 10 are kept as given, and every
        // other value becomes 5.
        int type = getArguments().getInt("classify_type");
        if (type == 4) {
            classifyType = 4;
        } else if (type == 0) {
            classifyType = 0;
        } else if (type == 6) {
            classifyType = 6;
        } else if (type == 2) {
            classifyType = 2;
        } else if (type == 3) {
            classifyType = 3;
        } else if (type == 1) {
            classifyType = 1;
        } else if (type == 9) {
            classifyType = 9;
        } else if (type == 10) {
            classifyType = 10;
        } else {
            classifyType = 5;
        }
        if (DEBUG) {
            Log.d("TabResourceFragment", "onCreate CID:" + classifyId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_layout, container, false);
        if (DEBUG) {
            Log.d("TabResourceFragment", "onCreateView CID:" + classifyId);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        if (recyclerView != null) {
            // The adapter is detached before the view hierarchy goes, so the list releases its
            // item views and the adapter, which may outlive this view, no longer feeds the old
            // list.
            recyclerView.setAdapter(null);
        }
        super.onDestroyView();
        if (drawerStateListener != null) {
            ResourceDisplayManager.companion.getInstance().removeDrawerStateChangeListener(drawerStateListener);
            drawerStateListener = null;
        }
        // Cached views belong to the destroyed hierarchy; without clearing, a recreated view would
        // get the old instances.
        clearCache();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ExceptionLayout resourceExceptionLayout = (ExceptionLayout) findCachedView(R.id.resource_exception_layout);
        // Type 0 uses its own height for the exception layout, and all other types share the
        // sticker height.
        if (classifyType == 0) {
            resourceExceptionLayout.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.exception_cuteditov_tab_height);
        } else {
            resourceExceptionLayout.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.exception_sticker_tab_height);
        }
        if (DEBUG) {
            Log.d("TabResourceFragment", "onViewCreated CID:" + classifyId);
        }
        // Types 4, 6 and 10 get 4 columns; every other type, including 0, 1, 2, 3, 9 and the
        // fallback 5, gets 3.
        int columnCount = 3;
        if (classifyType == 4) {
            columnCount = 4;
        } else if (classifyType == 0) {
            columnCount = 3;
        } else if (classifyType == 6) {
            columnCount = 4;
        } else if (classifyType == 2 || classifyType == 3 || classifyType == 1) {
            columnCount = 3;
        } else if (classifyType == 10) {
            columnCount = 4;
        }
        layoutManager = new GridLayoutManager(getContext(), columnCount);

        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        if (adapter != null) {
            // The adapter receives the new layout manager each time the view is created.
            adapter.setLayoutManager(layoutManager);
        }
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerViewScrollListener());

        // Applies the state remembered while no view existed.
        setState(mState);
        recyclerView.setItemAnimator(null);
        // Adds 16dp below the last item, converted to pixels for this device.
        recyclerView.addItemDecoration(new BottomSpacingDecoration(this, CommonUtils.dpToPx(getContext(), 16.0F)));
        resourceExceptionLayout.setReloadOnclickListener(new ReloadClickListener(this));
        setupScrollToTopListener();
        // The null check stops a second registration if a listener is still held.
        if (isExposureType() && drawerStateListener == null) {
            drawerStateListener = new DrawerStateListener(this);
            ResourceDisplayManager.companion.getInstance().addDrawerStateChangeListener(drawerStateListener);
        }
    }

    public static void setCanLoadMore(TabResourceFragment fragment, boolean canLoadMore) {
        fragment.canLoadMore = canLoadMore;
    }

    public void setAdapter(StickerCategoryTab tabResourceRecyclerViewAdapter) {
        this.adapter = tabResourceRecyclerViewAdapter;
        if (adapter != null) {
            adapter.setFragmentStateListener(new AdapterStateListener(this));
        }
    }

    /**
     * Before the view exists, only mState changes; onViewCreated applies it later.
     */
    public void setState(ExceptionLayout.State state) {
        mState = state;
        ExceptionLayout resourceExceptionLayout = (ExceptionLayout) findCachedView(R.id.resource_exception_layout);
        if (resourceExceptionLayout != null) {
            resourceExceptionLayout.setLayoutState(state);
        }
    }

    public static boolean isLoadable() {
        return DEBUG;
    }

    /**
     * 滑动监听
     */
    public final class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Exposure is reported only once scrolling has stopped, not for positions passed
            // during a fling.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportExposure();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only downward scrolls count. The bottom is reached when extent plus offset covers
            // the range: for example, extent 1200 plus offset 800 against range 2000 gives 2000 >=
            // 2000, so more pages are checked.
            if (dy > 0) {
                int visibleItemCount = recyclerView.computeVerticalScrollExtent()
                        + recyclerView.computeVerticalScrollOffset();
                int totalItemCount = recyclerView.computeVerticalScrollRange();
                if (visibleItemCount >= totalItemCount) {
                    // Types 1 and 3 never request more pages from scrolling.
                    if (classifyType != 1 && classifyType != 3) {
                        checkLoadMore();
                    } else {
                        if (isLoadable()) {
                            Log.d("TabResourceFragment", "is GALLERY do not need request more");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void clearCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    private HashMap viewCache;

    /**
     * Looks views up by id and caches them by id, so repeated calls skip findViewById. Returns
     * null while there is no root view. A lookup that finds nothing is stored as null, which reads
     * as a miss, so the next call searches again.
     */
    public View findCachedView(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(resId);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            } else {
                view = rootView.findViewById(resId);
                viewCache.put(resId, view);
            }
        }
        return view;
    }

}
