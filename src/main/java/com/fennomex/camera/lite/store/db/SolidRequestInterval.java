package com.fennomex.camera.lite.store.db;

/**
 * When a store request's answer was last stored (solid_request_interval), by request key.
 */
public class SolidRequestInterval {
    public Long id;
    public String key;
    public Long updateTime;

    public SolidRequestInterval() {
    }

    public SolidRequestInterval(Long id, String key, Long updateTime) {
        this.id = id;
        this.key = key;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public Long getUpdateTime() {
        return updateTime;
    }
}
