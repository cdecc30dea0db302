/*
 * Opens social profiles from the app: a Facebook page through the installed app or the web, and
 * Instagram profiles whose user name is taken from a link. Each opener shows a no-browser toast
 * when it cannot launch anything.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.fennomex.camera.lite.business.R;
import com.fennomex.camera.lite.utils.ToastUtils;

public class SocialLinks {
    /*
    instagram 链接
    原生链接 https://instagram.com/_u/xxxx/
    网页链接 https://instagram.com/xxxx/
    原生www链接 https://www.instagram.com/_u/xxxx/
    网页www链接 https://www.instagram.com/xxxx/
    */
    private static final boolean DEBUG = WatcherHolder.Companion.isEnabled();
    private static final String TAG = DEBUG ? "SocialUtils" : "";
    /**
     * The _u/ forms must come first, because a plain prefix would also match them and return
     * '_u/name' as the user.
     */
    private static final String[] INSTAGRAM_PREFIXES = new String[]{"https://instagram.com/_u/", "https://www.instagram.com/_u/", "https://instagram.com/", "https://www.instagram.com/"};

    public SocialLinks() {
    }

    public static void openFacebookPage(Context context) {
        // A null context is ignored without any feedback.
        if(context != null) {
            Intent intent = new Intent("android.intent.action.VIEW");
            if(DEBUG) {
                Log.d(TAG, "getFacebookPageURL:" + getFacebookPageUrl(context));
            }

            intent.setData(Uri.parse(getFacebookPageUrl(context)));
            // resolveActivity checks up front that some activity can open the URL, so
            // startActivity is reached only when a handler exists.
            if(intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                ToastUtils.showToast(context, R.string.no_browser);
            }

        }
    }

    private static String getFacebookPageUrl(Context context) {
        PackageManager packageManager = context.getPackageManager();

        // If the Facebook app is installed, its version code picks one of two app-scheme page
        // URLs, with codes at or above the threshold getting the facewebmodal form. Without the
        // app, getPackageInfo throws and the web URL is used.
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            return versionCode >= 3002850?"fb://facewebmodal/f?href=https://www.facebook.com/ExamplePage-100000000000001":"fb://page/ExamplePage-100000000000001";
        } catch (PackageManager.NameNotFoundException e) {
            return "https://www.facebook.com/ExamplePage-100000000000001";
        }
    }

    public static boolean isInstagramLink(String link) {
        return !TextUtils.isEmpty(extractInstagramUser(link));
    }

    public static void openInstagram(Context context, String userName) {
        String instaUrl = "https://instagram.com/_u/" + userName;
        Uri uri = Uri.parse(instaUrl);

        // First targets the Instagram app by package; if that launch throws, it retries with the
        // plain web link in any browser, and shows a toast only if that fails too.
        try {
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.setPackage("com.instagram.android");
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://instagram.com/" + userName)));
            } catch (Exception browserError) {
                ToastUtils.showToast(context, R.string.no_browser);
            }
        }

    }

    /**
     * Returns the text between the first matching prefix and the last '/', or null when no prefix
     * matches or the link lacks a trailing slash; for example, the first prefix followed by
     * 'name/' gives 'name'.
     */
    public static String extractInstagramUser(String url) {
        String[] prefixes;
        int count = (prefixes = INSTAGRAM_PREFIXES).length;

        for(int index = 0; index < count; ++index) {
            String prefix = prefixes[index];
            if(url.startsWith(prefix) && url.endsWith("/")) {
                return url.substring(prefix.length(), url.lastIndexOf("/"));
            }
        }

        return null;
    }
}
