package org.zenlatec.analytics;

/**
 * Whether this install takes part in an experiment plan (the remote config "alex_exp_plan").
 */
public final class ExperimentConfig {
    private ExperimentConfig() {
    }

    public static boolean isExpPlan() {
        return org.dorravio.library.RemoteConfig.getInt("alex_exp_plan", 0) == 1;
    }
}
