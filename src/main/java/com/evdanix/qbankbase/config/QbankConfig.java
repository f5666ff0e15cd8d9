package com.evdanix.qbankbase.config;

import com.evdanix.qbank.utils.AppContextHolder;
import com.evdanix.qbankbase.bean.VersionInfo;

/**
 * The older question bank's settings as the host sets them; the sku group is kept in
 * {@link VersionInfo} (the "qbank-setting" store), per sku.
 */
public class QbankConfig {
    private static final QbankConfig INSTANCE = new QbankConfig();

    public static QbankConfig getInstance() {
        return INSTANCE;
    }

    public void setGroupId(int groupId) {
        VersionInfo.getInstance(AppContextHolder.getApplication()).setGroupId(groupId);
    }
}
