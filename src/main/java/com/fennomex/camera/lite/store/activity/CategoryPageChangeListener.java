/*
 * Keeps the category UI in step with the ViewPager. When a page is selected, it shows that
 * category's name in the title, tells the activity which category is now current, and hides the
 * category popup's content. The scroll callbacks are left empty.
 */
package com.fennomex.camera.lite.store.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fennomex.camera.lite.store.material.CategoryInfo;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryPageChangeListener implements ViewPager.OnPageChangeListener {

  @Override
  public void onPageSelected(int position) {


    // The position indexes the activity's category list directly, so the list must stay in the
    // same order as the pager's pages. A null entry makes the check below throw.
    Object item = SolidStoreActivity.getCategoryList(activity).get(position);
    Intrinsics.checkExpressionValueIsNotNull(item, "categoryList[position]");
    CategoryInfo categoryInfo = (CategoryInfo)item;
    TextView titleView = SolidStoreActivity.getCategoryTitleView(activity);
    if (titleView != null) {
      titleView.setText((CharSequence)categoryInfo.getClassifyName());
    }

    SolidStoreActivity.onCategorySelected(activity, position, categoryInfo);
    // Only the popup's content view is hidden; the popup window itself is left as it is.
    PopupWindow popup = SolidStoreActivity.getCategoryPopup(activity);
    if (popup != null) {
      View contentView = popup.getContentView();
      if (contentView != null) {
        contentView.setVisibility(View.GONE);
      }
    }

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  CategoryPageChangeListener(SolidStoreActivity activity) {
    this.activity = activity;
  }

  final SolidStoreActivity activity;

}
