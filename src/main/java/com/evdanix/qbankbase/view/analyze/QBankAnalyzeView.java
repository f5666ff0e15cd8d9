/*
 * Shows the answer-analysis panel for one question. It lays out the correct and user answers in a
 * form chosen by the question's template number, and can show an evaluation choice or a scoring
 * input. It also fills knowledge-point chips and shows the text, voice and video analysis
 * sections. showTitle is the main entry: it picks the answer layouts from the model and title
 * state, sets the highlight background, then calls showAnalysis. User actions flow back through
 * Callback2: voice, video and hint clicks (only with network), point-chip clicks, score edits and
 * evaluation choices. init must inflate the layout before it looks up views and binds listeners.
 */
package com.evdanix.qbankbase.view.analyze;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.utils.ListUtils;
import com.evdanix.qbankbase.view.QbankFenLuNotEditableRecyclerView;
import com.evdanix.qbankbase.view.titleview.QbankTitleBodyTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * T is bounded by AnalyzePoint so that a point stored as a chip's tag can be cast back and handed
 * to Callback2.onClickPoint.
 */
@NBSInstrumented
public class QBankAnalyzeView<T extends QBankAnalyzeView.AnalyzePoint> extends FrameLayout implements View.OnClickListener, View.OnTouchListener {
    /**
     * The select and judge answer views are filled by showSelectAnswers and showJudgeAnswers.
     * hideJudgeSelectViews hides the "your answer" and subtitle views among them.
     */
    private View topLineView;
    private TextView selectYourAnswerView;
    private TextView selectRightAnswerView;
    private TextView selectRightAnswerSubtitleView;
    private View selectCenterLine;
    private TextView judgeYourAnswerView;
    private TextView judgeRightAnswerView;
    private TextView judgeRightAnswerSubtitleView;

    private QbankTitleBodyTextView textAnalyzeView;
    private QbankTitleBodyTextView judgeExplainView;
    private LinearLayout fenluAnswerLayout;
    private QbankFenLuNotEditableRecyclerView fenluAnswerView;
    private LinearLayout tiankongAnswerLayout;
    private QbankTitleBodyTextView tiankongAnswerView;

    /**
     * Evaluation widgets: the radio group reports a 1 or 0 choice to the callback, and
     * selectEvaluation sets the choice from code.
     */
    private ConstraintLayout evaluationLayout;
    private ImageView evaluationHintIcon;
    private RadioGroup evaluationRadioGroup;
    private RadioButton reliableButton;
    private RadioButton unreliableButton;
    private FlexboxLayout pointsFlexbox;

    private LinearLayout textAnalyzeLayout;
    private ConstraintLayout voiceAnalyzeLayout;
    private LinearLayout videoAnalyzeLayout;
    private View voicePlayView;
    private ImageView voicePlayIcon;
    private ImageView voiceLoadingIcon;
    private TextView voiceTimerView;
    private ImageView videoPlayIcon;
    private ConstraintLayout judgeAnswerLayout;
    private ConstraintLayout selectAnswerLayout;
    private ConstraintLayout scoringLayout;
    private TextView evaluationResultView;
    private EditText scoringEdit;
    private TextView scoringHintView;
    private ConstraintLayout evaluationResultLayout;

    /**
     * Loaded once in init and swapped into voicePlayIcon by startVoicePlay. The cast requires the
     * drawable resource to be a frame animation.
     */
    private AnimationDrawable voiceAnimation;
    /**
     * Created lazily on the first showVoiceLoading call and reused afterwards.
     */
    private Animation loadingAnimation;
    /**
     * May be null; every dispatch in this class checks for null before calling it.
     */
    private Callback2<T> callback;

    private Context context;
    /**
     * Written by setScoringMaxValue; the hint text there is formatted from the argument directly.
     */
    private double scoringMaxValue = 0.00;

    private View textAnalyzeTopEmptyView;
    /**
     * Wraps pointsFlexbox; showAnalysis hides it when no point passes the type filter.
     */
    LinearLayout pointsLayout;
    private FrameLayout analyzeSpaceLayout;

    public QBankAnalyzeView(Context context) {
        super(context);
        init(context);
    }

    public QBankAnalyzeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QBankAnalyzeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The order of steps matters. The colors are read first, then the layout is inflated, then
     * findViews looks up children of that layout, and bindListeners needs the found views. API 21
     * and later use Context.getDrawable; older levels fall back to Resources.getDrawable.
     */
    private void init(Context context) {
        this.context = context;
        if (Build.VERSION.SDK_INT >= 21) {
            voiceAnimation = (AnimationDrawable) this.context.getDrawable(R.drawable.qbank_analyze_voice_anim);
        } else {
            voiceAnimation = (AnimationDrawable) this.context.getResources().getDrawable(R.drawable.qbank_analyze_voice_anim);
        }
        // The field initializers of wrongColor and rightColor run before the constructor body, so
        // the colors assigned here are not overwritten by their 0 defaults.
        wrongColor = this.context.getResources().getColor(R.color.qbank_daynight_group19);
        rightColor = this.context.getResources().getColor(R.color.qbank_daynight_group10);
        inflateLayout(this.context);
        findViews();
        bindListeners();
    }

    /**
     * Each lookup searches the hierarchy inflated in inflateLayout. An id missing from that layout
     * yields null and fails later, when the view is first used.
     */
    private void findViews() {
        pointsFlexbox = findViewById(R.id.qbank_analyze_points_fbl);
        textAnalyzeView = findViewById(R.id.qbank_analyze_text_analyze_tdv);
        voicePlayView = findViewById(R.id.qbank_analyze_voice_play_v);
        topLineView = findViewById(R.id.qbank_analyze_top_line_v);

        voicePlayIcon = findViewById(R.id.qbank_analyze_voice_play_iv);
        voiceLoadingIcon = findViewById(R.id.qbank_analyze_voice_loading_iv);
        videoPlayIcon = findViewById(R.id.qbank_analyze_video_play_iv);
        evaluationHintIcon = findViewById(R.id.qbank_analyze_evaluation_hint_iv);
        voiceTimerView = findViewById(R.id.qbank_analyze_voice_timer_tv);

        judgeAnswerLayout = findViewById(R.id.qbank_analyze_judge_answer_cl);
        judgeRightAnswerView = findViewById(R.id.qbank_analyze_judge_right_answer_tv);
        judgeYourAnswerView = findViewById(R.id.qbank_analyze_judge_your_answer_tv);
        judgeExplainView = findViewById(R.id.qbank_analyze_judge_explain_tdv);
        judgeRightAnswerSubtitleView = findViewById(R.id.qbank_analyze_judge_right_answer_subtitle_tv);


        evaluationLayout = findViewById(R.id.qbank_analyze_evaluation_cl);
        selectAnswerLayout = findViewById(R.id.qbank_analyze_select_answer_cl);
        selectRightAnswerView = findViewById(R.id.qbank_analyze_select_right_answer_tv);
        selectYourAnswerView = findViewById(R.id.qbank_analyze_select_your_answer_tv);
        selectCenterLine = findViewById(R.id.qbank_analyze_select_center_line_v);
        selectRightAnswerSubtitleView = findViewById(R.id.qbank_analyze_select_right_answer_subtitle_tv);
        textAnalyzeTopEmptyView = findViewById(R.id.qbank_analyze_text_analyze_top_empty_v);

        evaluationRadioGroup = (RadioGroup) findViewById(R.id.qbank_analyze_evaluation_rg);
        reliableButton = (RadioButton) findViewById(R.id.qbank_analyze_evaluation_reliable_rbtn);
        unreliableButton = (RadioButton) findViewById(R.id.qbank_analyze_evaluation_unreliable_rbtn);

        scoringLayout = (ConstraintLayout) findViewById(R.id.qbank_analyze_scoring_cl);
        scoringEdit = (EditText) findViewById(R.id.qbank_analyze_scoring_edit);
        scoringHintView = (TextView) findViewById(R.id.qbank_analyze_scoring_hint_tv);

        evaluationResultLayout = (ConstraintLayout) findViewById(R.id.qbank_analyze_evaluation_result_cl);
        evaluationResultView = (TextView) findViewById(R.id.qbank_analyze_evaluation_result_tv);

        tiankongAnswerLayout = findViewById(R.id.qbank_analyze_tiankong_answer_ll);
        tiankongAnswerView = findViewById(R.id.qbank_analyze_tiankong_answer_tdv);

        textAnalyzeLayout = findViewById(R.id.qbank_analyze_text_analyze_ll);
        voiceAnalyzeLayout = findViewById(R.id.qbank_analyze_voice_analyze_cl);
        videoAnalyzeLayout = findViewById(R.id.qbank_analyze_video_analyze_ll);
        pointsLayout = findViewById(R.id.qbank_analyze_points_ll);
        analyzeSpaceLayout = findViewById(R.id.qbank_analyze_analyze_space_fl);
        fenluAnswerLayout = findViewById(R.id.qbank_analyze_fenlu_answer_ll);
        fenluAnswerView = findViewById(R.id.qbank_analyze_fenlu_answer_qfv);
    }

    /**
     * Attaches the inflated layout to this FrameLayout. setFirstViewGroupBg casts getChildAt(0) to
     * ViewGroup, so the layout's first top-level view must be a ViewGroup.
     */
    private void inflateLayout(Context context) {
        View.inflate(context, R.layout.qbank_analyze_view, this);
    }

    /**
     * Play, video and hint clicks go through onClick. The scoring field and the radio group report
     * straight to the callback.
     */
    private void bindListeners() {
        voicePlayView.setOnClickListener(this);
        videoPlayIcon.setOnClickListener(this);
        videoPlayIcon.setOnClickListener(this);
        evaluationHintIcon.setOnClickListener(this);
        scoringEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The score is parsed on every edit. An empty or non-numeric text becomes the
                // -9999.00 marker. For example, "7.5" gives 7.5, while "" and "abc" both give
                // -9999.00.
                String text = s.toString();
                double score = -9999.00D;
                if (!TextUtils.isEmpty(text)) {
                    try {
                        score = Double.valueOf(text);
                    } catch (NumberFormatException e) {
                        score = -9999.00D;
                    }
                }
                // EditText.setText also fires this watcher, so fillScoring reports its own value
                // through onUserScore.
                if (callback != null) {
                    callback.onUserScore(score);
                }
            }
        });
        // The reliable button maps to 1 and the unreliable button to 0. clearCheck reports -1,
        // which matches neither id, so no callback fires. setChecked in selectEvaluation also
        // fires this listener, so a choice set from code is reported too.
        evaluationRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.qbank_analyze_evaluation_reliable_rbtn) {
                    if (callback != null) {
                        callback.onEvaluationChecked(1);
                    }
                } else if (checkedId == R.id.qbank_analyze_evaluation_unreliable_rbtn) {
                    if (callback != null) {
                        callback.onEvaluationChecked(0);
                    }
                }

            }
        });
    }

    public void setEventCallBack(Callback2<T> callback) {
        this.callback = callback;
    }

    /**
     * The animation is built once with infinite restart and a linear interpolator. It keeps
     * running until hideVoiceLoading cancels it. startAnimation restarts it on each call.
     */
    public void showVoiceLoading() {
        if (loadingAnimation == null) {
            loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.qbank_anim_analyze_voice_loading);
            loadingAnimation.setDuration(10000000L);
            loadingAnimation.setRepeatCount(Animation.INFINITE);
            loadingAnimation.setRepeatMode(Animation.RESTART);
            loadingAnimation.setInterpolator(new LinearInterpolator());
        }
        voiceLoadingIcon.setVisibility(View.VISIBLE);
        voiceLoadingIcon.startAnimation(loadingAnimation);
    }

    /**
     * Works even if showVoiceLoading was never called, because the null check skips cancel and
     * clearAnimation on a view with no animation does nothing.
     */
    public void hideVoiceLoading() {
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
        }
        voiceLoadingIcon.clearAnimation();
        voiceLoadingIcon.setVisibility(View.GONE);
    }

    /**
     * A color resource id is passed as a background resource, which the view resolves as a
     * drawable.
     */
    public void showHighlightBg() {
        setFirstViewGroupBg(R.color.qbank_daynight_group5);
    }

    /**
     * Resource id 0 removes the background.
     */
    public void clearFirstViewGroupBg() {
        setFirstViewGroupBg(0);
    }

    public void clearViewGroupBg() {
        setViewGroupBg(0);
    }

    /**
     * First resets every tracked container through clearViewGroupBg. It then walks the children of
     * the inflated root and colors only the first visible ViewGroup, stopping at break. When that
     * child is the text-analysis layout, the spacer above it gets the same background so the two
     * read as one block.
     */
    public void setFirstViewGroupBg(int color) {
        clearViewGroupBg();
        int collectCount = ((ViewGroup) getChildAt(0)).getChildCount();
        for (int i = 0; i < collectCount; i++) {
            View view = ((ViewGroup) getChildAt(0)).getChildAt(i);
            if (view instanceof ViewGroup && view.getVisibility() == VISIBLE) {
                view.setBackgroundResource(color);
                if (view.getId() == R.id.qbank_analyze_text_analyze_ll)
                    textAnalyzeTopEmptyView.setBackgroundResource(color);
                break;
            }
        }
    }

    /**
     * The icon shows the frame animation only while playing; stopVoicePlay swaps back to a static
     * drawable.
     */
    public void startVoicePlay() {

        voicePlayIcon.setImageDrawable(voiceAnimation);
        voiceAnimation.start();
    }

    public void stopVoicePlay() {
        voiceAnimation.stop();
        voicePlayIcon.setImageResource(R.drawable.qbank_voice_play_3_daynight);
    }

    /**
     * Type 12 keeps only points whose point type is 2; any other type keeps all points except
     * those. The same filter is used in hasVisiblePoints. Every chip is inserted at index 0, so
     * the shown order is reversed: list [a, b, c] ends up as c, b, a.
     */
    public void addPoints(List<T> list, int type) {
        for (int i = 0; i < list.size(); i++) {
            if (type == 12) {
                if (list.get(i).getPointType() == 2) {
                    addPointView(list.get(i), 0);
                }
            } else {
                if (list.get(i).getPointType() != 2) {
                    addPointView(list.get(i), 0);
                }
            }
        }
    }

    /**
     * The hint text is produced by formatting maxValue into a string resource.
     */
    public void setScoringMaxValue(double maxValue) {
        this.scoringMaxValue = maxValue;
        scoringHintView.setText(context.getString(R.string.qbank_answer_analyze_scoring_hint, maxValue));
    }

    public void setVoiceTime(String time) {
        voiceTimerView.setText(time);
    }

    public void showVoiceTimer() {
        voiceTimerView.setVisibility(VISIBLE);
    }

    public void hideVoiceTimer() {
        voiceTimerView.setVisibility(GONE);
    }

    public void setSelectRightAnswer(String answer) {
        selectRightAnswerView.setText(answer);
    }

    public void setSelectYourAnswer(String answer) {
        selectYourAnswerView.setText(answer);
    }

    public void showTextAnalyzeTopEmpty() {
        textAnalyzeTopEmptyView.setVisibility(VISIBLE);
    }

    public void hideTextAnalyzeTopEmpty() {
        textAnalyzeTopEmptyView.setVisibility(GONE);
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a null explanation also hides the view.
     */
    public void setJudgeExplain(String explain) {
        if (TextUtils.isEmpty(explain)) {
            judgeExplainView.setVisibility(GONE);
        } else {
            judgeExplainView.setVisibility(VISIBLE);
            judgeExplainView.setTitleBody(explain);
        }
    }

    public void setSelectYourAnswerColor(int color) {
        selectYourAnswerView.setTextColor(color);
    }

    /**
     * Each chip is 35dp high with 22dp horizontal padding and 14sp text. The point is kept as the
     * tag so the click listener can return it. A position from 0 to the current child count
     * inserts there; any other value, such as -1, appends.
     */
    private void addPointView(T point, int position) {
        TextView pointView = new TextView(getContext());
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtils.dip2px(context, 35f));
        pointView.setLayoutParams(layoutParams);
        pointView.setText(point.getPointName());
        pointView.setTextSize(14);
        pointView.setPadding(DensityUtils.dip2px(context, 22f), 0, DensityUtils.dip2px(context, 22f), 0);
        pointView.setGravity(Gravity.CENTER);
        pointView.setTextColor(context.getResources().getColor(R.color.qbank_color9));
        pointView.setBackgroundResource(R.drawable.qbank_analyze_point_bg);
        pointView.setTag(point);
        if (position >= 0 && position <= pointsFlexbox.getChildCount()) {
            pointsFlexbox.addView(pointView, position);
        } else {
            pointsFlexbox.addView(pointView);
        }

        // The tag set above is cast back to T; the cast is unchecked and relies on the tag never
        // being replaced.
        pointView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (callback != null) {
                    callback.onClickPoint((T) v.getTag());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void setEvaluationResult(String text) {
        evaluationResultView.setText(text);
    }

    public void setEvaluationResultColor(int color) {
        evaluationResultView.setTextColor(color);
    }

    public void clearPoints() {
        pointsFlexbox.removeAllViews();
    }

    /**
     * Hides eight answer containers. The points, text, voice and video analysis sections are left
     * alone; showAnalysis sets those.
     */
    public void hideAllAnswerLayouts() {
        selectAnswerLayout.setVisibility(GONE);
        evaluationLayout.setVisibility(GONE);
        judgeAnswerLayout.setVisibility(GONE);
        scoringLayout.setVisibility(GONE);
        evaluationResultLayout.setVisibility(GONE);
        tiankongAnswerLayout.setVisibility(GONE);
        analyzeSpaceLayout.setVisibility(GONE);
        fenluAnswerLayout.setVisibility(GONE);
    }

    /**
     * Covers the select, evaluation, judge, scoring, evaluation-result and text-analysis
     * containers plus the spacer. The tiankong, fenlu, analyze-space, voice and video containers
     * keep their backgrounds.
     */
    public void setViewGroupBg(int color) {
        selectAnswerLayout.setBackgroundResource(color);
        evaluationLayout.setBackgroundResource(color);
        judgeAnswerLayout.setBackgroundResource(color);
        scoringLayout.setBackgroundResource(color);
        evaluationResultLayout.setBackgroundResource(color);
        textAnalyzeLayout.setBackgroundResource(color);
        textAnalyzeTopEmptyView.setBackgroundResource(color);
    }

    public void showEvaluation() {
        evaluationLayout.setVisibility(VISIBLE);
    }

    /**
     * 0 checks unreliable, 1 checks reliable, and any other value clears the group. Through the
     * group listener, 0 and 1 are also reported to the callback.
     */
    public void selectEvaluation(int evaluationResult) {
        showEvaluation();
        if (evaluationResult == 0) {
            unreliableButton.setChecked(true);
        } else if (evaluationResult == 1) {
            reliableButton.setChecked(true);
        } else {
            evaluationRadioGroup.clearCheck();
        }
    }

    public void showScoring() {
        scoringLayout.setVisibility(VISIBLE);
    }

    public void showTiankong() {
        tiankongAnswerLayout.setVisibility(VISIBLE);
    }

    public void showAnalyzeSpace() {
        analyzeSpaceLayout.setVisibility(VISIBLE);
    }

    /**
     * The -9999.00 marker shows an empty field; any other value is written by String.valueOf, so 5
     * becomes "5.0". The setText call triggers the watcher, which reports 5.0 or -9999.00 back
     * through onUserScore.
     */
    public void fillScoring(double maxValue, double userScoring) {
        if (userScoring != -9999.00D) {
            scoringEdit.setText(String.valueOf(userScoring));
        } else {
            scoringEdit.setText("");
        }
        setScoringMaxValue(maxValue);
        showScoring();
    }

    /**
     * 1 shows the reliable text in rightColor; every other value, including 0 and -1, shows the
     * unreliable text in wrongColor.
     */
    public void showEvaluationResult(int result) {
        evaluationResultLayout.setVisibility(VISIBLE);
        if (result == 1) {
            evaluationResultView.setText(context.getString(R.string.qbank_answer_analyze_evaluation_reliable));
            evaluationResultView.setTextColor(rightColor);
        } else {
            evaluationResultView.setText(context.getString(R.string.qbank_answer_analyze_evaluation_unreliable));
            evaluationResultView.setTextColor(wrongColor);
        }
    }

    /**
     * 展示多选题答案
     */
    public void showSelectAnswers(List<Title.Answer> rightAnswerList, List<Title.Answer> myAnswerList) {
        // Each list is joined with single spaces, so [A, C] becomes "A C". A null right-answer
        // list yields "", and the right-answer view then keeps whatever text it already had.
        // Coloring compares the whole joined strings, so "C A" against "A C" counts as wrong.
        selectAnswerLayout.setVisibility(VISIBLE);
        String rightAnswer = "";
        String myAnswer = "";
        if (rightAnswerList != null) {
            for (int i = 0; i < rightAnswerList.size(); i++) {
                rightAnswer += rightAnswerList.get(i).getAnswer();
                if (i != rightAnswerList.size() - 1) {
                    rightAnswer += " ";
                }
            }
        }
        // With no user answers, a placeholder string is shown in wrongColor. myAnswer stays "", so
        // the block at 489 skips and the placeholder stays.
        if (ListUtils.isEmpty(myAnswerList)) {
            selectYourAnswerView.setText(context.getString(R.string.qbank_correctwrong12));
            selectYourAnswerView.setTextColor(wrongColor);
        } else {
            myAnswer = "";
            for (int i = 0; i < myAnswerList.size(); i++) {
                myAnswer += myAnswerList.get(i).getAnswer();
                if (i != myAnswerList.size() - 1) {
                    myAnswer += " ";
                }
            }
        }
        if (!TextUtils.isEmpty(rightAnswer)) {
            selectRightAnswerView.setText(rightAnswer);
        }
        if (!TextUtils.isEmpty(myAnswer)) {
            selectYourAnswerView.setText(myAnswer);
            if (myAnswer.equals(rightAnswer)) {
                selectYourAnswerView.setTextColor(rightColor);
            } else {
                selectYourAnswerView.setTextColor(wrongColor);
            }
        }
    }

    /**
     * 展示判断题答案
     */
    public void showJudgeAnswers(List<Title.Answer> rightAnswerList, List<Title.Answer> myAnswerList, boolean change) {
        // With change set, only the first right answer is shown; templates 3 and 10 pass
        // letter-mapped lists this way. Without it, the lists are joined with spaces as in
        // showSelectAnswers.
        judgeAnswerLayout.setVisibility(VISIBLE);
        String rightAnswer = "";
        String myAnswer = "";

        if (!ListUtils.isEmpty(rightAnswerList)) {
            if (change) {
                rightAnswer = rightAnswerList.get(0).getAnswer();
            } else {
                for (int i = 0; i < rightAnswerList.size(); i++) {
                    rightAnswer += rightAnswerList.get(i).getAnswer();
                    if (i != rightAnswerList.size() - 1) {
                        rightAnswer += " ";
                    }
                }
            }
        }
        // Same empty-list handling as in showSelectAnswers: the placeholder in wrongColor stays,
        // because myAnswer remains "".
        if (ListUtils.isEmpty(myAnswerList)) {
            judgeYourAnswerView.setText(context.getString(R.string.qbank_correctwrong12));
            judgeYourAnswerView.setTextColor(wrongColor);
        } else {
            myAnswer = "";
            for (int i = 0; i < myAnswerList.size(); i++) {
                myAnswer += myAnswerList.get(i).getAnswer();
                if (i != myAnswerList.size() - 1) {
                    myAnswer += " ";
                }
            }
        }
        if (!TextUtils.isEmpty(rightAnswer)) {
            judgeRightAnswerView.setText(rightAnswer);
        }
        if (!TextUtils.isEmpty(myAnswer)) {
            judgeYourAnswerView.setText(myAnswer);
            if (myAnswer.equals(rightAnswer)) {
                judgeYourAnswerView.setTextColor(rightColor);
            } else {
                judgeYourAnswerView.setTextColor(wrongColor);
            }
        }
    }

    /**
     * 展示填空答案
     */
    public void showFillBlankAnswers(Title title, List<Title.Answer> rightAnswerList, List<Title.Answer> myAnswerList, boolean showState) {
        // With no user answers, one blank answer is made per paragraph option. Each answer is
        // copied into a new object, so the title's own list is not changed. Null or empty values
        // become "_", so ["Paris", ""] is shown as "Paris _".
        List<Title.Answer> anList = myAnswerList;
        if (anList == null) {
            anList = new ArrayList<>();
            for (int i = 0; i < title.getParagraphOptions().size(); i++) {
                Title.Answer answer = new Title.Answer();
                answer.setAnswer("");
                anList.add(answer);
            }
        }
        List<Title.Answer> myAnswers = new ArrayList<>();
        for (int i = 0; i < anList.size(); i++) {
            Title.Answer answer = anList.get(i);
            Title.Answer an = new Title.Answer();
            String value = answer.getAnswer();
            if (TextUtils.isEmpty(value)) {
                value = "_";
            }
            an.setAnswer(value);
            myAnswers.add(an);
        }
        // showState selects the judge layout; otherwise the select layout is used. Either way the
        // right answers are joined and compared with the padded user answers.
        if (showState) {
            showJudgeAnswers(rightAnswerList, myAnswers, false);
        } else {
            showSelectAnswers(rightAnswerList, myAnswers);
        }

    }

    public void showFenlu() {
        fenluAnswerLayout.setVisibility(VISIBLE);
    }

    public void showFenluData(List<Title.FenluGroup> list) {
        showFenlu();
        fenluAnswerView.setFenLuData(list);
    }

    public void showTiankongText(String text) {
        showTiankong();
        tiankongAnswerView.setTitleBody(text);
    }

    public void showTiankongAnswers(String title, List<Title.Answer> rightAnswers, List<Title.Answer> myAnswers, int titleTemplate) {
        showTiankong();
        tiankongAnswerView.setTitleBodyWithAnswers(title, null, rightAnswers, myAnswers, titleTemplate, true);
    }

    /**
     * model picks the branch. In model 1 every layout is hidden: titleState 100 shows the template
     * answers, 4 shows the evaluation choice, and 0 or 2 shows the analyze space. Model 3 replaces
     * the answers with scoring when titleState is 4. Models 2 and 4 swap in the evaluation choice
     * on 4 and the evaluation result on 100. The titleState argument picks the layout, while
     * title.getTitleState() feeds the evaluation and scoring values.
     */
    public void showTitle(Title title, int titleState, int model, int type, boolean showState) {
        if (model == 1) {
            hideAllAnswerLayouts();
            if (titleState == 100) {
                showTemplateAnswers(title, showState);
                if (isJudgeTemplate(title.getTitleTemplate())) {
                    showEvaluationResult(title.getTitleState());
                }
            }
            if (titleState == 4 && isJudgeTemplate(title.getTitleTemplate())) {
                selectEvaluation(title.getTitleState());
            }

            if (titleState == 0 || titleState == 2) {
                showAnalyzeSpace();
            }

        } else if (model == 3) {
            showTemplateAnswers(title, showState);
            if (titleState == 4) {
                hideAllAnswerLayouts();
                // When the title's own state is 2, the score field is left empty through the
                // -9999.00 marker instead of showing the stored user score.
                if (title.getTitleState() == 2) {
                    fillScoring(title.getTitleScore(), -9999.00D);
                } else {
                    fillScoring(title.getTitleScore(), title.getUserScore());
                }
            }
        } else if (model == 2 || model == 4) {
            showTemplateAnswers(title, showState);
            if (titleState == 4) {
                hideAllAnswerLayouts();
                if (isJudgeTemplate(title.getTitleTemplate())) {
                    selectEvaluation(title.getTitleState());
                }
            }
            if (titleState == 100 && model != 5) {
                if (isJudgeTemplate(title.getTitleTemplate())) {
                    showEvaluationResult(title.getTitleState());
                }
            }
        } else if (model == 5) {
            // Shows the template answers but then hides the "your answer" views and subtitles,
            // leaving only the correct answer.
            hideAllAnswerLayouts();
            showTemplateAnswers(title, showState);
            hideJudgeSelectViews();
        }
        // This step runs after the answer layouts are made visible, because showHighlightBg colors
        // the first visible ViewGroup and so depends on which layouts are showing.
        if (showState) {
            clearFirstViewGroupBg();
            hideTextAnalyzeTopEmpty();
        } else {
            showHighlightBg();
            showTextAnalyzeTopEmpty();
        }
        // showAnalysis runs last in every branch, so points and analysis sections are set whatever
        // the model.
        showAnalysis(title, type);
    }

    /**
     * These four template numbers are the ones that get the evaluation choice or result in
     * showTitle.
     */
    private boolean isJudgeTemplate(int template) {
        return template == 10 || template == 6 || template == 7
                || template == 5;
    }

    /**
     * 隐藏选择与判断的选项
     */
    public void hideJudgeSelectViews() {
        selectYourAnswerView.setVisibility(GONE);
        selectRightAnswerSubtitleView.setVisibility(GONE);
        selectCenterLine.setBackgroundResource(android.R.color.transparent);
        judgeRightAnswerSubtitleView.setVisibility(GONE);
        judgeYourAnswerView.setVisibility(GONE);
    }

    /**
     * Every template check is a separate if, and they always start from hidden layouts. A null
     * title leaves everything hidden. Templates 1 and 2 use the judge or select layout depending
     * on showState. Templates 3 and 10 show option letters. Template 9 pads fill-blank answers.
     * Template 6 shows the first right answer as text. Templates 7 and 8 use the tiankong view.
     * Template 5 shows the fenlu groups.
     */
    public void showTemplateAnswers(Title title, boolean showState) {
        hideAllAnswerLayouts();
        if (title != null) {
            if (title.getTitleTemplate() == 1
                    || title.getTitleTemplate() == 2) {
                if (showState) {
                    showJudgeAnswers(title.getRightAnswers(), title.getUserAnswers(), false);
                } else {
                    showSelectAnswers(title.getRightAnswers(), title.getUserAnswers());
                }

            }
            if (title.getTitleTemplate() == 3
                    || title.getTitleTemplate() == 10) {
                showJudgeAnswers(mapOptionLetters(title.getRightAnswers(), title.getOptions()),
                        mapOptionLetters(title.getUserAnswers(), title.getOptions()), true);
                // A right-answer list with more than one entry supplies its second entry as the
                // explanation. mapOptionLetters drops the last entry of multi-entry lists, so that
                // entry is not mapped to a letter.
                if (title.getRightAnswers() != null && title.getRightAnswers().size() > 1) {
                    setJudgeExplain(title.getRightAnswers().get(1).getAnswer());
                }
            }
            if (title.getTitleTemplate() == 9) {
                showFillBlankAnswers(title, title.getRightAnswers(), title.getUserAnswers(), showState);
            }
            if (title.getTitleTemplate() == 6) {
                if (title.getRightAnswers() != null && title.getRightAnswers().size() > 0) {
                    showTiankongText(title.getRightAnswers().get(0).getAnswer());
                }
            }
            // The analyze space is shown together with the tiankong answers for these templates.
            if (title.getTitleTemplate() == 8
                    || title.getTitleTemplate() == 7) {
                showAnalyzeSpace();
                showTiankongAnswers(title.getTitleDes(), title.getRightAnswers(), title.getRightAnswers(), title.getTitleTemplate());
            }
            if (title.getTitleTemplate() == 5) {
                showAnalyzeSpace();
                showFenluData(title.getRightFenluAnswers());
            }
        }
    }

    /**
     * 映射选项
     */
    private List<Title.Answer> mapOptionLetters(List<Title.Answer> answers, List<Title.Option> options) {
        // Turns answer texts into option letters. It copies each answer, drops the last entry when
        // there are two or more, blanks texts that match no option description, then replaces each
        // text with the letter of the matching option's index. Example: with options ["True",
        // "False"] and answers ["False", "why"], "why" is dropped and "False" becomes "B". Null or
        // empty answers return an empty list.
        List<Title.Answer> letters = new ArrayList<>();
        if (answers == null || answers.size() == 0) {
            return letters;
        }

        for (Title.Answer answer : answers) {
            Title.Answer a = new Title.Answer();
            a.setAnswer(answer.getAnswer());
            letters.add(a);
        }

        //判断去除选项中没有的字母
        if (letters.size() > 1) {
            letters.remove(letters.size() - 1);
        }
        for (int i = 0; i < letters.size(); i++) {
            boolean has = false;
            for (int j = 0; j < options.size(); j++) {
                if (options.get(j).getOptionDes().equals(letters.get(i).getAnswer())) {
                    has = true;
                }
            }
            if (!has) {
                letters.get(i).setAnswer("");
            }
        }


        // Replacement is done in place while walking the options. A letter already written can
        // match a later option whose description equals that letter, and a blanked entry matches
        // any option whose description is "".
        for (int i = 0; i < options.size(); i++) {
            for (int j = 0; j < letters.size(); j++) {
                if (options.get(i).getOptionDes().equals(letters.get(j).getAnswer())) {
                    letters.get(j).setAnswer(indexToLetter(i));
                }
            }
        }
        return letters;
    }

    /**
     * The raw list is passed to the generic point methods unchecked. The flexbox is cleared before
     * adding, so repeated calls do not duplicate chips. The voice and video sections are only
     * shown or hidden here; playing them is left to the callback.
     */
    public void showAnalysis(Title title, int type) {
        List points = title.getPoints();
        if (!hasVisiblePoints(points, type)) {
            pointsLayout.setVisibility(GONE);
        } else {
            pointsLayout.setVisibility(VISIBLE);
            clearPoints();
            addPoints(points, type);
        }
        String text = title.getTitleAnalyze();
        if (TextUtils.isEmpty(text)) {
            textAnalyzeLayout.setVisibility(GONE);
        } else {
            textAnalyzeLayout.setVisibility(VISIBLE);
            textAnalyzeView.setTitleBody(text);
        }
        if (TextUtils.isEmpty(title.getTitleAudioAnalyze())) {
            voiceAnalyzeLayout.setVisibility(GONE);
        } else {
            voiceAnalyzeLayout.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(title.getTitleVideoAnalyze())) {
            videoAnalyzeLayout.setVisibility(GONE);
        } else {
            videoAnalyzeLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Uses the same filter as addPoints. For example, type 12 with point types [1, 3] returns
     * false, so showAnalysis hides the points layout. A null or empty list always returns false.
     */
    public boolean hasVisiblePoints(List<T> points, int type) {
        boolean has = false;
        if (points == null || points.size() == 0) {
            has = false;
        } else {
            if (type == 12) {
                has = false;
                for (int i = 0; i < points.size(); i++) {
                    if (points.get(i).getPointType() == 2) {
                        has = true;
                    }
                }
            } else {
                has = false;
                for (int i = 0; i < points.size(); i++) {
                    if (points.get(i).getPointType() != 2) {
                        has = true;
                    }
                }
            }
        }
        return has;
    }

    /**
     * Assigned in init and used by the answer and evaluation-result methods. Because they are
     * public, callers can read them or change them; later show calls use the current values.
     */
    public int wrongColor = 0;
    public int rightColor = 0;

    /**
     * Voice, video and hint clicks each need a callback and an available network. Without network
     * a short toast is shown instead. With no callback set, nothing happens, not even the toast.
     * The NBS enter and exit calls bracket the handler.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.qbank_analyze_voice_play_v) {
            if (callback != null) {
                if (NetworkUtils2.isNetworkAvailable(context)) {
                    callback.onClickVoice();
                } else {
                    Toast.makeText(context, context.getString(R.string.qbank_no_network), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (id == R.id.qbank_analyze_video_play_iv) {
            if (callback != null) {
                if (NetworkUtils2.isNetworkAvailable(context)) {
                    callback.onClickVideo();
                } else {
                    Toast.makeText(context, context.getString(R.string.qbank_no_network), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (id == R.id.qbank_analyze_evaluation_hint_iv) {
            if (callback != null) {
                if (NetworkUtils2.isNetworkAvailable(context)) {
                    callback.onClickHint();
                } else {
                    Toast.makeText(context, context.getString(R.string.qbank_no_network), Toast.LENGTH_SHORT).show();
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Maps option indices 0 to 25 to the letters A to Z. Any other index falls to the default
     * branch and keeps the initial "A".
     */
    private String indexToLetter(int i) {
        String letter = "A";
        switch (i) {
            case 0:
                letter = "A";
                break;
            case 1:
                letter = "B";
                break;
            case 2:
                letter = "C";
                break;
            case 3:
                letter = "D";
                break;
            case 4:
                letter = "E";
                break;
            case 5:
                letter = "F";
                break;
            case 6:
                letter = "G";
                break;
            case 7:
                letter = "H";
                break;
            case 8:
                letter = "I";
                break;
            case 9:
                letter = "J";
                break;
            case 10:
                letter = "K";
                break;
            case 11:
                letter = "L";
                break;
            case 12:
                letter = "M";
                break;
            case 13:
                letter = "N";
                break;
            case 14:
                letter = "O";
                break;
            case 15:
                letter = "P";
                break;
            case 16:
                letter = "Q";
                break;
            case 17:
                letter = "R";
                break;
            case 18:
                letter = "S";
                break;
            case 19:
                letter = "T";
                break;
            case 20:
                letter = "U";
                break;
            case 21:
                letter = "V";
                break;
            case 22:
                letter = "W";
                break;
            case 23:
                letter = "X";
                break;
            case 24:
                letter = "Y";
                break;
            case 25:
                letter = "Z";
                break;
            default:

                break;
        }
        return letter;
    }

    /**
     * Returns false, so the touch is not consumed and continues to normal handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getId();
        return false;
    }


    /**
     * getPointName supplies the chip text; getPointType is compared with 2 by the type filter in
     * addPoints and hasVisiblePoints.
     */
    public interface AnalyzePoint {
        String getPointName();

        int getPointType();
    }

    /**
     * Events this view sends out. onUserScore receives -9999.00 when the field is empty or not
     * numeric, and onEvaluationChecked receives 1 for reliable or 0 for unreliable.
     */
    public interface Callback2<T> {
        void onClickVoice();

        void onClickVideo();

        void onClickPoint(T point);

        void onClickHint();

        void onUserScore(double score);

        void onEvaluationChecked(int checked);
    }
}
