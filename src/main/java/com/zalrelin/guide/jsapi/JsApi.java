/*
 * Implements the calls a web page makes through FantasyPlugin: reading client details, passing
 * option and scroll events to JsNotifier observers, and storing a policy-agreement flag in the
 * app's DataStore. Each public call method takes the JSON params and the plugin callback.
 * parseJsonParam turns the params into a JsonParam with defaults for absent keys, and each setter
 * validates the one field it needs and throws IllegalArgumentException when that field is missing.
 */
package com.zalrelin.guide.jsapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.chaos.library.PluginCallback;
import com.zalrelin.core.AppConfig2;
import com.zalrelin.core.DataStore;
import com.zalrelin.core.FantasyUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class JsApi {
    private static final boolean DEBUG = false;
    private static final String TAG = "Fantasy.Fantasy-JsApi";
    private DataStore fantasyStorage;

    public JsApi() {
        // Read once from AppConfig2 at construction and kept for setPolicyAgree.
        fantasyStorage = AppConfig2.getInstance().getDataStore();
    }

    public void onDestroy() {

    }

    private int getVersionCode(Context ctx) {
        int versionCode = 0;
        try {
            // Reads the int versionCode from this package's own PackageInfo; the method returns 0
            // when the lookup fails.
            versionCode = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    public JSONObject getExtraClientInfo(JSONObject params, PluginCallback callback) {
        String pkgName = AppConfig2.getContext().getPackageName();
        String countryCode = FantasyUtils.getCountryCode(AppConfig2.getContext());
        String languageCode = FantasyUtils.getLanguageCode(AppConfig2.getContext());
        int versionCode = getVersionCode(AppConfig2.getContext());
        int isUpgrade = AppConfig2.getInstance().isUpgrade() ? 1 : 0;
        int isApus = AppConfig2.getInstance().isApus() ? 1 : 0;

        try {
            JSONObject resultJson = new JSONObject();
            // Blank string fields are left out rather than set to empty, while the three numbers
            // are always present, with booleans sent as 1 or 0.
            if (!TextUtils.isEmpty(pkgName)) resultJson.put("packageName", pkgName);
            if (!TextUtils.isEmpty(countryCode)) resultJson.put("countryCode", countryCode);
            if (!TextUtils.isEmpty(languageCode)) resultJson.put("languageCode", languageCode);

            resultJson.put("versionCode", versionCode);
            resultJson.put("isUpgrade", isUpgrade);
            resultJson.put("isApus", isApus);

            return resultJson;
        } catch (Exception e) {
            // Any failure while building gives an empty object, which exec still returns as "{}".
            return new JSONObject();
        }

    }

    private static JsonParam parseJsonParam(JSONObject json) {
        JsonParam param = new JsonParam();
        // Keys are read in this order, and the first value with the wrong type aborts the rest:
        // for {"f_id":"a","status":"x","type":"t"}, featureId becomes "a" while status stays -1
        // and type stays empty.
        try {
            if (json.has("f_id")) param.featureId = json.getString("f_id");
            if (json.has("d_id")) param.dataId = json.getString("d_id");
            if (json.has("status")) param.status = json.getInt("status");
            if (json.has("agree")) param.agree = json.getInt("agree");
            if (json.has("type")) param.type = json.getString("type");
            if (json.has("name")) param.name = json.getString("name");
            if (json.has("scrollEnd")) param.scrollEnd = json.getBoolean("scrollEnd");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }

    private static JSONObject toJsonObj(Map<String, String> map) {
        JSONObject jsonObj = new JSONObject();
        try {
            // Copies each map entry into the JSON object under the same key with its string value.
            for (String key : map.keySet()) {
                jsonObj.put(key, map.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    public void setOption(JSONObject params, PluginCallback callback) {
        JsonParam param = parseJsonParam(params);
        // d_id is the only required key; f_id may be absent, leaving featureId null, and name
        // defaults to empty.
        if (TextUtils.isEmpty(param.dataId)) throw new IllegalArgumentException("param is wrong : " + param);
        JsNotifier.getInstance().setOption(param.name, param.featureId, param.dataId);
    }

    /**
     * @see com.zalrelin.core.DataStore#setFlag(String, boolean)
     */
    public void setPolicyAgree(JSONObject params, PluginCallback callback) {
        JsonParam param = parseJsonParam(params);
        // -1 is JsonParam's default and means the key was absent, so an explicit agree of -1 is
        // rejected too. {"agree":1} with no type stores setFlag("1", true), while 0 or any value
        // below -1 stores false.
        if (param.agree != -1) {
            if (TextUtils.isEmpty(param.type)) param.type = "1";
            fantasyStorage.setFlag(param.type, param.agree > 0);
        } else {
            throw new IllegalArgumentException("param is wrong : " + param);
        }
    }

    public void setScrollEnd(JSONObject params, PluginCallback callback) {
        JsonParam param = parseJsonParam(params);
        // Presence is checked on the raw params because scrollEnd defaults to false and cannot
        // show absence; a present but non-boolean value leaves scrollEnd false and still notifies.
        if (params.has("scrollEnd")) {
            JsNotifier.getInstance().pageScrollToEnd(param.name, param.scrollEnd);
        } else {
            throw new IllegalArgumentException("param is wrong : " + param);
        }
    }

    private static class JsonParam {

        public String featureId;
        public String dataId;

        /**
         * -1 marks status and agree as not supplied.
         */
        public int status = -1;
        public int agree = -1;
        public String type = "";
        public String name = "";
        public boolean scrollEnd = false;

        @Override
        public String toString() {
            // Returns Object's default form, so the error messages above carry the class name and
            // hash code, not the field values.
            return super.toString();
        }

    }
}
