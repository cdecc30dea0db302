/*
 * Turns deep-link URIs into activity launches through DeepLinkRouter. The activity resolves its
 * own launching intent, forwards it, and then finishes. The static methods delegate to one shared
 * Companion, which builds pending intents or resolves links in three steps: the router, then
 * activities in this package, then any app. Launches that resolve inside the app can put the home
 * activity underneath the target first, unless the target is MenActivity or SplashMainActivity.
 */
package com.fennomex.camera.lite.activites;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fennomex.camera.lite.deeplink.DeepLinkRouter;

import kotlin.text.StringsKt;

import org.galvalor.splash.sdk.activity.SplashMainActivity;

public final class DeepLinkActivity extends AppCompatActivity {
   /**
    * The single Companion holds all routing logic; the static entry points just forward to it.
    */
   public static final DeepLinkActivity.Companion Companion = new DeepLinkActivity.Companion();

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      DeepLinkRouter router = DeepLinkRouter.INSTANCE;
      Context context = (Context)this;
      Intent intent = this.getIntent();
      Intent target = router.resolveIntent(context, intent);
      Intent current = this.getIntent();
      boolean isNewTask;
      // isNewTask is true when the launching intent carries the 268435456 flag bit.
      if((current.getFlags() & 268435456) != 0) {
         isNewTask = true;
      } else {
         isNewTask = false;
      }

      // An unresolvable link finishes at once with result 0 and launches nothing.
      if(target == null) {
         this.setResult(0);
         this.finish();
      } else {
         if(!isNewTask) {
            // Hand the target's result back to whoever started this activity.
            target.addFlags(33554432);
         }

         // With this activity as context, startActivityCompat calls startActivityForResult with
         // -1. isNewTask becomes addHomeFirst, so a launch from a new task gets the home activity
         // beneath the target.
         Companion.launchIntent(context, target, -1, true, isNewTask);
         this.finish();
      }

   }

   /**
    * Returns null when DeepLinkRouter cannot resolve the link.
    */
   public static final PendingIntent getDeepLinkPendingIntent(Context context, String deepLink, int requestCode, int flags) {
      return Companion.buildPendingIntent(context, deepLink, requestCode, flags);
   }

   public static final boolean openDeepLink(Context context, String deepLink, int requestCode, String from, boolean addHomeFirst) {
      return Companion.handleDeepLink(context, deepLink, requestCode, from, addHomeFirst);
   }

   public static final class Companion {

      private Companion() {
      }

      public final PendingIntent buildPendingIntent(Context context, String deepLink, int requestCode, int flags) {
         DeepLinkRouter router = DeepLinkRouter.INSTANCE;
         // Only the data URI is set, no action, and resolution uses the router alone, with no
         // package or system fallback.
         Intent intent = (new Intent()).setData(Uri.parse(deepLink));
         Intent target = router.resolveIntent(context, intent);
         if(target != null) {
            // Put the home screen under the target unless the target already is one.
            return !this.isMainActivityIntent(target)
                  ? PendingIntent.getActivities(context, requestCode, new Intent[]{this.createHomeIntent(context), target}, flags)
                  : PendingIntent.getActivity(context, requestCode, target, flags);
         }
         return null;
      }

      /**
       * Explicit MenActivity intent without flags; launchIntent adds the 268435456 bit when it
       * needs one.
       */
      private final Intent createHomeIntent(Context context) {
         Intent homeIntent = new Intent();
         homeIntent.setClass(context, MenActivity.class);
         return homeIntent;
      }

      // Applies the default arguments for every bit set in mask.
      public static boolean handleDeepLink$default(DeepLinkActivity.Companion companion, Context context, String deepLink, int requestCode, String from, boolean addHomeFirst, int mask, Object marker) {
         // Example: mask 12 (4|8) resets requestCode to -1 and from to null, but keeps the given
         // addHomeFirst.
         if((mask & 4) != 0) {
            requestCode = -1;
         }

         if((mask & 8) != 0) {
            from = (String)null;
         }

         if((mask & 16) != 0) {
            addHomeFirst = false;
         }

         return companion.handleDeepLink(context, deepLink, requestCode, from, addHomeFirst);
      }

      /**
       * Returns true when a launch was started. It returns false when nothing resolves or when a
       * guarded launch throws.
       */
      public final boolean handleDeepLink(Context context, String deepLink, int requestCode, String from, boolean addHomeFirst) {
         PackageManager packageManager = context.getPackageManager();
         Intent viewIntent = new Intent();
         viewIntent.setAction("android.intent.action.VIEW");
         viewIntent.setData(Uri.parse(deepLink));
         CharSequence fromText = (CharSequence)from;
         // A null from, or one that StringsKt.isBlank rejects, is tagged "deep_link_default".
         if(fromText != null && !StringsKt.isBlank(fromText)) {
            viewIntent.putExtra("from", from);
         } else {
            viewIntent.putExtra("from", "deep_link_default");
         }

         // The router is tried first and receives the "from" extra set above.
         Intent target = DeepLinkRouter.INSTANCE.resolveIntent(context, viewIntent);
         boolean resolvedInApp;
         if(target != null) {
            resolvedInApp = true;
         } else {
            // Second step: ask PackageManager for a matching activity within this app's own
            // package.
            Intent packageIntent = new Intent(viewIntent).setPackage(context.getPackageName());
            ComponentName packageComponent = packageIntent.resolveActivity(packageManager);
            if(packageComponent != null) {
               target = packageIntent.setComponent(packageComponent);
               resolvedInApp = true;
            } else {
               // Last step: any installed app that handles the VIEW intent; resolvedInApp stays
               // false.
               ComponentName anyComponent = viewIntent.resolveActivity(packageManager);
               if(anyComponent != null) {
                  target = viewIntent.setComponent(anyComponent);
                  resolvedInApp = false;
               } else {
                  target = null;
                  resolvedInApp = false;
               }
            }
         }

         if(target != null) {
            // resolvedInApp is passed as startImmediately, so only in-app targets can get the home
            // screen stacked beneath them.
            return this.launchIntent(context, target, requestCode, resolvedInApp, addHomeFirst);
         }

         return false;
      }

      /**
       * In the startImmediately branch, only the two-activity launch is inside try; the single
       * launch lets exceptions reach the caller. The other branch turns any exception into false.
       */
      private final boolean launchIntent(Context context, Intent intent, int requestCode, boolean startImmediately, boolean addHomeFirst) {
         if(startImmediately) {
            if(addHomeFirst && !this.isMainActivityIntent(intent)) {
               // The flag bit is added because the launch uses the application context rather than
               // an activity.
               Intent homeIntent = this.createHomeIntent(context).addFlags(268435456);

               try {
                  // Home comes first in the array, so the target ends on top and Back returns to
                  // home.
                  context.getApplicationContext().startActivities(new Intent[]{homeIntent, intent});
                  return true;
               } catch (Exception e) {
                  return false;
               }
            }

            this.startActivityCompat(context, intent, requestCode);
            return true;
         }

         try {
            this.startActivityCompat(context, intent, requestCode);
            return true;
         } catch (Exception e) {
            return false;
         }
      }

      /**
       * Needs an explicit component; an intent with no component gives a null class name and
       * returns false.
       */
      private final boolean isMainActivityIntent(Intent intent) {
         ComponentName component = intent.getComponent();
         String className;
         if(component != null) {
            className = component.getClassName();
         } else {
            className = null;
         }

         return MenActivity.class.getName().equals(className)
               || SplashMainActivity.class.getName().equals(className);
      }

      /**
       * A negative requestCode such as -1 makes startActivityForResult return no result to the
       * caller.
       */
      private final void startActivityCompat(Context context, Intent intent, int requestCode) {
         if(context instanceof Activity) {
            ((Activity)context).startActivityForResult(intent, requestCode);
         } else {
            // Without an Activity the requestCode is ignored, and the 268435456 bit is added
            // before launching from the application context.
            intent.addFlags(268435456);
            context.getApplicationContext().startActivity(intent);
         }

      }
   }
}
