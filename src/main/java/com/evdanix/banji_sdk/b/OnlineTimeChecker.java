package com.evdanix.banji_sdk.b;

import com.lanlevio.base.pojo.entity.utils.SysUtils;

/** A stored user's online time: with none stored, the row is out of date and a login answer is not merged in. */
public class OnlineTimeChecker {
    public static boolean isExpired(String onlineTime) {
        return SysUtils.isNull(onlineTime);
    }
}
