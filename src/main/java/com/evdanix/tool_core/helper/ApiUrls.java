package com.evdanix.tool_core.helper;

import android.net.Uri;

import com.evdanix.tool_core.utils.CommonUtils2;

import app.facade.AppInfoHelper;

/**
 * The backend domains of the app, one getter each, chosen by the environment the app info gives
 * (AppInfoHelper.getEnvironment2()): 127474 is the test servers, 193010 the ready (rd) servers,
 * any other value the release servers.
 */
public class ApiUrls {
    public static final int ENV_RELEASE = 258546;
    public static final int ENV_TEST = 127474;
    public static final int ENV_RDTEST = 193010;

    private ApiUrls() {
    }

    /**
     * The host for the current environment: release, test and rd variants of one service,
     * e.g. ("https://ketang.api.learnsite.example/", "http://ketang.api.test.learnsite.example/",
     * "http://ketang.api.rd.learnsite.example/").
     */
    static String pick(int env, String release, String test, String rd) {
        if (env == ENV_TEST) return test;
        if (env == ENV_RDTEST) return rd;
        return release;
    }

    private static String pick(String release, String test, String rd) {
        return pick(AppInfoHelper.getEnvironment2(), release, test, rd);
    }

    /** Host "svc.learnsite.example" in its three environments, with the scheme and ending given. */
    private static String learnsite(String svc, String releaseScheme, String end) {
        return pick(releaseScheme + "://" + svc + ".learnsite.example" + end,
                "http://" + svc + ".test.learnsite.example" + end,
                "http://" + svc + ".rd.learnsite.example" + end);
    }

    /** Any environment but release. */
    public static boolean isNonProduction() {
        return AppInfoHelper.getEnvironment2() == ENV_TEST || AppInfoHelper.getEnvironment2() == ENV_RDTEST;
    }

    // ---- the main api ---------------------------------------------------------------------

    public static String getApi() {
        return learnsite("api", "http", "/");
    }

    // ---- classes (ketang) -----------------------------------------------------------------

    public static String getKetangApiUrl() {
        return learnsite("ketang.api", "https", "/");
    }

    /** The release classes host whatever the environment. */
    public static String getKetangUrl() {
        return "https://ketang.api.learnsite.example/";
    }

    public static String getClassbbsUrl() {
        return learnsite("classbbs.api", "https", "/");
    }

    // ---- community (bang) -----------------------------------------------------------------

    private static String community() {
        return pick("https://community.learnsite.example", "http://community.test.learnsite.example",
                "https://community.rd.learnsite.example");
    }

    public static String getBangAppUrl() {
        return community() + "/app/";
    }

    public static String getBangApiUrl() {
        return community() + "/api/";
    }

    /** A page of the community site, path relative to it ("share/0?topicId=1"). */
    public static String getTopicUrl(String path) {
        return community() + "/" + path;
    }

    // ---- other services -------------------------------------------------------------------

    public static String getZhaopinUrl() {
        return learnsite("zhaopin", "http", "/");
    }

    /** The picture host, without a trailing "/". */
    public static String getTuUrl() {
        return learnsite("tu", "http", "");
    }

    /** A picture address made absolute on the picture host and percent-encoded where needed. */
    public static String toEncodedTuUrl(String path) {
        if (path == null || path.isEmpty()) return "";
        String url = path.startsWith("http") ? path : getTuUrl() + (path.startsWith("/") ? "" : "/") + path;
        return CommonUtils2.buildEncodedUrl(url);
    }

    public static String getAiUrl() {
        return learnsite("ai.api", "https", "/");
    }

    public static String getAiRoutingUrl() {
        return learnsite("ai.routing", "https", "/");
    }

    public static String getSsoHostUrl() {
        return learnsite("sso", "https", "/");
    }

    public static String getSsoUrl() {
        return learnsite("sso.api", "https", "/");
    }

    public static String getSsoBackUrl() {
        return learnsite("sso.back", "https", "/");
    }

    public static String getPayUrl() {
        return learnsite("pay", "http", "/");
    }

    public static String getPayWxAppUrl() {
        return learnsite("pay", "http", "/wxVendorApp/");
    }

    public static String getUcapiUrl() {
        return learnsite("ucapi", "https", "/");
    }

    public static String getWeixinApiUrl() {
        return learnsite("weixin.api", "https", "/");
    }

    public static String getIntegralUrl() {
        return learnsite("integral.api", "https", "/");
    }

    public static String getLimitBuyUrl() {
        return learnsite("limitbuy.api", "https", "/");
    }

    public static String rpUrl() {
        return learnsite("redpacket.api", "https", "/");
    }

    public static String getWalletUrl() {
        return learnsite("wallet.api", "https", "/");
    }

    public static String getParamUrl() {
        return learnsite("param.api", "https", "/");
    }

    public static String getGuideUrl() {
        return learnsite("guide.api", "https", "/");
    }

    /** The data-platform host, without a trailing "/". */
    public static String getDpUrl() {
        return learnsite("dp", "https", "");
    }

    /** The share site, without a trailing "/". */
    public static String getShareUrl() {
        return pick("https://share.edusite.example", "https://share.test.edusite.example",
                "https://share.rd.edusite.example");
    }

    /** The course page of the goods site. */
    public static String getItemUrl(String cid) {
        return pick("https://item.edu-portal.example/", "https://item.test.edu-portal.example/",
                "https://item.rd.edu-portal.example/") + "wap/" + Uri.encode(cid == null ? "" : cid);
    }
}
