/*
 * Holds base URLs and full endpoints for several backends, mostly in three flavours each: release,
 * a test host and an rd host (named READY, RDTEST or EADY). Every property is public to read but
 * has a private setter, so only the init block can change it. The "" initializers run first and
 * are then replaced in init, which runs once when the object is first accessed. Callers pick which
 * flavour to use. Nothing here selects one.
 */
package com.evdanix.duiba.base_core.http

/**
 * 全局请求URL常量类
 */

object Constants {

    //地址接口
    var API_KETANG_SERVER_URL: String = ""
        /**
         * Each private setter keeps these values read-only outside the object. The empty string
         * seen at declaration never reaches a reader, because init overwrites it before first
         * access completes.
         */
        private set
    //测试地址接口
    var API_KETANG_SERVER_URL_TEST: String = ""
        private set

    var API_KETANG_SERVER_URL_READY: String = ""
        private set

    var API_SERVER_RECRUIT_URL: String = ""
        private set
    var API_SERVER_RECRUIT_TEST: String = ""
        private set
    /**
     * EADY holds the recruit rd host and is used as it is spelled.
     */
    var API_SERVER_RECRUIT_EADY: String = ""
        private set

    /**
     * A fixed val that init never touches.
     */
    val ZHIBI_SDK_INIT_ALTAS = false

    //地址接口
    var API_SERVER_URL: String = ""
        private set
    //测试地址接口
    var API_SERVER_URL_TEST: String = ""
        private set
    //外网地址接口
    var API_SERVER_URL_READY: String = ""
        private set

    var DUIABANG_API:String = ""
        private set
    var DUIABANG_APP:String=""
        private set

    var API_SERVER_TU_URL: String = ""
        private set
    //测试地址接口
    var API_SERVER_URL_TU_TEST: String = ""
        private set
    //外网地址接口
    var API_SERVER_URL_TU_READY: String = ""
        private set


    var API_SERVER_TIKU_URL: String = ""
        private set


    /**
     * The tiku TEST value points to a tiku.so host, not to a ".test." subdomain like most other
     * test entries.
     */
    var API_SERVER_TIKU_TEST: String = ""
        private set

    //外网地址接口
    var API_SERVER_TIKU_READY: String = ""
        private set

    /**
     * Three variants of the api host: TEST, RDTEST and the release value.
     */
    var DUIA_URL_TEST: String = ""
        private set
    var DUIA_URL_RDTEST: String = ""
        private set
    var DUIA_URL: String = ""
        private set

    /**
     * These match the API_KETANG_SERVER_URL hosts but have no trailing slash.
     */
    var DUIAKETANG_URL_TEST: String = ""
        private set
    var DUIAKETANG_URL_RDTEST: String = ""
        private set
    var DUIAKETANG_URL: String = ""
        private set

    /**
     * Unlike the bases above, these are full endpoints ending in /mobile/autoLogin. The BANG
     * entries use a separate domain from the others.
     */
    var DUIA_NO_LOGIN_URL_TEST: String=""
        private set
    var DUIA_NO_LOGIN_URL_RDTEST: String=""
        private set
    var DUIA_NO_LOGIN_URL: String=""
        private set
    var DUIA_BANG_NO_LOGIN_URL_TEST: String=""
        private set
    var DUIA_BANG_NO_LOGIN_URL_RDTEST: String=""
        private set
    var DUIA_BANG_NO_LOGIN_URL: String=""
        private set

    /**
     * Pay host in three variants. Here the release value is named RELEASE, not left unsuffixed.
     */
    var ZFB_NOTIFY_TEST: String = ""
        private set

    var ZFB_NOTIFY_RDTEST: String = ""
        private set

    var ZFB_NOTIFY_RELEASE: String = ""
        private set

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so these assignments
     * come after the "" defaults.
     */
    init {
        // Release entries mostly use https, but several (DUIA_URL, tiku, tu, recruit, pay) use
        // http.
        API_KETANG_SERVER_URL = "https://ketang.api.learnsite.example/"
        API_KETANG_SERVER_URL_READY = "http://ketang.api.rd.learnsite.example/"
        API_KETANG_SERVER_URL_TEST = "http://ketang.api.test.learnsite.example/"
        API_SERVER_RECRUIT_EADY = "http://zhaopin.rd.learnsite.example/"
        API_SERVER_RECRUIT_TEST = "http://zhaopin.test.learnsite.example/"
        API_SERVER_RECRUIT_URL = "http://zhaopin.learnsite.example/"
        API_SERVER_TIKU_READY = "http://ntiku.rd.learnsite.example/"
        API_SERVER_TIKU_TEST = "http://tiku.so.learnsite.example/"
        API_SERVER_TIKU_URL = "http://ntiku.api.learnsite.example/"
        API_SERVER_TU_URL = "http://tu.learnsite.example/"
        API_SERVER_URL = "https://community.learnsite.example"
        API_SERVER_URL_READY = "https://community.rd.learnsite.example"
        API_SERVER_URL_TEST = "http://community.test.learnsite.example"
        API_SERVER_URL_TU_READY = "http://tu.rd.learnsite.example/"
        API_SERVER_URL_TU_TEST = "http://tu.test.learnsite.example/"
        DUIABANG_API = "/api/"
        DUIABANG_APP = "/app/"
        DUIAKETANG_URL = "https://ketang.api.learnsite.example"
        DUIAKETANG_URL_RDTEST = "http://ketang.api.rd.learnsite.example"
        DUIAKETANG_URL_TEST = "http://ketang.api.test.learnsite.example"
        DUIA_BANG_NO_LOGIN_URL = "https://sso.learncommunity.example/mobile/autoLogin"
        DUIA_BANG_NO_LOGIN_URL_RDTEST = "http://sso.rd.learncommunity.example/mobile/autoLogin"
        DUIA_BANG_NO_LOGIN_URL_TEST = "http://sso.so.learncommunity.example/mobile/autoLogin"
        DUIA_NO_LOGIN_URL = "https://sso.learnsite.example/mobile/autoLogin"
        DUIA_NO_LOGIN_URL_RDTEST = "https://sso.rd.learnsite.example/mobile/autoLogin"
        DUIA_NO_LOGIN_URL_TEST = "https://sso.test.learnsite.example/mobile/autoLogin"
        DUIA_URL = "http://api.learnsite.example/"
        DUIA_URL_RDTEST = "http://api.rd.learnsite.example/"
        DUIA_URL_TEST = "http://api.test.learnsite.example/"
        ZFB_NOTIFY_RDTEST = "http://pay.rd.learnsite.example/"
        ZFB_NOTIFY_RELEASE = "http://pay.learnsite.example/"
        ZFB_NOTIFY_TEST = "http://pay.test.learnsite.example/"
        // From here every property is assigned again with the same value as above. These later
        // lines decide the final value, so an edit made only to the first block has no effect.
        API_SERVER_URL = "https://community.learnsite.example"
        API_SERVER_URL_TEST = "http://community.test.learnsite.example"
        API_SERVER_URL_READY = "https://community.rd.learnsite.example"
        DUIABANG_API = "/api/"
        DUIABANG_APP = "/app/"
        API_SERVER_TU_URL = "http://tu.learnsite.example/"
        API_SERVER_URL_TU_TEST = "http://tu.test.learnsite.example/"
        API_SERVER_URL_TU_READY = "http://tu.rd.learnsite.example/"
        API_SERVER_TIKU_URL = "http://ntiku.api.learnsite.example/"
        API_SERVER_TIKU_TEST = "http://tiku.so.learnsite.example/"
        API_SERVER_TIKU_READY = "http://ntiku.rd.learnsite.example/"
        DUIA_URL_TEST = "http://api.test.learnsite.example/"
        DUIA_URL_RDTEST = "http://api.rd.learnsite.example/"
        DUIA_URL = "http://api.learnsite.example/"
        DUIAKETANG_URL_TEST = "http://ketang.api.test.learnsite.example"
        DUIAKETANG_URL_RDTEST = "http://ketang.api.rd.learnsite.example"
        DUIAKETANG_URL = "https://ketang.api.learnsite.example"
        DUIA_NO_LOGIN_URL_TEST = "https://sso.test.learnsite.example/mobile/autoLogin"
        DUIA_NO_LOGIN_URL_RDTEST = "https://sso.rd.learnsite.example/mobile/autoLogin"
        DUIA_NO_LOGIN_URL = "https://sso.learnsite.example/mobile/autoLogin"
        DUIA_BANG_NO_LOGIN_URL_TEST = "http://sso.so.learncommunity.example/mobile/autoLogin"
        DUIA_BANG_NO_LOGIN_URL_RDTEST = "http://sso.rd.learncommunity.example/mobile/autoLogin"
        DUIA_BANG_NO_LOGIN_URL = "https://sso.learncommunity.example/mobile/autoLogin"
        ZFB_NOTIFY_TEST = "http://pay.test.learnsite.example/"
        ZFB_NOTIFY_RDTEST = "http://pay.rd.learnsite.example/"
        ZFB_NOTIFY_RELEASE = "http://pay.learnsite.example/"
        API_SERVER_RECRUIT_URL = "http://zhaopin.learnsite.example/"
        API_SERVER_RECRUIT_TEST = "http://zhaopin.test.learnsite.example/"
        API_SERVER_RECRUIT_EADY = "http://zhaopin.rd.learnsite.example/"
        API_KETANG_SERVER_URL = "https://ketang.api.learnsite.example/"
        API_KETANG_SERVER_URL_TEST = "http://ketang.api.test.learnsite.example/"
        // After this line every property holds its final value, and none can change again.
        API_KETANG_SERVER_URL_READY = "http://ketang.api.rd.learnsite.example/"
    }



}
