/*
 * Edits one work or practice experience entry of a resume: a company name, a position, a free-text
 * description and a start and end month. When an entry arrives in the intent under "date",
 * initDataAfterView fills the fields from it and the title bar gains a delete button; otherwise
 * the form starts empty with a 0/1500 counter. The two date labels are set only through pickers,
 * whose results come back in getDialogDate keyed by request code. saveDate builds a bean with
 * getNewDate, checks it rule by rule, and hands it to the presenter, which reports back through
 * showWait and hideWait. Leaving by the back key or the title arrow compares the form with the
 * starting entry and asks before discarding changes.
 */
package com.evdanix.banji.ui.resume.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.evdanix.recruit.entity.ResumeWorkExperienceBean;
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
import com.evdanix.tool_core.helper.ResumePickerHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import callback.DateSelectCallback;
import duia.lorlevia.core.utils.DateUtils;
import duia.lorlevia.core.utils.StringUtils2;
import com.evdanix.cyleria.hepler.EditInputFilter;
import duia.lorlevia.core.view.TitleView;

/**
 * 简历-工作/实践经验
 */
@NBSInstrumented
public class ResumeExperienceActivity extends DActivity implements IResumeItemContract.View, DateSelectCallback, TraceFieldInterface {

    private TitleView title_view;
    private EditText et_work_position, et_work_name;
    /**
     * Entry being edited, or null when adding; its id and type are copied into every bean
     * getNewDate builds, and isLeave compares the form against it.
     */
    private ResumeWorkExperienceBean oldDate;
    private TextView tv_content_num, tv_work_time_left, tv_work_time_right;
    private EditText et_work_content;
    /**
     * Character cap for the work content, used both by the live counter, which turns red past it,
     * and by the length check in saveDate.
     */
    private final int MAX_NUM = 1500;
    private View tv_save;
    private ResumeItemPresenter presenter;
    /**
     * Created on the first showWait and reused; its title is set only at creation, so later calls
     * with different text keep the first title.
     */
    private ProgressDialog dialog;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_resume_experience;
    }

    @Override
    public void initDataBeforeView() {
        // The presenter gets this view and the value 3 as given; picker selections held by
        // ResumePickerHelper are cleared before this screen opens any picker.
        presenter = new ResumeItemPresenter(this, 3);
        ResumePickerHelper.resetSelections();
        // Read before the views exist so that initDataAfterView and initView can both branch on
        // whether an entry was passed.
        oldDate = (ResumeWorkExperienceBean) getIntent().getSerializableExtra("date");
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        et_work_content = (EditText) FBIA(R.id.et_work_content);
        title_view = (TitleView) FBIA(R.id.title_view);
        tv_content_num = (TextView) FBIA(R.id.tv_content_num);
        tv_work_time_left = (TextView) FBIA(R.id.tv_work_time_left);
        tv_work_time_right = (TextView) FBIA(R.id.tv_work_time_right);
        et_work_name = (EditText) FBIA(R.id.et_work_name);
        et_work_position = (EditText) FBIA(R.id.et_work_position);
        tv_save = FBIA(R.id.tv_save);
    }

    @Override
    public void initDataAfterView() {
        if (oldDate != null) {
            if (StringUtils2.isNotEmpty(oldDate.getCompany()))
                et_work_name.setText(oldDate.getCompany());
            if (StringUtils2.isNotEmpty(oldDate.getPosition()))
                et_work_position.setText(oldDate.getPosition());
            if (StringUtils2.isNotEmpty(oldDate.getContent())) {
                // Stored content uses line-break tags; they are turned back into newlines for
                // editing, and replaceNToBr in getNewDate reverses this on save. The counter
                // counts the converted text.
                String conStr = ResumeUtils.replaceBrToN(oldDate.getContent());
                et_work_content.setText(conStr);
                tv_content_num.setText(conStr.length() + "/" + MAX_NUM);
            } else {
                tv_content_num.setText("0/" + MAX_NUM);
            }
            // The start date is a millisecond value shown as yyyy-MM text, the same shape
            // clickTime splits on the dash and getNewDate parses back.
            tv_work_time_left.setText(DateUtils.formatDate(oldDate.getStartDate(), "yyyy-MM"));
            // An empty end date means the job is ongoing and is shown as the "至今" label; otherwise
            // the end date string holds a millisecond value read with Long.valueOf.
            if (!StringUtils2.isNotEmpty(oldDate.getEndDate())) {
                tv_work_time_right.setText("至今");
            } else {
                long time = Long.valueOf(oldDate.getEndDate());
                tv_work_time_right.setText(DateUtils.formatDate(time, "yyyy-MM"));
            }
        } else {
            tv_content_num.setText("0/" + MAX_NUM);
        }
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        title_view.setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The back arrow runs the same unsaved-change check as the hardware back key.
                isLeave();
                NBSEventTraceEngine.onClickEventExit();
            }
        }).setMiddleText(getString(R.string.resume_experience), 18, R.color.cl_333333);
        // Delete is offered only when editing an existing entry; confirming the dialog's right
        // action passes oldDate to the presenter for deletion.
        if (oldDate != null) {
            title_view.setRightImage(R.drawable.v3_0_mynews_del, 19, 19, new TitleView.OnTitleClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER).setTitleTv(ResumeExperienceActivity.this.getString(R.string.resume_del_tip))
                            .setActionLeftTv(ResumeExperienceActivity.this.getString(R.string.resume_del_left))
                            .setActionRightTv(ResumeExperienceActivity.this.getString(R.string.resume_del_right))
                            .setOnRightClickListener(new DialogListeners.DialogClickListener() {
                                @Override
                                public void onClick(View view) {
                                    NBSEventTraceEngine.onClickEventEnter(view, this);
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
        ClickHelper.bindClick(tv_work_time_left, this);
        ClickHelper.bindClick(tv_work_time_right, this);
        ClickHelper.bindClick(tv_save, this);
        et_work_position.setFilters(new InputFilter[]{new EditInputFilter()});
        et_work_name.setFilters(new InputFilter[]{new EditInputFilter()});
        // Lets the multi-line content box scroll itself when it sits inside a scrolling parent.
        et_work_content.setOnTouchListener(touchListener);
        et_work_content.setFilters(new InputFilter[]{new EditInputFilter()});
        et_work_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter updates on every change; past MAX_NUM the count turns red, so typing
                // 1501 characters shows a red 1501 followed by a grey /1500, and saveDate then
                // refuses the entry.
                String edit = s.toString();
                if (edit != null) {
                    int editCount = edit.length();
                    if (editCount > MAX_NUM) {
                        tv_content_num.setText(Html.fromHtml("<font color='#F85959'>" + editCount +
                                "</font><font color='#cccccc'>/" + MAX_NUM + "</font>"));
                    } else {
                        tv_content_num.setText(editCount + "/" + MAX_NUM);
                    }
                } else {
                    tv_content_num.setText("0/" + MAX_NUM);
                }
            }
        });
    }

    /**
     * Runs before each click is handled so focus is dropped and the keyboard closed before a
     * picker or save starts; setSelection(0) moves the caret to the start and is skipped for empty
     * fields.
     */
    private void removeFocus() {
        et_work_position.clearFocus();
        et_work_name.clearFocus();
        et_work_content.clearFocus();
        if (StringUtils2.isNotEmpty(et_work_position.getText().toString()))
            et_work_position.setSelection(0);
        if (StringUtils2.isNotEmpty(et_work_name.getText().toString()))
            et_work_name.setSelection(0);
        if (StringUtils2.isNotEmpty(et_work_content.getText().toString()))
            et_work_content.setSelection(0);
        StringUtils2.hideSoftInput(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int vid = v.getId();
        removeFocus();
        if (vid == R.id.tv_work_time_left) {
            clickTime();
        } else if (vid == R.id.tv_work_time_right) {
            clickTimeRight();
        } else if (vid == R.id.tv_save) {
            saveDate();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Opens the end picker preset from the current label: the "至今" label opens it with the ongoing
     * flag true and no year or month, a yyyy-MM label is split into year and month, and an empty
     * label opens it unset.
     */
    private void clickTimeRight() {
        String rightStr = tv_work_time_right.getText().toString();
        if (StringUtils2.isNotEmpty(rightStr)) {
            if (rightStr.equals("至今")) {
                ResumePickerHelper.getInstance().showWorkEndPicker(this, null, null, "在职时间-止",true, this);
            } else {
                // Relies on the label being in the year-month form the picker writes, giving fr[0]
                // the year and fr[1] the month.
                String[] fr = rightStr.split("-");
                ResumePickerHelper.getInstance().showWorkEndPicker(this, fr[0], fr[1],"在职时间-止",false, this);
            }
        } else {
            ResumePickerHelper.getInstance().showWorkEndPicker(this, null, null, "在职时间-止",false, this);
        }
    }

    private void clickTime() {
        String leftStr = tv_work_time_left.getText().toString();
        if (StringUtils2.isNotEmpty(leftStr)) {
            String[] fr = leftStr.split("-");
            // 16145 is the request code that getDialogDate routes back to the start label.
            ResumePickerHelper.getInstance().showYearMonthPicker(this, fr[0], fr[1],"在职时间-起", 16145, this);
        } else {
            ResumePickerHelper.getInstance().showYearMonthPicker(this, null, null,"在职时间-起", 16145, this);
        }
    }

    /**
     * On press and drag the parent is told not to intercept touches, so the content box scrolls
     * instead of the page; release hands control back. Returning false leaves the normal EditText
     * handling of the touch in place.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        }
    };

    /**
     * Builds a bean from the current form, keeping oldDate's id and type, or 0 for both when
     * adding; used by saveDate and by isLeave for comparison. The end date becomes null for the
     * "至今" label, a millisecond string for a month, and stays unset when the label is empty.
     */
    private ResumeWorkExperienceBean getNewDate() {
        ResumeWorkExperienceBean bean = new ResumeWorkExperienceBean();
        bean.setId(oldDate == null ? 0 : oldDate.getId());
        bean.setType(oldDate == null ? 0 : oldDate.getType());
        bean.setCompany(et_work_name.getText().toString().trim());
        bean.setPosition(et_work_position.getText().toString().trim());
        bean.setContent(ResumeUtils.replaceNToBr(et_work_content.getText().toString().trim()));
        bean.setStartDate(DateUtils.parseDate(tv_work_time_left.getText().toString(), "yyyy-MM"));
        String etString = tv_work_time_right.getText().toString();
        if (StringUtils2.isNotEmpty(etString)) {
            if (etString.equals("至今")) {
                bean.setEndDate(null);
            } else {
                // Stored as a string of the parsed value, matching the Long.valueOf reads in
                // initDataAfterView and saveDate.
                bean.setEndDate("" + DateUtils.parseDate(etString, "yyyy-MM"));
            }
        }
        return bean;
    }

    /**
     * Stops at the first failing rule and shows one toast; only when all pass does the presenter
     * get the bean. Order: start chosen, end chosen, end not before start, company 1 to 30
     * characters, position 1 to 20, content 1 to MAX_NUM.
     */
    private void saveDate() {
        ResumeWorkExperienceBean reb = getNewDate();
        if (!StringUtils2.isNotEmpty(tv_work_time_left.getText().toString())) {
            ToastHelper2.show("请选择在职开始时间");
        } else {
            String etString = tv_work_time_right.getText().toString();
            if (!StringUtils2.isNotEmpty(etString)) {
                ToastHelper2.show("请选择在职结束时间");
            } else {
                // Skipped for the "至今" label, whose end date is null. Equal start and end months
                // pass, since only a start strictly greater than the end is rejected.
                if (!etString.equals("至今") && reb.getStartDate() > Long.valueOf(reb.getEndDate())) {
                    ToastHelper2.show("结束时间需晚于开始时间");
                } else {
                    String c = reb.getCompany();
                    if (!StringUtils2.isNotEmpty(c)) {
                        ToastHelper2.show("请输入公司名称");
                    } else if (c.length() > 30) {
                        ToastHelper2.show("公司名称不能超过30个字");
                    } else {
                        String s = reb.getPosition();
                        if (!StringUtils2.isNotEmpty(s)) {
                            ToastHelper2.show("请输入职位名称");
                        } else if (s.length() > 20) {
                            ToastHelper2.show("职位名称不能超过20个字");
                        } else {
                            // Measured on the converted text from getNewDate, not on the raw input
                            // the live counter shows.
                            String a = reb.getContent();
                            if (!StringUtils2.isNotEmpty(a)) {
                                ToastHelper2.show("请输入工作内容");
                            } else if (a.length() > MAX_NUM) {
                                ToastHelper2.show("工作内容最多输入" + MAX_NUM + "字");
                            } else {
                                presenter.saveDate(reb);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Titles the dialog with the given text, or a default saving label when it is empty.
     */
    @Override
    public void showWait(String info) {
        if (dialog == null) {
            dialog = new ProgressDialog();
            if (StringUtils2.isNotEmpty(info)) {
                dialog.setTitleTv(info);
            } else {
                dialog.setTitleTv("保存中...");
            }
        }
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * An empty message counts as success: the screen closes and an EventRefreshBean is posted on
     * the event bus. A non-empty message is shown as a toast and the form stays open.
     */
    @Override
    public void hideWait(String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (StringUtils2.isNotEmpty(msg)) {
            ToastHelper2.show(msg);
        } else {
            finish();
            EventBusHelper.post(new EventRefreshBean(2));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here. If isLeave shows the discard dialog it
        // returns false and the key is consumed; if nothing changed, isLeave has already called
        // finish and the default handling also runs.
        return  keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ? !isLeave() : super.onKeyDown(keyCode, event);
    }

    /**
     * Returns false when it shows the dialog and true after finishing directly. Changes are found
     * with oldDate.isSame against a fresh bean when editing, or by any non-empty field when
     * adding. The left action discards and closes; the right action runs saveDate, so validation
     * toasts may appear and the screen stays open.
     */
    private boolean isLeave() {
        boolean flag = true;
        if (oldDate != null && !oldDate.isSame(getNewDate()) || oldDate == null && editDate()) {
            TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER).setTitleTv(getString(R.string.resume_leave_tip))
                    .setActionLeftTv(getString(R.string.resume_leave_left))
                    .setActionRightTv(getString(R.string.resume_leave_right))
                    .setOnLeftClickListener(new DialogListeners.DialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            finish();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    })
                    .setOnRightClickListener(new DialogListeners.DialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            saveDate();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    })
                    .show(getSupportFragmentManager(), null);
            flag = false;
        } else {
            finish();
        }
        return flag;
    }

    /**
     * True if any of the five fields holds text; consulted only for new entries.
     */
    private boolean editDate() {
        return StringUtils2.isNotEmpty(tv_work_time_left.getText().toString()) || StringUtils2.isNotEmpty(tv_work_time_right.getText().toString()) ||
                StringUtils2.isNotEmpty(et_work_name.getText().toString()) || StringUtils2.isNotEmpty(et_work_position.getText().toString()) ||
                StringUtils2.isNotEmpty(et_work_content.getText().toString());
    }

    /**
     * Picker results arrive here by request code: 16145 fills the start label and 16146 the end
     * label, and an empty result clears that label. Any other code is ignored.
     */
    @Override
    public void getDialogDate(@Nullable String info, int requestCode) {
        switch (requestCode) {
            case 16145:
                if (StringUtils2.isNotEmpty(info))
                    tv_work_time_left.setText(info);
                else
                    tv_work_time_left.setText("");
                break;
            case 16146:
                if (StringUtils2.isNotEmpty(info))
                    tv_work_time_right.setText(info);
                else
                    tv_work_time_right.setText("");
                break;
        }
    }

    /**
     * This and the next three lifecycle methods report the activity name to the tracing engine
     * before calling the superclass.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
