package org.zenlatec.analytics;

import android.os.Bundle;
import android.os.IInterface;

/**
 * A party that adds its state to the status bundle the service sends.
 */
public interface AnalyticsCallback extends IInterface {
    void fillStatus(Bundle bundle);
}
