/*
 * Wires the six home operation buttons to the activity and routes their clicks, resolving view ids
 * by resource name at run time. As a Callback2, it takes a category list and requests topics for
 * the first category, which go to HomeRouter.listCallback. init needs the activity's layout to be
 * set already, since it looks the buttons up among its views.
 */
package com.fennomex.camera.lite.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.activites.MenActivity;
import com.fennomex.camera.lite.store.activity.SolidStoreActivity;
import com.fennomex.camera.lite.store.material.CategoryInfo;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.sticker.callback.Callback2;
import com.fennomex.camera.lite.store.sticker.model.StickerLoader;

import java.util.List;

public final class MainOperationButtons implements Callback2<List<CategoryInfo>> {

    MainOperationButtons() {
    }

    @Override
    public void onResult(List<CategoryInfo> data, boolean fromCache) {
        // Only the first category's id is used; a null or empty list, or a failure, ends without
        // any request.
        if (data != null && !data.isEmpty()) {
            int id = data.get(0).getClassifyIdValue();
            StickerLoader.INSTANCE.loadTopics(MainApplication.getAppContext(), 6, id, 7, 0, HomeRouter.listCallback);
        }
    }

    @Override
    public void onFailure(ResponseCode code) {
    }

    public static void init(MenActivity activity) {
        // Each named view must exist in the current layout; otherwise the lookup returns null and
        // setting the listener throws NullPointerException.
        findViewById(activity, "main_op1_btn_cutter").setOnClickListener(activity);
        findViewById(activity, "main_op1_btn_faceswap").setOnClickListener(activity);
        findViewById(activity, "main_op1_btn_edit").setOnClickListener(activity);
        findViewById(activity, "main_op1_btn_selfie").setOnClickListener(activity);
        findViewById(activity, "main_op1_btn_assets").setOnClickListener(activity);
        findViewById(activity, "main_op1_btn_setting").setOnClickListener(activity);
    }

    private static int getId(Context context, String name) {
        // getIdentifier returns 0 when the app package has no id with that name.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private static View findViewById(Activity activity, String name) {
        return activity.findViewById(getId(activity, name));
    }

    public static void onClick(Context context, View view) {
        // Every comparison resolves its name again, so one click can cost up to six resource
        // lookups. A view matching none of the names does nothing.
        if (view.getId() == getId(context, "main_op1_btn_cutter")) {
            HomeRouter.openRecommend(context);
        } else if (view.getId() == getId(context, "main_op1_btn_faceswap")) {
            HomeRouter.openCamera(context);
        } else if (view.getId() == getId(context, "main_op1_btn_edit")) {
            HomeRouter.openBeauty(context);
        } else if (view.getId() == getId(context, "main_op1_btn_selfie")) {
            HomeRouter.openCarousel(context);
        } else if (view.getId() == getId(context, "main_op1_btn_assets")) {
            SolidStoreActivity.start(context, "home_page");
        } else if (view.getId() == getId(context, "main_op1_btn_setting")) {
            // The target class is loaded by name through reflection, and its static open(Context)
            // is invoked. If the class or method is missing, the stack trace is printed and the
            // click has no other effect.
            try {
                Class.forName("com.dalrezo.message.MessageCenter")
                        .getMethod("open", Context.class)
                        .invoke(null, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
