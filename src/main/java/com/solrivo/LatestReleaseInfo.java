package com.solrivo;

import com.google.gson.annotations.SerializedName;

/**
 * The latest release the service answers: its version code and name, change log and store address.
 */
public class LatestReleaseInfo {
   @SerializedName("version")
   private int version;
   @SerializedName("version_name")
   private String versionName;
   @SerializedName("change_log")
   private String changeLog;
   @SerializedName("market_url")
   private String marketUrl;

   public int getVersion() {
      return version;
   }

   public void setVersion(int version) {
      this.version = version;
   }

   public String getVersionName() {
      return versionName;
   }

   public String getChangeLog() {
      return changeLog;
   }

   public String getMarketUrl() {
      return marketUrl;
   }
}
