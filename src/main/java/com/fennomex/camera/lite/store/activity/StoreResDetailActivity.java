/*
 * Shows the detail screen for one store material passed in through intent extras, with a preview
 * image, author, description, coin price and a download button. onCreate reads the extras before
 * building the views, because the views read detailInfo. refreshButtonState sets the button's
 * state by combining the local material record with the credit mode, and it runs again on each
 * ValueHolder event from EventBus. A click on the button leads, by the button's status, to a
 * download, a coin unlock dialog or opening the item. The credit listener and EventBus
 * registration made at creation are undone in onDestroy.
 */
package com.fennomex.camera.lite.store.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.common.util.ActivityHelper;
import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.credit.member.MemberManager;
import com.fennomex.camera.lite.credit.ui.widget.CoinsAmountView;
import com.fennomex.camera.lite.store.DownloadFailureRecorder;
import com.fennomex.camera.lite.store.R;
import com.fennomex.camera.lite.store.ValueHolder;
import com.fennomex.camera.lite.store.material.StoreMaterial;
import com.fennomex.camera.lite.store.support.StoreStatistics;
import com.fennomex.camera.lite.store.db.MaterialDao;
import com.fennomex.camera.lite.store.db.MaterialDbBean;
import com.fennomex.camera.lite.store.download2.RoundedCornerTransformation;
import com.fennomex.camera.lite.store.download2.StoreDownloader;
import com.fennomex.camera.lite.store.download2.StoreItemOpener;
import com.fennomex.camera.lite.store.exception.StoragePermissionException;
import com.fennomex.camera.lite.store.ui.presenter.UgcOperation;
import com.fennomex.camera.lite.store.view.LargeProgressButton;
import com.fennomex.camera.lite.utils.ThrottleUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class StoreResDetailActivity extends BaseActivity
        implements OnDismissListener, OnClickListener {

    /**
     * The material on screen. refreshButtonState may change its vip flag, extra text and price
     * from the local database record.
     */
    private StoreMaterial detailInfo;
    private String fromSource;
    private String twoClassName;
    private TextView coinPriceView;
    private ImageView coinIcon;
    private ImageView previewImage;
    private TextView titleText;
    private TextView nameText;
    private TextView descText;
    private View moreView;
    private FrameLayout downloadLayout;
    private LargeProgressButton downloadButton;
    private RelativeLayout loadFailedContainer;
    /**
     * Subscription state captured when the extras are read. onResume compares it with the live
     * state so that it reacts once to a new subscription.
     */
    private boolean member;
    /**
     * Material type id copied from detailInfo.
     */
    private int resId;
    /**
     * Starts empty and is never null after readIntentExtras, so onCreate can test its length.
     */
    private String materialId = "";
    /**
     * Kept so that onDestroy removes the same listener instance. It stays null when the coins view
     * is never set up.
     */
    private CreditManager2.CreditChangeListener creditListener;
    private boolean owner;
    /**
     * Stays null when onCreate hides the more button, which makes showMoreMenu do nothing.
     */
    private UgcOperation presenter;

    public LargeProgressButton getDownloadButton() {
        return downloadButton;
    }

    public void setMMore(View moreView) {
        this.moreView = moreView;
    }

    /**
     * Reads the launch extras under the keys written by Companion.startWithOwner and reports the
     * detail view to StoreStatistics. A material without a type id makes the throwNpe call below
     * throw a NullPointerException, so callers must always set one.
     */
    private void readIntentExtras() {
        member = MemberManager.INSTANCE.isSubscriptionAvailable();
        fromSource = getIntent().getStringExtra("from_source");
        twoClassName = getIntent().getStringExtra("two_class_name");
        owner = getIntent().getBooleanExtra("owner", false);
        Object object = getIntent().getSerializableExtra("detail_info");
        if (object == null) {
            finish();
        } else {
            detailInfo = (StoreMaterial) object;
            Integer materialType = detailInfo != null ? detailInfo.getMaterialTypeId() : null;
            if (materialType == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            resId = materialType.intValue();
            // A null id becomes "", which onCreate treats as a material with no id.
            materialId = detailInfo != null ? detailInfo.getMaterialId() : null;
            if (materialId == null) {
                materialId = "";
            }
            StoreStatistics.reportAssetDetail((Context) this, Integer.valueOf(resId), fromSource,
                    materialId);
        }
    }

    /**
     * Shows the current balance, wires the coins view's click handler and registers a credit
     * listener that updates the view on later balance changes.
     */
    private final void setupCoinsAmountView() {
        CoinsAmountView coinsView = (CoinsAmountView) findViewCached(R.id.coins_amount_view);
        Intrinsics.checkExpressionValueIsNotNull(coinsView, "coinsAmountView");
        coinsView.setVisibility(View.VISIBLE);
        coinsView.setCoinsAmount(CreditManager2.companion.getCreditAmount());
        coinsView.setOnClickListener(new CoinsClickListener(this));
        // Stored in the field before it is registered, so that onDestroy removes exactly this
        // listener.
        creditListener = new StoreCreditListener(this, coinsView);
        CreditManager2.CreditChangeListener creditChangeListener = creditListener;
        if (creditChangeListener != null) {
            CreditManager2.companion.addCreditChangeListener(creditChangeListener);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Binds the views and fills them from detailInfo, so readIntentExtras must run first.
     */
    private final void initViews() {

        coinPriceView = findViewById(R.id.tv_coin_price);
        coinIcon = findViewById(R.id.img_coin);
        previewImage = findViewById(R.id.store_detail_preview_normal);
        titleText = findViewById(R.id.titlebar_text);
        nameText = findViewById(R.id.store_detail_name);
        descText = findViewById(R.id.store_detail_desc);
        moreView = findViewById(R.id.tv_more);
        downloadLayout = findViewById(R.id.store_detail_download);
        downloadButton = findViewById(R.id.store_detail_download_progress);
        loadFailedContainer = findViewById(R.id.store_load_failed_container);

        if (moreView != null) {
            moreView.setVisibility(View.VISIBLE);
        }

        Context context = (Context) this;

        // The activity implements OnClickListener, so it becomes the handler for back, more and
        // download, and onClick tells them apart by view id.
        findViewById(R.id.titlebar_left).setOnClickListener(context instanceof OnClickListener ? (OnClickListener) context : null);
        if (moreView != null) {
            moreView.setOnClickListener(context instanceof OnClickListener ? (OnClickListener) context : null);
        }

        Context listenerContext = context;
        ((FrameLayout) findViewById(R.id.store_detail_download)).setOnClickListener(listenerContext instanceof OnClickListener ? (OnClickListener) listenerContext : null);

        RequestManager requestManager = Glide.with((FragmentActivity) context);
        String bannerUrl = detailInfo != null ? detailInfo.getBanner() : null;

        RoundedCornerTransformation roundedCorners = new RoundedCornerTransformation(context, 8);

        // CenterCrop runs before the 8-unit rounded corners, so the corners are cut on the cropped
        // image. The placeholder shows until the banner loads, and also when the url is null.
        requestManager.load(bannerUrl).placeholder(R.drawable.store_item_placeholder).transform(new BitmapTransformation[]{new CenterCrop(context), roundedCorners})
                .into(previewImage);
        refreshButtonState();

        String name = detailInfo != null ? detailInfo.getAuthor() : null;

        CharSequence charSequence1 = (CharSequence) name;
        boolean hasAuthor = true;

        // A null or empty author leaves the name text untouched.
        if  (charSequence1 == null || charSequence1.length() == 0) {
            hasAuthor = false;
        }

        if (hasAuthor) {
            if (nameText != null) {
                nameText.setText(getResources().getString(R.string.at_tag, name));
            }
        }

        if (descText != null) {
            descText.setText(detailInfo != null ? detailInfo.getTitle() : null);
        }

        // The coins view and the price badge appear only in member-credit mode.
        if (CreditManager2.companion.isMemberCredit()) {

            setupCoinsAmountView();

            refreshCoinsBadge();
        }
    }

    /**
     * Decides the download button's state. A local record with non-blank extra text marks the
     * material vip and copies the text; otherwise an unlocked record sets the price to 0. After
     * that, a vip material shows the open state. In non-member credit mode, a price above 0 shows
     * the coins state. Every other case shows the download state. For example, an unlocked record
     * with price 5 lowers the price to 0, so in non-member credit mode the button shows download
     * rather than coins.
     */
    private final void refreshButtonState() {
        MaterialDbBean materialBean = MaterialDao.getMaterial((Context) this, materialId);
        if (materialBean != null) {

            CharSequence charSequence = (CharSequence) materialBean.extraText;

            boolean hasExtraText = true;
            if (charSequence == null || kotlin.text.StringsKt.isBlank(charSequence)) {
                hasExtraText = false;
            }

            if (hasExtraText) {
                if (detailInfo == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                detailInfo.setVip(true);

                StoreMaterial material = detailInfo;
                if (material == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                material.setExtraText(materialBean.extraText);
            } else if (materialBean.isUnLock()) {
                StoreMaterial material = detailInfo;
                if (material == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                material.setPrice(0);
            }
        }

        StoreMaterial current = detailInfo;
        if (current == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        if (current.isVip()) {
            if (downloadButton != null) {
                downloadButton.showOpenState();
            }
        } else if (CreditManager2.companion.isNonMemberCredit()) {
            current = detailInfo;
            if (current == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            if (current.getPrice() > 0) {
                if (downloadButton != null) {
                    downloadButton.showCoinsState();
                }

                return;
            }

            if (downloadButton != null) {
                downloadButton.showDownloadState();
            }
        } else if (downloadButton != null) {
            downloadButton.showDownloadState();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.screen_store_material_detail;
    }

    @Override
    public void finish() {
        super.finish();
        // The custom transition is skipped when this activity is the root of its task.
        if (!isTaskRoot()) {
            overridePendingTransition(R.anim.screen_in, R.anim.screen_out);
        }
    }

    /**
     * Runs on the main thread for every ValueHolder posted to EventBus while this activity is
     * registered, so the button state is recomputed after each such event.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void notifyDownLoadRefresh(ValueHolder downLoadMessage) {
        Intrinsics.checkParameterIsNotNull(downLoadMessage, "downLoadMessage");
        refreshButtonState();
    }

    /**
     * Always passes detailInfo rather than a separate material.
     */
    private final void openStoreAsset(String pageName) {
        StoreItemOpener.openStoreItem(this, detailInfo, pageName);
    }

    /**
     * Chooses the action for a download-button click from the button's status. Status 8 opens the
     * coin unlock dialog; status 2, every other status and a missing button go to handleResource.
     * The page name is held in a Ref.ObjectRef so that the same value reaches
     * ResourceUnlockListener.
     */
    private final void onDownloadClick() {
        kotlin.jvm.internal.Ref.ObjectRef pageNameRef = new kotlin.jvm.internal.Ref.ObjectRef();
        pageNameRef.element = "store_asset_detail_page";

        if (downloadButton != null && downloadButton.getStatus() == 2) {
            handleResource((Context) this, detailInfo, (String) pageNameRef.element, twoClassName, downloadButton);
        } else if (downloadButton != null && downloadButton.getStatus() == 8) {
            // Rapid repeat taps are dropped, so the unlock dialog is not opened twice.
            if (!ThrottleUtils.shouldAcceptTap()) {
                return;
            }

            CreditManager2.Companion companion = CreditManager2.companion;
            if (detailInfo == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // The consume scene is derived from the material's type id.
            CreditManager2.ConsumeScene scene = companion.mapCodeToScene(detailInfo.getMaterialTypeId());
            CreditManager2.companion.showUnlockResourceDialog((Activity) this, scene, (String) pageNameRef.element, (CreditManager2.UnlockResourceListener) (new ResourceUnlockListener(this, pageNameRef)));
        } else {
            handleResource((Context) this, detailInfo, (String) pageNameRef.element, twoClassName, downloadButton);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9000 asks DownloadFailureRecorder to retry the downloads it recorded.
        // handleResource records one when storage permission is missing.
        if (requestCode == 9000) {
            DownloadFailureRecorder recorder = DownloadFailureRecorder.INSTANCE;
            recorder.retryFailedDownloads((Context) this);
        }
    }

    @Override
    public void onClick(View view) {
        // A null view, or a view with any other id, is ignored.
        if (view != null && view.getId() == R.id.titlebar_left) {
            finish();
        } else if (view != null && view.getId() == R.id.tv_more) {
            showMoreMenu(view);
        } else if (view != null && view.getId() == R.id.store_detail_download) {
            onDownloadClick();
        }

    }

    /**
     * A material of type 1100000 that is not vip is downloaded, with progress shown on
     * progressBar. A vip one of that type is opened with the fixed detail page name. Every other
     * type is opened directly through StoreItemOpener with the given context, resource and page
     * name.
     */
    private final void handleResource(Context context, StoreMaterial resource, String pageName, String twoClassName, LargeProgressButton progressBar) {

        if (resource.getMaterialTypeId() == 1100000) {
            if (!resource.isVip()) {
                try {
                    // Downloads detailInfo rather than the resource parameter, so the two must be
                    // the same material here.
                    StoreDownloader.instance.downloadWithButton((Context) this, detailInfo, pageName, twoClassName, progressBar);
                    return;
                } catch (StoragePermissionException e) {
                    if (progressBar != null) {
                        progressBar.setState(6);
                    }
                    DownloadFailureRecorder recorder = DownloadFailureRecorder.INSTANCE;
                    if (detailInfo == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    if (progressBar == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    recorder.recordFailure(detailInfo, progressBar, pageName, twoClassName);
                }
            } else {
                openStoreAsset("store_asset_detail_page");
            }
        } else {
            StoreItemOpener.openStoreItem(context, resource, pageName);
        }


    }

    /**
     * Shows the coin price only for a non-vip material with a price above 0. It never hides the
     * badge; onResume does that after a new subscription.
     */
    private final void refreshCoinsBadge() {

        if (detailInfo == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        if (!detailInfo.isVip() && detailInfo.getPrice() > 0) {
            if (coinIcon != null) {
                coinIcon.setVisibility(View.VISIBLE);
            }

            if (coinPriceView != null) {
                coinPriceView.setVisibility(View.VISIBLE);
            }

            if (coinPriceView != null) {
                coinPriceView.setText(String.valueOf(detailInfo.getPrice()));
            }
        }

    }

    /**
     * Extras must be read before initViews, which reads detailInfo. Type 2000000, or a material
     * without an id, hides the more button and creates no UgcOperation, so showMoreMenu does
     * nothing for it. Every other material needs a materialId that parses as a long.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so that refresh events reach notifyDownLoadRefresh; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        readIntentExtras();
        initViews();
        StoreMaterial material = detailInfo;
        if (material != null && (material.getMaterialTypeId() == 2000000 || materialId.length() == 0)) {
            if (moreView != null) {
                moreView.setVisibility(View.GONE);
            }
        } else {
            UgcOperation operation = new UgcOperation((FragmentActivity) this, Long.parseLong(materialId), owner);

            presenter = operation;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Animations on the coins view are cancelled so that none keeps running after the activity
        // is destroyed.
        CoinsAmountView coinsView = (CoinsAmountView) findViewCached(R.id.coins_amount_view);
        if (coinsView != null) {
            coinsView.cancelAnimations();
        }

        CreditManager2.CreditChangeListener creditChangeListener = creditListener;
        if (creditChangeListener != null) {
            CreditManager2.companion.removeCreditChangeListener(creditChangeListener);
        }

        ActivityHelper.cleanUp((Context) this);
    }

    /**
     * Updates the coin UI when a subscription has become active since the screen was created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // An active subscription always hides the coins view.
        if (MemberManager.INSTANCE.isSubscriptionAvailable()) {
            CoinsAmountView coinsView = (CoinsAmountView) findViewCached(R.id.coins_amount_view);
            if (coinsView != null) {
                coinsView.setVisibility(View.GONE);
            }
        }

        // Runs only on the first resume after the user becomes a member. It hides the price,
        // records the new state and switches a button in status 8 back to the download state. For
        // example, a coin-priced item whose button was in status 8 shows download instead after
        // subscribing.
        if (!member && MemberManager.INSTANCE.isSubscriptionAvailable()) {
            if (coinIcon != null) {
                coinIcon.setVisibility(View.GONE);
            }

            if (coinPriceView != null) {
                coinPriceView.setVisibility(View.GONE);
            }

            member = MemberManager.INSTANCE.isSubscriptionAvailable();
            if (downloadButton != null && downloadButton.getStatus() == 8) {
                if (downloadButton != null) {
                    downloadButton.showDownloadState();
                }

            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Logs only; dismissing the dialog changes no state.
        if (debug) {
            Log.d(TAG, "onDismiss: download dialog dismiss");
        }

    }

    private void showMoreMenu(View anchorView) {
        UgcOperation operation = presenter;
        if (operation != null) {
            operation.showMoreMenu(anchorView);
        }
    }

    private boolean debug;
    private final String TAG = this.debug ? "StoreResDetailActivity" : "";

    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        /**
         * Same as startWithOwner with owner set to false.
         */
        public final void start(Context context, String fromSource, String twoClassName, StoreMaterial storeInfo) {
            Intrinsics.checkParameterIsNotNull(storeInfo, "storeInfo");
            this.startWithOwner(context, fromSource, twoClassName, storeInfo, false);
        }

        /**
         * Packs the material and labels into extras under the keys that readIntentExtras reads. A
         * null context builds the intent but starts nothing.
         */
        public final void startWithOwner(Context context, String fromSource, String twoClassName, StoreMaterial storeInfo, boolean owner) {
            Intrinsics.checkParameterIsNotNull(storeInfo, "storeInfo");

            Intent intent = new Intent(context, StoreResDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("detail_info", (Serializable) storeInfo);
            bundle.putString("from_source", fromSource);
            bundle.putString("two_class_name", twoClassName);
            bundle.putBoolean("owner", owner);
            intent.putExtras(bundle);
            if (context != null) {
                context.startActivity(intent);
            }

        }

        private Companion() {
        }

        /**
         * Takes an unused marker and only calls the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static shortcuts to the companion's start methods.
     */
    public static final void launch(Context context, String fromSource, String twoClassName, StoreMaterial storeInfo) {
        companion.start(context, fromSource, twoClassName, storeInfo);
    }

    public static final void launchWithOwner(Context context, String fromSource, String twoClassName, StoreMaterial storeInfo, boolean owner) {
        companion.startWithOwner(context, fromSource, twoClassName, storeInfo, owner);
    }

    /**
     * Static accessors that expose private fields and handleResource to callers holding the
     * activity.
     */
    public static final boolean isDebug(StoreResDetailActivity activity) {
        return activity.debug;
    }

    public static final String getTwoClassName(StoreResDetailActivity activity) {
        return activity.twoClassName;
    }

    public static final StoreMaterial getDetailInfo(StoreResDetailActivity activity) {
        return activity.detailInfo;
    }

    public static final void openResource(StoreResDetailActivity activity, Context context, StoreMaterial resource, String pageName, String twoClassName, LargeProgressButton progressBar) {
        activity.handleResource(context, resource, pageName, twoClassName, progressBar);
    }

    public static final String getTag(StoreResDetailActivity activity) {
        return activity.TAG;
    }

    private HashMap viewCache;

    /**
     * Looks a view up once and keeps it in viewCache by id. A null result is stored too, but a
     * null entry reads the same as a missing one, so the next call looks it up again.
     */
    public View findViewCached(int id) {
        if (viewCache == null)
            viewCache = new HashMap();
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
