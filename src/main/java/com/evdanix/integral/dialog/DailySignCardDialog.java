/*
 * Shows a bottom dialog with a sign card image loaded from a local file path. Four share buttons
 * each hand that same path to ShareHelper2.shareWithImage with a platform name. The caller
 * supplies the path through setEntity before showing, since onActivityCreated reads it once when
 * the view is built. setFoldScreen can narrow the dialog to a given width, and every click that
 * reaches onClick closes the dialog.
 */
package com.evdanix.integral.dialog;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.integral.R;
import com.evdanix.integral.entity.UserSignShareEntity;
import com.evdanix.integral.helper.SignCardHelper;
import com.evdanix.integral.ui.presenter.ShareHelper2;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

/**
 * ClassName: DailySignCardDialog
 * Description: 每日签到卡高弹窗
 */
public class DailySignCardDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    UserSignShareEntity entity;
    int userSignState;
    RelativeLayout rl_daily_sign_card;
    String imagePath = "";

    public static DailySignCardDialog getInstance()
    {
        DailySignCardDialog dailySignCardDialog = new DailySignCardDialog();
        dailySignCardDialog.setCanceledBack(false);
        dailySignCardDialog.setCanceledOnTouchOutside(false);
        dailySignCardDialog.setGravity(Gravity.BOTTOM);
        return dailySignCardDialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.intg_dialog_daily_sign_card, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        TextView tv_tishi=(TextView)view.findViewById(R.id.tv_tishi);
        // The hint shows only when SignCardHelper's shared state equals 1. It is checked once, so
        // later changes to that state don't update an open dialog.
        tv_tishi.setVisibility(SignCardHelper.INSTANCE.getState()==1?View.VISIBLE:View.GONE);

        BindingClickHelper.subscribeClicks(view.findViewById(R.id.tv_cancel),this);
        BindingClickHelper.subscribeClicks(view.findViewById(R.id.ll_share_weixin),this);
        BindingClickHelper.subscribeClicks(view.findViewById(R.id.ll_share_moments),this);
        BindingClickHelper.subscribeClicks(view.findViewById(R.id.ll_share_sina),this);
        BindingClickHelper.subscribeClicks(view.findViewById(R.id.ll_share_qq),this);

        rl_daily_sign_card = (RelativeLayout)view.findViewById(R.id.rl_daily_sign_card);

        ImageView sdv_stop=(ImageView)view.findViewById(R.id.sdv_top);
        sdv_stop.setImageURI(Uri.parse("file://" + imagePath));


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if(id == R.id.ll_share_weixin) {
            ShareHelper2.shareWithImage(getActivity(), Wechat.NAME,imagePath);
        }else  if(id == R.id.ll_share_moments){
             ShareHelper2.shareWithImage(getActivity(), WechatMoments.NAME,imagePath);
        }else  if(id == R.id.ll_share_sina){
             ShareHelper2.shareWithImage(getActivity(), SinaWeibo.NAME,imagePath);
        }else  if(id == R.id.ll_share_qq){
             ShareHelper2.shareWithImage(getActivity(), QQ.NAME,imagePath);
        }
        // dismiss() runs after every branch. A share tap therefore starts sharing and closes the
        // dialog in the same click, and tv_cancel, which matches no branch, only closes it.
        dismiss();


    }

    /**
     * The width of the screen the card shows on when it is a folding screen's (the page's measured
     * width, in pixels); 0 keeps the dialog at the full screen width set by getInstance's caller.
     */
    private int foldScreen;

    public int getFoldScreen() {
        return foldScreen;
    }

    /**
     * Only a positive width is applied. setFoldScreen(1080) stores 1080 and calls setWidth(1080),
     * while setFoldScreen(0) stores 0 and leaves the width unchanged.
     */
    public void setFoldScreen(int width) {
        foldScreen = width;
        if (width > 0) {
            setWidth(width);
        }
    }

    public void setState(int state) {
    }


    /**
     * Returns this so it can chain after getInstance. onClick reads imagePath at tap time, so
     * calling this after the view is built changes what gets shared but not the image shown.
     */
    public DailySignCardDialog setEntity(UserSignShareEntity entity,int userSignState,String imagePath) {
        this.entity = entity;
        this.userSignState = userSignState;
        this.imagePath = imagePath;
        return this;
    }



}
