package com.fennomex.camera.lite;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Words as the screen shows them: each word's colours (its text colour and the colours its spans
 * set) against what lies behind its middle on the screen, its own letters left out: the grounds of
 * the views there (each view's background, in drawing order, the word's own included), and for a
 * dialog the window's dim over the activity's window below. A plain colour or shape is read as
 * its colour; any other ground as drawn (a picture's pixels show only in native graphics).
 */
public final class WordsOnScreen {

    private WordsOnScreen() {
    }

    /** Each shown word of {@code dialog} reads at 3:1 or better on what lies behind it: the dialog's grounds, its dim and {@code below}'s window. */
    public static void assertDialogWordsRead(Dialog dialog, Activity below) {
        List<TextView> words = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), words);
        assertTrue("the dialog shows no words", !words.isEmpty());
        for (TextView word : words) {
            assertReads(word, behind(word, dialog, below));
        }
    }

    /** {@code word} of {@code activity}'s window reads at 3:1 or better on the grounds behind it. */
    public static void assertReadsOnScreen(TextView word, Activity activity) {
        assertReads(word, behind(word, null, activity));
    }

    private static void assertReads(TextView word, int ground) {
        List<Integer> colours = new ArrayList<>();
        colours.add(word.getCurrentTextColor());
        if (word.getText() instanceof Spanned) {
            Spanned text = (Spanned) word.getText();
            for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
                colours.add(span.getForegroundColor());
            }
        }
        for (int colour : colours) {
            int shown = ColorUtils.setAlphaComponent(colour, Math.round(Color.alpha(colour) * word.getAlpha()));
            double contrast = ColorUtils.calculateContrast(shown, ground);
            assertTrue("\"" + word.getText() + "\" (" + Integer.toHexString(shown) + ") reads at " + contrast
                    + ":1 on " + Integer.toHexString(ground), contrast >= 3.0);
        }
    }

    /** The colour shown behind the middle of {@code word}: {@code dialog}'s window (if any) over its dim over {@code below}'s window. */
    private static int behind(TextView word, Dialog dialog, Activity below) {
        int[] at = new int[2];
        word.getLocationOnScreen(at);
        int x = at[0] + word.getWidth() / 2;
        int y = at[1] + word.getHeight() / 2;
        int ground = over(below.getWindow().getDecorView(), x, y, Color.BLACK);
        if (dialog != null) {
            WindowManager.LayoutParams window = dialog.getWindow().getAttributes();
            if ((window.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                ground = ColorUtils.compositeColors(Color.argb(Math.round(window.dimAmount * 255), 0, 0, 0), ground);
            }
            ground = over(dialog.getWindow().getDecorView(), x, y, ground);
        }
        return ground;
    }

    /** {@code ground} with the grounds of {@code view} and its shown children at screen point x, y laid over it, in drawing order. */
    private static int over(View view, int x, int y, int ground) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return ground;
        }
        if (view.getBackground() != null) {
            int colour = colourOf(view.getBackground().getCurrent(), view, x - at[0], y - at[1]);
            colour = ColorUtils.setAlphaComponent(colour, Math.round(Color.alpha(colour) * view.getAlpha()));
            ground = ColorUtils.compositeColors(colour, ground);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ground = over(((ViewGroup) view).getChildAt(i), x, y, ground);
            }
        }
        return ground;
    }

    /** The colour {@code ground} gives {@code view} at its point x, y. */
    private static int colourOf(Drawable ground, View view, int x, int y) {
        if (ground instanceof ColorDrawable) {
            return ((ColorDrawable) ground).getColor();
        }
        if (ground instanceof GradientDrawable) {
            ColorStateList fill = ((GradientDrawable) ground).getColor();
            int colour = fill == null ? Color.TRANSPARENT : fill.getColorForState(view.getDrawableState(), fill.getDefaultColor());
            return ColorUtils.setAlphaComponent(colour, Color.alpha(colour) * ground.getAlpha() / 255);
        }
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Rect bounds = ground.copyBounds();
        ground.setBounds(0, 0, view.getWidth(), view.getHeight());
        ground.draw(new Canvas(drawn));
        ground.setBounds(bounds);
        return drawn.getPixel(x, y);
    }

    /** The shown words under {@code view}: text views with text and an area. */
    private static void collect(View view, List<TextView> out) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
