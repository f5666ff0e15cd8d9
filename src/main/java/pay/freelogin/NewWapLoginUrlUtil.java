/*
 * Builds web page addresses for an in-app browser and opens them. getWapLoginUrl maps a numeric
 * page type on a WapLoginFree bean to a host chosen by getBaseUrl from PayCreater's api_env, adds
 * that page's path and query values, then appends appType and os=2. getWapUrl decides whether to
 * use that address or to hand the bean and the user info, as Gson JSON, to WapLoginFreeUtis.
 * jumpToWebView passes a built address to PayWebActivity. The methods share state on the
 * PayCreater singleton: they read api_env, appType and callBack, and getWapLoginUrl rewrites the
 * bookPay and bookShop flags on every call.
 */
package pay.freelogin;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;

import pay.clientZfb.paypost.creater.PayCreater;
import pay.webview.PayWebActivity;

public class NewWapLoginUrlUtil {

    /**
     * Host roots per service, one per environment tier. Each ends with "/", so the cases in
     * getWapLoginUrl append a path directly. The fields are public and not final, so any code can
     * point a host elsewhere at run time.
     */
    public static String LIST_TEST = "https://list.test.edusite.example/";
    public static String LIST_RD = "https://list.rd.edusite.example/";
    public static String LIST_RELEASE = "https://list.edusite.example/";

    public static String MUC_TEST = "https://muc.test.edusite.example/";
    public static String MUC_RD = "https://muc.rd.edusite.example/";
    public static String MUC_RELEASE = "https://muc.edusite.example/";

    public static String M_LIST_TEST = "https://mlist.test.edusite.example/";
    public static String M_LIST_RD = "https://mlist.rd.edusite.example/";
    public static String M_LIST_RELEASE = "https://mlist.edusite.example/";

    public static String ITEM_TEST = "https://item.test.edusite.example/";
    public static String ITEM_RD = "https://item.rd.edusite.example/";
    public static String ITEM_RELEASE = "https://item.edusite.example/";

    public static String SHARE_TEST = "https://share.test.edusite.example/";
    public static String SHARE_RD = "https://share.rd.edusite.example/";
    public static String SHARE_RELEASE = "https://share.edusite.example/";

    public static String M_BOOK_TEST = "https://mbook.test.edusite.example/";
    public static String M_BOOK_RD = "https://mbook.rd.edusite.example/";
    public static String M_BOOK_RELEASE = "https://mbook.edusite.example/";

    /**
     * The morder group has only a test host and a release host.
     */
    public static String MORDER_TEST = "https://morder.test.edusite.example/";
    public static String MORDER_RELEASE = "https://morder.edusite.example/";


    /**
     * Page types that getWapUrl may build locally. Every entry is wrapped in commas and lookups
     * search for ",type,", so "1" matches only ",1," and never the "1" inside ",10," or ",100,". A
     * type that is not listed, such as "5", always goes to the WapLoginFreeUtis branch.
     */
    public static String URL_TYPES = ",1,10,11,12,13,16,17,18,19,20,2,22,23,30,31,33,4,43,46,47,50,51,53,54,55," +
            "56,58,60,61,62,63,64,66,67,68,69,70,71,72,73,74,75,8,9,100,";


    /**
     * 获取底层域名
     */
    public static String getBaseUrl(String urlType) {
        if (PayCreater.getInstance().api_env.equalsIgnoreCase("test")) {
            if ("mlist".equals(urlType)) {
                return M_LIST_TEST;
            } else if ("muc".equals(urlType)) {
                return MUC_TEST;
            } else if ("item".equals(urlType)) {
                return ITEM_TEST;
            } else if ("share".equals(urlType)) {
                return SHARE_TEST;
            } else if ("mbook".equals(urlType)) {
                return M_BOOK_TEST;
            } else if ("morder".equals(urlType)) {
                return MORDER_TEST;
            } else if ("list".equals(urlType)) {
                return LIST_TEST;
            } else {
                return "";
            }
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("rdtest")) {
            if ("mlist".equals(urlType)) {
                return M_LIST_RD;
            } else if ("muc".equals(urlType)) {
                return MUC_RD;
            } else if ("item".equals(urlType)) {
                return ITEM_RD;
            } else if ("share".equals(urlType)) {
                return SHARE_RD;
            } else if ("mbook".equals(urlType)) {
                return M_BOOK_RD;
            } else if ("morder".equals(urlType)) {
                return MORDER_TEST;
            } else if ("list".equals(urlType)) {
                return LIST_RD;
            } else {
                return "";
            }
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("release")) {
            if ("mlist".equals(urlType)) {
                return M_LIST_RELEASE;
            } else if ("muc".equals(urlType)) {
                return MUC_RELEASE;
            } else if ("item".equals(urlType)) {
                return ITEM_RELEASE;
            } else if ("share".equals(urlType)) {
                return SHARE_RELEASE;
            } else if ("mbook".equals(urlType)) {
                return M_BOOK_RELEASE;
            } else if ("morder".equals(urlType)) {
                return MORDER_RELEASE;
            } else if ("list".equals(urlType)) {
                return LIST_RELEASE;
            } else {
                return "";
            }
        }
        // Reached only when api_env matches none of the three tiers, so callers then build paths
        // with no host.
        return "";
    }


    /**
     * 接续参数
     */
    public static String getUrlConnect(String baseUrl, String key, String value) {
        String connect = baseUrl.contains("?") ? "&" : "?";
        return connect + key + "=" + value;
    }


    /**
     * 接续H5地址
     */
    public static String getWapLoginUrl(WapLoginFree paramsBean) {
        // Both flags are cleared on every call, so afterwards only types 43, 46, 66 and 67 leave
        // bookPay true and only type 60 leaves bookShop true. The flags therefore describe the
        // latest built address.
        PayCreater.getInstance().setBookPay(false);
        PayCreater.getInstance().setBookShop(false);
        //判断skuid
        if (CommonUtils.checkString(paramsBean.getSku())) {
            // Makes sku and skuId equal on the caller's bean before any case reads them. When both
            // pass CommonUtils.checkString, sku wins and overwrites skuId. The uid/userId pair
            // below follows the same rule, with uid winning.
            paramsBean.setSkuId(paramsBean.getSku());
        } else if (CommonUtils.checkString(paramsBean.getSkuId())) {
            paramsBean.setSku(paramsBean.getSkuId());
        }
        //判断uid
        if (CommonUtils.checkString(paramsBean.getUid())) {
            paramsBean.setUserId(paramsBean.getUid());
        } else if (CommonUtils.checkString(paramsBean.getUserId())) {
            paramsBean.setUid(paramsBean.getUserId());
        }

        String returnUrl = "";

        // Switching on a String throws NullPointerException when getUrlType() returns null. A type
        // with no case falls to default and leaves returnUrl empty, so the result is only the
        // appType and os query.
        switch (paramsBean.getUrlType()) {
            case "1":
                //直播间
                returnUrl = getBaseUrl("mlist") + "live/" + paramsBean.getSkuId();
                if (CommonUtils.checkString(paramsBean.getXn_key())) {
                    returnUrl = returnUrl + getUrlConnect(returnUrl, "xn_key", paramsBean.getXn_key());
                }
                // Any value other than 2 is sent as it is, and 2 becomes 0. So xnSwitch 1 sends
                // "xnSwitch=1", and 2 sends "xnSwitch=0".
                if (paramsBean.getXnSwitch() != 2) {
                    returnUrl = returnUrl + getUrlConnect(returnUrl, "xnSwitch", paramsBean.getXnSwitch() + "");
                } else {
                    returnUrl = returnUrl + getUrlConnect(returnUrl, "xnSwitch", 0 + "");
                }
                if (CommonUtils.checkString(paramsBean.getVersion())) {
                    returnUrl = returnUrl + getUrlConnect(returnUrl, "version", paramsBean.getVersion());
                }
                if (CommonUtils.checkString(paramsBean.getHalfScreen())) {
                    returnUrl = returnUrl + getUrlConnect(returnUrl, "halfScreen", paramsBean.getHalfScreen());
                }
                if (paramsBean.getDayNightChange() != 1) {//夜间模式切换参数，默认值1时不传
                    returnUrl = returnUrl + getUrlConnect(returnUrl, "dayNightChange", paramsBean.getDayNightChange() + "");
                }
                if (CommonUtils.checkString(paramsBean.getCourseId())) {
                    returnUrl = returnUrl + getUrlConnect(returnUrl, "courseId", paramsBean.getCourseId());
                }
                //处理展示聊天机器人参数
                if (PayCreater.getInstance().callBack.showRobot()) {
                    // Added only when the host app's callback asks for it. callBack must be set on
                    // PayCreater, or the check above throws NullPointerException.
                    returnUrl = returnUrl + getUrlConnect(returnUrl, "mach_key", "1");
                }
                break;
            case "2":
                //商品详情页
                returnUrl = getBaseUrl("item") + "c/" + paramsBean.getComId() + ".html";
                if (CommonUtils.checkString(paramsBean.getXn_key())) {
                    returnUrl = returnUrl + getUrlConnect(returnUrl, "xn_key", paramsBean.getXn_key());
                }
                if (CommonUtils.checkString(paramsBean.getVersion())) {
                    returnUrl = returnUrl + getUrlConnect(returnUrl, "version", paramsBean.getVersion());
                }
                // Unlike type 1, this case never forwards the raw value: every xnSwitch other than
                // 2 is sent as 1, and 2 is sent as 0.
                if (paramsBean.getXnSwitch() != 2) {
                    returnUrl = returnUrl + getUrlConnect(returnUrl, "xnSwitch", 1 + "");
                } else {
                    returnUrl = returnUrl + getUrlConnect(returnUrl, "xnSwitch", 0 + "");
                }
                if (CommonUtils.checkString(paramsBean.getHalfScreen())) {
                    returnUrl = returnUrl + getUrlConnect(returnUrl, "halfScreen", paramsBean.getHalfScreen());
                }
                break;
            case "4":
                //订单列表
                returnUrl = getBaseUrl("muc") + "order/list";
                break;
            case "8":
                //班级升级详情
                returnUrl = getBaseUrl("muc") + "classupdate/" + paramsBean.getClassId() + "/" + paramsBean.getChapterId() + "/" + paramsBean.getClass_studentId();
                break;
            case "9":
                //切换班级详情
                returnUrl = getBaseUrl("muc") + "classchange/" + paramsBean.getClassId() + "/" + paramsBean.getClass_studentId() + "/" + paramsBean.getClassTypeId() + "/" + paramsBean.getPeriodId() + "/" + paramsBean.getLectureId();
                break;
            case "10":
                //重修详情页
                returnUrl = getBaseUrl("muc") + "classrebuild/" + paramsBean.getClassId() + "/" + paramsBean.getClass_studentId() + "/" + paramsBean.getClassTypeId() + "/" + paramsBean.getPeriodId() + "/" + paramsBean.getLectureId();
                break;
            case "11":
                //查看流失班级
                returnUrl = getBaseUrl("muc") + "classdropout/" + paramsBean.getClassId() + "/" + paramsBean.getClass_studentId();
                break;
            case "12":
                //补充协议页
                returnUrl = getBaseUrl("muc") + "insurance?classId=" + paramsBean.getClassId() + "&orderId=" + paramsBean.getOrderId() + "&classStudentId=" + paramsBean.getClass_studentId();
                break;
            case "13":
                //协议书页
                returnUrl = getBaseUrl("muc") + "agreement?classId=" + paramsBean.getClassId() + "&orderId=" + paramsBean.getOrderId() + "&classStudentId=" + paramsBean.getClass_studentId();
                break;
            case "16":
                //助学金页
                returnUrl = getBaseUrl("muc") + "burse?classTypeId=" + paramsBean.getClassTypeId() + "&classStudentId=" + paramsBean.getClass_studentId();
                break;
            case "17":
                //评价页
                returnUrl = getBaseUrl("muc") + "evaluate?classId=" + paramsBean.getClassId() + "&classTypeId=" + paramsBean.getClassTypeId() + "&classStudentId=" + paramsBean.getClass_studentId();
                break;
            case "18":
                //使用列表
                returnUrl = getBaseUrl("muc") + "uselist";
                break;
            case "19":
                //通知列表
                returnUrl = getBaseUrl("muc") + "noticelist?ct=" + paramsBean.getClassTypeId() + "&ci=" + paramsBean.getClassId() + "&s=" + paramsBean.getSkuId() + "&userId=" + paramsBean.getUserId();
                break;
            case "20":
                //通知详情
                returnUrl = getBaseUrl("muc") + "noticeInfo?nid=" + paramsBean.getNid() + "&ci=" + paramsBean.getCi() + "&userId=" + paramsBean.getUserId();
                break;
            case "22":
                // TextUtils.isEmpty treats null and "" alike, so either value builds the address
                // without skuId.
                if (TextUtils.isEmpty(paramsBean.getSkuId())) {
                    //上传保险单页
                    returnUrl = getBaseUrl("muc") + "upinsurance?classId=" + paramsBean.getClassId() + "&orderId=" + paramsBean.getOrderId() + "&classStudentId=" + paramsBean.getClass_studentId();
                } else {
                    //双录上传保险单页
                    returnUrl = getBaseUrl("muc") + "upinsurance?classId=" + paramsBean.getClassId() + "&orderId=" + paramsBean.getOrderId() + "&classStudentId=" + paramsBean.getClass_studentId() + "&skuId=" + paramsBean.getSkuId();
                }
                break;
            case "23":
                //上传协议书页
                returnUrl = getBaseUrl("muc") + "upagreement?classId=" + paramsBean.getClassId() + "&orderId=" + paramsBean.getOrderId() + "&classStudentId=" + paramsBean.getClass_studentId();
                break;
            case "30":
                //预约老师上课
                returnUrl = getBaseUrl("muc") + "appointmentlist?classStudentId=" + paramsBean.getClass_studentId();
                break;
            case "31":
                //预约老师上课通过直播间
                returnUrl = getBaseUrl("muc") + "appointmentshow?classStudentId=" + paramsBean.getClass_studentId();
                break;
            case "33":
                //导入课程页面
                returnUrl = getBaseUrl("muc") + "authority";
                break;
            case "43":
                //场次列表页
                PayCreater.getInstance().setBookPay(true);
                returnUrl = getBaseUrl("item") + "b/" + paramsBean.getComId() + ".html";
                break;
            case "44":
                //绑定图书支付成功
                returnUrl = getBaseUrl("mbook") + "paySuccess?orderNum=" + paramsBean.getOrderId() + "&payNum=" + paramsBean.getPayNum();
                break;
            case "45":
                //图书支付失败
                returnUrl = getBaseUrl("mbook") + "payFail?&payNum=" + paramsBean.getPayNum();
                break;
            case "46":
                //购书付款
                PayCreater.getInstance().setBookPay(true);
                // bookShop and closePay are always sent as they are, while xn_key and version are
                // added only when they pass CommonUtils.checkString.
                returnUrl = getBaseUrl("muc") + "bookorder?bookShop=" + paramsBean.getBookShop() + "&closePay=" + paramsBean.getClosePay();
                if (CommonUtils.checkString(paramsBean.getXn_key())) {//小能key
                    returnUrl = returnUrl + getUrlConnect(returnUrl, "xn_key", paramsBean.getXn_key());
                }
                if (CommonUtils.checkString(paramsBean.getVersion())) {
                    returnUrl = returnUrl + getUrlConnect(returnUrl, "version", paramsBean.getVersion());
                }
                break;
            case "47":
                //优惠券
                returnUrl = getBaseUrl("muc") + "coupon";
                break;
            case "50":
                //购买定金列表
                returnUrl = getBaseUrl("morder") + "confirmOrder";
                if (CommonUtils.checkString(paramsBean.getVoucher())) {
                    returnUrl = returnUrl + getUrlConnect(returnUrl, "voucher", paramsBean.getVoucher());
                }
                if (CommonUtils.checkString(paramsBean.getVersion())) {
                    returnUrl = returnUrl + getUrlConnect(returnUrl, "version", paramsBean.getVersion());
                }
                if (CommonUtils.checkString(paramsBean.getChannel())) {
                    // The bean's channel is sent under the key "channels" here, while type 61
                    // sends it as "channel".
                    returnUrl = returnUrl + getUrlConnect(returnUrl, "channels", paramsBean.getChannel());
                }
                break;
            case "51":
                //创建工单
                returnUrl = getBaseUrl("mlist") + "complaint?classId=" + paramsBean.getClassId() + "&version=" + paramsBean.getVersion() + "&deviceId=" + CommonUtils.getUniqueID();
                break;
            case "53":
                //邀请管理
                returnUrl = getBaseUrl("share") + "people";
                break;
            case "54":
                //邀请记录
                returnUrl = getBaseUrl("share") + "record";
                break;

            case "55":
                //卷王榜单
                returnUrl = getBaseUrl("mlist") + "mockranking/rankinglist?skuId=" + paramsBean.getSkuId() + "&uid=" + paramsBean.getUid()+"&userPaperId="+ paramsBean.getUserPaperId() + "&contestId=" + paramsBean.getContestId() + "&paperId=" + paramsBean.getPaperId() + "&mockName=" + paramsBean.getMockName();

                break;
            case "56":
                //支付购卡页面
                returnUrl = getBaseUrl("muc") + "card/mode";
                break;
            case "58":
                // 考试
                returnUrl = getBaseUrl("muc") + "testsquery/" + paramsBean.getSkuId();
                // An extType of 0 is left out. The path has no query yet, so "?" starts one: skuId
                // 7 with extType 3 gives ".../testsquery/7?extType=3", and the final step then
                // adds "&appType=...".
                if (paramsBean.getExtType() != 0) {
                    returnUrl = returnUrl + "?extType=" + paramsBean.getExtType();
                }
                break;
            case "60":
                // 图书商城
                PayCreater.getInstance().setBookShop(true);
                // xnSwitch is sent raw here, unlike types 1 and 2, where 2 is sent as 0.
                returnUrl = getBaseUrl("mlist") + "bookshop?tabType=" + paramsBean.getTabType() + "&version="
                        + paramsBean.getVersion() + "&xnSwitch=" + paramsBean.getXnSwitch() + "&skuId=" + paramsBean.getSkuId();
                break;
            case "61":
                // 零售支付结果页
                returnUrl = getBaseUrl("mlist") + "p/" + paramsBean.getPromotionId() + ".html?share=" +
                        paramsBean.getShare() + "&version=" + paramsBean.getVersion() + "&groupId=" +
                        paramsBean.getGroupId() + "&channel=" + paramsBean.getChannel();
                break;
            case "62":
                //签到领积分详情页
                returnUrl = getBaseUrl("muc") + "score/explain/sign";
                break;
            case "63":
                //任务领积分详情页
                returnUrl = getBaseUrl("muc") + "score/explain/task";
                break;
            case "64":
                //邀好友赚积分详情页
                returnUrl = getBaseUrl("muc") + "score/invite";
                break;
            case "66":
                //领取成功页
                PayCreater.getInstance().setBookPay(true);
                returnUrl = getBaseUrl("mbook") + "PayOrder?payNum=" + paramsBean.getPayNum();
                break;
            case "67":
                //使用优惠券页
                PayCreater.getInstance().setBookPay(true);
                returnUrl = getBaseUrl("mbook") + "coupon";
                break;
            case "68":
                //学习排行榜
                returnUrl = getBaseUrl("muc") + "learnrank?userId=" + paramsBean.getUserId() + "&classId=" + paramsBean.getClassId();
                break;
            case "69":
                //积分兑换详情页
                returnUrl = getBaseUrl("muc") + "score/convert/details/" + paramsBean.getType() + "?userId=" + paramsBean.getUserId()
                        + "&comId=" + paramsBean.getComId() + "&actId=" + paramsBean.getActId() + "&getType=" + paramsBean.getGetType() + "&getTypeValue=" + paramsBean.getGetTypeValue();
                break;
            // Types 73, 74 and 75 send the same six values in the same order. They differ only in
            // host and path: flashsale, bookhot and shopcart.
            case "70":
                //积分有奖抽签详情页
                returnUrl = getBaseUrl("muc") + "score/prizedraw?userId=" + paramsBean.getUserId();
                break;
            case "71":
                //积分意见反馈页
                returnUrl = getBaseUrl("muc") + "score/feedback?userId=" + paramsBean.getUserId();
                break;
            case "72":
                //购书商品兑换列表
                returnUrl = getBaseUrl("muc") + "score/convert/books?skuId=" + paramsBean.getSkuId();
                break;
            case "73":
                // 赠书详情: 当前购买商品的skuid，开关,版本，tabType,活动id,小能key
                returnUrl = getBaseUrl("mlist") + "flashsale?skuId=" + paramsBean.getSkuId() + "&xnSwitch="
                        + paramsBean.getXnSwitch() + "&version="
                        + paramsBean.getVersion() +
                        "&tabType=" + paramsBean.getTabType() + "&flashSaleId="
                        + paramsBean.getFlashSaleId() + "&xnNum=" + paramsBean.getXnNum();
                break;
            case "74":
                // 图书活动直播页地址
                returnUrl = getBaseUrl("mlist") + "bookhot?skuId=" + paramsBean.getSkuId() + "&xnSwitch="
                        + paramsBean.getXnSwitch() + "&version="
                        + paramsBean.getVersion() +
                        "&tabType=" + paramsBean.getTabType() + "&flashSaleId="
                        + paramsBean.getFlashSaleId() + "&xnNum=" + paramsBean.getXnNum();
                break;
            case "75":
                // 图书购物车
                returnUrl = getBaseUrl("mbook") + "shopcart?skuId=" + paramsBean.getSkuId() + "&xnSwitch="
                        + paramsBean.getXnSwitch() + "&version="
                        + paramsBean.getVersion() +
                        "&tabType=" + paramsBean.getTabType() + "&flashSaleId="
                        + paramsBean.getFlashSaleId() + "&xnNum=" + paramsBean.getXnNum();
                break;
            case "76":
                // 课程激活页
                returnUrl = getBaseUrl("muc") + "courseactivation?classStudentId=" + paramsBean.getClass_studentId();
                break;
            case "100":
                // AI 课堂
                returnUrl = getBaseUrl("list") + "ai";
                break;
            default:
                break;
        }

        // Trims one trailing "/" only from addresses without a query. In type 1, an empty skuId
        // gives ".../live/", which is trimmed to ".../live". An address that contains "?" is left
        // as it is.
        returnUrl = returnUrl.contains("?") ? returnUrl : (returnUrl.endsWith("/") ? returnUrl.substring(0, returnUrl.length() - 1) : returnUrl);

        // Joins with "&" if a query already exists, otherwise starts one. os is fixed at 2, and
        // appType is read from PayCreater as it is now. Among these methods, only getWapUrl
        // replaces a 0 appType with 1 before building.
        returnUrl += (returnUrl.contains("?") ? "&" : "?");
        returnUrl += "appType=" + PayCreater.getInstance().appType + "&os=2";
        return returnUrl;
    }


    /**
     * H5
     */
    public static String getWapUrl(String urlType, WapLoginFree data) {
        // Writes urlType, os 2 and appType onto the caller's bean, so both the JSON and the direct
        // address carry them. An appType of 0 on PayCreater is replaced by 1 for good, which also
        // changes later getWapLoginUrl calls.
        data.setUrlType(urlType);
        data.setOs(2);
        if (PayCreater.getInstance().appType == 0) {
            PayCreater.getInstance().appType = 1;
        }
        data.setAppType( PayCreater.getInstance().appType);
        // Builds the address locally only when the callback's openCookie() is true and the type is
        // in URL_TYPES. Types 44, 45 and 76 have cases in getWapLoginUrl but are not listed, so
        // this method always sends them down the other branch.
        if (PayCreater.getInstance().callBack.openCookie() && URL_TYPES.contains("," + urlType + ",")) {
            return getWapLoginUrl(data);
        } else {
            // Otherwise the bean and the callback's user info are serialized to JSON, and
            // WapLoginFreeUtis.getWapLoginFreeUrl builds the address from them.
            Gson gson = new Gson();
            String json = gson.toJson(data);

            String userJson = gson.toJson(PayCreater.getInstance().callBack.getWapUserInfo());
            return WapLoginFreeUtis.getWapLoginFreeUrl(userJson, json);
        }
    }

    public static void jumpToWebView(Context context, WapLoginFree paramsBean, String title) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity, such as
        // an application context, which Android would otherwise refuse.
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("urlType", paramsBean.getUrlType());
        intent.putExtra("scene", title);
        // Calls getWapLoginUrl directly, so getWapUrl's openCookie and URL_TYPES checks and its
        // appType default do not apply. The bean's urlType must already be set, and bookPay and
        // bookShop are updated before the activity starts.
        intent.putExtra("url", NewWapLoginUrlUtil.getWapLoginUrl(paramsBean));
        context.startActivity(intent);
    }
}
