/*
 * Forwards a tap on the terms-of-service row to AboutActivity.on_terms_of_service_container. The
 * ButterKnife debouncing base class drops repeat taps that arrive before it re-enables itself, so
 * a burst of taps makes one call.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutTermsClickListener
  extends DebouncingOnClickListener
{
  final AboutActivity activity;

  AboutTermsClickListener(AboutActivity_ViewBinding binding, AboutActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view)
  {
    activity.on_terms_of_service_container();
  }
}
