package app.crash;

import org.zalronor.crash.CrashFilter;

class FilterStrategySwitchMap {

    /**
     * Maps FilterStrategy ordinals to fixed values 1–4, and ordinals with no entry read 0.
     * NoSuchFieldError is caught when a constant is absent at runtime.
     */
    static final int[] filterStrategyMap = new int[CrashFilter.FilterStrategy.values().length];

    static {
        try {
            filterStrategyMap[CrashFilter.FilterStrategy.STACK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            filterStrategyMap[CrashFilter.FilterStrategy.REPORT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            filterStrategyMap[CrashFilter.FilterStrategy.BOTH.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            filterStrategyMap[CrashFilter.FilterStrategy.ANY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }

}
