/*
 * Edits the job-intention entry of a resume: the desired position, region and salary. An existing
 * entry arrives as a serialized bean in the "date" extra, and its values are shown in three text
 * views. The pickers write new choices back into those same views through getDialogDate. Those
 * views, plus jobIds, are the working state. getNewDate rebuilds a bean from them, both for saving
 * and for checking for unsaved changes. Saving and deleting go through the presenter, while
 * showWait and hideWait, the contract's view callbacks, show progress and handle the result.
 */
package com.evdanix.banji.ui.resume.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.module_frame.cyleria.ResumeJobIntensionBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.recruit.ui.resume.presenter.ResumeItemPresenter;
import com.evdanix.recruit.ui.resume.other.EventRefreshBean;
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
import com.evdanix.tool_core.helper.SelectorJobManager;
import com.evdanix.tool_core.helper.ResumePickerHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import callback.DateSelectCallback;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.TitleView;

@NBSInstrumented
public class ResumePurposeActivity extends DActivity implements IResumeItemContract.View, DateSelectCallback, TraceFieldInterface {
    private View v_replace_job,v_replace_city, v_replace_money;
    private TextView tv_purpose_job_content, tv_purpose_city_content, tv_purpose_money_content;
    /**
     * The entry being edited, or null when adding a new one. Null also hides the delete button and
     * changes how isLeave detects edits.
     */
    private ResumeJobIntensionBean oldDate;
    /**
     * Category id at index 0 and station id at index 1. These are kept beside the job text because
     * the text view shows only the station name. They stay {0, 0} until a job is loaded or picked.
     */
    private int[] jobIds = new int[]{0, 0};//职位Id
    private View tv_save;
    ResumeItemPresenter presenter;
    private ProgressDialog dialog;
    private TitleView title_view;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_resume_purpose;
    }

    @Override
    public void initDataBeforeView() {
        presenter = new ResumeItemPresenter<>(this, 2);
        // Resets the helper's picker selections before this screen opens any picker.
        ResumePickerHelper.resetSelections();
        // Null when the caller passes no "date" extra, which puts the screen in add mode.
        oldDate = (ResumeJobIntensionBean) getIntent().getSerializableExtra("date");
    }

    @Override
    public void findView(View contentView, Bundle savedInstanceState) {
        tv_purpose_job_content = (TextView) FBIA(R.id.tv_purpose_job_content);
        v_replace_job = FBIA(R.id.v_replace_job);
        title_view = (TitleView) FBIA(R.id.title_view);
        tv_purpose_city_content = (TextView) FBIA(R.id.tv_purpose_city_content);
        tv_purpose_money_content = (TextView) FBIA(R.id.tv_purpose_money_content);
        v_replace_city = FBIA(R.id.v_replace_city);
        v_replace_money = FBIA(R.id.v_replace_money);
        tv_save = FBIA(R.id.tv_save);
    }

    @Override
    public void initDataAfterView() {
        if (null != oldDate) {
            // The job is restored only when both ids are nonzero. jobIds is filled before the name
            // lookup's result is checked.
            if (oldDate.getCateId() != 0 && oldDate.getSationId() != 0) {
                String[] zhiye = SelectorJobManager.getInstance().getJobNamesById(oldDate.getCateId(), oldDate.getSationId());
                jobIds[0] = oldDate.getCateId();
                jobIds[1] = oldDate.getSationId();
                if (zhiye != null) {
                    // Index 1 of the looked-up names is the station name, the same part
                    // getDialogDate shows after splitting a picked value.
                    tv_purpose_job_content.setText(zhiye[1]);
                }
            }

            if (StringUtils2.isNotEmpty(oldDate.getProvince()) && StringUtils2.isNotEmpty(oldDate.getCity())) {
                // Province and city are joined with one space, and getNewDate splits on that space
                // to get them back, so the two must use the same format.
                tv_purpose_city_content.setText(oldDate.getProvince() + " " + oldDate.getCity());
            }
            // Salary is stored as a code and shown as text under key 12034. getNewDate maps the
            // text back with getCodeByContent under the same key.
            tv_purpose_money_content.setText(MapDictionary.getInstance().getContentByCode(oldDate.getSalary(), 12034));
        }
    }

    @Override
    public void initView(View v, Bundle s) {
        // The title's back arrow runs the same unsaved-changes check as the hardware back key.
        title_view.setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                isLeave();
                NBSEventTraceEngine.onClickEventExit();
            }
        }).setMiddleText(getString(R.string.resume_purpose), 18, R.color.cl_333333);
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
                                    // Only the dialog's right button is wired to delete the old
                                    // entry.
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
        // Each clickable area is routed to onClick below.
        ClickHelper.bindClick(v_replace_city, this);
        ClickHelper.bindClick(v_replace_money, this);
        ClickHelper.bindClick(tv_save, this);
        ClickHelper.bindClick(v_replace_job, this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.v_replace_city) {
            String city = tv_purpose_city_content.getText().toString();
            // This activity is passed as the DateSelectCallback, so the picked value comes back
            // through getDialogDate with its key.
            ResumePickerHelper.getInstance().showAreaPicker(this, city, this);

        } else if (i == R.id.v_replace_job) {//职位
            // The current jobIds and shown name go to the picker. A pick replaces jobIds with a
            // new array in getDialogDate.
            ResumePickerHelper.getInstance().showJobPicker(this, jobIds, this, tv_purpose_job_content.getText().toString());
        } else if (i == R.id.v_replace_money) {//期望薪资
            String money = tv_purpose_money_content.getText().toString();
            ResumePickerHelper.getInstance().showSalaryPicker(this, money, this);
        } else if (i == R.id.tv_save) {//保存
            saveDate();
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * 获取新数据
     */
    private ResumeJobIntensionBean getNewDate() {
        ResumeJobIntensionBean newDate = new ResumeJobIntensionBean();
        // Id and type are carried over from the old entry so that a save updates it. A new entry
        // starts with 0 for both.
        newDate.setId(oldDate == null ? 0 : oldDate.getId());
        newDate.setType(oldDate == null ? 0 : oldDate.getType());
        String job = tv_purpose_job_content.getText().toString().trim();

        // Job ids are copied only when a name is shown. A blank job leaves the bean's job unset,
        // which saveDate rejects.
        if (StringUtils2.isNotEmpty(job)) {
            newDate.setJob(job);
            newDate.setCateId(jobIds[0]);
            newDate.setSationId(jobIds[1]);
        }
        String money = tv_purpose_money_content.getText().toString();

        if (StringUtils2.isNotEmpty(money)) {
            // The shown salary text is turned back into its code under the same key used for
            // display.
            newDate.setSalary(MapDictionary.getInstance().getCodeByContent(money, 12034));
        }
        String city = tv_purpose_city_content.getText().toString();
        if (StringUtils2.isNotEmpty(city)) {
            // Expects the "province city" form that initDataAfterView writes. For example, "A B"
            // gives province "A" and city "B".
            String[] temp = city.split(" ");
            newDate.setProvince(temp[0]);
            newDate.setCity(temp[1]);
        }
        return newDate;
    }

    /**
     * 保存数据
     */
    private void saveDate() {
        // The job is checked on the built bean, while region and salary are checked on the raw
        // text. The order of the checks decides which prompt appears first.
        ResumeJobIntensionBean h = getNewDate();
        if (!StringUtils2.isNotEmpty(h.getJob())) {
            ToastHelper2.show("请选择期望职位");
            return;
        } else if (!StringUtils2.isNotEmpty(tv_purpose_city_content.getText().toString())) {
            ToastHelper2.show("请选择所在地区");
            return;
        } else if (!StringUtils2.isNotEmpty(tv_purpose_money_content.getText().toString())) {
            ToastHelper2.show("请选择期望薪资");
            return;
        }
        // Province and city ids are looked up from the names. If the lookup returns null, the bean
        // is saved without them.
        String[] ids = ResumePickerHelper.findCityIds(h.getProvince(), h.getCity());
        if (ids != null) {
            h.setPid(ids[0]);
            h.setCid(ids[1]);
        }
        presenter.saveDate(h);
    }

    @Override
    public void showWait(String tip) {
        // The dialog is built once and reused, so the tip from the first call stays its title on
        // later calls.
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
        // An empty error counts as success: the screen closes and an EventRefreshBean with 1 is
        // posted.
        if (dialog != null) dialog.dismiss();
        if (StringUtils2.isNotEmpty(error)) {
            ToastHelper2.show(error);
        } else {
            finish();
            EventBusHelper.post(new EventRefreshBean(1));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here. When isLeave shows the dialog it returns
        // false, which becomes true, so the press is consumed and the activity stays open.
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
        // && binds tighter than ||, so there are two cases. An existing entry counts as changed
        // when the rebuilt bean fails isSame; a new entry counts as changed when any of the three
        // fields has text.
        if (oldDate != null && !oldDate.isSame(getNewDate())
                || oldDate == null && editDate()) {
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
            // With nothing changed, the screen finishes at once and the caller is told so.
            finish();
            return true;
        }
    }

    /**
     * 判断有无编辑
     */
    private boolean editDate() {
        return StringUtils2.isNotEmpty(tv_purpose_job_content.getText().toString())
                || StringUtils2.isNotEmpty(tv_purpose_city_content.getText().toString())
                || StringUtils2.isNotEmpty(tv_purpose_money_content.getText().toString());
    }

    @Override
    public void getDialogDate(@Nullable String date, int key) {
        // The key tells which picker answered. An empty result clears the matching field.
        switch (key) {
            case 12034://工资
                if (StringUtils2.isNotEmpty(date)) {
                    tv_purpose_money_content.setText(date);
                } else {
                    tv_purpose_money_content.setText("");
                }
                break;
            case 12048://地点
                if (StringUtils2.isNotEmpty(date)) {
                    tv_purpose_city_content.setText(date);
                } else {
                    tv_purpose_city_content.setText("");
                }
                break;
            case 12051://求职意向
                if (StringUtils2.isNotEmpty(date)) {
                    // A picked job arrives as "category-station". For example, "X-Y" shows "Y" and
                    // replaces jobIds with the ids looked up for "X" and "Y".
                    String[] zhiye = date.split("-");
                    jobIds = SelectorJobManager.getInstance().getJobIdsByName(zhiye[0], zhiye[1]);
                    tv_purpose_job_content.setText(zhiye[1]);

                } else {
                    tv_purpose_job_content.setText("");
                }
                break;
        }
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
