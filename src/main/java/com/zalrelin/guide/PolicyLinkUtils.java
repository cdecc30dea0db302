package com.zalrelin.guide;

import android.content.Context;
import android.text.Html;

/**
 * The agreement line under the guide's start button: the text names the terms and privacy links
 * as %1$s and %2$s inside HTML anchors, for example
 * {@code <a href="%1$s">Terms</a> and <a href="%2$s">Privacy Policy</a>}.
 */
public final class PolicyLinkUtils {

    private PolicyLinkUtils() {
    }

    public static CharSequence buildLinkText(Context context, String text, String termsLink, String privacyLink) {
        String html = text.contains("%1$s") ? String.format(text, termsLink, privacyLink) : text;
        return Html.fromHtml(html);
    }
}
