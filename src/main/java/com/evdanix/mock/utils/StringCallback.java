/*
 * Result callback: onSuccess receives a non-null string, and onError carries no details.
 */
package com.evdanix.mock.utils;

import org.jetbrains.annotations.NotNull;

public interface StringCallback {
    void onSuccess(@NotNull String url);
    void onError();
}
