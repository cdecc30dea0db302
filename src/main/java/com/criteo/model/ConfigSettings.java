package com.criteo.model;

/** The SDK settings the config response gives (ConfigParser). */
public class ConfigSettings {
    private String requestEndpoint;
    private boolean filterEnabled;
    private int tryMaxRequests;
    private String unknownPausePeriod;
    private String rawCreativeCachePeriod;
    private boolean autorefreshEnabled;
    private String autorefreshPeriod;
    private boolean syncSdkEnabled;
    private String syncSdkIntegrationId;
    private String configExpires;

    public void setRequestEndpoint(String requestEndpoint) {
        this.requestEndpoint = requestEndpoint;
    }

    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }

    /** A missing value keeps 0; text that is no number throws NumberFormatException. */
    public void setTryMaxRequests(String tryMaxRequests) {
        if (tryMaxRequests != null) {
            this.tryMaxRequests = Integer.parseInt(tryMaxRequests.trim());
        }
    }

    public void setUnknownPausePeriod(String unknownPausePeriod) {
        this.unknownPausePeriod = unknownPausePeriod;
    }

    public void setRawCreativeCachePeriod(String rawCreativeCachePeriod) {
        this.rawCreativeCachePeriod = rawCreativeCachePeriod;
    }

    public void setAutorefreshEnabled(boolean autorefreshEnabled) {
        this.autorefreshEnabled = autorefreshEnabled;
    }

    public void setAutorefreshPeriod(String autorefreshPeriod) {
        this.autorefreshPeriod = autorefreshPeriod;
    }

    public void setSyncSdkEnabled(boolean syncSdkEnabled) {
        this.syncSdkEnabled = syncSdkEnabled;
    }

    public void setSyncSdkIntegrationId(String syncSdkIntegrationId) {
        this.syncSdkIntegrationId = syncSdkIntegrationId;
    }

    public void setConfigExpires(String configExpires) {
        this.configExpires = configExpires;
    }

    /** The failed requests after which a zone is blocked (0: never). */
    public int tryMaxRequests() {
        return tryMaxRequests;
    }
}
