/*
 * Exposes the public methods of JsApi to the plugin library as named calls. The constructor uses
 * reflection once to sort JsApi's declared methods by return type into two name sets, JSONObject
 * results and void. exec checks those sets for the requested name, invokes the matching public
 * method with the call's params and callback, and returns the JSON result as a string or null.
 * Names found in neither set are ignored and also yield null.
 */
package com.zalrelin.guide.jsapi;

import android.content.Context;

import androidx.annotation.Keep;

import com.chaos.library.PluginBase;
import com.chaos.library.PluginCallback;
import com.chaos.library.config.PluginConfig;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

@Keep
public class FantasyPlugin extends PluginBase {
    private static final boolean DEBUG = false;
    private static final String TAG = "Fantasy.FantasyPlugin";

    /**
     * These hold method names only, so overloads share one entry; the dispatch methods look up the
     * (JSONObject, PluginCallback) signature by that name.
     */
    private Set<String> methodsWithReturns = new HashSet<>(5);
    private Set<String> methodsWithoutReturns = new HashSet<>(5);
    private JsApi mJsApi;

    public FantasyPlugin(Context context, PluginConfig config) {
        super(context, config);
        mJsApi = new JsApi();

        Class<?> clazz = mJsApi.getClass();
        // getDeclaredMethods includes private methods and skips inherited ones; a method with any
        // return type other than JSONObject or void is not registered.
        Method[] methods = clazz.getDeclaredMethods();

        for (Method method : methods) {
            String returnTypeName = method.getReturnType().getName();
            if (returnTypeName.equals(JSONObject.class.getName())) {
                String methodName = method.getName();
                methodsWithReturns.add(methodName);

            } else if (returnTypeName.equals("void")) {
                String methodName = method.getName();
                methodsWithoutReturns.add(methodName);
            }
        }
    }


    private void dispatchJsApi(String methodName, JSONObject jsonObject, PluginCallback callback) {
        try {
            Method method = JsApi.class.getMethod(methodName, JSONObject.class, PluginCallback.class);
            // An exception thrown inside the JsApi method arrives wrapped in
            // InvocationTargetException and is caught here too, so for example setOption without a
            // d_id reports through callback.error instead of reaching the caller.
            method.invoke(mJsApi, jsonObject, callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.error(methodName + " failed in JsApi");
        }
    }

    private JSONObject dispatchJsApiWithResult(String methodName, JSONObject params, PluginCallback callback) {
        Method method;
        try {
            // getMethod finds only public methods with exactly this parameter list; a name
            // registered from a private or differently shaped method ends up in this catch.
            method = JsApi.class.getMethod(methodName, JSONObject.class, PluginCallback.class);
        } catch (Exception e) {
            throw new IllegalStateException(methodName + " not found in JsApi");
        }
        try {
            // Any failure while invoking, including an exception from the method itself, is
            // rethrown as IllegalStateException with the same message, so callers of exec see an
            // exception rather than a callback error.
            return (JSONObject) method.invoke(mJsApi, params, callback);
        } catch (Exception e) {
            throw new IllegalStateException(methodName + " not found in JsApi");
        }
    }

    @Override
    protected void destroy() {
        mJsApi.onDestroy();
    }

    @Override
    public String exec(String methodName, JSONObject params, PluginCallback callback) {
        if (methodsWithReturns.contains(methodName)) {
            JSONObject result = dispatchJsApiWithResult(methodName, params, callback);
            // A null result falls through to the final return null, the same as a void call.
            if (result != null) {
                return result.toString();
            }
        } else if (methodsWithoutReturns.contains(methodName)) {
            dispatchJsApi(methodName, params, callback);
        }
        return null;
    }

    @Override
    public String getVersion() {
        return "1.0.0";
    }
}
