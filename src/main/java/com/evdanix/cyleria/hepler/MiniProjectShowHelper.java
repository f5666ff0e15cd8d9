package com.evdanix.cyleria.hepler;

import android.content.Context;

import com.evdanix.tool_core.helper.ApiUrls;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.facade.AppInfoHelper;

/**
 * Opens the word-learning WeChat mini program from the class home (the caller has checked that WeChat
 * is installed and the user agreed). The app and mini program ids are the app's WeChat settings.
 */
public class MiniProjectShowHelper {

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String BDC_MINI_PROGRAM_ID = "YOUR_BDC_MINI_PROGRAM_ID";

    public static void jumpBeiDanCiApp(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = BDC_MINI_PROGRAM_ID;
        // The release build opens the released mini program, the others its preview.
        req.miniprogramType = AppInfoHelper.getEnvironment2() == ApiUrls.ENV_RELEASE
                ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        api.sendReq(req);
    }
}
