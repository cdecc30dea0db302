/*
 * Source of long settings looked up by key, with def as the caller's fallback; SurveyScheduler
 * reads its delay through it.
 */
package app.survey;

public interface PropertySource {
    long getLong(String key, long def);
}
