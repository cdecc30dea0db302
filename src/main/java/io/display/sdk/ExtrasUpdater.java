/*
 * Runnable that keeps appId, cpnId and a click URL from construction and, when run, writes both
 * ids onto the activity before calling processClickUrl, so the click is processed with them in
 * place.
 */
package io.display.sdk;

class ExtrasUpdater implements Runnable {
    final DioGenericActivity activity;
    final String appId, cpnId, clickUrl;

    ExtrasUpdater(DioGenericActivity activity, String appId, String cpnId, String clickUrl) {
        this.activity = activity;
        this.appId = appId;
        this.cpnId = cpnId;
        this.clickUrl = clickUrl;
    }

    @Override
    public void run() {
        this.activity.appId = this.appId;
        this.activity.cpnId = this.cpnId;
        this.activity.processClickUrl(this.clickUrl);
    }
}
