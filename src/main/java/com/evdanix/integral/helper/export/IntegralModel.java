/*
 * Implements the integral module's exported interface by passing each call on to an activity
 * launch, a dialog obtained through its companion getInstance, or a helper object, so code outside
 * the module can reach these features without touching their classes. Activity launches go through
 * the application Context. Each instance caches one center fragment, and the refresh and tab-bar
 * methods act on it only after getIntegralCenterFragment has created it. The float view is static,
 * so resetIntegralActFloatWindow reaches the view last built by any instance. The VIP SKU lookup
 * converts between two entity types through JSON before reaching the caller's callback.
 */
package com.evdanix.integral.helper.export;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.integral.dialog.IntegralPointDialog;
import com.evdanix.integral.dialog.IntegralRegisterBeforeDialog;
import com.evdanix.integral.dialog.IntegralRegisterSucDialog;
import com.evdanix.integral.dialog.RedeemDialog;
import com.evdanix.integral.dialog.RedeemSuccessDialog;
import com.evdanix.integral.dialog.model.IntegralDialogModel;
import com.evdanix.integral.entity.IntegraVipSkuEntity;
import com.evdanix.integral.helper.CouponInfoHelper;
import com.evdanix.integral.helper.IntegralFreeLoginHelper;
import com.evdanix.integral.helper.IntegralOnlineHelper;
import com.evdanix.integral.helper.BradeRenHelper;
import com.evdanix.integral.helper.SignCardHelper;
import com.evdanix.integral.helper.UserBalanceHelper;
import com.evdanix.integral.helper.UserSignStateHelper;
import com.evdanix.integral.ui.view.IntegralCenterActivity;
import com.evdanix.integral.ui.view.IntegralWebActivity;
import com.evdanix.integral.ui.view.UserBalanceActivity;
import com.evdanix.integral.ui.view.fragment.IntegralCenterFragment;
import com.evdanix.integral.view.IntegralActivityFloatView;
import com.evdanix.module_frame.integral.IntegralAExportInterFace;
import com.evdanix.module_frame.integral.IntegralCheckTaskListener;
import com.evdanix.module_frame.integral.IntegralCouponInfoListener;
import com.evdanix.module_frame.integral.IntegralDialogCallback;
import com.evdanix.module_frame.integral.IntegralExportCallback;
import com.evdanix.module_frame.integral.IntegralSignStateListener;
import com.evdanix.module_frame.integral.IntegralUserBalanceListener;
import com.evdanix.module_frame.integral.IntegralVipSkuEntity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.TopActivityHolder;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.google.gson.Gson;

/**
 * description: 积分业务对外接口的实现
 */
public class IntegralModel implements IntegralAExportInterFace {
    /**
     * Held in a static field, so one float view is shared by every IntegralModel instance; it
     * keeps the Context and RecyclerView of the call that last created it.
     */
    static IntegralActivityFloatView integralActivityFloatView;//积分活动浮窗布局
    /**
     * Created lazily and held per instance; reFreshIntegralCenterFragment and
     * resetIntegralFragmentTabBar do nothing while it is still null.
     */
    IntegralCenterFragment integralCenterFragment;//积分中心

    /**
     * 跳转用户积分中心
     */
    @Override
    public void jumpIntegralCenterNewActivity(boolean m_punch_clock) {
        // The source is the application Context rather than an Activity, so the launch needs
        // FLAG_ACTIVITY_NEW_TASK, which is set below; Android rejects a non-activity start without
        // it.
        Intent intent = new Intent(AppContext.getApplication(), IntegralCenterActivity.class);
        intent.putExtra("m_punch_clock", m_punch_clock);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getApplication().startActivity(intent);
    }

    @Override
    public void reflex_integralSign(LayoutInflater inflater, FragmentManager manager, IntegralSignStateListener myImpl) {
        UserSignStateHelper.userSign(inflater, manager, myImpl);
    }

    @Override
    public Fragment getIntegralCenterFragment(boolean m_punch_clock) {
        // Only the first call's m_punch_clock reaches the fragment; a call with true followed by a
        // call with false returns the same fragment, still built with true.
        if (integralCenterFragment == null) {
            integralCenterFragment = new IntegralCenterFragment(m_punch_clock);
        }
        return integralCenterFragment;
    }

    @Override
    public void jumpToIntegralExchangeCJ(Context context, String shopUrl) {
        // The fragment manager comes from the top activity held by TopActivityHolder, not from the
        // passed context, which this method does not use.
        FragmentManager fragmentManager = TopActivityHolder.getInstance().getTopActivity().getSupportFragmentManager();
        IntegralFreeLoginHelper.jumpToIntegralExchangeCJ(fragmentManager, shopUrl);
    }

    /**
     * 充值兑换页面
     */
    @Override
    public void jumpToIntegralExchangeDetails(Context context, String wxPath, String wxEntrance, String jgPath, String jgOriginId, int agentId, int multipleType, String connectId) {
        IntegralFreeLoginHelper.jumpToIntegralExchangeDetails(context, wxPath, wxEntrance, jgPath, jgOriginId, agentId, multipleType, connectId);
    }

    /**
     * 跳转到PK服务
     */
    @Override
    public void jumpDuiaPKProgram(Context context, String from) {
        IntegralFreeLoginHelper.jumpDuiaPKProgram(context, from);
    }

    /**
     * 跳转到红包页面
     */
    @Override
    public void jumpToRedEnvelopeActivity(boolean isFromHB) {
        // As in jumpToIntegralExchangeCJ, the red envelope page is hosted by the top activity's
        // fragment manager.
        FragmentManager fragmentManager = TopActivityHolder.getInstance().getTopActivity().getSupportFragmentManager();
        IntegralFreeLoginHelper.jumpToIntegralHB(fragmentManager, isFromHB);
    }

    @Override
    public void jumpToMyExchangeList() {
        IntegralFreeLoginHelper.jumpToMyExchangeList();
    }


    @Override
    public void jumpToInviteFriend(Context context) {
        IntegralFreeLoginHelper.jumpToInviteFriend(context);
    }

    @Override
    public void jumpToIntegralWebActivity(String wx_url, String wx_path, int setFlags) {
        // Unlike the other launches here, the flags are exactly what the caller passes, since
        // setFlags replaces any others; because the source is the application Context, callers
        // need FLAG_ACTIVITY_NEW_TASK among them.
        Intent intent = new Intent(AppContext.getApplication(), IntegralWebActivity.class);
        intent.putExtra("url", wx_url);
        intent.putExtra("wx_path", wx_path);
        // The web page always opens with its integral-center button hidden.
        intent.putExtra("showIntgCenterBtn", false);
        intent.setFlags(setFlags);
        AppContext.getApplication().startActivity(intent);
    }

    @Override
    public void integralPointDialogShow(FragmentManager childFragmentManager, int getCount) {
        IntegralPointDialog.Companion.getInstance().show(childFragmentManager, getCount);
    }

    @Override
    public void redeemDialogShow(FragmentManager childFragmentManager, IntegralDialogCallback callback) {
        RedeemDialog.Companion.getInstance().show(childFragmentManager, callback);
    }

    @Override
    public void redeemDialogShow(FragmentManager childFragmentManager) {
        RedeemDialog.Companion.getInstance().show(childFragmentManager);
    }


    @Override
    public void getVipBySkuAndTime(int skuId, IntegralExportCallback callback) {
        // A successful result is serialized with Gson and handed to deliverVipSku, which parses it
        // into the interface's IntegralVipSkuEntity, so the module's IntegraVipSkuEntity is mapped
        // onto it by field names. A null result becomes an empty string and reaches the callback
        // as null.
        IntegralDialogModel.Companion.getVipBySkuAndTime(skuId, new MVPModelCallbacks<IntegraVipSkuEntity>() {
            @Override
            public void onSuccess(IntegraVipSkuEntity integraVipSkuEntity) {
                String s = "";
                if (integraVipSkuEntity != null) {
                    s = new Gson().toJson(integraVipSkuEntity);
                }
                deliverVipSku(s, callback);
            }

            @Override
            public void onError(Throwable throwable) {
                // Failures are dropped when no callback is given, matching the null check on the
                // success path.
                if (callback != null)
                    callback.onError(throwable);
            }

            @Override
            public void onException(BaseModel baseModel) {
                // Only the state of the failed BaseModel is forwarded, not the model itself.
                if (callback != null)
                    callback.onException(baseModel.getState());
            }
        });
    }

    /**
     * Package-visible entry that forwards to the private vipBySkuOnSuccess; with a null callback
     * the whole call is a no-op, and even the parse is skipped.
     */
    static void deliverVipSku(String json, IntegralExportCallback callback) {
        vipBySkuOnSuccess(json, callback);
    }

    static private void vipBySkuOnSuccess(String json, IntegralExportCallback callback) {
        if (callback != null) {
            IntegralVipSkuEntity integralVipSkuEntity = null;
            // Empty or null JSON skips Gson, so the callback receives null for a missing entity.
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                integralVipSkuEntity = gson.fromJson(json, IntegralVipSkuEntity.class);
            }
            callback.onSuccess(integralVipSkuEntity);
        }
    }


    @Override
    public void redeemSuccessDialogShow(FragmentManager childFragmentManager) {
        RedeemSuccessDialog.Companion.getInstance().show(childFragmentManager);
    }

    @Override
    public Object getIntegralRegisterBeforeDialog() {
        // Each call returns a new dialog, typed as Object so the interface does not expose the
        // dialog classes.
        return new IntegralRegisterBeforeDialog();
    }

    @Override
    public Object getIntegralRegisterSucDialog() {
        return new IntegralRegisterSucDialog();
    }

    @Override
    public LinearLayout getIntegralActivityFloatWindow(Context mContext, RecyclerView recyclerViewGrad) {
        Log.e("integral_log", "调用了获取积分浮窗布局");
        // Created again whenever the caller passes a different Context, so a view built for an
        // earlier screen is not handed to a later one.
        if (integralActivityFloatView == null || integralActivityFloatView.getContext() != mContext) {
            // The RecyclerView is only used when the view is rebuilt, so a later call with the
            // same Context but another RecyclerView gets back the view tied to the earlier one.
            integralActivityFloatView = new IntegralActivityFloatView(mContext, recyclerViewGrad);
            Log.e("integral_log", "调用了获取积分浮窗布局,new" + integralActivityFloatView);
        }
        Log.e("integral_log", "调用了获取积分浮窗布局,new--" + integralActivityFloatView);
        return integralActivityFloatView;
    }

    @Override
    public void reFreshIntegralCenterFragment(boolean showLoading) {
        if (integralCenterFragment != null) {
            integralCenterFragment.loadSignInfo(showLoading);
        }
    }

    @Override
    public void resetIntegralFragmentTabBar() {
        if (integralCenterFragment != null) {
            integralCenterFragment.setImmersiveBar();
        }
    }

    @Override
    public void resetIntegralActFloatWindow() {
        if (integralActivityFloatView != null) {
            integralActivityFloatView.resetData();
        }
    }

    @Override
    public void getUserBalanceInfo(IntegralUserBalanceListener myImpl) {
        UserBalanceHelper.userWallet(myImpl);
    }

    @Override
    public void jumpToUserBalanceActivity() {
        AppContext.getApplication().startActivity(new Intent(AppContext.getApplication(), UserBalanceActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 获取优惠券信息
     */
    @Override
    public void getCouponInfo(IntegralCouponInfoListener integralCouponInfoListener, long couponId) {
        CouponInfoHelper.getCouponInfo(integralCouponInfoListener, couponId);
    }


    @Override
    public void showDaySignShareDialog(FragmentManager fm, LayoutInflater inflater) {
        // initSignView runs with the caller's inflater before each SignCardHelper dialog call
        // here, so the sign views exist before the dialog is shown.
        SignCardHelper.INSTANCE.initSignView(inflater);
        SignCardHelper.INSTANCE.showDaySignDialog(fm);
    }

    @Override
    public void getJumpConfig() {
        // The config callback is null, so the result is not handed back to the caller.
        IntegralOnlineHelper.getInstance().getJumpConfig(null);
    }

    @Override
    public void signInfo(IntegralSignStateListener myImpl, LayoutInflater inflater) {
        SignCardHelper.INSTANCE.initSignView(inflater);
        // Sign views are prepared first, then the sign state is reported to myImpl through
        // UserSignStateHelper.
        UserSignStateHelper.postSignState(myImpl);
    }

    @Override
    public void showDaySignDialog(FragmentManager fm, LayoutInflater inflater) {
        SignCardHelper.INSTANCE.initSignView(inflater);
        SignCardHelper.INSTANCE.showSignSuccessDialog(fm);
    }

    @Override
    public void checkCompleteTask(int type) {
        // Delegates with a null listener, so the task check runs without reporting a result.
        checkCompleteTask(type, null);
    }

    @Override
    public void checkCompleteTask(int type, IntegralCheckTaskListener myImp) {
        BradeRenHelper.INSTANCE.checkCompleteTask(type, myImp);
    }

    @Override
    public void removeTimerTask() {
        BradeRenHelper.INSTANCE.removeTimerBradeRen();
    }

    @Override
    public void createTimerTask(int areaClickType) {
        BradeRenHelper.INSTANCE.createTimerBradeRen(areaClickType);
    }
}
