/*
 * Home screen title bar that inflates its layout, binds its child views with ButterKnife, and
 * wires the settings button, the store button with its first-visit red dot, and either a
 * member-guide entrance or a coin counter. The coin counter subscribes to CreditManager2 changes
 * during construction and unsubscribes in onDetachedFromWindow. The host calls refreshMemberState
 * to update the coin bounce and, when a subscription is available, to show the member entrance
 * instead of the coins and the member guide. updateCoins and clearCoinsAnimation drive the
 * counter's animation directly.
 */
package com.fennomex.camera.lite.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.activites.SettingActivity;
import com.fennomex.camera.lite.ad.AdManager2;
import com.fennomex.camera.lite.ad.AdPlacement;
import com.fennomex.camera.lite.credit.CreditAccount;
import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.credit.CreditPlacement;
import com.fennomex.camera.lite.credit.member.MemberManager;
import com.fennomex.camera.lite.credit.ui.widget.CoinsAmountView;
import com.fennomex.camera.lite.preference.DefaultPrefs;
import com.fennomex.camera.lite.store.activity.SolidStoreActivity;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.utils.ThrottleUtils;

public class HomeTitleBar extends FrameLayout {
    /**
     * These fields are filled by ButterKnife.bind in initView, so they are null before that call.
     */
    @BindView(R.id.home_setting)
    ImageView mSettingView;
    @BindView(R.id.home_store_iv)
    ImageView mHomeStoreView;
    @BindView(R.id.home_store_red_iv)
    ImageView mHomeStoreRed;
    @BindView(R.id.coins_amount_view)
    CoinsAmountView mAmountView;
    @BindView(R.id.member_entrance)
    View mMemberEntrance;
    @BindView(R.id.member_guide_entrance)
    View mMemberGuideEntrance;

    private CreditManager2.CreditChangeListener creditListener;
    /**
     * Set true by refreshMemberState and reset only by markUninitialized; nothing in this class
     * reads it.
     */
    public boolean initialized = false;

    public HomeTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        // The layout must be inflated into this view before ButterKnife.bind, because binding
        // looks the child ids up inside it.
        View.inflate(context, R.layout.home_title_bar, this);
        ButterKnife.bind(this);

        mSettingView.setVisibility(View.VISIBLE);
        mSettingView.setImageResource(R.drawable.ic_nav_setting);
        mSettingView.setOnClickListener(v -> {
            Intent intent = new Intent(context, SettingActivity.class);
            intent.putExtra("from_source","home_page");
            context.startActivity(intent);

            if (AdManager2.isEnableInterstitialAd(AdPlacement.MAIN_SETTING)) {
                AdManager2.showInterstitial(context);
            }
        });

        // After the store has been opened once, the stored flag is true and the red dot stays
        // hidden on every later construction.
        boolean check_first_home_store_open = DefaultPrefs.getBoolean("key_h_course_r", false);//保存的key
        if (check_first_home_store_open) {
            mHomeStoreRed.setVisibility(GONE);
        }

        // ThrottleUtils only guards the store launch inside openStore; the flag write, the red-dot
        // hide and the interstitial check below run on every tap.
        mHomeStoreView.setOnClickListener(v -> {
            openStore();

            DefaultPrefs.putBoolean("key_h_course_r", true);
            mHomeStoreRed.setVisibility(GONE);

            if (AdManager2.isEnableInterstitialAd(AdPlacement.MAIN_MATERIAL_STORE)) {
                AdManager2.showInterstitial(context);
            }
        });

        // Non-member credit shows the member guide only when membership is enabled and never sets
        // up the coin counter; otherwise the coin counter is set up.
        if (CreditManager2.isNonMemberCredit()) {
            if (MemberManager.INSTANCE.isMemberEnabled()) {
                mMemberGuideEntrance.setVisibility(View.VISIBLE);
                mMemberGuideEntrance.setOnClickListener(v -> {
                    StatsReporter.reportNamedText("home_page_function", "go_subscribe_home_btn");
                    MemberManager.INSTANCE.jumpToBuyPage(getContext(), "home_page");
                });
            }
        } else {
            setupCoinsAmount();
        }
    }

    private void setupCoinsAmount() {
        // With credit disabled the counter keeps its inflated state and no listener is registered,
        // so creditListener stays null.
        if (!CreditAccount.companion.getInstance().isCreditEnabled()) {
            return;
        }
        mAmountView.setVisibility(View.VISIBLE);
        mAmountView.setCoinsAmount(CreditManager2.getCreditAmount());
        // The bar's context must be an Activity here or the cast fails; the callback passed to the
        // dialog re-runs refreshCoinsState.
        mAmountView.setOnClickListener(v ->

                CreditManager2.showAdGuideDialog((Activity) getContext(),
                        CreditPlacement.CREDIT_REMAINING_GOLD_DIALOG_REWARD_VIDEO_AD,
                        "home_page", dialog -> refreshCoinsState(), null));
        // Animated changes fly the delta onto the counter; otherwise any running count is stopped
        // and the amount is re-read from CreditManager2 instead of taken from newCoins.
        creditListener = (newCoins, delta, animation) -> {
            if (animation) {
                mAmountView.showFlyAnimation(newCoins, delta, false);
            } else {
                mAmountView.stopCount();
                mAmountView.setCoinsAmount(CreditManager2.getCreditAmount());
            }
        };
        CreditManager2.addCreditChangeListener(creditListener);
    }

    private void openStore() {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        Context context = getContext();
        StatsReporter.reportNamedText("home_page_function", "store_btn");
        SolidStoreActivity.start(context, "home_page");
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(com.nortetro.R.anim.btn_checkbox_to_checked_box_inner_merged_animation, com.nortetro.R.anim.btn_checkbox_to_checked_box_outer_merged_animation);
        }
    }

    private void refreshCoinsState() {
        if (!CreditAccount.companion.getInstance().isCreditEnabled()) {
            return;
        }
        if (CreditManager2.hasPendingInitCoins()) {
            mAmountView.playBounce();
        } else {
            mAmountView.stopBounce();
        }
    }

    public void refreshMemberState() {
        if (!initialized) {
            initialized = true;
        }

        refreshCoinsState();

        // With a subscription available, the member entrance replaces both the coin counter and
        // the member guide; without one only the entrance is hidden, and the other two keep the
        // state initView gave them.
        if (MemberManager.INSTANCE.isSubscriptionAvailable()) {
            mMemberEntrance.setVisibility(VISIBLE);
            mMemberEntrance.setOnClickListener(v -> MemberManager.INSTANCE.jumpToMemberCenterPage(getContext(), "home_page"));

            mAmountView.setVisibility(GONE);
            mMemberGuideEntrance.setVisibility(GONE);

        } else {
            mMemberEntrance.setVisibility(GONE);
        }
    }

    public void markUninitialized() {
        initialized = false;
    }

    public void updateCoins(int coins, int reward) {
        mAmountView.showFlyAnimation(coins, reward, true);
    }

    public void clearCoinsAnimation() {
        mAmountView.cancelAnimations();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // creditListener is null when setupCoinsAmount returned early or never ran, so there is
        // nothing to remove.
        if (creditListener != null) {
            CreditManager2.removeCreditChangeListener(creditListener);
        }

        mAmountView.cancelAnimations();
    }
}
