/*
 * Holds relative endpoint paths that the Retrofit declarations in RestCoreApi refer to.
 */
package com.bokecc.ccsskt.example.mnclass.core.api;

public interface RestApi {

    /**
     * 查询学习币数量
     */
    String GET_STUDENT_SHARE = "classes/getStudentShare";

    /**
     * 获取服务器时间
     */
    String GETSYSTMTIME = "lorleVia/getTimestamp";
}
