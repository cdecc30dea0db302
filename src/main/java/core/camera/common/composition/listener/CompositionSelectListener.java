package core.camera.common.composition.listener;

import d.d.a.b.shapes.Shape;

/**
 * Told which composition guide was picked in the selector, and when the selector is closed.
 */
public interface CompositionSelectListener {

    void onCompositionSelected(Shape shape);

    void onClose();
}
