// Stand-in for MobTech ShareSDK (not served): no sign-in service can be reached here, so every sign-in reports
// failure to its listener; a share goes to the platform's client app when the phone has it (see Platform).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public int getSortId() {
        return 24;
    }

    @Override
    protected String getClientPackage() {
        return "com.tencent.mobileqq";
    }
}
