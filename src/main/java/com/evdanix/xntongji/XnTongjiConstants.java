package com.evdanix.xntongji;

/**
 * 咨询统计的环境：1 正式，2 rd，3 test（0 与其余值也走 test 地址）
 */
public class XnTongjiConstants {

    public static int versionCode = 1;

    private XnTongjiConstants() {
    }
}
