/*
 * Turns JavaScript calls from hosted pages into native actions. Each bridge method parses the JSON
 * string the page passes, reduces it to ints and Bundles, and forwards it to the
 * JsCallGameListener set through setCallback; methods that forward do nothing while no callback is
 * set. Methods that carry a callbackMethod store its name in the JsBridgeCaller singleton, which
 * is pointed at this view during construction and reset in release. Construction also configures
 * settings and registers an account receiver, and release undoes both. Parse errors are swallowed,
 * so malformed input produces no callback.
 */
package org.ellalor.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.d.device.PackageUtils;
import org.d.device.ParamBuilder;
import org.json.JSONObject;
import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.data.EllalorAccountReceiver;
import org.ellalor.account.core.session.AccountSession;
import org.ellalor.account.core.util.ActivityLauncher;
import org.ellalor.activity.bridge.JsCallGameHandler;
import org.solrirel.libexportedwebview.webview.SolrirelWebView;

/**
 * A WebView that hosts activity pages and exposes the "ellalorGame"
 * JavaScript interface to them.
 */
public class ActivityWebView extends SolrirelWebView implements JsCallGameHandler{
    /**
     * Constructor context, used for preferences, the package name and receiver registration, and
     * passed to every callback method.
     */
    Context context;
    /**
     * Set from the "url" field of the latest login request; it becomes an empty string when that
     * field is missing, because optString returns "" for absent keys.
     */
    String url;

    /**
     * Target of every forwarded bridge action; null until setCallback is called.
     */
    JsCallGameListener callback;

    /**
     * Registered in setupWebView and unregistered in release, so it stays registered for as long
     * as the instance is not released.
     */
    EllalorAccountReceiver accountReceiver = new AccountLoginReceiver(this);

    public ActivityWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupWebView();
    }

    public ActivityWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupWebView();
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public ActivityWebView setCallback(JsCallGameListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Case-insensitive: "credit" gives 0, "goods" gives 1, and null, empty or any other text gives
     * -1; for example "Goods" gives 1.
     */
    private int resultTypeToInt(String resultType) {
        if (TextUtils.isEmpty(resultType)) {
            return -1;
        }

        if ("credit".equalsIgnoreCase(resultType)) {
            return 0;
        } else if ("goods".equalsIgnoreCase(resultType)) {
            return 1;
        } else {
            return -1;
        }
    }

    private void setupWebView() {
        WebSettings webSettings = getSettings();
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        // Pages see the host package at the end of the user agent, e.g. "<default
        // agent>/com.example.app".
        webSettings.setUserAgentString(webSettings.getUserAgentString().concat("/").concat(context.getPackageName()));
        // On API 17 and above only methods annotated with @JavascriptInterface are reachable from
        // the page.
        setJSCallGameOBJ(this);

        // Paired with the unregister call in release.
        EllalorAccountReceiver.register(context, accountReceiver);

        // The singleton holds one web view, so constructing a second instance replaces the first
        // in JsBridgeCaller.
        JsBridgeCaller.getInstance().setWebView(this);

        requestFocus();
        requestFocusFromTouch();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * KitKat and later evaluate the script directly and report its result to
     * WebViewResultCallback; older releases pass the same string to loadUrl.
     */
    public void evaluateScript(String scriptStr) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.evaluateJavascript(scriptStr, new WebViewResultCallback(this));
        } else {
            loadUrl(scriptStr);
        }
    }

    @Override
    public boolean handleBack() {
        return super.handleBack();
    }

    @Override
    public void release() {
        try {
            // Steps run in order inside one try, so a Throwable from any step is swallowed and the
            // steps after it are skipped.
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
            }
            stopLoading();
            removeAllViews();
            // The receiver is unregistered before destroy, and JsBridgeCaller is reset last,
            // undoing what setupWebView set.
            EllalorAccountReceiver.unregister(context, accountReceiver);
            destroy();
            JsBridgeCaller.getInstance().reset();
        } catch (Throwable e) {
        }
    }

    @Override
    @JavascriptInterface
    public void closePage() {
        if (callback != null) {
            callback.closePage(context);
        }
    }

    @JavascriptInterface
    public void gameOver() {
        if (callback != null) {
            callback.gameOver(context);
        }
    }

    @Override
    @JavascriptInterface
    public String getClientParams() {
        // Any exception while building the object makes the method return null, so the page never
        // receives a partial object.
        try {
            JSONObject jsonObject = new JSONObject();

            SharedPreferences interlaken = context.getSharedPreferences("interlaken", Context.MODE_MULTI_PROCESS);
            // The id stored under "r_cl_i" in the "interlaken" preferences and the launcher's
            // client id are each added only when non-empty, so the JSON may hold either, both or
            // neither.
            String drmClientId = interlaken.getString("r_cl_i", null);
            String newClientId = ActivityLauncher.getClientId(context);

            if (!TextUtils.isEmpty(newClientId)) {
                jsonObject.put("newClientId", newClientId);
            }

            if (!TextUtils.isEmpty(drmClientId)) {
                jsonObject.put("clientId", drmClientId);
            }

            Calendar calendar = Calendar.getInstance();
            // Offset of the default zone at the current instant, so daylight saving applies,
            // converted from milliseconds to minutes by integer division: UTC+8 gives 28,800,000 /
            // 1000 / 60 = 480, and UTC-5 gives -300.
            int localZone = calendar.getTimeZone().getOffset(calendar.getTimeInMillis()) / 1000 / 60;
            jsonObject.put("localZone", localZone);
            jsonObject.put("appId", AccountManager2.getStore().getAppId());
            jsonObject.put("rewardPoints", WebGlobalConfig.getInstance(context).getRewardPoints());
            jsonObject.put("sdkVersion", 227);
            // Login state is sent as 1 or 0 rather than a boolean.
            jsonObject.put("isLogin", AccountSession.isLoggedIn(context) ? 1 : 0);
            jsonObject.put("p", ParamBuilder.getInstance().getDefaultParams(context));
            // "m" is added only when a store exists; its value comes from ActivityLauncher using
            // the store's encode key.
            if (AccountManager2.getStore() != null) {
                jsonObject.put("m" , ActivityLauncher.getEncodedInfo(context, AccountManager2.getStore().getEncodeKey()));
            }
            // The channel ids are copied into a JSON object that is then serialized, so
            // "channelIds" holds text rather than a nested object, e.g. {"a":"1"} becomes the
            // string "{\"a\":\"1\"}".
            Bundle channelIds = AccountManager2.getStore().getChannelIds();
            if (channelIds != null) {
                JSONObject channelObject = new JSONObject();
                for (String s : channelIds.keySet()) {
                    channelObject.put(s, channelIds.getString(s));
                }
                jsonObject.put("channelIds", channelObject.toString());
            }

            jsonObject.put("locale", ActivityLauncher.getLocale());
            jsonObject.put("package", context.getPackageName());
            return jsonObject.toString();
        } catch (Exception jsonException) {
        }
        return null;
    }

    @Override
    @JavascriptInterface
    public boolean isLogin() {
        return AccountSession.isLoggedIn(context);
    }

    @Override
    @JavascriptInterface
    public boolean isPackageInstalled(String pkg) {
        // Null or empty names return false without querying installed packages.
        if (!TextUtils.isEmpty(pkg)) {
            return PackageUtils.isPackageInstalled(context, pkg);
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public void logStatistic(String jsonStr) {
        // Nothing is logged without an account handler; malformed JSON or any other exception ends
        // the call silently.
        if (AccountManager2.getAccountHandler() != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                Bundle bundle = new Bundle();
                // A missing "event_name" gives an empty name_s, and "from" is copied only when
                // non-empty.
                String logEvent = jsonObject.optString("event_name");
                String skuId = jsonObject.optString("from");
                JSONObject extraObj = jsonObject.optJSONObject("extra");

                bundle.putString("name_s", logEvent);

                if (!TextUtils.isEmpty(skuId)) {
                    bundle.putString("from_source_s", skuId);
                }

                if (extraObj != null) {
                    Iterator<String> keys = extraObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();

                        // Entries with an empty key or empty value are dropped; a typed value that
                        // cannot be parsed, such as "abc" under a key ending in "_l", skips only
                        // that entry.
                        if (TextUtils.isEmpty(key)) continue;

                        String value = extraObj.optString(key);

                        if (TextUtils.isEmpty(value)) {
                            continue;
                        }

                        try {
                            putTypedExtra(bundle, key, value);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }

                int eventType = -1;

                // An "event" key in extras has no suffix, so it is stored as a string. Only a
                // digits-only value is parsed: "12" logs under id 12, while "-5", "1a" or no key
                // use the default id; "0" also uses the default because only positive ids are
                // taken. A digit string too large for an int throws and the whole call is dropped.
                String typeValue = bundle.getString("event", "-1");
                if (!TextUtils.isEmpty(typeValue) && TextUtils.isDigitsOnly(typeValue)) {
                    eventType = Integer.parseInt(typeValue);
                }
                // "event" selects the log id and is removed so it is not sent as a field of the
                // event.
                bundle.remove("event");

                if (eventType > 0) {
                    AccountManager2.getAccountHandler().log(eventType, bundle);
                } else {
                    AccountManager2.getAccountHandler().log(67262581, bundle);
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Puts kv into bundle with predicted value type including
     * <ol>
     *     <li>String</li>
     *     <li>Long</li>
     *     <li>Double</li>
     *     <li>Boolean</li>
     * </ol>
     *
     * <ol>
     *     <li>Common key will be cast value as String type</li>
     *     <li>Suffix key will be cast the value type represented by suffix</li>
     * </ol>
     *
     * Suffix can be these four: {_s, _d, _l, _b}.
     * Format as common: it doesn't contain those suffixes.
     */
    private void putTypedExtra(Bundle bundle, String key, String value) {
        // Boolean.valueOf never throws and gives false for anything but "true" in any case, e.g.
        // "yes" gives false; Long.valueOf and Double.valueOf throw NumberFormatException, e.g.
        // "3.5" under an "_l" key, which logStatistic catches per entry.
        if (key.endsWith("_s")) {
            bundle.putString(key, value);
        } else if (key.endsWith("_l")) {
            bundle.putLong(key, Long.valueOf(value));
        } else if (key.endsWith("_d")) {
            bundle.putDouble(key, Double.valueOf(value));
        } else if (key.endsWith("_b")) {
            bundle.putBoolean(key, Boolean.valueOf(value));
        } else {
            bundle.putString(key, value);
        }
    }

    @Override
    @JavascriptInterface
    public boolean login(String jsonStr) {
        // Without a callback the JSON is not parsed and false is returned.
        if (callback == null) {
            return false;
        }
        Bundle bundle = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // url, callbackMethod and extra are taken out; every other top-level key is copied as
            // a string, and extra's entries are flattened into the same bundle, so a key present
            // in both keeps whichever value is written last in iteration order.
            url = jsonObject.optString("url");
            String methodName = jsonObject.optString("callbackMethod");
            bundle = new Bundle();
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (TextUtils.equals(key, "url")) {
                    continue;
                } else if(TextUtils.equals(key, "callbackMethod")) {
                    continue;
                } else if(TextUtils.equals(key, "extra")) {
                    JSONObject extra = jsonObject.optJSONObject("extra");
                    // An "extra" value that is not a JSON object is skipped.
                    if (extra == null){
                        continue;
                    }
                    Iterator<String> keys = extra.keys();
                    while (keys.hasNext()) {
                        String extraKey = keys.next();
                        bundle.putString(extraKey, extra.optString(extraKey));
                    }
                } else {
                    bundle.putString(key, jsonObject.optString(key));
                }
            }
            // The callback name is stored before callback.login runs; invalid JSON returns false
            // before either step.
            JsBridgeCaller.getInstance().setScriptFunction(methodName);
        } catch (Exception e) {
            return false;
        }
        callback.login(context, bundle);
        return false;
    }

    @Override
    @JavascriptInterface
    public boolean logout(){
        if (callback != null) {
            callback.logout(context);
            return false;
        }
        return false;
    }

    @JavascriptInterface
    public boolean play() {
        if (callback != null) {
            callback.play(context);
            return false;
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public void playResult(String json) {
        if (callback != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // A missing resultType falls back to a placeholder that resultTypeToInt maps to
                // -1, like any unknown type.
                String result = jsonObject.optString("resultType", "shit");
                int resultType = resultTypeToInt(result);

                // The bundle stays null when there is no "extra" object; entries with empty keys
                // or values are dropped, and all values are passed as strings.
                Bundle bundle = null;
                JSONObject extraObj = jsonObject.optJSONObject("extra");
                if (extraObj != null) {
                    bundle = new Bundle();
                    Iterator<String> keys = extraObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (TextUtils.isEmpty(key)) {
                            continue;
                        }
                        String value = extraObj.optString(key);
                        if (TextUtils.isEmpty(value)) {
                            continue;
                        }
                        bundle.putString(key, value);
                    }
                }
                callback.playResult(context, resultType, bundle);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Every input, including null, empty and "AD", maps to 0.
     */
    private int loadTypeToInt(String type) {
        if (TextUtils.isEmpty(type)) {
            return 0;
        }

        if ("AD".equalsIgnoreCase(type)) {
            return 0;
        } else {
            return 0;
        }
    }

    @Override
    @JavascriptInterface
    public void preLoad(String json) {
        if (callback != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String type = jsonObject.optString("loadType", "AD");
                int loadType = loadTypeToInt(type);
                String methodName = jsonObject.optString("callbackMethod");
                // The name is stored before the extras are read, so it is kept even if a later
                // step throws.
                JsBridgeCaller.getInstance().setScriptFunction(methodName);
                Map<String, String> paramsMap = new LinkedHashMap<String, String>();

                Bundle bundle = null;
                JSONObject extraObj = jsonObject.optJSONObject("extra");
                if (extraObj != null) {
                    bundle = new Bundle();
                    Iterator<String> keys = extraObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (TextUtils.isEmpty(key)) {
                            continue;
                        }
                        String value = extraObj.optString(key);
                        if (TextUtils.isEmpty(value)) {
                            continue;
                        }
                        bundle.putString(key, value);
                    }
                }

                callback.preLoad(context, loadType, bundle);
            } catch (Exception e) {
            }
        }
    }

    /**
     * setupWebView passes this view itself, so the page's calls land on the annotated methods of
     * this class.
     */
    public void setJSCallGameOBJ(JsCallGameHandler handler) {
        addJavascriptInterface(handler, "ellalorGame");
    }

    @Override
    @JavascriptInterface
    public boolean showAD(String jsonStr) {
        if (callback != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                String adType = jsonObject.optString("adType");
                String methodName = jsonObject.optString("callbackMethod");
                // addCredits is false when absent; the callbackMethod name is both stored in
                // JsBridgeCaller and passed to the callback, and false is returned whether or not
                // the request was forwarded.
                boolean addCredits = jsonObject.optBoolean("addCredits", false);
                JsBridgeCaller.getInstance().setScriptFunction(methodName);
                callback.showAD(context, adType, methodName, addCredits);
            } catch (Exception e) {
            }
        }
        return false;
    }

    @Override
    @JavascriptInterface
    public boolean startPage(String jsonStr) {
        if (callback != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                // A non-empty deeplink takes priority: it is passed under "link" with a null
                // component, and pkg, page and extra are ignored.
                String deeplink = jsonObject.optString("deeplink");
                if (!TextUtils.isEmpty(deeplink)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("link", deeplink);
                    callback.openPage(context, null, bundle);
                } else {
                    String pkg = jsonObject.optString("pkg");
                    if (TextUtils.isEmpty(pkg)) {
                        // pkg defaults to the host app's own package, while a missing page returns
                        // false without calling back.
                        pkg = getContext().getPackageName();
                    }
                    String classname = jsonObject.optString("page");
                    if (TextUtils.isEmpty(classname)) {
                        return false;
                    }
                    Bundle bundle = null;
                    if(jsonObject.has("extra")){
                        JSONObject extra = jsonObject.optJSONObject("extra");
                        if (extra != null){
                            bundle = new Bundle();
                            Iterator<String> keys = extra.keys();

                            while (keys.hasNext()){
                                String key = keys.next();
                                Object value = extra.opt(key);
                                if (value != null) {
                                    try {
                                        // Integer and Boolean values keep their type; everything
                                        // else, including Long and Double, is stored as text, e.g.
                                        // {"n":5,"d":1.5} gives int n=5 and string d="1.5". A put
                                        // that throws skips only that key.
                                        if (value instanceof Integer) {
                                            bundle.putInt(key, (Integer) value);
                                        } else if (value instanceof Boolean) {
                                            bundle.putBoolean(key, (Boolean) value);
                                        } else {
                                            bundle.putString(key, String.valueOf(value));
                                        }
                                    } catch (Exception e){
                                    }
                                }
                            }
                        }
                    }

                    ComponentName name = new ComponentName(pkg, classname);
                    callback.openPage(context, name, bundle);
                }
            } catch (Exception e) {
            }
        }
        return false;
    }
}
