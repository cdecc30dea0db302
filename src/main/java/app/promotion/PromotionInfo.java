/*
 * Models one promotion banner parsed from a JSON object, decides whether it may be shown, and
 * carries out its click action. isValid chains checks on the operation type, the link, the publish
 * window and, for UGC promotions, a gate registered in WatcherHolder. handleClick then branches on
 * the operation type to open a tutorial page, a deep link tagged with its source, a market link or
 * an Instagram profile. The Companion also builds fixed tutorial and feed promotions from local
 * drawables; these have no publish window and therefore pass the time check.
 */
package app.promotion;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.fennomex.camera.common.router.Navigator;
import com.fennomex.camera.lite.AppContextHolder;
import com.fennomex.camera.lite.business.R;
import com.fennomex.camera.lite.module.DeepLinkNavigator;
import com.fennomex.camera.lite.utils.AppStoreOpener;
import com.fennomex.camera.lite.utils.FileUtils;

import app.share.SocialLinks;
import app.share.UgcGate;
import app.share.WatcherHolder;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class PromotionInfo implements Serializable {
    private String title; // 标题

    private String bannerUrl; // banner图的url

    private String link; // 点击跳转的链接

    private String icon;

    private String des; // 描述

    /**
     * Codes per the static constants are 0 for tutorial, 1 for feed, 2 for share and 5 for store;
     * isValid accepts anything from 0 to 5, but handleClick acts only on these four.
     */
    private Integer operationType; // 点击类型

    private Long publishStart; // 开始展示时间

    private Long publishEnd; // 结束展示时间

    private String language;

    private Integer bannerActivityId;

    private String buttonText; // 按钮显示的文字

    private boolean supportUgc; // 是否支持UGC

    public final Integer getBannerActivityId() {
        return this.bannerActivityId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getButtonText() {
        return this.buttonText;
    }

    public final String getDes() {
        return this.des;
    }

    public final String getLink() {
        return this.link;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Integer getOperationType() {
        return this.operationType;
    }

    public final boolean isSupportUgc() {
        return this.supportUgc;
    }

    /**
     * Each failing check returns false at once, so the UGC gate is consulted only for a promotion
     * that has already passed the type, link and time checks.
     */
    public final boolean isValid() {
        Integer operationType = this.operationType;
        boolean fallback = false;
        // This is null only for objects built without JSON and never given a type, because optInt
        // yields 0 for a missing key.
        if (operationType == null) {
            if (DEBUG) {
                Log.d(TAG, "operationType 不能为空");
            }

            return false;
        } else {
            // 有效的操作类型区间为 0..5
            if (operationType.intValue() >= 0 && operationType.intValue() <= 5) {
                String link = this.link;
                // optString never yields null, so for parsed objects this test fails only if
                // setLink later stored null.
                if (link == null ) {
                    if (DEBUG) {
                        Log.d(TAG, "link 不能为空");
                    }

                    return false;
                } else if (!this.isInShowTime()) {
                    if (DEBUG) {
                        Log.d(TAG, "not  showTime startTime:" + this.publishStart + "  endTime:" + this.publishEnd);
                    }

                    return false;
                } else if (this.supportUgc) {
                    UgcGate gate = WatcherHolder.Companion.getCallback();
                    return gate != null ? gate.isAvailable() : fallback;
                } else {
                    return true;
                }
            } else {
                if (DEBUG) {
                    Log.d(TAG, "operationType 无效区间");
                }

                return false;
            }
        }
    }

    /**
     * A null json leaves every field null and supportUgc false. A non-null json fills each field,
     * using org.json's defaults (0 for numbers) for missing keys, so operationType, publishStart
     * and publishEnd are then never null.
     */
    public PromotionInfo(JSONObject json) {
        super();
        this.bannerActivityId = json != null ? json.optInt("bannerActivityId") : null;
        this.title = json != null ? json.optString("title") : null;
        this.bannerUrl = json != null ? json.optString("bannerUrl") : null;
        this.icon = json != null ? json.optString("icon") : null;
        this.language = json != null ? json.optString("language") : null;
        this.des = json != null ? json.optString("des") : null;


        this.operationType = json != null ? json.optInt("operationType") : null;
        this.link = json != null ? json.optString("link") : null;
        this.buttonText = json != null ? json.optString("buttonText") : null;
        this.publishStart = json != null ? json.optLong("publishStart") : null;
        this.publishEnd = json != null ? json.optLong("publishEnd") : null;
        Integer supportUgcValue = json != null ? json.optInt("supportUGC") : null;

        boolean supported = false;
        // Only the value 2 marks UGC support; for example, supportUGC of 1, or a missing key read
        // as 0, leaves it false.
        if (supportUgcValue != null && supportUgcValue == 2) {
            supported = true;
        }

        this.supportUgc = supported;

    }

    /**
     * Used by the Companion factories, which then fill the fields through the setters.
     */
    private PromotionInfo() {
        this((JSONObject) null);
    }

    public final void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }


    public final void setDes(String desc) {
        this.des = desc;
    }


    public final void setLink(String link) {
        this.link = link;
    }

    public final String getBannerUrl() {
        return this.bannerUrl;
    }

    public final void setOperationType(Integer type) {
        this.operationType = type;
    }


    public final void setSupportUgc(boolean supported) {
        this.supportUgc = supported;
    }


    // publishStart / publishEnd 以秒为单位
    private final boolean isInShowTime() {
        // A window with either end null counts as always open. Otherwise start must be before end
        // and the current second must lie in [start, end]; for example, start 100 and end 200
        // passes at second 150 and fails at 201. A parsed object lacking both keys reads them as 0
        // and 0, and so always fails.
        if (this.publishStart != null && this.publishEnd != null) {
            Long startValue = this.publishStart;
            long start = startValue.longValue();
            Long endValue = this.publishEnd;

            if (start >= endValue.longValue()) {
                return false;
            } else {
                start = this.publishStart.longValue();
                // Divides the millisecond clock by 1000 so the comparison is in whole seconds,
                // truncating any fraction.
                long nowSeconds = System.currentTimeMillis() / (long)1000;
                if (start > nowSeconds) {
                    return false;
                } else {
                    long end = this.publishEnd.longValue();
                    long millisPerSecond = (long)1000;
                    long now = System.currentTimeMillis();
                    return end >= now / millisPerSecond;
                }
            }
        } else {
            return true;
        }
    }

    /**
     * Tests operation types in the order tutorial, feed, share, store and acts on the first match;
     * any other type, including 3 and 4, does nothing.
     */
    public final void handleClick(Context context, String fromSource) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(fromSource, "fromSource");
        Integer operationType = this.operationType;
        int type = getTYPE_TUTORIAL();
        if (operationType != null && operationType == type) {
            Navigator.Companion navigator = Navigator.companion;
            String tutorialLink = this.link;
            // For a tutorial, a null link throws a NullPointerException before Navigator is
            // called; otherwise des and the link are passed to openActivity.
            if (tutorialLink == null ) {
                Intrinsics.throwNpe();
            }
            navigator.openActivity(context, this.des, tutorialLink);
        } else {
            Integer currentType;
            currentType = this.operationType;
            type = TYPE_FEED;
            if (currentType != null && currentType == type) {
                String deeplink;
                // When fromSource is empty, the stored link opens unchanged; otherwise a from
                // parameter naming the source is appended.
                if (TextUtils.isEmpty(fromSource)) {
                    deeplink = this.link;
                    if (deeplink == null ) {
                        Intrinsics.throwNpe();
                    }

                    DeepLinkNavigator.open(deeplink, context);
                } else {
                    deeplink = this.link;
                    if (deeplink == null ) {
                        Intrinsics.throwNpe();
                    }

                    String suffix;
                    StringBuilder builder;
                    // A link already ending in '?' only needs the pair appended; for example, 'x?'
                    // with source home becomes 'x?from=home'.
                    if (StringsKt.endsWith(deeplink, "?", false)) {
                        builder = new StringBuilder();
                        builder.append("from=");
                        builder.append(fromSource);
                        suffix = builder.toString();
                    } else {
                        Uri uriParse = Uri.parse(this.link);
                        Intrinsics.checkExpressionValueIsNotNull(uriParse, "uriParse");
                        String query = uriParse.getQuery();
                        StringBuilder queryBuilder;
                        // The parsed query picks the separator: with no query the suffix is
                        // '?from=', and with an existing query such as type=1 it is '&from=', so
                        // 'x?type=1' becomes 'x?type=1&from=home'.
                        if (TextUtils.isEmpty((CharSequence)query)) {
                            queryBuilder = new StringBuilder();
                            queryBuilder.append("?from=");
                            queryBuilder.append(fromSource);
                            suffix = queryBuilder.toString();
                        } else {
                            queryBuilder = new StringBuilder();
                            queryBuilder.append("&from=");
                            queryBuilder.append(fromSource);
                            suffix = queryBuilder.toString();
                        }
                    }

                    builder = new StringBuilder();
                    builder.append(this.link);
                    builder.append(suffix);
                    DeepLinkNavigator.open(builder.toString(), context);
                }
            } else {
                currentType = this.operationType;
                type = TYPE_SHARE;
                // Hands the link to AppStoreOpener.openMarketLink without any further checks.
                if (currentType != null && currentType == type) {
                    AppStoreOpener storeOpener = new AppStoreOpener();
                    storeOpener.openMarketLink(context, this.link);
                } else {
                    currentType = this.operationType;
                    type = TYPE_STORE;
                    // Only a link in one of SocialLinks' Instagram forms yields a user name; for
                    // any other link, the click has no effect.
                    if (currentType != null && currentType == type) {
                        String userName = SocialLinks.extractInstagramUser(this.link);
                        if (!TextUtils.isEmpty((CharSequence)userName)) {
                            SocialLinks.openInstagram(context, userName);
                        }
                    }
                }
            }
        }

    }

    public PromotionInfo(DefaultConstructorMarker marker) {
        this();
    }

    static {
        PromotionInfo.Companion companion = new PromotionInfo.Companion((DefaultConstructorMarker)null);
        Companion = companion;
        // DEBUG is read once at class load, and TAG gets the class name only when DEBUG is on.
        DEBUG = WatcherHolder.Companion.isEnabled();
        String tag;
        if (PromotionInfo.DEBUG) {
            tag = "PromotionInfo";
        } else {
            tag = "";
        }


        TAG = tag;
        // These are the type codes handleClick compares against, set here: feed 1, share 2 and
        // store 5.
        TYPE_FEED = 1;
        TYPE_SHARE = 2;
        TYPE_STORE = 5;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds the built-in tutorial entry: its banner is a local drawable URI, and its click
         * passes des and the tutorial link to Navigator.
         */
        public final PromotionInfo createTutorialPromotion() {
            PromotionInfo tutorial = new PromotionInfo((DefaultConstructorMarker) null);
            tutorial.setTitle("Tutorial");
            tutorial.setDes("Tutorial");
            Uri bannerUri = FileUtils.getResourceUri(AppContextHolder.getContext(), R.drawable.a_logo_home_banner_bg);
            tutorial.setBannerUrl(bannerUri.toString());
            tutorial.setLink("http://static.camera-app.example/soloapk/cut_tutorial.html");
            tutorial.setSupportUgc(false);
            tutorial.setOperationType(PromotionInfo.getTYPE_TUTORIAL());
            return tutorial;
        }

        /**
         * Returns four feed entries in a fixed order (popular, challenge, collage, plane), each
         * with a drawable banner and an in-app deep link. Only challenge sets supportUgc, so only
         * that entry depends on the UGC gate in isValid.
         */
        public final List<PromotionInfo> createFeedPromotions() {
            List list = (List)(new ArrayList());
            PromotionInfo popular = new PromotionInfo((DefaultConstructorMarker) null);
            popular.setTitle("popular");
            popular.setDes("# Popular");
            Uri popularUri = FileUtils.getResourceUri(AppContextHolder.getContext(), R.drawable.feed_tag_popular_ikon);
            popular.setBannerUrl(popularUri.toString());
            popular.setLink("xapplink://com.photoeditor.cutpaste/store?type=800000&classify=8001&topic=162");
            popular.setSupportUgc(false);
            popular.setOperationType(PromotionInfo.getTYPE_FEED());
            list.add(popular);
            PromotionInfo challenge = new PromotionInfo((DefaultConstructorMarker) null);
            challenge.setTitle("challenge");
            challenge.setDes("# Challenge");
            Uri uri = FileUtils.getResourceUri(AppContextHolder.getContext(), R.drawable.feed_tag_sqaure_ikon);
            challenge.setBannerUrl(uri.toString());
            challenge.setLink("xapplink://com.photoeditor.cutpaste/square_main");
            challenge.setSupportUgc(true);
            challenge.setOperationType(PromotionInfo.getTYPE_FEED());
            list.add(challenge);
            PromotionInfo collage = new PromotionInfo((DefaultConstructorMarker) null);
            collage.setTitle("collage");
            collage.setDes("# Collage");
            uri = FileUtils.getResourceUri(AppContextHolder.getContext(), R.drawable.feed_tag_collage_ikon);
            collage.setBannerUrl(uri.toString());
            collage.setLink("xapplink://com.photoeditor.cutpaste/collage");
            collage.setSupportUgc(false);
            collage.setOperationType(PromotionInfo.getTYPE_FEED());
            list.add(collage);
            PromotionInfo plane = new PromotionInfo((DefaultConstructorMarker) null);
            plane.setTitle("plane");
            plane.setDes("# Plane");
            uri = FileUtils.getResourceUri(AppContextHolder.getContext(), R.drawable.feed_tag_plane_ikon);
            plane.setBannerUrl(uri.toString());
            plane.setLink("xapplink://com.photoeditor.cutpaste/store?type=800000&classify=8002&topic=11");
            plane.setSupportUgc(false);
            plane.setOperationType(PromotionInfo.getTYPE_FEED());
            list.add(plane);
            return (List<PromotionInfo>)list;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * These accessors let the Companion factories and other classes read the type codes once the
     * static block has set them.
     */
    public static final  int getTYPE_FEED() {
        return TYPE_FEED;
    }

    public static final  int getTYPE_TUTORIAL() {
        return TYPE_TUTORIAL;
    }


    /**
     * A compile-time constant, so it already reads 0 before the static block runs.
     */
    private static final int TYPE_TUTORIAL = 0;

    private static int TYPE_FEED;

    private static int TYPE_SHARE;

    private static int TYPE_STORE;

    /**
     * Fixed at class load from WatcherHolder; it guards every Log.d call in this class.
     */
    private static final boolean DEBUG;

    private static final String TAG;

    public static final PromotionInfo.Companion Companion;

}
