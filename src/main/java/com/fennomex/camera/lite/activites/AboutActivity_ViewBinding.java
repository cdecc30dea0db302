/*
 * Connects AboutActivity to its layout. The constructor looks up four required views, casts them
 * into the activity's fields, and gives three of them debouncing click listeners that call the
 * matching activity methods. unbind reverses this once, clearing the fields and the listeners; a
 * second call throws.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * These three fields hold the clickable views so that unbind can detach their listeners.
   */
  private View view2131298261;

  private View view2131298323;

  private View view2131298354;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, fails here with an exception naming the field, so
    // the layout and the fields must agree.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'on_privacy_policy_container'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    view2131298323 = view;
    view.setOnClickListener(new AboutPrivacyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_terms_of_service, "field 'tvTermsOfService' and method 'on_terms_of_service_container'");
    target.tvTermsOfService = Utils.castView(view, R.id.tv_terms_of_service, "field 'tvTermsOfService'", TextView.class);
    view2131298354 = view;
    view.setOnClickListener(new AboutTermsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_account_privacy_policy, "field 'tvAccountPrivacyPolicy' and method 'on_account_privacy_policy'");
    target.tvAccountPrivacyPolicy = Utils.castView(view, R.id.tv_account_privacy_policy, "field 'tvAccountPrivacyPolicy'", TextView.class);
    view2131298261 = view;
    view.setOnClickListener(new AccountPrivacyClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;
    target.tvPrivacyPolicy = null;
    target.tvTermsOfService = null;
    target.tvAccountPrivacyPolicy = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    view2131298323.setOnClickListener(null);
    view2131298323 = null;
    view2131298354.setOnClickListener(null);
    view2131298354 = null;
    view2131298261.setOnClickListener(null);
    view2131298261 = null;
  }
}
