/*
 * Builds the tag search and recommend URLs by appending a path to the tag host from HostConfig.
 * Each path comes from RemoteConfig under "camera_tag.prop" and falls back to a built-in default.
 * The two parts are joined with no separator, so the host value must supply any slash between
 * them.
 */
package com.fennomex.camera.lite.tags;

import com.fennomex.camera.lite.host.HostConfig;
import org.dorravio.library.RemoteConfig;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TagUrls {
  public static final TagUrls.Companion companion = new TagUrls.Companion((DefaultConstructorMarker) null);

  public static final class Companion {
    public final String getSearchUrl() {
      StringBuilder url = new StringBuilder();
      String host = HostConfig.companion.getTagHost();
      url.append(host);
      String defaultPath = "cut/v2/tag/search";
      String path = RemoteConfig.INSTANCE.getString("camera_tag.prop", "path.ace.tag.search", defaultPath);
      // A null from RemoteConfig makes throwNpe raise a KotlinNullPointerException instead of
      // appending "null".
      if (path == null) {
        Intrinsics.throwNpe();
      }

      url.append(path);
      return url.toString();
    }

    public final String getRecommendUrl() {
      StringBuilder url = new StringBuilder();
      String host = HostConfig.companion.getTagHost();
      url.append(host);
      String defaultPath = "cut/v2/tag/recommend";
      String path = RemoteConfig.INSTANCE.getString("camera_tag.prop", "path.ace.tag.recommend", defaultPath);
      if (path == null) {
        Intrinsics.throwNpe();
      }

      url.append(path);
      return url.toString();
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
