/*
 * Edits the free-text self-introduction of a resume, with a limit of 500 characters. An existing
 * entry arrives as a serialized bean in the "date" extra, along with a resumeId used when there is
 * no old entry. Stored content passes through ResumeUtils.replaceBrToN before editing, and
 * getNewDate applies replaceNToBr before saving or comparing. A text watcher keeps a live
 * character count, and saveDate enforces the limit. Saving and deleting go through the presenter,
 * while showWait and hideWait show progress and, on an empty error, close the screen and post a
 * refresh event.
 */
package com.evdanix.banji.ui.resume.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.recruit.entity.ResumeIntroduceBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.recruit.ui.resume.presenter.ResumeItemPresenter;
import com.evdanix.recruit.ui.resume.other.EventRefreshBean;
import com.evdanix.recruit.ui.resume.utils.ResumeUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.dialog.ProgressDialog;
import duia.lorlevia.core.dialog.TwoBtTitleDialog;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import com.evdanix.cyleria.hepler.EditInputFilter;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.TitleView;

@NBSInstrumented
public class ResumeSelfActivity extends DActivity implements IResumeItemContract.View, TraceFieldInterface {
    private View tv_save;
    private EditText et_self_content;
    /**
     * Null in add mode. Then the delete button is hidden, and any text at all counts as an edit.
     */
    private ResumeIntroduceBean oldDate;
    private ResumeItemPresenter presenter;
    private ProgressDialog dialog;
    private TitleView title_view;
    private TextView tv_content_num;
    /**
     * The limit shown in the counter. saveDate checks the same limit as the literal 500.
     */
    private final int MAX_NUM = 500;
    /**
     * Becomes the id of a new entry when there is no old one. It is 0 if the extra is absent.
     */
    private int resumeId;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_resume_self;
    }

    @Override
    public void initDataBeforeView() {
        presenter = new ResumeItemPresenter<>(this, 7);
        Intent intent = getIntent();
        oldDate = (ResumeIntroduceBean) intent.getSerializableExtra("date");
        resumeId = intent.getIntExtra("resumeId", 0);
    }

    @Override
    public void findView(View contentView, Bundle savedInstanceState) {
        et_self_content = (EditText) FBIA(R.id.et_self_content);
        title_view = (TitleView) FBIA(R.id.title_view);
        tv_save = FBIA(R.id.tv_save);
        tv_content_num = (TextView) FBIA(R.id.tv_content_num);
    }

    @Override
    public void initDataAfterView() {
        if (oldDate != null) {
            if (StringUtils2.isNotEmpty(oldDate.getContent())) {
                // The counter starts from the length of the converted text, not the stored text.
                String content = ResumeUtils.replaceBrToN(oldDate.getContent());
                et_self_content.setText(content);
                int len = content.length();
                tv_content_num.setText(len + "/" + MAX_NUM);
            } else{
                tv_content_num.setText("0/" + MAX_NUM);
            }
        } else{
            tv_content_num.setText("0/" + MAX_NUM);
        }
    }

    @Override
    public void initView(View v, Bundle s) {
        title_view.setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                isLeave();
                NBSEventTraceEngine.onClickEventExit();
            }
        }).setMiddleText(getString(R.string.resume_self), 18, R.color.cl_333333);
        // Delete is offered only when editing an existing entry.
        if (oldDate != null) {
            title_view.setRightImage(R.drawable.v3_0_mynews_del, 19, 19, new TitleView.OnTitleClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER)
                            .setTitleTv(getString(R.string.resume_del_tip))
                            .setActionLeftTv(getString(R.string.resume_del_left))
                            .setActionRightTv(getString(R.string.resume_del_right))
                            .setOnRightClickListener(new DialogListeners.DialogClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSEventTraceEngine.onClickEventEnter(v, this);
                                    presenter.delDate(oldDate);
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            }).show(getSupportFragmentManager(), null);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }


    @Override
    public void initListener() {
        ClickHelper.bindClick(tv_save, this);
        et_self_content.setFilters(new InputFilter[]{new EditInputFilter()});
        //点击滑动
        et_self_content.setOnTouchListener(touchListener);
        et_self_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String selfContent = s.toString();
                if (selfContent != null){
                    int len = selfContent.length();
                    // Past the limit, the count turns red while "/500" stays grey. For example,
                    // 520 characters shows 520 in red followed by /500.
                    if (len>MAX_NUM){
                        tv_content_num.setText(Html.fromHtml("<font color='#F85959'>"+len+"</font><font color='#cccccc'>/"+MAX_NUM+"</font>"));
                    }else{
                        tv_content_num.setText(len + "/" + MAX_NUM);
                    }
                }
                else{
                    tv_content_num.setText("0/" + MAX_NUM);
                }
            }
        });

    }

    /**
     * While a finger is down or moving in the editor, the parent is told not to intercept touches,
     * so the text scrolls instead of the page. Lifting the finger hands touches back to the
     * parent.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if ((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }

            // Returning false lets the EditText still handle the event itself.
            return false;
        }
    };

    /**
     * 不获取焦点
     */
    private void removeFocus() {
        // Drops focus and puts the cursor at the start when there is text, then hides the
        // keyboard.
        et_self_content.clearFocus();
        String de = et_self_content.getText().toString();
        if (StringUtils2.isNotEmpty(de)) {
            et_self_content.setSelection(0);
        }
        StringUtils2.hideKeyboard(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();
        // Runs on every click, before the save branch.
        removeFocus();
        if (i == R.id.tv_save) {//保存
            saveDate();
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * 获取新数据
     */
    private ResumeIntroduceBean getNewDate() {
        ResumeIntroduceBean newDate = new ResumeIntroduceBean();
        // The id comes from the old entry, or from resumeId for a new one. Type defaults to 0.
        newDate.setId(oldDate == null ? resumeId : oldDate.getId());
        newDate.setType(oldDate == null ? 0 : oldDate.getType());
        // Trimmed before conversion, so text that is only whitespace counts as empty.
        String content = et_self_content.getText().toString().trim();
        newDate.setContent(ResumeUtils.replaceNToBr(content));
        return newDate;
    }

    /**
     * 保存数据
     */
    private void saveDate() {
        ResumeIntroduceBean h = getNewDate();
        String content = h.getContent();
        if (!StringUtils2.isNotEmpty(content)) {
            ToastHelper2.show("请输入个人介绍");
            return;
        } else if (content.length() > 500) {
            ToastHelper2.show("个人介绍最多输入500字");
            return;
        }
        presenter.saveDate(h);
    }

    @Override
    public void showWait(String tip) {
        // The dialog is built once and reused, so the tip from the first call stays its title.
        if (dialog == null) {
            dialog = new ProgressDialog();
            if (StringUtils2.isNotEmpty(tip)) {
                dialog.setTitleTv(tip);
            } else {
                dialog.setTitleTv("保存中...");
            }
        }
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideWait(String error) {
        if (dialog != null) dialog.dismiss();
        // An empty error counts as success: the screen closes and an EventRefreshBean with 6 is
        // posted.
        if (StringUtils2.isNotEmpty(error)) {
            ToastHelper2.show(error);
        } else {
            finish();
            EventBusHelper.post(new EventRefreshBean(6));

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here. If isLeave shows the dialog it returns false,
        // which becomes true, so the press is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return !isLeave();
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 是否离开
     *
     * @return ture 可以离开 false 不可以离开
     */
    private boolean isLeave() {
        // An existing entry counts as changed when the rebuilt bean fails isSame. A new entry
        // counts as changed when the editor has any text.
        if (oldDate != null && !oldDate.isSame(getNewDate()) || oldDate == null && editDate()) {
            TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER).setTitleTv(getString(R.string.resume_leave_tip))
                    .setActionLeftTv(getString(R.string.resume_leave_left))
                    .setActionRightTv(getString(R.string.resume_leave_right))
                    .setOnLeftClickListener(new DialogListeners.DialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            // The left button discards the edits and leaves.
                            finish();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    }).setOnRightClickListener(new DialogListeners.DialogClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The right button saves. The screen closes only if hideWait later gets an
                    // empty error.
                    saveDate();
                    NBSEventTraceEngine.onClickEventExit();
                }
            }).show(getSupportFragmentManager(), null);
            // False tells the caller the screen is still open while the dialog waits.
            return false;
        } else {
            finish();
            return true;
        }
    }

    /**
     * 判断有无编辑
     */
    private boolean editDate() {
        // Uses the untrimmed text, so whitespace alone counts as an edit in add mode.
        return StringUtils2.isNotEmpty(et_self_content.getText().toString());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The tracing agent's hook runs before each super call, here and in the three lifecycle
        // overrides below.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
