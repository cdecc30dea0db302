package app.ui.methods;

import app.ads.NativeAdView;
import app.ui.base.MethodMapper;

/** Methods shared by the native ad views; they add theirs after these. */
public class BaseMethodMapper<U extends NativeAdView> extends MethodMapper<U> {
}
