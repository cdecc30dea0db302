/*
 * Builds endpoint URLs by appending a fixed path to the host from CreditGlobalConfig. The host is
 * read on every call, so a changed host applies to the next URL built. No separator is added, so
 * the host must end in a slash for paths such as user/home to join correctly.
 */
package org.zenvenix.credit.net;

import android.content.Context;

import org.sybetro.core.util.CreditGlobalConfig;

public class CreditUrls {

    public static String getHomeUrl(Context context) {
        return CreditGlobalConfig.getInstance(context).getHost()
                .concat("user/home");

    }

    public static String getGoodsUrl(Context context) {

        return CreditGlobalConfig.getInstance(context).getHost()
                .concat("shop/get");
    }

    public static String getTaskListUrl(Context context) {

        return CreditGlobalConfig.getInstance(context).getHost()
                .concat("task/get");
    }

    public static String getReceiveTaskUrl(Context context) {

        return CreditGlobalConfig.getInstance(context).getHost()
                .concat("task/receive");
    }

    public static String getDoneTaskUrl(Context context) {

        return CreditGlobalConfig.getInstance(context).getHost()
                .concat("task/done_task");
    }

    public static String getGoodsExtInfoUrl(Context context) {

        return CreditGlobalConfig.getInstance(context).getHost()
                .concat("shop/goods_extinfo");
    }

    public static String getVipUserUrl(Context context) {

        return CreditGlobalConfig.getInstance(context).getHost()
                .concat("vip/user");
    }

}
