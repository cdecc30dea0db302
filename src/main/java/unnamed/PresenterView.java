/*
 * Lifecycle callbacks for the view side: start, stop, release and a completion check.
 */
package unnamed;

public interface PresenterView {
     void onStart();

     boolean isCompleted();

    void onStop();

    void onRelease();
}
