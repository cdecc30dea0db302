/*
 * Turns incoming deep-link URIs into activity intents. At class load it walks DeepLinkRoutes in
 * order and registers each route in a UriMatcher under one fixed authority, using the route's
 * index as its match code, and it also stores the target activity under that code. matches tests a
 * URI against the matcher; resolveIntent points a matched intent at its activity and copies the
 * query into extras. buildUri creates URIs with the same authority for a route name.
 */
package com.fennomex.camera.lite.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;

import com.fennomex.camera.common.router.UriRouter;
import com.fennomex.camera.lite.store.activity.StoreResDetailActivity;
import com.fennomex.camera.lite.store.material.StoreMaterial;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class DeepLinkRouter {
    private static final Map<Integer, Class<? extends Activity>> activityMap;
    private static final UriMatcher uriMatcher;
    public static final DeepLinkRouter INSTANCE;

    /**
     * Static bridge that lets DeepLinkHandler reach the private buildUri.
     */
    public static final Uri access$buildUri(DeepLinkRouter router, String path) {
        return router.buildUri(path);
    }

    public final boolean matches(Uri uri) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        // The matcher was built with -1 as its no-match code, so any other result is a route
        // index.
        return uriMatcher.match(uri) != -1;
    }

    public final Intent resolveIntent(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        Uri uri = intent.getData();
        CharSequence data = uri != null ? uri.toString() : null;
        // An intent without data, or whose URI string is blank, resolves to null.
        if (data == null || StringsKt.isBlank(data)) {
            return null;
        } else {
            int pathId = uriMatcher.match(uri);
            // Unmatched URIs also give null, and in that case the intent's target class is left
            // unchanged.
            if (pathId == -1) {
                return null;
            } else {
                // getValue cannot miss here, because every code the matcher can return was stored
                // in activityMap in the same loop.
                intent.setClass(context, MapsKt.getValue(activityMap, pathId));
                Intrinsics.checkExpressionValueIsNotNull(uri, "uri");
                Set<String> queryParameterNames = uri.getQueryParameterNames();
                Intrinsics.checkExpressionValueIsNotNull(queryParameterNames, "uri.queryParameterNames");
                Iterator<String> keys = queryParameterNames.iterator();

                // LinkedHashMap keeps the query's parameter order in the JSON object built below.
                Map<String, String> query = new LinkedHashMap<>();
                // every query parameter is passed on as a string extra
                while (keys.hasNext()) {
                    String key = keys.next();
                    intent.putExtra(key, uri.getQueryParameter(key));
                    query.put(key, uri.getQueryParameter(key));
                }
                // The material detail screen reads its material whole: the link's query names the
                // material's store fields (materialId, materialTypeId, title, banner, ...).
                if (MapsKt.getValue(activityMap, pathId) == StoreResDetailActivity.class) {
                    // Example: a link with path store_res matches code 6, and the query
                    // materialId=5&title=x yields a StoreMaterial built from materialId "5" and
                    // title "x", all values as JSON strings.
                    intent.putExtra("detail_info", new StoreMaterial(new JSONObject(query)));
                }

                // The intent passed in is modified and returned; no new intent is created.
                return intent;
            }
        }
    }

    public final UriRouter getHandler() {
        return (UriRouter) (new DeepLinkHandler());
    }

    private final Uri buildUri(String funcName) {
        // Example: "store" gives a URI with path /store under the fixed scheme and authority,
        // which matches then accepts.
        Uri uri = (new android.net.Uri.Builder()).scheme("xapplink").authority("com.photoeditor.cutpaste").path(funcName).build();
        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.Builder()\n          \u2026ath)\n            .build()");
        return uri;
    }

    private DeepLinkRouter() {
    }

    static {
        INSTANCE = new DeepLinkRouter();
        // activityMap and uriMatcher must be assigned before the loop below fills them, which the
        // order of this block ensures.
        activityMap = (Map) (new LinkedHashMap());
        uriMatcher = new UriMatcher(-1);
        // Route order decides the codes, so this relies on DeepLinkRoutes returning an ordered
        // map.
        Iterator routes = CollectionsKt.withIndex((Iterable) DeepLinkRoutes.getRoutes().entrySet()).iterator();

        // each route's position becomes its match code
        while (routes.hasNext()) {
            IndexedValue indexedMap = (IndexedValue) routes.next();
            ((Map) activityMap).put(indexedMap.getIndex(), ((Map.Entry) indexedMap.getValue()).getValue());
            uriMatcher.addURI("com.photoeditor.cutpaste", (String) ((Map.Entry) indexedMap.getValue()).getKey(), indexedMap.getIndex());
        }

    }
}
