/*
 * Passes a debounced tap on the title bar's back button to ActivitiesActivity.onBackClick, which
 * finishes the activity.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
  final ActivitiesActivity_ViewBinding binding;

  final ActivitiesActivity activity;

  BackClickListener(ActivitiesActivity_ViewBinding binding, ActivitiesActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The clicked view is ignored; the target activity is fixed at construction.
   */
  @Override
  public void doClick(View view) {
    activity.onBackClick();
  }
}
