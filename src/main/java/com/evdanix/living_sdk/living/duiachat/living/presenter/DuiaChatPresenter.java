/*
 * Sits between the chat view and the chat services. init reads the kit proxy and config from
 * ChatManager and builds a MessageModel; 300 ms later on the main thread, it creates the
 * ChatKitProxy and registers the shared listener on the kit proxy. Incoming and locally blocked
 * messages both pass through that listener, which filters them through ChatKitTools.onHaveMessage
 * before the view shows them. ChatManager.init must run before init, and sending before the
 * delayed setup has run does nothing. The remaining methods forward UI actions to the view or to
 * the share, consult and statistics helpers.
 */
package com.evdanix.living_sdk.living.duiachat.living.presenter;

import com.evdanix.living_sdk.living.duiachat.presenter.DuiaChatListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.Spanned;
import android.view.View;

import com.evdanix.living_sdk.core.helper.ActionNameUtil;
import com.evdanix.living_sdk.core.helper.DuiaLogger;
import com.evdanix.living_sdk.core.util.ShareContentUtils;
import com.evdanix.living_sdk.core.helper.NetworkInfoUtil;
import com.evdanix.living_sdk.living.duiachat.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.entity.LivingInfoBean;
import com.evdanix.living_sdk.living.duiachat.model.ChatKitProxy;
import com.evdanix.living_sdk.living.duiachat.model.ChatKitStragety;
import com.evdanix.living_sdk.living.duiachat.model.ChatKitTools;
import com.evdanix.living_sdk.living.duiachat.living.model.ChatManager;
import com.evdanix.living_sdk.living.duiachat.living.model.MessageModel;
import com.evdanix.living_sdk.living.duiachat.ui.DuiaChatView;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingKitProxy;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.evdanix.tongji.helper.TongjiHelper;

public class DuiaChatPresenter {
    private DuiaChatView duiaChatView;
    private LivingInfoBean livingInfo;
    private ChatKitStragety chatKit;
    private MessageModel msgModel;

    /**
     * kit_actionConfig 状态
     * */
    private int kit_actionConfig = 0;

    public DuiaChatPresenter(DuiaChatView duiaChatView ) {

        this.duiaChatView = duiaChatView;

    }



    /**
     * One listener instance serves both the kit proxy and MessageModel, so remote and locally
     * echoed messages share one path; a null from onHaveMessage drops the message.
     */
    private DuiaChatListener chatListener = new DuiaChatListener() {

        @Override
        public void onHaveMessage(DuiaChatMessage msg) {
            DuiaChatMessage duiaChatMessage = ChatKitTools.onHaveMessage(msg);
            if (duiaChatMessage!=null) {
                duiaChatView.onMessage(duiaChatMessage);
            }
        }
    };

    public void init(LivingInfoBean livingInfoBean) {

        this.livingInfo = livingInfoBean;

        final DuiaLivingKitProxy kitProxy = ChatManager.get().getKitProxy();
        msgModel =new MessageModel();
        // Sensitive words are preloaded with the live info's config, while kit_actionConfig comes
        // from ChatManager; the two configs are separate values.
        msgModel.init(livingInfoBean.getActionConfig());

        //版本 状态
        kit_actionConfig = ChatManager.get().getKit_ActionConfig();
        // The delayed task runs on the main looper, so chatKit is assigned on the UI thread after
        // init has returned, using the kitProxy captured when init was called.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // kitProxy may be null if ChatManager.init rejected the player type; then no kit is
                // built and chatKit stays null.
                if (kitProxy == null) {
                    return;
                }
                chatKit = new ChatKitProxy(kitProxy.getKit_type(), kitProxy, chatListener);
                chatKit.init();
                kitProxy.setDuiaChatListener(chatListener);
            }
        }, 300);
    }

    /**
     * Releases the shared ChatManager state, not just this presenter's; the message model and chat
     * kit fields stay set.
     */
    public void destroy() {
        ChatManager.get().destroy();
    }



    public void sendMessage(final Context context,final DuiaChatMessage msg) {
        DuiaLogger.log("-----sendMessage----"+msg.toString());
        if (chatKit == null) {
            return;
        }
        // Action 1 in the live info's config selects the server-verified path; otherwise only the
        // local sensitive-word check runs.
        if (LivingVodHelper.containAction(livingInfo.getActionConfig(), 1)) {
            msgModel.sendYDMessage(context, livingInfo, chatKit, chatListener, msg);
        } else {
            msgModel.sendNormalMessage(context, livingInfo, chatKit, chatListener, msg);
        }

    }



    /*************选择 表情 后 显示 到输入框******************/
    public void onSelectExp(String content, Drawable drawable) {
        duiaChatView.onSelectExp(content, drawable);
    }

    /*****************选择 礼物 后 显示 到输入框********************/
    public void onSelectGift(String name, Drawable drawable, View v) {
        duiaChatView.onSelectGift(name, drawable, v);
    }

    public void openInput() {
        duiaChatView.openInput();

    }

    public void closeInput() {
        duiaChatView.closeInput();

    }

    public void openViewPager(int current) {
        duiaChatView.openViewPager(current);
    }

    /*******************
	 * *datastr to emotextspan
	 *
	 * ********************/
    public Spannable convetToSpan(String text) {
        return ChatKitTools.convetToSpan(text);
    }



    /**
     * Chooses which string to render. Without the escaped "&lt;/span" marker, the longer of the
     * two is used, and ties go to the plain text; for example, rich "ab" and text "abc" renders
     * "abc". With the marker, the plain text is always used.
     */
    public Spanned transRichText(String richText, String text) {
        String s = text;
        if (!richText.contains("&lt;/span")) {
            s = richText.length() <= text.length() ? text : richText;
        } else {
            s = text;
        }
        return  chatKit.transRichText(s);
    }

    public void onShareMSG(Activity activity) {

        if (livingInfo != null) {
            String  classname = livingInfo.getTitle();
            String  desc = livingInfo.getSkuName();
            String  link = "http://www.living-share.example/videoLive/public/govod/multiGovod?sku=" + livingInfo.getSkuId()
                    + "&isSkuIndex=1";
            int type;
            // The share type is 1 when action 1 is set and 2 otherwise.
            if (LivingVodHelper.containAction(livingInfo.getActionConfig(), 1)) {
                type = 1;
            } else {
                type = 2;
            }

            // Titles longer than nine characters are cut to their first nine plus "...", so a
            // 12-character title becomes nine characters and the ellipsis.
            if(StringUtils.subStrNull(classname).length()>0 && classname.length()>9){
                classname = classname.substring(0,9)+"...";
            }
            ShareContentUtils.showLivingContent(activity, classname, desc
                    , link, type, livingInfo.getClassName());
        }


    }



    public void onConsultMSG(Context context) {
        // Opens consultation for this live session's SKU with fixed source labels.
        ActionNameUtil.openConsult(context,livingInfo.getSkuId(), "直播咨询", "直播底部");
    }

    /*******************
	 * *开关聊天
	 *
	 * ********************/
    public void onChatFilter(boolean isFilter) {
        duiaChatView.onChatFilter(isFilter);
    }

    /*******************
	 * *tongji
	 *
	 * ********************/
    public void tongJi(int action,Context context) {

        // Only action 0 is reported, and other values are ignored; a negative user ID is sent as
        // 0.
        if (action == 0) {
            int netType = NetworkInfoUtil.getNetworkType(context);
            int userId = LVDataTransfer.getInstance().getLvData().userID;
            userId = userId < 0 ? 0 : userId;
            TongjiHelper.report(userId, LVDataTransfer.getInstance().getLvData().id,
                    livingInfo.getSkuId(), netType, action);
        }

    }
}
