/*
 * Builds the custom NoxDialog variant. Title, text and a highlighted positive button come from the
 * NoxInfo, and an optional icon comes from getDialogIcon. An optional loader then fetches
 * image_url into the same icon view through ImageLoadListener.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.miralor.ImageLoader;
import com.miralor.core.UpdateManager;
import com.miralor.data.NoxInfo;

@SuppressLint("LongLogTag")
public class DefaultDialog extends BaseUpdateDialog {

    public DefaultDialog(boolean dismissPrevious, boolean keepReference) {
        super(dismissPrevious, keepReference);
    }

    @Override
    protected Dialog createDialog(Activity activity, NoxInfo noxInfo) {
        Context outerContext = activity.getApplicationContext();
        NoxDialog dialog = new NoxDialog(activity);
        // set dialog content
        dialog.setTitleText(noxInfo.title);
        dialog.setContentText(noxInfo.text);
        // The button's listener is the base class's PositiveClickListener, which
        // ButtonClickListener calls before dismissing.
        dialog.setPositiveButton(noxInfo.button, true, createClickListener((outerContext)));

        // setup image
        ImageView imageView = dialog.getIconView();
        Drawable drawable = UpdateManager.getInstance().getImageLoader().getDialogIcon(outerContext);
        if (drawable != null) {
            dialog.setIconDrawable(drawable);
        }
        ImageLoader loader = UpdateManager.getInstance().getImageLoader().getDialogImageLoader();
        if (loader != null) {
            // Loading is asynchronous, so the dialog is returned and shown without waiting; a
            // later bitmap replaces the icon drawable.
            loader.load(activity, noxInfo.image_url, new ImageLoadListener(this, activity, noxInfo, imageView));
        }

        noxInfo.shouldShowForceDialog();
        return dialog;
    }

    @Override
    public long getCreatedTime() {
        return super.getCreatedTime();
    }
}
