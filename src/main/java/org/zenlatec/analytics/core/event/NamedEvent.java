/*
 * Sender bound to one module's name, so every value passed to withValue is sent as a string
 * property under that name.
 */
package org.zenlatec.analytics.core.event;

import org.zenlatec.analytics.ModuleInfo;

/**
 * 命名事件
 */
public class NamedEvent extends EventSender {

    protected String moduleName;


    private NamedEvent(String moduleName) {
        this.moduleName = moduleName;
    }


    public static NamedEvent fromModule(ModuleInfo module) {
        return new NamedEvent(module.getName());
    }

    /**
     * 上报事件
     * @param value 事件发生值
     * @return NamedEvent
     */
    public NamedEvent withValue(String value) {
        // Null or empty values are dropped by sendString; returns this for chaining.
        super.sendString(moduleName, value);
        return this;
    }


}
