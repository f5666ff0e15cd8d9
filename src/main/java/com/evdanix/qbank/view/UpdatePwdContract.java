/*
 * Dialog for reporting a problem with a question. The user picks a type from four radio buttons
 * and a range from a four-item dropdown, types text, and confirms. Confirm taps are throttled, and
 * each accepted tap sends the text plus the question identifiers to the feedback service, then
 * shows a toast for the returned status. Callers open the dialog through showWithData, which
 * stores those identifiers and a lifecycle provider and only shows the dialog if all of them pass
 * validation.
 */
package com.evdanix.qbank.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;
import com.evdanix.qbank.R;
import com.evdanix.qbank.base.QbankBaseContract;
import com.evdanix.qbank.net.HttpObserver2;
import com.evdanix.qbank.net.QbankServiceProvider;
import com.evdanix.qbank.net.ResultState;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.tencent.mars.xlog.Log;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 题目纠错
 * 用户反馈
 */

public class UpdatePwdContract extends Dialog implements View.OnClickListener {

    private Context context;

    private RadioButton wrongTextRadio;
    private RadioButton analysisRadio;
    private RadioButton answerWrongRadio;
    private RadioButton elseRadio;

    private View dialogView;

    private LinearLayout spinnerList;

    /**
     * Question identifiers sent with the feedback, all set by showWithData.
     */
    private int subId;
    private String paperId;
    private int titleId;
    private int systemSource;
    private int titleNum;
    private String paperNum;
    /**
     * Feedback type 1–4 from the four radio buttons; the initial performClick makes it 1.
     */
    private int type;
    /**
     * Feedback range 1–4 from the t1–t4 items. It starts at 1, the same value t1 sets.
     */
    private int feedRange = 1;
    /**
     * Text captured on submit and cleared on cancel.
     */
    private String content;
    /**
     * Only null-checked in showWithData and not otherwise read.
     */
    private QbankBaseContract questionData;
    private ImageView spinnerArrow;

    private View spinnerBackground;
    private TextView spinnerText;

    private ArrayAdapter<String> adapter;
    private EditText feedbackInput;
    private TextView confirmButton, cancelButton;
    /**
     * The feedback request composes with this provider, so showWithData must set it before confirm
     * is tapped.
     */
    private LifecycleProvider lifecycleProvider;

    private TextView tab1Text, tab2Text, tab3Text, tab4Text;

    public UpdatePwdContract(Context context) {
        super(context, R.style.mdialogWrong);

        this.context = context;
        // Inflated here rather than in onCreate so that initViews can wire listeners before the
        // dialog is shown.
        this.dialogView = LayoutInflater.from(context).inflate(R.layout.nqbank_view_correctwrong, null);
        initViews();
    }


    private void initViews() {
        // 将可选内容与ArrayAdapter连接起来
        adapter = new ArrayAdapter<String>(context, R.layout.nqbank_adapter_wrongtext,
                new String[]{context.getResources().getString(R.string.qbank_correctwrong7), context.getResources().getString(R.string.qbank_correctwrong8),
                        context.getResources().getString(R.string.qbank_correctwrong9), context.getResources().getString(R.string.qbank_correctwrong5)});

        wrongTextRadio = (RadioButton) dialogView.findViewById(R.id.wrongText);
        analysisRadio = (RadioButton) dialogView.findViewById(R.id.analysis);
        answerWrongRadio = (RadioButton) dialogView.findViewById(R.id.answerwrong);

        spinnerBackground = dialogView.findViewById(R.id.spinnerbackclick);
        elseRadio = (RadioButton) dialogView.findViewById(R.id.elsetype);
        spinnerArrow = (ImageView) dialogView.findViewById(R.id.spinnersj);
        spinnerList = (LinearLayout) dialogView.findViewById(R.id.spinnerFc);
        spinnerText = (TextView) dialogView.findViewById(R.id.spinner);
        feedbackInput = (EditText) dialogView.findViewById(R.id.editText2);
        confirmButton = (TextView) dialogView.findViewById(R.id.onfirm);
        cancelButton = (TextView) dialogView.findViewById(R.id.cancel);

        tab1Text = (TextView) dialogView.findViewById(R.id.t1);
        tab2Text = (TextView) dialogView.findViewById(R.id.t2);
        tab3Text = (TextView) dialogView.findViewById(R.id.t3);
        tab4Text = (TextView) dialogView.findViewById(R.id.t4);

        wrongTextRadio.setOnClickListener(this);
        analysisRadio.setOnClickListener(this);
        answerWrongRadio.setOnClickListener(this);
        elseRadio.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        spinnerArrow.setOnClickListener(this);
        spinnerBackground.setOnClickListener(this);

        // Runs onClick for wrongText and checks it, so type starts at 1 and a submit without a
        // choice sends 1.
        wrongTextRadio.performClick();

        // Allowed here because the content view is only set later in onCreate; requesting a window
        // feature after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题

        // Back still cancels, since cancelable is left at its default.
        setCanceledOnTouchOutside(false); // 外部点击不取消
        spinnerText.setOnClickListener(this);
        spinnerArrow.setOnClickListener(this);


        // 提交按钮 5 秒内只响应一次点击
        RxView.clicks(confirmButton)
                .throttleFirst(5, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            // With the throttle, taps at 0 s and 3 s give one submit and a tap at 6 s gives
            // another. onClick has no branch for the confirm id, so submission is handled only
            // here.
            @Override
            public void onNext(@NonNull Object o) {
                // Empty input only shows a prompt toast, and no request is sent.
                if (feedbackInput.getText() != null && !TextUtils.isEmpty(feedbackInput.getText().toString())) {
                    content = feedbackInput.getText().toString();
                    if (NetworkUtils.isConnected()) {
                        // Created as a HashMap so the cast in the feedback call holds.
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("subId", subId);
                        paramsMap.put("paperId", paperId);

                        paramsMap.put("titleId", titleId);
                        paramsMap.put("systemSource", systemSource);
                        paramsMap.put("titleNum", titleNum);
                        paramsMap.put("paperNum", paperNum);
                        paramsMap.put("type", type);
                        paramsMap.put("feedRange", feedRange);
                        paramsMap.put("content", content);

                        Log.e("QBankLog", "app/feedback/title_error: " + new Gson().toJson(paramsMap));
                        // The request runs on the io scheduler and the result arrives on the main
                        // thread. bindToLifecycle ends the subscription when the provider's
                        // lifecycle ends.
                        QbankServiceProvider.INSTANCE.getQbankService()
                                .feedback((HashMap<String, Object>) paramsMap)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(lifecycleProvider.bindToLifecycle())
                                .subscribe(new HttpObserver2() {
                                    @Override
                                    public void onResult(ResultState t) {
                                        // Status 1 and status 0 both show a toast and dismiss. Any
                                        // other status returns with no toast and leaves the dialog
                                        // open.
                                        if (t.getStatus() == 1) {
                                            showToast(R.string.qbank_wrongscuccess);
                                        } else if (t.getStatus() == 0) {
                                            showToast(R.string.qbank_wrongsFail);
                                        } else {
                                            return;
                                        }
                                        dismiss();
                                    }
                                });
                    } else {
                        showToast(R.string.qbank_no_network);
                    }
                } else {
                    showToast(R.string.qbank_correctwrong10);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        tab1Text.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
        tab3Text.setOnClickListener(this);
        tab4Text.setOnClickListener(this);

    }

    private void showToast(int id) {
        Toast.makeText(context, id, Toast.LENGTH_LONG).show();
    }


    /**
     * Fields are assigned before validation, so a rejected call still overwrites the previous
     * values. subId may be 0; titleId, systemSource and titleNum must be positive, and paperId and
     * paperNum non-empty. For example, titleNum 0 shows the data-error toast and the dialog is not
     * shown.
     */
    public void showWithData(
            LifecycleProvider lifecycleProvider, QbankBaseContract QbankBaseContract, int subId, String paperId, int titleId, int systemSource, int titleNum,
            String paperNum) {
        this.questionData = QbankBaseContract;
        this.subId = subId;
        this.paperId = paperId;
        this.titleId = titleId;
        this.systemSource = systemSource;
        this.titleNum = titleNum;
        this.paperNum = paperNum;
        this.lifecycleProvider = lifecycleProvider;
        if (questionData == null || subId < 0 || TextUtils.isEmpty(paperId) || titleId <= 0 || systemSource <= 0 || titleNum <= 0 || TextUtils.isEmpty(paperNum) ||
                lifecycleProvider == null) {
            showToast(R.string.qbank_wrongsFaildata);
            return;
        }
        show();
    }

    /**
     * Dispatches by view id. Each radio branch unchecks the other three so only one stays checked,
     * and records type. The t1–t4 items set feedRange, copy their label into spinnerText and hide
     * the list; the arrow, the text and the backdrop all open the list.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.wrongText) {
            type = 1;
            analysisRadio.setChecked(false);
            answerWrongRadio.setChecked(false);
            elseRadio.setChecked(false);
        } else if (view.getId() == R.id.analysis) {
            type = 2;
            wrongTextRadio.setChecked(false);
            answerWrongRadio.setChecked(false);
            elseRadio.setChecked(false);
        } else if (view.getId() == R.id.answerwrong) {
            type = 3;
            analysisRadio.setChecked(false);
            wrongTextRadio.setChecked(false);
            elseRadio.setChecked(false);
        } else if (view.getId() == R.id.elsetype) {
            type = 4;
            analysisRadio.setChecked(false);
            answerWrongRadio.setChecked(false);
            wrongTextRadio.setChecked(false);
        } else if (view.getId() == R.id.t1) {
            feedRange = 1;
            spinnerText.setText(context.getResources().getString(R.string.qbank_correctwrong7));
            spinnerList.setVisibility(View.GONE);
        } else if (view.getId() == R.id.t2) {
            feedRange = 2;
            spinnerText.setText(context.getResources().getString(R.string.qbank_correctwrong8));
            spinnerList.setVisibility(View.GONE);
        } else if (view.getId() == R.id.t3) {
            feedRange = 3;
            spinnerText.setText(context.getResources().getString(R.string.qbank_correctwrong9));
            spinnerList.setVisibility(View.GONE);
        } else if (view.getId() == R.id.t4) {
            feedRange = 4;
            spinnerText.setText(context.getResources().getString(R.string.qbank_correctwrong5));
            spinnerList.setVisibility(View.GONE);
        } else if (view.getId() == R.id.cancel) {
            // content is reset, but the EditText keeps its text for the next show, because the
            // same view is reused.
            content = null;
            dismiss();
        } else if (view.getId() == R.id.spinnersj || view.getId() == R.id.spinner || view.getId() == R.id.spinnerbackclick) {
            spinnerList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(dialogView);
    }
}
