package org.galvalor.splash.sdk.fragment;

import android.view.View;
import android.widget.TextView;

import org.galvalor.splash.sdk.R;

/**
 * The welcome page after an app update: the logo page with the app's version under it.
 */
public class UpdateFragment extends WelcomeFragment {

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        TextView version = (TextView) rootView.findViewById(R.id.splash_welcome_text);
        if (version != null) {
            try {
                version.setText(getActivity().getPackageManager()
                        .getPackageInfo(getActivity().getPackageName(), 0).versionName);
                version.setVisibility(View.VISIBLE);
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                version.setVisibility(View.GONE);
            }
        }
    }
}
