/*
 * Default DeviceInfo that DeviceIds.init installs: addParams fills request parameters, and the
 * other getters return fixed values or values from AccountKeys. As written, isDeviceIdEnabled
 * returns false, so addParams stops after adding shumeng_id.
 */
package org.teltabex.deviceid;

import java.util.List;
import java.util.Map;

import org.teltabex.xrg.shumeng.ShumengIdReader;
import org.teltabex.scheduler.DefaultConfigProvider;
import org.dorravio.library.context.AccountKeys;
import org.dorravio.library.device.MirrorTransforms;
import org.json.JSONArray;

public class DeviceIdProvider extends DefaultConfigProvider implements DeviceInfo {

    @Override
    public void addParams(Map<String, String> map) {
        // shumeng_id is put before the enable check, so it is present even when device ids are
        // turned off.
        map.put("shumeng_id", ShumengIdReader.getId(AccountKeys.getContext()));
        if (!isDeviceIdEnabled()) {
            return;
        }
        List<String> ids = getDeviceIds();
        // A null or empty list still writes dev_id, as an empty string, so the key exists whenever
        // device ids are enabled.
        if (ids == null || ids.isEmpty()) {
            map.put("dev_id", "");
            return;
        }
        // Example: ids [a, b] become the JSON text ["a","b"].
        JSONArray arr = new JSONArray();
        for (String s : ids) {
            arr.put(s);
        }
        map.put("dev_id", arr.toString());
    }

    @Override
    public List<String> getDeviceIds() {
        return null;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getAppId() {
        return AccountKeys.getAppId();
    }

    @Override
    public String getEncodedKey() {
        return null;
    }

    @Override
    public String getChannel() {
        return "";
    }

    @Override
    public String getPrefix() {
        return null;
    }

    @Override
    public String getSuffix() {
        return MirrorTransforms.decode(new byte[] { });
    }

    @Override
    public boolean isDeviceIdEnabled() {
        return false;
    }
}
