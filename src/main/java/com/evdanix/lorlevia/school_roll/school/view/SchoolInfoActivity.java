/*
 * Edits a student's roll record: the name, the course base and whether employment recommendation
 * is wanted. It also edits a job intention (position, salary and city), which is shown only when
 * the recommendation is "需要". initDataBeforeView creates editInfo and the presenter, which
 * initView's handlers and initDataAfterView rely on, so it must run first. The loaded record
 * becomes originalInfo and fills the widgets, and picker results come back through getDialogDate
 * keyed by a code. collectAndValidate copies widget text into editInfo. Leaving compares editInfo
 * to originalInfo and asks before discarding changes, while saving validates, sends the job
 * intention and then the roll record, and finishes on success.
 */
package com.evdanix.lorlevia.school_roll.school.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.school_roll.school.presenter.SchoolInfoPresenter;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.module_frame.cyleria.ResumeJobIntensionBean;
import com.evdanix.module_frame.cyleria.SchoolInfoBean;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.dialog.TwoBtTitleDialog;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.MapDictionary;
import com.evdanix.tool_core.helper.ResumePickerHelper;
import com.evdanix.tool_core.helper.SelectorJobManager;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.TitleView;

import app.facade.UserInfoHelper;

import callback.DateSelectCallback;

/**
 * 功能：学籍信息页
 */
public class SchoolInfoActivity extends DActivity implements View.OnClickListener, SchoolInfoView, DateSelectCallback {
    private TitleView titleView;
    private RelativeLayout courseBaseLayout;
    private RelativeLayout workRecommendLayout;
    private EditText nameEdit;
    private TextView courseBaseText;
    private TextView workRecommendText;
    private LinearLayout resumePurposeLayout;
    private RelativeLayout purposeJobLayout;
    private RelativeLayout purposeMoneyLayout;
    private RelativeLayout purposeCityLayout;
    private TextView purposeJobText;
    private TextView purposeMoneyText;
    private TextView purposeCityText;
    // 期望职位：0，cateId；1，sationId
    private int[] purposeIds = {0, 0};
    /**
     * Working copy sent on save. It picks up widget values only inside collectAndValidate, and its
     * id comes from the loaded record.
     */
    private SchoolInfoBean editInfo;
    private SchoolInfoPresenter presenter;
    /**
     * The record as loaded, or null before a load succeeds or when the load returns null. It is
     * the baseline for change detection and, when non-null, turns on name validation.
     */
    private SchoolInfoBean originalInfo;
    /**
     * Reused between load and save: showJobIntension stores the server copy, and
     * collectAndValidate overwrites its fields before sending.
     */
    private ResumeJobIntensionBean jobIntension;

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        titleView = (TitleView) this.FBIA(R.id.title_view);
        courseBaseLayout = (RelativeLayout) this.FBIA(R.id.rl_course_base);
        workRecommendLayout = (RelativeLayout) this.FBIA(R.id.rl_work_recommend);
        nameEdit = (EditText) this.FBIA(R.id.tv_name);
        courseBaseText = (TextView) this.FBIA(R.id.tv_course_base);
        workRecommendText = (TextView) this.FBIA(R.id.tv_work_recommend);
        resumePurposeLayout = (LinearLayout) this.FBIA(R.id.ll_resume_purpose);
        purposeJobLayout = (RelativeLayout) this.FBIA(R.id.rl_purpose_job);
        purposeMoneyLayout = (RelativeLayout) this.FBIA(R.id.rl_purpose_money);
        purposeCityLayout = (RelativeLayout) this.FBIA(R.id.rl_purpose_city);
        purposeJobText = (TextView) this.FBIA(R.id.tv_purpose_job);
        purposeMoneyText = (TextView) this.FBIA(R.id.tv_purpose_money);
        purposeCityText = (TextView) this.FBIA(R.id.tv_purpose_city);
    }

    @Override
    public void finish() {
        // The keyboard is hidden after super.finish on every exit path, including a successful
        // save.
        super.finish();
        CommonUtils2.hideKeyboard(this);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_school_information_layout;
    }

    @Override
    public void getDialogDate(@Nullable String object, int code) {
        // The code tells which picker answered. 12040 and 12034 are also the dictionary categories
        // used with MapDictionary for course base and salary.
        switch (code) {
            case 12052:
                if (CommonUtils2.isNotBlank(object)) {
                    workRecommendText.setText(object);
                    // Only the exact text "需要" shows the job-intention section, and the early
                    // return skips the hide below. Any other value, or a blank choice, hides the
                    // section.
                    if (object.equals("需要")) {
                        resumePurposeLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                } else {
                    workRecommendText.setText("");
                }
                resumePurposeLayout.setVisibility(View.GONE);
                return;
            case 12034:
                if (CommonUtils2.isNotBlank(object)) {
                    purposeMoneyText.setText(object);
                } else {
                    purposeMoneyText.setText("");
                }
                return;
            case 12040:
                if (CommonUtils2.isNotBlank(object)) {
                    courseBaseText.setText(object);
                } else {
                    courseBaseText.setText("");
                }
                return;
            case 12051:
                if (CommonUtils2.isNotBlank(object)) {
                    // The job picker answers with two names joined by "-". For example, "X-Y"
                    // gives strs {"X","Y"}: the ids are looked up from both names and only "Y" is
                    // shown. A value with no "-" would make strs[1] throw. A blank result clears
                    // the text but keeps the previous purposeIds.
                    String[] strs = object.split("-");
                    purposeIds = SelectorJobManager.getInstance().getJobIdsByName(strs[0], strs[1]);
                    purposeJobText.setText(strs[1]);
                } else {
                    purposeJobText.setText("");
                }
                return;
            default:
                break;
        }
    }

    @Override
    public void initDataAfterView() {
        // The two loads run independently and may finish in either order. showSchoolInfo and
        // showJobIntension write disjoint widgets, so the order does not matter.
        presenter.loadSchoolInfo(UserInfoHelper.getUserId2());
        presenter.loadResumeInfo();
    }

    @Override
    public void initDataBeforeView() {
        editInfo = new SchoolInfoBean();
        presenter = new SchoolInfoPresenter(this);
        ResumePickerHelper.resetSelections();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.cl_ffffff)
                .navigationBarEnable(false)
                .fullScreen(false)
                .keyboardMode(2).init();
    }

    @Override
    public void initListener() {
        BindingClickHelper.subscribeClicks(courseBaseLayout, this);
        BindingClickHelper.subscribeClicks(workRecommendLayout, this);
        BindingClickHelper.subscribeClicks(purposeCityLayout, this);
        BindingClickHelper.subscribeClicks(purposeJobLayout, this);
        BindingClickHelper.subscribeClicks(purposeMoneyLayout, this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleView.setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view) {
                // Fills editInfo without hints or validation, then leaves at once only if nothing
                // differs from originalInfo; otherwise the leave dialog asks.
                collectAndValidate(false);
                if (editInfo != null && editInfo.isSameBean(originalInfo)) {
                    finish();
                } else {
                    showLeaveDialog();
                }
            }
        }).setMiddleTextStyled("学籍信息", 18, R.color.cl_333333)
                .setRightTextWithStyle("确定", R.color.cl_47c88a,14,16, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The network is checked before validation, so while offline the form is
                        // neither validated nor sent.
                        if (!NetworkUtils2.isNetworkAvailable(AppContext.getApplication())) {
                            ToastUtils2.showShortText("网络连接失败，请检查网络设置");
                        } else {
                            // Hinted validation may already send the job intention before
                            // saveSchoolInfo is called, so that request goes out even if the roll
                            // save later fails.
                            if (collectAndValidate(true)) {
                                CommonUtils2.hideKeyboard(SchoolInfoActivity.this);
                                presenter.saveSchoolInfo(editInfo);
                            }
                        }
                    }
                });;
        CommonUtils2.setNoSpaceFilter(nameEdit);
    }

    /**
     * Copies the widgets into editInfo and returns whether the form may be saved. With hint false
     * no check can return false, so the call only fills editInfo for change detection. With hint
     * true each failed rule shows a toast and returns at once, and a complete form with
     * recommendation "需要" also sends the job intention.
     */
    private boolean collectAndValidate(boolean hint) {
        String nameStr = nameEdit.getText().toString();
        // Name rules apply only after a record has loaded. The name must be non-blank, 2 to 15
        // characters and letters or Chinese only, so "A" or a 16-character name is refused.
        if (originalInfo != null) {
            if (!CommonUtils2.isNotBlank(nameStr)) {
                if (hint) {
                    ToastUtils2.showShortText("请填写姓名");
                    return false;
                }
            } else if ((nameStr.length() < 2 || nameStr.length() > 15 || !CommonUtils2.isLettersOrChinese(nameStr))) {
                if (hint) {
                    ToastUtils2.showShortText("请正确填写姓名，2~15个字符");
                    return false;
                }
            }
        }
        editInfo.setName(nameStr);
        String level = courseBaseText.getText().toString();
        if (CommonUtils2.isNotBlank(level)) {
            editInfo.setLevel(level);
            // The level id is looked up from the shown text in dictionary category 12040. A blank
            // level clears the level text but leaves any earlier levelId in editInfo.
            editInfo.setLevelId(MapDictionary.getInstance().getCodeByContent(level, 12040));
        } else {
            if (hint) {
                ToastUtils2.showShortText("请选择课程基础");
                return false;
            }
            editInfo.setLevel("");
        }
        String recommendWork = workRecommendText.getText().toString();
        if (CommonUtils2.isNotBlank(recommendWork)) {
            // "需要" maps to 1 and any other non-blank text maps to 0. A blank value also becomes 0
            // when hints are off.
            editInfo.setRecommendWork("需要".equals(recommendWork) ? 1 : 0);
        } else {
            if (hint) {
                ToastUtils2.showShortText("请选择就业推荐！");
                return false;
            }
            editInfo.setRecommendWork(0);
        }
        // The job-intention fields matter only when the recommendation is 1. Each blank field
        // blocks a hinted save, checked in the order job, salary, city.
        if (editInfo.getRecommendWork() == 1) {
            String purposeJob = purposeJobText.getText().toString();
            String purposeMoney = purposeMoneyText.getText().toString();
            String purposeCity = purposeCityText.getText().toString();
            if (!CommonUtils2.isNotBlank(purposeJob) && hint) {
                ToastUtils2.showShortText("请选择期望职位");
                return false;
            }
            if (!CommonUtils2.isNotBlank(purposeMoney) && hint) {
                ToastUtils2.showShortText("请选择期望薪资");
                return false;
            }
            if (!CommonUtils2.isNotBlank(purposeCity) && hint) {
                ToastUtils2.showShortText("请选择期望城市");
                return false;
            }
            if (hint) {
                if (jobIntension == null) {
                    jobIntension = new ResumeJobIntensionBean();
                }
                jobIntension.setJob(purposeJob);
                jobIntension.setSalary(MapDictionary.getInstance().getCodeByContent(purposeMoney, 12034));
                // The city text must be exactly "province city" with one space, the format
                // showJobIntension writes. "P C" splits into {"P","C"}, while any other number of
                // parts returns false without a toast.
                String[] citys = purposeCity.split(" ");
                if (citys.length != 2) return false;
                String[] cityIds = ResumePickerHelper.findCityIds(citys[0], citys[1]);
                // "0" ids are sent when ResumePickerHelper cannot resolve the names.
                String pid = "0";
                String cid = "0";
                if (cityIds != null) {
                    pid = cityIds[0];
                    cid = cityIds[1];
                }
                jobIntension.setProvince(citys[0]);
                jobIntension.setPid(pid);
                jobIntension.setCity(citys[1]);
                jobIntension.setCid(cid);
                jobIntension.setCateId(purposeIds[0]);
                jobIntension.setSationId(purposeIds[1]);

                // Sent before the caller saves the roll record, and its result is not checked
                // here.
                presenter.saveJobIntension(jobIntension);
            }
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_course_base) {
            final String content = courseBaseText.getText().toString();
            // Each picker is opened with the current text. This activity is the callback, so
            // results come back through getDialogDate with that picker's code.
            ResumePickerHelper.getInstance().showCoursePicker(this, content, this);
        } else if (view.getId() == R.id.rl_work_recommend) {
            final String content = workRecommendText.getText().toString();
            ResumePickerHelper.getInstance().showRecommendPicker(this, content, this);
        } else if (view.getId() == R.id.rl_purpose_job) { //选择期望职位
            // The job picker also receives purposeIds, the ids of the current choice.
            ResumePickerHelper.getInstance().showJobPicker(this, purposeIds,this,purposeJobText.getText().toString());
        } else if (view.getId() == R.id.rl_purpose_money) {
            final String content = purposeMoneyText.getText().toString();
            ResumePickerHelper.getInstance().showSalaryPicker(this, content, this);
        } else if (view.getId() == R.id.rl_purpose_city) {
            String content = purposeCityText.getText().toString();
            // The area picker has its own callback, which ignores the code and just sets or clears
            // the city text.
            ResumePickerHelper.getInstance().showAreaPicker(this, content, new DateSelectCallback() {
                @Override
                public void getDialogDate(@Nullable String object, int code) {
                    if (CommonUtils2.isNotBlank(object)) {
                        purposeCityText.setText(object);
                    } else {
                        purposeCityText.setText("");
                    }

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the view lets responses that arrive after destruction skip it.
        presenter.detachView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Same leave check as the title back button. Finishing consumes the press and returns
            // true, while showing the dialog returns false.
            collectAndValidate(false);
            if (editInfo != null && editInfo.isSameBean(originalInfo)) {
                finish();
                return true;
            } else {
                showLeaveDialog();
            }
            return false;
        } else {
            // A repeated back press is consumed here; every other key gets the default handling.
            return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onSaveSuccess() {
        this.finish();
    }

    @Override
    public void showSchoolInfo(SchoolInfoBean schoolInfoBean) {
        // Stored before the null check, so a null load leaves originalInfo null and name
        // validation off.
        this.originalInfo = schoolInfoBean;
        if (schoolInfoBean == null) {
            return;
        }
        // Copying the id makes saveSchoolInfo pick updateStudentInfo for a stored id and
        // updateStudentLevel when the id is 0.
        editInfo.setId(schoolInfoBean.getId());
        nameEdit.setFocusable(true);
        nameEdit.setFocusableInTouchMode(true);
        if (CommonUtils2.isNotBlank(schoolInfoBean.getName())) {
            nameEdit.setText(schoolInfoBean.getName());
            nameEdit.clearFocus();
        } else {
            nameEdit.setText("");
        }
        // The recommendation is shown only with a non-blank level: 0 shows "不需要", 1 shows "需要" and
        // opens the job-intention section, and any other value blanks it. With no level both texts
        // are cleared and the section's visibility is left as it was.
        if (CommonUtils2.isNotBlank(schoolInfoBean.getLevel())) {
            courseBaseText.setText(schoolInfoBean.getLevel());
            resumePurposeLayout.setVisibility(View.GONE);
            if (schoolInfoBean.getRecommendWork() == 0) {
                workRecommendText.setText("不需要");
            } else if (schoolInfoBean.getRecommendWork() == 1) {
                workRecommendText.setText("需要");
                resumePurposeLayout.setVisibility(View.VISIBLE);
            } else {
                workRecommendText.setText("");
            }
        } else {
            courseBaseText.setText("");
            workRecommendText.setText("");
        }
    }

    @Override
    public void showJobIntension(ResumeJobIntensionBean jobIntensionBean) {
        if (jobIntensionBean != null) {
            jobIntension = jobIntensionBean;
            // The job ids are copied and the name shown only when both ids are non-zero. Element 1
            // of the lookup result is shown, as with the job picker's answer.
            if (jobIntensionBean.getCateId() != 0 && jobIntensionBean.getSationId() != 0) {
                String[] strs = SelectorJobManager.getInstance().getJobNamesById(jobIntensionBean.getCateId(), jobIntensionBean.getSationId());
                purposeIds[0] = jobIntensionBean.getCateId();
                purposeIds[1] = jobIntensionBean.getSationId();
                if (strs != null)
                    purposeJobText.setText(strs[1]);
            }
            if (CommonUtils2.isNotBlank(jobIntensionBean.getProvince()) && CommonUtils2.isNotBlank(jobIntensionBean.getCity())) {
                // Province and city are joined with one space, the format collectAndValidate
                // splits on when saving.
                purposeCityText.setText(jobIntensionBean.getProvince() + " " + jobIntensionBean.getCity());
            }
            // The salary code is turned back into text with dictionary category 12034 on every
            // call, even when the job or city was skipped.
            purposeMoneyText.setText(MapDictionary.getInstance().getContentByCode(jobIntensionBean.getSalary(), 12034));
        }
    }

    /**
     * The left action discards edits and finishes. The right action runs the same network check,
     * hinted validation and save as the title's confirm button, but without hiding the keyboard
     * first.
     */
    private void showLeaveDialog() {
        TwoBtTitleDialog
                .create(true, true, Gravity.CENTER)
                .setTitle(getString(R.string.resume_leave_tip))
                .setActionLeft(getString(R.string.resume_leave_left))
                .setActionRight(getString(R.string.resume_leave_right))
                .setLeftListener(new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonUtils2.hideKeyboard(SchoolInfoActivity.this);
                        finish();
                    }
                })
                .setRightListener(new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!NetworkUtils2.isNetworkAvailable(AppContext.getApplication())) {
                            ToastUtils2.showShortText("网络连接失败，请检查网络设置");
                        } else {
                            if (collectAndValidate(true)) {
                                presenter.saveSchoolInfo(editInfo);
                            }
                        }
                    }
                })
                .show(getSupportFragmentManager(), null);
    }
}
