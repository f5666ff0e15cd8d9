package video.cling;

import org.fourthline.cling.model.meta.c_2;

/**
 * The listener for device.
 *
 */
public interface ClingDeviceListener<T> {
    /**
     * Reports a status change for one device.
     */
    void onDeviceStatusChanged(c_2 device, int status);

    /**
     * Reports the result code of an action run on a device.
     */
    void onDeviceActionResult(c_2 device, int code);

    void destroy();//销毁
}
