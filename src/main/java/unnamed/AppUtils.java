/*
 * Static Android helpers. One set checks whether a fixed package is installed, launches it with an
 * extra chosen by type, and otherwise opens its store page or a configured web page. The rest
 * cover size formatting, dp conversion, screen size and API-level checks. On the launch path
 * openAnalysis tries the installed app, then the store app, then the browser, and ends with a
 * toast when nothing can handle the link.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.velvatra.promotion.R;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class AppUtils {

    /**
     * Key of the string extra that openAppOrMarket puts on the launch intent; its value depends on
     * type.
     */
    private static String EXTRA_KEY = "e_o_k";
    /**
     * 判断App是否安装
     * */
    public static boolean isAppInstalled(Context c) {
        PackageManager pm = c.getPackageManager();
        if (pm == null) return false;

        PackageInfo info = null;
        try {
            // Any exception, including NameNotFoundException for an absent package, leaves info
            // null and gives false.
            info = pm.getPackageInfo("com.onegogo.explorer", 0);
        } catch (Exception e) {
        }

        return info != null;
    }

    /**
     * 通过 Google Play 打开应用页面，无法打开时改为打开官网
     * */
    private static void openMarket(Context context, int type) {
        // Types 0 and 1 pick a suffix for the configured store URL; any other type gives null,
        // which string concatenation turns into the text "null".
        String userIf = type == 0 ? "photoanalysis" :
                type == 1 ?  "lowandrepeter" : null;
        Intent intent = new Intent("android.intent.action.VIEW");
        String name = ImageAnalysisPrefs.getInstance(context).getGpUrl();

        // Without a configured store URL the built-in market link is used and the type suffix is
        // dropped.
        intent.setData(Uri.parse(TextUtils.isEmpty(name) ? "market://details?id=com.onegogo.explorer" : (name  + userIf)));

        PackageManager packageManager = context.getPackageManager();
        // Only activities from the store package are tried, each pinned as an explicit component
        // so no chooser appears. If none matches, or every start throws, the loop ends and the
        // configured web URL is opened instead.
        List resolveInfo = packageManager.queryIntentActivities(intent, 0);
        Iterator iterator = resolveInfo.iterator();
        while(iterator.hasNext()) {
            ResolveInfo info = (ResolveInfo)iterator.next();
            ActivityInfo activityInfo = info.activityInfo;
            final String PLAY_PKG_NAME = "com.android.vending";
            if(PLAY_PKG_NAME.equals(activityInfo.packageName)) {
                ComponentName component = new ComponentName(activityInfo.packageName, activityInfo.name);
                intent.setComponent(component);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                }
            }
        }

        openUrl(context, ImageAnalysisPrefs.getInstance(context).getOurUrl());
    }

    /**
     * 启动我们的APP或跳转至GooglePlay
     * 查看分析的记录
     *
     * @param context 上下文
     * */
    private static void openAppOrMarket(Context context, int type) {
        if (context == null) return;

        final String GOOGLE_EXPLORER_ID = "com.onegogo.explorer";
        Intent launcher = getLaunchIntent(context, GOOGLE_EXPLORER_ID);

        // A null launcher means the package or its launcher activity is missing, so the store path
        // is taken; a launch that throws takes that path too.
        if (null != launcher) {
            try {

                // Only types 0 and 1 add the extra; other types launch without it.
                if (type == 0)
                    launcher.putExtra(EXTRA_KEY, "ImageBrowseAction");
                else if (type == 1)
                    launcher.putExtra(EXTRA_KEY, "ProfileImageAction");

                context.startActivity(launcher);
            } catch (Exception e) {
                openMarket(context, type);
            }
        } else {
            openMarket(context, type);
        }
    }

    public static boolean needsRuntimePermission(@NonNull Context c) {
        // True when the app targets API 23 or later, the level from which runtime permissions
        // apply to it.
        return c.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M;
    }

    /**
     * 用浏览器打开链接，失败时提示安装浏览器
     * */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // NEW_TASK lets this start from a non-activity context; if no activity can handle the URL,
        // the exception is swallowed and a toast asks for a browser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast(context, R.string.please_install_browser);
        }
    }

    /**
     * 是否无需在运行时申请存储权限
     * */
    public static boolean shouldRequestStoragePermission(@NonNull Context c) {
        // True unless both the target SDK and the device are at API 23 or later;
        // StoragePermissionChecker treats true as permission already available.
        return !(needsRuntimePermission(c) && isMarshmallowOrLater());
    }

    /**
     * 打开记录
     * */
    public static void openAnalysis(Context context, int type) {
        if (null == context) return;

        // APP 是否安装
        if (isAppInstalled(context))
            openAppOrMarket(context, type); // 记录
        else
            openMarket(context, type);
    }

    /*
     * 格式化字节为字节数量
     *
     * @param size 字节大小
     * @return 大小描述
     * */
    public static String formatSize(long size) {
        // Divides by 1024 each time the value exceeds 900, so the unit changes before 1024 is
        // reached. For example, 950 becomes about 0.93 and prints as 0.93KB, 12345 prints as
        // 12.06KB, and 512000 becomes 500 and prints as 500KB.
        float sizes = (float)size;
        float base = 1024;

        String unit = "B";
        if(sizes > 900) {
            unit = "KB";
            sizes = sizes / base;
        }

        if(sizes > 900) {
            unit = "MB";
            sizes = sizes / base;
        }

        if(sizes > 900) {
            unit = "GB";
            sizes = sizes / base;
        }

        if(sizes > 900) {
            unit = "TB";
            sizes = sizes / base;
        }
        if(sizes > 900) {
            unit = "PB";
            sizes = sizes / base;
        }
        String format = "%.0f";
        // Any value below 100 is printed with two decimals, and 100 or more with none.
        if (sizes < 1) {
            format = "%.2f";
        } else if (sizes < 10) {
            format = "%.2f";
        } else if(sizes < 100) {
            format = "%.2f";
        }

        // The default locale sets the decimal separator, so some devices show 0,93KB.
        Locale locale = Locale.getDefault();
        return String.format(locale, format, sizes) + unit;
    }

    /**
     * Returns null for a null context, an empty name, an unknown package or one with no launcher
     * activity. Otherwise it returns an explicit launcher intent for the first resolved activity,
     * flagged NEW_TASK.
     */
    public static Intent getLaunchIntent(Context context, String pkgName) {
        if ((null == context || TextUtils.isEmpty(pkgName)))
            return null;

        PackageManager manager = context.getPackageManager();

        PackageInfo packageInfo = null;
        try {
            packageInfo = manager.getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) { }

        if (null == packageInfo)
            return null;

        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setPackage(packageInfo.packageName);

        List<ResolveInfo> resolveInfos = manager.queryIntentActivities(intent, 0);
        if (resolveInfos != null && resolveInfos.isEmpty())
            return null;

        ResolveInfo linfo = null;
        if((resolveInfos.iterator()).hasNext()) {
            linfo = resolveInfos.iterator().next();
            if(linfo != null) {
                String intent1pkg = linfo.activityInfo.packageName;
                String name = linfo.activityInfo.name;
                Intent intent1 = new Intent("android.intent.action.MAIN");
                intent1.addCategory("android.intent.category.LAUNCHER");
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName(pkgName, name);
                intent1.setComponent(cn);

                return intent1;
            }
        }

        return null;
    }

    /**
     * Converts dp to pixel. 将dp值转换成像素值
     *
     * @param context
     *            the context use to get the Density
     * @param dp
     *            value to convert
     * @return value to nearest pixel
     */
    public static int dpToPx(@NonNull Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel; for
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isApiAtLeast19() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * 获取屏幕大小
     * */
    public static Point getScreenSize(@NonNull Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();

        display.getMetrics(metrics);
        // Width and height in pixels, taken from the default display's metrics.
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
