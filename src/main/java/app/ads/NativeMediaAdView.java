package app.ads;

import org.e.a.A;
import org.e.a.b_2;
import org.e.a.s;
import org.galvalor.stark.openapi.NativeMediaView;

/**
 *媒体广告管理器
 */
public class NativeMediaAdView<T extends NativeMediaView> extends BaseMediaComponent<T> {

    /**
     * Adds nothing to the base class; it only fixes the view type.
     */
    public NativeMediaAdView(final T view, b_2 globals, s metatable, final A args) {
        super(view, globals, metatable, args);
    }
}
