/*
 * Callback contract that reports a device's status changes and the result codes of actions on it,
 * plus a destroy call for cleanup.
 */
package video.cling;

import org.fourthline.cling.model.meta.Device;

/**
 * The listener for device.
 *
 */
public interface ClingDeviceListener<T> {
    void onDeviceStatusChanged(Device device, int status);

    void onDeviceActionResult(Device device, int code);

    void destroy();//销毁
}
