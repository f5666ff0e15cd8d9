/*
 * Turns app actions into web pages. Most methods fill a WapLoginFree with page-specific fields,
 * choose a string type code, and then either return a URL or start a web view activity for it.
 * Each such path ends in getWapUrl, which stamps the type code and fixed app and OS values onto
 * the WapLoginFree, pairs it with a JSON user record taken from UserHelper2, and hands both JSON
 * strings to WapUrlHelper. jumpToWap opens the result in PayWebViewActivity and jumpToNormalWap in
 * NormalWebViewActivity, while AdJump and JpushJump route banner and push entities by their type.
 */
package duia.lorlevia.core.waplogin;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.evdanix.notice.model.JpushMessageEntity;
import com.google.gson.Gson;

import duia.lorlevia.core.helper.SchemeHelper;
import duia.lorlevia.core.helper.XNHelper;
import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.StatisticsHelper;
import duia.lorlevia.core.helper.AppContextHelper;
import duia.lorlevia.core.helper.WapUrlHelper;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.helper.ShareConfigManager;
import duia.lorlevia.core.model.BannerEntity;
import com.evdanix.tool_core.entity.ShareContentEntity;
import duia.lorlevia.core.utils.ImageUrlUtils;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.webview.NormalWebViewActivity;
import duia.lorlevia.core.webview.PayWebViewActivity;
import duia.lorlevia.duiacore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 跳转链接
 */
public class IntentUtils {
	
	// wap页面跳转
	/*h5h页面跳转*/
	public static void jumpToWap(Context ctx, String urlType, WapLoginFree wapFree){
		// FLAG_ACTIVITY_NEW_TASK lets ctx be any Context, such as the application context; Android
		// rejects starting an activity from a non-Activity context without it.
		Intent intent = new Intent(ctx, PayWebViewActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("url", getWapUrl(urlType, wapFree));
		intent.putExtra("urlType", urlType);
		ctx.startActivity(intent);
	}

	public static void jumpToWap(Context ctx, String urlType, WapLoginFree wapFree,boolean isgoActivity) {
		Intent intent = new Intent(ctx, PayWebViewActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("url", getWapUrl(urlType, wapFree));
		// Same as the three-argument overload, plus a goMain extra carrying isgoActivity.
		intent.putExtra("goMain", isgoActivity);
		intent.putExtra("urlType", urlType);
		ctx.startActivity(intent);
	}
	/*普通页面跳转*/
	public static void jumpToNormalWap(Context ctx, String urlType, WapLoginFree wapFree) {
		// Same as jumpToWap except that the target is NormalWebViewActivity.
		Intent intent = new Intent(ctx, NormalWebViewActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("url", getWapUrl(urlType, wapFree));
		intent.putExtra("urlType", urlType);
		ctx.startActivity(intent);
	}
	
	
	
	
	
	
	// 以Url的方式访问的Wap
	/*h5页面自动登录*/
	public static String getWapUrl(String urlType, WapLoginFree wapFree) {
		TelephonyManager tm = (TelephonyManager) AppContextHelper.getContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Writes into the caller's WapLoginFree, so the object passed in leaves with its urlType,
		// appType 1 and os 2 set.
		wapFree.setUrlType(urlType);
		wapFree.setAppType(1);
		wapFree.setOs(2);

		Gson gson = new Gson();
		String userJson;
		// A logged-in user is sent as user id, stored password and device id. With no user info
		// the record carries id 0 and an empty password, and still carries the device id.
		if (UserHelper2.getInstance().getUserInfo() != null) {
			WapLoginFreeUser wapUser = new WapLoginFreeUser(
					UserHelper2.getInstance().getUserId(),
					UserHelper2.getInstance().getUserInfo().getPassword(),
					tm.getDeviceId());
			userJson = gson.toJson(wapUser);
		} else {
			WapLoginFreeUser wapUser = new WapLoginFreeUser(0, "", tm.getDeviceId());
			userJson = gson.toJson(wapUser);
		}

		String freeJson = gson.toJson(wapFree);
		// The final layout of the URL is left to WapUrlHelper.getWapLoginUrl; this method only
		// supplies the two JSON strings.
		return WapUrlHelper.getWapLoginUrl(userJson, freeJson);
	}

	

	
	public static String getPaySuccessOrFaileUrl(String urlType, String orderId) {
		WapLoginFree wapFree = new WapLoginFree();
		wapFree.setOrderId(orderId);
		// Only the order id is set; urlType alone selects which result page is built.
		return getWapUrl(urlType, wapFree);
	}
	
	/** 跳转到商品列表 */
	public static String getWapGoodsList(int sku) {
		WapLoginFree wapFree = new WapLoginFree();
		wapFree.setSku("" + sku);
		// Code "1" is the same list page that jumpToWapGoodsList opens; getWapGoodsListNotLogin
		// sends the same sku under code "24".
		return getWapUrl("1", wapFree);
	}
	
	public static String getWapGoodsListNotLogin(int sku) {
		WapLoginFree wapFree = new WapLoginFree();
		wapFree.setSku("" + sku);
		return getWapUrl("24", wapFree);
	}

	/**
	 * Routes a banner tap by type. Type 1 opens the banner's own page, 2 opens a goods detail, 3 a
	 * goods list, 4 a chat and 6 an external URL. Any other type, including 5, does nothing.
	 */
	public static void AdJump(Context context, int type,
                              BannerEntity entity, String ci, boolean isZX) {
		// Share config 6 is looked up once for every type, but only cases 1 and 6 use it. When it
		// exists, its TxUrl replaces the banner image as the share picture.
		ShareContentEntity scShareContentEntity = ShareConfigManager.getInstance()
				.getShareContent(6);
		switch (type) {
		case 1:
			boolean showZX = false;
			String url = WapUrlHelper.getWapBaseUrl()
					+ "appBanner/view/?id=" + entity.getId() + "&from=backmp";
			String title = entity.getTitle();
			String sharePicUrl = ImageUrlUtils.getImageUrl(entity.getImage());
			// showZX becomes true for a logged-out user, or for a logged-in user who is not VIP
			// for the current sku. It stays false for a VIP.
			if (UserHelper2.getInstance().isLogin()) {
				if (!UserHelper2.getInstance().isSkuVip(
						SkuHelper2.getInstance().getCurrentSku().getSkuId()
								.longValue())) {
					showZX = true;
				}
			} else {
				showZX = true;
			}
			if (scShareContentEntity != null) {
				sharePicUrl = scShareContentEntity.getTxUrl();
			}
			// isZX can only turn the flag off. For example, a logged-out user (showZX true) with
			// isZX false ends with false, while a VIP with isZX true stays false.
			if (!isZX) {
				showZX = isZX;
			}
			Intent intent = new Intent(context,
					NormalWebViewActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", title);
			intent.putExtra("isShowZX", showZX);
			intent.putExtra("sharePicUrl", sharePicUrl);
			intent.putExtra("isShare", true);
			intent.putExtra("goMain", false);
			// CLEAR_TOP makes an existing NormalWebViewActivity in the task receive the intent,
			// and the activities above it are closed.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			break;
		case 2:
			String skuTid = entity.getTypeContent();
			// An empty type content or "0" means there is no goods id, so the tap is ignored.
			if (TextUtils.isEmpty(skuTid) || skuTid.equals("0")) {
				return;
			}
			IntentUtils.jumpToWapGoodsDetail(context, "" + skuTid, false);
			break;
		case 3:
			// A banner sku of 0 falls back to the current sku. For example, sku 0 with current sku
			// 5 opens the list for "5".
			String skuTq = entity.getSku() == 0 ? String.valueOf(SkuHelper2.getInstance().getCurrentSku().getSkuId()) : String.valueOf(entity
					.getSku());
			IntentUtils.jumpToWapGoodsList(context, skuTq, false);
			break;
		case 4:
			// With a chat target in the type content, the chat parameters are set before openChat.
			// Otherwise startChat uses the current sku. ci is passed through unchanged.
			if (StringUtils2.isNotEmpty(entity.getTypeContent())) {
				XNHelper.setChatParams(entity.getTypeContent(), "学习规划师", null, 0, 0, ci);
				XNHelper.openChat(context, ci, "1");
			} else {
				XNHelper.startChat(context, SkuHelper2.getInstance().getCurrentSku(), ci);
			}
			break;
		case 6:
			Intent otherIntent = new Intent(context,
					NormalWebViewActivity.class);
			// Uses the type content itself as the URL, without the user and page JSON that
			// getWapUrl adds.
			String otherProUrl = entity.getTypeContent();
			String otherProImg = ImageUrlUtils.getImageUrl(entity.getImage());
			if (scShareContentEntity != null) {
				otherProImg = scShareContentEntity.getTxUrl();
			}
			otherIntent.putExtra("url", otherProUrl);
			otherIntent.putExtra("sharePicUrl", otherProImg);
			otherIntent.putExtra("isShare", true);
			otherIntent.putExtra("goMain", false);
			otherIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(otherIntent);
			break;
		}
	}

	/**
	 * Returns true for push types 1 to 5 and false only for any other type.
	 */
	public static boolean JpushJump(Context context,
			JpushMessageEntity jpushMessageEntity) {
		boolean isJumPPrinciple = true;
		// Push routing reads share config 1, whereas the banner path reads config 6.
		ShareContentEntity scShareContentEntity = ShareConfigManager.getInstance().getShareContent(1);
		switch (jpushMessageEntity.getType()) {
		case 1:
			boolean showZX = false;
			String url = WapUrlHelper.getWapBaseUrl()
					+ "appJpushMessage/view/?id=" + jpushMessageEntity.getId()
					+ "&from=app";
			String title = jpushMessageEntity.getTitle();
			String sharePicUrl = ImageUrlUtils.getImageUrl(jpushMessageEntity
					.getImage());
			if (UserHelper2.getInstance().isLogin()) {
				if (!UserHelper2.getInstance().isSkuVip(
						SkuHelper2.getInstance().getCurrentSku().getSkuId()
								.longValue())) {
					showZX = true;
				}
			} else {
				showZX = true;
			}
			// When the config's getUserOriLink() is 0, its TxLink replaces the push page URL.
			// Whenever the config exists, its TxUrl replaces the share picture.
			if (scShareContentEntity != null) {
				if (scShareContentEntity.getUserOriLink() == 0) {
					url = scShareContentEntity.getTxLink();
				}
				sharePicUrl = scShareContentEntity.getTxUrl();
			}
			Intent intent = new Intent(context,
					NormalWebViewActivity.class);
			intent.putExtra("sharePicUrl", sharePicUrl);
			intent.putExtra("url", url);
			intent.putExtra("title", title);
			intent.putExtra("isShowZX", showZX);
			intent.putExtra("isShare", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			// The report is sent after the activity start request, in both web page cases.
			StatisticsHelper.report("重要通知", null);
			break;
		case 2:
			String otherProUrl = jpushMessageEntity.getTypeContent();
			String orherProImg = ImageUrlUtils.getImageUrl(jpushMessageEntity
					.getImage());
			if (scShareContentEntity != null) {
				if (scShareContentEntity.getUserOriLink() == 0) {
					otherProUrl = scShareContentEntity.getTxLink();
				}
				orherProImg = scShareContentEntity.getTxUrl();
			}
			Intent otherIntent = new Intent(context,
					NormalWebViewActivity.class);
			otherIntent.putExtra("url", otherProUrl);
			otherIntent.putExtra("sharePicUrl", orherProImg);
			otherIntent.putExtra("isShare", true);
			otherIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(otherIntent);
			StatisticsHelper.report("重要通知", null);
			break;
		case 3:
			String tid = jpushMessageEntity.getTypeContent();
			// A missing or "0" id skips the jump but still returns true, as for a handled type.
			if (TextUtils.isEmpty(tid) || tid.equals("0")) {
				return isJumPPrinciple;
			}
			IntentUtils.jumpToWapGoodsDetail(context, "" + tid);
			break;
		case 4:
			// Uses the same sku fallback as the banner path: a push sku of 0 means the current
			// sku.
			String sku = jpushMessageEntity.getSku() == 0 ? String
					.valueOf(SkuHelper2.getInstance().getCurrentSku().getSkuId())
					: String.valueOf(jpushMessageEntity.getSku());
			IntentUtils.jumpToWapGoodsList(context, sku, false);
			break;
		case 5:
			if (StringUtils2.isNotEmpty(jpushMessageEntity
					.getTypeContent())) {
				// Uses the same chat flow as banner type 4, with the fixed label "重要通知" in place
				// of ci.
				XNHelper.setChatParams(jpushMessageEntity.getTypeContent(), "学习规划师", null, 0, 0, "重要通知");
				XNHelper.openChat(context, "重要通知", "1");
								
			} else {
				XNHelper.startChat(context, SkuHelper2.getInstance().getCurrentSku(), "重要通知");
			}
			break;
		default:
			isJumPPrinciple = false;
			break;
		}
		return isJumPPrinciple;
	}

	/**
	 * Goods detail is type code "2" with comId set; this overload adds no goMain extra.
	 */
	public static void jumpToWapGoodsDetail(Context context, String comId) {
		WapLoginFree wapFree = new WapLoginFree();
		wapFree.setComId(comId);
		IntentUtils.jumpToWap(context, "2", wapFree);
	}
	
	public static void jumpToWapGoodsDetail(Context context, String comId, boolean isGoMain) {
		WapLoginFree wapFree = new WapLoginFree();
		wapFree.setComId(comId);
		IntentUtils.jumpToWap(context, "2", wapFree, isGoMain);
	}
	
	public static void jumpToWapGoodsList(Context context, String sku) {
		WapLoginFree wapFree = new WapLoginFree();
		// Prefixing "" keeps a String unchanged but turns a null sku into the text "null".
		wapFree.setSku("" + sku);
		IntentUtils.jumpToWap(context, "1", wapFree);
	}
	
	public static void jumpToWapGoodsList(Context context, String sku, boolean isGoMain) {
		WapLoginFree wapFree = new WapLoginFree();
		wapFree.setSku("" + sku);
		IntentUtils.jumpToWap(context, "1", wapFree, isGoMain);
	}
	
	// 加入QQ群
	public static void joinQQ(Context context, String groupNum) {
		// QQ must be installed first. After that, an empty group number does nothing, and a failed
		// start shows the outdated-version toast.
		if (IntentUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
			if (!TextUtils.isEmpty(groupNum)) {
				Uri uri = Uri.parse("mqqwpa://im/chat?chat_type=crm&uin="
						+ groupNum
						+ "&version=1&src_type=web&web_src=http:://wpa.b.qq.com");
				try {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					intent.setData(uri);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} catch (Exception e) {
					ToastHelper2.showToast(context.getString(R.string.qq_version_old));
				}
			}
		} else {
			ToastHelper2.showToast(context.getString(R.string.qq_un_install));
		}
	}

	/**
	 * 判断指定包名的应用是否已安装
	 */
	public static boolean isAppInstalled(Context context, String uri){
	    // Scans the whole installed-package list for an exact package-name match; the parameter
	    // uri holds that package name. The flag 0 asks getInstalledPackages for no extra package
	    // details.
	    PackageManager pm = context.getPackageManager();
	    List<PackageInfo> pinfo = pm.getInstalledPackages(0);
	    List<String> pName = new ArrayList<String>();
	    if(pinfo != null){
	        for(int i= 0; i < pinfo.size(); i++){
	            String pn = pinfo.get(i).packageName;
	            pName.add(pn);
	        }
	    }
	    return pName.contains(uri);
	}
	
	/**
	 * 进入应用市场
	 * 
	 * @param context
	 * @param packageName
	 *            应用包名
	 */
	public static void startMarket(Context context, String packageName) {
		Uri uri = Uri.parse("market://details?id=" + packageName);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try{
			context.startActivity(intent);
		}catch(ActivityNotFoundException e){
			ToastHelper2.showToast(context.getString(R.string.tip_market_not_found));
		}
		
	}
	
	/**
	 * 通知详情
	 * @param context
	 * @param nid 通知ID
	 * @param uid 用户id
	 * @param ci
	 */
	public static void jumpToNoticeDetail(Context context, String nid,String uid,String ci){
		WapLoginFree wapFree = new WapLoginFree();
		// Notice detail uses code "20" and the fixed page value "noticInfo", opened in
		// PayWebViewActivity.
		wapFree.setNid(nid);
		wapFree.setUid(uid);
		wapFree.setCi(ci);
		wapFree.setPage("noticInfo");
		jumpToWap(context, "20", wapFree);
	}
	/**
	 * 我的通知
	 * @param context
	 */
	public static void jumpToNoticeList(Context context ,String classTypeId,String classId,String sku){
		WapLoginFree wapFree = new WapLoginFree();
		wapFree.setClassTypeId(classTypeId);
		wapFree.setSku(sku);;
		wapFree.setClassId(classId);;
		// Both uid and userId carry the current user's id, and the list opens in the normal web
		// view under code "19".
		wapFree.setUid(String.valueOf(UserHelper2.getInstance().getUserId()));
		wapFree.setUserId(String.valueOf(UserHelper2.getInstance().getUserId()));
		wapFree.setPage("noticList");
		jumpToNormalWap(context, "19", wapFree);

	}
	/**
	 * 通知说明
	 * @param context
	 */
	public static void jumpToGuidUse(Context context ){
		WapLoginFree wapFree = new WapLoginFree();
		// Code "18" needs no page fields, but getWapUrl still adds the user record.
		jumpToNormalWap(context, "18", wapFree);

	}

	/**
	 * 跳转到评估
	 * @param context
	 * @param classTypeId
	 * @param classId
	 * @param classStudentId
     */
	public static void jumpToPingjia(Context context,String classTypeId,String classId,String classStudentId){
		WapLoginFree wapFree = new WapLoginFree();
		wapFree.setClassTypeId(classTypeId);
		wapFree.setClass_studentId(classStudentId);;
		wapFree.setClassId(classId);;
		// Evaluation sends class type id, class id and class-student id under code "17".
		jumpToWap(context, "17", wapFree);
	}

	/**
	 * 跳转到我的奖学金
	 * @param context
	 */
	public static void jumpToScholarship(Context context ,String classId ,String classStudentId){
		WapLoginFree wapFree = new WapLoginFree();
		wapFree.setClassTypeId(classId);
		wapFree.setClass_studentId(classStudentId);;
		// The classId argument is stored through setClassTypeId, and the page opens in the normal
		// web view under code "16".
		jumpToNormalWap(context, "16", wapFree);

	}
	
	/**
	 * 发表笔记明细
	 *
	 * @param urlType
	 * @param topicId
	 * @param uid
	 * @param ut
	 * @return
	 */
	public static String getPasteDetailUrl(String urlType, long topicId,long uid, int ut) {
		WapLoginFree wapFree = new WapLoginFree();
		wapFree.setTopicId(String.valueOf(topicId));
		wapFree.setUt(String.valueOf(ut));
		wapFree.setUid(String.valueOf(uid));

		// The caller chooses urlType here; topicId, ut and uid are sent as decimal strings.
		return IntentUtils.getWapUrl(urlType, wapFree);
	}
	
	/**
	 * 发表回复
	 *
	 * @param replyId
	 * @param topicId
	 * @param uid
	 * @param ut
	 * @return
	 */
	public static String getReplyDetailUrl(long replyId, long topicId,
			long uid, int ut) {
		WapLoginFree wapFree = new WapLoginFree();
		wapFree.setRpid(String.valueOf(replyId));
		wapFree.setTopicId(String.valueOf(topicId));
		// The topic id is sent twice, under topicId and under tid.
		wapFree.setTid(String.valueOf(topicId));
		wapFree.setUid(String.valueOf(uid));
		wapFree.setUt(String.valueOf(ut));

		return IntentUtils.getWapUrl("21", wapFree);
	}
	
	/** 跳转到升级协议 */
	public static void jumpToAgreement(Context ctx, String classId, String orderId, String userStuId) {
		WapLoginFree wapFree = new WapLoginFree();
		wapFree.setClassId(classId);
		wapFree.setOrderId(orderId);
		wapFree.setClass_studentId(userStuId);
		// The upgrade and downgrade agreements set the same three fields and differ only in code:
		// "13" against "12". Their detail pages use "23" and "22".
		jumpToWap(ctx, "13", wapFree);
	}

	/** 跳转到降级协议 */
	public static void jumpToInsurance(Context ctx, String classId, String orderId, String userStuId) {
		WapLoginFree wapFree = new WapLoginFree();
		wapFree.setClassId(classId);
		wapFree.setOrderId(orderId);
		wapFree.setClass_studentId(userStuId);
		jumpToWap(ctx, "12", wapFree);
	}
	
	/**
	 * 降级明细
	 * @param ctx
	 * @param classId
	 * @param orderId
	 * @param userStuId
	 */
	public static void jumpToInsuranceInfo(Context ctx, String classId, String orderId, String userStuId){
		WapLoginFree wapFree = new WapLoginFree();
		wapFree.setClassId(classId);
		wapFree.setOrderId(orderId);
		wapFree.setClass_studentId(userStuId);
		jumpToWap(ctx, "22", wapFree);
	}
	/**
	 * 升级明细
	 * @param ctx
	 * @param classId
	 * @param orderId
	 * @param userStuId
	 */
	public static void jumpToAgreementInfo(Context ctx, String classId, String orderId, String userStuId){
		WapLoginFree wapFree = new WapLoginFree();
		wapFree.setClassId(classId);
		wapFree.setOrderId(orderId);
		wapFree.setClass_studentId(userStuId);
		jumpToWap(ctx, "23", wapFree);
	}
	/** 跳转到配套产品 */
	public static void jumpToPrivilegeWap(Context ctx, int productId,
			int classId, long userStuId) {
		WapLoginFree wapFree = new WapLoginFree();
		wapFree.setClassId("" + classId);
		wapFree.setClass_studentId("" + userStuId);
		String wapUrlType = "";
		// Products 1, 2 and 3 map to codes "9", "10" and "11". Any other product leaves the code
		// empty and still opens the normal web view with it.
		switch (productId) {
		case 1:
			wapUrlType = "9";
			break;
		case 2:
			wapUrlType = "10";
			break;
		case 3:
			wapUrlType = "11";
			break;
		default:
			break;
		}
		jumpToNormalWap(ctx, wapUrlType, wapFree);
	}

	/** 跳转到升班级 */
	public static void jumpToUpgradeClass(Context ctx, String classId, String chapterId, String userStuId) {
		WapLoginFree wapFree = new WapLoginFree();
		wapFree.setClassId(classId);
		wapFree.setClass_studentId(userStuId);
		wapFree.setChapterId(chapterId);
		// Class upgrade sends class id, class-student id and chapter id under code "8".
		jumpToWap(ctx, "8", wapFree);
	}

	/** 跳订单详情 */
	public static void jumpToOrderPay(Context ctx, String urlType, String orderId) {
		WapLoginFree wapFree = new WapLoginFree();
		wapFree.setOrderId(orderId);
		// jumpToOrderPay and jumpToPaySuccessOrFaile build the same request; only the urlType
		// passed by the caller tells the pages apart.
		jumpToWap(ctx, urlType, wapFree);
	}

	/** 跳支付结果 */
	public static void jumpToPaySuccessOrFaile(Context ctx, String urlType, String orderId) {
		WapLoginFree wapFree = new WapLoginFree();
		wapFree.setOrderId(orderId);
		jumpToWap(ctx, urlType, wapFree);
	}

	/** 4-> 跳转到我的订单列表 */
	public static void jumpToOrderList(Context ctx) {
		WapLoginFree wapFree = new WapLoginFree();
		wapFree.setStatus("0");
		// Logged-in users get the order list with status "0". Others are sent through
		// SchemeHelper.jumpWithModel with an empty Bundle, and no web page opens.
		if (UserHelper2.getInstance().getUserInfo() != null) {
			jumpToWap(ctx, "4", wapFree);
		} else {
			Bundle bundle = new Bundle();
			SchemeHelper.jumpWithModel(3992, 61591, bundle, "other", "r_other");
		}
	}

	/** 获取班级分享链接 */
	public static String getClassShareUrl(String sku ,String scheduleId,String trainingId) {
		WapLoginFree wapFree = new WapLoginFree();
		// The sku argument is stored as the class id and trainingId as the course id.
		wapFree.setClassId(sku);
		wapFree.setScheduleId(scheduleId);
		wapFree.setCourseId(trainingId);
		return getWapUrl("25", wapFree);

	}
	/**
	 * 获取预览简历链接
	 */
	public static String getResumePreviewUrl() {
		WapLoginFree wapFree = new WapLoginFree();
		// The current user id is turned into text by appending it to an empty string.
		wapFree.setUserId(UserHelper2.getInstance().getUserId()+"");
		return getWapUrl("28", wapFree);

	}
	/**
	 * 简历模板选择
	 */
	public static String jumpToResumeCase() {
		WapLoginFree wapFree = new WapLoginFree();
		return getWapUrl("29", wapFree);

	}

	/**
	 * 预约列表
	 */
	public static void jumpToAppointmentList(Context ctx, String classStuId) {
		WapLoginFree wapFree = new WapLoginFree();
		wapFree.setClass_studentId(classStuId);
		// Without user info, SchemeHelper.jump is called with a null bundle instead of opening the
		// list; the detail method below does the same.
		if (UserHelper2.getInstance().getUserInfo() != null) {
			jumpToNormalWap(ctx, "30", wapFree);
		} else {
			SchemeHelper.jump(3992, 61591, null);
		}
	}
	/**
	 * 预约详情
	 */
	public static void jumpToAppointmentDetail(Context ctx, String classStuId) {
		WapLoginFree wapFree = new WapLoginFree();
		wapFree.setClass_studentId(classStuId);
		if (UserHelper2.getInstance().getUserInfo() != null) {
			jumpToNormalWap(ctx, "31", wapFree);
		} else {
			SchemeHelper.jump(3992, 61591, null);
		}
	}
	/**
	 * 职位详情
	 */
	public static String jumpToJobDetail(String said) {
		WapLoginFree wapFree = new WapLoginFree();
		wapFree.setSaId(said);
		// Job detail and company detail differ only in the field set (saId or cid) and the code
		// ("35" or "34").
		return getWapUrl("35", wapFree);

	}
	/**
	 * 企业详情
	 */
	public static String jumpToFirmDetail(String cid) {
		WapLoginFree wapFree = new WapLoginFree();
		wapFree.setCid(cid);
		return getWapUrl("34", wapFree);

	}
	/**
	 * 就业专区问答
	 */
	public static String jumpToAndPermission() {
		WapLoginFree wapFree = new WapLoginFree();
		return getWapUrl("33", wapFree);

	}
    /**
     *活动详情
     */
	public static String getActivityDetailUrl(int activityId) {
		// Built directly from the base URL, so it carries none of getWapUrl's user or page JSON.
		// For example, activityId 12 gives the base URL followed by "activity/view/12".
		String strUrl=WapUrlHelper.getWapBaseUrl() + "activity/view/" + activityId;
		return strUrl;
	}
    /**
     *活动——学习卡领取 物流跟踪
     */
    public static String goLogisticDetail(String activityId) {
        // The JSON is assembled by hand with activityId inserted as is, so it must not contain
        // quote or backslash characters. For example, id "a1" and user 7 give
        // {"activityId":"a1","userId":"7"}.
        String strTemp = "{\"activityId\":\"" + activityId
                + "\",\"userId\":\"" + UserHelper2.getInstance().getUserId() + "\"}";
         String   strLogisticUrl = Encrypt.encryptBasedDes(strTemp, "YOUR_DES_KEY");
        // encryptBasedDes already URL-encodes its Base64 output, so the value is appended as the
        // courier parameter without further encoding.
        strLogisticUrl = WapUrlHelper.getWapBaseUrl() + "activity/logistics?courier=" + strLogisticUrl;
        return strLogisticUrl;
    }
}
