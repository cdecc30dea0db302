/*
 * Supplies a new DeviceInfoParams when its lazy holder is first read.
 */
package com.peltevio.sdk.push.network;

final class DeviceInfoFactory extends LazyHolder<DeviceInfoParams> {

    @Override
    protected DeviceInfoParams create() {

        return new DeviceInfoParams();
    }
}
