/*
 * Enters a live class using the bean held in MNLVDataTransfer. loginMn logs the CC session in with
 * the bean's liveId, a display name and the play password. It joins the room only after login
 * succeeds, and each success or failure is reported to JoinMnView. getSutentShare asks the server
 * for the share value and records the outcome in shared preferences under CLASSLIVINGSHARE.
 * mlgbWordsPost downloads a word list once and keeps it in the ACache under MN_LIVING_CLASS. All
 * results go back through JoinMnView callbacks.
 */
package com.bokecc.ccsskt.example.mnclass.joinmn.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.bokecc.ccsskt.example.mnclass.core.api.ReuseCoreApi;
import com.evdanix.tool_core.net.ACache;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.bokecc.ccsskt.example.mnclass.core.utils.Logger;
import com.bokecc.ccsskt.example.mnclass.core.utils.SPUtils;
import com.bokecc.ccsskt.example.mnclass.core.utils.StringUtils;
import com.bokecc.ccsskt.example.mnclass.helper.commonhelper.ApplicationsHelper;
import com.bokecc.ccsskt.example.mnclass.helper.commonhelper.SystemTimeHelper;
import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLVDataTransfer;
import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLivingVodBean;
import com.bokecc.ccsskt.example.mnclass.joinmn.model.JoinModel;
import com.bokecc.ccsskt.example.mnclass.joinmn.view.JoinMnView;
import com.bokecc.sskt.CCInteractSession;
import com.tencent.mars.xlog.Log;

import java.text.SimpleDateFormat;
import java.util.List;

public class JoinPresenter {
    ACache mCache;
    JoinMnView joinMnView;
    JoinModel mJoinModel;

    public JoinPresenter(Context context, JoinMnView joinMnView) {
        this.joinMnView = joinMnView;
        mJoinModel = new JoinModel();
        mCache = ACache.get(context);
        mJoinModel = new JoinModel();
    }

    /***
     * 登录加入实时课
     */
    public void loginMn(CCInteractSession mInteractSession) {
        //登录并初始化实时课
        if (mInteractSession == null){
            // A null session is reported as a login failure without calling the SDK.
            joinMnView.loginFaile("登录异常");
            return;
        }
        String userName = "";
        // Uses realname unless StringUtils.subStrNull of it equals the empty string; in that case
        // username is sent as the display name.
        if (StringUtils.subStrNull(MNLVDataTransfer.getInstance().getLvData().realname).equals("")){
            userName = MNLVDataTransfer.getInstance().getLvData().username;
        }else {
            userName = MNLVDataTransfer.getInstance().getLvData().realname;
        }
        // Each getLvData call reads the same stored bean. If none is stored, each call gives a new
        // blank bean, so liveId and play_pass are null.
        mInteractSession.login(MNLVDataTransfer.getInstance().getLvData().liveId, "YOUR_CC_ACCOUNT_ID",
                1, userName,
                MNLVDataTransfer.getInstance().getLvData().play_pass, new CCInteractSession.OnLoginStatusListener() {// 共他参数看java文档
                    @Override
                    public void onSuccess() {
                        // Joining happens only inside this callback, so the room is never joined
                        // without a successful login.
                        Log.e("JoinPresenter", "onSuccess:login>>>>>000000000");
                        //登录成功 加入课
                        join(mInteractSession);
                    }

                    @Override
                    public void onFailed(String reason) { // reson 有具体原因
                        //失败
                        Log.e("JoinPresenter", "onFailed:login>>>>>111111111");
                        // The SDK's reason text goes straight to the view.
                        joinMnView.loginFaile(reason);
                    }
                });

    }

    /**
     * 加入课
     */
    private void join(CCInteractSession session) {
        if (session == null){
            // Same guard as in loginMn, reported through joinFaile instead.
            joinMnView.joinFaile("登录异常");
            return;
        }
        session.joinRoom(new CCInteractSession.AtlasCallBack<Void>() { // Void无任何关心

            @Override
            public void onSuccess(Void aVoid) {
                //成功
                Log.e("JoinPresenter", "onSuccess:joinRoom>>>>>111111");
                // The view learns of success only after both login and joinRoom have succeeded.
                joinMnView.joinSuccess();

            }

            @Override
            public void onFailure(String reason) {
                //失败
                Log.e("JoinPresenter", "onFailure:joinRoom>>>>>3333333333");
                joinMnView.joinFaile(reason);
            }
        });
    }

    /**
     * 是否显示分享
     *
     */
    public void getSutentShare() {
        // getLvData never returns null, so this check always passes. With no stored bean, the
        // request uses a blank bean: classID 0, userID -1 and courseId 0.
        if (MNLVDataTransfer.getInstance().getLvData() != null) {
            final SPUtils mUtils = new SPUtils(ApplicationsHelper.context(),"CLASSLIVINGSHARE");
            MNLivingVodBean mLivingVodBean = MNLVDataTransfer.getInstance().getLvData();
            // The int userID is widened to long to match the model's signature.
            mJoinModel.getStudentShare(mLivingVodBean.classID, (long) mLivingVodBean.userID, mLivingVodBean.courseId, new MVPModelCallbacks<Integer>() {
                @Override
                public void onSuccess(Integer o) {
                    // Any non-null value sets the stored share flag to false and reports success.
                    // The value itself is not otherwise read.
                    if (o != null) {
                        mUtils.putBoolean("CLASSLIVINGISSHARE",false);
                        joinMnView.getShareSuccess();
                    }
                }

                @Override
                public void onException(BaseModel result) {
                    // State -2 stores today's date as yyyy-MM-dd, from SystemTimeHelper's clock,
                    // and sets the share flag to true before reporting an error. Other states only
                    // report the error and leave the preferences unchanged.
                    if (result.getState() == -2) {
                        //分享的处理存入SP中
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        SystemTimeHelper mSystemTimeHelper = SystemTimeHelper.getInstance();
                        String time = sdf.format(mSystemTimeHelper.currentTimeMillis());
                        mUtils.putString("CLASSLIVINGSHAREDATE", time);
                        mUtils.putBoolean("CLASSLIVINGISSHARE",true);
                        joinMnView.getShareError();
                    }else {
                        joinMnView.getShareError();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    joinMnView.getShareError();
                }
            });

        }
    }

    /***
     * 获取词表并缓存
     */
    public void mlgbWordsPost(Context mContext) {
        // Fetches only when the cache has no entry, so after one successful download later calls
        // skip the network.
        if (TextUtils.isEmpty(mCache.getAsString("MN_LIVING_CLASS"))) {
            ReuseCoreApi.getMlgbWords(new MVPModelCallbacks() {
                @Override
                public void onSuccess(Object o) {
                    String mlgb = "";
                    if (o != null) {
                        // The result is cast to List and stored as its toString form, such as [a,
                        // b]. A null result leaves mlgb empty, so nothing is cached.
                        mlgb = ((List) o).toString();
                    }
                    if (!TextUtils.isEmpty(mlgb)) {
                        mCache.put("MN_LIVING_CLASS", mlgb);
                    }
                }

                @Override
                public void onException(BaseModel result) {
                    // Failures are only logged. Since nothing was cached, the next call tries
                    // again.
                    Logger.e("onException" + result);
                }

                @Override
                public void onError(Throwable e) {
                    Logger.e("onFailure");
                }
            });
        }

    }

}
