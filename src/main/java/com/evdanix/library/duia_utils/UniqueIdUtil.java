/*
 * Returns the app-wide unique id from the shared unique-id singleton.
 */
package com.evdanix.library.duia_utils;

import com.evdanix.unique_id.DuiaUniqueID;

/**
 * 获取统一ID
 */
public class UniqueIdUtil {
    public static String getUniqueId() {
        return DuiaUniqueID.Companion.getINSTANCE().getUniqueID();
    }
}
