/*
 * Maps each CrashReportSink.FilterStrategy ordinal to a fixed case number from 1 to 4 for switch
 * statements, so the numbering does not depend on constant order. A constant missing at run time
 * throws NoSuchFieldError, which is caught and leaves its slot at 0.
 */
package app.crash;

import org.zalronor.crash.CrashReportSink;

class FilterStrategySwitchMap {

    static final int[] filterStrategyMap = new int[CrashReportSink.FilterStrategy.values().length];

    static {
        try {
            filterStrategyMap[CrashReportSink.FilterStrategy.STACK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            filterStrategyMap[CrashReportSink.FilterStrategy.REPORT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            filterStrategyMap[CrashReportSink.FilterStrategy.BOTH.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            filterStrategyMap[CrashReportSink.FilterStrategy.ANY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }

}
