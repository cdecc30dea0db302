/*
 * Builds a dialog from a fixed layout with a title, a message and left and right buttons. The
 * views are looked up in the constructor, so the chained setters, each returning this, can be
 * called before the dialog is shown. A click on either button dismisses the dialog first (if that
 * side dismisses) and then calls that side's listener. onCreate sizes the window to the screen
 * width minus a horizontal margin on each side, gives it a transparent background and applies the
 * cancelable flag.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.velvatra.promotion.R;

public class SimpleDialog extends Dialog implements View.OnClickListener {
    private TextView titleView;
    private TextView contentView;
    private Button leftButton;
    private Button rightButton;
    private boolean cancelable;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;
    /**
     * Both dismiss flags start true, and no shown code changes them.
     */
    private boolean rightDismisses = true;
    private boolean leftDismisses = true;
    private final Resources resources;
    /**
     * Static, so all dialogs share it; it is read from resources on the first onCreate, and 0
     * means it has not been loaded yet.
     */
    private static int marginHorizontal;

    public SimpleDialog(Context context) {
        super(context, R.style.dialog);
        this.resources = context.getResources();
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.i_a_layout_simple_dialog);

        titleView = (TextView) findViewById(R.id.tvDialogTitle);
        contentView = (TextView) findViewById(R.id.tvDialogContent);
        leftButton = (Button) findViewById(R.id.tvDialogLeftTV);
        leftButton.setOnClickListener(this);
        rightButton = (Button) findViewById(R.id.tvDialogRightTV);
        rightButton.setOnClickListener(this);
    }

    public SimpleDialog setTitleRes(int title) {
        // A separate name is needed because Dialog already declares setTitle(int) returning void,
        // and a chaining method with the same parameters could not return SimpleDialog.
        return setTitle(resources.getString(title));
    }

    public SimpleDialog setContent(int content) {
        return setContent(resources.getString(content));
    }

    public SimpleDialog setLeftButton(int left, View.OnClickListener leftClickListener) {
        return setLeftButton(resources.getString(left), leftClickListener);
    }

    public SimpleDialog setRightButton(int right, View.OnClickListener rightClickListener) {
        // Passing -1 leaves the right button's text color unchanged.
        return setRightButton(resources.getString(right), -1, rightClickListener);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tvDialogLeftTV) {
            if (leftDismisses) {
                // Dismissal happens before the listener runs, so the listener finds the dialog
                // already dismissed.
                dismiss();
            }
            if (leftClickListener != null) {
                leftClickListener.onClick(v);
            }
        } else if (i == R.id.tvDialogRightTV) {
            if (rightDismisses) {
                dismiss();
            }
            if (rightClickListener != null) {
                rightClickListener.onClick(v);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (marginHorizontal == 0) {
            marginHorizontal = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_margin_horizontal);
        }
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        Point screenSize = AppUtils.getScreenSize(getContext());
        // A 1080 px wide screen with a 40 px margin gives a window 1000 px wide.
        params.width = screenSize.x - (2 * marginHorizontal);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Color 0 is fully transparent, so only the layout's own background is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Both touch-outside and back-key cancelling follow the same flag.
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
    }

    public SimpleDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public SimpleDialog setContent(CharSequence content) {
        // Literal backslash-n pairs in the text become real line breaks, so "a\nb" written with a
        // backslash shows on two lines.
        this.contentView.setText(content.toString().replace("\\n", "\n"));
        return this;
    }

    public SimpleDialog setLeftButton(String text, View.OnClickListener listener) {
        leftButton.setText(text);
        leftClickListener = listener;
        // The left button is made visible here, but setRightButton leaves the right button's
        // visibility as the layout sets it.
        leftButton.setVisibility(View.VISIBLE);
        return this;
    }

    // a color of -1 keeps the button's default text color
    public SimpleDialog setRightButton(String text, @ColorInt int color, View.OnClickListener listener) {
        rightButton.setText(text);
        // Because -1 is 0xFFFFFFFF as a ColorInt, opaque white cannot be set through this method.
        if (color != -1) {
            rightButton.setTextColor(color);
        }
        rightClickListener = listener;
        return this;
    }
}
