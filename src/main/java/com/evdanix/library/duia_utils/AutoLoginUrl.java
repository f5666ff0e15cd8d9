/*
 * Builds auto-login URLs by choosing a base URL from an environment name, then appending path
 * segments and a query string of user parameters. The two variants differ in the parameter helper
 * they call and in the fixed middle segment: 2 for the variant that also sends comId, 1 for V2.
 * Neither method reads its Context argument.
 */
package com.evdanix.library.duia_utils;

import android.content.Context;

public class AutoLoginUrl {
    public static final String envRelease = "release";
    public static final String envTest = "test";
    public static final String envRdTest = "rdtest";

    public static final String baseUrl = "http://www.portal.example/mobile/mobileAutoLogin/";
    public static final String soBaseUrl = "http://www.so.portal.example/mobile/mobileAutoLogin/";
    public static final String rdBaseUrl = "http://www.rd.portal.example/mobile/mobileAutoLogin/";


    /**
     * Matches env exactly and case-sensitively against the three constants, and any other value
     * falls back to the release URL. A null env throws NullPointerException, because equals is
     * called on it.
     */
    public static String getBaseUrl(String env) {
        String url;
        if (env.equals(envRelease)) {
            url = baseUrl;
        } else if (env.equals(envTest)) {
            url = soBaseUrl;
        } else if (env.equals(envRdTest)) {
            url = rdBaseUrl;
        } else {
            url = baseUrl;
        }
        return url;
    }

    /*
     *
     *  @des  自动登陆链接
     *  @param skuId                自动登录的目的地，当目的地为页面则传0,当目的地为课程传课程的SkuId
     *  @param skuName              自动登录的目的地，当目的地为课程时，课程的SkuName
     *  @param searchTab            页面标识
     *  @param fromPage             跳转起点
     */
    public static String getAutoLoginUrl(Context context,String env, int searchTab, int fromPage, int skuId, String skuName, int comId) {
        int type; //skuId > 0 时为1, 否则为0
        String userParams; //urlparam 参数拼接
        // A positive skuId targets a course and sends its id and name. Zero or a negative id is
        // treated as a page target and sends -1 with an empty name.
        if (skuId > 0) {
            userParams = RequestParamUtils.buildUserParamsWithCom(skuId, skuName, searchTab, fromPage, AppUtils2.getUniqueId(), comId);
            type = 1;
        } else {
            userParams = RequestParamUtils.buildUserParamsWithCom(-1, "", searchTab, fromPage, AppUtils2.getUniqueId(), comId);
            type = 0;
        }
        // The result has the shape base + searchTab/2/type?params. For example, searchTab 5 with a
        // course target gives base + "5/2/1?" followed by the parameters.
        return StringUtils2.concat(AutoLoginUrl.getBaseUrl(env), searchTab, "/", 2, "/", type, "?", userParams);//拼接方法
    }


    /*
     *   @des  自动登陆链接
     *
     *   @param skuId              自动登录的目的地，当目的地为页面则传0,当目的地为课程传课程的SkuId
     *   @param skuName            目的地为课程时，课程的SkuName
     *   @param searchTab          页面标识
     *   @param fromPage           跳转起点
     */
    public static String getAutoLoginUrlV2(Context context,String env, int searchTab, int fromPage, int skuId, String skuName) {
        int type; //skuId > 0 时为1, 否则为0
        String userParams; //urlparam 参数拼接
        if (skuId > 0) {
            userParams = RequestParamUtils.buildUserParamsWithSku(skuId, skuName, searchTab, fromPage, AppUtils2.getUniqueId());
            type = 1;
        } else {
            userParams = RequestParamUtils.buildUserParamsWithSku(-1, "", searchTab, fromPage, AppUtils2.getUniqueId());
            type = 0;
        }
        // This has the same shape with middle segment 1. For example, searchTab 5 with skuId 0
        // gives base + "5/1/0?" followed by the parameters.
        return StringUtils2.concat(AutoLoginUrl.getBaseUrl(env), searchTab, "/", 1, "/", type, "?", userParams);//拼接方法
    }

}
