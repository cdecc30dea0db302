/*
 * Subscription purchase screen: it shows a header image slider, loads plan details from the
 * billing library and starts a purchase when a plan row is tapped. onCreate records the source,
 * wires the back and restore buttons, creates a BillingManager with a SubscribeResultListener, and
 * then runs initSlider and queryGoods. queryGoods shows a loading state and asks the billing
 * client for details of every SKU from SubscriptionSkus, with a SubscriptionQueryListener as the
 * callback. Listener classes in the package call back in through the static onBillingConnected,
 * onBillingRefresh and getFromSource accessors. The billing client is created in onCreate and
 * released in onDestroy.
 */
package com.fennomex.camera.lite.credit.member;

import com.fennomex.camera.lite.credit.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.s;
import com.bb.inapp.billing.core.BillingManager;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.analytics.LogSink;
import com.fennomex.camera.lite.credit.CreditManager;
import com.fennomex.camera.lite.utils.ThrottleUtils;
import com.fennomex.camera.lite.widget.ExceptionLayout;
import com.fennomex.camera.lite.widget.dragbanner.SliderCallback;
import com.fennomex.camera.lite.widget.dragbanner.UMSliderFigureGroup;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class SubscriptionActivity extends BaseActivity implements View.OnClickListener, GoodsAdapter.OnGoodsItemClickListener {
    public static final SubscriptionActivity.Companion companion = new SubscriptionActivity.Companion((DefaultConstructorMarker) null);
    /**
     * Read from CreditManager's debug flag once, when the class loads, and returned by
     * updateScreenRatio.
     */
    private static final boolean enabled = CreditManager.instance.isDebugEnabled();
    /**
     * Null until onCreate creates it. Every use is null-checked, so a call made before then does
     * nothing.
     */
    private BillingManager billingClient;
    private String fromSource;
    /**
     * Null if the layout has no sliderfigure_top view, in which case each setup call in initSlider
     * is skipped.
     */
    private UMSliderFigureGroup<Integer> sliderFigureGroup;
    private HashMap viewCache;

    /**
     * Can run more than once: from onCreate and again through onBillingConnected. Each run resets
     * the exception layout to LOADING before the query starts.
     */
    private final void queryGoods() {
        ((ExceptionLayout) this.findCachedViewById(R.id.exception_layout)).setLayoutState(ExceptionLayout.State.LOADING);
        List skus = (List) SubscriptionSkus.INSTANCE.getAllSkus();

        BillingManager billing = billingClient;
        if (billing != null) {
            // When the client is null no query starts and the layout stays in LOADING.
            billing.querySkuDetails(skus, (s) (new SubscriptionQueryListener(this)));
        }
    }

    private final void initSlider() {
        sliderFigureGroup = (UMSliderFigureGroup<Integer>) this.findViewById(R.id.sliderfigure_top);
        List res = kotlin.collections.CollectionsKt.listOf(new Integer[]{R.drawable.ikon_subscription_head_first, R.drawable.ikon_subscription_head_second});
        UMSliderFigureGroup<Integer> slider = sliderFigureGroup;
        if (slider != null) {
            slider.setData(res, (SliderCallback) (new BannerViewFactory(this)));
        }

        slider = sliderFigureGroup;
        if (slider != null) {
            slider.setAutoPlayAnimDuration(500);
        }

        slider = sliderFigureGroup;
        if (slider != null) {
            slider.setAutoPlay(4000);
        }

    }

    /**
     * Asks the billing client to query existing purchases. Used by the restore tap and by
     * onBillingRefresh.
     */
    private final void refreshPurchases() {
        BillingManager billing = billingClient;
        if (billing != null) {
            billing.queryPurchases();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.screen_subscription;
    }

    @Override
    public void onClick(View v) {
        if (ThrottleUtils.shouldAcceptTap()) {
            Integer clickedId;
            if (v != null) {
                clickedId = v.getId();
            } else {
                clickedId = null;
            }

            int backId = R.id.img_top_back;
            // Back finishes the screen. A null view matches neither id and is ignored.
            if (clickedId != null && clickedId.intValue() == backId) {
                this.finish();
            } else {
                int refreshId = R.id.refresh_status;
                if (clickedId != null && clickedId.intValue() == refreshId) {
                    LogSink logSink = CreditManager.instance.getWatcher();
                    if (logSink != null) {
                        String source = this.fromSource;
                        logSink.logEventWithValue("retrieve_membership", source == null ? "" : source);
                    }

                    // The refresh layout is made visible (0 is View.VISIBLE) and set spinning
                    // before the purchase query starts. Nothing in this class stops the spinner.
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.findCachedViewById(R.id.refresh_already_subscibe);
                    if (refreshLayout != null) {
                        refreshLayout.setVisibility(0);
                    }

                    refreshLayout = (SwipeRefreshLayout) this.findCachedViewById(R.id.refresh_already_subscibe);
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(true);
                    }

                    this.refreshPurchases();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        String source = null;
        if (intent != null) {
            source = intent.getStringExtra("from_source");
        }

        this.fromSource = source;
        LogSink logSink = CreditManager.instance.getWatcher();
        if (logSink != null) {
            String from = this.fromSource;
            logSink.reportEvent("subscribe_page", from == null ? "" : from);
        }

        View.OnClickListener listener = (View.OnClickListener) this;
        ((ImageView) this.findCachedViewById(R.id.img_top_back)).setOnClickListener(listener);
        ((TextView) this.findCachedViewById(R.id.refresh_status)).setOnClickListener(listener);
        TextView subscriptionTv = (TextView) this.findCachedViewById(R.id.tv_subscription);
        Intrinsics.checkExpressionValueIsNotNull(subscriptionTv, "tv_subscription");
        // Html.fromHtml turns the description's markup into spans, and the LinkMovementMethod set
        // below makes its links tappable.
        subscriptionTv.setText((CharSequence) Html.fromHtml(this.getString(R.string.subscription_desc)));
        subscriptionTv = (TextView) this.findCachedViewById(R.id.tv_subscription);
        Intrinsics.checkExpressionValueIsNotNull(subscriptionTv, "tv_subscription");
        subscriptionTv.setMovementMethod(LinkMovementMethod.getInstance());
        ((ExceptionLayout) this.findCachedViewById(R.id.exception_layout)).setReloadOnclickListener((ExceptionLayout.ReloadOnclickListener) (new ReloadClickListener(this)));
        // Start and end offsets of 0 keep the refresh spinner at the top edge of the layout.
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.findCachedViewById(R.id.refresh_already_subscibe);
        if (refreshLayout != null) {
            refreshLayout.setProgressViewOffset(false, 0, 0);
        }

        // The client is created before queryGoods runs; otherwise the null check in queryGoods
        // would skip the first query.
        this.billingClient = new BillingManager((Context) this);
        BillingManager billing = billingClient;
        if (billing != null) {
            BillingManager.SubscribeListener subscribeListener = (BillingManager.SubscribeListener) (new SubscribeResultListener(this));
            billing.setSubscribeListener(subscribeListener);
        }

        this.initSlider();
        this.queryGoods();
    }

    @Override
    protected void onDestroy() {
        // release pairs with the BillingManager created in onCreate.
        super.onDestroy();
        BillingManager billing = billingClient;
        if (billing != null) {
            billing.release();
        }

    }

    @Override
    public void onGoodsItemClick(SkuDetails skuDetails) {
        Intrinsics.checkParameterIsNotNull(skuDetails, "skuDetails");
        BillingManager billing = billingClient;
        if (billing != null) {
            billing.launchPurchase(this, skuDetails.b());
        }

        LogSink logSink = CreditManager.instance.getWatcher();
        if (logSink != null) {
            String source = this.fromSource;
            if (source == null) {
                source = "";
            }

            String sku = skuDetails.b();
            if (sku == null) {
                sku = "";
            }

            logSink.recordEvent("select_fee", source, sku);
        }

    }

    /**
     * The same lazy id-to-view cache as the membership screen: the first lookup of an id goes to
     * findViewById, and later ones are served from the map.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            cachedView = this.findViewById(id);
            this.viewCache.put(id, cachedView);
        }

        return cachedView;
    }

    /**
     * Returns the enabled flag that was read from CreditManager when the class loaded.
     */
    public static final boolean updateScreenRatio() {
        return enabled;
    }

    // Accessors used by the listener classes of this package.
    public static final void onBillingConnected(SubscriptionActivity activity) {
        // Runs queryGoods again, which sets LOADING once more and queries all the SKUs.
        activity.queryGoods();
    }

    public static final void onBillingRefresh(SubscriptionActivity activity) {
        activity.refreshPurchases();
    }

    public static final String getFromSource(SubscriptionActivity activity) {
        return activity.fromSource;
    }

    public static final class Companion {
        public final void start(Context context, String fromSource) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // The source must be non-null. It is read back from the from_source extra in onCreate.
            Intrinsics.checkParameterIsNotNull(fromSource, "fromSource");
            Intent intent = new Intent(context, SubscriptionActivity.class);
            intent.putExtra("from_source", fromSource);
            context.startActivity(intent);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
