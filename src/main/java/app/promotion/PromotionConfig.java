/*
 * Reads the promotion feature's tunables from remote config; each getter queries the same property
 * group on every call and falls back to a built-in default. It also builds the banner request URL
 * from a host plus a configurable path. The Companion holds the readers, and the outer class
 * forwards three of them as statics.
 */
package app.promotion;

import com.fennomex.camera.lite.host.HostConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.dorravio.library.RemoteConfig;

public final class PromotionConfig {
   public static final PromotionConfig.Companion Companion;


   static {
      PromotionConfig.Companion companion = new PromotionConfig.Companion((DefaultConstructorMarker)null);
      Companion = companion;
   }


   // Static forms of the Companion's getters for the Kotlin callers.
   public static int getRequestInterval() {
      return Companion.getRequestInterval();
   }

   public static String getPlacementKey() {
      return Companion.getPlacementKey();
   }

   public static boolean isEnabled() {
      return Companion.isEnabled();
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Falls back to 60 when the remote value is unset.
       */
      public final int getMinDisplayInterval() {
         return RemoteConfig.INSTANCE.getInt("camera_promotion.prop", "d_min_display_interval_time", 60);
      }

      /**
       * Joins host and path with no separator, so one of them must carry the slash; with the
       * default path, the host has to end in '/'.
       */
      public final String getFullUrl() {
         PromotionConfig.Companion companion = this;
         StringBuilder builder = new StringBuilder();
         builder.append(companion.getBaseUrl());
         builder.append(companion.getBannerPath());
         return builder.toString();
      }

      private final String getBaseUrl() {
         return HostConfig.companion.getPromotionHost();
      }

      /**
       * Throws a NullPointerException through Intrinsics if the config returns null, so callers
       * never receive a null path.
       */
      private final String getBannerPath() {
         String path = RemoteConfig.INSTANCE.getString("camera_promotion.prop", "path.ace.promotion.info", "ace/getBannerInfo");
         if (path != null) {
            return path;
         } else {
            Intrinsics.throwNpe();
            throw null;
         }
      }

      /**
       * Falls back to a single display when the remote value is unset.
       */
      public final int getMaxDisplayCount() {
         return RemoteConfig.INSTANCE.getInt("camera_promotion.prop", "d_max_display_count", 1);
      }

      public final int getRequestInterval() {
         return RemoteConfig.INSTANCE.getInt("camera_promotion.prop", "request_interval_time", 60);
      }

      public final String getPlacementKey() {
         return RemoteConfig.INSTANCE.getString("camera_promotion.prop", "placement_key", "cut_promotion");
      }

      /**
       * Enabled unless the remote value is something other than 1; an unset key counts as enabled.
       */
      public final boolean isEnabled() {
         return RemoteConfig.INSTANCE.getInt("camera_promotion.prop", "enable", 1) == 1;
      }

      /**
       * Off by default: only an explicit remote value of 1 turns it on.
       */
      public final boolean isCoverShow() {
         return RemoteConfig.INSTANCE.getInt("camera_promotion.prop", "d_cover_show", 0) == 1;
      }


      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
