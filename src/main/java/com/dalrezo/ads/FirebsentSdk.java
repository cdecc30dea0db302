/*
 * Holds one process-wide viewer configuration for terms-of-service and privacy-policy documents
 * and opens them in an activity. init reads the document values from the node2 config node,
 * falling back to SPConstant defaults, then calls initWith, which creates the singleton once with
 * double-checked locking. instance() returns null until one of these has run.
 * inflateAgreementString fills a TextView with a sentence whose two titles are clickable spans
 * that call viewTermsOfService and viewPrivacyPolicy.
 */
package com.dalrezo.ads;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.cyrenia.glob.DalrezoConfApp;
import com.cyrenia.glob.DalrezoConfNode;

public final class FirebsentSdk {
    /**
     * volatile so the double-checked locking in initWith publishes a fully built instance to other
     * threads.
     */
    private static volatile FirebsentSdk instance;

    public static void init(Context context){
        String tos = SPConstant.TOS;
        String pol = SPConstant.POL;
        // If the lookup fails partway, a value already read keeps it, while the rest stay at the
        // SPConstant defaults; failures are printed, not thrown.
        try {
            final DalrezoConfNode node = DalrezoConfApp.getNode(context, "node2");
            tos = node.getString("extra_tos", SPConstant.TOS);
            pol = node.getString("extra_pol", SPConstant.POL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FirebsentSdk.initWith(context, new FirebsentViewerConfiguration()
                .withTosDocument(tos).withPolicyDocument(pol));
    }

    public static void initWith(Context context,FirebsentViewerConfiguration viewerConfiguration){
        // Only the first call creates the instance; later calls, even with a different
        // configuration, are ignored.
        if (instance == null) {
            synchronized (FirebsentSdk.class) {
                if (instance == null) {
                    instance = new FirebsentSdk(context,viewerConfiguration);
                }
            }
        }
    }

    private FirebsentSdk(Context context,FirebsentViewerConfiguration viewerConfiguration){
        this.viewerConfiguration = viewerConfiguration;
    }

    /**
     * Returns null before init or initWith has been called.
     */
    public static FirebsentSdk instance(){
        return FirebsentSdk.instance;
    }

    private FirebsentViewerConfiguration viewerConfiguration;

    public FirebsentViewerConfiguration getViewerConfiguration(){
        return this.viewerConfiguration;
    }

    public void viewTermsOfService(Context context,float fontScalePercentage){
        if(context != null && this.viewerConfiguration != null){
            // setAction changes the shared configuration and runs before getConfigurationIntent,
            // so the intent is built with action 0 here and with 1 in viewPrivacyPolicy.
            this.viewerConfiguration.setAction(0);
            context.startActivity(this.viewerConfiguration
                    .getConfigurationIntent(context)
                    .putExtra("font-scale",fontScalePercentage));
        }
    }

    public void viewTermsOfService(Context context){
        // Uses a font-scale extra of 200f when the caller gives none; the same default applies to
        // viewPrivacyPolicy.
        this.viewTermsOfService(context,200f);
    }

    public void viewPrivacyPolicy(Context context,float fontScalePercentage){
        if(context != null && this.viewerConfiguration != null){
            this.viewerConfiguration.setAction(1);
            context.startActivity(this.viewerConfiguration
                    .getConfigurationIntent(context)
                    .putExtra("font-scale",fontScalePercentage));
        }
    }

    public void viewPrivacyPolicy(Context context){
        this.viewPrivacyPolicy(context,200f);
    }

    /**
     * Does nothing if context or textView is null; resource lookup failures are not caught here
     * and reach the caller.
     */
    public void inflateAgreementString(final Context context, TextView textView) throws Exception {
        if(context != null && textView != null){

            // Resulting text is: trimmed first part, a space, trimmed terms title, a space, the
            // untrimmed second part, a space, trimmed policy title.
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(context.getResources().getString(ResourceUtil.getString("fireb_sent_policy_first_part")).trim()+" ");
            spanBuilder.append(context.getResources().getString(ResourceUtil.getString("fireb_sent_term_of_services_title")).trim());
            // The span ends at the current length, so it covers the terms title just appended; the
            // anonymous span holds the context used to open the viewer on a tap.
            spanBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    FirebsentSdk.this.viewTermsOfService(context);
                }
            }, spanBuilder.length() - context.getResources().getString(ResourceUtil.getString("fireb_sent_term_of_services_title")).length(), spanBuilder.length() , 0);

            String space = " "+context.getResources().getString(ResourceUtil.getString("fireb_sent_policy_second_part"))+" ";
            spanBuilder.append(space);

            ForegroundColorSpan fcsWhite = new ForegroundColorSpan(Color.BLACK);
            spanBuilder.setSpan(fcsWhite, spanBuilder.length(), spanBuilder.length(), 0);

            spanBuilder.append(context.getResources().getString(ResourceUtil.getString("fireb_sent_privacy_policy_title")).trim());
            // Same pattern as the terms span, placed over the policy title that was just appended
            // at the end.
            spanBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    FirebsentSdk.this.viewPrivacyPolicy(context);
                }
            }, spanBuilder.length() - context.getResources().getString(ResourceUtil.getString("fireb_sent_privacy_policy_title")).length(), spanBuilder.length() , 0);

            // LinkMovementMethod is what lets the ClickableSpans receive taps; highlight color 0
            // is fully transparent, so no tap highlight shows.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(0x00000000);
            textView.setText(spanBuilder, TextView.BufferType.SPANNABLE);
        }
    }
}
