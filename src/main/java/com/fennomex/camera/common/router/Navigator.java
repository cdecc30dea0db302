/*
 * Opens in-app pages by having DeepLinkNavigator build a base URI, adding query parameters to it,
 * and handing the resulting string back to DeepLinkNavigator to open. Callers reach both methods
 * through the static companion instance.
 */
package com.fennomex.camera.common.router;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.fennomex.camera.lite.module.DeepLinkNavigator;

import kotlin.jvm.internal.Intrinsics;

public final class Navigator {
    public Navigator() {
    }

    public static final class Companion {
        private Companion() {
        }

        public /**
         * 打开链接
         * @param context 上下文
         * @param title 标题
         * @param link 跳转链接
         */
        final void openActivity(Context context, String title, String link) {
            // Kotlin intrinsic checks throw for a null context or link; title may be null or
            // empty, and then extra_title is left out.
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(link, "link");
            // The link goes in as a query parameter, so Uri.Builder percent-encodes any reserved
            // characters in it.
            Uri.Builder builder = DeepLinkNavigator.buildUri("activities").buildUpon().appendQueryParameter("extra_url", link);
            if (!TextUtils.isEmpty(title)) {
                builder.appendQueryParameter("extra_title", title);
            }
            String uri = builder.build().toString();
            Intrinsics.checkExpressionValueIsNotNull(uri, "builder.build().toString()");
            DeepLinkNavigator.open(uri, context);
        }

        public /**
         * 打开联系我们页面
         * @param context 上下文
         * @param type 类型
         */
        final void openContractUs(Context context, int type) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // The int type is sent as its decimal string; for example, 3 becomes extra_type=3.
            Uri.Builder builder = DeepLinkNavigator.buildUri("contract_us").buildUpon().appendQueryParameter("extra_type", String.valueOf(type));
            String uri = builder.build().toString();
            Intrinsics.checkExpressionValueIsNotNull(uri, "uri.toString()");
            DeepLinkNavigator.open(uri, context);
        }

    }

    public static final Navigator.Companion companion = new Navigator.Companion();

}
