package com.evdanix.online_qbank.bean;

/** The server's answer with the newest question database of a sku: its version and where to fetch it. */
public class OnlineGetDBVersionBean extends OnlineHttpBean {
    private ResInfoEntity resInfo;

    public ResInfoEntity getResInfo() {
        return resInfo;
    }

    public static class ResInfoEntity {
        private String version;
        private String data_path;

        public String getVersion() {
            return version;
        }

        public String getData_path() {
            return data_path;
        }
    }
}
