package org.ellalor.account.core.model;

import org.json.JSONObject;

/**
 * One sign-in identity bound to the account (user/bind, user/unbind): its account type and the
 * name it shows.
 */
public class BindInfo {
    public int accountType;
    public String bindName;
    public String bindId;

    public static BindInfo parseJson(JSONObject data) {
        if (data == null) {
            return null;
        }
        BindInfo info = new BindInfo();
        info.accountType = data.optInt("account_type");
        info.bindName = data.optString("bind_name", null);
        info.bindId = data.optString("bind_id", null);
        return info;
    }
}
