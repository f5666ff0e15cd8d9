package pay.clientZfb.paypost.creater;

import pay.freelogin.WapLoginFreeUser;

/**
 * What the pay module's pages ask of the host app (PayCreater.callBack): whether the shop pages
 * get the login token as a cookie, the token, whether the pages offer the chat robot, and the
 * signed-in user the login-free links carry.
 */
public interface CallBack {

    boolean openCookie();

    String getToken();

    boolean showRobot();

    WapLoginFreeUser getWapUserInfo();
}
