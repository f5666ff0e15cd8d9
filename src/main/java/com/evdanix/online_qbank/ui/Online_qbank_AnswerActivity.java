/*
 * Adapts the library's answer screen for the online question bank. It chooses the short-answer
 * fragment by paper type, loads titles for the current second-level exam point from
 * OnlineTitle_Dao, and passes restart and next requests to NoVipWebLoader. Finished papers are
 * routed to the homework report. The ask-question area is hidden, yet tiwen_layout still sends
 * logged-out users to the login action and logged-in users to the ask screen. Time between
 * onResume and onPause is sent to analytics in seconds, split by the user's vip flag, and report
 * score events are split at a 60 percent rate.
 */
package com.evdanix.online_qbank.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.evdanix.online_qbank.util.NoVipWebLoader;
import com.evdanix.online_qbank.db.OnlineSecondExampointDao;
import com.evdanix.online_qbank.db.OnlineTitle_Dao;
import com.evdanix.online_qbank.ui.fragment.Online_qbank_jiandan_AnswerFragment;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.bean.UserTitleCollect;
import com.example.duia.olqbank.bean.Users;
import com.example.duia.olqbank.db.SecondExampointDao;
import com.example.duia.olqbank.db.UserInfo_DB;
import com.example.duia.olqbank.ui.OlqbankAnswerActivity;
import com.example.duia.olqbank.ui.fragment.OlqbankBaseAnsFragment;
import com.example.duia.olqbank.ui.fragment.Olqbank_jiandan_AnswerFragment;
import com.example.duia.olqbank.view.SharePopwindow;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.androidannotations.annotations.EActivity;

/**
 * 在线题库的做题 activity(答案)<br>
 * 包括 章节练习 and 模拟考试
 */
@EActivity
public class Online_qbank_AnswerActivity extends OlqbankAnswerActivity {


    /**
     * Set in onResume and read in onPause, so each pause reports only the span since the latest
     * resume.
     */
    private long beginTime = 0;//开始时间
    private long endTime = 0;//结束时间

    @Override
    public void show_tiwen_layout() {
        olqbank_answer_tiwen_layout.setVisibility(View.GONE);//隐藏掉提问得地方
    }

    @Override
    public OlqbankBaseAnsFragment jump_jiandan_fragment(OlqbankBaseAnsFragment fragment, int position) {
        // Homework titles ("4", "4_xiaomiewrong") use the online short-answer fragment, whose stores
        // are the homework ones; chapter, topic and testing papers use the base one, storing where
        // their report reads (the library's stores).
        if (!paperType.startsWith("4")) {
            Olqbank_jiandan_AnswerFragment fragment1 = new Olqbank_jiandan_AnswerFragment();
            // Both branches fill identical argument bundles, so a key changed in one branch should
            // be changed in the other as well.
            Bundle bundle = new Bundle();
            bundle.putInt("index", position);
            bundle.putSerializable("title", titlesList.get(position));
            bundle.putSerializable("paper_id", paper_info);
            bundle.putInt("userpaper_id", userPaperId);
            bundle.putString("paperType", paperType);
            bundle.putInt("second_exampoint_id", second_exampoint_id);
            bundle.putInt("fright_exampoint_id", firghtexm_id);
            fragment1.setArguments(bundle);
            fragment = fragment1;
        } else {
            Online_qbank_jiandan_AnswerFragment fragment1 = new Online_qbank_jiandan_AnswerFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", position);
            bundle.putSerializable("title", titlesList.get(position));
            bundle.putSerializable("paper_id", paper_info);
            bundle.putInt("userpaper_id", userPaperId);
            bundle.putString("paperType", paperType);
            bundle.putInt("second_exampoint_id", second_exampoint_id);
            bundle.putInt("fright_exampoint_id", firghtexm_id);

            fragment1.setArguments(bundle);
            fragment = fragment1;

        }
        return fragment;
    }

    @Override
    public void jump_OlqbankChapterReportActivity() {

        // A rate of exactly 60 falls in the upper bucket: 60 reports "60%以上", while 59 reports
        // "60%以下".
        if (userpaper.getScore_rate() >= 60) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "60%以上");
            map.put("sku", String.valueOf(CourseConfig.getSku().getSkuName()));
            // total joins the sku name and the bucket, for example the sku name followed by " +
            // 60%以上".
            map.put("total", CourseConfig.getSku().getSkuName() + " + 60%以上");
            MobclickAgent.onEvent(this, "tiku_report_score", map);
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "60%以下");
            map.put("sku", String.valueOf(CourseConfig.getSku().getSkuName()));
            map.put("total", CourseConfig.getSku().getSkuName() + " + 60%以下");
            MobclickAgent.onEvent(this, "tiku_report_score", map);
        }
        // Whatever the score, the homework report opens, keyed by paperid and the paper type.
        startActivity(new Intent(ctx, Online_qbankHomeworkReportActivity_.class)
                .putExtra("paperid", paperId)
                .putExtra("title_type", paperType)
        );
    }

    @Override
    public void init_collet_pop() {
        //弹窗初始化
        olqbank_pop_fenxiang = new SharePopwindow(this, new SharePopwindow.ResultOnclick_one<String>() {

            @Override
            public void resultCallBack(String string) {
                // The loader is called only for a "yes" result while jingdian_or_lianxi is "jd" or
                // "lx".
                if (string.equals("yes")) {
                    if (jingdian_or_lianxi.equals("jd") || jingdian_or_lianxi.equals("lx")) {
                        if (NoVipWebLoader.noVipLoader()) {
                        }
                    }

                }
            }

        });
    }

    @Override
    public void testing_title() {
        //获取该考点下得所有的题目
        titlesList = new OnlineTitle_Dao(ctx).getTitleListByExampointId(second_exampoint_id);
    }

    //重新测试
    @Override
    public void restartTesting() {
        // Passes the current second-level exam point id to the loader.
        NoVipWebLoader.restartExampoint(second_exampoint_id);
    }

    //开始下一个
    @Override
    public void nextTesting() {
        // Passes the same exam point id, leaving NoVipWebLoader to choose the next point.
        NoVipWebLoader.nextExampoint(second_exampoint_id);

    }

    @Override
    public UserTitleCollect get_collectTitle() {
        //判断是否为收藏的题目
        return getUserTitleCollect_Dao().find_byTitle_ID(
                titlesList.get(viewpager_index), getIntent().getStringExtra("collect_source"));
    }

    @Override
    public void show_yindao(String paperType) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The guide appears 2 seconds later while the default preference yindao is unset or true.
        if (preferences.getBoolean("yindao", true)) {
            serverHandler.postDelayed(new showGuide(this), 2000);
        }
    }

    /**
     * 跳转到提问页面
     */
    @Override
    public void jump_tiwen() {
        // Sends the title on the current page as the title_send extra.
        startActivity(new Intent(this, Online_qbankSendQuesActivity.class)
                .putExtra("title_send", titlesList.get(viewpager_index))
        );

    }

    /**
     * 点击提问：未登录时跳转登录，否则跳转到提问页面
     **/
    @Override
    public void tiwen_layout() {
        CourseConfig.getUserId();
        // -1 means no logged-in user; login is reached through the com.app.login action with the
        // sku code rather than an explicit class.
        if (CourseConfig.getUserId() == -1) {
            Intent intent = new Intent();
            intent.setAction("com.app.login");
            intent.putExtra("fromCoursePlayActivityOfSKU", CourseConfig.getSku().getSkuCode());
            startActivity(intent);
        } else {
            jump_tiwen();
        }
    }

    @Override
    public SecondExampointDao getSecondExampointDao() {
        // Supplies the online DAO wherever the base activity asks for a SecondExampointDao.
        return new OnlineSecondExampointDao(ctx);
    }



    @Override
    protected void onPause() {
        super.onPause();
        // The clock is read after super.onPause, matching onResume, which reads it after
        // super.onResume.
        endTime = System.currentTimeMillis();

        if (CourseConfig.getUser() == null) {
            try {
                // A missing user is reloaded from the local database first; if there is no row,
                // users is null and the non-vip event is sent.
                Users users = UserInfo_DB.getDB(CourseConfig.getContext()).findFirst(Users.class);
                CourseConfig.setUser(users);
                if (users != null) CourseConfig.setUserId(users.getId());
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        // Only a vip value of exactly "1" counts as vip; a null user, a missing database row or
        // any other value reports as non-vip.
        if (CourseConfig.getUser() != null && "1".equals(CourseConfig.getUser().getVip())) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "vip");
            map.put("sku", String.valueOf(CourseConfig.getSku().getSkuName()));
            map.put("total", CourseConfig.getSku().getSkuName() + " + vip");
            // The cast applies before the division, so the millisecond difference becomes an int
            // first and is then divided by 1000. For example, 65400 ms reports 65 seconds, and a
            // span beyond about 24.8 days overflows the int.
            MobclickAgent.onEventValue(this, "tiku_use_time", map, (int) (endTime - beginTime) / 1000);
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "非vip");
            map.put("sku", String.valueOf(CourseConfig.getSku().getSkuName()));
            map.put("total", CourseConfig.getSku().getSkuName() + " + 非vip");
            MobclickAgent.onEventValue(this, "tiku_use_time", map, (int) (endTime - beginTime) / 1000);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, so each onPause reports one foreground span.
        beginTime = System.currentTimeMillis();

    }

}
