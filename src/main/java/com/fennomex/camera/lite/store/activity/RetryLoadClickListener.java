/*
 * Retries loading the store after a load error. It hides the error message, shows the loading
 * indicator on the same error view, and then asks the presenter to load the data again. Each step
 * is skipped when the activity has no error view or no presenter.
 */
package com.fennomex.camera.lite.store.activity;

import android.view.View;

import com.fennomex.camera.lite.store.mvp.BasePresenter;
import com.fennomex.camera.lite.store.view.SolidStoreLoadErrorView;

final class RetryLoadClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View it) {
    SolidStoreLoadErrorView errorView = SolidStoreActivity.getLoadErrorView(activity);
    if (errorView != null) {
      errorView.showError(false, (String)null);
    }

    errorView = SolidStoreActivity.getLoadErrorView(activity);
    if (errorView != null) {
      errorView.showLoading(true);
    }

    BasePresenter presenter = SolidStoreActivity.getPresenter(activity);
    if (presenter != null) {
      presenter.loadData();
    }
  }

  RetryLoadClickListener(SolidStoreActivity activity) {
    this.activity = activity;
  }

  final SolidStoreActivity activity;
}
