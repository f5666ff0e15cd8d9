/*
 * Connects DuiaChatView to the chat kit that ChatManager selected. init stores livingInfo and,
 * after a delay, wraps the player kit proxy in a ChatKitProxy and registers itself as that proxy's
 * listener. Each message, incoming or echoed locally, passes through ChatKitTools.onHaveMessage
 * and reaches the view only if the result is non-null. Emoji, gift and input events are forwarded
 * straight to the view. Sharing, consulting and statistics read the livingInfo saved by init.
 */
package com.evdanix.living_sdk.living.duiachat.presenter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.sensitive.words.filter.store.SensitiveWords;
import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.cache.LivingCache;
import com.evdanix.living_sdk.living.duiachat.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.duiachat.entity.LivingInfoBean;
import com.evdanix.living_sdk.living.duiachat.model.ChatKitProxy;
import com.evdanix.living_sdk.living.duiachat.model.ChatKitStragety;
import com.evdanix.living_sdk.living.duiachat.model.ChatKitTools;
import com.evdanix.living_sdk.living.duiachat.model.ChatManager;
import com.evdanix.living_sdk.living.duiachat.ui.DuiaChatView;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.DuiaLivingKitProxy;
import com.evdanix.living_sdk.living.ui.share.ShareBiz;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.evdanix.tongji.report.StatisticsReporter;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import duia.lorlevia.core.data.DeviceUtils;
import duia.lorlevia.core.data.config.ShareConfig;
import duia.lorlevia.core.utils.LogUtils;
import duia.lorlevia.core.utils.ShareUtils;
import duia.lorlevia.core.helper.AppContextHelper;
import duia.lorlevia.core.helper.ConsultHelper;
import duia.lorlevia.core.helper.XNHelper;
import duia.lorlevia.core.helper.ToastUtils;

public class DuiaChatPresenter implements DuiaChatListener {

    /**
     * Copied from ChatManager in init; it chooses the ChatKitProxy behaviour and is also logged
     * for each message.
     */
    private int kit_type = 0;
    private DuiaChatView duiaChatView;

    private ChatKitStragety chatKit;
    private LivingInfoBean livingInfo;

    public DuiaChatPresenter(DuiaChatView duiaChatView){
        this.duiaChatView = duiaChatView;
    }

    /**
     * The kit is built 300 ms later on the main thread, so chatKit stays null until then:
     * sendMessage called earlier drops the message, and transRichText would throw.
     */
    public void init(final LivingInfoBean livingInfo){
        // Stored at once rather than in the delayed task, so methods that read livingInfo work
        // before the kit exists.
        this.livingInfo = livingInfo;
        // Read now, on the calling thread, and captured for the delayed task.
        final DuiaLivingKitProxy kitProxy = ChatManager.get().getKitProxy();
        kit_type = ChatManager.get().getKit_type();
        //延迟后在初始化
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // kitProxy is null if ChatManager.init rejected the player kit; no kit is built then.
                if (kitProxy == null) {
                    return;
                }
                // chatKit is assigned before the presenter registers as listener, so callbacks
                // that arrive through the proxy find the kit already set.
                chatKit = new ChatKitProxy(kit_type,kitProxy,DuiaChatPresenter.this);
                chatKit.init();
                kitProxy.setDuiaChatListener(DuiaChatPresenter.this);
            }
        },300);

    }

    public void destroy(){
        // Only delegates to the ChatManager singleton; this presenter's fields stay set.
        ChatManager.get().destroy();
    }

    @Override
    public void onHaveMessage(final DuiaChatMessage msg) {
        com.tencent.mars.xlog.Log.i("DUIA_CHAT:", "-----onHaveMessage kit_type:"+kit_type+"--:"+msg.toString());
        // A null result means the message is filtered out and never shown.
        DuiaChatMessage msgProcess = ChatKitTools.onHaveMessage(msg);
        if(msgProcess!=null){
            duiaChatView.onMessage(msgProcess);
        }
    }

    //====================================发送信息
    public String getSensitive(Context context) {
        SensitiveWords sensitiveWords = SensitiveWords.getInstance(context);
        String lstWords = null;
        // A livingAction of "living_free" selects the open-class word list; any other value, null
        // included, selects the class list.
        if ("living_free".equals(livingInfo.getLivingAction())) {
            lstWords = sensitiveWords.getString("LIVING_OPEN_FREE");
        } else {
            lstWords = sensitiveWords.getString("LIVING_CLASS");
        }
        return lstWords;
    }

    public void sendMessage(final DuiaChatMessage msg) {
        LogUtils.print("-----sendMessage----"+msg.toString());
        // Messages sent before the delayed init builds the kit are dropped.
        if (chatKit == null) {
            return;
        }
        chatKit.sendMessage(livingInfo, msg);
    }

    /**
     * Builds rich text the way a real send does, but echoes it only locally through onHaveMessage,
     * so nothing goes to the room. The sender name is filled in from the kit only when it is
     * empty.
     */
    public void sendBadMessage(final DuiaChatMessage msg){
        String strSend = msg.getStr_text();
        msg.setStr_rich(ChatKitTools.onSendText(livingInfo,strSend));
        if(TextUtils.isEmpty( msg.getSendName() )){
            msg.setSendName("" + chatKit.getUserName());
        }
        onHaveMessage(msg);
    }

    //=================================================表情 礼物二次操作===================================================
    public void onSelectExp(String codeStr, Drawable drawable){
        duiaChatView.onSelectExp(codeStr,drawable);
    }
    public void onSelectGift(String codeStr, Drawable drawable, View parent){
        duiaChatView.onSelectGift(codeStr,drawable,parent);
    }
    public void openInput(){
        duiaChatView.openInput();
    }
    public void closeInput(){
        duiaChatView.closeInput();
    }
    public void openViewPager(int pageNow){
        duiaChatView.openViewPager(pageNow);
    }

    //=========================================

    public Spannable convetToSpan(final String str){
        return  ChatKitTools.convetToSpan(str);
    }

    /**
     * When str contains an escaped closing span, originalStr is used. Otherwise the longer of the
     * two is used, with ties going to originalStr. For example, a 20-character str against a
     * 15-character originalStr with no escaped span picks str.
     */
    public Spanned transRichText(final String str, final String originalStr){
        String strUsed = originalStr;
        if(str.contains("&lt;/span")){//应该是短的那个
            strUsed = originalStr;
        }else{
            if(str.length()>originalStr.length()){//长的是否原文
                strUsed=str;
            }
        }
        return chatKit.transRichText(strUsed);
    }
    //================================================================================================================
    public void onShareMSG(Context context) {
        if (livingInfo == null) return;
        // With sharing turned off, the user gets a toast and nothing is shared.
        if (!ShareConfig.getInstance().enabled) {
            ToastUtils.show(context.getResources().getString(R.string.nosharecurrent));
            return;
        } else {
            String mTitle = livingInfo.getTitle();
            if (StringUtils.subStrNull(mTitle).length() > 0) {
                // Titles over 9 characters are cut: a 12-character title becomes its first 9
                // characters plus "...".
                if (mTitle.length() > 9)
                    mTitle = mTitle.substring(0, 9) + "...";
            }
            String url = "http://www.edu-live.example/videoLive/public/govod/multiGovod?sku=" + livingInfo.getSkuId() + "&isSkuIndex=1";
            // Shares the shortened title, the sku name as the text, and a link built from the sku
            // id.
            ShareUtils.share(context, mTitle, livingInfo.getSkuName(), url);
            //=================保存分享信息
            ShareBiz biz = new ShareBiz(context);
            String str_liveId = livingInfo.getLiveId();//直播间id，按照参数传
            // The share status is saved only when the live id is non-empty.
            if (!StringUtils.subStrNull(str_liveId).equals("")) {
                biz.saveShareStatus(str_liveId);
            }
        }
    }

    /**
     * 向客服发起咨询
     *
     */
    public void onConsultMSG(final Context context) {
        MobclickAgent.onEvent(context, "zixun_of_bottom");
        String strpackName = XNHelper.getConsultAction(context);
        // When the consult action does not contain this package prefix, a broadcast with that
        // action hands consulting to another component. Otherwise consulting starts in-process
        // with a sku code mapped from the sku id.
        if (!strpackName.contains("com.evdanix.lorlevia")) {
            Intent xnIntent = new Intent(XNHelper.getConsultAction(context));
            context.sendBroadcast(xnIntent);
        } else {
            Application application = AppContextHelper.getApplication();
            // Runs before getSkuCode, which relies on the mapping it prepares.
            ConsultHelper.prepare();
            int skuCode = ConsultHelper.getSkuCode(livingInfo.getSkuId());
            XNHelper.startConsult(application, skuCode, "直播咨询");
        }
    }
    /**
     * 直播界面统计
     * @param i 统计类型，0 ：被踢
     */
    public void tongJi(int i, Context ctx){
        LivingCache.getInstance().getUserCache();
        // Only type 0, a kick, is handled; other values do nothing.
        switch (i){
            case 0://直播被踢监听
                if (LivingCache.getInstance().getUserCache() != null) {
                }
                // Reports the kick with the live id as a string, the sku id, the device info and
                // the type code.
                StatisticsReporter.report(0,"" + livingInfo.getLiveId(),livingInfo.getSkuId(), DeviceUtils.getDeviceInfo(ctx),i);
                break;
        }
    }
}
