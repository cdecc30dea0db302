package unnamed;

/**
 * A screen that a presenter attaches itself to: the presenter hands over the task the screen
 * starts, stops and asks about.
 */
public interface BasePresenter<T> {
    void setAnalysisTask(T task);
}
