package com.garritia.lib.component;

import android.content.Intent;

import com.garritia.lib.component.callback.Callback2;
import com.garritia.lib.component.model.ActionItem;
import com.garritia.lib.component.model.DisplayConfig;

/**
 * 每个展示区业务组件必须实现的接口
 */
public interface Component<T extends DisplayConfig> extends Callback2 {

    /**
     * 获取组建对象的模块名称
     *
     * @return 模块名称
     */
    String getComponentName();

    /**
     * 获取配置参数
     * @return 配置参数
     */
    T getConfig();

    /**
     * 判断当前组件能否处理给定的 action
     * @param actions 待处理的 action
     * @return 能否找到对应的操作
     */
    boolean canHandle(ActionItem actions);

    /**
     * 判断组件是否该被展示
     *
     * @param preference 配置参数
     * @param intent 可能出发展示的事件
     * @return 是否该展示
     */
    boolean shouldShow(T preference, Intent intent);
}
