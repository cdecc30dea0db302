/*
 * Inflates a bottom bar holding an app icon and an app name image, filled in from SplashManager's
 * config. A non-zero icon resource is shown as the image. Otherwise the package's own launcher
 * icon, if found, is set as the icon view's background. The name image is set only when a name
 * resource is configured.
 */
package org.galvalor.splash.sdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.galvalor.splash.sdk.R;
import org.galvalor.splash.sdk.core.SplashManager;
import org.galvalor.splash.sdk.j.AppInfoUtils;
import org.galvalor.splash.sdk.j.DisplayUtils;

public class AppNameView extends RelativeLayout {

    private ImageView appIkon;
    private ImageView appName;

    public AppNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AppNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The layout is attached to this view, so the IDs found next are its children.
        LayoutInflater.from(getContext()).inflate(R.layout.splash_bottom_layout, this);
        appIkon = (ImageView) findViewById(R.id.open_app_ikon);
        appName = (ImageView) findViewById(R.id.open_app_name);
        // A resource id of 0 is treated as not configured.
        if (SplashManager.getConfig().appIconResId != 0) {
            appIkon.setImageResource(SplashManager.getConfig().appIconResId);
        } else {
            // The fallback is applied as a background rather than as the image, so it follows
            // background sizing instead of the ImageView's scale type.
            Drawable appIcon = getAppIcon();
            if (appIcon != null) {
                DisplayUtils.setViewBackground(appIcon, appIkon);
            }
        }
        if (SplashManager.getConfig().appNameResId != 0) {
            appName.setImageResource(SplashManager.getConfig().appNameResId);
        }
    }

    /**
     * This is called from the constructors. An override in a subclass runs before that subclass's
     * own fields are initialized.
     */
    protected Drawable getAppIcon() {
        return AppInfoUtils.getAppIcon(getContext().getApplicationContext(), getContext().getPackageName());
    }
}
