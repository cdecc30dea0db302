/*
 * Connects a ClassicBackgroundChangeList to the views of its inflated layout. The constructor
 * looks up each of the eighteen swatch ids and the done button in the source view. It stores the
 * swatches in the target's fields and gives each view a debounced click listener that calls the
 * matching target handler. It keeps its own reference to every clicked view so that unbind can
 * later remove the listeners and clear the target's fields, and unbind may run only once.
 */
package com.fennomex.camera.lite.collage;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

/**
 * One instance serves one target, and the Unbinder interface lets whoever called ButterKnife.bind
 * release the views.
 */
public class ClassicBackgroundChangeList_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; a null here marks the bindings as
   * already released.
   */
  private ClassicBackgroundChangeList target;

  /**
   * These are kept apart from the target's fields because unbind nulls those first and still needs
   * these views to detach the listeners.
   */
  private View background1View;
  private View background2View;
  private View background3View;
  private View background4View;
  private View background5View;
  private View background6View;
  private View background7View;
  private View background8View;
  private View background9View;
  private View background10View;
  private View background11View;
  private View background12View;
  private View background13View;
  private View background14View;
  private View background15View;
  private View background16View;
  private View background17View;
  private View background18View;
  /**
   * The done button is held only here, since the target declares no field for it.
   */
  private View doneButtonView;

  /**
   * Must run on the UI thread. A missing id or a wrong view type throws IllegalStateException and
   * leaves the target partly bound, with only the swatches before the failure set.
   */
  @UiThread
  public ClassicBackgroundChangeList_ViewBinding(final ClassicBackgroundChangeList target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the id is absent from source; the
    // description text is used only in that message.
    view = Utils.findRequiredView(source, R.id.collage_background_1, "field 'collage_background_1' and method 'onClickSelectBackgroundColor1'");
    // Throws if the view found is not an ImageView; otherwise the same view object goes into the
    // target field.
    target.collage_background_1 = Utils.castView(view, R.id.collage_background_1, "field 'collage_background_1'", ImageView.class);
    // This is the same view as the field, held so unbind can detach its listener after the field
    // is cleared.
    background1View = view;
    // All DebouncingOnClickListener instances share one enabled flag. After a tap on any bound
    // view, further taps are ignored until the main thread posts the flag back on, so if two
    // swatches are tapped in one frame, only the first is reported.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view argument is ignored, and the target handler does its own check for a
        // missing listener.
        target.onClickSelectBackgroundColor1();
      }
    });
    view = Utils.findRequiredView(source, R.id.collage_background_2, "field 'collage_background_2' and method 'onClickSelectBackgroundColor2'");
    target.collage_background_2 = Utils.castView(view, R.id.collage_background_2, "field 'collage_background_2'", ImageView.class);
    background2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectBackgroundColor2();
      }
    });
    view = Utils.findRequiredView(source, R.id.collage_background_3, "field 'collage_background_3' and method 'onClickSelectBackgroundColor3'");
    target.collage_background_3 = Utils.castView(view, R.id.collage_background_3, "field 'collage_background_3'", ImageView.class);
    background3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectBackgroundColor3();
      }
    });
    view = Utils.findRequiredView(source, R.id.collage_background_4, "field 'collage_background_4' and method 'onClickSelectBackgroundColor4'");
    target.collage_background_4 = Utils.castView(view, R.id.collage_background_4, "field 'collage_background_4'", ImageView.class);
    background4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectBackgroundColor4();
      }
    });
    view = Utils.findRequiredView(source, R.id.collage_background_5, "field 'collage_background_5' and method 'onClickSelectBackgroundColor5'");
    target.collage_background_5 = Utils.castView(view, R.id.collage_background_5, "field 'collage_background_5'", ImageView.class);
    background5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectBackgroundColor5();
      }
    });
    view = Utils.findRequiredView(source, R.id.collage_background_6, "field 'collage_background_6' and method 'onClickSelectBackgroundColor6'");
    target.collage_background_6 = Utils.castView(view, R.id.collage_background_6, "field 'collage_background_6'", ImageView.class);
    background6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectBackgroundColor6();
      }
    });
    view = Utils.findRequiredView(source, R.id.collage_background_7, "field 'collage_background_7' and method 'onClickSelectBackgroundColor7'");
    target.collage_background_7 = Utils.castView(view, R.id.collage_background_7, "field 'collage_background_7'", ImageView.class);
    background7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectBackgroundColor7();
      }
    });
    view = Utils.findRequiredView(source, R.id.collage_background_8, "field 'collage_background_8' and method 'onClickSelectBackgroundColor8'");
    target.collage_background_8 = Utils.castView(view, R.id.collage_background_8, "field 'collage_background_8'", ImageView.class);
    background8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectBackgroundColor8();
      }
    });
    view = Utils.findRequiredView(source, R.id.collage_background_9, "field 'collage_background_9' and method 'onClickSelectBackgroundColor9'");
    target.collage_background_9 = Utils.castView(view, R.id.collage_background_9, "field 'collage_background_9'", ImageView.class);
    background9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectBackgroundColor9();
      }
    });
    view = Utils.findRequiredView(source, R.id.collage_background_10, "field 'collage_background_10' and method 'onClickSelectBackgroundColor10'");
    target.collage_background_10 = Utils.castView(view, R.id.collage_background_10, "field 'collage_background_10'", ImageView.class);
    background10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectBackgroundColor10();
      }
    });
    view = Utils.findRequiredView(source, R.id.collage_background_11, "field 'collage_background_11' and method 'onClickSelectBackgroundColor11'");
    target.collage_background_11 = Utils.castView(view, R.id.collage_background_11, "field 'collage_background_11'", ImageView.class);
    background11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectBackgroundColor11();
      }
    });
    view = Utils.findRequiredView(source, R.id.collage_background_12, "field 'collage_background_12' and method 'onClickSelectBackgroundColor12'");
    target.collage_background_12 = Utils.castView(view, R.id.collage_background_12, "field 'collage_background_12'", ImageView.class);
    background12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectBackgroundColor12();
      }
    });
    view = Utils.findRequiredView(source, R.id.collage_background_13, "field 'collage_background_13' and method 'onClickSelectBackgroundColor13'");
    target.collage_background_13 = Utils.castView(view, R.id.collage_background_13, "field 'collage_background_13'", ImageView.class);
    background13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectBackgroundColor13();
      }
    });
    view = Utils.findRequiredView(source, R.id.collage_background_14, "field 'collage_background_14' and method 'onClickSelectBackgroundColor14'");
    target.collage_background_14 = Utils.castView(view, R.id.collage_background_14, "field 'collage_background_14'", ImageView.class);
    background14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectBackgroundColor14();
      }
    });
    view = Utils.findRequiredView(source, R.id.collage_background_15, "field 'collage_background_15' and method 'onClickSelectBackgroundColor15'");
    target.collage_background_15 = Utils.castView(view, R.id.collage_background_15, "field 'collage_background_15'", ImageView.class);
    background15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectBackgroundColor15();
      }
    });
    view = Utils.findRequiredView(source, R.id.collage_background_16, "field 'collage_background_16' and method 'onClickSelectBackgroundColor16'");
    target.collage_background_16 = Utils.castView(view, R.id.collage_background_16, "field 'collage_background_16'", ImageView.class);
    background16View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectBackgroundColor16();
      }
    });
    view = Utils.findRequiredView(source, R.id.collage_background_17, "field 'collage_background_17' and method 'onClickSelectBackgroundColor17'");
    target.collage_background_17 = Utils.castView(view, R.id.collage_background_17, "field 'collage_background_17'", ImageView.class);
    background17View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectBackgroundColor17();
      }
    });
    // This is the last swatch; ids 1 to 18 all follow the same find, cast, store and listen steps.
    view = Utils.findRequiredView(source, R.id.collage_background_18, "field 'collage_background_18' and method 'onClickSelectBackgroundColor18'");
    target.collage_background_18 = Utils.castView(view, R.id.collage_background_18, "field 'collage_background_18'", ImageView.class);
    background18View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectBackgroundColor18();
      }
    });
    // Looked up without a cast, since only the click is bound; a missing id still throws.
    view = Utils.findRequiredView(source, R.id.done_button, "method 'onClickDone'");
    doneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
  }

  /**
   * Any subclass that overrides unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClassicBackgroundChangeList target = this.target;
    // A second unbind throws instead of doing nothing, and it does so before any field is touched
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call sees the released state.
    this.target = null;

    // After this the target's swatch fields are null, and target code that reads them, such as
    // applyBackgroundColors, would throw NullPointerException.
    target.collage_background_1 = null;
    target.collage_background_2 = null;
    target.collage_background_3 = null;
    target.collage_background_4 = null;
    target.collage_background_5 = null;
    target.collage_background_6 = null;
    target.collage_background_7 = null;
    target.collage_background_8 = null;
    target.collage_background_9 = null;
    target.collage_background_10 = null;
    target.collage_background_11 = null;
    target.collage_background_12 = null;
    target.collage_background_13 = null;
    target.collage_background_14 = null;
    target.collage_background_15 = null;
    target.collage_background_16 = null;
    target.collage_background_17 = null;
    target.collage_background_18 = null;

    // Removing the listener drops the anonymous listener, which holds the target, from the view;
    // nulling the field then leaves the binding holding no views.
    background1View.setOnClickListener(null);
    background1View = null;
    background2View.setOnClickListener(null);
    background2View = null;
    background3View.setOnClickListener(null);
    background3View = null;
    background4View.setOnClickListener(null);
    background4View = null;
    background5View.setOnClickListener(null);
    background5View = null;
    background6View.setOnClickListener(null);
    background6View = null;
    background7View.setOnClickListener(null);
    background7View = null;
    background8View.setOnClickListener(null);
    background8View = null;
    background9View.setOnClickListener(null);
    background9View = null;
    background10View.setOnClickListener(null);
    background10View = null;
    background11View.setOnClickListener(null);
    background11View = null;
    background12View.setOnClickListener(null);
    background12View = null;
    background13View.setOnClickListener(null);
    background13View = null;
    background14View.setOnClickListener(null);
    background14View = null;
    background15View.setOnClickListener(null);
    background15View = null;
    background16View.setOnClickListener(null);
    background16View = null;
    background17View.setOnClickListener(null);
    background17View = null;
    background18View.setOnClickListener(null);
    background18View = null;
    // The done button is detached last; it is the only view that has a listener but no target
    // field.
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}
