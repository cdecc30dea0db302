/*
 * Holds one activity entry (type, name, url, icon and the inherited id) and builds it from a JSON
 * object in parse.
 */
package org.ellalor.credit.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityModel extends BaseEntity {
    public int type;
    public String name;
    public String url;
    public String icon;

    public ActivityModel() {

    }

    /**
     * Returns null for a null object; missing keys leave the ints at 0 and the strings empty,
     * through optInt and optString.
     */
    public static ActivityModel parse(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        ActivityModel activityModel = new ActivityModel();
        activityModel.type = json.optInt("type");
        activityModel.name = json.optString("name");
        activityModel.url = json.optString("url");
        activityModel.icon = json.optString("icon");
        activityModel.id = json.optInt("id");
        return activityModel;
    }
}
