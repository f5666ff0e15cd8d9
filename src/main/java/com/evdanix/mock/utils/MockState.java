/*
 * Returns 1 when isSkuVip2 holds for the SKU id stored in StudyDataHelper, otherwise 0.
 */
package com.evdanix.mock.utils;

import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;

import com.evdanix.tool_core.helper.AppContext;

public final class MockState {
    public static final int getLoginFlag() {
        return UserInfoHelper.isSkuVip2(StudyDataHelper.getSkuId2(AppContext.getApplication())) ? 1 : 0;
    }
}
