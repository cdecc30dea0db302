package app.receiver;

import android.content.IntentFilter;

import app.core.lua.bridge.base.BaseComponent;
import app.core.lua.util.ArgUtils;

import org.e.a.A;
import org.e.a.b_2;
import org.e.a.s;

/**
 * Broadcast Receiver过滤器的lua封装
 */
public class FilterAction<U extends IntentFilter> extends BaseComponent {

    public FilterAction(U instance, b_2 globals, s metatable, A varargs) {
        super(instance, globals, metatable, varargs);
    }

    /**
     * The wrapped object must be a U. Any other type fails the cast when a caller uses the result.
     */
    public U getFilter() {
        return (U) getWrapped();
    }

    /**
     * 添加一个动作
     */
    public s addAction2(A args) {
        // Every method here reads its argument from position 2 of args. Setters return this so
        // calls can be chained.
        final String action = ArgUtils.getString(args, 2);
        getFilter().addAction(action);
        return this;
    }

    /**
     * 添加一个数据scheme
     */
    public s addDataScheme2(A args) {
        final String scheme = ArgUtils.getString(args, 2);
        getFilter().addDataScheme(scheme);
        return this;
    }

    /**
     * 添加一个数据类型
     */
    public s addDataType2(A args) {
        final String type = ArgUtils.getString(args, 2);
        // A malformed MIME type is swallowed, so the filter is left unchanged and the call still
        // returns this.
        try {
            getFilter().addDataType(type);
        } catch (IntentFilter.MalformedMimeTypeException e) {
        }
        return this;
    }

    /**
     * 已经添加过的动作的数量
     */
    public s countActions2(A args) {
        // Count methods return a value instead of this, so they end a chain.
        return s.M(getFilter().countActions());
    }

    /**
     * 返回这个filter所包含的数据scheme的数量
     */
    public s countDataSchemes2(A args) {
        return s.M(getFilter().countDataSchemes());
    }

    /**
     * 返回这个filter所包含的数据类型的数量
     */
    public s countDataTypes2(A args) {
        return s.M(getFilter().countDataTypes());
    }

    /**
     * 返回这个filter中指定下标的动作
     */
    public s getAction2(A args) {
        // The index is zero-based and must be below countActions().
        final int index = ArgUtils.getInt(args, 2);
        return s.i(getFilter().getAction(index));
    }

    /**
     * 通过index得到数据scheme
     */
    public s getDataScheme2(A args) {
        // The index is zero-based and must be below countDataSchemes().
        final int index = ArgUtils.getInt(args, 2);
        return s.i(getFilter().getDataScheme(index));
    }

    /**
     * 返回filter的优先级
     */
    public s getPriority2(A args) {
        return s.M(getFilter().getPriority());
    }

    /**
     * 检测改filter所包含的动作是否匹配action
     */
    public s hasAction2(A args) {
        final String action = ArgUtils.getString(args, 2);
        return s.b(getFilter().hasAction(action));
    }

    /**
     * 返回是否filter所拥有的数据scheme中有一个和参数相匹配
     */
    public s hasDataScheme2(A args) {
        final String action = ArgUtils.getString(args, 2);
        return s.b(getFilter().hasDataScheme(action));
    }

    /**
     * 返回是否filter所拥有的数据类型中有一个和参数相匹配
     */
    public s hasDataType2(A args) {
        final String action = ArgUtils.getString(args, 2);
        return s.b(getFilter().hasDataType(action));
    }

    /**
     * 检测所给的动作是否被filter所匹配
     */
    public s matchAction2(A args) {
        // This goes through the framework's match logic rather than the plain membership test in
        // hasAction2.
        final String action = ArgUtils.getString(args, 2);
        return s.b(getFilter().matchAction(action));
    }

    /**
     * 设置IntentFilter的优先级。
     */
    public s setPriority2(A args) {
        // Higher priority filters are handled earlier for ordered broadcasts.
        final int priority = ArgUtils.getInt(args, 2);
        getFilter().setPriority(priority);
        return this;
    }
}
