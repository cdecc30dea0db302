/*
 * Value record of one update offer for a package, built either from stored preferences by
 * DownloadInfoStore.loadInfo or from a CloudUpdateEntry. Both constructors pass action and text
 * through normalizeNewlines. The entry constructor stamps timestamp with the current time, while
 * the full constructor takes it as given. timestamp is the only non-final field, and clone and
 * copy both return a shallow field-by-field copy.
 */
package com.miralor.update;

import org.dorravio.library.CloudUpdateEntry;

public class DownloadInfo2 implements Cloneable {
	public final String action;

	public final String button;

	public final int flags;
	public final String icon;
	public final String imageUrl;
	public final String label;
	public final String md5;
	public final String message;
	public final String notifyFlag;
	public final String notifyText;
	public final String notifyTitle;
	public final String packageName;
	public final int size;
	public final String style;
	public final String text;
	public final String title;
	/**
	 * Milliseconds since the epoch; loadInfo supplies 0 when no time was stored.
	 */
	public long timestamp;
	public final String url;
	public final String versionName;
	public final int versionCode;

	public DownloadInfo2(String pkg, String versionName, int versionCode,
			String title, int flags, String md5, String message, String url,
			String action, String imageUrl, String notifyFlag, String style,
			String text, String notifyTitle, String notifyText, String label,
			String icon, String button, int size, long timestamp) {
		this.packageName = pkg;
		this.versionName = versionName;
		this.versionCode = versionCode;
		this.title = title;
		this.flags = flags;
		this.md5 = md5;
		this.message = message;
		this.url = url;
		this.action = normalizeNewlines(action);
		this.imageUrl = imageUrl;
		this.notifyFlag = notifyFlag;
		this.style = style;
		this.text = normalizeNewlines(text);
		this.notifyTitle = notifyTitle;
		this.notifyText = notifyText;
		this.label = label;
		this.icon = icon;
		this.button = button;
		this.size = size;
		this.timestamp = timestamp;
	}

	/**
	 * Turns each CRLF pair into LF, so "a\r\nb" becomes "a\nb". Null, and text without CRLF, come
	 * back as the same reference, and a lone CR is left alone.
	 */
	private static String normalizeNewlines(String text) {
		if (text == null) {
			return text;
		}
		if (!text.contains("\r\n")) {
			return text;
		}
		text = text.replaceAll("\r\n", "\n");
		return text;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return this.copy();
	}

	public DownloadInfo2 copy() throws CloneNotSupportedException {
		// Works because the class implements Cloneable; the copy shares every String with the
		// original.
		return (DownloadInfo2) super.clone();
	}

	public DownloadInfo2(CloudUpdateEntry entry) {
		this.packageName = entry.getPackageName();
		this.versionCode = entry.getVersionCode();
		this.title = entry.getTitle();
		this.flags = entry.getFlags();
		this.md5 = entry.getMd5();
		this.message = entry.getMessage();
		this.url = entry.getUrl();
		this.action = normalizeNewlines(entry.getAction());
		this.versionName = entry.getVersionName();
		this.imageUrl = entry.getImageUrl();
		this.notifyFlag = entry.getNotifyFlag();
		this.style = entry.getStyle();
		this.text = normalizeNewlines(entry.getText());
		this.notifyTitle = entry.getNotifyTitle();
		this.notifyText = entry.getNotifyText();
		this.label = entry.getLabel();
		this.icon = entry.getIcon();
		this.button = entry.getButton();
		this.size = entry.getSize();
		// Unlike the stored path, an entry built from the cloud is dated to the moment of
		// conversion.
		this.timestamp = System.currentTimeMillis();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		return builder.toString();
	}
}
