package com.evdanix.duiavideomiddle.utils;

import app.facade.StudyDataHelper;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.utils.SkuHelper;
import com.evdanix.tool_core.helper.AppContext;

/** The exam (sku) the user studies, as the video screens name it: its id, name and the share title. */
public class SubjectHelper {
    public static long getSku() {
        return StudyDataHelper.getSkuId2(AppContext.getApplication());
    }

    public static String getSubjectName() {
        SingleSkuEntity sku = SkuHelper.findSku(getSku());
        return sku != null && sku.getName() != null ? sku.getName() : "";
    }

    public static String getShareTitle() {
        return getSubjectName();
    }
}
