/*
 * Home-screen card that shows either a BannerBean item or a native ad in the same inflated layout.
 * setHomeBannerBean fills the image, title, icon and button from the bean and makes this view its
 * own click listener, so taps run the bean's action. bindAd switches the card to the stored ad and
 * clears that listener. Both paths change the visibility of the same child views, so the result
 * depends on which one ran last. Sizes come from the display width minus twice the store banner
 * padding, and onMeasure fixes the height to adHeight.
 */
package com.fennomex.camera.lite.ad.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.home.BannerBean;
import com.fennomex.camera.lite.store.download2.StoreImageLoader;

import com.fennomex.camera.lite.utils.DeviceUtils;

import org.galvalor.stark.openapi.AdIconView;
import org.galvalor.stark.openapi.ViewBinder;
import org.galvalor.stark.openapi.NativeMediaView;
import org.galvalor.stark.openapi.ImageLoader2;

/**
 * @des main content ad view
 */
public class LargeBADView extends BaseAdView implements View.OnClickListener{

    public TextView titleView;
    public TextView footerButton;
    public ImageView iconView;
    public NativeMediaView mediaView;
    public AdIconView adIcon;
    public ImageView imageView;
    public FrameLayout contentLayout;
    private View adRootView;
    private FrameLayout bannerContainer;
    public ImageView defaultBanner;
    /**
     * Set by setHomeBannerBean and read by onClick; bindAd does not reset it.
     */
    private BannerBean homeBannerBean;

    private View topLayout;

    private int screenWidth;
    /**
     * Both are computed once in initView from the display width; onMeasure reads them but never
     * recomputes them.
     */
    int  imageWidth;
    int adHeight;

    public LargeBADView(Context context) {
        // Chains through the two-argument to the three-argument constructor, so every constructor
        // ends in initView.
        this(context, null);
    }

    private void initView(Context context) {
        inflate(context, R.layout.ad_banner_view, this);
        mediaView = findViewById(R.id.card_content_bg);
        titleView = findViewById(R.id.card_title);
        footerButton = findViewById(R.id.card_footer_btn);
        adIcon =  findViewById(R.id.rl_ad_ikon);
        iconView = findViewById(R.id.iv_ikon_view);
        imageView = findViewById(R.id.iv_image);
        topLayout = findViewById(R.id.top_layout);
        adRootView = findViewById(R.id.pop_ad_root);
        contentLayout = findViewById(R.id.content_layout);
        defaultBanner = findViewById(R.id.iv_default_banner);
        screenWidth = (int) DeviceUtils.getScreenWidth(getContext());


        // Example: a 1080 px display with 16 px padding gives an imageWidth of 1048 and a media
        // height of (int)(1048 / 1.91) = 548; adHeight adds the bottom size and the ad-choice size
        // to that.
        imageWidth = screenWidth - (int) getResources().getDimension(R.dimen.dimen_store_banner_padding) * 2;
        adHeight = (int) (imageWidth / 1.91) +
                (int) getResources().getDimension(R.dimen.ad_banner_bottom_size) + (int) getResources().getDimension(R.dimen.ad_choice_size);
        bannerContainer = findViewById(R.id.banner_ad_container);
    }

    /**
     * Acts only after setHomeBannerBean. bindAd removes this listener.
     */
    @Override
    public void onClick(View v) {
        if (homeBannerBean != null) {
            homeBannerBean.handleAction(getContext(), "home_page");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The image height comes from imageWidth, not from the measured width, so it does not
        // follow the parent's spec.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = (int) (imageWidth / 1.91);
        imageView.setLayoutParams(params);

        ViewGroup.LayoutParams params1 = defaultBanner.getLayoutParams();
        params1.height = adHeight;
        defaultBanner.setLayoutParams(params1);

        // The height is forced to exactly adHeight whatever the parent allows; the width spec
        // passes through unchanged.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(adHeight, View.MeasureSpec.EXACTLY));
    }

    public LargeBADView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LargeBADView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setHomeBannerBean(BannerBean home) {
        this.homeBannerBean = home;
        // This view becomes its own click listener, which bindAd later clears.
        setOnClickListener(this);
        setVisibility(View.VISIBLE);
        // The top layout starts hidden and is shown again only for actionType 2.
        topLayout.setVisibility(View.GONE);
        // actionType -100 shows only the default banner and hides the ad root; any other value
        // fills the ad root from the bean.
        if (homeBannerBean.actionType == -100) {
            defaultBanner.setVisibility(View.VISIBLE);
            adRootView.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the default banner's space in the layout.
            defaultBanner.setVisibility(View.INVISIBLE);

            if (home.actionType == 2) {
                topLayout.setVisibility(View.VISIBLE);
            } else {
                topLayout.setVisibility(View.GONE);
            }

            //图片
            StoreImageLoader.loadImage(imageView, home.imageUrl);

            //标题
            String title = home.getTitleText();
            // An empty title leaves the earlier text in place.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            //icon

            if (!TextUtils.isEmpty(home.iconUrl)) {
                // The icon view is shown only when the bean has an icon URL.
                iconView.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(iconView, home.iconUrl
                        , null, new PlaceholderDrawable(getContext()), null);

            } else {
                iconView.setVisibility(View.GONE);
            }
            //prompt text
            String text = home.getButtonText();
            // With text, the footer button is shown with the bean's text and background, otherwise
            // it is hidden; bindAd later changes only its text.
            if (!TextUtils.isEmpty(text)) {
                footerButton.setVisibility(View.VISIBLE);
                footerButton.setText(text);
                footerButton.setBackgroundResource(R.drawable.commom_function_btn_bg);
            } else {
                footerButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void bindAd() {
        if (nativeAd != null) {
            setVisibility(View.VISIBLE);

            int banner = View.GONE;
            int adContainer = View.GONE;

            if (nativeAd.isBanner()){
                banner = View.VISIBLE;
            } else {
                adContainer = View.VISIBLE;
            }
            // The default banner keeps whatever visibility setHomeBannerBean left; only these two
            // containers are switched.
            bannerContainer.setVisibility(banner);
            adRootView.setVisibility(adContainer);

            if(nativeAd.isBanner()) {
                ViewBinder.Builder builder = new ViewBinder.Builder(bannerContainer);
                builder.setAdChoicesId(R.id.banner_ad_container);

                ViewBinder viewBinder = builder.build();
                nativeAd.prepareView(viewBinder);
                setOnClickListener(null);
                return ;
            }

            String title = nativeAd.getTitle();
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            // Shown for every native ad, regardless of the actionType of an earlier bean.
            topLayout.setVisibility(View.VISIBLE);

            // An empty call-to-action falls back to the ad_more string.
            String actionText = nativeAd.getCallToAction();
            if (!TextUtils.isEmpty(actionText)) {
                footerButton.setText(actionText);
            } else {
                footerButton.setText(R.string.ad_more);
            }

            ViewBinder.Builder builder = new ViewBinder.Builder(adRootView);
            builder.setMediaId(R.id.card_content_bg);
            builder.setRatingId(R.id.rl_ad_ikon);
            builder.setTitleId(R.id.card_title);

            builder.setCallToActionId(R.id.card_footer_btn);
            builder.setAdChoicesId(R.id.ad_choice_container);

            ViewBinder viewBinder = builder.build();
            nativeAd.prepareView(viewBinder);

        }
        // Clears the home banner click listener, as the banner path does before it returns. This
        // also runs when nativeAd is null.
        setOnClickListener(null);
    }
}
