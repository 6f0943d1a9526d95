/*
 * A device's position as a longitude and latitude point, with its field key.
 */
package com.calmeren.school.entity.server;

/** 终端位置 */

public class DeviceLocation extends LngLat {
	public static final String KEY_DEVICE_LOCATION = "deviceLocation";

	public DeviceLocation(double longitude, double latitude) {
		super(longitude, latitude);
	}
}
