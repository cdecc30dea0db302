package com.fennomex.camera.lite.store;

/**
 * Posted on the EventBus after a store item finishes downloading, carrying the item's material type id.
 */
public final class StoreEvent {
    private final int materialTypeId;

    public StoreEvent(int materialTypeId) {
        this.materialTypeId = materialTypeId;
    }

    public final int getMaterialTypeId() {
        return this.materialTypeId;
    }
}
