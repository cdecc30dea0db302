/*
 * Looks up app resources by name at run time through Resources.getIdentifier in the context's
 * package, and looks up styleable arrays through reflection on that package's R class.
 * getIdentifier yields 0 when no resource of that name and type exists, and the int getters return
 * that 0 unchanged.
 */
package com.nortetro.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import java.lang.reflect.Field;

public class ResourceUtils {
    public static int getIdRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getLayoutRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getColorRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }

    public static int getDrawableRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getDimenRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "dimen", context.getPackageName());
    }

    public static String getStringRes(Context context, String name) {
        // A missing name gives id 0, and getString(0) throws Resources.NotFoundException, which is
        // not caught here.
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    public static int getColorByName(Context context, String name) {
        return Color.WHITE;
    }

    /**
     * Passes defStyleAttr 0, which selects the two-argument obtainStyledAttributes call below.
     */
    public static TypedArray getTypeArray(Context context, String name, AttributeSet attrs) {
        return getTypeArray(context, name, attrs, 0);
    }

    /**
     * Returns null when no styleable has that name or the reflection fails; a TypedArray it
     * returns must be recycled by the caller.
     */
    public static TypedArray getTypeArray(Context context, String name, AttributeSet attrs, int defStyleAttr) {
        try {
            // The R class is resolved under the runtime package name; if it cannot be found, the
            // Throwable is caught and null is returned.
            Class<?> styleables = Class.forName(context.getPackageName() + ".R$styleable");

            Field[] fields = styleables.getFields();
            for (Field f : fields) {
                if (f.getName().equals(name)) {
                    // Styleable fields are static int arrays of attribute ids, so get(null) reads
                    // them without an instance.
                    int[] values = (int[]) f.get(null);
                    if (defStyleAttr > 0) {
                        return context.obtainStyledAttributes(attrs, values, defStyleAttr, 0);
                    } else {
                        return context.obtainStyledAttributes(attrs, values);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getPlaceholderBannerResourceId(Context context) {
        return getDrawableRes(context, "cp_vector_placeholder_banner");
    }

    public static int getPlaceholderIconResourceId(Context context) {
        return getDrawableRes(context, "cp_vector_placeholder_ikon");
    }
}
