/*
 * Shows the signed-in user's certificates and lets each one be shared. DActivity's hooks set the
 * order: the presenter is built in initDataBeforeView, views are looked up and configured, and
 * initDataAfterView asks the presenter for data. The presenter then drives the screen through
 * CertificateContract.View: showWait and showContent switch the ProgressFrameLayout, showEmptyView
 * shows the no-certificate state, and showCertificates fills the list. Row clicks come back
 * through OnItemClick, where the share target opens the platform share sheet built by the static
 * share method.
 */
package com.evdanix.cyleria.ui.mycertificate.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.ui.mycertificate.adapter.CertificateAdapter;
import com.evdanix.cyleria.ui.mycertificate.bean.CertificateEntity;
import com.evdanix.cyleria.ui.mycertificate.bean.OnItemClickListener;
import com.evdanix.library.share.ShareUtils;
import com.evdanix.library.share.selfshare.ShareBuilder;
import com.evdanix.library.share.selfshare.ShareConstants;
import com.evdanix.library.share.selfshare.ShareContentCallback;
import com.evdanix.library.share.selfshare.SharePlatform;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.tool_core.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import contract.CertificateContract;
import presenter.CertificatePresenter;
import app.facade.UserInfoHelper;

/**
 * 我的证书列表
 */

public class MyCertificateActivity extends DActivity implements CertificateContract.View, OnItemClickListener {
    private TitleView titleView;
    private ProgressFrameLayout stateLayout;
    private RecyclerView recyclerView;// 证书列表

    private CertificatePresenter presenter;
    /**
     * Stays null until the first showCertificates call creates it. Later results reuse it.
     */
    private CertificateAdapter adapter;

    /**
     * Labels shown under the four entries of the share sheet, in the order share adds them.
     */
    public static final String SHARE_CHANNEL_NAME_1 = "微信好友";// 微信
    public static final String SHARE_CHANNEL_NAME_2 = "朋友圈";// 微信朋友圈
    public static final String SHARE_CHANNEL_NAME_3 = "微博";// 新浪微博
    public static final String SHARE_CHANNEL_NAME_4 = "QQ";// QQ

    /**
     * 分享
     */
    public static void share(Context context, final String title, String imgUrl) {
        // The sheet offers four platforms in a fixed order: WeChat friends, WeChat Moments, Sina
        // Weibo and QQ.
        List<SharePlatform> platforms = new ArrayList<>();
        platforms.add(new SharePlatform(SHARE_CHANNEL_NAME_1, ShareConstants.WECHAT_ICON, Wechat.NAME, null));
        platforms.add(new SharePlatform(SHARE_CHANNEL_NAME_2, ShareConstants.WECHAT_MOMENTS_ICON, WechatMoments.NAME, null));
        platforms.add(new SharePlatform(SHARE_CHANNEL_NAME_3, ShareConstants.SINA_WEIBO_ICON, SinaWeibo.NAME, null));
        platforms.add(new SharePlatform(SHARE_CHANNEL_NAME_4, ShareConstants.QQ_ICON, QQ.NAME, null));

        // One encoded URL serves as both the share link and the shared image, so the shared link
        // points at the certificate image itself.
        final String imUrl = ImageUrlUtils.encodeUrl(imgUrl);
        ShareUtils.showPlatformShare(context, new ShareBuilder()
                .contentText(title).title("证书分享").shareUrl(imUrl).imgUrl(imUrl).platformsList(platforms).launcherResId(R.drawable.tc_ic_launcher)//应用的图标
                .shareContentCustomizeCallback(new ShareContentCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        // Runs for every platform the user picks, before any per-platform change,
                        // and reports a completed task for the current user.
                        ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1);
                        // Only WeChat Moments gets its title and text replaced by the certificate
                        // title. Other platforms keep the fixed title "证书分享", with the certificate
                        // title as text.
                        if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                            paramsToShare.setTitle(title);
                            paramsToShare.setText(title);
                        }
                    }
                }));
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_banji_mycertificate;
    }

    @Override
    public void findView(View contentView, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.title_view);
        stateLayout = (ProgressFrameLayout) FBIA(R.id.state_layout);
        recyclerView = (RecyclerView) FBIA(R.id.rv_myclass_certificate);
    }

    @Override
    public void initView(View viewContent, Bundle savedInstanceState) {
        titleView.setLeftImage(R.drawable.tc_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view) {
                MyCertificateActivity.this.finish();
            }
        }).setMiddleTextStyled(getString(R.string.cyleria_my_zhengshu), 18, R.color.cl_333333);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initDataBeforeView() {
        // The presenter must exist before initDataAfterView and RequestInterfaceAgain run, because
        // both call it directly.
        presenter = new CertificatePresenter(this);
    }

    @Override
    public void initDataAfterView() {
        presenter.requestData();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showWait() {
        stateLayout.showLoading();
    }

    @Override
    public void hideWait() {
        stateLayout.showContent();
    }

    @Override
    protected void setLoadingLayoutState(int state) {
        // State 2 is replaced with the certificate-specific empty view. Every other state falls
        // through to DActivity.
        if (state == 2) {
            stateLayout.showEmpty(R.drawable.ai_v510_ic_def_empty, "暂无证书", "", null);
        } else {
            super.setLoadingLayoutState(state);
        }
    }

    // 数据请求重试
    @Override
    public void RequestInterfaceAgain() {
        // Retry repeats the initial request through the presenter.
        presenter.requestData();
    }

    // 显示内容
    @Override
    public void showContent() {
        // Switches the frame to its content first, then hands state 3 to setLoadingLayoutState.
        // That method passes it on to DActivity, because only state 2 is overridden.
        hideWait();
        setLoadingLayoutState(3); // 显示内容
    }

    @Override
    public void showEmptyView() {
        stateLayout.showEmpty(R.drawable.ai_v510_ic_def_empty, "暂无证书", "", null);
    }

    @Override
    public void showCertificates(List<CertificateEntity> list) {
        if (null == adapter) {
            adapter = new CertificateAdapter(this, R.layout.ai_item_banji_mycertificate, list, this);
            recyclerView.setAdapter(adapter);
        } else {
            // Later results replace the adapter's list contents in place and redraw every row,
            // keeping the same adapter.
            adapter.getDatas().clear();
            adapter.getDatas().addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnItemClick(int position, Object object, int type) {
        // Only type 1, sent by the v_click view, does anything: it shares the certificate's title
        // and image URL. A plain row tap (type 0) and type 2 are ignored.
        switch (type) {
            case 0:
                break;
            case 1:
                CertificateEntity certificateEntity = (CertificateEntity) object;
                share(this, certificateEntity.getTitle(), certificateEntity.getUrl());
                break;
            case 2:
                break;
            default:
                break;
        }
    }
}
