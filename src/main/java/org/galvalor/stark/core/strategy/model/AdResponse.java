package org.galvalor.stark.core.strategy.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The strategy server's reply: result 1 means success, with one strategy per requested unit;
 * any other result carries the server's error code and message.
 */
public class AdResponse {
    private int result;
    private int code;
    private String message;
    private String logId;
    private final Map<String, AdCacheEntry> strategies = new HashMap<>();

    public void setResult(int result) {
        this.result = result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getLogId() {
        return logId;
    }

    public void putUnitStrategy(String unitId, AdCacheEntry strategy) {
        strategies.put(unitId, strategy);
    }

    public boolean hasError() {
        return result != 1;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

    public Map<String, AdCacheEntry> getStrategies() {
        return strategies;
    }
}
