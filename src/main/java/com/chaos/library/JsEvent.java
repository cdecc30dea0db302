package com.chaos.library;

import org.json.JSONObject;

/** An event fired on the page's chaos object, e.g. "online"/"offline". */
public class JsEvent {
    final String name;
    final String data;

    public JsEvent(String name, String data) {
        this.name = name;
        this.data = data;
    }

    String toScript() {
        return "window.chaos&&chaos.fireEvent(" + JSONObject.quote(name) + "," + JSONObject.quote(data) + ");";
    }
}
