package composition.guide.core.overlay.render;

/**
 * Lets a composition shape ask the view that draws it for a new frame.
 */
public interface RenderCallback {

    /**
     * A shape whose reading changed asks for a new frame; by default the view just redraws.
     */
    default void requestRender() {
        invalidateView();
    }

    void invalidateView();
}
