/*
 * Groups string constants: key names for course, user, count and share values, and base URLs for
 * the API, single sign-on and file hosts in the local, test, development and release environments.
 */
package com.bokecc.ccsskt.example.mnclass.core.constant;

public class LivingConstants {

    public static final String COURSEID = "CourseId";
    public static final String DROPPED = "DROPPED";



    //本地
    public static final String DUIA_LOCAL = "";
    //测试
    public static final String DUIA_TEST = "http://ketang.api.test.example/";

    public static final String SSO_Test = "http://sso.test.example/";

    //开发
    public static final String DUIA_RDTEST = "http://ketang.api.rd.example/";

    public static final String SSO_RD = "http://sso.rd.example/";
    //本地
    public static final String SSO_LOCAL = "http://sso.test.example/";
    //上生产
    public static final String SSO_RELEASE = "https://sso.example/";

    public static final String DUIA_RELEASE = "https://ketang.api.example/";
    //生产图片
    public static final String FILE_URL = "http://files.example/";
    //非生产图片
    public static final String FILE_URL_TEST = "http://files.test.example/";

    /**
     * The values of the share-related keys drop the underscores of their constant names, for
     * example CLASS_LIVING_ISSHARE maps to CLASSLIVINGISSHARE, so refer to these keys by constant
     * rather than retyping the string.
     */
    public static final String CLASS_LIVING_USERID = "CLASS_LIVING_USERID";

    public static final String CLASS_LIVING_COUNT = "CLASS_LIVING_COUNT";

    public static final String CLASS_LIVING_ISSHARE = "CLASSLIVINGISSHARE";

    public static final String CLASS_LIVING_SHAREDATE = "CLASSLIVINGSHAREDATE";

    public static final String CLASSLIVINGSHARE = "CLASSLIVINGSHARE";
}
