/*
 * Builds a dimmed, centered spinner-and-label loading overlay in code and removes it from an
 * activity's content frame on dismiss. One process-wide instance is made through Companion.get
 * with the application context. Lazy holders create the view, inflater and layout params on first
 * read, and the constructor reads the view at once, keeping it only through a soft reference.
 * dismiss reads that reference, so once the collector clears it, neither the removal nor the
 * dismiss callback happens.
 */
package com.fennomex.camera.base.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennomex.camera.base.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public final class LoadingViewManager {
    /**
     * Volatile so that the double-checked locking in Companion.get hands other threads a fully
     * constructed manager.
     */
    private static volatile LoadingViewManager instance;

    public static final Companion companion = new Companion();

    private final SoftReference<Context> contextRef;
    /**
     * Soft reference to the overlay; dismiss skips all of its work once the garbage collector has
     * cleared it.
     */
    private SoftReference<View> viewRef;
    private Function0<Unit> dismissCallback;

    private final Lazy<View> defaultLoadingView;

    private final Lazy<LayoutInflater> layoutInflate;

    private final Lazy<LinearLayout.LayoutParams> lpMatchParent;

    private final Lazy<LinearLayout.LayoutParams> lpWrapContent;

    private final List<View> views = new ArrayList<>();
    private final int maxSize = 10;

    public LoadingViewManager(Context context) {
        contextRef = new SoftReference<>(context);
        // Kotlin's lazy runs each initializer once, on the first getValue, and by default
        // synchronizes that first run.
        defaultLoadingView = LazyKt.lazy(new DefaultLoadingViewInitializer(this, context));
        layoutInflate = LazyKt.lazy(new LayoutInflaterFactory(context));
        lpMatchParent = LazyKt.lazy(MatchParentLayoutParams.INSTANCE);
        lpWrapContent = LazyKt.lazy(WrapContentLayoutParams.INSTANCE);
        // Reading the lazy view here builds the overlay during construction, not on first use.
        viewRef = new SoftReference<>(getDefaultLoadingView());
    }

    // Lets DefaultLoadingViewInitializer reach the private view builder.
    public static final View createView(LoadingViewManager manager, Context context) {
        return manager.buildLoadingView(context);
    }

    /**
     * Returns a transparent root that centers a 114dp translucent-black square box; the box stacks
     * a 48dp spinner above a small white label.
     */
    private View buildLoadingView(Context context) {
        ProgressBar progressBar = new ProgressBar(context);
        // The tint setters exist only from API 21 on, so older devices keep the default spinner
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorPrimary)));
        }
        TextView tvLoading = new TextView(context);
        tvLoading.setText(context.getString(R.string.mvp_loading));
        // Converts 10sp to pixels first and passes COMPLEX_UNIT_PX, so the size is not scaled a
        // second time.
        tvLoading.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(context, 10f));
        tvLoading.setPadding(0, dpToPx(context, 6f), 0, 0);
        tvLoading.setTextColor(Color.WHITE);

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        // ARGB string: black with alpha 0x73, which is 115 of 255, about 45% opaque.
        container.setBackgroundColor(Color.parseColor("#73000000"));

        container.addView(
                progressBar,
                dpToPx(context, 48f),
                dpToPx(context, 48f)
        );
        // The label reuses the one lazily created WRAP_CONTENT params object.
        container.addView(tvLoading, getLpWrapContent());

        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.TRANSPARENT);

        root.addView(
                container,
                dpToPx(context, 114f),
                dpToPx(context, 114f)
        );
        return root;
    }

    /**
     * Scales by the display metrics, so the result follows the font-scale setting as well as
     * density; it is returned unrounded.
     */
    private float spToPx(Context context, float sp) {
        Resources resources = context.getResources();
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                sp,
                resources.getDisplayMetrics()
        );
    }

    /**
     * The cast truncates toward zero: at density 2.75, 48dp gives 132 and 6dp gives 16.5, which
     * becomes 16.
     */
    private int dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                resources.getDisplayMetrics()
        );
    }

    /**
     * Removes the overlay from the activity's android.R.id.content frame, then runs the dismiss
     * callback if one is set.
     */
    public final void dismiss(Activity activity) {
        View view = viewRef.get();
        if (view != null) {
            Window window = activity.getWindow();
            ((ViewGroup) window.getDecorView().findViewById(android.R.id.content))
                    .removeView(view);

            Function0<Unit> callback = dismissCallback;
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    private View getDefaultLoadingView() {
        return defaultLoadingView.getValue();
    }

    private LinearLayout.LayoutParams getLpWrapContent() {
        return lpWrapContent.getValue();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the shared manager, creating it on the first call under double-checked locking;
         * after that, the context argument is ignored.
         */
        public final LoadingViewManager get(Context context) {
            LoadingViewManager manager = instance;
            if (manager == null) {
                synchronized (this) {
                    manager = instance;
                    if (manager == null) {
                        manager = new LoadingViewManager(
                                context.getApplicationContext()
                        );
                        instance = manager;
                    }
                }
            }
            return manager;
        }
    }
}
