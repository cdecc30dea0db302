/*
 * Turns store page, download, asset and network events into calls on the LogSink from
 * StickerConfig.getConfig(). Most report methods map the numeric module type to a name with
 * getModuleName, read the account type from AccountState, and pass both with the event's own
 * fields under a fixed event name. They return without logging when context is null, and some also
 * do so when required ids are null, so callers need not guard these cases. reportNetworkMonitor
 * and reportTopicCount need no Context and log no account type.
 */
package com.fennomex.camera.lite.store.support;

import android.content.Context;

import com.fennomex.camera.common.account.AccountState;
import com.fennomex.camera.lite.analytics.LogSink;
import com.fennomex.camera.lite.store.StickerConfig;

import kotlin.jvm.internal.Intrinsics;

public final class StoreStatistics {
	public static final StoreStatistics INSTANCE = new StoreStatistics();

	/**
	 * Maps known module type codes to names, and gives an empty string for null or any other code;
	 * for example 900000 gives "sticker", 9007 gives "status_text", and 5 gives "".
	 */
	public static final String getModuleName(Integer moduleType) {
		String moduleName;
		if (moduleType != null && moduleType == 800000) {
			moduleName = "background";
		} else if (moduleType != null && moduleType == 900000) {
			moduleName = "sticker";
		} else if (moduleType != null && moduleType == 1000000) {
			moduleName = "status_bg";
		} else if (moduleType != null && moduleType == 9007) {
			moduleName = "status_text";
		} else if (moduleType != null && moduleType == 1100000) {
			moduleName = "faceswap";
		} else if (moduleType != null && moduleType == 1200000) {
			moduleName = "store_popular";
		} else if (moduleType != null && moduleType == 8020) {
			moduleName = "foreground";
		} else if (moduleType != null && moduleType == 2000000) {
			moduleName = "unsplash";
		} else {
			moduleName = "";
		}

		return moduleName;
	}

	public static final void reportListPage(Context context, Integer moduleType, String tabId, String tabName, String extra) {
		// Nothing is logged when moduleType, tabId or tabName is null; extra may be null and is
		// passed through.
		if (moduleType != null && tabId != null && tabName != null) {
			if (context != null) {
				String moduleName = StoreStatistics.getModuleName(moduleType);
				AccountState prop = AccountState.getInstance(context);
				LogSink logSink = StickerConfig.getConfig();
				Intrinsics.checkExpressionValueIsNotNull(prop, "prop");
				logSink.logIndexedEventFull("store_list_page", tabId, tabName, "", 0, prop.getAccountType(), moduleName, extra);
			}
		}
	}

	public static final void reportTopicPage(Context context, Integer moduleType, String topicId, String topicName, Integer itemCount) {
		// Unlike the list page, topicName is not required, but itemCount is, since it is turned
		// into text.
		if (moduleType != null && topicId != null && itemCount != null) {
			if (context != null) {
				String moduleName = StoreStatistics.getModuleName(moduleType);
				AccountState prop = AccountState.getInstance(context);
				LogSink logSink = StickerConfig.getConfig();
				// For example, an itemCount of 12 is logged as "12".
				String count = String.valueOf(itemCount.intValue());
				Intrinsics.checkExpressionValueIsNotNull(prop, "prop");
				logSink.logIndexedEvent("store_topic_page", topicId, topicName, count, 0, prop.getAccountType(), moduleName);
			}

		}
	}

	public static final void reportAssetDetail(Context context, Integer moduleType, String actionName, String materialId) {
		// materialId is checked before the guard below, so a null materialId throws even when
		// moduleType or actionName is null and nothing would be logged.
		Intrinsics.checkParameterIsNotNull(materialId, "materialId");
		if (moduleType != null && actionName != null) {
			if (context != null) {
				String moduleName = StoreStatistics.getModuleName(moduleType);
				AccountState prop = AccountState.getInstance(context);
				LogSink logSink = StickerConfig.getConfig();
				Intrinsics.checkExpressionValueIsNotNull(prop, "prop");
				logSink.logIndexedEvent("store_asset_detail_page", actionName, "", materialId, 0, prop.getAccountType(), moduleName);
			}

		}
	}

	public static final void reportDownloadDialog(Context context, Integer moduleType, String dialogId, String dialogName, String actionName) {
		if (context != null) {
			// moduleType is not checked here; when it is null, getModuleName returns "".
			String moduleName = StoreStatistics.getModuleName(moduleType);
			AccountState prop = AccountState.getInstance(context);
			LogSink logSink = StickerConfig.getConfig();
			Intrinsics.checkExpressionValueIsNotNull(prop, "prop");
			logSink.logIndexedEvent("store_asset_download_dialog", actionName, dialogId, dialogName, 0, prop.getAccountType(), moduleName);
		}

	}

	public static final void reportAssetItem(Context context, Integer moduleType, String materialId, long duration, String resultCode, String extra) {
		Intrinsics.checkParameterIsNotNull(materialId, "materialId");
		// A null resultCode throws, and the message names the parameter "result_code".
		Intrinsics.checkParameterIsNotNull(resultCode, "result_code");
		if (context != null) {
			String moduleName = StoreStatistics.getModuleName(moduleType);
			AccountState prop = AccountState.getInstance(context);
			LogSink logSink = StickerConfig.getConfig();
			Intrinsics.checkExpressionValueIsNotNull(prop, "prop");
			logSink.logTimedEventFull("store_asset_item", materialId, moduleName, duration, resultCode, extra, (String) null, prop.getAccountType());
		}

	}

	public static final void reportEvent(Context context, String eventName, String targetSource, String targetA, String targetB, String targetC) {
		if (context != null) {
			AccountState prop = AccountState.getInstance(context);
			LogSink logSink = StickerConfig.getConfig();
			Intrinsics.checkExpressionValueIsNotNull(prop, "prop");
			logSink.recordEventWithTargets(eventName, targetSource, targetA, targetB, targetC, prop.getAccountType());
		}

	}

	public static final void reportNetworkMonitor(String url, String apiName, Integer resultCode, long duration, String extra) {
		// A null resultCode is logged as a null code, not as the text "null".
		String code = resultCode != null ? String.valueOf(resultCode.intValue()) : (String) null;

		StickerConfig.getConfig().logTimedEvent("store_network_monitor", url, apiName, duration, code, extra);
	}

	public static final void reportTopicCount(Integer tabType, String tabId, String tabName) {
		// The tab type is looked up with the same codes as the module type, so an unknown tab type
		// is logged as "".
		String moduleName = StoreStatistics.getModuleName(tabType);
		StickerConfig.getConfig().recordEventWithSource("store_check_topic_count", moduleName, tabId, tabName);
	}

	private StoreStatistics() {
	}
}
