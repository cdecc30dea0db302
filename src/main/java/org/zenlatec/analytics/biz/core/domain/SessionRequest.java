package org.zenlatec.analytics.biz.core.domain;

import app.enrich.IntervalPolicy;

/**
 * The heartbeat's request to send the status bundle, under the interval policy of the dispatcher.
 */
public class SessionRequest extends RemotePolicy {
    private SessionRequest(IntervalPolicy policy) {
        super(policy);
    }

    public static SessionRequest create(IntervalPolicy policy) {
        return new SessionRequest(policy);
    }
}
