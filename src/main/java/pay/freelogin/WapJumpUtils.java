package pay.freelogin;

import android.content.Context;
import android.content.Intent;

import pay.webview.PayWebActivity;

/**
 * Opens the shop's and the class service's web pages in PayWebActivity: each jump fills the
 * login-free parameters of one page type (urlType, see NewWapLoginUrlUtil) and loads its address.
 */
public class WapJumpUtils {

    /** The address of the page of this type for these parameters. */
    public static String getWapUrl(String urlType, WapLoginFree wapLoginFree) {
        return NewWapLoginUrlUtil.getWapUrl(urlType, wapLoginFree);
    }

    /** The address of the page of this type for these parameters, signed in as the user given. */
    public static String getWapUrl(String urlType, WapLoginFree wapLoginFree, WapLoginFreeUser user) {
        wapLoginFree.setUid(String.valueOf(user.getUid()));
        wapLoginFree.setDeviceId(user.getDeviceId());
        return getWapUrl(urlType, wapLoginFree);
    }

    /**
     * The address of the page of this type for the user and device given (the goods list of the
     * live room); the user's login travels in the token cookie, so the password is not sent.
     */
    public static String getWapUrl(int userId, String password, String token, String deviceId, String urlType,
                                   WapLoginFree wapLoginFree) {
        wapLoginFree.setUid(String.valueOf(userId));
        wapLoginFree.setDeviceId(deviceId);
        return getWapUrl(urlType, wapLoginFree);
    }

    /** 商品列表 of an exam (sku). */
    public static void jumpToGoodsList(Context context, int skuId, String scene) {
        WapLoginFree free = new WapLoginFree();
        free.setSkuId(String.valueOf(skuId));
        open(context, "1", free, scene);
    }

    /** 商品详情 of a goods item. */
    public static void jumpToGoodsDetail(Context context, String comId, String scene) {
        WapLoginFree free = new WapLoginFree();
        free.setComId(comId);
        open(context, "2", free, scene);
    }

    /** 图书详情 of a book. */
    public static void jumpToBookDetail(Context context, String bookId, String scene) {
        WapLoginFree free = new WapLoginFree();
        free.setComId(bookId);
        open(context, "43", free, scene);
    }

    /** 图书详情 of a book for a user who has just signed in (the login-success broadcast). */
    public static void jumpToBookDetail(Context context, int userId, String password, String token, String deviceId, String bookId) {
        WapLoginFree free = new WapLoginFree();
        free.setUid(String.valueOf(userId));
        free.setDeviceId(deviceId);
        free.setComId(bookId);
        open(context, "43", free, "other");
    }

    /** 图书商城 of an exam (sku). */
    public static void jumpToBookShop(Context context, String skuId, String scene) {
        WapLoginFree free = new WapLoginFree();
        free.setSkuId(skuId);
        open(context, "60", free, scene);
    }

    /**
     * A book-shop page named by its type (the shop, a flash sale, the cart, ...), as the sign-in
     * link asked for it; an empty type means the shop.
     */
    public static void jumpToBookShop(Context context, String skuId, String scene, String urlType,
                                      String flashSaleId, int tabType, int bookShop) {
        WapLoginFree free = new WapLoginFree();
        free.setSkuId(skuId);
        free.setFlashSaleId(flashSaleId);
        free.setTabType(tabType);
        free.setBookShop(bookShop);
        open(context, CommonUtils.checkString(urlType) ? urlType : "60", free, scene);
    }

    /** AI 课堂. */
    public static void jumpToAI(Context context, String skuId) {
        WapLoginFree free = new WapLoginFree();
        free.setSkuId(skuId);
        open(context, "100", free, "");
    }

    /** 拼团: the group-buying page of a promotion, joining the group given. */
    public static void jumpToAssemble(Context context, String promotionId, String groupId) {
        WapLoginFree free = new WapLoginFree();
        free.setPromotionId(promotionId);
        free.setGroupId(groupId);
        open(context, "61", free, "");
    }

    /** 评价页 of a class. */
    public static void jumpToEvaluate(Context context, String classTypeId, String classId, String classStudentId) {
        WapLoginFree free = new WapLoginFree();
        free.setClassTypeId(classTypeId);
        free.setClassId(classId);
        free.setClass_studentId(classStudentId);
        open(context, "17", free, "");
    }

    private static void open(Context context, String urlType, WapLoginFree free, String scene) {
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", getWapUrl(urlType, free));
        intent.putExtra("urlType", urlType);
        intent.putExtra("scene", scene);
        context.startActivity(intent);
    }
}
