/*
 * Keeps static WeChat-number state and fills in the registration analytics parameters before
 * sending the register event. getWeixin reads shared preferences and never looks at the static
 * weixin field, which only setWeixin and reset change. registerTongji takes its sku, scene,
 * position, chat and option values from the first source available: the login intent bundle, then
 * the saved JSON parameters, then built-in defaults.
 */
package duia.lorlevia.login.core.helper;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.xntongji.XnTongjiCall;
import com.evdanix.xntongji.XnTongjiUtils;
import com.google.gson.Gson;

import duia.lorlevia.login.core.model.TongjiParamsEntity;

/**
 * function: 保存用户微信号的辅助类
 */

public class PerfectWeixinHelper {

    public static String weixin = "-1";

    public static String getWeixin(){
        String weixinNum = SharedPrefsHelper.getWeixin();
        // An empty value and "0" both map to "-1"; anything else is returned as stored.
        if (TextUtils.isEmpty(weixinNum) || weixinNum.equals("0")){
            return "-1";
        }else {
            return weixinNum;
        }
    }

    public static void setWeixin(String weixin2) {
        weixin = weixin2;
    }

    public static void reset() {
        weixin = "-1";
    }

    /**
     * 完善微信号——注册——统计
     */
    public static String serialNumber;

    public static String getSerialNumber() {
        return serialNumber;
    }

    public static void setSerialNumber(String serialNumber) {
        PerfectWeixinHelper.serialNumber = serialNumber;
    }



    public static void registerTongji() {
        // A new serial number, the current time in milliseconds as text, is made on every call and
        // kept in the static field.
        setSerialNumber(String.valueOf(System.currentTimeMillis()));
        BaseBundle bundle = LoginIntentHelper.getInstance().getBundle();
        // The bundle is used only when it exists and has both a non-empty scene and a non-empty
        // position; one missing key moves on to the saved parameters.
        if (LoginIntentHelper.getInstance().getBundle() != null&&!TextUtils.isEmpty(bundle.getString("scene"))&&!TextUtils.isEmpty(bundle.getString("position"))){
            XnTongjiUtils.setRegisterParams(AppContext.getApplication(), bundle.getInt("sku"),bundle.getString("scene"),bundle.getString("position"),getSerialNumber(), "-1", "-1", "-1", -1,bundle.getString("chatId"),bundle.getString("optionIds"));
        }else {
            if(!TextUtils.isEmpty(SharedPrefsHelper.getTongjiParams())){
                // Parsed from the JSON string kept in preferences. The remaining arguments are the
                // same fixed values in all three branches.
                TongjiParamsEntity paramsEntity = new Gson().fromJson(SharedPrefsHelper.getTongjiParams(), TongjiParamsEntity.class);
                XnTongjiUtils.setRegisterParams(AppContext.getApplication(), paramsEntity.getSku(),paramsEntity.getScene(),paramsEntity.getPosition(),getSerialNumber(), "-1", "-1", "-1", -1,paramsEntity.getChatId(),paramsEntity.getOptionIds());
            }else {
                //缺省设置为-1
                XnTongjiUtils.setRegisterParams(AppContext.getApplication(), -1,"other","r_other",getSerialNumber(), "-1", "-1", "-1", -1,"","");
            }
        }
        // Reached after every branch, so the register event is sent whichever parameter source was
        // used.
        XnTongjiCall.register(AppContext.getApplication());
    }

}
