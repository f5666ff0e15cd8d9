package com.evdanix.cyleria.entity;

import java.io.Serializable;

/** The video host's answer to a recording's offline-package request (TormeVelApi.getMNCCReocrdInfo). */
public class MNCCDownInfoBean implements Serializable {
    private RecordBean record;

    public RecordBean getRecord() {
        return record;
    }

    public static class RecordBean implements Serializable {
        /** Where the recording's offline package is fetched from. */
        private String offlinePackageUrl;

        public String getOfflinePackageUrl() {
            return offlinePackageUrl;
        }
    }
}
