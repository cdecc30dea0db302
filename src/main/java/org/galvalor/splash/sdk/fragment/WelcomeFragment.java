package org.galvalor.splash.sdk.fragment;

import android.view.View;
import android.widget.ImageView;

import org.galvalor.splash.sdk.R;
import org.galvalor.splash.sdk.core.SplashConfig;
import org.galvalor.splash.sdk.core.SplashManager;

/**
 * The welcome page shown while the splash waits for an ad: the app's logo from SplashConfig.
 * SplashController finishes the screen when its time is up.
 */
public class WelcomeFragment extends BaseSplashFragment {

    @Override
    public void initViews(View rootView) {
        SplashConfig config = SplashManager.getConfig();
        ImageView logo = (ImageView) rootView.findViewById(R.id.splash_welcome_logo);
        if (logo != null && config != null && config.logoResId != 0) {
            logo.setImageResource(config.logoResId);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_view_welcome;
    }
}
