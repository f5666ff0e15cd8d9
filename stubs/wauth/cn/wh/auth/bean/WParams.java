// Stand-in for the cn.wh.auth identity-authentication SDK (not served): no authentication service can be reached
// here, so every request ends in a failure result.
package cn.wh.auth.bean;

public class WParams {
    private final String orgId;
    private final String appId;
    private final String bizSeq;
    private final int type;

    public WParams(String orgId, String appId, String bizSeq, int type) {
        this.orgId = orgId;
        this.appId = appId;
        this.bizSeq = bizSeq;
        this.type = type;
    }
}
