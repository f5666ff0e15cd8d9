package com.bokecc.ccsskt.example.mnclass.joinmn.view;

/**
 * JoinMnActivity View层
 */
public interface JoinMnView {
      /**
      * 成功进入互动课堂
      */
    void joinSuccess();

    /**
     * 获取分享地址失败
     * */
    void getShareError();

    /**
     * 获取分享地址成功
     * */
    void getShareSuccess();

    /**
     * 进入互动课堂失败
     * @param msg
     */
    void joinFaile (String msg);
    /**
     * 互动课堂登陆成功
     */
    void loginSuccess();

    /**
     * 互动课堂登陆失败
     * */
    void loginFaile(String msg);
}
