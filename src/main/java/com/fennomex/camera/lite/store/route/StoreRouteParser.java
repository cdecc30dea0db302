/*
 * Reads store deep links: it copies the type, classify, topic and from query parameters into
 * fields that the getters expose, then acts on the URI path. A "/store" link may be rewritten to a
 * more specific path and reopened through DeepLinkNavigator, while "/store_topic" and "/store_res"
 * are only accepted. handleUri returns true for these three paths and false for a null URI, an
 * empty path or any other path, so callers read the fields after it returns.
 */
package com.fennomex.camera.lite.store.route;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.fennomex.camera.lite.module.DeepLinkNavigator;

/**
 * 负责将深度链接进行分类
 *
 */

public class StoreRouteParser {

    private int classify;
    private int type;
    private int topic;
    private int materialId;
    private String from;

    public StoreRouteParser() {


    }

    public int getType() {
        return type;
    }

    public int getClassify() {
        return classify;
    }

    public int getTopic() {
        return topic;
    }

    public String getFrom() {
        return from;
    }


    public boolean handleUri(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }

        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return false;
        }


        String typeStr = uri.getQueryParameter("type");
        String classifyStr = uri.getQueryParameter("classify");
        String topicStr = uri.getQueryParameter("topic");
        String materialIdStr = uri.getQueryParameter("materialId");
        // from is overwritten on every call, and becomes null when the parameter is absent; the
        // numeric fields instead keep their earlier values.
        from = uri.getQueryParameter("from");

        // Integer.parseInt throws NumberFormatException on a non-numeric value. An absent, empty or
        // non-numeric parameter leaves the field as it was, which is 0 on a new parser.
        if (!TextUtils.isEmpty(typeStr)) {
            type = parseIntOr(typeStr, type);
        }

        if (!TextUtils.isEmpty(classifyStr)) {
            classify = parseIntOr(classifyStr, classify);
        }

        if (!TextUtils.isEmpty(topicStr)) {
            topic = parseIntOr(topicStr, topic);
        }

        if (!TextUtils.isEmpty(materialIdStr)) {
        }


        // deeplinks
        if ("/store".equals(path)) {
            if (materialId > 0) {
                DeepLinkNavigator.open(uri.toString().replace("/store", "/store_res"), context);
            } else {
                if (topic > 0) {
                    // String.replace changes every "/store" in the link text, so "/store?topic=5"
                    // becomes "/store_topic?topic=5" before it is opened.
                    DeepLinkNavigator.open(uri.toString().replace("/store", "/store_topic"), context);
                }
            }
            // This returns true for "/store" even when topic is not positive and no link is
            // opened.
            return true;

        } else if ("/store_topic".equals(path)) {

            return true;
        } else if ("/store_res".equals(path)) {

            return true;

        }
        return false;

    }

    /**
     * Returns the fallback instead of throwing: "12" gives 12, while "abc" or "9999999999" (out of
     * int range) gives the fallback.
     */
    private static int parseIntOr(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

}
