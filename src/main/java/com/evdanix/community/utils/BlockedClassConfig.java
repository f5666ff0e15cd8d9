/*
 * Joins into one comma-separated string the class ids of those entries in TormeVelFrameHelper's
 * normal class list whose type is 1, 2 or 3. An empty list, or one with no matching type, yields
 * an empty string.
 */
package com.evdanix.community.utils;

import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.List;

public class BlockedClassConfig {
    public static String getNormalClassIds() {
        String string = "";
        List<ClassListBean> list = TormeVelFrameHelper.getClassListNormal();
        if (CommonUtils2.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                int type = list.get(i).getType();
                if (type == 1 || type == 2 || type == 3) {
                    // The first kept id gets no leading comma, so kept ids 7 and 9 give "7,9".
                    if (string.isEmpty()) {
                        string += list.get(i).getClassId();
                    } else {
                        string += "," + list.get(i).getClassId();
                    }
                }
            }
        }
        return string;
    }
}
