/*
 * Pairs a device with its latest position. Both getters create empty defaults, so they never
 * return null and a missing location reads as 0, 0.
 */
package com.calmeren.school.entity.server;

import com.calmeren.school.entity.Device;

/** 最新的位置 */

public class LatestLocation {
	private Device device;

	private DeviceLocation deviceLocation;

	public Device getDevice() {
		if (device == null) device = new Device();
		return device;
	}

	public DeviceLocation getDeviceLocation() {
		if (deviceLocation == null) deviceLocation = new DeviceLocation(0, 0);
		return deviceLocation;
	}

	public void setDevice(Device device) {
		this.device = device;
	}
}
