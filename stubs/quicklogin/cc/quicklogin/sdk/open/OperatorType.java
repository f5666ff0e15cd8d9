// Stand-in for the quick-login SDK's carrier type (cc.quicklogin, not served): the carrier codes the
// China Mobile auth SDK reports as "operatorType" (1 mobile, 2 unicom, 3 telecom).
package cc.quicklogin.sdk.open;

public enum OperatorType {
    UNKNOWN(0), CHINA_MOBILE(1), CHINA_UNICOM(2), CHINA_TELECOM(3);

    private final int type;

    OperatorType(int type) {
        this.type = type;
    }

    public static OperatorType fromType(int type) {
        for (OperatorType operatorType : values()) {
            if (operatorType.type == type) {
                return operatorType;
            }
        }
        return UNKNOWN;
    }
}
