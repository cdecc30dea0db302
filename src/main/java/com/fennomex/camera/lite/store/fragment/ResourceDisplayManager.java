/*
 * Holds one shared drawer state, slide offset and set of listeners. The single instance is made on
 * first use by a synchronized Lazy through ResourceDisplayManagerFactory, and
 * Companion.getInstance returns it. Each dispatch method stores the new value and then calls every
 * registered listener. dispatchDrawerState also records the last state that was not 2, which
 * isDragJustEnded compares with the current state. Both states start at 1.
 */
package com.fennomex.camera.lite.store.fragment;

import java.util.HashSet;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ResourceDisplayManager {

    public static final Companion companion = new Companion(null);

    public static final class Companion {

        /**
         * getInstance reads this reflection entry, but its result comes only from the Lazy.
         */
        static final KProperty[] properties = {(KProperty) Reflection.property1(new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(Companion.class), "instance",
                "getInstance()Lcom/fennomex/camera/lite/store/fragment/ResourceDisplayManager;"))};

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ResourceDisplayManager getInstance() {
            Lazy lazy = ResourceDisplayManager.getLazyInstance();
            Companion companion = ResourceDisplayManager.companion;
            KProperty property = properties[0];
            return (ResourceDisplayManager) lazy.getValue();
        }
    }

    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }

    /**
     * A HashSet, so a listener added twice is called once per dispatch, in no fixed order. A
     * callback that adds or removes listeners during a dispatch can make the iteration throw
     * ConcurrentModificationException.
     */
    private final HashSet<OnDrawerStateChangeListener> listeners = new HashSet<>();
    private int drawerState = 1;

    private int lastSettledState = 1;

    private int slideOffset;

    public interface OnDrawerStateChangeListener {
        void onDrawerSlide(int i);

        void onDrawerStateChanged(int i);
    }

    public final void addDrawerStateChangeListener(OnDrawerStateChangeListener onDrawerStateChangeListener) {
        Intrinsics.checkParameterIsNotNull(onDrawerStateChangeListener, "drawerStateChangeListener");
        listeners.add(onDrawerStateChangeListener);
    }

    public final void clearListeners() {
        listeners.clear();
    }

    public final void removeDrawerStateChangeListener(OnDrawerStateChangeListener onDrawerStateChangeListener) {
        Intrinsics.checkParameterIsNotNull(onDrawerStateChangeListener, "drawerStateChangeListener");
        listeners.remove(onDrawerStateChangeListener);
    }

    public final int getDrawerState() {
        return this.drawerState;
    }

    public final int getSlideOffset() {
        return this.slideOffset;
    }

    public final boolean isDragJustEnded() {
        // True only when the last recorded state other than 2 is 1 and the current state is 0.
        return ((this.lastSettledState == 1) && (this.drawerState == 0));
    }

    public final void dispatchSlideOffset(int i) {
        slideOffset = i;
        for (OnDrawerStateChangeListener onDrawerSlide : listeners) {
            onDrawerSlide.onDrawerSlide(i);
        }
    }

    public final void dispatchDrawerState(int i) {
        drawerState = i;
        // Listeners run before lastSettledState is updated. For example, after a 1, then a 2, then
        // a dispatch of 0, a listener calling isDragJustEnded sees true, but once the dispatch
        // returns it is false.
        for (OnDrawerStateChangeListener onDrawerStateChanged : listeners) {
            onDrawerStateChanged.onDrawerStateChanged(i);
        }
        // state 2 is transient and is not remembered as the last settled state
        if (i != 2) {
            lastSettledState = i;
        }

    }

    private ResourceDisplayManager() {
    }

    /**
     * Public constructor that the factory uses to build the single instance.
     */
    public ResourceDisplayManager(DefaultConstructorMarker marker) {
        this();
    }


    private static final String TAG = companion.getClass().getName();

    /**
     * SYNCHRONIZED mode runs the factory at most once, even if several threads ask for the
     * instance first at the same time.
     */
    private static final Lazy lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, (Function0) ResourceDisplayManagerFactory.INSTANCE);
}
