package com.evdanix.lorlevia.fm.config;

/**
 * The old generation's preference keys and the build it was made for (the server addresses follow it).
 */
public class PrefKeys {
    public enum BuildType {
        BUILD_TEST, BUILD_RELEASE, BUILD_RD_TEST
    }

    public static BuildType buildType = BuildType.BUILD_RELEASE;

    public static final String skuIdsKey = "skuIds";
    public static final String SKU = "sku";
    public static final String SINGLE_MAC = "single_mac";
    public static final String KEY_VIP_LIST = "vip_list";
}
