/*
 * Decides whether an upload is due from elapsed time, a count and a state.
 */
package app.enrich;

public interface IntervalPolicy {
    boolean isDue(long timeSinceLast, int launchCount, int state);
}
