/*
 * Handles broadcasts from the video module, keyed by the int extra "broadcastMeun"; a missing
 * extra defaults to 0, which no branch matches. Branches start a scheme route, a consult chat, a
 * share, goods pages, a planner dialog, or an acquisition-link request that ends in a consult
 * dialog. The current or default sku is read once per broadcast, and the branches that need it
 * share that value.
 */
package com.evdanix.lorlevia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.home.view.SsxZxDialog;
import com.evdanix.lorlevia.utils.AppInfoUtils;
import com.evdanix.lorlevia.utils.ChatHelper;
import com.evdanix.lorlevia.utils.FocusOnLearningPlannerUtils;
import com.evdanix.lorlevia.utils.IntentUtils;
import com.evdanix.lorlevia.utils.ShareContentUtils;
import com.evdanix.lorlevia.utils.SkuHelper;
import com.evdanix.lorlevia.utils.XNHelper;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.example.duia_customerService.acq.AcqService;

import app.facade.StudyDataHelper;

public class VideoReceiver extends BroadcastReceiver {

    /**
     * Runs when AcqService hands back a link, and opens the mini-program with the same fixed scene
     * and position that the request uses.
     */
    private static void showConsultDialog(Context context, String acqUrl) {
        SsxZxDialog.Companion.jumpToMiniProgram(acqUrl, context, "video_index", "c_sphcjstczx_videoconsult");
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Can be null, which is why branch 4 checks it before reading the sku id.
        final SingleSkuEntity mSingleSkudEntity = SkuHelper.getInstance().getCurrentOrDefSku();

        int broadcastMeun = intent.getIntExtra("broadcastMeun",0);
        final String position = intent.getStringExtra("position");

        if (broadcastMeun == 1 ){
            Bundle bundle = new Bundle();
            bundle.putString("type", "lorlevia");
            bundle.putString("task", "finish");
            bundle.putString("scene", "video_index");
            bundle.putString("position", "r_video");
            SchemeHelper.startScheme(61591, bundle);
        }else if(broadcastMeun == 15){//咨询
            // Type 1 passes the raw position to XNHelper. Type 2 uses the drawing-data chat index
            // only for position "c_video_data", where the null check keeps equals safe, and gets
            // its statistics keys from that same position.
            int whichZX = ChatHelper.Companion.whichZXBySku(mSingleSkudEntity);
            if (whichZX == 1) {
                XNHelper.startXN(context, mSingleSkudEntity, position);
            }else  if(whichZX == 2){
                int index = ChatHelper.SSX_VIDEO_CONSULT;
                if(position != null && position.equals("c_video_data")){
                    index = ChatHelper.SSX_VIDEO_DRAWING_DATA;
                }
                String[] keys = CommonUtils2.getStatisticsKeys(position,null);
                ChatHelper.Companion.startRobotChat(context, index,keys[0],keys[1]);
            }
        }else  if(broadcastMeun == 3){//分享
            ShareContentUtils.showVideoContent(context, intent);
        }else  if(broadcastMeun == 4){//视频首页商品列表
            if(mSingleSkudEntity != null){
                IntentUtils.jumpToWapGoodsList(context,""+mSingleSkudEntity.getSkuId(), "video_index");
            }
        }else if(broadcastMeun == 8){//视频广告
            String  adbannerUrl = intent.getStringExtra("adbannerUrl");
            if(CommonUtils2.isNotBlank(adbannerUrl)){
                // A missing adclassify counts as 3 and opens the goods detail page for the banner
                // URL; 4 opens the sku's goods list; any other value does nothing.
                if(intent.getIntExtra("adclassify",3) == 3){
                    IntentUtils.jumpToWapGoodsDetail(context, adbannerUrl,false, "video_index");
                }else if(intent.getIntExtra("adclassify",3) == 4){
                    if(SkuHelper.getInstance().getCurrentOrDefSku() != null){
                        IntentUtils.jumpToWapGoodsList(context, SkuHelper.getInstance().getCurrentOrDefSku().getSkuId().toString(),false, "video_index");
                    }
                }
            }
        }else if(broadcastMeun == 17) {
            FocusOnLearningPlannerUtils.INSTANCE.showDialog(context);
        }else if(broadcastMeun == 16) {
            // The dialog only appears once the link callback fires, while the delayed planner
            // check below runs right after the request is made, without waiting for it.
            AcqService.gatherAcqLink((int) StudyDataHelper.getSkuId2(AppContext.getApplication()),
                    "c_sphcjstczx_videoconsult",
                    "video_index",
                    true,
                    acqUrl -> {
                        showConsultDialog(context, acqUrl);
                    });
            if (AppInfoUtils.isNeedDelayCheck(context)) {
                // The flag is set before the delayed check starts, so that check already sees it
                // set.
                AppInfoUtils.isAlreadyFocusOnLp = true;
                FocusOnLearningPlannerUtils.INSTANCE.startDelayCheckLP(context);
            }
        }
    }
}
