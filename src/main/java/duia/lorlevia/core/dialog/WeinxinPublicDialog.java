/*
 * A dialog with a close icon and a follow button. The follow button copies a fixed account name to
 * the clipboard and opens an external app by package name. The caller supplies two listeners and
 * the Activity through chained setters, and none of them are saved, since onSaveInstanceState only
 * calls the base class. Clicking close notifies the cancel listener. Clicking the follow text runs
 * attentionWinXin when an Activity was given and then notifies dialoglistener. Both paths dismiss.
 */
package duia.lorlevia.core.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DialogListeners.DialogClickListener;
import duia.lorlevia.core.helper.AppContextHelper;
import duia.lorlevia.core.helper.BaseDialogHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.StatisticsHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.duiacore.R;

/**
 * 微信关注
 */
@NBSInstrumented
public class WeinxinPublicDialog extends BaseDialogHelper implements DialogClickListener{

    private DialogClickListener listener;//关闭dialog的交互
    private TextView mTv_weixin_public;
    /**
     * Used only to start the external app; if setActivity is never called, a follow click skips
     * the statistics, copy and launch but still calls dialoglistener and dismisses.
     */
    private Activity mActivity;
    private DialogClickListener dialoglistener;//点击跳转微信后的交互

    /**
     * 初始化数据
     *
     * @param isCancelBack           back键是否可消
     * @param canceledOnTouchOutside 空白背景是否可以触摸消失
     * @param gravity                dialog靠左还是靠右或居中
     * @return
     */
    public static WeinxinPublicDialog getInstance(boolean isCancelBack, boolean canceledOnTouchOutside, int gravity) {
        WeinxinPublicDialog instance = new WeinxinPublicDialog();
        instance.setCanceledBack(isCancelBack);
        instance.setCanceledOnTouchOutside(canceledOnTouchOutside);
        instance.setGravity(gravity);
        return instance;
    }

    /**
     * 关闭dialog的点击事件
     */
    public WeinxinPublicDialog setCancelOnClickListener(DialogClickListener listener){
        this.listener = listener;
        return this;
    }

    /**
     * 点击跳转微信的点击事件
     */
    public WeinxinPublicDialog setDialogOnClickListener(DialogClickListener dialoglistener){
        this.dialoglistener = dialoglistener;
        return this;
    }

    /**
     * 跳转微信需要activity
     */
    public WeinxinPublicDialog setActivity(Activity activity){
        this.mActivity = activity;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_weixin, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View rootView = getView();
        mTv_weixin_public = (TextView)rootView.findViewById(R.id.tv_weixin_public);

        // The close icon and the follow text both route to onClick, which branches on view id.
        View view1 = rootView.findViewById(R.id.iv_close);
        ClickHelper.setClickListener(view1,this);
        View view2 = rootView.findViewById(R.id.tv_weixin_public);
        ClickHelper.setClickListener(view2,this);

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.iv_close) {
            if(listener!=null){
                listener.onClick(v);
            }
            dismiss();
        }else if (id == R.id.tv_weixin_public){//微信关注
            // The statistics call, the clipboard copy and the launch all depend on mActivity being
            // set.
            if (mActivity!=null){
                attentionWinXin(mActivity);
            }
            if(dialoglistener!=null){
                dialoglistener.onClick(v);
            }
            dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the base state is saved, so the listeners and the Activity are lost if the dialog
        // is recreated.
        super.onSaveInstanceState(outState);
    }

    /**
     * 跳转到微信，并复制公众号名称
     * @param activity
     */
    private void attentionWinXin(Activity activity) {
       // The statistics call runs before the copy and the launch, so a click is counted even when
       // the launch fails.
       StatisticsHelper.onWeixinPublicClick();
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager)AppContextHelper.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("simple text", "sampleaccount");
// 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);

        // The clipboard copy happens before this block and outside the try, so the account name
        // stays copied even when the launch fails.
        try {
            Intent intent = new Intent();
            // Targets a launcher activity by fixed package and class name; FLAG_ACTIVITY_NEW_TASK
            // starts it in its own task.
            ComponentName cmp = new ComponentName("com.tencent.mm",	"com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            activity.startActivity(intent);
        }catch(ActivityNotFoundException e){
            ToastHelper2.show("请先安装微信噢");
        }
    }
}
