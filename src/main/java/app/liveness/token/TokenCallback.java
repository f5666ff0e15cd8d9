/*
 * Receives a token request's outcome, either as a TokenResult or as an a_2.
 */
package app.liveness.token;

public interface TokenCallback {

    /**
     * 获取 token 请求结果回调
     */
    void onTokenResult(TokenResult tokenResult);

    void onTokenSuccess(cc.quicklogin.a.e.a_2 result);
}
