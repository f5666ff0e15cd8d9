/*
 * Shows the user's wallet: a header with the balance, a withdraw button and WeChat binding
 * controls, above a paged list of balance change records. initData fetches the balance figures
 * through IntegralAExportHelper and the records through WalletPresenter. The presenter also
 * handles withdrawal checks and verification codes, and the WalletView methods here render their
 * outcomes in the list, toasts and dialogs. WeChat binding goes straight through WeChatRestApi and
 * ShareSDK: queryBindState reads the server's bind state and, when the user tapped, either
 * authorizes WeChat, checks and binds it, or asks to confirm unbinding. The bind state is
 * refreshed silently on every onResume.
 */
package com.evdanix.integral.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdanix.integral.R;
import com.evdanix.integral.api.WeChatRestApi;
import com.evdanix.integral.dialog.IntegralWithdrawalVerCodeDialog;
import com.evdanix.integral.dialog.PwdErrorOutOfLimitDialog;
import com.evdanix.integral.entity.CashWxBindVo;
import com.evdanix.integral.entity.CheckBindWxEntity;
import com.evdanix.integral.entity.WalletChangeRecordVo;
import com.evdanix.integral.entity.WeChatBindResult;
import com.evdanix.integral.ui.adapter.DrawCashDetailAdapterN;
import com.evdanix.integral.ui.presenter.WalletPresenter;
import com.evdanix.integral.utils.NumberFormatUtils;
import com.evdanix.module_frame.integral.IntegralAExportHelper;
import com.evdanix.module_frame.integral.IntegralSignStateListener;
import com.evdanix.module_frame.integral.IntegralUserBalanceListener;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.dialog.OneBtTitleDialog;
import com.evdanix.tool_core.dialog.TwoBtTitleDialog;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;

import app.facade.UserInfoHelper;
import app.integral.contract.WalletContract;

import duia.lorlevia.login.core.model.WeChatBindResultDataBean;
import duia.lorlevia.login.ui.userlogin.login.view.WeChatBindActivity;

import java.util.HashMap;
import java.util.List;

public class UserBalanceActivity extends DActivity implements WalletContract.WalletView {

    /**
     * Created in initDataBeforeView, so it exists before initDataAfterView calls initData.
     */
    private WalletPresenter presenter;

    private static final String ZERO = "0";

    private TitleView titleView;
    private TextView cashText;
    private TextView drawCashBtn;
    private TextView maxDrawCashText;
    private TextView bindWxText;
    private TextView drawWxNameText;
    private RecyclerView detailRecycler;
    private DrawCashDetailAdapterN adapter;
    /**
     * Id of the last record of the latest page that had 10 or more records. It is the cursor sent
     * to loadWalletRecords when the list asks for more.
     */
    private long lastRecordId;
    /**
     * A single instance obtained in findView. initListener wires its callback to pass code and
     * ticket on to the presenter.
     */
    private IntegralWithdrawalVerCodeDialog verCodeDialog;

    /**
     * Inflated without a parent and attached as the adapter's header. The balance, withdraw and
     * WeChat text views live in it, so findView looks them up on headView rather than on the
     * activity.
     */
    private View headView;
    private View emptyView;
    /**
     * The one- and two-button dialogs and the password-error dialog are created on first use and
     * reused, so each show call first updates their text.
     */
    private OneBtTitleDialog oneBtDialog;
    private TwoBtTitleDialog twoBtDialog;
    private PwdErrorOutOfLimitDialog pwdErrorDialog;
    private ProgressDialog progressDialog;


    /**
     * Posts the current user id with the WeChat nickname, openId and unionId. On success the
     * labels change at once, and the state is then re-read with startByUser false, so only the
     * labels refresh and no dialog opens. Both failure paths clear the stored ShareSDK
     * authorization.
     */
    private void bindWechatAccount(final String unionId, final String openId, final String wechatNickName) {
        ServiceGenerator.getService(WeChatRestApi.class)
                .wechatCashBind(UserInfoHelper.getUserId2(), wechatNickName, openId, unionId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<WeChatBindResult>() {
                    @Override
                    protected void onSuccess(WeChatBindResult wechatNameRes) {

                        ToastUtils2.showMessage("绑定成功");
                        bindWxText.setText("解除绑定");
                        drawWxNameText.setText(wechatNickName);
                        //重新获取微信绑定状态
                        queryBindState(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils2.showMessage("绑定失败");
                        removeWechatAuth();
                    }

                    @Override
                    protected void onException(BaseModel result) {
                        super.onException(result);
                        ToastUtils2.showMessage("绑定失败");

                        removeWechatAuth();
                    }
                });
    }


    //检查微信是否被绑定
    private void checkWechatBind(String openId, String unionId, String wechatNickName) {
        // A state of 0 binds directly. Any other state opens WeChatBindActivity with the ids, the
        // nickname, and the phone and nickname from the response packed into a
        // WeChatBindResultDataBean. Failures only run the BaseObserver defaults.
        ServiceGenerator.getService(WeChatRestApi.class)
                .checkBind(openId, unionId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CheckBindWxEntity>() {
                    @Override
                    protected void onSuccess(CheckBindWxEntity entity) {
                        if (entity.getState() == 0) {
                            bindWechatAccount(unionId, openId, wechatNickName);
                        } else {
                            //微信绑定界面
                            Intent newUrlIntent = new Intent(UserBalanceActivity.this, WeChatBindActivity.class);
                            newUrlIntent.putExtra(WeChatBindActivity.originKey, "integral");
                            newUrlIntent.putExtra(WeChatBindActivity.unionIdKey, unionId);

                            newUrlIntent.putExtra(WeChatBindActivity.openIdKey, openId);
                            newUrlIntent.putExtra(WeChatBindActivity.wechatNickNameKey, wechatNickName);
                            WeChatBindResultDataBean result = new WeChatBindResultDataBean();
                            result.setAccount(entity.getPhone());
                            result.setNickName(entity.getNickName());
                            newUrlIntent.putExtra(WeChatBindActivity.dataBeanKey, result);
                            newUrlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(newUrlIntent);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel result) {
                        super.onException(result);

                    }
                });
    }


    /***
     * 移除微信授权信息
     */
    private void removeWechatAuth() {

        // Removes the account only while ShareSDK still holds a valid authorization.
        Platform weixinPlatform = ShareSDK.getPlatform(Wechat.NAME);
        if (weixinPlatform.isAuthValid()) {
            //移除用户授权信息
            weixinPlatform.removeAccount(true);
        }
    }

    private void authorizeWechat() {

        Platform weixinPlatform = ShareSDK.getPlatform(Wechat.NAME);

        // Stops with a toast when the WeChat client is not installed, before any listener is set.
        if (!weixinPlatform.isClientValid()) {
            ToastUtils2.showMessage("微信未安装,请先安装微信");
            return;
        }

        // Only onComplete acts. An error or a cancel during authorization does nothing.
        weixinPlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                PlatformDb db = platform.getDb();
                String unionid = db.get("unionid");
                String openId = db.get("openid"); //获取微信openID
                String wechatNickName = db.getUserName(); //获取微信昵称
                // If getUserName returns null, replace throws, the trace is printed, and the null
                // nickname goes on to the bind check.
                try {
                    //昵称中的 & 替换为 *
                    wechatNickName = wechatNickName.replace("&", "*");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //unionid 与 openid 均有效时检查绑定状态
                if (CommonUtils2.isNotBlank(unionid) && CommonUtils2.isNotBlank(openId)) {
                    checkWechatBind(openId, unionid, wechatNickName);
                } else {
                    ToastUtils2.showMessage("绑定失败");
                    removeWechatAuth();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // showUser(null) starts the authorization, whose result arrives in the listener set above.
        weixinPlatform.SSOSetting(false);
        weixinPlatform.showUser(null);
    }

    /**
     * On success resets both labels and clears the local ShareSDK authorization. Failures only
     * show a toast and keep the labels as they were.
     */
    private void unbindWechat() {
        ServiceGenerator.getService(WeChatRestApi.class)
                .wechatUnCashBind(UserInfoHelper.getUserId2())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String unbindStatusResponseData) {
                        bindWxText.setText("点击绑定");
                        drawWxNameText.setText("");
                        ToastUtils2.showMessage("解除绑定成功");
                        removeWechatAuth();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils2.showMessage("解除绑定失败");
                    }

                    @Override
                    protected void onException(BaseModel result) {
                        super.onException(result);
                        ToastUtils2.showMessage("解除绑定失败");
                    }
                });
    }

    private void onVerCodeInput(String verCode, String verTicket) {
        presenter.sendVerifyCode(verCode, verTicket);
    }

    private void showUnbindConfirm() {
        // Only the left button has a listener, and it runs the unbind. The right button just
        // closes the dialog.
        TwoBtTitleDialog.create(true, true, Gravity.CENTER)
                .setTitle("解绑后将无法提现到该微信账户")
                .setLine(2)
                .setActionLeft("确认解绑")
                .setActionRight("取消")
                .setLeftListener(new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        unbindWechat();
                    }
                })
                .show(getSupportFragmentManager(), "");
    }

    /**
     * startByUser tells a button tap apart from a silent refresh. With a bind of 0 a tap starts
     * WeChat authorization; otherwise a tap asks to confirm unbinding. One button therefore both
     * binds and unbinds, depending on the server's state. Both failure paths reset the button
     * label but leave the nickname text as it was.
     */
    private void queryBindState(final boolean startByUser) {
        ServiceGenerator.getService(WeChatRestApi.class)
                .wechatGetCashBind(UserInfoHelper.getUserId2())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<CashWxBindVo>() {
                    @Override
                    public void onSuccess(CashWxBindVo bindVo) {
                        //0 表示未绑定微信
                        if (bindVo.getBind() == 0) {
                            bindWxText.setText("点击绑定");
                            drawWxNameText.setText("");
                            if (startByUser) {
                                authorizeWechat();
                            }
                        } else {
                            bindWxText.setText("解除绑定");
                            drawWxNameText.setText(bindVo.getNickName());
                            if (startByUser) {
                                showUnbindConfirm();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        bindWxText.setText("点击绑定");
                    }

                    @Override
                    protected void onException(BaseModel result) {
                        super.onException(result);
                        bindWxText.setText("点击绑定");
                    }
                });
    }


    @Override
    public void showWithdrawSuccess() {
        // Closes the code dialog, then reruns initData so the balance and the first page of
        // records reload.
        ToastUtils2.showText("申请提现成功", 1);
        if (verCodeDialog != null) {
            verCodeDialog.dismiss();
        }
        initData();
    }

    @Override
    public void showWithdrawFailure() {
        // The same dialog instance is shown again on each failure.
        if (pwdErrorDialog == null) {
            pwdErrorDialog = PwdErrorOutOfLimitDialog.getInstance();
        }
        pwdErrorDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void showEmptyRecords() {
        // Acts only while the code dialog is on screen, and then calls its inputError.
        if (verCodeDialog != null && verCodeDialog.getDialog().isShowing()) {
            verCodeDialog.inputError();
        }
    }

    @Override
    public void showChangeRecords(List<WalletChangeRecordVo> records, long lastId) {

        // A positive lastId means a load-more page, so records are appended; otherwise the list is
        // replaced. For example, a first page of 10 records whose last id is 42 stores 42 and
        // enables load-more. A later page of 6 records disables it, and lastRecordId keeps its old
        // value.
        if (lastId > 0) {
            adapter.addData(records);
            if (records.size() >= 10) {
                lastRecordId = records.get(records.size() - 1).getId();
                adapter.setEnableLoadMore(true);
            } else {
                adapter.setEnableLoadMore(false);
            }
        } else {
            adapter.setNewData(records);
            if (records.size() >= 10) {
                lastRecordId = records.get(records.size() - 1).getId();
                adapter.setEnableLoadMore(true);
            } else {
                adapter.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void showNoMoreRecords() {
        // Ends the adapter's loading-more state.
        adapter.loadMoreComplete();
    }

    @Override
    public void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        // Created here so showLoading and dismissLoading can skip their null checks once the views
        // exist. Taps outside do not close it.
        progressDialog = new ProgressDialog();
        headView = LayoutInflater.from(this).inflate(R.layout.intg_user_banlance_head, null);
        emptyView = LayoutInflater.from(this).inflate(R.layout.intg_item_user_balance_empty, null);
        progressDialog.setCancelableOutside(false);
        titleView = (TitleView) FBIA(R.id.title_view);
        cashText = headView.findViewById(R.id.tv_cash);
        drawCashBtn = headView.findViewById(R.id.tv_draw_cash_btn);
        maxDrawCashText = headView.findViewById(R.id.tv_max_draw_cash);
        bindWxText = headView.findViewById(R.id.tv_bind_wx);
        drawWxNameText = headView.findViewById(R.id.tv_draw_wx_name);
        detailRecycler = (RecyclerView) FBIA(R.id.rv_cash_detail);
        detailRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DrawCashDetailAdapterN();
        detailRecycler.setAdapter(adapter);
        // setHeaderAndEmpty(true) keeps the balance header visible when the empty view replaces
        // the record list.
        adapter.addHeaderView(headView);
        adapter.setEmptyView(emptyView);
        adapter.setHeaderAndEmpty(true);

        verCodeDialog = IntegralWithdrawalVerCodeDialog.Companion.getInstance();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.intg_activity_user_balance;
    }

    /**
     * Both listener paths dismiss the loading dialog, but only StateInfo.error shows a toast. The
     * first page of records is requested straight away without waiting for the balance.
     */
    public void initData() {
        showLoading();
        IntegralAExportHelper.getInstance().getUserBalanceInfo(new IntegralUserBalanceListener() {
            @Override
            public void signErroOrException(IntegralSignStateListener.StateInfo info, String msg) {
                dismissLoading();

                if (info == IntegralSignStateListener.StateInfo.error) {
                    ToastUtils2.showText("请求异常", 1);
                }
            }

            @Override
            public void userBalanceInfo(int drawStatus, float balance, int staff_draw_cash_limit, float draw_cash) {

                dismissLoading();

                // The float is turned into text before formatting; for example, 12.5f becomes
                // "12.5".
                cashText.setText(NumberFormatUtils.formatNumberString("" + balance));
                maxDrawCashText.setText("满" + NumberFormatUtils.formatNumberString("" + draw_cash) + "元可提现");
                // A drawStatus of 1 enables the button. Any other value disables it with the other
                // background, and the label changes only when staff_draw_cash_limit is 1.
                if (drawStatus == 1) {
                    drawCashBtn.setBackground(getResources().getDrawable(R.drawable.intg_shape_draw_cash_bg));
                    drawCashBtn.setClickable(true);
                    drawCashBtn.setText("提现到微信零钱");
                } else {
                    drawCashBtn.setBackground(getResources().getDrawable(R.drawable.intg_shape_cant_draw_cash_bg));
                    drawCashBtn.setClickable(false);
                    if (staff_draw_cash_limit == 1) {
                        drawCashBtn.setText("违规不可提现");
                    }
                }
            }
        });

        presenter.loadWalletRecords(0);
    }

    @Override
    public void initDataAfterView() {
        initData();
    }

    @Override
    public void initDataBeforeView() {
        presenter = new WalletPresenter(this);
    }

    @Override
    public void initListener() {
        // Both clicks go through BindingClickHelper into this activity's onClick.
        BindingClickHelper.subscribeClicks(drawCashBtn, this);
        BindingClickHelper.subscribeClicks(bindWxText, this);
        verCodeDialog.setVerCodeCallback((verCode, verTicket) -> onVerCodeInput(verCode, verTicket));
        // Each load-more request sends the cursor stored by showChangeRecords.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadWalletRecords(lastRecordId);
            }
        }, detailRecycler);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleView.setLeftImage(R.drawable.tc_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                UserBalanceActivity.this.finish();
            }
        }).setMiddleTextStyled("我的钱包", 18, R.color.cl_111111);
    }

    @Override
    public void hideRecords() {
        // Clearing the data lets the adapter show its empty view under the header.
        adapter.setNewData(null);
    }

    @Override
    public void showBalance(int result) {
        if (oneBtDialog == null) {
            oneBtDialog = OneBtTitleDialog.newInstance(false, false, Gravity.CENTER);
        }
        // Each known code sets a title. For any other code the dialog is shown with whatever text
        // it already has.
        if (202 == result) {
            oneBtDialog.setTitleText("余额不足").setActionText("确定");
        } else if (203 == result) {
            oneBtDialog.setTitleText("每日最多可提现10次，请明日再试").setActionText("确定");
        } else if (208 == result) {
            oneBtDialog.setTitleText("违规不可提现").setActionText("确定");
        } else if (303 == result) {
            oneBtDialog.setTitleText("票据失效").setActionText("确定");
        } else if (304 == result) {
            oneBtDialog.setTitleText("申请用户与当前登录用户不一致").setActionText("确定");
        }
        oneBtDialog.show(getSupportFragmentManager(), null);
    }


    @Override
    public void onClick(View v) {
        // Withdrawing starts with the presenter's check. The WeChat label re-reads the bind state
        // with startByUser true, so the server's current answer decides between binding and
        // unbinding.
        if (v.getId() == R.id.tv_draw_cash_btn) {
            presenter.checkDrawMoney();
        } else if (v.getId() == R.id.tv_bind_wx) {
            queryBindState(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A silent refresh, so labels stay current after returning from WeChatBindActivity or
        // WeChat itself.
        queryBindState(false);
    }

    @Override
    public void showLoading() {
        if (progressDialog != null) {
            progressDialog.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void showMessage(String message) {
        // Hands the message to the verification-code dialog's showDialog.
        if (verCodeDialog != null) {
            verCodeDialog.showDialog(message, getSupportFragmentManager());
        }
    }

    @Override
    public void showCheckResult(int status) {
        if (twoBtDialog == null) {
            twoBtDialog = TwoBtTitleDialog.create(false, false, Gravity.CENTER);
        }
        // Only status 205 sets text and a right-button action, which starts WeChat authorization.
        // Any other status shows the dialog as it stands.
        if (205 == status) {
            twoBtDialog.setTitle("请绑定微信号进行提现")
                    .setActionLeft("取消")
                    .setActionRight("去绑定");
            twoBtDialog.setRightListener(new Callbacks.ClickListener() {
                @Override
                public void onClick(View v) {
                    authorizeWechat();
                }
            });
        }
        twoBtDialog.show(getSupportFragmentManager(), null);

    }
}
