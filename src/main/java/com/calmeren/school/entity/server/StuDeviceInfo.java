/*
 * Groups a student's device, location, step record and temperature. Each getter creates and stores
 * an empty default when its field is null, so callers can chain into the result.
 */
package com.calmeren.school.entity.server;

import com.calmeren.school.entity.Device;

public class StuDeviceInfo {

    private Device device;

    private DeviceLocation deviceLocation;

    private DeviceSteps deviceSteps;

    private Temperature userTemperature;

    public Device getDevice() {
        if (device == null) {
            device = new Device();
        }

        return device;
    }

    public DeviceLocation getDeviceLocation() {
        if (deviceLocation == null) {
            // A missing location becomes coordinates 0.0, 0.0, and the same object is returned on
            // later calls.
            deviceLocation = new DeviceLocation(0.0, 0.0);
        }

        return deviceLocation;
    }

    public DeviceSteps getDeviceSteps() {
        if (deviceSteps == null) {
            deviceSteps = new DeviceSteps();
        }

        return deviceSteps;
    }

    public Temperature getUserTemperature() {
        if (userTemperature == null) {
            userTemperature = new Temperature();
        }

        return userTemperature;
    }
}
