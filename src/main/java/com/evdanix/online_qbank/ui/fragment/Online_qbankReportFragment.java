/*
 * Report screen for online-course papers. It chooses which user-paper DAO backs the report,
 * formats the score by paper type, and shows or hides the share prompt and tip by VIP status and
 * score. It also reopens the matching answer screen when the paper is retaken. Paper types are
 * strings: "chapter", "topic" and "4", plus "_xiaomiewrong" variants that get_typeNew maps back to
 * each base type.
 */
package com.evdanix.online_qbank.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evdanix.online_qbank.R;
import com.evdanix.online_qbank.db.OnlineUserpaper_Dao;
import com.evdanix.online_qbank.ui.Online_qbankAnswerActivity_;
import com.evdanix.online_qbank.ui.Online_qbank_AnswerActivity_;
import com.evdanix.online_qbank.util.NoVipWebLoader;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.db.Userpaper_Dao;
import com.example.duia.olqbank.ui.fragment.OlqbankReportFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.HashMap;

public class Online_qbankReportFragment extends OlqbankReportFragment {
    @Override
    public Userpaper_Dao getUserpaper_Dao() {
        // chapter and topic papers, with their _xiaomiewrong variants, use the shared
        // Userpaper_Dao; every other type, such as "4", uses OnlineUserpaper_Dao.
        return !paperType.equals("chapter") && !paperType.equals("chapter_xiaomiewrong") ?
                (!paperType.equals("topic") && !paperType.equals("topic_xiaomiewrong") ?
                        new OnlineUserpaper_Dao(context) : new Userpaper_Dao(context))
                : new Userpaper_Dao(context);
    }

    @Override
    public void jump_answerActivity(String type) {
        HashMap<String, String> map = new HashMap();
        map.put("type", "重新模考");
        map.put("sku", String.valueOf(CourseConfig.getSku().getSkuName()));
        map.put("total", CourseConfig.getSku().getSkuName() + " + 重新模考");
        MobclickAgent.onEvent(context, "tiku_report_score", map);
        // chapter and topic open Online_qbank_AnswerActivity_, and "4" opens
        // Online_qbankAnswerActivity_; any other type only records the analytics event. The paper
        // id is taken from this activity's own intent and defaults to 0.
        if (type.equals("chapter")) {
            startActivity(new Intent(getActivity(), Online_qbank_AnswerActivity_.class)
                    .putExtra("paperid", getActivity().getIntent().getIntExtra("paperid",0))
                    .putExtra("collect_source", type)
                    .putExtra("title_type", type));
        } else if (type.equals("topic")) {
            startActivity(new Intent(getActivity(), Online_qbank_AnswerActivity_.class)
                    .putExtra("paperid", getActivity().getIntent().getIntExtra("paperid",0))
                    .putExtra("collect_source", type)
                    .putExtra("title_type", type));
        } else if (type.equals("4")) {
            startActivity(new Intent(getActivity(), Online_qbankAnswerActivity_.class)
                    .putExtra("paperid", getActivity().getIntent().getIntExtra("paperid",0))
                    .putExtra("collect_source", type)
                    .putExtra("title_type", type));
        }
    }

    @Override
    public void show_getscore(String type) {
        if (type.equals("chapter") || type.equals("chapter_xiaomiewrong")
                || type.equals("4") ||
                type.equals("4_xiaomiewrong")) {
            // These types show a rounded percentage: a score_rate of 72.6 displays "73%", and the
            // separate points label is hidden.
            report_score.setText(Math.round(userpaper.getScore_rate()) + "%");
            report_fen.setVisibility(View.GONE);
        } else if (type.equals("topic") || type.equals("topic_xiaomiewrong")) {
            // Topic papers show the raw total score and leave report_fen as it is.
            report_score.setText("" + scoreAll);
        }
    }

    @Override
    public String get_typeNew(String type) {
        // Example: "4_xiaomiewrong" yields "4"; a type without the suffix falls back to the
        // activity's "title_type" extra, not to the argument itself.
        return type.equals("chapter_xiaomiewrong") ? "chapter"
                : (type.equals("topic_xiaomiewrong") ? "topic"
                : (type.equals("4_xiaomiewrong") ? "4" : getActivity().getIntent().getStringExtra("title_type")));
    }

    @Override
    public void onlineqbank_updateview(int score) {
        TextView mTextView = (TextView) view.findViewById(R.id.text1);
        TextView mTextView2 = (TextView) view.findViewById(R.id.text2);
        mTextView.setVisibility(View.GONE);
        mTextView2.setVisibility(View.GONE);
        // VIP users ("1") never see the share prompt. The tip layout is made visible here, but the
        // score check below overrides it either way.
        if ("1".equals(CourseConfig.getUser().getVip())) {
            olqbank_tiku_weixin_shear.setVisibility(View.GONE);
            online_tishi_layout.setVisibility(View.VISIBLE);
        } else {
            OnlineConfigAgent onlineConfigAgent = OnlineConfigAgent.getInstance();
            onlineConfigAgent.updateOnlineConfig(context);
            String orther_http = onlineConfigAgent.getConfigParams(context, "NOTSHOWSKU_" + CourseConfig.getSku().getSkuCode());
            // For non-VIP users, the share prompt shows only when the score is below 60 and no
            // NOTSHOWSKU_ value is configured for this SKU.
            if (score < 60 && TextUtils.isEmpty(orther_http)) {
                olqbank_tiku_weixin_shear.setVisibility(View.VISIBLE);
            } else {
                olqbank_tiku_weixin_shear.setVisibility(View.GONE);
            }

        }
        // Example: a score of 60 shows the R.string.online_tishi text, while 59 hides the tip and
        // clears its text.
        if (score >= 60) {
            online_tishi_layout.setVisibility(View.VISIBLE);
            online_tishi.setText(getResources().getString(R.string.online_tishi));
        } else {
            online_tishi_layout.setVisibility(View.GONE);
            online_tishi.setText("");
        }
    }

    @Override
    public void fenxiang() {
        // Uses the same event id as the retake action, told apart by the "type" value.
        HashMap<String, String> map = new HashMap();
        map.put("type", "咨询拿高分");
        map.put("sku", String.valueOf(CourseConfig.getSku().getSkuName()));
        map.put("total", CourseConfig.getSku().getSkuName() + " + 咨询拿高分");
        MobclickAgent.onEvent(context, "tiku_report_score", map);
        NoVipWebLoader mNoVipWebLoader = new NoVipWebLoader();
        mNoVipWebLoader.openConsult(context);
    }
}
