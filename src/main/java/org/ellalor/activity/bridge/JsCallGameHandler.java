package org.ellalor.activity.bridge;

/**
 * What an activity page may call on its "ellalorGame" object.
 */
public interface JsCallGameHandler {
    void closePage();

    String getClientParams();

    boolean isLogin();

    boolean isPackageInstalled(String pkg);

    void logStatistic(String jsonStr);

    boolean login(String jsonStr);

    boolean logout();

    void playResult(String json);

    void preLoad(String json);

    boolean showAD(String jsonStr);

    boolean startPage(String jsonStr);
}
