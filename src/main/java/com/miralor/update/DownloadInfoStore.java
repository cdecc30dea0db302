/*
 * Persists one DownloadInfo2 per package in a SharedPref file named after the package, using short
 * keys. saveInfo writes every field plus an MD5 signature in one batch, and loadInfo reads them
 * back, substituting defaults for absent keys. getSignature returns the stored signature, which
 * computeSignature can reproduce from any DownloadInfo2. The same file also holds the install
 * time, and clearInfo wipes all of it.
 */
package com.miralor.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.d.device.FileDigest;
import org.d.device.HexEncoder;
import org.bridevo.sharedpref.SharedPref;

@SuppressLint("LongLogTag")
public class DownloadInfoStore {
	public static String prefsFileName(String pkg) {
		// For example, package "a.b" maps to file "a.b_vq"; every accessor here goes through this
		// method, so they all share one file.
		return pkg + "_vq";
	}

	public static int getVersionCode(Context context, String pkg) {
		// Integer.MIN_VALUE when nothing is stored, which is lower than any real version code.
		return SharedPref.getInt(context, prefsFileName(pkg), "vc",
				Integer.MIN_VALUE);
	}

	public static int getFlags(Context context, String pkg) {
		return SharedPref.getInt(context, prefsFileName(pkg), "flags", -1);
	}

	public static long getInstallTime(Context context, String pkg) {
		return SharedPref.getLong(context, prefsFileName(pkg), "it", -1);
	}

	public static void recordInstallTime(Context context, String pkg) {
		SharedPref.setLongVal(context, prefsFileName(pkg), "it",
				System.currentTimeMillis());
	}

	public static void clearInfo(Context context, String pkg) {

		SharedPref.clear(context, prefsFileName(pkg));
	}

	public static DownloadInfo2 loadInfo(Context context, String pkg) {

		// A missing file gives an empty map, so every field falls back to its default below.
		Map<String, ?> p = SharedPref.getAll(context, prefsFileName(pkg));
		if (p == null) {
			p = new HashMap<String, Object>();
		}

		Object temp = p.get("vc");
		// The casts assume the types saveInfo writes; a value stored under one of these keys with
		// another type throws ClassCastException.
		int versionCode = temp != null ? (Integer) temp : Integer.MIN_VALUE;
		temp = p.get("vn");
		String versionName = (temp != null ? (String) temp : "");
		temp = p.get("flags");
		int flags = temp != null ? (Integer) temp : -1;
		temp = p.get("url");
		String url = (temp != null ? (String) temp : "");
		temp = p.get("md5");
		String md5 = (temp != null ? (String) temp : "");
		temp = p.get("size");
		int size = temp != null ? (Integer) temp : -1;
		temp = p.get("m");
		String message = (temp != null ? (String) temp : "");
		temp = p.get("title");
		String title = (temp != null ? (String) temp : "");
		temp = p.get("text");
		String text = (temp != null ? (String) temp : "");
		temp = p.get("img");
		String imageUrl = (temp != null ? (String) temp : "");
		temp = p.get("button");
		String button = (temp != null ? (String) temp : "");
		temp = p.get("action");
		String action = (temp != null ? (String) temp : "");
		temp = p.get("style");
		String style = (temp != null ? (String) temp : "");

		temp = p.get("ntf");
		String notifyFlag = (temp != null ? (String) temp : "");
		temp = p.get("ntx");
		String notifyText = (temp != null ? (String) temp : "");
		temp = p.get("nti");
		String notifyTitle = (temp != null ? (String) temp : "");
		temp = p.get("icn");
		String icon = (temp != null ? (String) temp : "");
		temp = p.get("lbl");
		String label = (temp != null ? (String) temp : "");

		temp = p.get("ts");
		long timestamp = temp != null ? (Long) temp : 0L;
		return new DownloadInfo2(pkg, versionName, versionCode, title, flags,
				md5, message, url, action, imageUrl, notifyFlag, style, text,
				notifyTitle, notifyText, label, icon, button, size, timestamp);
	}

	public static void saveInfo(Context context, DownloadInfo2 info) {
		String file = prefsFileName(info.packageName);
		Bundle b = new Bundle();
		b.putString("pkg", info.packageName);
		b.putString("vn", info.versionName);
		b.putString("action", info.action);
		b.putString("button", info.button);
		b.putString("md5", info.md5);
		b.putString("url", info.url);
		b.putString("m", info.message);
		b.putString("img", info.imageUrl);
		b.putString("ntf", info.notifyFlag);
		b.putString("style", info.style);
		b.putString("text", info.text);
		b.putString("title", info.title);
		b.putString("nti", info.notifyTitle);
		b.putString("ntx", info.notifyText);
		b.putString("lbl", info.label);
		b.putString("icn", info.icon);
		// Stored alongside the fields so getSignature can return it without loading the whole
		// record.
		b.putString("sig", computeSignature(info));
		b.putInt("vc", info.versionCode);
		b.putInt("size", info.size);
		b.putInt("flags", info.flags);
		// The stored time is the moment of saving, not info.timestamp.
		b.putLong("ts", System.currentTimeMillis());
		SharedPref.syncBatchImportObject(context, file, b);
	}

	public static String computeSignature(DownloadInfo2 i) {
		// Fields are joined with no separator, so versionName "1.0" and versionCode 5 start the
		// text as "1.05". A null field contributes the text "null", and size, flags and
		// packageName are not part of it.
		byte[] data = (i.versionName + i.versionCode + i.action + i.button + i.md5
				+ i.url + i.imageUrl + i.style + i.text + i.title + i.notifyTitle
				+ i.notifyText + i.label + i.icon).getBytes();

		return HexEncoder.encode(FileDigest.digest("MD5", data));
	}

	public static String getSignature(Context context, String pkg) {
		// null when nothing has been saved for the package.
		String signature = SharedPref.getString(context, prefsFileName(pkg), "sig", null);
		return signature;
	}
}
