package com.garritia.lib.component.callback;

import android.os.Bundle;

/**
 * 处理组建内部事件的回调
 */
public interface Callback2 {

    /**
     * 处理组件内部触发的事件响应的统一入口
     *
     * @param action 产生事件时, 触发的节点, 主要用作区分
     * @param bundle 向下传递参数
     */
    void onResult(int action, Bundle bundle);
}
