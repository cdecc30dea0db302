/*
 * Supplies LazyHolder with a new DeviceInfo, which DeviceInfo keeps as its lazily created
 * instance.
 */
package com.w.sdk.push.http;

final class DeviceInfoHolder extends LazyHolder {
	@Override
	protected Object createValue() {
		return createDeviceInfo();
	}

	protected DeviceInfo createDeviceInfo() {
		return new DeviceInfo();
	}
}
