/*
 * Stateless feed helpers reached through the INSTANCE singleton. They cover the square feature
 * check, a builder for android.resource Uris, the flow that opens a feed material, and a mapping
 * from a material's first-level classify id to the source-name string that the card views send
 * with their analytics events. Opening a material first merges VIP data from the local material
 * database. It may then show a reward ad instead of opening, and otherwise hands the material to
 * the registered FeedActionCallback.
 */
package com.fennomex.camera.lite.feed.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.fennomex.camera.lite.AppContextHolder;
import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.feed.FeedActionCallback;
import com.fennomex.camera.lite.feed.FeedCallbackHolder;
import com.fennomex.camera.lite.materialugc.bean.MaterialBean;
import com.fennomex.camera.lite.square.SquareManager;
import com.fennomex.camera.lite.store.db.MaterialDao;
import com.fennomex.camera.lite.store.db.MaterialDbBean;
import com.fennomex.camera.lite.store.material.StoreMaterial;

import org.dorravio.library.context.AccountKeys;

/**
 * Feed 工具类
 */
public final class FeedUtils {
    private FeedUtils() {
    }

    /**
     * 是否开启广场
     */
    public final boolean isSquareEnabled() {
        return SquareManager.isFeatureEnabled();
    }

    public final Uri getResourceUri(int resId) {
        Application application = AccountKeys.getApplicationContext();
        Resources resources = application.getResources();
        String path =   "android.resource://" + resources.getResourcePackageName(resId) + '/' + resources.getResourceTypeName(resId) + '/' + resources.getResourceEntryName(resId);
        Uri parse = Uri.parse(path);
        return parse;
    }

    /**
     * 从 Feed 中打开素材
     */
    public final void openFromFeed(Context context, MaterialBean materialBean, String  fromSource) {
        int materialType;
        StoreMaterial storeMaterial = materialBean.toStoreBean();

        // 查询本地数据库中的同一素材
        MaterialDbBean originDbBean = MaterialDao.queryById(AppContextHolder.getContext(), storeMaterial.getMaterialId());
        // A local row with non-empty extraText marks the material as VIP and copies that text onto
        // it, which also exempts it from the credit check below.
        if (originDbBean != null) {
            if (!TextUtils.isEmpty(originDbBean.extraText)) {
                storeMaterial.setVip(true);
                storeMaterial.setExtraText(originDbBean.extraText);
            }
        }

        // 判断是否需要显示广告来解锁
        if (!storeMaterial.isVip()
                && CreditManager2.companion.hasPendingInitCoins()
                && storeMaterial.getPrice() > 0
                && CreditManager2.companion.getCreditAmount() < storeMaterial.getPrice()) {
            // Reached only for a non-VIP, paid material whose price exceeds the current credit
            // while hasPendingInitCoins is true; with price 30 and credit 20 the ad is shown and
            // the method returns, with credit 30 it continues. The context must be an Activity on
            // this path, or the cast throws ClassCastException.
            CreditManager2.companion.showRewardVideoAdByCode((Activity) context, storeMaterial.getMaterialTypeId(), "home_page");
            return;
        }

        // Only type 900000 also looks at the bean's classify-two id, so 9007 gives 5 and any other
        // value gives 4; an unlisted type id maps to 0.
        switch (storeMaterial.getMaterialTypeId()) {
            case 900000: {
                materialType = materialBean.getClassifyTwoId() == 9007L ? 5 : 4;
                break;
            }
            case 1000000: {
                materialType = 11;
                break;
            }
            case 2000000: {
                materialType = 9;
                break;
            }
            default: {
                materialType = 0;
                break;
            }
        }
        // When no callback is registered the material is not opened, and the caller gets no signal
        // of that.
        FeedActionCallback callback = FeedCallbackHolder.companion.getCallback();
        if (callback != null) {
            callback.onFeedAction(context, storeMaterial, materialType, fromSource);
        }
    }

    public final String getSourceName(MaterialBean materialBean) {
        // An unmatched classify-one id leaves the empty string, so the result is never null.
        String sourceName = "";
        long classifyOneId = materialBean.getClassifyOneId();
        if (classifyOneId == 800000L) {
            sourceName =  "cutout";
        } else if (classifyOneId == 900000L) {
            // The same 9007 split that openFromFeed uses for types 5 and 4.
            if (materialBean.getClassifyTwoId() == 9007L) {
                sourceName =  "status_text" ;
            } else {
                sourceName = "sticker";
            }
        } else if (classifyOneId == 1000000L) {
            sourceName = "status_bg";
        } else if (classifyOneId == 2000000L) {
            sourceName = "unsplash";
        } else if (classifyOneId == 1100000L) {
            sourceName = "faceswap";
        }
        return sourceName;
    }

    /**
     * Single shared instance; the private constructor stops others being made.
     */
    public static final FeedUtils INSTANCE = new FeedUtils();
}
