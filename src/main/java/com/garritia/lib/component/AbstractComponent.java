/*
 * Base for display components: it keeps the context and callback given at construction and
 * forwards every onResult to that callback, leaving config, action handling and show decisions to
 * subclasses.
 */
package com.garritia.lib.component;

import android.content.Context;
import android.os.Bundle;

import com.garritia.lib.component.callback.Callback2;
import com.garritia.lib.component.model.DisplayConfig;

public abstract class AbstractComponent<T extends DisplayConfig> implements Component<T> {
    private Context context;
    private Callback2 callback;

    /**
     * ComponentLoader builds subclasses by reflection through a constructor taking exactly
     * (Context, Callback2), so subclasses need one with these parameters.
     */
    public AbstractComponent(Context context, Callback2 callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 获取组件名称
     * 默认使用组件全类名
     *
     * @return 组件名
     */
    @Override
    public String getComponentName() {
        return this.getClass().getName();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onResult(int action, Bundle bundle) {
        // With a null callback, results are silently dropped.
        if (null != callback) callback.onResult(action, bundle);
    }
}
