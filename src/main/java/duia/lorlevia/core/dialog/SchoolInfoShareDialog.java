/*
 * Shows a centered card that cannot be dismissed by Back or by an outside tap, filled with the
 * current user's name, avatar, user id and a SKU name, and offers sharing to WeChat friends or
 * moments. getInstance turns off both cancel paths, and setParams supplies the user type, SKU name
 * and context. onActivityCreated reads those fields once to fill the views and routes the two
 * share rows and the close icon to onClick. Both share paths first check that the WeChat client is
 * installed. Friends get a mini-program card through ShareSDK, while moments get an image whose
 * path ShareHelper returns through ShareImageCallback before OnekeyShare posts it.
 */
package duia.lorlevia.core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DialogListeners.DialogClickListener;
import duia.lorlevia.core.helper.BaseDialogHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.ImageHelper;
import duia.lorlevia.core.helper.ShareHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.impl.ShareImageCallback;
import duia.lorlevia.core.utils.ImageUrlUtils;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.duiacore.R;

import java.util.HashMap;

/**
 * 类描述：分享弹窗
 */
@NBSInstrumented
public class SchoolInfoShareDialog extends BaseDialogHelper implements DialogClickListener {
    /**
     * A value of 0 picks the first copy image in onActivityCreated, and any other value picks the
     * second.
     */
    private int userType = 0;
    /**
     * This is stored by setParams and used for the WeChat install check and for showing the
     * moments share. It falls back to the dialog's activity if setParams was never called.
     */
    private Context context;
    /**
     * This is shown in tv_xxkm and passed to ShareHelper for the moments image. It stays empty if
     * setParams is never called.
     */
    private String SkuName ="";

    public static SchoolInfoShareDialog getInstance() {
        SchoolInfoShareDialog schoolInfoShareDialog = new SchoolInfoShareDialog();
        schoolInfoShareDialog.setCanceledBack(false);
        schoolInfoShareDialog.setCanceledOnTouchOutside(false);
        schoolInfoShareDialog.setGravity(Gravity.CENTER);
        return schoolInfoShareDialog;
    }


    /**
     * Returns this so it can be chained after getInstance. The texts and the image are set only in
     * onActivityCreated, so calling this after the view is built changes nothing on screen.
     * onClick reads context and SkuName when the row is tapped, so a later call still affects
     * sharing.
     */
    public SchoolInfoShareDialog setParams(Context context,int usertype,String SkuName) {
        this.SkuName = SkuName;
        this.userType =usertype;
        this.context =context;
        return this;
    }
    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_school_info_share, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (context == null) {
            context = getActivity();
        }
        View view = getView();
        TextView tv_name1=(TextView)view.findViewById(R.id.tv_name1);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        String userName = UserHelper2.getInstance().getUserName();
        tv_name1.setText("Hi, "+userName);
        tv_name.setText(userName );
        ImageView iv_wenan = (ImageView) view.findViewById(R.id.iv_wenan);
        // For example, setParams(ctx, 0, name) shows the first image, and setParams(ctx, 2, name)
        // shows the second.
        if(userType==0){
            iv_wenan.setImageResource(R.drawable.v4_42_xjkp_wenan1);
        }else {
            iv_wenan.setImageResource(R.drawable.v4_42_xjkp_xinwenan1);
        }
        SimpleDraweeView sdv_tx = (SimpleDraweeView) view.findViewById(R.id.sdv_tx);
        String userHeadUrl = UserHelper2.getInstance().getUserInfo().getPicUrl();
        // A blank URL skips loading, and the avatar view keeps whatever its layout shows.
        if (StringUtils2.isNotBlank(userHeadUrl)) {
            ImageHelper.loadImage(sdv_tx, ImageUrlUtils.getImageUrl(userHeadUrl));
        }
        TextView tv_xh = (TextView) view.findViewById(R.id.tv_xh);
        // Concatenating with an empty string makes the id a String, so setText shows it as text.
        tv_xh.setText(UserHelper2.getInstance().getUserId() + "");
        TextView tv_xxkm = (TextView) view.findViewById(R.id.tv_xxkm);
        tv_xxkm.setText(SkuName);
        RelativeLayout rl_wx_share = (RelativeLayout) view.findViewById(R.id.rl_wx_share);
        // All three bound views land in onClick, which tells them apart by view id.
        ClickHelper.bindClick(rl_wx_share, this);
        RelativeLayout rl_pyq_share = (RelativeLayout) view.findViewById(R.id.rl_pyq_share);
        ClickHelper.bindClick(rl_pyq_share, this);
        ImageView iv_finish = (ImageView) view.findViewById(R.id.iv_finish);
        ClickHelper.bindClick(iv_finish, this);
    }

    @Override
    public void onClick(View view) {
        // The enter call is paired with the exit call at the end, and every branch falls through
        // to it. An early return added to a branch would leave the trace open.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.rl_wx_share) {
            // 检查微信客户端是否已安装
            final boolean b = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID").isWXAppInstalled();
            // The install check runs again on every tap, so a client installed while the dialog is
            // open is picked up.
            if (b) {
                final cn.sharesdk.framework.Platform weiXin = ShareSDK.getPlatform(Wechat.NAME);
                final Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle("我正在示例网学习，快来一起加入吧！");
                sp.setUrl("http://images.example/app/icon/app_icon.png");
                sp.setImageUrl("http://images.example/app/icon/app_icon.png");

                //微信小程序参数
                sp.setWxPath("pages/index/index");
                sp.setWxUserName("YOUR_MINI_PROGRAM_ID");
                // The title, URL, image, WeChat path and user name together form a mini-program
                // card rather than a plain link share.
                sp.setShareType(Platform.SHARE_WXMINIPROGRAM);

                // Success, error and cancel are all ignored here, and the dialog stays open after
                // sharing.
                weiXin.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                // 执行分享
                weiXin.share(sp);
            } else {
                ToastHelper2.showToast("安装微信客户端方可分享，抱歉");
            }

        } else if (id == R.id.rl_pyq_share) {
            // 检查微信客户端是否已安装
            final boolean b = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID").isWXAppInstalled();

            if (b) {
                // Nothing is shared until ShareHelper calls onImagePathReady. If it calls
                // onShareImageFailed instead, the empty body means the user sees no message.
                ShareHelper shareHelper = new ShareHelper(context, UserHelper2.getInstance().getUserName(), UserHelper2.getInstance().getUserId() + "", SkuName, new ShareImageCallback() {
                    @Override
                    public void onShareImageFailed() {

                    }

                    @Override
                    public void onImagePathReady(String imagePath) {
                        OnekeyShare oks = new OnekeyShare();
                        //微信朋友圈
                        oks.setImagePath(imagePath);
                        oks.setPlatform(WechatMoments.NAME);
                        // This is shown with the context passed to setParams, or the dialog's
                        // activity when setParams was never called.
                        oks.show(context);
                    }


                });

            } else {
                ToastHelper2.showToast("安装微信客户端方可分享，抱歉");
            }
        } else if (id == R.id.iv_finish) {
            // Only this branch closes the dialog; neither share path dismisses it.
            SchoolInfoShareDialog.this.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
