/*
 * Clears an InputMethodManager's view references that point back into a given context, so those
 * views are no longer held by the system service. It finds fields by name through reflection and
 * nulls a field only when it holds a View whose context is that exact object. Every failure is
 * swallowed. release, cleanUp and onActivityDestroyed are three entry points to the same work.
 */
package com.fennomex.camera.common.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class ActivityHelper {

    public static void fixInputMethodLeak(final Context context) {
        if (context == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        // Each name is compared, ignoring case, against the fields declared on the manager's
        // runtime class itself, not those of its superclasses.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView", "mLastSrvView"};
        Field[] declaredFields = imm.getClass().getDeclaredFields();
        Field f = null;
        Object obj_get = null;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                for (Field field : declaredFields) {
                    if (field.getName().toLowerCase().compareTo(param.toLowerCase()) == 0) {
                        f = field;
                        break;
                    }
                }

                if (f != null) {
                    // Private fields need setAccessible before get and set can reach them.
                    if (!f.isAccessible()) {
                        f.setAccessible(true);
                    }
                    obj_get = f.get(imm);
                    if (obj_get != null && obj_get instanceof View) {
                        View v_get = (View) obj_get;
                        // This is an identity comparison, so only views whose context is this very
                        // object are released and views of other screens stay referenced.
                        if (v_get.getContext() == context) {
                            f.set(imm, null);
                        }
                    }
                }
            } catch (Throwable t) {
                //eat it
            }
        }
    }

    /** Lets go of a finished screen's views; called from onDestroy. */
    public static void release(Context context) {
        fixInputMethodLeak(context);
    }

    public static void cleanUp(Context context) {
        fixInputMethodLeak(context);
    }

    public static void onActivityDestroyed(Context context) {
        fixInputMethodLeak(context);
    }
}
