/*
 * Loads Facebook native ads and binds them to host-supplied views, covering the ad with a
 * short-lived click guard. loadAd creates a FaceBookNativeLoader per call. onStarkAdReady builds
 * the SDK NativeAd, onStarkAdLoad attaches FacebookNativeAdListener and requests the ad, and
 * onStarkAdSucceed wraps the result in FbStaticNativeAd. That wrapper fills in title, body and
 * call to action. Its onPrepare binds media, icon and AdChoices views, registers click targets
 * with the SDK, then lays a guard view over the main view for a configured delay. init registers
 * FacebookAdConverter and initialises the SDK helper with the application.
 */
package org.galvalor.stark.facebook.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.List;

import org.json.JSONException;
import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.StarkContextHolder;
import org.galvalor.stark.core.analytics.BaseAdConverter;
import org.galvalor.stark.core.natives.AbstractNativeAdLoader;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.core.natives.NativeAdContainer2;
import org.galvalor.stark.core.natives.NativeLoadListener;
import org.galvalor.stark.core.natives.NativeStaticViewHolder;
import org.galvalor.stark.facebook.helper.FacebookConfigHelper;
import org.galvalor.stark.facebook.helper.FacebookInitHelper;
import org.galvalor.stark.facebook.parser.FacebookAdConverter;
import org.galvalor.stark.openapi.AdType;

public class FacebookNative extends BaseCustomNetWork<NativeAdContainer2,NativeLoadListener> {
    static class FaceBookNativeLoader extends AbstractNativeAdLoader<NativeAd>{
        NativeAd nativeAd;

        FbStaticNativeAd staticAd;

        private NativeAdContainer2 placementConfig;

        private Context context;

        public FaceBookNativeLoader(Context context, NativeAdContainer2 nativeAdContainer, NativeLoadListener adLoaderListener) {
            super(context,nativeAdContainer,adLoaderListener);
            placementConfig = nativeAdContainer;
            this.context = context;
        }

        @Override
        public void onStarkAdDestroy() {

        }

        @Override
        public void onStarkAdLoad() {
            // Relies on onStarkAdReady having created nativeAd already; if load reaches here
            // without it, nativeAd is null and this call throws.
            nativeAd.setAdListener(new FacebookNativeAdListener(this));
            // Request an ad
            nativeAd.loadAd();
        }

        @Override
        public void onStarkAdReady() {
            super.onStarkAdReady();

            // super runs first, then the SDK ad is created with the container's pid, ready for
            // onStarkAdLoad.
            this.nativeAd = new NativeAd(context, placementConfig.getAdPid());
        }

        @Override
        public AdType onStarkAdStyle() {
            return AdType.TYPE_NATIVE;
        }

        @Override
        public boolean onStarkAdError(ErrorCode errorCode) {
            return false;
        }

        @Override
        public BaseStaticNativeAd<NativeAd> onStarkAdSucceed(NativeAd nativeAdBase) {
            // Kept in staticAd; the wrapper's constructor reads the click-guard delay for this
            // unit.
            staticAd = new FbStaticNativeAd(this.context, this, nativeAdBase);
            return staticAd;
        }
    }

    static class FbStaticNativeAd extends BaseStaticNativeAd<NativeAd>{

        private NativeAd nativeAd;
        private MediaView mediaView;

        private AdIconView adIconView;

        /**
         * Delay to ban click event (1000 ms by default)
         * <=0 disable feature
         * */
        private long guardDelay = 1000;
        /**
         * The view to ban click event
         * */
        View clickGuard = null;
        /**
         * Guard started time
         * */
        private long lastGuardTime = 0;
        /**
         * The time-consuming operation was performed on the main thread, which was scheduled to the end of the queue
         * */
        private Runnable guardRunnable = null;
        /**
         * Handler to banAdClick event
         * */
        private Handler handler = new Handler(Looper.getMainLooper());

        private Context context;

        public FbStaticNativeAd(Context context, AbstractNativeAdLoader<NativeAd> loader, NativeAd nativeAdBase){
            super(context,loader,nativeAdBase);
            nativeAd = nativeAdBase;
            this.context = context;

            String unitid = getUnitId();
            // The per-unit configured value replaces the 1000 ms default, so a configured value of
            // 0 or below turns the guard off for this ad.
            guardDelay = FacebookConfigHelper.getInstance(this.context).getClickGuardDelay(unitid);
        }

        @Override
        public void setContentNative(NativeAd nativeAdBase) {
            NativeContentBuilder contentBuilder = NativeContentBuilder.Companion.create(this);
            contentBuilder.callToAction(nativeAdBase.getAdCallToAction());
            contentBuilder.text(nativeAdBase.getAdBodyText());
            contentBuilder.title(nativeAdBase.getAdHeadline());
            contentBuilder.banner(false);
            contentBuilder.nativeAd(true);
            contentBuilder.build();
        }

        @Override
        protected void onDestroy() {
            if(nativeAd != null){
                // The listener is detached before the SDK ad is destroyed, so no later callback
                // reaches the loader.
                nativeAd.setAdListener(null);
                nativeAd.destroy();
            }
            // Drops the pending guard-removal runnable, along with anything else on this handler,
            // so nothing touches the views after destroy.
            handler.removeCallbacksAndMessages(null);

            if(clickGuard != null){
                clickGuard = null;
            }
        }

        @Override
        protected void onPrepare(final NativeStaticViewHolder viewHolder, List<? extends View> views) {
            try {
                // mediaview
                if (viewHolder.getMediaView() != null) {
                    // A fresh MediaView on each prepare; without a media slot it stays null, and
                    // null is what registerViewForInteraction then receives.
                    mediaView = new MediaView(context);
                    viewHolder.getMediaView().bindMediaView(mediaView,viewHolder,null);
                }

                //Adchoice
                if (viewHolder.getAdChoiceViewGroup() != null  && viewHolder.getAdChoiceViewGroup() instanceof ViewGroup) {
                    viewHolder.getAdChoiceViewGroup().removeAllViews();
                    AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                    attachAdChoices(viewHolder,adChoicesView);
                }

                //AdIconView
                if (viewHolder.getAdIconView() != null) {
                    adIconView = new AdIconView(context);
                    viewHolder.getAdIconView().bindIconView(adIconView,viewHolder,null);
                }

                // Three cases for click targets: null uses the holder's own view list, an empty
                // list registers with no explicit click views, and a non-empty list registers
                // exactly the views given.
                if (views == null) {
                    List<View> clickViews = viewHolder.getViews();
                    nativeAd.registerViewForInteraction(viewHolder.getMainView(), mediaView, adIconView, clickViews);

                } else if (views != null && views.isEmpty()) {
                    nativeAd.registerViewForInteraction(viewHolder.getMainView(), mediaView, adIconView);

                } else if (views != null && !views.isEmpty()) {
                    nativeAd.registerViewForInteraction(viewHolder.getMainView(), mediaView, adIconView, (List) views);
                }

                // The guard is installed after registration on every prepare, so each rebinding
                // restarts the guard window.
                installClickGuard(viewHolder.getMainView());
            } catch (Exception e) {
            }
        }

        /**
         * 将自定义的AdChoices view加到容器中
         * @param viewHolder
         * @param adChoices
         */
        private void attachAdChoices(NativeStaticViewHolder viewHolder, View adChoices) {
            if (adChoices == null) {
                return;
            }
            if (viewHolder.getAdChoiceViewGroup() != null) {
                ViewGroup adChoiceContainer = viewHolder.getAdChoiceViewGroup();
                adChoiceContainer.removeAllViews();
                adChoiceContainer.addView(adChoices);
                if (adChoiceContainer instanceof FrameLayout) {
                    ((FrameLayout.LayoutParams) adChoices.getLayoutParams()).gravity = Gravity.END;
                    viewHolder.getAdChoiceViewGroup().requestLayout();
                }
            }
        }

        /**
         * Returns the highest elevation among the container's direct children, or 0 below API 21,
         * where views have no elevation; for children at 2, 8 and 4 the result is 8. A guard at
         * that elevation is drawn over those children.
         */
        private float maxElevation(ViewGroup container)  {
            float maxElevation = 0;
            try {
                if (Build.VERSION.SDK_INT >= 21) {
                    if (container != null && container.getChildCount() > 0) {
                        int childCount = container.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View child = container.getChildAt(i);
                            float childElevation = child.getElevation();
                            if (childElevation > maxElevation) {
                                maxElevation = childElevation;
                            }
                        }
                    }
                }
            } catch(Exception e){
            }
            return maxElevation;
        }

        /**
         * Set guard view to ban click event
         * */
        private void installClickGuard(View mainView) {
            // Nothing is installed without a main view, or when guardDelay is 0 or below.
            if(mainView  == null){
                return;
            }
            if(guardDelay <= 0){
                return;
            }

            lastGuardTime = System.currentTimeMillis();

            // The main view must be a ViewGroup; the cast sits before the try, so a plain View
            // throws out to onPrepare, whose catch swallows it.
            ViewGroup container = (ViewGroup) mainView;
            try{
                float previousElevation = 0;

                // An earlier guard is made unclickable and detached from the container or any
                // other parent, and its elevation is kept so the new guard sits at the same layer.
                if (clickGuard != null) {
                    clickGuard.setClickable(false);
                    container.removeView(clickGuard);
                    if(clickGuard.getParent() != null){
                        ((ViewGroup)clickGuard.getParent()).removeView(clickGuard);
                    }
                    previousElevation =  (Build.VERSION.SDK_INT >= 21 ? clickGuard.getElevation():0);
                }
                clickGuard = new View(context);
                // With no earlier guard, or one at elevation 0, the elevation comes from the
                // tallest child instead.
                if (previousElevation == 0) {
                    previousElevation = maxElevation(container);
                }
                if (Build.VERSION.SDK_INT >= 21) {
                    clickGuard.setElevation(previousElevation);
                }
                // While the guard is present, clicks land on it rather than on the ad; its
                // listener is given this wrapper.
                clickGuard.setOnClickListener(new FbStaticNativeClickListener(this));

                // add a View to cover MainView
                if(clickGuard != null){
                    // Cancels an add still queued from an earlier call, so only the newest guard
                    // is added; the add is posted to the container's queue rather than done at
                    // once.
                    if(guardRunnable != null){
                        container.removeCallbacks(guardRunnable);
                    }

                    guardRunnable = new NativeAddViewRunnable(this,container,mainView);
                    container.post(guardRunnable);
                }

                // Remove the guard view after guardDelay
                handler.removeCallbacksAndMessages(null);
                // Every pending message is cleared first, so only the newest removal stands; with
                // the default 1000 ms, the guard comes off one second after this call.
                handler.postDelayed(new NativeRemoveViewRunnable(this,container), guardDelay);

            } catch (Exception e) {
                // On failure, the pending removal, the new guard view and any queued add are all
                // dropped, so no half-installed guard remains.
                if(handler != null){
                    handler.removeCallbacksAndMessages(null);
                }
                if (container != null) {
                    if(clickGuard != null){
                        container.removeView(clickGuard);
                    }
                    if (guardRunnable != null) {
                        container.removeCallbacks(guardRunnable);
                    }
                }
            }

        }
    }

    private FaceBookNativeLoader adLoader;

    @Override
    public void destroy() {
        if (adLoader != null) {
            adLoader.destroy();
        }
    }


    @Override
    public void init(Context context) {
        super.init(context);
        // Puts FacebookAdConverter into the static converter map under the "FacebookNative" key,
        // so a lookup by that key yields this converter.
        BaseAdConverter.converters.put("FacebookNative",FacebookAdConverter.class);

        // Uses the application from StarkContextHolder rather than the context passed in.
        FacebookInitHelper.init(StarkContextHolder.getApplication());
    }

    @Override
    public boolean isSupport() {
        try {
            Class<?> nativeAd = Class.forName("com.facebook.ads.NativeAd");
            if (nativeAd != null) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    @Override
    public void loadAd(Context context, NativeAdContainer2 nativeAdContainer2, NativeLoadListener adLoaderListener) throws JSONException {
        // A new loader per call; adLoader keeps only the latest, which is the one destroy()
        // reaches.
        adLoader = new FaceBookNativeLoader(context, nativeAdContainer2, adLoaderListener);
        adLoader.load();
    }

    @Override
    public String getSourceParseTag() {
        return "an";
    }

    @Override
    public String getSourceTag() {
        return "an";
    }
}
