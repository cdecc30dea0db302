/*
 * Builds a URL query string from several sources: the app's first install and last update times,
 * any extras from ExtraInfoProvider, the parameters produced by ParamBuilder, and a newClientId
 * when a product id is set.
 */
package com.peltevio.sdk.push.network;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.peltevio.sdk.push.ExtraInfoProvider;
import com.peltevio.sdk.push.PushSdk;

import java.util.Iterator;

import org.d.core.CloudApi;
import org.d.device.PackageUtils;
import org.d.device.ParamBuilder;

public class DeviceInfoParams {

    private static final LazyHolder<DeviceInfoParams> factory = new DeviceInfoFactory();

    /**
     * Parts are joined in a fixed order: install times, then extras, then builder parameters, then
     * newClientId. Every part after the first starts with "&", giving for example
     * firstInstallTime=100&updateTime=200&k=v&...
     */
    public static String buildQuery(Context context) {

        long firstInstallTime = PackageUtils.getPackageFirstInstallTime(context,
                context.getPackageName());
        long updateTime = PackageUtils.getPackageLastUpdateTime(context,
                context.getPackageName());

        StringBuilder query = new StringBuilder();
        query.append("firstInstallTime=");
        query.append(firstInstallTime);

        query.append("&updateTime=");
        query.append(updateTime);

        Bundle extras = ExtraInfoProvider.getInstance().getExtras();
        // A null or empty bundle adds no pairs.
        if (extras != null && extras.size() > 0) {
            // Keys and values are URL encoded before being appended. A null value becomes the text
            // "null".
            Iterator<String> iterator = extras.keySet().iterator();
            while(iterator.hasNext()) {
                String key = iterator.next();
                query.append("&");
                query.append(Uri.encode(key));
                query.append("=");
                query.append(Uri.encode(String.valueOf(extras.get(key))));
            }
        }

        // The config pid is given to ParamBuilder as its default value before buildParams runs.
        // The channel id is passed in, with null as the second argument.
        ParamBuilder.setDefaultValue(new String[]{PushSdk.getConfig().getPid()});
        query.append("&");
        // Unlike the extras, the builder's output is appended exactly as returned, with no
        // encoding here.
        query.append(ParamBuilder.getInstance().buildParams(context, null, CloudApi.getChannelId()));

        // The pair is added only when the product id is neither null nor empty.
        if (!TextUtils.isEmpty(CloudApi.getProductId())) {
            query.append("&newClientId=");
            query.append(CloudApi.getProductId());
        }

        return query.toString();
    }

    /**
     * Package-private, so instances come from DeviceInfoFactory.
     */
    DeviceInfoParams() {}
}
