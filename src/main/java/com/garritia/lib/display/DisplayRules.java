/*
 * Decides which queued components may be shown now and records each showing, all in the app's
 * shared preferences under keys prefixed by the component name. filterDisplayable checks, in
 * order, today's count against the daily limit, the time since the last showing against the
 * interval, and the component's own shouldShow; the first failing check sets the reason code.
 * markDisplayed must be called once a component is actually shown, since it writes the last
 * display time and today's count that later filtering reads.
 */
package com.garritia.lib.display;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garritia.lib.component.model.DisplayConfig;
import com.garritia.lib.component.util.DateUtils2;
import com.garritia.lib.component.util.PrefsUtils;
import com.garritia.lib.model.NamedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 决定组件是否显示的规则集合
 * 基于SharedPreferences存储展示记录
 * <pre>
 *     PrefsUtils -> 提供获取当前app的 SharedPreferences 对象
 *
 *     被展示的组件记录相关的key:
 *     lastDisplayTimeKey -> 最后展示时间
 *     -> 最后展示时间 key(test-key_last_display_time)
 *
 *     todayDateKey -> 今日日期
 *     -> 今日日期 key(test-key_today_date)
 *
 *     countKey -> 今日展示次数
 *     -> 展示次数用的 key(test-key_display_count_modifyDate)
 * </pre>
 */
public final class DisplayRules {

    /**
     * 根据缓存记录决定是否显示组件
     *
     * @param context 上下文对象
     * @param queue   待展示的组件队列
     * @return 最终可展示的组件集合
     */
    public static List<NamedItem> filterDisplayable(Context context, List<NamedItem> queue, StringBuilder builder, Intent i) {
        // Despite its name, this list gathers the items that pass every check and is the return
        // value.
        List<NamedItem> hideList = new ArrayList<>();
        DisplayConfig category;
        boolean bool1;
        boolean bool2;
        boolean bool3;
        // Reason code for the daily-limit case; it stays 1.
        int eliminateTimes = 1;

        for (NamedItem item : queue) {
            // 过滤原因: 0 可展示, 1 超出每日上限, 2 间隔未到, 3 组件拒绝展示
            int costIn = 0;
            category = item.category;
            SharedPreferences prefs = PrefsUtils.getPrefs(context);

            // The count key contains today's date, so a new day starts from 0 without any reset.
            long displayCount = prefs.getInt(countKey(item, DateUtils2.getTodayDate()), 0);
            int dayly_limit = category.getDailyLimit();
            // A limit of zero or less means no limit; with limit 3, count 3 fails and count 2
            // passes.
            bool3 = dayly_limit <= 0 || dayly_limit > displayCount;
            if (!bool3) {
                costIn = eliminateTimes;
            } else {
                long lastDisplayTimeMillis = PrefsUtils.getPrefs(context).getLong(
                        buildKey(item, "last_display_time"), 0);

                /**
                 * Interval: 组件多次展示之间的时间间隔
                 */
                long displayTimeDiff = System.currentTimeMillis() - lastDisplayTimeMillis;
                // An item never shown reads 0 as its last time, so the difference is huge and
                // passes; a non-positive difference also passes. With interval 10000, a showing
                // 4000 ms ago fails with code 2.
                long interval = category.getInterval();
                bool2 = displayTimeDiff <= 0 || displayTimeDiff > interval;
                if (!bool2) {
                    costIn = 2;
                } else {
                    // The component's own check runs last, only for items that passed both stored
                    // limits.
                    bool1 = item.getStatus().shouldShow(item.category, i);
                    if (!bool1) {
                        costIn = 3;
                    }
                }
            }

            boolean isValid = costIn == 0;
            if (isValid) {
                hideList.add(item);
                continue;
            } else {
                // Each rejected item appends "name_code;", for example "pkg.Foo_2;", to the
                // caller's builder.
                builder.append(item.getStatus().getComponentName()).append("_").append(costIn)
                        .append(";");
            }
        }

        return hideList;
    }

    /**
     * 记录组件展示时间
     *
     * @param context  上下文对象
     * @param showItem 当前展示表项
     */
    private static void recordDisplayTime(Context context, NamedItem showItem) {
        PrefsUtils.getPrefs(context).edit()
                .putLong(buildKey(showItem, "last_display_time"), System.currentTimeMillis())
                .apply();
    }

    /**
     * 记录今日日期
     *
     * @param context  上下文对象
     * @param showItem 当前展示表项
     */
    private static void recordTodayDate(Context context, NamedItem showItem) {
        PrefsUtils.getPrefs(context).edit()
                .putString(buildKey(showItem, "today_date"), DateUtils2.getTodayDate())
                .apply();
    }

    /**
     * 递增累计展示次数
     *
     * @param context      上下文对象
     * @param displayItem  当前展示表项
     */
    private static void incrementDisplayCount(Context context, NamedItem displayItem) {
        // With no daily limit, only the display time is recorded and no count is kept.
        int dailyLimit = displayItem.category.getDailyLimit();
        if (dailyLimit <= 0) return;

        SharedPreferences prefs = PrefsUtils.getPrefs(context);
        int nowCount = prefs.getInt(countKey(displayItem, DateUtils2.getTodayDate()), 0);
        // A zero count marks the first showing today: the count stored under the previously
        // recorded date is removed, then today's date is recorded, so one day's count key per
        // component remains. Reset must run first because it reads the old date that
        // recordTodayDate overwrites.
        if (nowCount <= 0) {
            resetDisplayCount(context, displayItem);
            recordTodayDate(context, displayItem);
            nowCount = 0;
        }
        nowCount += 1;

        PrefsUtils.getPrefs(context).edit()
                .putInt(countKey(displayItem, DateUtils2.getTodayDate()), nowCount)
                .apply();
    }

    /**
     * 清除上次记录日期的展示次数
     *
     * @param context  上下文对象
     * @param showItem 当前展示表项
     */
    private static void resetDisplayCount(Context context, NamedItem showItem) {
        SharedPreferences openFailed = PrefsUtils.getPrefs(context);
        String lastDate = openFailed.getString(
                buildKey(showItem, "today_date"), "");
        // Nothing is removed when no date has been recorded yet.
        if (!TextUtils.isEmpty(lastDate)) {
            String backCountKey = countKey(showItem, lastDate);
            PrefsUtils.getPrefs(context)
                    .edit()
                    .remove(backCountKey)
                    .apply();
        }
    }

    /**
     * 拼装SharedPreferences的key
     *
     * @param showItem 当前展示表项
     * @param field    字段名
     * @return 拼接完成的key
     */
    private static String buildKey(NamedItem showItem, String field) {
        // Keys look like "pkg.Foo_last_display_time"; since getComponentName defaults to the class
        // name, instances of one class share the same records.
        String componentName = showItem.getStatus().getComponentName();
        return componentName + "_" + field;
    }

    /**
     * 维护展示组件的展示状态
     *
     * @param context  上下文对象
     * @param showItem 当前展示的条目
     */
    public static void markDisplayed(Context context, NamedItem showItem) {
        // The display time is written before the count.
        recordDisplayTime(context, showItem);
        incrementDisplayCount(context, showItem);
    }

    private static String countKey(NamedItem displayItem, String modifyDate) {
        // Gives, for example, "pkg.Foo_display_count_" followed by the yyyyMMdd date.
        return buildKey(displayItem, "display_count_".concat(String.valueOf(modifyDate)));
    }

}
