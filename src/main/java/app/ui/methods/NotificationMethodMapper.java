/*
 * Exposes a NotificationBuilder to Lua as nine script methods that set the title, text, target
 * package and class, ticker, priority, ongoing flag and defaults, then post the notification. Each
 * method reads its value from argument 2 and forwards it to the builder. invoke turns a global
 * method index into a position in methodNames by subtracting the superclass's name count.
 */
package app.ui.methods;

import app.ads.NotificationBuilder;
import app.ui.base.MethodMapper;
import app.util.ValueUtils;

import java.util.List;

import org.luaj.vm2.Varargs;

public class NotificationMethodMapper<U extends NotificationBuilder>
        extends MethodMapper<U> {

    /**
     * Order matters here: invoke maps offset k to the k-th entry, so reordering these names
     * without reordering the switch would bind Lua names to the wrong setters.
     */
    private static final String[] methodNames = new String[]{
            /*First 0 method*/"title",
                    /*1 method*/"text",
                    /*2 method*/"packagename",
                    /*3 method*/"classname",
                    /*4 method*/"ticker",
                    /*5 method*/"priority",
                    /*6 method*/"ongoing",
                    /*7 method*/"defaults",
                    /*8 method*/"notify",
    };


    public org.luaj.vm2.LuaValue setTitle(U ad, Varargs args) {
        return ad.setContentTitle(ValueUtils.asString(args.optvalue(2, org.luaj.vm2.LuaValue.NIL)));
    }

    public org.luaj.vm2.LuaValue setText(U ad, Varargs args) {
        return ad.setContentText2(ValueUtils.asString(args.optvalue(2, org.luaj.vm2.LuaValue.NIL)));
    }

    public org.luaj.vm2.LuaValue setTicker(U ad, Varargs args) {
        return ad.setTicker2(ValueUtils.asString(args.optvalue(2, org.luaj.vm2.LuaValue.NIL)));
    }

    /**
     * A missing second argument gives priority 0, and setDefaults uses the same default of 0.
     */
    public org.luaj.vm2.LuaValue setPriority(U ad, Varargs args) {
        return ad.setPriority3(args.optint(2, 0));
    }

    public org.luaj.vm2.LuaValue setPackageName(U ad, Varargs args) {
        return ad.setTargetPackage(ValueUtils.asString(args.optvalue(2, org.luaj.vm2.LuaValue.NIL)));
    }

    public org.luaj.vm2.LuaValue setClassName(U ad, Varargs args) {
        return ad.setTargetClass(ValueUtils.asString(args.optvalue(2, org.luaj.vm2.LuaValue.NIL)));
    }

    public org.luaj.vm2.LuaValue setDefaults(U ad, Varargs args) {
        return ad.setDefaults2(args.optint(2, 0));
    }

    public org.luaj.vm2.LuaValue setOngoing(U ad, Varargs args) {
        return ad.setOngoing2(args.optboolean(2, false));
    }

    /**
     * Posts with the id taken from argument 2, or 99 when that argument is absent, and returns the
     * builder itself rather than anything from show.
     */
    public org.luaj.vm2.LuaValue setNotify(U ad, Varargs args) {
        ad.show(args.optint(2, 99));
        return ad;
    }


    @Override
    public List<String> getMethodNames() {
        return appendMethodNames("UINotificationMethodMapper",
                super.getMethodNames(), methodNames);
    }

    @Override
    public Varargs invoke(int methodIdx,
                    U ad,
                    Varargs args) {
        // For example, if the superclass reports 5 names, index 7 gives offset 2 and calls
        // setPackageName. Offsets outside 0 to 8 fall through to the superclass.
        int offset = methodIdx - super.getMethodNames().size();
        switch (offset) {
            case 0:
                return setTitle(ad, args);
            case 1:
                return setText(ad, args);
            case 2:
                return setPackageName(ad, args);
            case 3:
                return setClassName(ad, args);
            case 4:
                return setTicker(ad, args);
            case 5:
                return setPriority(ad, args);
            case 6:
                return setOngoing(ad, args);
            case 7:
                return setDefaults(ad, args);
            case 8:
                return setNotify(ad, args);
        }
        return super.invoke(methodIdx, ad, args);
    }
}
