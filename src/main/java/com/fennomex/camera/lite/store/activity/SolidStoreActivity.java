package com.fennomex.camera.lite.store.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.credit.ui.widget.CoinsAmountView;
import com.fennomex.camera.lite.store.R;
import com.fennomex.camera.lite.store.category.presenter.CategoryPresenter;
import com.fennomex.camera.lite.store.fragment.CategoryFragment;
import com.fennomex.camera.lite.store.material.CategoryInfo;
import com.fennomex.camera.lite.store.mvp.BasePresenter;
import com.fennomex.camera.lite.store.mvp.ListView2;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.view.SearchBoxView;
import com.fennomex.camera.lite.store.view.SolidStoreBottomIndicator;
import com.fennomex.camera.lite.store.view.SolidStoreLoadErrorView;

import java.util.ArrayList;
import java.util.List;

/**
 * The store: one page per first-level category (each a CategoryFragment with its second-level
 * tabs), a bottom indicator and a category title with a drop-down list to switch pages, the coin
 * balance with its reward video entry, and a search box that slides in over the pages.
 * Open it with start(context, fromSource); a deep link may add the string extra "id", the
 * classify id of the category to show first.
 */
public final class SolidStoreActivity extends BaseActivity implements ListView2 {
    private static final String EXTRA_FROM = "from_source";
    private static final String EXTRA_ID = "id";

    private final boolean debug = false;
    private final String logTag = "SolidStoreActivity";

    private BasePresenter<ListView2> presenter;
    private final ArrayList<CategoryInfo> categoryList = new ArrayList<>();
    private String fromSource;
    private Integer selectType;
    private int currentPosition = -1;

    private ViewPager viewPager;
    private SolidStoreBottomIndicator bottomIndicator;
    private TextView categoryTitleView;
    private PopupWindow categoryPopup;
    private SolidStoreLoadErrorView loadErrorView;
    private SearchBoxView searchBox;
    private ValueAnimator searchAnimator;
    private boolean searchClosing;
    private CreditManager2.CreditChangeListener creditListener;

    public static void start(Context context, String fromSource) {
        Intent intent = new Intent(context, SolidStoreActivity.class);
        intent.putExtra(EXTRA_FROM, fromSource);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public boolean isDebug() {
        return debug;
    }

    public String getLogTag() {
        return logTag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.screen_solid_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromSource = getIntent().getStringExtra(EXTRA_FROM);
        String id = getIntent().getStringExtra(EXTRA_ID);
        if (id != null) {
            try {
                selectType = Integer.valueOf(id);
            } catch (NumberFormatException e) {
                selectType = null;
            }
        }

        findViewById(R.id.titlebar_left).setOnClickListener(new FinishClickListener(this));
        viewPager = findViewById(R.id.store_view_pager);
        bottomIndicator = findViewById(R.id.store_bottom_indicator);
        categoryTitleView = findViewById(R.id.store_category_title);
        categoryTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategoryPopup();
            }
        });
        loadErrorView = findViewById(R.id.store_load_error_view);
        loadErrorView.setRetryClickListener(new RetryLoadClickListener(this));
        findViewById(R.id.store_reward_video_entry).setOnClickListener(new RewardVideoClickListener(this));
        setupCoins();
        setupSearch();

        presenter = new CategoryPresenter(this);
        presenter.attachView(this);
        loadErrorView.showLoading(true);
        presenter.loadData();
    }

    private void setupCoins() {
        CoinsAmountView coinsView = findViewById(R.id.coins_amount_view);
        coinsView.setCoinsAmount(CreditManager2.companion.getCreditAmount());
        creditListener = new CoinsCreditListener(this, coinsView);
        CreditManager2.companion.addCreditChangeListener(creditListener);
    }

    private void setupSearch() {
        searchBox = findViewById(R.id.store_search_box);
        searchBox.setMSearchBoxListener(new CancelSearchListener(this));
        findViewById(R.id.store_search_entry).setOnClickListener(new SearchToggleClickListener(this));
        // Opening runs the animator forward, closing reverses it; the box fades and slides with it.
        searchAnimator = ValueAnimator.ofFloat(0f, 1f);
        searchAnimator.setDuration(250);
        searchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                searchBox.setAlpha(value);
                searchBox.setTranslationY((1f - value) * searchBox.getHeight() / 4f);
            }
        });
        searchAnimator.addListener(new SearchAnimatorListener(this));
    }

    @Override
    public void showItems(Object items, boolean isNew, boolean hasMoreData) {
        loadErrorView.showLoading(false);
        loadErrorView.showError(false, null);
        categoryList.clear();
        categoryList.addAll((List<CategoryInfo>) items);
        viewPager.setAdapter(new CategoryPagesAdapter(getSupportFragmentManager(), categoryList, fromSource));
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new CategoryPageChangeListener(this));
        bottomIndicator.setDataList(categoryList);
        bottomIndicator.setViewPager(viewPager);
        int start = 0;
        if (selectType != null) {
            for (int i = 0; i < categoryList.size(); i++) {
                if (categoryList.get(i).getClassifyIdValue() == selectType) {
                    start = i;
                }
            }
        }
        if (!categoryList.isEmpty()) {
            viewPager.setCurrentItem(start, false);
            categoryTitleView.setText(categoryList.get(start).getClassifyName());
            onCategorySelected(this, start, categoryList.get(start));
        }
    }

    @Override
    public void showError(ResponseCode errorCode) {
        loadErrorView.showLoading(false);
        int message;
        if (errorCode == ResponseCode.CODE_NO_NETWORK) {
            message = R.string.no_network;
        } else if (errorCode == ResponseCode.CODE_DATA_NULL) {
            message = R.string.community_no_data;
        } else {
            message = R.string.store_load_failed;
        }
        loadErrorView.showError(true, getString(message));
    }

    /** Shows the first-level categories under the title; a tap turns to that page. */
    private void showCategoryPopup() {
        if (categoryList.isEmpty()) {
            return;
        }
        if (categoryPopup == null) {
            LinearLayout list = new LinearLayout(this);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(0xFFFFFFFF);
            for (int i = 0; i < categoryList.size(); i++) {
                TextView item = new TextView(this);
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                item.setPadding(padding, padding, padding, padding);
                item.setText(categoryList.get(i).getClassifyName());
                final int position = i;
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position, false);
                        categoryPopup.dismiss();
                    }
                });
                list.addView(item);
            }
            categoryPopup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            categoryPopup.setOutsideTouchable(true);
        }
        categoryPopup.getContentView().setVisibility(View.VISIBLE);
        categoryPopup.showAsDropDown(categoryTitleView);
    }

    @Override
    public void onBackPressed() {
        // An open search box closes first.
        if (searchBox != null && searchBox.getVisibility() == View.VISIBLE) {
            new CancelSearchListener(this).onCancelSearch2();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (creditListener != null) {
            CreditManager2.companion.removeCreditChangeListener(creditListener);
        }
        if (searchAnimator != null) {
            searchAnimator.cancel();
        }
        if (categoryPopup != null) {
            categoryPopup.dismiss();
        }
    }

    /** A page of the store became current. */
    static void onCategorySelected(SolidStoreActivity activity, int position, CategoryInfo categoryInfo) {
        if (activity.currentPosition == position) {
            return;
        }
        activity.currentPosition = position;
        if (activity.debug) {
            Log.d(activity.logTag, "category selected: " + categoryInfo.getClassifyIdValue());
        }
    }

    /*
     * Static accessors for the listeners of this package.
     */
    static ValueAnimator getSearchAnimator(SolidStoreActivity activity) {
        return activity.searchAnimator;
    }

    static void setSearchClosing(SolidStoreActivity activity, boolean closing) {
        activity.searchClosing = closing;
    }

    static boolean isSearchClosing(SolidStoreActivity activity) {
        return activity.searchClosing;
    }

    static SearchBoxView getSearchBox(SolidStoreActivity activity) {
        return activity.searchBox;
    }

    static ArrayList<CategoryInfo> getCategoryList(SolidStoreActivity activity) {
        return activity.categoryList;
    }

    static TextView getCategoryTitleView(SolidStoreActivity activity) {
        return activity.categoryTitleView;
    }

    static PopupWindow getCategoryPopup(SolidStoreActivity activity) {
        return activity.categoryPopup;
    }

    static SolidStoreLoadErrorView getLoadErrorView(SolidStoreActivity activity) {
        return activity.loadErrorView;
    }

    static BasePresenter getPresenter(SolidStoreActivity activity) {
        return activity.presenter;
    }

    /** One CategoryFragment per first-level category. */
    static final class CategoryPagesAdapter extends FragmentStatePagerAdapter {
        private final ArrayList<CategoryInfo> categories;
        private final String fromSource;

        CategoryPagesAdapter(FragmentManager fm, ArrayList<CategoryInfo> categories, String fromSource) {
            super(fm);
            this.categories = categories;
            this.fromSource = fromSource;
        }

        @Override
        public Fragment getItem(int position) {
            return CategoryFragment.Companion.newInstance(categories.get(position), fromSource, null);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getClassifyName();
        }
    }
}
