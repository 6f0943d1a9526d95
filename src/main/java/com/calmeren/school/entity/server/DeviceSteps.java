/*
 * Plain holder for a step count reported by a device.
 */
package com.calmeren.school.entity.server;

/** 终端步数 */

public class DeviceSteps {
	public int steps;
}
