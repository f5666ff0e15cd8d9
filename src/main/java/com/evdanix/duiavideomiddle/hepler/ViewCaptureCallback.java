/*
 * Reports a view capture's outcome: onSuccess receives the saved file path, and onError takes no
 * details.
 */
package com.evdanix.duiavideomiddle.hepler;

import org.jetbrains.annotations.NotNull;

public interface ViewCaptureCallback {
    void onSuccess(@NotNull String path);

    void onError();
}
