/*
 * Serializable, sortable record of one action step: type, scheme, enabled flag, action string,
 * deep link and an attached Intent, with getters and setters and an ordering by the action string.
 */
package com.garritia.lib.component.model;

import android.content.Intent;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 请求序列中的每个操作节点
 */
public class ActionItem implements Serializable, Comparable<ActionItem> {
    private static final long serialVersionUID = 4834603662876336465L;
    /*动作类型*/
    private String type;

    /*动作的 scheme*/
    private String scheme;

    /*是否可以执行当前的动作*/
    private boolean enabled;

    /*动作的 action, 也用于排序*/
    private String action;

    /*跳转目标的 deep link*/
    private String deepLink;

    /*附带的 Intent*/
    private transient Intent intent;

    public String getAction() {
        return action;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getScheme() {
        return scheme;
    }

    public String getType() {
        return type;
    }

    public boolean isEnable() {
        return enabled;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setEnable(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The Intent field is transient, so it is not serialized and is null on a deserialized copy
     * until set again.
     */
    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int compareTo(@NonNull ActionItem another) {
        // Orders lexicographically by action through String.compareTo, so "a10" sorts before "a2";
        // both items need a non-null action or this throws NullPointerException.
        return this.action.compareTo(another.action);
    }
}
