/*
 * Shows a question's answer options in a RecyclerView through SelectOptionsAdapter and reports the
 * user's answer list to an AnswerFinalListener. setOptions picks the mode: mode 2 sorts chosen
 * answers, and mode 10 also shows a judge label and a reason text field. In mode 10 the reported
 * list holds the chosen option answers followed by the reason as one last Answer; answers and
 * answersTemp are built up by the option callback and the text watcher from each other's last
 * results. setUserAnswers restores a saved list by splitting the trailing reason back out.
 */
package com.evdanix.qbankbase.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.qbank.view.QbankRichEditTextForScrollView;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.adpater.SelectOptionsAdapter;
import com.evdanix.qbankbase.bean.Title;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 选择题组（单选、多选、不定项、判断）
 */
public class QbankSelectLayout extends LinearLayout implements
		SelectOptionsAdapter.AdapterClickListener {
	private RecyclerView recyclerView;
	private AnswerFinalListener answerFinalListener;
	SelectOptionsAdapter adapter;
	private int questionMode;
	private TextView judgeTextView;
	private QbankRichEditTextForScrollView reasonEditText;
	/**
	 * Owned copy of the options handed to the adapter.
	 */
	private ArrayList<Title.Option> options = new ArrayList<>();
	private ArrayList<Title.Answer> answers = new ArrayList<>();
	private ArrayList<Title.Answer> answersTemp = new ArrayList<>();
	/**
	 * Passed to the adapter when it is created and applied as the reason field's focusability in
	 * setUserAnswers.
	 */
	private boolean clickable;
	private Context context;

	public QbankSelectLayout(Context context) {
		this(context, null);
	}

	public QbankSelectLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public QbankSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView(QbankSelectLayout.this.context);
	}

	private void initView(final Context context) {
		// Inflated without attaching, then added as the only child at the end of initView.
		View rootView = LayoutInflater.from(context).inflate(
				R.layout.qbank_select_layout, this, false);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.rcl_selects);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		judgeTextView = (TextView) rootView.findViewById(R.id.tv_judge);
		reasonEditText = (QbankRichEditTextForScrollView) rootView
				.findViewById(R.id.et_judgereason);
		reasonEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Reacts only while this layout holds focus, so text set from setUserAnswers while
				// unfocused does not report an answer.
				if (hasFocus()) {
					answersTemp.clear();
					reasonEditText.setTextColor(context
							.getResources()
							.getColor(R.color.qbank_daynight_group8));// 通过代码设置颜色属性如下
					String string=reasonEditText.getText().toString().trim();

					final Title.Answer answer = new Title.Answer();

					if (string != null && !string.equals("")) {
						answer.setAnswer(string);
					} else {
						answer.setAnswer("");
					}

					// Normalizes answers to one option entry: two entries drop the old reason, and
					// an empty list gains a blank placeholder. E.g. answers [A] with text "why"
					// reports [A, "why"].
					if (answers.size() == 2) {  //如果选项选中
						answers.remove(1);
					} else if (answers.size() == 1) {
						// 只有选项，无需补位
					} else {
						Title.Answer answer1 = new Title.Answer();
						answer1.setAnswer("");
						answers.add(answer1);
					}

					answersTemp.addAll(answers);
					answersTemp.add(answer);
					// answerFinalListener must be set before the user types, or this throws.
					answerFinalListener.getAnsersFinal(answersTemp);
				}

			}
		});

		recyclerView.setFocusable(false);
		recyclerView.setNestedScrollingEnabled(false);

		this.addView(rootView);
	}

	public SelectOptionsAdapter getselectOptionsAdapter() {
		return adapter;
	}

	@Override
	public void setSelectedAnswers(ArrayList<Title.Answer> userAnswers) {
		// Called back by the adapter when an option is chosen.
		if (questionMode != 10) {
			if (questionMode == 2) {  //多选
				// Multiple-choice answers are sorted in place by answer text, so the caller's list
				// is reordered too.
				Collections.sort(userAnswers, new Comparator() {
					@Override
					public int compare(Object o1, Object o2) {
						return compareAnswers((Title.Answer) o1, (Title.Answer) o2);
					}

					public int compareAnswers(Title.Answer one, Title.Answer another) {
						return one.getAnswer().compareTo(another.getAnswer());
					}
				});
			}
			answers.clear();
			answers.addAll(userAnswers);
		} else {  //判断题
			answers.clear();
			answers.addAll(userAnswers);
			if (answersTemp.size() == 2) {  //如果选项选中
				// Drops the stale option from the last typed result, keeping its reason; e.g.
				// userAnswers [B] with answersTemp [A, "why"] reports [B, "why"].
				answersTemp.remove(0);
			}
			answers.addAll(answersTemp);
		}

		answerFinalListener.getAnsersFinal(answers);
	}

	public void setAnswerFinalLister(AnswerFinalListener answersFinalLister) {
		this.answerFinalListener = answersFinalLister;
	}

	@Override
	public void setClickable(boolean clickable) {
		// Only stores the flag; the view's own clickable state is not changed.
		this.clickable = clickable;
	}

	public void setOptions(ArrayList<Title.Option> options, int questionMode, boolean clickable) {
		this.options.clear();
		this.options.addAll(options);
		this.questionMode = questionMode;
		this.clickable = clickable;

		// The adapter is built once; later calls only pass the new mode and not a new clickable
		// value.
		if (adapter == null) {
			adapter = new SelectOptionsAdapter(
					this.options, context,
					QbankSelectLayout.this.questionMode, this.clickable);
			adapter.setAdapterClickListener(QbankSelectLayout.this);
			recyclerView.setAdapter(adapter);
		} else {
			adapter.setQuestionMode(QbankSelectLayout.this.questionMode);
		}

		if (QbankSelectLayout.this.questionMode == 10) {
			judgeTextView.setVisibility(View.VISIBLE);
			reasonEditText.setVisibility(View.VISIBLE);
		} else {
			judgeTextView.setVisibility(View.GONE);
			reasonEditText.setVisibility(View.GONE);
		}
	}

	public void setUserAnswers(ArrayList<Title.Answer> userAnswers) {
		if (userAnswers != null && userAnswers.size() > 0) {
			if (adapter != null) {
				if (questionMode != 10) {
					adapter.setUserAnswers(userAnswers);
				} else {
					// With more than one entry the last is the reason. If the first is non-empty,
					// the reason is removed from the caller's list and the rest go to the adapter;
					// otherwise only the reason text is restored.
					if (userAnswers.size() > 1) {  //大于1表示，有选项也有原因
						if (!userAnswers.get(0).getAnswer().equals("")) {
							reasonEditText.setText(userAnswers.get(userAnswers.size() - 1).getAnswer());
							userAnswers.remove(userAnswers.size() - 1);
							adapter.setUserAnswers(userAnswers);
						} else {
							reasonEditText.setText(userAnswers.get(userAnswers.size() - 1).getAnswer());
						}
						reasonEditText.setTextColor(context
								.getResources()
								.getColor(R.color.qbank_daynight_group8));// 通过代码设置颜色属性如下
					} else {
						adapter.setUserAnswers(userAnswers);
					}
				}
			}

		} else {
			// A null or empty list clears the reason and is passed on to the adapter, which must
			// already exist from setOptions.
			reasonEditText.getText().clear();
			adapter.setUserAnswers(userAnswers);
		}

		reasonEditText.setFocusable(clickable);

	}

	public interface AnswerFinalListener {
		/**
		 * Receives the full answer list, including the trailing reason in mode 10.
		 */
		void getAnsersFinal(ArrayList<Title.Answer> selectedAnswers);
	}
}
