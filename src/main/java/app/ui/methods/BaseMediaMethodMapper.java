package app.ui.methods;

import app.ads.NativeMediaAdView;
import app.ui.base.MethodMapper;

/** Methods shared by the native media views; they add theirs after these. */
public class BaseMediaMethodMapper<U extends NativeMediaAdView> extends MethodMapper<U> {
}
