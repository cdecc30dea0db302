/*
 * Serializable holder for an ad's click URL and target package; LoadingLauncher passes it as an
 * intent extra, and AdLoader2 and AdClickHandler read it.
 */
package com.tools.unionad;

import java.io.Serializable;

public class AdCampaign implements DataObject, Serializable {

	private String url;
	private String packageName;
 public int count = 0;
 private int retries = 1;
 /**
  * AdLoader2 hands this value to the resolver as its timeout in milliseconds; zero or negative
  * values leave the resolver's default of zero.
  */
 private long timestamp = 0;

	private static final long serialVersionUID = -8161901736009154691L;

	public String getUrl() {
		return url;
	}

	public String getPackageName() {
		return packageName;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public int getCount() { return count; }
	public void setUrl(String url) { this.url = url; }
	public void setPackageName(String packageName) { this.packageName = packageName; }
  public void setTimestamp(long timestamp) {this.timestamp = timestamp;}
}
