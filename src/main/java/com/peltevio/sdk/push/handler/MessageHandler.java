/*
 * Base class for the per-module handlers that PushSdk.register hands to PushManager; subclasses
 * implement handle and may be given a level through setLevel.
 */
package com.peltevio.sdk.push.handler;

import android.content.Context;

import com.peltevio.sdk.push.model.PushMessage;

/**
 * 消息处理抽象类 继承该类或是匿名内部类来实现该类的处理方法
 */
public abstract class MessageHandler {

    /**
     * 设置处理消息的级别
     */
    protected int level;

    public void setLevel(int level){
        this.level = level;
    }

    /**
     * 消息处理接口
     * 根据实现类的分发的不同module的类型来处理对应的消息
     *
     */
    public abstract boolean handle(PushMessage pushMessage, Context context) throws Exception;
}
