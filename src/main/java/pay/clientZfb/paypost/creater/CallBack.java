package pay.clientZfb.paypost.creater;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import pay.freelogin.WapLoginFreeUser;

/**
 * What the pay module's pages ask of the host app (PayCreater.callBack): whether the shop pages
 * get the login token as a cookie, the token, whether the pages offer the chat robot, the
 * signed-in user the login-free links carry, and the host's screens the pages jump to (login,
 * classes, consult, goods, integral, question bank), with the clicks and pay results reported.
 */
public interface CallBack {

    boolean openCookie();

    String getToken();

    boolean showRobot();

    WapLoginFreeUser getWapUserInfo();

    /** The sign-in screen, with the task to carry out after it (bundle "task"/"taskdata"). */
    void login(Bundle bundle);

    /** The sign-in screen asked for by a page, from the scene named. */
    void jumpToLogin(Activity activity, String scene);

    /** The buy button of a goods detail page was tapped. */
    void onClickGoodsDetailBuyBtn();

    /** The pay button of a book order was tapped. */
    void onClickBookGoodsConfirmPayBtn();

    /** The user's classes (bundle: "classId", "course_type", "tkvip"). */
    void jumpToClass(Bundle bundle);

    /** The class list, asked for by page function 27. */
    void jumpToClassList(int function);

    /** The consult window of a page: site and course type as the page sends them. */
    void SJJ_showDialog(Context context, String site, int type);

    /** The chat robot (page function 31), with the page's data. */
    void jumpToChatRobot(int function, String data);

    /** Customer service of a class order (bundle "serviceKey", "jsonObject", "classId"). */
    void jumpToZhichi(Bundle bundle);

    /** A page of the app by the type the page sends (page function 32). */
    void jumpToByType(int function, String data);

    /** A WeChat mini program at the path sent. */
    void jumpToWxMiniProject(String path);

    /** The mini program offer after paying (page function 33). */
    void showMiniProjectDialogAfterPay();

    /** An operation of a class service page ended well (bundle "urlType", "otherType", "classID"). */
    void operate(Bundle bundle);

    /** A book order was placed (bundle "appType", "purchPoint"). */
    void operateBookSuccess(Bundle bundle);

    /** The insurance page of a class order. */
    void jumpToInsurance(String url);

    /** The evaluation page of a class. */
    void jumpToPingjia(String url);

    /** A goods detail page, from the goods list (bundle "comId"). */
    void jumpToGoodsDetail(Bundle bundle);

    /** A goods detail page asked for by a page's script. */
    void js_jumpToGoodsDetail(String goodsId);

    /** The goods list of the current exam asked for by a page's script. */
    void js_jumpToGoodsList(String scene);

    /** The course type of the goods a page shows and whether it was bought. */
    void notifyClassCourseType(String classCourseType, String buyStatus, int courseType);

    void jumpToIntegralCenter(Activity activity);

    void jsToDayPractice(Activity activity);

    void jsToBookOrderList(Activity activity);

    /** The user's state (classes, VIP) to fetch again after a purchase. */
    void updateUserState();

    void paySuccess(String orderId);

    void payFail(String orderId);

    void payBookSuccess(String orderId);

    void payBookFail(String orderId);
}
