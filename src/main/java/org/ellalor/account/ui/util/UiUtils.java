/*
 * Static UI helpers whose only shared state is a keyboard height, cached in memory and persisted
 * in a private preferences file. split and join convert between a semicolon-separated string and a
 * list.
 */
package org.ellalor.account.ui.util;

import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.ellalor.account.ui.R;

public class UiUtils {

    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    /**
     * Zero or below means not loaded yet, so getKeyboardHeight rereads the preferences on every
     * call while the stored value is 0.
     */
    private static int cachedKeyboardHeight;

    public static int getKeyboardHeight(Context context) {
        if (cachedKeyboardHeight <= 0) {
            Integer keyboardHeight = context
                    .getSharedPreferences("account_keyboard", Context.MODE_PRIVATE)
                    .getInt("keyboardHeight", 0);
            cachedKeyboardHeight = keyboardHeight != null ? keyboardHeight : 0;
        }
        return cachedKeyboardHeight;
    }

    public static File getStorageDir(Context context) {
        File directory;
        // if sd card is existed
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else {
            directory = context.getFilesDir();
        }

        return directory;
    }

    public static void saveKeyboardHeight(Context context, int height) {
        // The cache is updated first, so reads made right away see the new height before the
        // asynchronous apply reaches disk.
        cachedKeyboardHeight = height;
        context.getSharedPreferences("account_keyboard", Context.MODE_PRIVATE)
                .edit()
                .putInt("keyboardHeight", height)
                .apply();
    }

    public static int getGenderResId(int genderType) {
        switch (genderType) {
            case 1:
                return R.string.gender_male;
            case 2:
                return R.string.gender_female;
            // Any value other than 1 or 2 gets the same label as 0.
            case 0:
            default:
                return R.string.gender_secrecy;
        }
    }

    public static int dpToPx(Context context, float dp) {
        float desity = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.625 gives
        // 26.25 + 0.5 = 26.75, which casts to 26.
        return (int) (dp * desity + 0.5f);
    }

    public static ArrayList<String> split(String diff) {
        // A null input throws inside the try, so the method returns null; "a;b;;" gives [a, b]
        // because split drops trailing empty strings.
        try {
            String[] arrays = diff.split(";");
            return new ArrayList<>(Arrays.asList(arrays));
        } catch (Exception e) {
            return null;
        }
    }

    public static String join(List<String> languages) {
        // The separator goes before every element except the first: [en, fr] gives "en;fr", and an
        // empty list gives an empty string.
        StringBuilder codes = new StringBuilder();
        boolean isFirst = true;
        for (String code : languages) {
            if (!isFirst) {
                codes.append(";");
            } else {
                isFirst = false;
            }
            codes.append(code);
        }
        return codes.toString();
    }

}
