package com.evdanix.community.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.ui.answer.view.AnswerActitivty;
import com.evdanix.community.ui.choice.view.ChoicePasteActivity;
import com.evdanix.community.ui.detail.view.PasteDetailActivity;
import com.evdanix.community.ui.detail.view.ReplyDetailActivity;
import com.evdanix.community.ui.home.view.CommunityHomeActivity;
import com.evdanix.community.ui.post.view.PostActivity;
import com.evdanix.community.ui.queanswer.view.QuestionAnswerActivity;
import com.evdanix.community.ui.question.view.QuestionActvity;
import com.evdanix.community.ui.replay.view.ReplyActivity;
import com.evdanix.community.ui.solution.view.SolutionActivity;
import com.evdanix.community.ui.sub.view.SytaRiaHomeActivity;
import com.evdanix.community.ui.watch.view.TheyWatchActivity;
import com.evdanix.luntan_export.LunTanAppUtils;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.net.ACache;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import pay.freelogin.NewWapLoginUrlUtil;
import pay.freelogin.WapLoginFree;
import pay.webview.PayWebActivity;

/**
 * Builds intents for the community screens. Every start sets FLAG_ACTIVITY_NEW_TASK, which lets a
 * non-Activity Context such as the application start an activity. Extra keys and value types must
 * match what each target reads; for example, a long written here and read with getIntExtra returns
 * the default.
 */
public class CommunityRouter {
    private static CommunityRouter instance;
    public ACache cache;

    /**
     * Created lazily on the first call and reused afterwards; there is no locking.
     */
    public static CommunityRouter getInstance() {
        if (instance == null) {
            instance = new CommunityRouter();
        }
        return instance;
    }

    /**
     * 构建跳转WAP的登录URL。
     *
     * @param action  路由标识
     * @param topicId 主题ID（例如帖子 topicId）
     * @param uid     用户ID
     * @param ut      用户类型（会被转成 String）
     * @return 构造好的 WAP 登录 URL
     */
    public static String buildWapLoginUrl(String action, long topicId, long uid, int ut) {
        // All ids are sent as decimal strings, e.g. topicId 1024 becomes "1024".
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setTopicId(String.valueOf(topicId));
        wapLoginFree.setUt(String.valueOf(ut));
        wapLoginFree.setUid(String.valueOf(uid));
        return NewWapLoginUrlUtil.getWapUrl(action, wapLoginFree);
    }

    /**
     * 构建跳转 WAP 的评论 URL。
     *
     * @param rpid    回帖 ID
     * @param tid     帖子 ID
     * @param uid     用户 ID
     * @param ut      用户类型（会被转成 String）
     * @return 构造好的 WAP 回帖 URL
     */
    public static String buildReplyWapUrl(long rpid, long tid, long uid, int ut) {
        WapLoginFree wapLoginFree = new WapLoginFree();
        wapLoginFree.setRpid(String.valueOf(rpid));
        // The post id goes under both topicId and tid, so receivers reading either key get the
        // same value.
        wapLoginFree.setTopicId(String.valueOf(tid));
        wapLoginFree.setTid(String.valueOf(tid));
        wapLoginFree.setUid(String.valueOf(uid));
        wapLoginFree.setUt(String.valueOf(ut));
        return NewWapLoginUrlUtil.getWapUrl("21", wapLoginFree);
    }

    /**
     * 跳转到解决方案页面（SolutionActivity）。
     *
     * @param context   上下文，通常是当前 Activity
     * @param bbsId     帖子 ID
     * @param cbbsId    课程或版块 ID
     * @param classId   班级 ID
     * @param classType 班级类型
     * @param skuId     课程 SKU ID
     */
    public void startSolutionActivity(Context context, long bbsId, long cbbsId, long classId, long classType, long skuId) {
        // All five ids are long extras.
        Intent in = new Intent(context, SolutionActivity.class);
        in.putExtra("bbsId", bbsId);
        in.putExtra("cbbsId", cbbsId);
        in.putExtra("classId", classId);
        in.putExtra("classType", classType);
        in.putExtra("skuId", skuId);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * 跳转到子论坛/版块首页（SytaRiaHomeActivity）。
     *
     * @param context   上下文
     * @param bbsId     论坛模块 ID
     * @param cbbsId    子论坛/班级 board ID
     * @param classId   班级 ID
     * @param classType 班级类型
     * @param skuId     班级 SKU
     * @param name      论坛名称
     * @param ut        用户类型
     */
    public void startSytaRiaHomeActivity(Context context, long bbsId, long cbbsId, long classId, long classType, long skuId, String name, int ut) {
        // Same ids as startSolutionActivity, plus name as a String and ut as an int extra.
        Intent in = new Intent(context, SytaRiaHomeActivity.class);
        in.putExtra("bbsId", bbsId);
        in.putExtra("cbbsId", cbbsId);
        in.putExtra("classId", classId);
        in.putExtra("classType", classType);
        in.putExtra("skuId", skuId);
        in.putExtra("name", name);
        in.putExtra("ut", ut);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * 跳转到"谁在看（他们在看）"列表页（TheyWatchActivity）。
     *
     * @param context   上下文
     * @param bbsId     帖子 ID
     * @param cbbsId    课程/板块 ID
     * @param classId   班级 ID
     * @param classType 班级类型
     * @param skuId     班级 SKU ID
     */
    public void startTheyWatchActivity(Context context, long bbsId, long cbbsId, long classId, long classType, long skuId) {
        Intent in = new Intent(context, TheyWatchActivity.class);
        in.putExtra("bbsId", bbsId);
        in.putExtra("cbbsId", cbbsId);
        in.putExtra("classId", classId);
        in.putExtra("classType", classType);
        in.putExtra("skuId", skuId);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * 打开内置的 PayWebActivity，用于加载支付或外部网页。
     *
     * @param context 上下文
     * @param url     要加载的网页地址
     */
    public void startPayWebActivity(Context context, String url) {
        Intent in = new Intent(context, PayWebActivity.class);
        in.putExtra("url", url);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * 打开带图片的提问页（questionType = 3）。
     *
     * @param context    上下文
     * @param qrId       题目/引用 ID（question reference id）
     * @param uid        用户 ID
     * @param content    文本内容
     * @param imgcontent 图片文字或说明（若有）
     * @param ut         用户类型
     * @param tid        帖子 ID
     * @param bid        版块/bid
     * @param skuId      sku ID
     * @param imglist    本地图片路径列表
     */
    public void startQuestionWithImages(Context context, long qrId, long uid, String content, String imgcontent, int ut, long tid, long bid, long skuId, ArrayList<String> imglist) {
        Intent in = new Intent(context, QuestionActvity.class);
        // Each QuestionActvity starter here sets a different questionType: 3 here, and 2, 1 and 0
        // in the others.
        in.putExtra("questionType", 3);
        in.putExtra("qrId", qrId);
        in.putExtra("uid", uid);
        in.putExtra("content", content);
        in.putExtra("imgcontent", imgcontent);
        in.putExtra("ut", ut);
        in.putExtra("tid", tid);
        in.putExtra("bid", bid);
        in.putExtra("skuId", skuId);
        // A null imglist is stored as a null extra, so the receiver gets null rather than an empty
        // list.
        in.putStringArrayListExtra("imglist", imglist);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }


    /**
     * 检查是否存在可以处理给定 scheme 的 Activity；若存在则启动。
     *
     * @param context 上下文（用于包管理器与 startActivity）
     */
    public void openSchemeIfAvailable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Resolving first means a scheme with no handler is skipped instead of throwing
        // ActivityNotFoundException.
        Intent schemeIntent = SchemeHelper.createSchemeIntent(61572, null);
        // Implicit intents passed to startActivity only match filters that declare
        // CATEGORY_DEFAULT, so adding it makes the query see the same set startActivity would.
        schemeIntent.addCategory(Intent.CATEGORY_DEFAULT);

        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(schemeIntent, 0);
        if (!resolveInfo.isEmpty()) {
            context.startActivity(schemeIntent);
        }
    }

    /**
     * 以回复上下文的方式跳转到 AnswerActitivty，通常用于对某条回复进行回答。
     *
     * @param context       上下文
     * @param tid           帖子 ID
     * @param replyId       回复 ID
     * @param replyUserId   被回复用户的 id
     * @param question      回复文本或题干
     * @param bid           板块/bid（如有）
     * @param skuId         sku id
     */
    public void startAnswerFromReply(Context context, long tid, long replyId, long replyUserId, String question, long bid, long skuId) {
        Intent in = new Intent(context, AnswerActitivty.class);
        in.putExtra("tid", tid);
        // tid is stored under both tid and topicId.
        in.putExtra("topicId", tid);
        in.putExtra("replyId", replyId);
        in.putExtra("replyUserId", replyUserId);
        in.putExtra("question", question);
        in.putExtra("bid", bid);
        in.putExtra("skuId", skuId);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * 打开精选（Choice）贴页面 ChoicePasteActivity。
     *
     * @param context   上下文
     * @param bbsId     帖子 ID
     * @param cbbsId    板块 ID
     * @param classId   班级 ID
     * @param classType 班级类型
     * @param skuId     sku id
     */
    public void startChoicePasteActivity(Context context, long bbsId, long cbbsId, long classId, long classType, long skuId) {
        Intent in = new Intent(context, ChoicePasteActivity.class);
        in.putExtra("bbsId", bbsId);
        in.putExtra("cbbsId", cbbsId);
        in.putExtra("classId", classId);
        in.putExtra("classType", classType);
        in.putExtra("skuId", skuId);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * 启动社区首页 Activity（CommunityHomeActivity）。
     *
     * @param context    上下文
     * @param classId    班级 ID（以 long 传递）
     * @param classType  班级类型（以 long 传递）
     * @param sku        sku id（注意参数类型为 int）
     * @param uid        以 "ut" 传递（注意参数类型为 int）
     */
    public void startCommunityHome(Context context, int classId, int classType, int sku, int uid) {
        Intent in = new Intent(context, CommunityHomeActivity.class);
        // classId and classType are widened to long and must be read with getLongExtra, while sku
        // and ut stay int. The value passed as uid is stored under "ut".
        in.putExtra("classId", (long) classId);
        in.putExtra("classType", (long) classType);
        in.putExtra("sku", sku);
        in.putExtra("ut", uid);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * 打开发帖页面 PostActivity（postType = 1）。
     *
     * @param context    上下文
     * @param tid        帖子 ID
     * @param bid        板块 ID（string）
     * @param tl         标题
     * @param content    正文内容
     * @param imgcontent 图片内容
     * @param uid        用户 id
     * @param ut         用户类型
     * @param imglist    本地图片路径列表
     * @param skuId      sku id
     */
    public void startPostActivity(Context context, long tid, String bid, String tl, String content, String imgcontent, long uid, int ut, ArrayList<String> imglist, long skuId) {
        Intent in = new Intent(context, PostActivity.class);
        // postType is 1 here and 0 in startPostFromClass. bid is a String extra here, unlike the
        // long bid used elsewhere.
        in.putExtra("postType", 1);
        in.putExtra("tid", tid);
        in.putExtra("bid", bid);
        in.putExtra("tl", tl);
        in.putExtra("content", content);
        in.putExtra("imgcontent", imgcontent);
        in.putExtra("uid", uid);
        in.putExtra("ut", ut);
        in.putExtra("skuId", skuId);
        in.putStringArrayListExtra("imglist", imglist);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * 打开回答页（AnswerActitivty）并以 answerType 标记不同的回答场景（type 1）。
     *
     * @param context    上下文
     * @param qrId       题目或问题引用 id
     * @param uid        用户 id
     * @param content    回答文本
     * @param imgcontent 回答图片
     * @param ut         用户类型
     * @param tid        帖子 id
     * @param bid        板块 id
     * @param skuId      sku id
     * @param question   问题文本或摘要
     * @param imglist    本地图片路径列表
     */
    public void startAnswerType1(Context context, long qrId, long uid, String content, String imgcontent, int ut, long tid, long bid, long skuId, String question, ArrayList<String> imglist) {
        Intent in = new Intent(context, AnswerActitivty.class);
        // answerType 1 and 2 differ only in this value; the other extras use the same keys and
        // types.
        in.putExtra("answerType", 1);
        in.putExtra("qrId", qrId);
        in.putExtra("uid", uid);
        in.putExtra("content", content);
        // The key is "imgContent" with a capital C here, while the QuestionActvity starters use
        // "imgcontent".
        in.putExtra("imgContent", imgcontent);
        in.putExtra("ut", ut);
        in.putExtra("tid", tid);
        in.putExtra("topicId", tid);
        in.putExtra("bid", bid);
        in.putExtra("skuId", skuId);
        in.putExtra("question", question);
        in.putStringArrayListExtra("imglist", imglist);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * 打开回答页（AnswerActitivty）并以 answerType 标记不同的回答场景（type 2）。
     *
     * @param context    上下文
     * @param qrId       题目或问题引用 id
     * @param uid        用户 id
     * @param content    回答文本
     * @param imgcontent 回答图片
     * @param ut         用户类型
     * @param topicId    话题/帖子 id
     * @param bid        板块 id
     * @param skuId      sku id
     * @param question   问题文本
     * @param imglist    本地图片路径列表
     */
    public void startAnswerType2(Context context, long qrId, long uid, String content, String imgcontent, int ut, long topicId, long bid, long skuId, String question, ArrayList<String> imglist) {
        Intent in = new Intent(context, AnswerActitivty.class);
        in.putExtra("answerType", 2);
        in.putExtra("qrId", qrId);
        in.putExtra("uid", uid);
        in.putExtra("content", content);
        in.putExtra("imgContent", imgcontent);
        in.putExtra("ut", ut);
        in.putExtra("topicId", topicId);
        in.putExtra("tid", topicId);
        in.putExtra("bid", bid);
        in.putExtra("skuId", skuId);
        in.putExtra("question", question);
        in.putStringArrayListExtra("imglist", imglist);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * 打开提问页 QuestionActvity（questionType = 2，通用文本/图片提问）。
     *
     * @param context    上下文
     * @param tid        帖子 ID
     * @param bid        板块 ID
     * @param content    提问正文
     * @param imgcontent 图片或说明
     * @param uid        用户 ID
     * @param ut         用户类型
     * @param imglist    本地图片路径列表
     * @param skuId      sku id
     */
    public void startQuestionActivity(Context context, long tid, long bid, String content, String imgcontent, long uid, int ut, ArrayList<String> imglist, long skuId) {
        Intent in = new Intent(context, QuestionActvity.class);
        // questionType 2; see startQuestionWithImages for the other values.
        in.putExtra("questionType", 2);
        in.putExtra("tid", tid);
        in.putExtra("bid", bid);
        in.putExtra("content", content);
        in.putExtra("imgcontent", imgcontent);
        in.putExtra("uid", uid);
        in.putExtra("ut", ut);
        in.putExtra("skuId", skuId);
        in.putStringArrayListExtra("imglist", imglist);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * 打开回复页，类型为 3。
     *
     * @param context 上下文
     * @param uid     用户 ID
     * @param ut      用户类型
     */
    public void startReplyActivityType3(Context context, long uid, int ut) {
        Intent in = new Intent(context, ReplyActivity.class);
        // The three reply starters differ only in "type": 3, 2 or 1.
        in.putExtra("type", 3);
        in.putExtra("uid", uid);
        in.putExtra("ut", ut);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * 打开回复页，类型为 2。
     *
     * @param context 上下文
     * @param uid     用户 ID
     * @param ut      用户类型
     */
    public void startReplyActivityType2(Context context, long uid, int ut) {
        Intent in = new Intent(context, ReplyActivity.class);
        in.putExtra("type", 2);
        in.putExtra("uid", uid);
        in.putExtra("ut", ut);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * 跳转到帖子详情页（PasteDetailActivity）。
     *
     * @param context 上下文
     * @param tid     帖子 ID
     */
    public void startPasteDetail(Context context, long tid) {
        Intent in = new Intent(context, PasteDetailActivity.class);
        in.putExtra("topicId", tid);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * 跳转到帖子详情页并携带一个字符串形式的 bbsId（bbsIdString）。
     *
     * @param context       上下文
     * @param tid           帖子 ID
     * @param bbsIdString   字符串形式的 bbsId
     */
    public void startPasteDetailWithBbsId(Context context, long tid, String bbsIdString) {
        Intent in = new Intent(context, PasteDetailActivity.class);
        in.putExtra("topicId", tid);
        // The board id arrives as a String under "bbsIdString", not as the long "bbsId" other
        // screens use.
        in.putExtra("bbsIdString", bbsIdString);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * 跳转到帖子详情页并可设置 isIntentQuestion 标记。
     *
     * @param context             上下文
     * @param tid                 帖子 ID
     * @param isIntentQuestion    是否为提出问题类型
     */
    public void startPasteDetailWithQuestion(Context context, long tid, boolean isIntentQuestion) {
        Intent in = new Intent(context, PasteDetailActivity.class);
        in.putExtra("topicId", tid);
        in.putExtra("isIntentQuestion", isIntentQuestion);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * 把首页传来的 HomePageTopicsBean 缓存到本地（bean 不为 null 时）并启动 PasteDetailActivity。
     *
     * @param context 上下文
     * @param bean    首页话题 bean
     */
    public void cacheHomePageAndStart(Context context, HomePageTopicsBean bean) {
        Intent in = new Intent(context, PasteDetailActivity.class);
        // A non-null bean is written as JSON under "homePageBean" before the start, and no topicId
        // extra is sent. With a null bean, nothing is written and the page still opens.
        if (bean != null) {
            // The cache field is reassigned on every call with a non-null bean.
            cache = ACache.get(context);
            cache.put("homePageBean", new Gson().toJson(bean));
        }
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * 启动帖子详情：同时使用 FLAG_ACTIVITY_NEW_TASK 和 FLAG_ACTIVITY_CLEAR_TOP。
     *
     * @param context 上下文
     * @param tid     帖子 ID
     */
    public void startPasteDetailNewTask(Context context, long tid) {
        Intent in = new Intent(context, PasteDetailActivity.class);
        in.putExtra("topicId", tid);
        // With CLEAR_TOP, if a PasteDetailActivity is already in the target task, the activities
        // above it are finished. That instance then gets this intent, or is recreated under the
        // standard launch mode.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(in);
    }

    /**
     * 从班级页入口发帖（postType = 0），继续携带班级与版块相关参数。
     *
     * @param context   上下文
     * @param classId   班级 ID
     * @param bbsId     论坛模块 ID
     * @param creator   创建者 ID
     * @param ut        用户类型
     * @param classType 班级类型
     * @param cbbsId    以 bbsCateId 传递
     * @param skuId     sku id
     */
    public void startPostFromClass(Context context, long classId, long bbsId, long creator, int ut, long classType, long cbbsId, long skuId) {
        Intent in = new Intent(context, PostActivity.class);
        // ut goes under "creatorType" and cbbsId under "bbsCateId", and receivers must read these
        // keys.
        in.putExtra("postType", 0);
        in.putExtra("classId", classId);
        in.putExtra("bbsId", bbsId);
        in.putExtra("creator", creator);
        in.putExtra("creatorType", ut);
        in.putExtra("classType", classType);
        in.putExtra("bbsCateId", cbbsId);
        in.putExtra("skuId", skuId);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * 跳转到问答页面 QuestionAnswerActivity。
     *
     * @param context    上下文
     * @param bbsId      论坛模块 ID
     * @param cbbsId     课程/板块 id
     * @param classId    班级 ID
     * @param classType  班级类型
     * @param skuId      sku id
     */
    public void startQuestionAnswerActivity(Context context, long bbsId, long cbbsId, long classId, long classType, long skuId) {
        Intent in = new Intent(context, QuestionAnswerActivity.class);
        in.putExtra("bbsId", bbsId);
        in.putExtra("cbbsId", cbbsId);
        in.putExtra("classId", classId);
        in.putExtra("classType", classType);
        in.putExtra("skuId", skuId);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * 以回复上下文打开 QuestionActvity，questionType = 1。
     *
     * @param context      上下文
     * @param topicId      话题 ID
     * @param bid          板块 id
     * @param replyId      回复 id
     * @param replyUserId  被回复用户的 id
     */
    public void startQuestionFromReply(Context context, long topicId, long bid, long replyId, long replyUserId) {
        Intent in = new Intent(context, QuestionActvity.class);
        // Only topicId is sent here, with no tid key.
        in.putExtra("questionType", 1);
        in.putExtra("topicId", topicId);
        in.putExtra("bid", bid);
        in.putExtra("replyId", replyId);
        in.putExtra("replyUserId", replyUserId);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * 从班级区域打开提问页（questionType = 0），携带 classId、bbsId 等上下文。
     *
     * @param context   上下文
     * @param classId   班级 id
     * @param bbsId     论坛模块 id
     * @param creator   创建者 id
     * @param ut        用户类型
     * @param classType 班级类型
     * @param cbbsId    以 bbsCateId 传递
     * @param skuId     sku id
     */
    public void startQuestionFromClass(Context context, long classId, long bbsId, long creator, int ut, long classType, long cbbsId, long skuId) {
        Intent in = new Intent(context, QuestionActvity.class);
        // Same key mapping as startPostFromClass.
        in.putExtra("questionType", 0);
        in.putExtra("classId", classId);
        in.putExtra("bbsId", bbsId);
        in.putExtra("creator", creator);
        in.putExtra("creatorType", ut);
        in.putExtra("classType", classType);
        in.putExtra("bbsCateId", cbbsId);
        in.putExtra("skuId", skuId);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * 打开回复页，type = 1。
     *
     * @param context 上下文
     * @param uid     用户 id
     * @param ut      用户类型
     */
    public void startReplyActivityType1(Context context, long uid, int ut) {
        Intent in = new Intent(context, ReplyActivity.class);
        in.putExtra("type", 1);
        in.putExtra("uid", uid);
        in.putExtra("ut", ut);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * 启动回复详情页 ReplyDetailActivity。
     *
     * @param context       上下文
     * @param bbsId         帖子 ID
     * @param replyId       回复 ID
     * @param commentTypeId 评论/回复类型 id（int）
     * @param tid           话题 id
     * @param isComment     是否是评论（true 表示是评论）
     * @param skuId         sku id
     */
    public void startReplyDetail(Context context, long bbsId, int replyId, int commentTypeId, long tid, boolean isComment, long skuId) {
        Intent in = new Intent(context, ReplyDetailActivity.class);
        in.putExtra("bbsId", bbsId);
        // replyId is an int extra, and commentTypeId goes under "typeId".
        in.putExtra("replyId", replyId);
        in.putExtra("typeId", commentTypeId);
        in.putExtra("tid", tid);
        in.putExtra("isComment", isComment);
        in.putExtra("skuId", skuId);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }

    /**
     * 通过反射调用 LunTanAppUtils.intentShowImage 预览图片。
     *
     * @param context 上下文
     * @param src     图片列表
     * @param postion 预览起始位置（postion 拼写保持），int类型
     */
    public void startLunTanImagePreview(Context context, ArrayList<String> src, int postion) {
        // Any failure, whether in the lookup or inside the call, is caught and only logged, and
        // the preview then does not open.
        try {
            // getMethod only sees public methods, so intentShowImage must be public with exactly
            // (Context, ArrayList, int).
            Method method = LunTanAppUtils.class.getMethod("intentShowImage",
                    new Class[]{Context.class, ArrayList.class, int.class});
            // The Class object is passed as the receiver; invoke ignores it for a static method.
            method.invoke(LunTanAppUtils.class, context, src, postion);
        } catch (Exception e) {
            // 调用失败时只记录日志
            Log.e("LunTanAppUtils", "startMyReplyActivity失败");
        }
    }
}
