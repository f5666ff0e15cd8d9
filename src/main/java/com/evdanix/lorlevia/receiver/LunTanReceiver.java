/*
 * Routes forum-related broadcasts by matching substrings of the intent action, so any action
 * prefix works and only the first matching branch runs. The consult actions ask ChatHelper which
 * chat path the current or default sku uses, and each is tagged with its own statistics key. The
 * goods actions open web goods pages under scene "bbs_index". Both login actions start the same
 * scheme with identical extras.
 */
package com.evdanix.lorlevia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evdanix.lorlevia.utils.ChatHelper;
import com.evdanix.lorlevia.utils.IntentUtils;
import com.evdanix.lorlevia.utils.SkuHelper;
import com.evdanix.lorlevia.utils.XNHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.utils.CommonUtils2;

import app.facade.StudyDataHelper;

public class LunTanReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Each of the four consult branches has this shape: for 1, start XN with the branch's key;
        // for 2, start a robot chat with that key's statistics parts. Any other value starts
        // nothing.
        if (action.contains(".topicdetail.ad.open.xiaoneng")) {
            // 1：小能咨询，2：机器人咨询
            int whichZXBySku = ChatHelper.Companion.whichZXBySku(SkuHelper.getInstance().getCurrentOrDefSku());
            if (whichZXBySku == 1) {
                XNHelper.startXN(context, SkuHelper.getInstance().getCurrentOrDefSku(), "c_xqygkxn_bbsconsult");
            } else if (whichZXBySku == 2) {
                // The first two entries of the returned array are passed to the robot chat, along
                // with the branch's ChatHelper entry constant.
                String[] keys = CommonUtils2.getStatisticsKeys("c_xqygkxn_bbsconsult", null);
                ChatHelper.Companion.startRobotChat(context, ChatHelper.SSX_LUNTAN_AD_CONSULT, keys[0], keys[1]);
            }
        } else if (action.contains(".topicdetail.ad.open.goodsdetail")) {
            // A missing extra gives -1, which is passed on as the string "-1"; an id of 305
            // becomes "305".
            int goodsId = intent.getIntExtra("goodsId", -1);
            IntentUtils.jumpToWapGoodsDetail(context, goodsId + "", false, "bbs_index");
        } else if (action.contains(".topicdetail.ad.open.goodslist")) {
            // The list page uses the study sku id from StudyDataHelper, not the SkuHelper sku that
            // the consult branches use.
            IntentUtils.jumpToWapGoodsList(context, String.valueOf(StudyDataHelper.getSkuId2(context)), false, "bbs_index");
        } else if (action.contains(".luntan.showlogindialog")) {
            // This branch and the next build the same bundle and start the same scheme, so both
            // actions behave identically.
            Bundle bundle = new Bundle();
            bundle.putString("task", "finish");
            bundle.putString("scene", "bbs_index");
            bundle.putString("position", "r_forum");
            SchemeHelper.startScheme(61591,bundle);
        } else if (action.contains(".luntan.openloginactivity")) {
            Bundle bundle = new Bundle();
            bundle.putString("task", "finish");
            bundle.putString("scene", "bbs_index");
            bundle.putString("position", "r_forum");
            SchemeHelper.startScheme(61591,bundle);
        } else if (action.contains(".topicdetail.collect.information.open.xiaoneng")) {
            // Same flow as the ad consult branch; only the statistics key and the robot chat entry
            // constant differ.
            int whichZXBySku = ChatHelper.Companion.whichZXBySku(SkuHelper.getInstance().getCurrentOrDefSku());
            if (whichZXBySku == 1) {
                XNHelper.startXN(context, SkuHelper.getInstance().getCurrentOrDefSku(), "c_xqylzlxn_bbsconsult");
            } else if (whichZXBySku == 2) {
                String[] keys = CommonUtils2.getStatisticsKeys("c_xqylzlxn_bbsconsult", null);
                ChatHelper.Companion.startRobotChat(context, ChatHelper.LUNTAN_POST_COLLECT_DATA, keys[0], keys[1]);
            }
        } else if (action.contains(".topicreply.open.xiaoneng")) {
            int whichZXBySku = ChatHelper.Companion.whichZXBySku(SkuHelper.getInstance().getCurrentOrDefSku());
            if (whichZXBySku == 1) {
                XNHelper.startXN(context, SkuHelper.getInstance().getCurrentOrDefSku(), "c_pljpxn_bbsconsult");
            } else if (whichZXBySku == 2) {
                String[] keys = CommonUtils2.getStatisticsKeys("c_pljpxn_bbsconsult", null);
                ChatHelper.Companion.startRobotChat(context, ChatHelper.SSX_LUNTAN_COMMENT_REPLY_CONSULT, keys[0], keys[1]);
            }
        } else if (action.contains(".forum.home.top.right.corner.open.xiaoneng")) {
            // The home-page consult uses a key ending in "_consult" rather than "_bbsconsult",
            // together with the LUNTAN_HOME_PAGE robot entry.
            int whichZXBySku = ChatHelper.Companion.whichZXBySku(SkuHelper.getInstance().getCurrentOrDefSku());
            if (whichZXBySku == 1) {
                XNHelper.startXN(context, SkuHelper.getInstance().getCurrentOrDefSku(), "c_ltysjzxan_consult");
            } else if (whichZXBySku == 2) {
                String[] keys = CommonUtils2.getStatisticsKeys("c_ltysjzxan_consult", null);
                ChatHelper.Companion.startRobotChat(context, ChatHelper.LUNTAN_HOME_PAGE, keys[0], keys[1]);
            }
        }
    }
}
