package com.evdanix.qbank.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.evdanix.qbank.api.QbankConfig;

import java.net.URLEncoder;

public class UrlBuilder {

    /**
     * Chooses the H5 host by QbankConfig environment; any value other than "test" or "rdtest" uses
     * the release host.
     */
    public static String getBaseUrl() {
        String baseH5Url = "http://tu.company.example";
        switch (QbankConfig.instance.getEnvironment()) {
            case "test":
                baseH5Url = "http://tu.test.company.example";
                break;
            case "rdtest":
                baseH5Url = "http://tu.rd.company.example";
                break;
            case "release":
            default:
                break;
        }
        return baseH5Url;
    }

    public static String buildUrl(@Nullable String content) {
        if (TextUtils.isEmpty(content)) return "";

        String endUrl = "";
        // Content starting with "http://" or "https://" (any case) is taken as an absolute URL;
        // everything else is joined to the base URL with exactly one leading slash.
        if (content.regionMatches(true, 0, "http://", 0, 7)
                || content.regionMatches(true, 0, "https://", 0, 8)) {
            endUrl = encodeUrl(content);
        } else {
            StringBuffer url = new StringBuffer();
            url.append(UrlBuilder.getBaseUrl());
            if (!content.startsWith("/")) {
                url.append("/");
            }
            url.append(content);
            endUrl = encodeUrl(url.toString());
        }

        return endUrl;
    }

    /**
     * Percent-encodes the whole URL, then turns "+" into "%20" and restores ":", "/", "?", "=",
     * "&" and existing "%XX" escapes. Returns "" if encoding throws.
     */
    private static String encodeUrl(String url) {
        String encodeStr = "";
        try {
            encodeStr = URLEncoder.encode(url, "utf-8");
            encodeStr = encodeStr.replaceAll("\\+", "%20");
            encodeStr = encodeStr.replaceAll("%3A", ":");
            encodeStr = encodeStr.replaceAll("%2F", "/");
            encodeStr = encodeStr.replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&")
                    .replaceAll("%25(?=[0-9A-Fa-f]{2})", "%");
        } catch (Exception ex) {

        }
        return encodeStr;
    }
}
