package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Terms-of-service row on AboutActivity, debounced against repeated quick clicks.
 */
class AboutTermsClickListener
  extends DebouncingOnClickListener
{
  final AboutActivity activity;

  AboutTermsClickListener(AboutActivity_ViewBinding paramAboutActivity_ViewBinding, AboutActivity paramAboutActivity)
  {
    activity = paramAboutActivity;
  }
  
  @Override
  public void doClick(View paramView)
  {
    activity.on_terms_of_service_container();
  }
}
