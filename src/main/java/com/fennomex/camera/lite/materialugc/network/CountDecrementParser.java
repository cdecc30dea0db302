/*
 * Response parser that ignores the response, lowers the owning UgcRepository's page counter by
 * one, and always reports success.
 */
package com.fennomex.camera.lite.materialugc.network;

import com.fennomex.camera.lite.network.NetworkRequests;

/**
 * 计数大于0时减一，结果总为true
 */
final class CountDecrementParser<T> implements NetworkRequests.ResponseDataParser<T> {
    final UgcRepository owner;

    @Override
    @SuppressWarnings("unchecked")
    public T parse(Object data) {
        return (T) Boolean.valueOf(decrement(data));
    }

    public final boolean decrement(Object data) {
        // The counter is decremented only while it is positive, so it stops at zero: 1 becomes 0,
        // and 0 stays 0.
        if (UgcRepository.getPage(this.owner) > 0) {
            UgcRepository ugcRepository = this.owner;
            UgcRepository.setPage(ugcRepository, UgcRepository.getPage(ugcRepository) - 1);
        }
        return true;
    }

    CountDecrementParser(UgcRepository ugcRepository) {
        this.owner = ugcRepository;
    }
}
