/*
 * Mutable holder filled through setters for each discovered device. It does no checks, and every
 * field is null until its setter runs.
 */
package com.calbedor.tvcast.screenmirroring.model;

import com.connectsdk.device.ConnectableDevice;

/**
 * One row of the device picker: the texts shown for a discovered TV and the device itself.
 */
public class DeviceModel {
    private String name;
    private String series;
    private String deviceIp;
    private String model;
    private String serviceId;
    /**
     * The connectable device from the discovery library, stored with the display texts so one
     * object carries both to the picker.
     */
    private ConnectableDevice connectTableDevice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public ConnectableDevice getConnectTableDevice() {
        return connectTableDevice;
    }

    public void setConnectTableDevice(ConnectableDevice connectTableDevice) {
        this.connectTableDevice = connectTableDevice;
    }
}
