package com.evdanix.lorlevia.ui.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evdanix.lorlevia.entity.business.classes.Classes;
import com.evdanix.lorlevia.entity.business.user.UserMsgSys;
import com.evdanix.lorlevia.entity.business.user.UserMsgSysBean;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.evdanix.core.base.BaseFragment;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.http.HttpAsyncUtil;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.evdanix.lorlevia.ui.dialog.FeedbackDialog;
import com.evdanix.tool_core.view.CircleImageView;
import com.evdanix.duia_offline.ui.offlinecache.view.OfflineCacheActivity;
import com.evdanix.lorlevia.me.AdNotifyActivity;
import com.evdanix.lorlevia.me.FollowWeChatActivity;
import com.evdanix.lorlevia.ui.main.MainBuildActivity;
import com.evdanix.kj.kjb.KjbRequestCodes;
import com.evdanix.kj.kjb.api.ReplyCountTask;
import com.evdanix.duiba.luntan.reply.MyReplyActivity;
import com.evdanix.duiba.luntan.topiclist.ui.collect.MyCollectActivity;
import com.evdanix.duiba.luntan.topiclist.ui.post.MyPostTopicActivity;
import com.evdanix.module_frame.integral.IntegralExportHelper;
import com.evdanix.nps_sdk.survey.NpsSurveyManager;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import duia.lorlevia.login.ui.userlogin.login.view.LoginActivity;

/**
 * Description:“我的”界面的fragment
 */
public class UserCenterFragment extends BaseFragment {
    private static final String TAG = "UserCenterFragment";
    @ViewInject(R.id.act_user_center_photo) private CircleImageView mUserImg;
    @ViewInject(R.id.act_user_center_username) private TextView mUserName;
    @ViewInject(R.id.rl_dian) public ViewGroup rl_dian;
    @ViewInject(R.id.tv_xn_count) private TextView tv_xn_count;
    @ViewInject(R.id.act_user_center_logined_ll) private ViewGroup mLoginedGroup;
    @ViewInject(R.id.act_user_center_empty_rl) private ViewGroup mEmptyGroup;
    @ViewInject(R.id.act_user_center_attention) private ViewGroup act_user_center_attention;
    @ViewInject(R.id.act_user_center_my_recomment) private ViewGroup act_user_center_my_recomment;
    @ViewInject(R.id.act_user_center_my_reply) private ViewGroup act_user_center_my_reply;
    @ViewInject(R.id.act_user_center_my_paper) private ViewGroup act_user_center_my_paper;
    @ViewInject(R.id.act_user_center_my_ques) private ViewGroup act_user_center_my_ques;
    @ViewInject(R.id.sv_my_center) ScrollView sv_my_center;
    private List<Integer> vipArray;
    @ViewInject(R.id.rl_conversation) public ViewGroup mXiaoNengGroup;
    @ViewInject(R.id.view_invite_group) private ViewGroup view_invite_group;
    @ViewInject(R.id.my_paper_count_rl) ViewGroup replyCountGroup;
    private EventBus eventBus;
    private String patchSku;
    private ArrayList<Classes> classesList = new ArrayList<>();
    Context ctx;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ctx = context;
    }

    private void refreshXN() {
        if (ctx != null) {  // 增加小能未读消息数
            sp = ctx.getSharedPreferences("XIAONENG_DATA", Context.MODE_PRIVATE);
            LogUtils.e(
                    "msg_count@" + ((MainBuildActivity) getActivity()).getSkuId());
            total = "" + sp.getInt(
                    "msg_count@" + ((MainBuildActivity) getActivity()).getSkuId(),
                    0);
            showXiaoNeng();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        super.findView(view, savedInstanceState);
        ViewUtils.inject(this, view);
    }

    @Override
    protected String getLogTagName() {
        return TAG;
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.duia_fragment_my_class;
    }


    @Override
    public void updateXN(int msg) {
        if (msg == -1) {
            rl_dian.setVisibility(View.GONE);
        } else {
            total = "" + msg;
            showXiaoNeng();
        }
    }

    @Override
    public boolean ifOpenXNReceiver() {
        if (((MainBuildActivity) getActivity()).funcString != null &&
                ((MainBuildActivity) getActivity()).funcString.contains(
                        "zx")) {
            return true;
        } else {
            return false;
        }
    }

    String userName;

    private void showXiaoNeng() {
        if (!TextUtils.isEmpty(total)) {
            if (Integer.parseInt(total) > 0) {
                if (LorleVia.getInstance().hasCurrentUser()) {//有用户登录显示
                    if (!LorleVia.skuStatusMap.containsKey(
                            ((MainBuildActivity) getActivity()).getSkuId())) {//没有包含此课程id说明未购买此课程
                        if (((MainBuildActivity) getActivity()).getSkuId() == 4
                                || ((MainBuildActivity) getActivity()).getSkuId() == 202) {
                            mXiaoNengGroup.setVisibility(View.GONE);
                            rl_dian.setVisibility(View.GONE);
                        } else {
                            mXiaoNengGroup.setVisibility(View.VISIBLE);
                            rl_dian.setVisibility(View.VISIBLE);
                            tv_xn_count.setVisibility(View.VISIBLE);
                            tv_xn_count.setText(total);
                        }
                    } else {//购买此课程不显示
                        mXiaoNengGroup.setVisibility(View.GONE);
                        rl_dian.setVisibility(View.GONE);
                        tv_xn_count.setVisibility(View.GONE);
                    }
                } else {
                    if (((MainBuildActivity) getActivity()).getSkuId() == 4
                            || ((MainBuildActivity) getActivity()).getSkuId() == 202) {
                        mXiaoNengGroup.setVisibility(View.GONE);
                        rl_dian.setVisibility(View.GONE);
                    } else {
                        mXiaoNengGroup.setVisibility(View.VISIBLE);
                        rl_dian.setVisibility(View.VISIBLE);
                        tv_xn_count.setVisibility(View.VISIBLE);
                        tv_xn_count.setText(total);
                    }
                }
            } else {
                try {
                    if (LorleVia.skuStatusMap.containsKey(
                            ((MainBuildActivity) getActivity()).getSkuId())) {//包含此课程说明购买了 购买不显示
                        mXiaoNengGroup.setVisibility(View.GONE);
                    } else {
                        mXiaoNengGroup.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
                rl_dian.setVisibility(View.GONE);
            }
        } else {
            try {
                if (LorleVia.skuStatusMap.containsKey(
                        ((MainBuildActivity) getActivity()).getSkuId())) {
                    mXiaoNengGroup.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
            rl_dian.setVisibility(View.GONE);
        }
    }

    public void changeSKU(int position) {
        if (((MainBuildActivity) getActivity()).funcString != null) {
            if (((MainBuildActivity) getActivity()).funcString.contains("zx")) {
                refreshXN();
            } else {
                mXiaoNengGroup.setVisibility(View.GONE);
                rl_dian.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (((MainBuildActivity) getActivity()).funcString != null) {
            if (((MainBuildActivity) getActivity()).funcString.contains("zx")) {
                refreshXN();
            } else {
                mXiaoNengGroup.setVisibility(View.GONE);
                rl_dian.setVisibility(View.GONE);
            }
        }
        initView();
        MobclickAgent.onPageStart("MainFragment"); //统计页面
        initReplayCount();
    }

    /**
     * 初始化 回复数量
     */
    private void initReplayCount(){
        if (LorleVia.getInstance().hasCurrentUser()) {
            Users users = LorleVia.getInstance().queryCurrentUser();
            if (users != null) {
                new ReplyCountTask().requestReplyCount(users.getId(), serverHandler,
                        KjbRequestCodes.REPLY_COUNT);
            }
        }else{
            replyCountGroup.setVisibility(View.GONE);
        }
    }

    private void initView() {
        if (getActivity() != null) {
            skuName = AppUtils.getSkuName(((MainBuildActivity) getActivity()).getSkuId());
        }
        if (LorleVia.getInstance().hasCurrentUser()) {
            mLoginedGroup.setVisibility(View.VISIBLE);
            mEmptyGroup.setVisibility(View.GONE);
            initLogin();
        } else {
            if (((MainBuildActivity) getActivity()).getSkuId() == 4
                    || ((MainBuildActivity) getActivity()).getSkuId() == 202) {
                mXiaoNengGroup.setVisibility(View.GONE);
            } else {
                mXiaoNengGroup.setVisibility(View.VISIBLE);
            }
            mEmptyGroup.setVisibility(View.VISIBLE);
            mLoginedGroup.setVisibility(View.GONE);
        }
    }

    private void initLogin() {
        if (LorleVia.getInstance().hasCurrentUser()) {
            Users users = LorleVia.getInstance().queryCurrentUser();

            if (!TextUtils.isEmpty(users.getPicUrl())) {
                String picUrl = users.getPicUrl().replace("//r", "/r");
                new BitmapUtils(ctx).display(mUserImg, HttpAsyncUtil.getFileUrl(picUrl),
                        new InfoPhotoCallback(this));
            } else {
                mUserImg.setImageResource(R.drawable.lorlevia_wode_empty_user_pic);
            }

            userName = users.getUsername();

            mUserName.setText(users.getUsername());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainFragment");
    }

    @OnClick(R.id.act_user_center_attention)
    private void clickAttention(View view) {
        Intent intent = new Intent(ctx, AdNotifyActivity.class);
        intent.putExtra("skuId", ((MainBuildActivity) getActivity()).getSkuId());
        startActivity(intent);
    }

    @OnClick(R.id.act_user_center_my_recomment)
    private void clickRecomment(View view) {
        NpsSurveyManager.getInstance().show(ctx);
    }

    private SharedPreferences sp;
    private String total;
    private String skuName;

    @OnClick(R.id.rl_conversation)
    private void clickXiaoneng(View view) {
        //打开小能
        Map<String, String> map = new HashMap<String, String>();
        map.put("xiaoneng_summary_sku", skuName);
        map.put("xiaoneng_summary_source", "我的");
        map.put("xiaoneng_summary_sku+source", skuName + " + 我的");
        MobclickAgent.onEvent(ctx, "xiaoneng_summary", map);
        if (rl_dian.getVisibility() == View.VISIBLE) {
            rl_dian.setVisibility(View.GONE);
        }
        ((MainBuildActivity) getActivity()).clickXiaoNeng();
    }




    @OnClick(R.id.act_user_center_photo)
    private void clickUserCenter(View view) {
        startActivity(new Intent(ctx, UserInfoActivity.class));
    }

    /**
     * 注册按钮的回调事件
     */
    @OnClick(R.id.user_center_reg)
    private void clickReg(View view) {
        if (getActivity() != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("login_summary_sku", ((MainBuildActivity) getActivity()).getSkuName());
            map.put("login_summary_source", "我的");
            map.put("login_summary_sku_source", ((MainBuildActivity) getActivity()).getSkuName() +
                    " + 我的");
            MobclickAgent.onEvent(ctx, "login_summary", map);
        }
        startActivity(new Intent(ctx, LoginActivity.class));
    }

    /**
     * 注册按钮的回调事件
     */
    @OnClick(R.id.user_center_reg_by_phone)
    private void clickLoginByPhoto(View view) {
        if (getActivity() != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("login_summary_sku", ((MainBuildActivity) getActivity()).getSkuName());
            map.put("login_summary_source", "我的");
            map.put("login_summary_sku_source", ((MainBuildActivity) getActivity()).getSkuName() +
                    " + 我的");
            MobclickAgent.onEvent(ctx, "login_summary", map);
        }
        startActivity(new Intent(ctx, LoginActivity.class));
    }

    /**
     * 登录按钮
     */
    @OnClick(R.id.user_login_bt)
    private void clickLogin(View view) {
        if (getActivity() != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("login_summary_sku", ((MainBuildActivity) getActivity()).getSkuName());
            map.put("login_summary_source", "我的");
            map.put("login_summary_sku_source", ((MainBuildActivity) getActivity()).getSkuName() +
                    " + 我的");
            MobclickAgent.onEvent(ctx, "login_summary", map);
        }
        startActivity(new Intent(ctx, LoginActivity.class));
    }

    /**
     * 缓存
     */
    @OnClick(R.id.act_user_center_my_download)
    private void clickDownload(View view) {
        startActivity(new Intent(ctx, OfflineCacheActivity.class));
    }


    @OnClick(R.id.act_user_center_my_class)
    private void clickClass(View view) {
        if (getActivity() != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("tab_classes_sku", ((MainBuildActivity) getActivity()).getSkuName());
            map.put("tab_classes_classes", "我的班级");
            map.put("tab_classes_sku+class",
                    "我的班级" + " + " + ((MainBuildActivity) getActivity()).getSkuName());
            MobclickAgent.onEvent(getActivity(), "tab_classes", map);
        }
//判断所购买的课程id是否存在于skuStatusMap中来判断是否购买
        if (LorleVia.getSkuId() == 4 || LorleVia.getSkuId() == 202) {
            ((MainBuildActivity) getActivity()).changeTab(1);
        } else if (LorleVia.getInstance().queryCurrentUser() == null) {//没有用户登录调用小能
            Map<String, String> map = new HashMap<String, String>();
            map.put("xiaoneng_summary_sku", skuName);
            map.put("xiaoneng_summary_source", "我的班级");
            map.put("xiaoneng_summary_sku+source", skuName + " + " + "我的班级");
            MobclickAgent.onEvent(ctx, "xiaoneng_summary", map);
            ((MainBuildActivity) getActivity()).clickXiaoNeng();
        } else if (LorleVia.skuStatusMap != null) {
            if (!LorleVia.skuStatusMap.containsKey(((MainBuildActivity) getActivity()).getSkuId())) {
                ((MainBuildActivity) getActivity()).clickXiaoNeng();//调用小能
                Map<String, String> map = new HashMap<String, String>();
                map.put("xiaoneng_summary_sku", skuName);
                map.put("xiaoneng_summary_source", "我的");
                map.put("xiaoneng_summary_sku+source", skuName + " + " + "我的班级");
                MobclickAgent.onEvent(ctx, "xiaoneng_summary", map);
            } else {
                ((MainBuildActivity) getActivity()).changeTab(1);
            }
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("xiaoneng_summary_sku", skuName);
            map.put("xiaoneng_summary_source", "我的班级");
            map.put("xiaoneng_summary_sku+source", skuName + " + " + "我的班级");
            MobclickAgent.onEvent(ctx, "xiaoneng_summary", map);
            ((MainBuildActivity) getActivity()).clickXiaoNeng();//小能
        }
    }

    /**
     * 历史记录
     *
     * @param view
     */
    @OnClick(R.id.rl_history)
    private void clickHistory(View view) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("courseHistory_inter_out_sku", skuName);
        map.put("courseHistory_inter_out_way", "我的");
        map.put("courseHistory_inter_out_sku+way", skuName + " + " + "我的");
        MobclickAgent.onEvent(ctx, "courseHistory_inter_out", map);
        startActivity(new Intent(ctx, CourseHistoryActivity.class).putExtra("sku",
                ((MainBuildActivity) getActivity()).getSkuId()));
        serverHandler.sendEmptyMessageDelayed(125199427, 300);
    }

    /**
     * 去评价
     *
     * @param view
     */
    @OnClick(R.id.act_user_center_my_praise)
    private void clickHaoping(View view) {
        AppUtils.openMarket(ctx.getPackageName());
        MobclickAgent.onEvent(ctx, "fivestar");
        serverHandler.sendEmptyMessageDelayed(125199427, 300);
    }

    /**
     * 反馈
     *
     * @param view
     */
    @OnClick(R.id.act_user_center_my_feedback)
    private void clickFankui(View view) {
        FeedbackDialog dialog = new FeedbackDialog(ctx);
        dialog.setFeedbackCallback(new FeedbackCallback(this));
        dialog.show();
    }

    void toUmengResActivity() {
        Intent intent = new Intent(ctx, ResponseActivity.class);
        if (!TextUtils.isEmpty(userName)) {
            intent.putExtra("userName", userName);
        }
        startActivity(intent);
        serverHandler.sendEmptyMessageDelayed(125199427, 300);
    }

    private Handler serverHandler = new ServerHandler(this);

    List<UserMsgSysBean> sysWeekList;
    List<UserMsgSysBean> sysMoreList;
    UserMsgSys sys = null;

    int msgNum = 0;

    @ViewInject(R.id.user_msg_num) ViewGroup user_msg_num;
    @ViewInject(R.id.user_msg_num_text) TextView user_msg_num_text;

    @OnClick(R.id.act_user_center_my_msg)
    private void clickMsg(View view) {

        if (LorleVia.getInstance().hasCurrentUser()) {
            startActivity(new Intent(ctx, UserMsgActivity.class));
        } else {
            startActivity(new Intent(ctx, LoginActivity.class));
        }
        serverHandler.sendEmptyMessageDelayed(125199427, 300);
    }

    @OnClick(R.id.act_user_center_my_ques)
    private void clickQue(View view) {
        if (getActivity() != null &&
                ((MainBuildActivity) getActivity()).courseSKU_kjb != null &&
                ((MainBuildActivity) getActivity()).courseSKU_kjb.getDuibaGroupId() != null) {
            if (LorleVia.getInstance().hasCurrentUser()) {
                MobclickAgent.onEvent(ctx, "my_question");
                Intent intent = new Intent(getActivity(), MyPostTopicActivity.class);
                Users users = LorleVia.getInstance().queryCurrentUser();
                if (users != null) {
                    intent.putExtra("userId", users.getId());
                }
                intent.putExtra("groupId",
                        ((MainBuildActivity) getActivity()).courseSKU_kjb.getDuibaGroupId());
                intent.putExtra("skuId", ((MainBuildActivity) getActivity()).getSkuId());
                startActivity(intent);
            } else {
                startActivity(new Intent(ctx, LoginActivity.class));
            }
            serverHandler.sendEmptyMessageDelayed(125199427, 300);
        }
    }

    @OnClick(R.id.act_user_center_my_reply)
    private void clickReply(View view) {
        if (LorleVia.getInstance().hasCurrentUser()) {
            MobclickAgent.onEvent(ctx, "my_answer");
            Intent intent = new Intent(getActivity(), MyReplyActivity.class);
            Users users = LorleVia.getInstance().queryCurrentUser();
            if (users != null) {
                intent.putExtra("userId", users.getId());
            }
            try {
                intent.putExtra("groupId",
                        ((MainBuildActivity) getActivity()).courseSKU_kjb.getDuibaGroupId());
                startActivity(intent);
            } catch (NullPointerException e) {
            }
        } else {
            startActivity(new Intent(ctx, LoginActivity.class));
        }
        serverHandler.sendEmptyMessageDelayed(125199427, 300);
    }

    /**
     * 邀请朋友
     */
    @OnClick(R.id.act_user_center_my_recomment_tv)
    private void clickInviteFriends(View view) {
        IntegralExportHelper.jumpToInviteFriend(ctx);
        serverHandler.sendEmptyMessageDelayed(125199427, 300);
    }

    /**
     * 关注微信公众号
     */
    @OnClick(R.id.act_user_center_my_follow_wechat)
    private void clickFollowWechat(View view) {
        startActivity(new Intent(ctx, FollowWeChatActivity.class));
        serverHandler.sendEmptyMessageDelayed(125199427, 300);
    }

    @OnClick(R.id.act_user_center_my_paper)
    private void clickCollection(View view) {
        if (LorleVia.getInstance().hasCurrentUser()) {
            MobclickAgent.onEvent(ctx, "my_note");
            Intent intent = new Intent(getActivity(), MyCollectActivity.class);
            Users users = LorleVia.getInstance().queryCurrentUser();
            if (users != null) {
                intent.putExtra("userId", users.getId());
            }
            if (((MainBuildActivity) getActivity()).courseSKU_kjb != null) {
                intent.putExtra("groupId",
                        ((MainBuildActivity) getActivity()).courseSKU_kjb.getDuibaGroupId());
                startActivity(intent);
            }
        } else {
            startActivity(new Intent(ctx, LoginActivity.class));
        }
        serverHandler.sendEmptyMessageDelayed(125199427, 300);
    }


    /**
     * 订单
     *
     * @param view
     */
    @OnClick(R.id.ll_my_order)
    private void clickOrder(View view) {
        MobclickAgent.onEvent(ctx, "setting_my_order", "我的订单");
        if (LorleVia.getInstance().hasCurrentUser()) {
            startActivity(new Intent(ctx, UserPayList.class));
        } else {
            startActivity(new Intent(ctx, LoginActivity.class));
        }
        serverHandler.sendEmptyMessageDelayed(125199427, 300);
    }


    /**
     * 设置
     *
     * @param view
     */
    @OnClick(R.id.act_user_center_setting)
    private void clickSetting(View view) {
        startActivity(new Intent(ctx, UserSettingActivity.class).putExtra("skuId",
                ((MainBuildActivity) getActivity()).getSkuId()));
        serverHandler.sendEmptyMessageDelayed(125199427, 300);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager =
                    Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
