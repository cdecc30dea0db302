package org.zenlatec.analytics;

import org.zenlatec.analytics.core.event.module.ModuleEvent;
import org.zenlatec.analytics.core.event.module.b_2;

/**
 * Short-named entry of {@link AlexAnalytics} as the app's loggers call it: a(name) gives the
 * module logger, b(name) a builder for one.
 */
public class a_2 extends AlexAnalytics {

    public static b_2 a(String moduleName) {
        return new b_2(ModuleEvent.forModule(moduleName));
    }

    public static b_2.Builder b(String moduleName) {
        return new b_2.Builder(moduleName);
    }
}
