/*
 * Half-screen dialog that offers coins. It shows the current coin count, a message and image
 * chosen by style, and an action label with the reward highlighted. When membership is enabled it
 * also shows a paid entrance. onCreate inflates the layout and calls setupViews, which sends close
 * taps to a listener that only dismisses. It sends taps on the action button and the paid entrance
 * to this dialog's onClick. onClick dismisses, logs taps on the paid entrance, and forwards the
 * tapped view to the caller's listener. The style also picks the placement name used in both
 * analytics events.
 */
package com.fennomex.camera.lite.credit.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.dialog.FullScreenDialog;

import com.fennomex.camera.common.util.ResourceTextUtils;
import com.fennomex.camera.lite.analytics.LogSink;
import com.fennomex.camera.lite.credit.CreditManager;
import com.fennomex.camera.lite.credit.R;
import com.fennomex.camera.lite.credit.member.MemberManager;
import com.fennomex.camera.lite.credit.member.MemberV6Helper;
import com.fennomex.camera.lite.utils.ThrottleUtils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 *  领取金币(获取 金币界面)
 */
public final class CoinsGetDialog extends FullScreenDialog  implements View.OnClickListener{
    /**
     * coins is the reward amount formatted into the action label. coinNum is written as plain
     * digits into coin_num_tv.
     */
    private final int coins;
    private final int coinNum;
    /**
     * Chosen at construction and checked non-null there. It selects the message, the image and the
     * analytics placement.
     */
    private final CoinsGetDialog.Style style2;
    /**
     * May be null. Then an accepted tap on the action button or the paid entrance only dismisses
     * the dialog.
     */
    private final View.OnClickListener clickListener;
    public enum Style {
        AD_GUIDE,GOLD_INADEQUATE
    }
    private void setupViews() {
        CharSequence content;
        TextView coin_num_tv = this.findViewById(R.id.coin_num_tv);
        Intrinsics.checkExpressionValueIsNotNull(coin_num_tv, "coin_num_tv");
        coin_num_tv.setText((CharSequence)String.valueOf(coinNum));
        // The switch has no default. A Style constant without a case here leaves the message and
        // image at their layout defaults.
        switch(style2)
        {
            case AD_GUIDE:
                TextView content_tv = this.findViewById(R.id.content_tv);
                Intrinsics.checkExpressionValueIsNotNull(content_tv, "content_tv");
                content = (CharSequence)this.getContext().getString(R.string.coins_video_content);
                content_tv.setText(content);
                ImageView iv = this.findViewById(R.id.iv);
                Drawable drawable = ResourceTextUtils.getDrawable(R.drawable.plate_coins_video);
                iv.setImageDrawable(drawable);
                break;
            case GOLD_INADEQUATE:
                TextView content_tv2 = this.findViewById(R.id.content_tv);
                Intrinsics.checkExpressionValueIsNotNull(content_tv2, "content_tv");
                content = (CharSequence)this.getContext().getString(R.string.coins_gold_inadequate_content);
                content_tv2.setText(content);
                ImageView iv2 = this.findViewById(R.id.iv);
                Drawable drawable2 = ResourceTextUtils.getDrawable(R.drawable.plate_coins_gold_inadequate);
                iv2.setImageDrawable(drawable2);
                break;
        }

        String getCoinsText = this.getContext().getString(R.string.get_coins);
        String rewardText = this.getContext().getString(R.string.reward_amount, coins);
        // The label is the get-coins text, a space, and the reward text in parentheses, so its
        // length is the two text lengths plus 3.
        String actionLabel = getCoinsText+" ("+rewardText+")";
        SpannableString spannableString = new SpannableString((CharSequence)actionLabel);
        // The span covers the whole suffix: the space, both parentheses and the reward. With texts
        // of length 9 and 3 it covers indexes 9 to 15 of the 15-character label. Flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan((Object)(new ForegroundColorSpan(ResourceTextUtils.getColor(R.color.coins_red_text_color))), getCoinsText.length(), getCoinsText.length() + rewardText.length() + 3, 33);
        TextView action_text = this.findViewById(R.id.action_text);
        Intrinsics.checkExpressionValueIsNotNull(action_text, "action_text");
        action_text.setText((CharSequence)spannableString);
        TextView close_btn = this.findViewById(R.id.close_btn);
        // Close taps skip the throttle and the caller's listener and only dismiss.
        close_btn.setOnClickListener((View.OnClickListener)(new CoinsGetDialogCloseListener(this)));
        LinearLayout action_button = this.findViewById(R.id.action_button);
        // Both clickable areas share this dialog's onClick, which tells them apart by view id.
        View.OnClickListener listener = (View.OnClickListener) this;
        action_button.setOnClickListener(listener);
        // The entrance shows only when membership is enabled. It is hidden otherwise.
        if (MemberManager.INSTANCE.isMemberEnabled()) {
            PaidEntranceView paid_entrance_view = this.findViewById(R.id.paid_entrance_view);
            Intrinsics.checkExpressionValueIsNotNull(paid_entrance_view, "paid_entrance_view");
            // 0 is View.VISIBLE.
            paid_entrance_view.setVisibility(0);
            ((PaidEntranceView)this.findViewById(R.id.paid_entrance_view)).setOnClickListener(listener);
            String placement;
            switch(style2)
            {
                case AD_GUIDE:
                    placement = "credit_check_dialog";
                    break;
                case GOLD_INADEQUATE:
                    placement = "credit_not_enough_dialog";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // The watcher may be null, and then the event is not logged. It is logged each time
            // the views are set up with the entrance visible.
            LogSink fabricWatcher = CreditManager.instance.getWatcher();
            if (fabricWatcher != null) {
                fabricWatcher.logIndexedEvent("go_subscribe_btn", placement, null, String.valueOf(MemberV6Helper.Companion.getInstance().getGuideUiTextContentId()), 0, null, "dialog");
            }
        } else {
            // GONE also frees the entrance's space in the layout.
            PaidEntranceView pe = (PaidEntranceView) this.findViewById(R.id.paid_entrance_view);
            Intrinsics.checkExpressionValueIsNotNull(pe, "paid_entrance_view");
            PaidEntranceView paidEntranceView = pe;
            paidEntranceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // A tap rejected by the throttle is ignored, and the dialog stays open.
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        // Every accepted tap dismisses, before the id is checked. A view with any other id closes
        // the dialog without calling the listener.
        this.dismiss();
        // Boxed so that a null view yields a null id instead of failing.
        Integer id = view != null ? view.getId() : null;
        int actionButtonId = R.id.action_button;
        if (id == null || id != actionButtonId) {
            int paidEntranceViewId = R.id.paid_entrance_view;
            if (id != null && id == paidEntranceViewId) {
                String placement;
                switch(style2)
                {
                    case AD_GUIDE:
                        placement = "credit_check_dialog";
                        break;
                    case GOLD_INADEQUATE:
                        placement = "credit_not_enough_dialog";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                LogSink watcher = CreditManager.instance.getWatcher();
                if (watcher != null) {
                    LogSink logSink = watcher;
                    // A tap on the entrance is logged with logEventWithTargets. This is a
                    // different call from the one made when the entrance is shown.
                    logSink.logEventWithTargets("go_subscribe_btn", placement, null, "dialog", String.valueOf(MemberV6Helper.Companion.getInstance().getGuideUiTextContentId()), null);
                }
                if (this.clickListener != null) {
                    // Forwards the dialog's own entrance view, so the caller can identify the
                    // source by its id.
                    this.clickListener.onClick((PaidEntranceView) this.findViewById(R.id.paid_entrance_view));
                }

            }
        } else {
            if (this.clickListener != null) {
                // Forwards the dialog's action button, found by id, to the caller's listener.
                this.clickListener.onClick((LinearLayout) this.findViewById(R.id.action_button));
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before setupViews, because every findViewById there depends on
        // it.
        this.setContentView(R.layout.coins_get_dialog_layout);
        Window window = this.getWindow();
        if (window != null) {
            // Darkens the screen behind the dialog to 80 percent dim.
            window.setDimAmount(0.8f);
        }

        setupViews();
    }

    /**
     * Throws if activity or style is null. clickListener may be null.
     */
    public CoinsGetDialog(Activity activity,  int coins, int coinNum, View.OnClickListener clickListener, CoinsGetDialog.Style style) {
        super((Context)activity, FullDialogStyle.HALF_FULL_STYLE);
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(style, "style");
        this.coins = coins;
        this.coinNum = coinNum;
        this.clickListener = clickListener;
        this.style2 = style;
    }
}
