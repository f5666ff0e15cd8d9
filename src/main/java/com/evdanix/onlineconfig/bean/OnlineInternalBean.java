package com.evdanix.onlineconfig.bean;

/**
 * The answer of appInternal/getAppInternalInfo: the internal (Beta) build the app runs and the newer
 * one offered to testers.
 */
public class OnlineInternalBean {
    private InternalInfoBean curInternalInfo;
    private InternalInfoBean newInternalInfo;

    public InternalInfoBean getCurInternalInfo() {
        return curInternalInfo;
    }

    public InternalInfoBean getNewInternalInfo() {
        return newInternalInfo;
    }

    /**
     * One internal build: its version, when it expires, whom it is for (vipState and the sku ids,
     * comma separated), and how many testers took it out of how many places.
     */
    public static class InternalInfoBean implements java.io.Serializable {
        private Integer id;
        private String version;
        private long expire;
        private int vipState;
        private String skus;
        private int installers;
        private int partIcipants;

        public Integer getId() {
            return id;
        }

        public String getVersion() {
            return version;
        }

        public long getExpire() {
            return expire;
        }

        public int getVipState() {
            return vipState;
        }

        public String getSkus() {
            return skus;
        }

        public int getInstallers() {
            return installers;
        }

        public int getPartIcipants() {
            return partIcipants;
        }
    }
}
