/*
 * Shows one question from a list together with the user's recorded answer, the correct answer, an
 * options list and the text and voice explanations. The question list, index and paper id come
 * only through the constructor, which newInstance calls. onCreate caches the context and
 * resources. onCreateView inflates the layout with initView and then fills it with initOpration.
 * initOpration builds the colored title, binds the options adapter and calls initResultExplain,
 * which colors the result green or red by question type. A tap on the voice row goes to
 * VoiceClickListener. midiaPlayerOpr starts the frame animation and a VoicePlayThread. The static
 * MEDIA player and playState are shared by every instance, and onDestroy stops the animation and
 * MEDIA if they are running.
 */
package com.evdanix.kj.kjb.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.kj.kjb.ColorRes;
import com.evdanix.kj.kjb.DrawableRes;
import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.util.DateUtils;
import com.evdanix.kj.kjb.util.HtmlUtils;
import com.evdanix.kj.kjb.entity.Question;
import com.evdanix.kj.kjb.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;

/**
 * 查看解题思路
 */
public class SeeSolutionFragment extends Fragment {

    public static String QUESTION_PSITION = "questionPosition";
    /**
     * 播放器
     */
    public static MediaPlayer MEDIA;
    static boolean playState = false;
    public List<Question> questions;
    Context context;

    private View fragmentView;
    private Resources resources;
    private TextView seeSolutionFgTitleTv;
    private ListViewForScrollView seeSolutionFgOptionsLv;
    private TextView seeSolutionResultTieleTv;
    private TextView seeSolutionMyResultTextTv;
    private TextView seeSolutionMyResultTv;
    private TextView seeSolutionConfirmResultTv;
    private TextView seeSolutionVoiceTv;
    private RelativeLayout seeSolutionVoiceRl;
    private ImageView seeSolutionNewImgAni;
    private TextView seeSolutionTextExplanTv;
    private TextView seeSolutionTextExplanTitleTv;
    /**
     * 点击的第几个选项
     */
    private int optionClickPosition = -1;
    private String optionsFlagStrs = "";
    private int answerPosition;
    /**
     * 动画
     */
    AnimationDrawable anim;
    /**
     * Stored from the constructor together with answerPosition and questions.
     */
    private int paperId;
    /**
     * 选项适配器
     */
    private OptionAdapter2 seeSolutionOptionAdapter;
    /**
     * 获取fragment的题目
     */
    Question question;

    /**
     * 公共handler对象
     */
    AnswerHandler handler;
    private Handler prevHandler;
    /**
     * 数据加载的dialog
     */
    private PopupWindow loadingPop;
    private Timer timer;

    public SeeSolutionFragment() {
    }

    /**
     * Data arrives only through this constructor; a system recreation through the empty
     * constructor leaves questions null and initOpration shows no question.
     */
    @SuppressLint("ValidFragment")
    public SeeSolutionFragment(int answerPosition, List<Question> questions,
                               int paperId) {
        super();
        this.questions = questions;
        this.answerPosition = answerPosition;
        this.paperId = paperId;
    }

    /**
     * 多选题答案正确性
     */
    private boolean MCQConfirm(String question, String currentAnswer) {
        // The correct answer is formatted by DateUtils.formatAnswer, and the lengths must match.
        // The result is true only when the count of user characters found in the formatted answer
        // equals its length. For example, with a formatted answer of "ABC", the user answer "CAB"
        // gives length 3 and count 3, so it is correct; order does not matter.
        boolean result = false;
        String quesitionAnswer = DateUtils.formatAnswer(question);
        if (!TextUtils.isEmpty(currentAnswer)
                && !TextUtils.isEmpty(quesitionAnswer)
                && currentAnswer.length() == quesitionAnswer.length()) {
            int stringChinaNum = 0;
            char[] currentAnswer1 = currentAnswer.toCharArray();
            for (int i = 0; i < currentAnswer1.length; i++) {
                if (quesitionAnswer.contains(String.valueOf(currentAnswer1[i]))) {
                    stringChinaNum++;
                }
            }
            if (stringChinaNum == quesitionAnswer.length()) {
                result = true;
            }
        }
        return result;
    }

    void closeLoadingPop() {
        // Does nothing when the popup was never built or is not showing.
        if (loadingPop != null && loadingPop.isShowing()) {
            loadingPop.dismiss();
        }
    }

    /**
     * 将答案格式化为数字
     */
    final int formatSelectAnswerToNum(String answerStr) {
        // Only a single letter A to D maps to an index from 0 to 3. Empty, longer or other strings
        // give -1; for example "C" gives 2 and "AB" gives -1.
        if (!TextUtils.isEmpty(answerStr) && answerStr.length() == 1) {
            if ("A".equals(answerStr)) {
                return 0;
            } else if ("B".equals(answerStr)) {
                return 1;
            } else if ("C".equals(answerStr)) {
                return 2;
            } else if ("D".equals(answerStr)) {
                return 3;
            }
            return -1;
        }
        return -1;
    }

    /**
     * 格式化回显的答案
     */
    final HashSet<Integer> formatSelectAnswerToSet(String answer) {
        // Each A to D character adds index 0 to 3, other characters are skipped, and the set
        // merges repeats, so "BDB" gives {1, 3}. answer must not be null, since toCharArray is
        // called on it directly.
        HashSet<Integer> optionPosition = new HashSet<Integer>();
        char[] selectTv = answer.toCharArray();
        for (int i = 0; i < selectTv.length; i++) {
            char temp = selectTv[i];
            if ('A' == temp) {
                optionPosition.add(0);
            } else if ('B' == temp) {
                optionPosition.add(1);
            } else if ('C' == temp) {
                optionPosition.add(2);
            } else if ('D' == temp) {
                optionPosition.add(3);
            }
        }
        return optionPosition;
    }

    /**
     * 启动每两秒执行一次的计时任务
     */
    void initAnswerTimer() {
        // The handler is created before the timer so the task, which first runs at once (delay 0)
        // and then every 2000 ms, has it to post to.
        handler = new AnswerHandler(SeeSolutionFragment.this);
        AnswerTimerTask timerTask = new AnswerTimerTask(this);
        timer = new Timer();
        timer.schedule(timerTask, 0, 2000);
    }

    /**
     * fragment中选项lv适配器
     */
    private void initLvAdapter() {
        List<String> optionStrings = new ArrayList<String>();
        // Type 3 (true/false) always gets the two fixed labels. Other types get only the non-empty
        // options A to D, in order, so an empty C puts D at list index 2.
        if (question.getTypeCode() != 3) {
            String optionA = question.getItemA();
            String optionB = question.getItemB();
            String optionC = question.getItemC();
            String optionD = question.getItemD();
            if (!TextUtils.isEmpty(optionA)) {
                optionStrings.add(optionA);
            }
            if (!TextUtils.isEmpty(optionB)) {
                optionStrings.add(optionB);
            }
            if (!TextUtils.isEmpty(optionC)) {
                optionStrings.add(optionC);
            }
            if (!TextUtils.isEmpty(optionD)) {
                optionStrings.add(optionD);
            }
        } else {
            optionStrings.add("正确");
            optionStrings.add("错误");
        }

        // The user's recorded answer goes to the adapter together with the option texts.
        String selectAnswer = question.getSelectAnswer();
        seeSolutionOptionAdapter = new OptionAdapter2(this, optionStrings,
                context, selectAnswer);
        seeSolutionFgOptionsLv.setAdapter(seeSolutionOptionAdapter);
    }

    /**
     * 操作
     */
    private void initOpration() {
        // With no question list, the views keep their layout defaults and no listener or adapter
        // is set.
        if (questions == null) {
            return;
        }
        // answerPosition must be a valid index into questions, or get throws
        // IndexOutOfBoundsException.
        question = questions.get(answerPosition);
        String tempTitle = "";
        // Types 1, 2 and 3 give a title such as "3/10 (单选题)"; any other type leaves the title
        // prefix empty.
        if (question.getTypeCode() == 1) {
            tempTitle = (answerPosition + 1) + "/" + questions.size()
                    + " (单选题)";
        } else if (question.getTypeCode() == 2) {
            tempTitle = (answerPosition + 1) + "/" + questions.size()
                    + " (多选题)";
        } else if (question.getTypeCode() == 3) {
            tempTitle = (answerPosition + 1) + "/" + questions.size()
                    + " (判断题)";
        }

        String content = HtmlUtils.stripHtml(question.getDes());
        // 题目标题
        String contents = tempTitle + " " + content;
        SpannableStringBuilder builder = new SpannableStringBuilder(contents);
        ForegroundColorSpan titleColorSpan = new ForegroundColorSpan(context
                .getResources().getColor(ColorRes.yello_l));

        // The color span ends just after the first ")" in the whole string. For "3/10 (单选题) ..."
        // that ")" is at index 9, so characters 0 to 9 are colored. With no ")" anywhere, indexOf
        // returns -1 and the span is empty.
        builder.setSpan(titleColorSpan, 0, contents.indexOf(")") + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 从这个位置设置
        seeSolutionFgTitleTv.setText(builder);

        seeSolutionVoiceRl.setOnClickListener(onClickListener);
        initLvAdapter();// lv适配器
        initResultExplain();// 初始化结果和思路，按着不同的类型进入处理
    }

    /**
     * 初始化结果和思路，按着不同的类型进入处理
     */
    private void initResultExplain() {
        if (question != null) {
            String userAnswer = question.getSelectAnswer();// 用户答案
            String trueAnswer = question.getAnswer();// 正确答案
            String voiceUrl = question.getAnalyzeVoiceUrl(); // 语音地址
            String textUrl = HtmlUtils.removeString(
                    HtmlUtils.stripHtml(question.getAnalyzeText()), "&nbsp;"); // 格式化文本分析
            int questionType = question.getTypeCode();
            // 如果为多选题
            if (questionType == 2) {
                // 累加用户答案的字符
                if (!TextUtils.isEmpty(userAnswer)) {
                    int sum1 = 0;
                    char[] userAnswer1 = userAnswer.toCharArray();
                    for (int i = 0; i < userAnswer1.length; i++) {
                        sum1 = sum1 + userAnswer1[i];
                    }
                }
                // 累加正确答案中非空格的字符
                int sum2 = 0;
                if (!TextUtils.isEmpty(trueAnswer)) {
                    char[] trueAnswer1 = trueAnswer.toCharArray();
                    for (int i = 0; i < trueAnswer1.length; i++) {
                        int ch = trueAnswer1[i];
                        if (' ' != ch) {
                            sum2 = sum2 + ch;
                        }
                    }
                }

                // 如果一样为，正确的情况
                if (MCQConfirm(trueAnswer, userAnswer)) {
                    // When correct, the title background and both result texts turn green; when
                    // wrong, only the two texts turn red and the title background keeps its layout
                    // value.
                    seeSolutionResultTieleTv.setBackgroundColor(resources
                            .getColor(ColorRes.green_l));
                    seeSolutionMyResultTextTv.setTextColor(resources
                            .getColor(ColorRes.green_l));
                    seeSolutionMyResultTv.setTextColor(resources
                            .getColor(ColorRes.green_l));
                } else {
                    seeSolutionMyResultTextTv.setTextColor(resources
                            .getColor(ColorRes.red_l));
                    seeSolutionMyResultTv.setTextColor(resources
                            .getColor(ColorRes.red_l));
                }
            } else if (questionType == 1) {
                // Single choice needs exact string equality, and an empty correct answer always
                // counts as wrong.
                if (!TextUtils.isEmpty(trueAnswer)
                        && trueAnswer.equals(userAnswer)) {
                    seeSolutionResultTieleTv.setBackgroundColor(resources
                            .getColor(ColorRes.green_l));
                    seeSolutionMyResultTextTv.setTextColor(resources
                            .getColor(ColorRes.green_l));
                    seeSolutionMyResultTv.setTextColor(resources
                            .getColor(ColorRes.green_l));
                } else {
                    seeSolutionMyResultTextTv.setTextColor(resources
                            .getColor(ColorRes.red_l));
                    seeSolutionMyResultTv.setTextColor(resources
                            .getColor(ColorRes.red_l));
                }
            } else if (questionType == 3) {
                // 判断题
                boolean isSuccess =
                        ("A".equals(userAnswer) && "正确"
                                .equals(trueAnswer))
                                || ("B".equals(userAnswer) && "错误"
                                .equals(trueAnswer));
                if (isSuccess) {
                    seeSolutionResultTieleTv.setBackgroundColor(resources
                            .getColor(ColorRes.green_l));
                    seeSolutionMyResultTextTv.setTextColor(resources
                            .getColor(ColorRes.green_l));
                    seeSolutionMyResultTv.setTextColor(resources
                            .getColor(ColorRes.green_l));
                } else {
                    seeSolutionMyResultTextTv.setTextColor(resources
                            .getColor(ColorRes.red_l));
                    seeSolutionMyResultTv.setTextColor(resources
                            .getColor(ColorRes.red_l));
                }
            }
            // 用户答案不为空时显示用户答案
            if (!TextUtils.isEmpty(userAnswer)) {
                if (questionType == 3) {
                    if ("A".equals(userAnswer)) {
                        seeSolutionMyResultTv.setText("正确");
                    } else if ("B".equals(userAnswer)) {
                        seeSolutionMyResultTv.setText("错误");
                    }
                } else if (questionType == 1) {
                    seeSolutionMyResultTv.setText(userAnswer);
                } else if (questionType == 2) {
                    seeSolutionMyResultTv.setText(DateUtils.formatSelectAnswer(userAnswer
                            .toCharArray()));
                }
            } else {
                seeSolutionMyResultTv.setText(" ");
            }

            if (!TextUtils.isEmpty(trueAnswer)) {
                seeSolutionConfirmResultTv.setText(trueAnswer);
            } else {
                seeSolutionConfirmResultTv.setText(trueAnswer);
            }

            // 有语音地址时显示语音
            if (!TextUtils.isEmpty(voiceUrl)) {
                seeSolutionVoiceTv.setVisibility(View.VISIBLE);
                seeSolutionVoiceRl.setVisibility(View.VISIBLE);
            } else {
                seeSolutionVoiceTv.setVisibility(View.GONE);
                seeSolutionVoiceRl.setVisibility(View.GONE);
            }
            // The analysis text has had its HTML stripped and "&nbsp;" removed. If nothing
            // remains, both the text and its title are hidden.
            if (!TextUtils.isEmpty(textUrl)) {
                seeSolutionTextExplanTv.setText(textUrl);
            } else {
                seeSolutionTextExplanTv.setVisibility(View.GONE);
                seeSolutionTextExplanTitleTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // The layout is inflated with no parent, so onCreateView returns it unattached for the
        // fragment manager to add.
        fragmentView = LayoutInflater.from(context).inflate(
                LayoutRes.kjb_fragment_see_solution, null);
        seeSolutionFgTitleTv = (TextView) fragmentView
                .findViewById(IdRes.see_solution_fg_title_tv);
        seeSolutionFgOptionsLv = (ListViewForScrollView) fragmentView
                .findViewById(IdRes.see_solution_fg_options_lv);
        seeSolutionResultTieleTv = (TextView) fragmentView
                .findViewById(IdRes.see_solution_result_tiele_tv);
        seeSolutionMyResultTextTv = (TextView) fragmentView
                .findViewById(IdRes.see_solution_my_result_text_tv);
        seeSolutionMyResultTv = (TextView) fragmentView
                .findViewById(IdRes.see_solution_my_result_tv);
        seeSolutionConfirmResultTv = (TextView) fragmentView
                .findViewById(IdRes.see_solution_confirm_result_tv);
        seeSolutionVoiceTv = (TextView) fragmentView
                .findViewById(IdRes.see_solution_voice_tv);
        seeSolutionVoiceRl = (RelativeLayout) fragmentView
                .findViewById(IdRes.see_solution_voice_rl);
        seeSolutionNewImgAni = (ImageView) fragmentView
                .findViewById(IdRes.see_solution_new_img_ani);
        seeSolutionTextExplanTitleTv = (TextView) fragmentView
                .findViewById(IdRes.see_solution_text_explan_title_tv);
        seeSolutionTextExplanTv = (TextView) fragmentView
                .findViewById(IdRes.see_solution_text_explan_tv);
    }

    /**
     * 初始化资源
     */
    private void intResources() {
        // Runs in onCreate, where getActivity is non-null, and keeps the activity's base context
        // for inflating and coloring later.
        context = getActivity().getBaseContext();
        resources = getResources();
    }

    /**
     * 播放语音动画
     */
    final void midiaPlayerOpr() {
        // The voice1 resource must be an animation-list for the cast to AnimationDrawable to
        // succeed. The animation starts before the playback thread.
        seeSolutionNewImgAni.setImageResource(DrawableRes.voice1);
        anim = (AnimationDrawable) seeSolutionNewImgAni.getDrawable();
        anim.start();

        // 播放语音
        new VoicePlayThread(this).start();
    }

    /**
     * 点击事件
     */
    View.OnClickListener onClickListener = new VoiceClickListener(this);

    /**
     * 实例化fragment
     */
    public static SeeSolutionFragment newInstance(int answerPosition,
                                                  List<Question> questions, int paperId) {
        // No arguments bundle is set, so the data lives only in the instance fields filled by the
        // constructor.
        SeeSolutionFragment seeSolutionFragment = new SeeSolutionFragment(
                answerPosition, questions, paperId);
        return seeSolutionFragment;
    }

    /**
     * 打开loading界面
     */
    void openLoadingPop() {
        View loadingPView = LayoutInflater.from(context).inflate(
                LayoutRes.pop_vice_loading, null);
        // Builds a full-screen, focusable popup without showing it; closeLoadingPop dismisses it
        // only if it is showing.
        loadingPop = new PopupWindow(loadingPView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        loadingPop.setFocusable(true);
        loadingPop.setOutsideTouchable(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run first, because initOpration writes into the views it finds.
        initView();// 初始化界面
        initOpration();// 结果分析
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("onDestroy", "调用了Frgment的oonDestroys");
        // Both the frame animation and the shared static player are stopped only if they are
        // running.
        if (anim != null) {
            if (anim.isRunning()) {
                anim.stop();
            }
        }
        if (MEDIA != null) {
            if (MEDIA.isPlaying()) {
                MEDIA.stop();
            }
        }
    }
}
