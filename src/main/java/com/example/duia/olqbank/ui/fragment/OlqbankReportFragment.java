/*
 * Fills the left half of a score report. initData reads the title_type and paperid extras, binds
 * the views and calls getValue. getValue loads the Userpaper for that paper id and fills in the
 * score, the used time and the wave view's starting progress. It then schedules an AnimTimerTask
 * on the fragment's Timer. Animation values such as right_rate, high, numTime and allTime are
 * public fields, and AnimTimerTask, ReportHandler and ReportClickListener each receive this
 * fragment. The share and retake views share one click listener. fenxiang either posts a login
 * request on EventBus or saves a screenshot and starts a share intent. onDestroy cancels the
 * Timer.
 */
package com.example.duia.olqbank.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.resources.AppResources;
import com.example.duia.olqbank.handler.ReportHandlerBase;
import com.example.duia.olqbank.bean.Userpaper;
import com.example.duia.olqbank.util.AppPackageUtil;
import com.example.duia.olqbank.utils.LoginStateUtil;
import com.example.duia.olqbank.utils.TimeFormatter;
import com.example.duia.olqbank.db.Userpaper_Dao;
import com.example.duia.olqbank.ui.OlqbankAnswerActivity;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;
import com.example.duia.olqbank.view.WaveSView;
import com.evdanix.kj.kjb.util.ImageUrlUtil;

import de.greenrobot.event.EventBus;

import java.util.Timer;

/**
 * 这是报告左侧的展示成绩的fragment
 */
public class OlqbankReportFragment extends OlqbankBaseFragment {

    public TextView report_left_time, report_score, online_tishi, report_fen;
    public LinearLayout online_tishi_layout;
    public LinearLayout report_againexam;
    // 微信分享
    public ImageView olqbank_tiku_weixin_shear;
    public ListView listView;
    public Button report_jiexi_all;
    public Button report_jiexi_wrong;
    // 进度百分比
    public int right_rate = 81;
    // 分数
    public int scoreAll = 0;
    public Userpaper userpaper = new Userpaper();
    public Long begin, end;
    // 用时
    public StringBuffer timeShow = new StringBuffer();
    // 用于动画
    public int high = 2, numTime = 1, allTime = 1;
    /**
     * There is one Timer for the fragment's lifetime. Once onDestroy cancels it, any further
     * schedule call on it throws IllegalStateException.
     */
    public Timer time = new Timer();
    // 这是解析的类型，通过此类型来判断得分
    public String paperType = "";

    /**
     * Created as a field initializer with this fragment, so it already exists before initView or
     * initData run.
     */
    public ReportHandlerBase handler = new ReportHandler(this);

    // 正确率的圆圈控件
    public WaveSView wave;
    // 点击事件
    View.OnClickListener onclick = new ReportClickListener(this);

    @Override
    public View initView() {
        // 初始化总布局
        return View.inflate(context,
                AppResources.LayoutIds.fragment_chapter_reportleft, null);
    }

    @Override
    public void initData() {
        // A missing extra leaves paperType null. getValue checks for both null and empty before
        // showing the score.
        paperType = getActivity().getIntent().getStringExtra("title_type");
        // 初始化控件
        report_left_time = (TextView) view
                .findViewById(AppResources.IdRes2.report_left_time);
        report_score = (TextView) view
                .findViewById(AppResources.IdRes2.report_score);
        report_fen = (TextView) view.findViewById(AppResources.IdRes2.report_fen);
        report_againexam = (LinearLayout) view
                .findViewById(AppResources.IdRes2.report_againexam1);
        online_tishi_layout = (LinearLayout) view
                .findViewById(AppResources.IdRes2.online_tishi_layout);
        online_tishi = (TextView) view.findViewById(AppResources.IdRes2.online_tishi);
        olqbank_tiku_weixin_shear = (ImageView) view
                .findViewById(AppResources.IdRes2.olqbank_tiku_weixin_shear);
        wave = (WaveSView) view
                .findViewById(AppResources.IdRes2.report_left_img);

        // 分享设置点击事件
        olqbank_tiku_weixin_shear.setOnClickListener(onclick);

        // 再次考试
        report_againexam.setOnClickListener(onclick);

        // 得到数据
        getValue();
    }

    /**
     * 得到数据
     */
    public void getValue() {
        // Progress is reset before loading. If no record is found for the paper, the method stops
        // here and the score and time views keep their layout text.
        wave.setProgress(0);
        // A missing paperid extra falls back to 0.
        int paperId = getActivity().getIntent().getIntExtra("paperid", 0);
        userpaper = getUserpaper_Dao().findone_nan_pId(paperId);
        if (userpaper != null) {
            // 得到总分
            scoreAll = (int) userpaper.getGetScore();

            if (paperType != null && !"".equals(paperType)) {
                show_getscore(paperType);
            }

            // 当前成绩
            right_rate = (int) userpaper.getScore_rate();

            // 设置进度的显示含义
            if (right_rate >= 100) {
                // Rates of 100 or more are capped at 100. Rates strictly between 90 and 100 are
                // shown as 92, so both 95 and 99 become 92. Rates of 90 and below pass through
                // unchanged. The earlier int cast truncates fractions, so 90.7 becomes 90.
                right_rate = 100;
            } else if (right_rate > 90 && right_rate < 100) {
                right_rate = 92;
            }

            // 这是onlineqbank用的
            onlineqbank_updateview(right_rate);

            // 设置动画
            setAnim();

            // 得到用时
            begin = userpaper.getBegin_time();
            end = userpaper.getEnd_time();

            // The time is shown only when both timestamps are present, yet the text comes from
            // getUse_time and not from their difference. A null or empty formatter result falls
            // back to 00:00.
            if (begin != null && end != null) {
                timeShow = TimeFormatter.format(userpaper.getUse_time());
                if (timeShow != null && !"".equals(timeShow.toString())) {
                    report_left_time.setText("用时 " + timeShow);
                } else {
                    report_left_time.setText("用时 00:00");
                }
            } else {
                report_left_time.setText("用时 00:00");
            }

        }
    }

    /**
     * 这是onlineqbank用的
     */
    public void onlineqbank_updateview(int percent) {

    }

    /**
     * 展示得分
     *
     * @param paperType
     */
    public void show_getscore(String paperType) {
        // Chapter types show the truncated score rate with a percent sign and hide report_fen.
        // Topic types show scoreAll. Any other type leaves report_score as it is.
        if (paperType.equals("chapter")
                || paperType.equals("chapter_xiaomiewrong")) {
            // 章节类型
            report_score.setText((int) userpaper.getScore_rate() + "%");
            // 加上百分号
            report_fen.setVisibility(View.GONE);
        } else if (paperType.equals("topic")
                || paperType.equals("topic_xiaomiewrong")) {
            // 专题类型
            report_score.setText(scoreAll + "");
        }
    }

    /**
     * 得到答案页面传的过来的
     *
     * @param type
     * @return
     */
    public String get_typeNew(String type) {

        String types = "";
        // The two xiaomiewrong variants map back to their base type, so topic_xiaomiewrong gives
        // topic. Any other input is not returned; the title_type extra is returned instead. type
        // must not be null.
        if (type.equals("chapter_xiaomiewrong")) {
            types = "chapter";
        } else if (type.equals("topic_xiaomiewrong")) {
            types = "topic";
        } else {
            types = getActivity().getIntent().getStringExtra("title_type");
        }

        return types;
    }

    /**
     * 设置动画
     */
    public void setAnim() {
        // 设置动画
        if (right_rate <= 10 && right_rate > 0) {
            // Rates from 1 to 10 are raised to 10, and 0 and negative rates are left as they are.
            // allTime uses integer division by high, so 92 / 2 gives 46 and 10 / 2 gives 5. The
            // task runs once, one second after scheduling.
            right_rate = 10;
        } else if (right_rate == 0) {
            right_rate = 0;
        }
        // 总时间
        allTime = right_rate / high;
        time.schedule(new AnimTimerTask(this), 1000L);
    }

    /**
     * 截屏
     */
    public Bitmap jieping() {
        // getView returns null before the view is created and after it is destroyed, so this works
        // only while the view exists. The cache is enabled and built before it is read, and the
        // bitmap returned is the view's own drawing cache.
        View v = getView();
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        return v.getDrawingCache();
    }

    public Userpaper_Dao getUserpaper_Dao() {
        // A new DAO is built on every call.
        return new Userpaper_Dao(context);
    }

    @Override
    public void onDestroy() {
        time.cancel();
        super.onDestroy();
    }

    /**
     * 跳转答案Activity（某类）
     *
     * @param type
     */
    public void jump_answerActivity(String type) {
        // Forwards the paperid this screen was opened with, defaulting to 0, and puts the given
        // type in title_type.
        startActivity(new Intent(getActivity(), OlqbankAnswerActivity.class)
                .putExtra("paperid",
                        getActivity().getIntent().getIntExtra("paperid", 0))
                .putExtra("title_type", type));
    }

    /**
     * 分享执行
     */
    public void fenxiang() {
        // When the user is not logged in, the string 登陆 is posted on the default EventBus for
        // whichever subscriber handles it. Otherwise the screenshot is saved under the name
        // photo1.
        boolean userLogin = LoginStateUtil.isLogin(OlqbankReportFragment.this.context);
        if (!userLogin) {
            EventBus.getDefault().post("登陆");
        } else {
            // 保存截图
            ImageUrlUtil.jiepingsaveBitmapToPNG(jieping(), "photo1",
                    new Handler());
            // 发送消息到分享模块
            Intent intent = new Intent();
            // The action is the app's package name followed by .circle_of_friends_send.
            // address_string carries the same photo1 name that was used for the saved image.
            intent.setAction(AppPackageUtil
                    .getPackageName(OlqbankReportFragment.this.context)
                    + ".circle_of_friends_send");
            intent.putExtra("address_string", "photo1");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }
    }
}
