/*
 * Edits one education entry of a resume (school, major, graduation month and degree). It creates a
 * new entry, or edits the one passed in the serializable "date" extra. The time and degree pickers
 * write back through getDialogDate. saveDate checks the fields and hands the bean built by
 * getNewDate to the presenter, which reports back through showWait and hideWait. A successful save
 * closes the screen and posts EventRefreshBean(3) on the event bus. The title back arrow and the
 * back key both go through isLeave, which asks whether to discard or save if the form differs from
 * the original. An existing entry can also be deleted from the title bar.
 */
package com.evdanix.banji.ui.resume.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.recruit.entity.ResumeEduExperienceBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.recruit.ui.resume.other.EventRefreshBean;
import com.evdanix.recruit.ui.resume.presenter.ResumeItemPresenter;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.dialog.ProgressDialog;
import duia.lorlevia.core.dialog.TwoBtTitleDialog;
import duia.lorlevia.core.helper.ClickHelper;
import com.evdanix.tool_core.helper.MapDictionary;
import duia.lorlevia.core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.ResumePickerHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import callback.DateSelectCallback;
import duia.lorlevia.core.utils.DateUtils;
import com.evdanix.cyleria.hepler.EditInputFilter;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.TitleView;

/**
 * 类描述：教育背景
 */
@NBSInstrumented
public class ResumeEducationActivity extends DActivity implements IResumeItemContract.View, DateSelectCallback,
        TraceFieldInterface {

    ResumeItemPresenter presenter;
    private TitleView title_view;
    private EditText et_edu_school, et_edu_major;
    private TextView tv_edu_time_content, tv_edu_degree_content;
    private View v_replace_edu_degree, v_replace_edu_time, tv_save;
    private ProgressDialog dialog;

    //旧数据
    private ResumeEduExperienceBean oldDate;

    /**
     * 布局创建
     */
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_resume_edu;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initDataBeforeView() {
        // Picker selections are reset before the form is built, so choices from an earlier screen
        // don't carry over.
        presenter = new ResumeItemPresenter<>(this, 4);
        ResumePickerHelper.resetSelections();//选择器预先初始化
        // A null oldDate means a new entry. A non-null one turns on edit mode: the fields are
        // prefilled, a delete icon appears and the change check compares against it.
        oldDate = (ResumeEduExperienceBean) getIntent().getSerializableExtra("date");
    }

    /**
     * 绑定控件
     */
    @Override
    public void findView(View view, Bundle savedInstanceState) {
        et_edu_school = (EditText) FBIA(R.id.et_edu_school);
        title_view = (TitleView) FBIA(R.id.title_view);
        et_edu_major = (EditText) FBIA(R.id.et_edu_major);
        tv_edu_time_content = (TextView) FBIA(R.id.tv_edu_time_content);
        tv_edu_degree_content = (TextView) FBIA(R.id.tv_edu_degree_content);
        v_replace_edu_time = FBIA(R.id.v_replace_edu_time);
        v_replace_edu_degree = FBIA(R.id.v_replace_edu_degree);
        tv_save = FBIA(R.id.tv_save);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initDataAfterView() {
        if (oldDate != null) {
            // The graduation date is shown as yyyy-MM, for example "2019-06". onClick splits this
            // format and getNewDate parses it back.
            tv_edu_time_content.setText(DateUtils.formatDate(oldDate.getGraduDate(), "yyyy-MM"));
            if (StringUtils2.isNotEmpty(oldDate.getSchool())) et_edu_school.setText(oldDate.getSchool());
            if (StringUtils2.isNotEmpty(oldDate.getProfession())) et_edu_major.setText(oldDate.getProfession());
            // Degree code to display text through dictionary type 12033. getNewDate does the
            // reverse lookup with the same type.
            tv_edu_degree_content.setText(MapDictionary.getInstance().getContentByCode(oldDate.getEdu(), 12033));
        }
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView(View inflate, Bundle savedInstanceState) {
        title_view.setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                isLeave();
                NBSEventTraceEngine.onClickEventExit();
            }
        }).setMiddleText(getString(R.string.resume_edu), 18, R.color.cl_333333);
        // The delete icon is added only when editing an existing entry.
        if (oldDate != null)
            title_view.setRightImage(R.drawable.v3_0_mynews_del, 19, 19, new TitleView.OnTitleClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER)
                            .setTitleTv(getString(R.string.resume_del_tip))
                            .setActionLeftTv(getString(R.string.resume_del_left))
                            .setActionRightTv(getString(R.string.resume_del_right))
                            .setOnRightClickListener(new DialogListeners.DialogClickListener() {
                                @Override
                                public void onClick(View view) {
                                    NBSEventTraceEngine.onClickEventEnter(view, this);
                                    // Deletion runs only after the right button of the
                                    // confirmation dialog is pressed.
                                    presenter.delDate(oldDate);
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            }).show(getSupportFragmentManager(), null);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
    }

    /**
     * 监听事件
     */
    @Override
    public void initListener() {
        ClickHelper.bindClick(v_replace_edu_degree, this);
        ClickHelper.bindClick(v_replace_edu_time, this);
        ClickHelper.bindClick(tv_save, this);
        et_edu_school.setFilters(new InputFilter[]{new EditInputFilter()});
        et_edu_major.setFilters(new InputFilter[]{new EditInputFilter()});
    }

    /**
     * 去除焦点
     */
    private void removeFocus() {
        et_edu_school.clearFocus();
        et_edu_major.clearFocus();
        if (StringUtils2.isNotEmpty(et_edu_school.getText().toString()))
            et_edu_school.setSelection(0);
        if (StringUtils2.isNotEmpty(et_edu_major.getText().toString()))
            et_edu_major.setSelection(0);
        StringUtils2.hideKeyboard(this);//隐藏键盘
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        removeFocus();
        if (id == R.id.v_replace_edu_degree) {
            // The current degree text is passed so the picker gets the present choice.
            String schoolStr = tv_edu_degree_content.getText().toString();
            ResumePickerHelper.getInstance().showEducationPicker(this, schoolStr, this);
        } else if (id == R.id.v_replace_edu_time) {
            String timeStr = tv_edu_time_content.getText().toString();
            if (StringUtils2.isNotEmpty(timeStr)) {
                // "2019-06" splits into "2019" and "06", which are passed to the picker as its two
                // starting values.
                String[] strings = timeStr.split("-");
                ResumePickerHelper.getInstance().showWorkTimePicker(this, strings[0], strings[1], 16147, this);
            } else {
                ResumePickerHelper.getInstance().showWorkTimePicker(this, null, null, 16147, this);
            }
        } else {
            // Only the save view remains among the bound click targets.
            if (id == R.id.tv_save)
                saveDate();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 获取新的数据
     */
    private ResumeEduExperienceBean getNewDate() {
        ResumeEduExperienceBean eduExperienceBean = new ResumeEduExperienceBean();
        // Copying id and type from oldDate makes the save target the same entry. A new entry uses
        // 0 for both.
        eduExperienceBean.setId(oldDate == null ? 0 : oldDate.getId());
        eduExperienceBean.setType(oldDate == null ? 0 : oldDate.getType());
        eduExperienceBean.setSchool(et_edu_school.getText().toString().trim());
        eduExperienceBean.setProfession(et_edu_major.getText().toString().trim());
        String timeStr = tv_edu_time_content.getText().toString();
        // The date and degree are left unset when their text is empty, so the bean keeps its
        // defaults.
        if (StringUtils2.isNotEmpty(timeStr))
            eduExperienceBean.setGraduDate(DateUtils.parseDate(timeStr, "yyyy-MM"));
        String degreeStr = tv_edu_degree_content.getText().toString();
        if (StringUtils2.isNotEmpty(degreeStr))
            eduExperienceBean.setEdu(MapDictionary.getInstance().getCodeByContent(degreeStr, 12033));
        return eduExperienceBean;
    }

    /**
     * 保存数据
     */
    private void saveDate() {
        // The bean is built first, so school and major are already trimmed and entries of only
        // spaces fail the empty checks below.
        ResumeEduExperienceBean eduExperienceBean = getNewDate();
        //毕业日期
        String timeStr = tv_edu_time_content.getText().toString();
        if (!StringUtils2.isNotEmpty(timeStr)) {
            ToastHelper2.showToast("请选择在校结束时间");
            return;
        }

        //学校名称
        String school = eduExperienceBean.getSchool();
        if (!StringUtils2.isNotEmpty(school)) {
            ToastHelper2.showToast("请输入学校名称");
            return;
        }
        // The length limit applies to the trimmed text. For example, 26 characters are rejected
        // and 25 pass.
        if (school.length() > 25) {
            ToastHelper2.showToast("学校名称不能超过25个字");
            return;
        }


        //所学专业
        String major = eduExperienceBean.getProfession();
        if (!StringUtils2.isNotEmpty(major)) {
            ToastHelper2.showToast("请输入所学专业");
            return;
        }
        // The major is limited to 20 characters after trimming.
        if (major.length() > 20) {
            ToastHelper2.showToast("所学专业不能超过25个字");
            return;
        }

        //学历检测
        String schoolStringStr = tv_edu_degree_content.getText().toString();
        if (!StringUtils2.isNotEmpty(schoolStringStr)) {
            ToastHelper2.showToast("请选择学历");
            return;
        }

        // The presenter is reached only when every check has passed.
        presenter.saveDate(eduExperienceBean);
    }


    /**
     * 加载提示
     */
    @Override
    public void showWait(String tip) {
        // Same lazy single dialog as elsewhere. The default title is used when no tip is given,
        // and only on first creation.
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

    /**
     * 隐藏加载提示
     */
    @Override
    public void hideWait(String errorMsg) {
        // With an error the toast shows and the form stays open for correction. On success the
        // screen closes and EventRefreshBean(3) is posted for subscribers.
        if (dialog != null) dialog.dismiss();
        if (StringUtils2.isNotEmpty(errorMsg)) {
            ToastHelper2.showToast(errorMsg);
        } else {
            finish();
            EventBusHelper.post(new EventRefreshBean(3));
        }
    }

    /**
     * 监听返回点击
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event (repeat count 0) goes through isLeave. Returning true
        // consumes the key while the confirm dialog is open. Returning false follows a finish()
        // already done in isLeave.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return !isLeave();
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * 判断是否离开该页面
     */
    private boolean isLeave() {
        // When editing, the form is compared with the original through isSame. For a new entry,
        // any filled field counts as a change. Left discards and closes. Right runs saveDate,
        // which may stop on a check and keep the screen open.
        if ((oldDate != null && !oldDate.isSame(getNewDate())) || (oldDate == null && editDate())) {//编辑内容发生改变
            TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER)
                    .setTitleTv(getString(R.string.resume_leave_tip))
                    .setActionLeftTv(getString(R.string.resume_leave_left))
                    .setActionRightTv(getString(R.string.resume_leave_right))
                    .setOnLeftClickListener(new DialogListeners.DialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            finish();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    }).setOnRightClickListener(new DialogListeners.DialogClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    saveDate();
                    NBSEventTraceEngine.onClickEventExit();
                }
            }).show(getSupportFragmentManager(), null);
            return false;
        } else {
            finish();
            return true;
        }
    }

    /**
     * True if any of the four fields has text. The text is not trimmed, so a single space typed in
     * school counts as an edit.
     */
    private boolean editDate() {
        return StringUtils2.isNotEmpty(tv_edu_time_content.getText().toString())
                || StringUtils2.isNotEmpty(et_edu_school.getText().toString())
                || StringUtils2.isNotEmpty(et_edu_major.getText().toString())
                || StringUtils2.isNotEmpty(tv_edu_degree_content.getText().toString());
    }

    @Override
    public void getDialogDate(@Nullable String data, int dialogType) {
        // Picker callback. 12049 writes the time field and 12033 writes the degree field. Null or
        // empty data clears the field, and other types are ignored.
        switch (dialogType) {
            case 12049:
                if (StringUtils2.isNotEmpty(data)) {
                    tv_edu_time_content.setText(data);
                } else {
                    tv_edu_time_content.setText("");
                }
                break;
            case 12033:
                if (StringUtils2.isNotEmpty(data)) {
                    tv_edu_degree_content.setText(data);
                } else {
                    tv_edu_degree_content.setText("");
                }
                break;
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each of these four lifecycle overrides reports to the tracing agent before delegating to
        // super.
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
