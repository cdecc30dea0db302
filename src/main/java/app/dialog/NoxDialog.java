/*
 * Custom dialog with an icon, a title, content text and buttons, laid out from nox_dialog. The
 * constructor styles the window and starts every view except the content hidden. setIconDrawable,
 * setTitleText and setPositiveButton each reveal their view as they fill it, so only what the
 * caller sets is shown. The setters return this for chaining.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.miralor.R;

class NoxDialog extends Dialog {
    private final TextView titleView;
    private final TextView contentView;
    private final ImageView iconView;
    private final Button negativeButton;
    private final Button positiveButton;

    /**
     * Read once from resources, and applied only to a positive button set with highlight true.
     */
    private int accentColor;

    NoxDialog(Context context) {
        super(context);

        final Window window = getWindow();
        if (window != null) {
            // Window features must be requested before the setContentView call below, which is why
            // this comes first.
            window.requestFeature(Window.FEATURE_NO_TITLE);

            // use custom background drawable
            window.setBackgroundDrawableResource(R.drawable.nox_dialog_bg);

            // setup the background dim amount
            window.setDimAmount(0.6f);
        }

        // setup accent color (button `positive` text color)
        accentColor = ContextCompat.getColor(context, R.color.app_update_accent_color);

        setCanceledOnTouchOutside(true);
        setContentView(R.layout.nox_dialog);

        iconView = findViewById(R.id.nox_dialog_img);
        iconView.setVisibility(View.GONE);

        titleView = findViewById(R.id.nox_dialog_title);
        titleView.setVisibility(View.GONE);

        contentView = findViewById(R.id.nox_dialog_content);

        negativeButton = findViewById(R.id.nox_dialog_neg_button);
        negativeButton.setVisibility(View.GONE);

        positiveButton = findViewById(R.id.nox_dialog_pos_button);
        positiveButton.setVisibility(View.GONE);

        // TYPE_APPLICATION makes this a normal window of the activity that owns it.
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }

    public NoxDialog setIconDrawable(Drawable drawable) {
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageDrawable(drawable);
        return this;
    }

    public NoxDialog setContentText(@NonNull CharSequence text) {
        contentView.setText(text);
        return this;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public NoxDialog setTitleText(@NonNull CharSequence text) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(text);
        return this;
    }


    NoxDialog setPositiveButton(@NonNull CharSequence text, boolean highlight, DialogInterface.OnClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(text);

        if (highlight) {
            positiveButton.setTextColor(accentColor);
        }

        // The click goes through ButtonClickListener, which forwards it as BUTTON_POSITIVE and
        // then dismisses the dialog. Calling this again replaces the earlier listener.
        positiveButton.setOnClickListener(new ButtonClickListener(this, listener));
        return this;
    }
}
