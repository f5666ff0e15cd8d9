package com.evdanix.qbankbase.view.titleview.tiankong;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.library.duia_utils.StringUtils2;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.view.titleview.QbankTiTitleBodyTextViewBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * 类描述：可填空的TextView控件
 */
public class TianKongTextView extends QbankTiTitleBodyTextViewBase {
    int tianKongType;//7为问答填空，8为选项填空
    CharSequence titleBody;
    //选项与正确答案
    List<Title.Option> options;
    List<Title.Answer> rightAnswers;

    //用户输入的答案
    List<Title.Answer> userAnswers;
    int blankCount;

    boolean showResult = false;
    OptionAdapter optionAdapter;

    public TianKongTextView(Context context) {
        super(context);
    }

    public TianKongTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TianKongTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 正常显示分割的titleBodyStr
     *
     * @param titleBodyStr titleBodyStr
     */
    public void setTitleBody(CharSequence titleBodyStr) {
        titleBody = titleBodyStr;
        setText(titleBody, BufferType.NORMAL);
    }

    /**
     * 设置题目
     *
     * @param titleBody    题目体
     * @param options      选项
     * @param rightAnswer  正确答案
     * @param userAnswers  用户答案
     * @param tianKongType 填空题型
     * @param showResult   是否显示答题结果
     */
    public void setTianKongData(CharSequence titleBody, List<Title.Option> options, List<Title.Answer> rightAnswer, List<Title.Answer> userAnswers, int tianKongType, boolean showResult) {
        //如果不是填空题型,就显示普通的题干
        if (tianKongType != 8
                && tianKongType != 7) {
            setTitleBody(titleBody);
        } else {
            //初始化部分数据
            blankCount = StringUtils2.countOccurrences(titleBody, "_____");
            int rightAnswerSize = rightAnswer != null ? rightAnswer.size() : 0;
            if (blankCount != rightAnswerSize) {
                Log.e(TianKongTextView.class.getSimpleName(), "setTianKongDataSet error : containsTIAN_KONG_KONG_TAGCount != rightAnswers.size() , titleBody =" + titleBody);
            }

            this.titleBody = titleBody;
            this.options = options;
            this.rightAnswers = rightAnswer;
            this.userAnswers = userAnswers;
            this.tianKongType = tianKongType;
            this.showResult = showResult;

            if (this.userAnswers == null || this.userAnswers.size() == 0 || this.userAnswers.size() != blankCount) {
                Log.e(TianKongTextView.class.getSimpleName(), "mUserAnswers == null || mUserAnswers.size() == 0 || mUserAnswers.size() != containsTIAN_KONG_KONG_TAGCount titleBody = " + titleBody);
                this.userAnswers = new ArrayList<>();
                for (int i = 0; i < blankCount; i++) {
                    this.userAnswers.add(new Title.Answer());
                }
            }

            renderBlanks();//渲染填空的显示

            setHighlightColor(Color.TRANSPARENT);//点击后背景色(透明)
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    OptionSelectDialog optionDialog;
    OnUserAnswerChangeListener onUserAnswerChangeListener;

    public void setOnUserAnswerChangeListener(OnUserAnswerChangeListener onUserAnswerChangeListener) {
        this.onUserAnswerChangeListener = onUserAnswerChangeListener;
    }

    private void refreshBlanks() {
        renderBlanks();
    }

    private void renderBlanks() {
        String s = titleBody.toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(titleBody);
        int searchFrom = 0;

        //给填空的空上面设置点击事件
        for (int i = 0; i < blankCount; i++) {
            //创建填空SpannableString
            String userAnswerStr = userAnswers.get(i).getAnswer();
            SpannableString blockSpan = createBlankSpan(userAnswerStr, showResult);
            //设置不同的颜色
            int textColor = 0;
            //如果是显示答案的情况
            if (showResult) {
                Title.Answer answer;
                if (rightAnswers == null || rightAnswers.size() - 1 < i) {
                    answer = new Title.Answer();
                } else {
                    answer = rightAnswers.get(i);
                }
                //回答正确的情况
                if (!TextUtils.isEmpty(userAnswerStr) && userAnswerStr.equals(answer.getAnswer())) {
                    textColor = getContext().getResources().getColor(R.color.qbank_daynight_group10);
                } else {
                    //回答错误的情况
                    textColor = getContext().getResources().getColor(R.color.qbank_daynight_group19);
                }
            } else {
                //还没答题的情况
                if (TextUtils.isEmpty(userAnswerStr)) {
                    textColor = getContext().getResources().getColor(R.color.qbank_daynight_group14);
                } else {
                    //用户答了题目
                    textColor = getContext().getResources().getColor(R.color.qbank_daynight_group17);
                }
            }
            //给填空设置可点击的样式和点击事件
            blockSpan.setSpan(new ClickableBlockSpan(i, getContext(), textColor, new OnBlockClickListener() {
                @Override
                public void onBlockClick(final int blockIndex) {

                    if (showResult) {

                    } else {
                        if (tianKongType == 8) {
                            if (optionDialog == null) {
                                optionDialog = new OptionSelectDialog(getContext());
                            }
                            optionAdapter = new OptionAdapter(getContext(), options, userAnswers);
                            optionDialog.setAdapter(optionAdapter);
                            BaseQuickAdapter.OnItemClickListener itemClickListenr = new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view,
                                                        int position) {
                                    userAnswers.get(blockIndex).setAnswer(((Title.Option) optionAdapter.getData().get(position)).getOptionDes());
                                    refreshBlanks();
                                    if (onUserAnswerChangeListener != null)
                                        onUserAnswerChangeListener.onUserAnswerChange(userAnswers);
                                    optionDialog.dismiss();
                                }
                            };
                            optionDialog.setOnItemClickListener(itemClickListenr);
                            optionDialog.show();
                        } else if (tianKongType == 7) {
                            String alreadyInputAnswer = userAnswers.get(blockIndex).getAnswer();
                            TianKongDialogFragment tianKongDialogFragment = new TianKongDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("qbankTianKongDialogAlreayInputAnswer", alreadyInputAnswer);
                            tianKongDialogFragment.setArguments(bundle);


                            Context context = getContext();
                            if (context instanceof FragmentActivity) {
                                FragmentActivity parentActivity = (FragmentActivity) context;
                                tianKongDialogFragment.setmOnTianKongDialogFragmentDismissListenner(new OnDialogDismissListener() {
                                    @Override
                                    public void onDismiss(String text) {
                                        //设置文字
                                        userAnswers.get(blockIndex).setAnswer(text);
                                        refreshBlanks();
                                        if (onUserAnswerChangeListener != null)
                                            onUserAnswerChangeListener.onUserAnswerChange(userAnswers);
                                    }
                                });
                                tianKongDialogFragment.show(parentActivity.getSupportFragmentManager(), TianKongDialogFragment.class.getName());
                            }
                        }
                    }

                }
            }), 0, blockSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int replaceStart = s.indexOf("_____", searchFrom);
            builder.replace(replaceStart, replaceStart + "_____".length(), blockSpan);
            s = s.substring(0, replaceStart) + blockSpan.toString() + s.substring(replaceStart + "_____".length());
            searchFrom = replaceStart + blockSpan.length();
        }

        setText(builder, BufferType.NORMAL);
    }

    final String blankPadding = "   ";

    private SpannableString createBlankSpan(String userAnswer, boolean showResult) {
        StringBuilder blockText = new StringBuilder();
        blockText.append(blankPadding);

        if (TextUtils.isEmpty(userAnswer)) {
            if (showResult) {
                blockText.append(getContext().getString(R.string.qbank_no_do_exercise));
            } else {
                blockText.append(getContext().getString(R.string.qbank_click_do_exercise));
            }

        } else {
            blockText.append(userAnswer);
        }
        blockText.append(blankPadding);
        SpannableString span = new SpannableString(blockText);
        return span;
    }

    private interface OnBlockClickListener {
        void onBlockClick(int blockIndex);
    }

    @NBSInstrumented
    class ClickableBlockSpan extends ClickableSpan {
        int index = 0;
        Context context;
        int color;
        OnBlockClickListener listener;

        public ClickableBlockSpan(int index, Context context, int color, OnBlockClickListener listener) {
            this.index = index;
            this.context = context;
            this.color = color;
            this.listener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);//填空文字颜色
            ds.setUnderlineText(true);//设置有下划线
            ds.setTextSize(DensityUtils.sp2px(context, 14.0F));
        }

        @Override
        public void onClick(View widget) {
            NBSEventTraceEngine.onClickEventEnter(widget, this);
            if (listener != null) {
                listener.onBlockClick(index);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    public interface OnUserAnswerChangeListener {
        void onUserAnswerChange(List<Title.Answer> userAnswers);
    }
}
