// Stand-in for MobTech ShareSDK (not served): no sign-in service can be reached here, so every sign-in reports
// failure to its listener; a share goes to the platform's client app when the phone has it (see Platform).
package cn.sharesdk.wechat.favorite;

import cn.sharesdk.framework.Platform;

public class WechatFavorite extends Platform {
    public static final String NAME = "WechatFavorite";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public int getSortId() {
        return 37;
    }

    @Override
    protected String getClientPackage() {
        return "com.tencent.mm";
    }
}
