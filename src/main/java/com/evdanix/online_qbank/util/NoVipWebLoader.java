package com.evdanix.online_qbank.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.evdanix.online_qbank.db.OnlineUserPaperAnswer_Dao;
import com.evdanix.online_qbank.ui.Online_qbank_AnswerActivity_;
import com.example.duia.olqbank.bean.Exampoint;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.db.ExampointDao;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import duia.lorlevia.core.helper.XNHelper;

import java.util.List;

/**
 * What the online bank shows a user who is not VIP: the course's introduction page (its address is the
 * online setting "NOVIP_WEB_" + sku code) and the consultation chat; and the exampoint tests it opens
 * (continue one, start one over with its answers dropped, go on to the next one under the same parent).
 */
public class NoVipWebLoader {

    /** The user is not VIP: the pages for them apply. */
    public static boolean noVipLoader() {
        return !"1".equals(CourseConfig.getInstance().getVip());
    }

    public static boolean canLoad(Context context) {
        return noVipLoader();
    }

    public static void load(Context context, WebView webView) {
        OnlineConfigAgent agent = OnlineConfigAgent.getInstance();
        agent.updateOnlineConfig(context);
        String url = agent.getConfigParams(context, "NOVIP_WEB_" + CourseConfig.getSku().getSkuCode());
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public static void openConsult(Context context) {
        MobclickAgent.onEvent(context, "tiku_consult");
        XNHelper.openConsultation(context, CourseConfig.getCurrentSkuId(), "olqbank");
    }

    /** Goes on with the test of the exampoint. */
    public static void nextTesting(int exampointId) {
        Context context = CourseConfig.getContext();
        context.startActivity(new Intent(context, Online_qbank_AnswerActivity_.class)
                .putExtra("second_exampoint_id", exampointId)
                .putExtra("title_type", "testing")
                .putExtra("collect_source", "testing")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Drops the exampoint's test answers and starts it over. */
    public static void restartTesting(int exampointId) {
        new OnlineUserPaperAnswer_Dao(CourseConfig.getContext()).deleteAnswerBySecondExampointId(exampointId);
        nextTesting(exampointId);
    }

    public static void restartExampoint(int exampointId) {
        restartTesting(exampointId);
    }

    /** Opens the test of the exampoint after this one under the same parent, if there is one. */
    public static void nextExampoint(int exampointId) {
        ExampointDao dao = new ExampointDao(CourseConfig.getContext());
        List<Exampoint> siblings = dao.getExampointByParentid(dao.getParentIdBySonId(exampointId));
        for (int i = 0; siblings != null && i + 1 < siblings.size(); i++) {
            if (siblings.get(i).getId() == exampointId) {
                nextTesting(siblings.get(i + 1).getId());
                return;
            }
        }
    }
}
