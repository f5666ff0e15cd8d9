/*
 * Constants shared by the request classes. STATE, STATEINFO and RESINFO are Bundle keys, and the
 * int codes are the STATE values that ServerHandler dispatches on; MyRequestCallBack writes
 * STATE_FAIL.
 */
package com.evdanix.lorlevia.fm.http;

/**
 * 服务端统一返回参数
 *
 */
public class ResponseCons {
    /**
     * 失败
     */
    public final static int STATE_FAIL = 1;

    /**
     * 成功
     */
    public final static int STATE_SUCCESS = 0;


    /**
     * 异常
     */
    public final static int STATE_EXCEPTION = -1;
    /**
     * 状态码
     */
    public final static String STATE = "state";
    /**
     * 状态信息
     */
    public final static String STATEINFO = "stateInfo";
    /**
     * 返回的结果信息
     */
    public final static String RESINFO = "resInfo";

    /**
     * 支付成功
     */
    public final static String PAYSTATE_SUCCESS = "pay_status_success";
    public final static String PAYSTATE_NON = "pay_status_non";


}
