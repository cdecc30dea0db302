/*
 * Shows a dialog guiding the user to enable installs from unknown sources. onCreate strips the
 * title bar, makes the window background transparent with a half dim, inflates the layout and
 * wires the OK button to dismiss. loadTexts then picks the switch title and summary, and it must
 * run before the content text and banner are filled because those read the title and summary
 * fields.
 */
package app.install.guide;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.azcki.GuideBannerImageView;
import com.miralor.R;

public class GuideDialog extends Dialog {

    private String title;
    private String summary;

    public GuideDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE; requestFeature has to come before
            // setContentView, otherwise the window throws.
            window.requestFeature(1);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setDimAmount(0.5f);
        }
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.nox_unknown_source_guide);
        findViewById(R.id.app_update_guide_ok).setOnClickListener(new DismissListener(this));
        loadTexts();

        ((TextView) findViewById(R.id.nox_guide_dialog_content)).setText(getContext().getResources().getString(R.string.nox_guide_text_content, title));
        ((GuideBannerImageView) findViewById(R.id.nox_guide_banner)).setGuideTexts(title, summary);
    }

    // Prefers the system Settings app's own wording so the guide matches what the user sees there
    private void loadTexts() {
        Context context = getContext();
        title = context.getString(R.string.app_update_guide_switch_title);
        // On API 26 and up summary is never assigned here, so the banner receives null for it.
        if (Build.VERSION.SDK_INT < 26) {
            summary = context.getString(R.string.app_update_guide_switch_summary);
        }
        try {
            // If the Settings package or the named string is missing, the caught exception leaves
            // the app's own title in place.
            Resources resourcesForApplication = context.getPackageManager().getResourcesForApplication("com.android.settings");
            if (Build.VERSION.SDK_INT >= 26) {
                title = lookupSettingString(resourcesForApplication, "external_source_switch_title");
            } else {
                title = lookupSettingString(resourcesForApplication, "install_applications");
            }
        } catch (Exception e) {
        }
    }

    /**
     * getIdentifier returns 0 for an unknown name, and getString(0) then throws
     * Resources.NotFoundException, which loadTexts catches.
     */
    private static String lookupSettingString(Resources resources, String name) {
        return resources.getString(resources.getIdentifier(name, "string", "com.android.settings"));
    }
}
