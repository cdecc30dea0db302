/*
 * Exposes EventEnricher's protected enrichEvent as a public entry point, passing the arguments
 * straight through.
 */
package app.handler;

import android.os.Bundle;

import analytics.dispatch.EventDispatcher;

import app.enrich.EventEnricher;

public class EnrichingHandler extends EventEnricher {
    public void handleEvent(Bundle bundle, EventDispatcher dispatcher) {
        enrichEvent(bundle, dispatcher);
    }
}
