/*
 * Shows a dialog after a successful check-in with the streak count, an activity line and a center
 * image that falls back to a bundled drawable. Tapping share requests share text for the streak
 * length, then builds a share image and opens a WeChat Moments share; tapping close dismisses the
 * dialog. newInstance sets the fields that bindData reads, so the dialog should be created through
 * it. onViewCreated binds the views before bindData uses them.
 */
package com.evdanix.cyleria.ui.dramerel.weiget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.entity.DakaShareMsgEntity;
import com.evdanix.cyleria.ui.dramerel.other.PunchCardShare;
import com.evdanix.cyleria.ui.dramerel.other.ShareImageCallback;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.AnalyticsEvents;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.evdanix.tool_core.utils.Logger;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.facade.UserInfoHelper;

import java.util.HashMap;

public class DakaSuccessDialogNew extends BaseDialogHelper {
    /**
     * Starts at 1 and is replaced by newInstance. It is shown in the streak text, sent with the
     * share text request and used to build the share image.
     */
    private int punchCardDays = 1;
    private String shareTitle;
    private String activityTitle;
    private String shareImageUrl;

    private TextView shareButton;
    private TextView punchCardNumText;
    private SimpleDraweeView centerImageView;
    private TextView activityText;
    private ImageView closeButton;

    /**
     * Copies the values straight into fields that bindData and the share flow read later.
     */
    public static DakaSuccessDialogNew newInstance(int punchCardDays, int target, String shareTitle, String activityTitle, String shareImageUrl) {
        DakaSuccessDialogNew dakaDialog = new DakaSuccessDialogNew();
        dakaDialog.punchCardDays = punchCardDays;
        dakaDialog.shareTitle = shareTitle;
        dakaDialog.activityTitle = activityTitle;
        dakaDialog.shareImageUrl = shareImageUrl;
        return dakaDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ai_punch_card_share_layout2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

        bindData();
    }

    private void initView(View view) {
        shareButton = view.findViewById(R.id.bt_daka_share);
        punchCardNumText = view.findViewById(R.id.tv_punch_card_num);
        centerImageView = view.findViewById(R.id.sdv_center_img);
        activityText = view.findViewById(R.id.tv_activity_str);
        closeButton = view.findViewById(R.id.iv_close);
    }

    /**
     * Fills the texts and center image, then wires both buttons to one listener. The streak text
     * puts the day count between two fixed fragments, e.g. 3 gives "已连续打卡3天".
     */
    private void bindData() {
        activityText.setText(activityTitle);
        shareButton.setText(shareTitle);
        punchCardNumText.setText("已连续打卡" + punchCardDays + "天");
        // For a non-blank URL, the decoded image is fetched first. The view is then set from the
        // same encoded URL if the fetch succeeds, or from the bundled drawable if it fails.
        if (CommonUtils2.isNotBlank(shareImageUrl)) {
            FrescoHelper.fetchDecodedImage(Uri.parse(ImageUrlUtils.encodeUrl(shareImageUrl)),
                    new BaseBitmapDataSubscriber() {
                        @Override
                        protected void onNewResultImpl(Bitmap bitmap) {
                            // Posting queues the view change on the view's UI thread, since the
                            // subscriber callback may not run there.
                            centerImageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    FrescoHelper.setImage(centerImageView, ImageUrlUtils.encodeUrl(shareImageUrl));
                                }
                            });
                        }

                        @Override
                        protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                            centerImageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    FrescoHelper.setResourceImage(centerImageView, R.drawable.ai_v4_5_7_daka_img);
                                }
                            });
                        }
                    });
        } else {
            // Without an image URL, the bundled drawable is shown directly.
            centerImageView.post(new Runnable() {
                @Override
                public void run() {
                    FrescoHelper.setResourceImage(centerImageView, R.drawable.ai_v4_5_7_daka_img);
                }
            });
        }
        BindingClickHelper.subscribeClicks(shareButton, clickListener);
        BindingClickHelper.subscribeClicks(closeButton, clickListener);

    }


    /**
     * One listener serves both buttons and dispatches on the view id. It is created at field
     * initialization, so it exists before bindData subscribes clicks.
     */
    private Callbacks.ClickListener clickListener = new Callbacks.ClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.iv_close) {
                dismiss();
            } else if (view.getId() == R.id.bt_daka_share) {
                // Sharing goes ahead whether or not the share text request succeeds; on failure an
                // empty text is passed. Nothing is shared once the dialog has closed.
                requestShareContent(punchCardDays, new MVPModelCallbacks<DakaShareMsgEntity.DakaShareContentEntity>() {
                    @Override
                    public void onSuccess(DakaShareMsgEntity.DakaShareContentEntity contentEntity) {
                        // Any pending toast is cancelled before the share flow starts, on success
                        // and on both failure paths.
                        ToastUtils2.cancelToast();
                        shareToWechat(contentEntity.getShareImgDoc());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.cancelToast();
                        shareToWechat("");
                    }

                    @Override
                    public void onException(BaseModel model) {
                        ToastUtils2.cancelToast();
                        shareToWechat("");
                    }
                });
            }
        }
    };

    /**
     * Static, so it holds no reference to a dialog. The reply arrives through
     * RxSchedulers.compose(). Each error path runs BaseObserver's own handling before forwarding
     * to the caller's callbacks.
     */
    public static void requestShareContent(int punchDays, final MVPModelCallbacks<DakaShareMsgEntity.DakaShareContentEntity> mvpModelCallbacks) {
        ServiceGenerator.getService(TormeVelApi.class)
                .getPunchCardShareContent(punchDays)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<DakaShareMsgEntity.DakaShareContentEntity>() {
                    @Override
                    protected void onSuccess(DakaShareMsgEntity.DakaShareContentEntity contentEntity) {
                        mvpModelCallbacks.onSuccess(contentEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpModelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel errorBody) {
                        super.onException(errorBody);
                        mvpModelCallbacks.onException(errorBody);
                    }
                });
    }

    private void shareToWechat(String shareImgDoc) {
        // A share text that arrives after the dialog has closed is dropped.
        if (!isAdded()) return;
        // No network means a short toast and no share.
        if (!NetworkUtils2.isNetworkAvailable(getContext())){
            ToastUtils2.showShortText(getString(R.string.ai_str_duia_d_net_error_tip));
            return;
        }
        // The WeChat API is created with the app-wide context and the app id from
        // TormeVelFrameHelper, only to check whether WeChat is installed.
        IWXAPI api = WXAPIFactory.createWXAPI(AppContext.getApplication(), TormeVelFrameHelper.getInstance().getWxOpenID());
        boolean isWXAppInstalled = api.isWXAppInstalled();
        //判断是否安装微信
        if (!isWXAppInstalled) {
            ToastUtils2.showMessage("安装微信客户端方可分享，抱歉");
            return;
        }
        // PunchCardShare builds the share image from the streak count and the share text. A
        // failure to build it is ignored, so no share sheet appears.
        new PunchCardShare(getActivity(), punchCardDays,
                shareImgDoc, new ShareImageCallback() {

            @Override
            public void onSuccess(String imgPath) {
                ToastUtils2.cancelToast();
                OnekeyShare onekeyShare = new OnekeyShare();
                onekeyShare.setImagePath(imgPath);
                onekeyShare.setPlatform(WechatMoments.NAME);
                // The task-completion call runs as soon as the share sheet is set up, before the
                // user completes or cancels the share.
                ReuseCoreApi.completeTasks((int) UserInfoHelper.getUserId2(), 4, -1);
                onekeyShare.setCallback(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        Logger.error("ShareSDK---onComplete");
                        // The share analytics event is counted only when the platform reports
                        // completion; cancel and error are only logged.
                        AnalyticsEvents.countDakaShare();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Logger.error("ShareSDK---onCancel");
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Logger.error("ShareSDK---onError");
                    }
                });
                onekeyShare.show(AppContext.getApplication());
            }

            @Override
            public void onError() {

            }
        });
    }
}
