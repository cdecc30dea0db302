package com.garritia.lib.factory;

import android.content.Context;

import com.garritia.lib.component.AbstractComponent;
import com.garritia.lib.component.Component;
import com.garritia.lib.component.callback.Callback2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ComponentLoader {
    private static ComponentLoader instance = new ComponentLoader();

    /**
     * 创建对应的实例
     *
     * @param context  上下文对象
     * @param fullName 组件的全类名
     * @param callback 组件内触发回调
     * @return {@code Component} 组件实例
     * @throws ClassNotFoundException    组件类反射失败去
     * @throws NoSuchMethodException     构造器有问题
     * @throws IllegalAccessException    没有访问权限
     * @throws InvocationTargetException 构造器内部抛出异常
     * @throws InstantiationException    构造器构造失败
     */
    public static Component createComponent(Context context, String fullName, Callback2 callback) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // asSubclass throws an unchecked ClassCastException when the named class does not extend
        // AbstractComponent. That exception is not among the declared ones.
        Class<? extends AbstractComponent> clazz = Class.forName(fullName)
                .asSubclass(AbstractComponent.class);
        // Only a constructor taking exactly (Context, Callback2) matches. setAccessible lets a
        // non-public one be used.
        Constructor<? extends AbstractComponent> constructor =
                clazz.getDeclaredConstructor(Context.class, Callback2.class);
        constructor.setAccessible(true);
        return constructor.newInstance(context, callback);
    }
}
