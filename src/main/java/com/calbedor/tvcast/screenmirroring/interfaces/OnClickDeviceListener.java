/*
 * A single callback that passes the DeviceModel the user clicked, with no position.
 */
package com.calbedor.tvcast.screenmirroring.interfaces;

import com.calbedor.tvcast.screenmirroring.model.DeviceModel;

public interface OnClickDeviceListener {
    void onClickItemDevice(DeviceModel device);
}
