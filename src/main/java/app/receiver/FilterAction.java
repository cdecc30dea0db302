/*
 * Exposes an Android IntentFilter to Lua, so scripts can build the filter that
 * ReceiverRegistration.register later reads back through getFilter. Every method takes the raw Lua
 * argument list and reads its operand from position 2; position 1 is not read. The adders and
 * setPriority2 return this for chaining, while the queries wrap their answer as a Lua value.
 */
package app.receiver;

import android.content.IntentFilter;

import app.core.lua.bridge.base.BaseComponent;
import app.core.lua.util.ArgUtils;

import org.luaj.vm2.Varargs;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;

/**
 * Broadcast Receiver过滤器的lua封装
 */
public class FilterAction<U extends IntentFilter> extends BaseComponent {

    public FilterAction(U instance, Globals globals, LuaValue metatable, Varargs varargs) {
        super(instance, globals, metatable, varargs);
    }

    public U getFilter() {
        // Casts whatever BaseComponent reports as wrapped to U without a check.
        return (U) getWrapped();
    }

    /**
     * 添加一个动作
     */
    public LuaValue addAction2(Varargs args) {
        // IntentFilter compares actions as exact strings, so case and spelling must match the
        // broadcast.
        final String action = ArgUtils.getString(args, 2);
        getFilter().addAction(action);
        return this;
    }

    /**
     * 添加一个数据scheme
     */
    public LuaValue addDataScheme2(Varargs args) {
        final String scheme = ArgUtils.getString(args, 2);
        getFilter().addDataScheme(scheme);
        return this;
    }

    /**
     * 添加一个数据类型
     */
    public LuaValue addDataType2(Varargs args) {
        final String type = ArgUtils.getString(args, 2);
        // addDataType needs a slash, so a value like text with no slash is rejected as malformed.
        // The type is not added, no error reaches Lua, and this is still returned; countDataTypes2
        // shows whether the type went in.
        try {
            getFilter().addDataType(type);
        } catch (IntentFilter.MalformedMimeTypeException e) {
        }
        return this;
    }

    /**
     * 已经添加过的动作的数量
     */
    public LuaValue countActions2(Varargs args) {
        return LuaValue.valueOf(getFilter().countActions());
    }

    /**
     * 返回这个filter所包含的数据scheme的数量
     */
    public LuaValue countDataSchemes2(Varargs args) {
        return LuaValue.valueOf(getFilter().countDataSchemes());
    }

    /**
     * 返回这个filter所包含的数据类型的数量
     */
    public LuaValue countDataTypes2(Varargs args) {
        return LuaValue.valueOf(getFilter().countDataTypes());
    }

    /**
     * 返回这个filter中指定下标的动作
     */
    public LuaValue getAction2(Varargs args) {
        // Zero-based; valid values run from 0 to countActions2 minus 1, and no range check is made
        // here.
        final int index = ArgUtils.getInt(args, 2);
        return LuaValue.valueOf(getFilter().getAction(index));
    }

    /**
     * 通过index得到数据scheme
     */
    public LuaValue getDataScheme2(Varargs args) {
        // Zero-based; valid values run from 0 to countDataSchemes2 minus 1.
        final int index = ArgUtils.getInt(args, 2);
        return LuaValue.valueOf(getFilter().getDataScheme(index));
    }

    /**
     * 返回filter的优先级
     */
    public LuaValue getPriority2(Varargs args) {
        return LuaValue.valueOf(getFilter().getPriority());
    }

    /**
     * 检测改filter所包含的动作是否匹配action
     */
    public LuaValue hasAction2(Varargs args) {
        final String action = ArgUtils.getString(args, 2);
        return LuaValue.valueOf(getFilter().hasAction(action));
    }

    /**
     * 返回是否filter所拥有的数据scheme中有一个和参数相匹配
     */
    public LuaValue hasDataScheme2(Varargs args) {
        final String action = ArgUtils.getString(args, 2);
        return LuaValue.valueOf(getFilter().hasDataScheme(action));
    }

    /**
     * 返回是否filter所拥有的数据类型中有一个和参数相匹配
     */
    public LuaValue hasDataType2(Varargs args) {
        final String action = ArgUtils.getString(args, 2);
        return LuaValue.valueOf(getFilter().hasDataType(action));
    }

    /**
     * 检测所给的动作是否被filter所匹配
     */
    public LuaValue matchAction2(Varargs args) {
        final String action = ArgUtils.getString(args, 2);
        return LuaValue.valueOf(getFilter().matchAction(action));
    }

    /**
     * 设置IntentFilter的优先级。
     */
    public LuaValue setPriority2(Varargs args) {
        // Receivers with higher priority are handed ordered broadcasts first.
        final int priority = ArgUtils.getInt(args, 2);
        getFilter().setPriority(priority);
        return this;
    }
}
