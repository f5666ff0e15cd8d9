/*
 * Shows the user's enrollment record as a form, lets the user fill in the fields still missing,
 * and sends the edited record to a SchoolInfoPresenter for saving. Field values live in the row
 * TextViews: picker dialogs write into them through getDialogDate, and isComplete copies them into
 * the working bean schoolInfoBean. setSchoolInfoToView fills the rows from a loaded bean and keeps
 * that bean in old_SchoolInfoBean as the baseline. Leaving by the title arrow or the back key
 * compares the synced working bean with that baseline. If they differ, a leave dialog offers to
 * quit or to save.
 */
package com.evdanix.banji.ui.school.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.entity.SchoolInfoBean;
import com.evdanix.banji.ui.school.presenter.SchoolInfoPresenter;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.dialog.TwoBtTitleDialog;
import duia.lorlevia.core.helper.AppContextHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.DictHelper;
import duia.lorlevia.core.helper.RollCardDialogHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.impl.DialogDateListener;
import duia.lorlevia.core.utils.DateUtils;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.TitleView;

/**
 * Acts as the row click listener, as the SchoolInfoView the presenter is built with, and as the
 * DialogDateListener that every picker reports its choice to.
 */
@NBSInstrumented
public class SchoolInfoActivity extends DActivity implements View.OnClickListener, SchoolInfoView, DialogDateListener {

    private TitleView titleView;
    /**
     * Clickable rows that open pickers. Sex and birthday only get a listener in
     * setSchoolInfoToView when the loaded record lacks them; the others get one in initListener.
     */
    private RelativeLayout rl_birthday;
    private RelativeLayout rl_sex;
    private RelativeLayout rl_education;
    private RelativeLayout rl_city;
    private RelativeLayout rl_work_status;
    private RelativeLayout rl_marital_status;
    private RelativeLayout rl_course_base;
    private RelativeLayout rl_work_recommend;

    /**
     * These texts are the form's only store of chosen values; isComplete reads them back when
     * syncing or validating.
     */
    private TextView tv_birthday;
    private TextView tv_education;
    private TextView tv_city;
    private TextView tv_work_status;
    private TextView tv_marital_status;
    private TextView tv_course_base;
    private TextView tv_work_recommend;


    private TextView tv_sex;
    /**
     * Arrow icons that are visible only while the matching row is editable.
     */
    private ImageView iv_sex;
    private ImageView iv_birthday;
    private TextView tv_number;
    /**
     * An EditText despite its prefix; it is the only field typed in directly.
     */
    private EditText tv_name;

    private SchoolInfoPresenter schoolInfoPresenter;

    /**
     * Working copy that isComplete overwrites field by field; it is what saveSchoolInfo receives.
     */
    private SchoolInfoBean schoolInfoBean;
    /**
     * The bean last passed to setSchoolInfoToView, used as the baseline for the unsaved-changes
     * check; it may be null.
     */
    private SchoolInfoBean old_SchoolInfoBean;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_school_information_layout;
    }


    @Override
    public void initDataBeforeView() {
        // Created before any view callback so isComplete and setSchoolInfoToView always have a
        // target to write into.
        schoolInfoBean = new SchoolInfoBean();
        schoolInfoPresenter = new SchoolInfoPresenter(this);

        // Prepares the helper whose instance opens every picker and whose getCityIds resolves
        // province and city ids.
        RollCardDialogHelper.init();
    }

    @Override
    public void findView(View container_activity, Bundle savedInstanceState) {
        titleView = FBIA(R.id.title_view);

        rl_birthday = FBIA(R.id.rl_birthday);
        rl_sex = FBIA(R.id.rl_sex);
        rl_education = FBIA(R.id.rl_education);
        rl_city = FBIA(R.id.rl_city);
        rl_work_status = FBIA(R.id.rl_work_status);
        rl_marital_status = FBIA(R.id.rl_marital_status);
        rl_course_base = FBIA(R.id.rl_course_base);
        rl_work_recommend = FBIA(R.id.rl_work_recommend);

        tv_name = FBIA(R.id.tv_name);
        tv_number = FBIA(R.id.tv_number);
        tv_sex = FBIA(R.id.tv_sex);
        tv_birthday = FBIA(R.id.tv_birthday);
        tv_education = FBIA(R.id.tv_education);
        tv_city = FBIA(R.id.tv_city);
        tv_work_status = FBIA(R.id.tv_work_status);
        tv_marital_status = FBIA(R.id.tv_marital_status);
        tv_course_base = FBIA(R.id.tv_course_base);
        tv_work_recommend = FBIA(R.id.tv_work_recommend);

        // These icons, with the sex and birthday rows, are toggled together in
        // setSchoolInfoToView.
        iv_sex = FBIA(R.id.iv_sex);
        iv_birthday = FBIA(R.id.iv_birthday);
    }

    @Override
    public void initView(View container_activity, Bundle savedInstanceState) {
        // The back arrow follows the same leave logic as onKeyDown.
        titleView.setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                //点击了返回按钮
                isComplete(false);
                // Any difference from the loaded baseline asks the user through the leave dialog;
                // an unchanged form closes at once.
                if (schoolInfoBean == null || !schoolInfoBean.isSameBean(old_SchoolInfoBean)) {
                    showDialog();
                } else {
                    finish();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        }).setMiddleText("学籍信息", 18, R.color.cl_333333)
                .setRightText("确定", R.color.cl_47c88a, 14, 16, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // The network is checked before validation, so an offline tap shows only
                        // the network toast.
                        if (!NetworkUtils2.isNetworkAvailable(AppContextHelper.getContext())) {
                            ToastHelper2.showToast("网络连接失败，请检查网络设置");
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        }
                        // Saving happens only when every field passes; otherwise isComplete has
                        // already shown a toast naming the first missing field.
                        if (isComplete(true)) {
                            schoolInfoPresenter.saveSchoolInfo(schoolInfoBean);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
        //姓名
        StringUtils2.setInputFilter(tv_name);
    }


    @Override
    public void initDataAfterView() {
        // The presenter gets the record cached in UserHelper2; rows are filled only through
        // setSchoolInfoToView.
        schoolInfoPresenter.loadSchoolInfo(UserHelper2.getInstance().getSchoolInfoBean());
    }


    @Override
    public void initListener() {
        // Sex and birthday are left out on purpose: their listeners depend on whether the loaded
        // record already holds them.
        ClickHelper.setClickListener(rl_education, this);
        ClickHelper.setClickListener(rl_city, this);
        ClickHelper.setClickListener(rl_work_status, this);
        ClickHelper.setClickListener(rl_marital_status, this);
        ClickHelper.setClickListener(rl_course_base, this);
        ClickHelper.setClickListener(rl_work_recommend, this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status bar with dark icons, with content kept clear of the system bars.
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(duia.lorlevia.duiacore.R.color.cl_ffffff)
                .navigationBarEnable(false)
                .fullScreen(false)
                .keyboardMode(2)
                .init();
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each row passes its current text as the preselected value and this activity as the
        // listener, so the choice comes back through getDialogDate.
        int id = v.getId();
        if (id == R.id.rl_sex) {
            String sex = tv_sex.getText().toString();
            RollCardDialogHelper.getInstance().showSexDialog(this, sex, this);
        } else if (id == R.id.rl_birthday) {
            String bir = tv_birthday.getText().toString();
            if (StringUtils2.isNotEmpty(bir)) {
                // The text is split on "-" into year, month and day, the yyyy-MM-dd shape that
                // setSchoolInfoToView and the date picker write; an empty row opens the picker
                // with no preselection.
                String[] birs = bir.split("-");
                RollCardDialogHelper.getInstance().showBirthdayDialog(this, birs[0], birs[1], birs[2], this);
            } else {
                RollCardDialogHelper.getInstance().showBirthdayDialog(this, null, null, null, this);
            }
        } else if (id == R.id.rl_education) {
            String education = tv_education.getText().toString();
            RollCardDialogHelper.getInstance().showEducationDialog(this, education, this);
        } else if (id == R.id.rl_city) {
            String city = tv_city.getText().toString();
            RollCardDialogHelper.getInstance().showCityDialog(this, city, this);
        } else if (id == R.id.rl_work_status) {
            String workStatus = tv_work_status.getText().toString();
            RollCardDialogHelper.getInstance().showWorkStatusDialog(this, workStatus, this);
        } else if (id == R.id.rl_marital_status) {
            String maritalStatus = tv_marital_status.getText().toString();
            RollCardDialogHelper.getInstance().showMaritalStatusDialog(this, maritalStatus, this);
        } else if (id == R.id.rl_course_base) {
            String courseBase = tv_course_base.getText().toString();
            RollCardDialogHelper.getInstance().showCourseBaseDialog(this, courseBase, this);
        } else if (id == R.id.rl_work_recommend) {
            String workRecommend = tv_work_recommend.getText().toString();
            RollCardDialogHelper.getInstance().showWorkRecommendDialog(this, workRecommend, this);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 校验
     */
    private boolean isComplete(boolean isShowToast) {

        //姓名
        String name = tv_name.getText().toString();
        // Name rules apply only when the loaded record has no name. A stored name is made
        // unfocusable in setSchoolInfoToView and is not rechecked; with no loaded record, no check
        // runs.
        if (old_SchoolInfoBean != null && !StringUtils2.isNotEmpty(old_SchoolInfoBean.getName())) {
            if (!StringUtils2.isNotEmpty(name)) {
                if (isShowToast) {
                    ToastHelper2.showToast("请填写真实姓名");
                    return false;
                }
            } else {
                // A name passes only when it has 2 to 15 characters and isChineseName accepts it;
                // for example, a single character fails. Without toasts an invalid name still
                // falls through and is stored.
                if ((name.length() < 2 || name.length() > 15 || !StringUtils2.isChineseName(name))) {
                    if (isShowToast) {
                        ToastHelper2.showToast("请正确填写真实姓名，2~15个字符");
                        return false;
                    }
                }
            }
        }
        // The name is always copied, valid or not, so the unsaved-changes comparison sees whatever
        // was typed.
        schoolInfoBean.setName(name);

        //性别
        if (!StringUtils2.isNotEmpty(tv_sex.getText().toString())) {
            if (isShowToast) {
                ToastHelper2.showToast("请选择性别");
                return false;
            }
            // -1 marks an unset sex, the same value setSchoolInfoToView treats as editable.
            schoolInfoBean.setSex(-1);
        } else {
            // Only the exact text "男" maps to 1; any other non-empty text becomes 0.
            schoolInfoBean.setSex(tv_sex.getText().toString().equals("男") ? 1 : 0);
        }
        //出生年月
        if (!StringUtils2.isNotEmpty(tv_birthday.getText().toString())) {
            if (isShowToast) {
                ToastHelper2.showToast("请选择出生日期");
                return false;
            }
            // 0 stands for no birthdate when syncing an empty row.
            schoolInfoBean.setBirthdate(0);
        } else {
            schoolInfoBean.setBirthdate(DateUtils.parseDate(tv_birthday.getText().toString(), "yyyy-MM-dd"));
        }
        //学历
        String education = tv_education.getText().toString();
        if (!StringUtils2.isNotEmpty(education)) {
            if (isShowToast) {
                ToastHelper2.showToast("请选择学历");
                return false;
            }
            schoolInfoBean.setDegree("");
        } else {
            schoolInfoBean.setDegree(education);
            // The code 12033 is the same one getDialogDate uses for the education picker; other
            // dictionary lookups below pair up the same way.
            schoolInfoBean.setDegreeId(DictHelper.getInstance().getDictId(education, 12033));
        }
        //所在地区
        String cities = tv_city.getText().toString();
        if (!StringUtils2.isNotEmpty(cities)) {
            if (isShowToast) {
                ToastHelper2.showToast("请选择所在地区");
                return false;
            }
            schoolInfoBean.setProvince("");
            schoolInfoBean.setCity("");
        } else {
            try {
                // The row holds "province city" joined by one space, the form setSchoolInfoToView
                // builds. A failure at any step is swallowed: values set before it stay new, and
                // later ones keep their previous values.
                String[] citys = cities.split(" ");
                schoolInfoBean.setProvince(citys[0]);
                schoolInfoBean.setCity(citys[1]);
                // The helper returns the two ids as strings, which are parsed to ints here.
                String[] ids = RollCardDialogHelper.getCityIds(citys[0], citys[1]);
                schoolInfoBean.setProvinceId(Integer.parseInt(ids[0]));
                schoolInfoBean.setCityId(Integer.parseInt(ids[1]));
            } catch (Exception e) {
            }
        }

        //工作状态
        String workStatus = tv_work_status.getText().toString();
        if (!StringUtils2.isNotEmpty(workStatus)) {
            if (isShowToast) {
                ToastHelper2.showToast("请选择工作状态");
                return false;
            }
            schoolInfoBean.setProfession("");
        } else {
            schoolInfoBean.setProfession(workStatus);
            schoolInfoBean.setProfessionId(DictHelper.getInstance().getDictId(workStatus, 12038));
        }
        //婚姻状态
        String maritalStatus = tv_marital_status.getText().toString();
        if (!StringUtils2.isNotEmpty(maritalStatus)) {
            if (isShowToast) {
                ToastHelper2.showToast("请选择婚姻状态");
                return false;
            }
            schoolInfoBean.setMaritalStatus("");
        } else {
            schoolInfoBean.setMaritalStatus(maritalStatus);
            schoolInfoBean.setMaritalStatusId(DictHelper.getInstance().getDictId(maritalStatus, 12039));
        }
        //课程基础
        String courseBase = tv_course_base.getText().toString();
        if (!StringUtils2.isNotEmpty(courseBase)) {
            if (isShowToast) {
                ToastHelper2.showToast("请选择课程基础");
                return false;
            }
            schoolInfoBean.setLevel("");
        } else {
            schoolInfoBean.setLevel(courseBase);
            schoolInfoBean.setLevelId(DictHelper.getInstance().getDictId(courseBase, 12040));
        }
        //就业推荐
        String workRecommend = tv_work_recommend.getText().toString();
        if (!StringUtils2.isNotEmpty(workRecommend)) {
            if (isShowToast) {
                ToastHelper2.showToast("请选择就业推荐！");
                return false;
            }
            schoolInfoBean.setRecommendWork(0);
        } else {
            // Only "需要" maps to 1; "不需要" or any other text stores 0.
            schoolInfoBean.setRecommendWork("需要".equals(workRecommend) ? 1 : 0);
        }
        // Reached with toasts on only when all fields are filled; with toasts off this method
        // returns true in every case.
        return true;
    }

    @Override
    public void setSchoolInfoToView(SchoolInfoBean schoolInfoBean) {
        // Stored even when null, so a null load makes the leave check always take the dialog path.
        this.old_SchoolInfoBean = schoolInfoBean;
        if (schoolInfoBean != null) {
            // Copying the id into the working bean means a later save carries the record's id.
            this.schoolInfoBean.setId(schoolInfoBean.getId());
            tv_number.setText(schoolInfoBean.getId() + "");

            if (StringUtils2.isNotEmpty(schoolInfoBean.getName())) {
                // A recorded name is locked against editing, which matches isComplete skipping its
                // validation.
                tv_name.setFocusable(false);
                tv_name.setFocusableInTouchMode(false);
                tv_name.setText(schoolInfoBean.getName());
            } else {
                tv_name.setFocusable(true);
                tv_name.setFocusableInTouchMode(true);
                tv_name.setText("");
            }

            // The sex row starts locked and is reopened only when the stored value is neither 1
            // nor 0.
            iv_sex.setVisibility(View.GONE);
            ClickHelper.setClickListener(rl_sex, null);
            if (schoolInfoBean.getSex() == 1) {
                tv_sex.setText("男");
            } else if (schoolInfoBean.getSex() == 0) {
                tv_sex.setText("女");
            } else {
                tv_sex.setText("");
                iv_sex.setVisibility(View.VISIBLE);
                ClickHelper.setClickListener(rl_sex, this);
            }

            // Birthday editability follows the sex value rather than the birthdate. A record with
            // sex 1 or 0 shows its birthdate formatted as yyyy-MM-dd and locked.
            if (schoolInfoBean.getSex() != -1) {
                ClickHelper.setClickListener(rl_birthday, null);
                iv_birthday.setVisibility(View.GONE);
                tv_birthday.setText(DateUtils.formatDate(schoolInfoBean.getBirthdate(), "yyyy-MM-dd"));
            } else {
                iv_birthday.setVisibility(View.VISIBLE);
                ClickHelper.setClickListener(rl_birthday, this);
                tv_birthday.setText("");
            }
            if (StringUtils2.isNotEmpty(schoolInfoBean.getDegree())) {
                tv_education.setText(schoolInfoBean.getDegree());
            } else {
                tv_education.setText("");
            }
            if (StringUtils2.isNotEmpty(schoolInfoBean.getProvince()) && StringUtils2.isNotEmpty(schoolInfoBean.getCity())) {
                tv_city.setText(schoolInfoBean.getProvince() + " " + schoolInfoBean.getCity());
            } else {
                tv_city.setText("");
            }
            if (StringUtils2.isNotEmpty(schoolInfoBean.getProfession())) {
                tv_work_status.setText(schoolInfoBean.getProfession());
            } else {
                tv_work_status.setText("");
            }
            if (StringUtils2.isNotEmpty(schoolInfoBean.getMaritalStatus())) {
                tv_marital_status.setText(schoolInfoBean.getMaritalStatus());
            } else {
                tv_marital_status.setText("");
            }
            if (StringUtils2.isNotEmpty(schoolInfoBean.getLevel())) {
                tv_course_base.setText(schoolInfoBean.getLevel());
                // Work recommendation is shown only alongside a course level; without a level both
                // rows are cleared.
                if (schoolInfoBean.getRecommendWork() == 0) {
                    tv_work_recommend.setText("不需要");
                } else if (schoolInfoBean.getRecommendWork() == 1) {
                    tv_work_recommend.setText("需要");
                } else {
                    tv_work_recommend.setText("");
                }
            } else {
                tv_course_base.setText("");
                tv_work_recommend.setText("");
            }
        }
    }

    @Override
    public void finishView() {
        // Lets the presenter close the screen.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter together with the activity.
        schoolInfoPresenter.onDestroy();
    }

    /**
     * 退出弹框
     */
    private void showDialog() {
        // Left button leaves without saving. Right button runs the same network check, validation
        // and save as the title's confirm text.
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
                })
                .setOnRightClickListener(new DialogListeners.DialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        if (!NetworkUtils2.isNetworkAvailable(AppContextHelper.getContext())) {
                            ToastHelper2.showToast("网络连接失败，请检查网络设置");
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        }
                        if (isComplete(true)) {
                            schoolInfoPresenter.saveSchoolInfo(schoolInfoBean);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                })
                .show(getSupportFragmentManager(), null);
    }

    /**
     * 系统点击
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断按键并确定是否消耗此次按事件
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // The same sync-and-compare as the title back arrow.
            isComplete(false);
            if (schoolInfoBean == null || !schoolInfoBean.isSameBean(old_SchoolInfoBean)) {
                showDialog();
                // Returning false leaves the back key unconsumed once the leave dialog is shown.
                // Any repeated back press returns true and is swallowed. Other keys get the default handling.
                return false;
            } else {
                // After finishing, control falls through to the final return, which reports the
                // key as consumed.
                finish();
            }
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void getDialogDate(@Nullable String dialogDate, int dialogType) {
        // dialogType identifies which picker answered. A null or empty choice clears that row;
        // unknown types change nothing.
        switch (dialogType) {
            // Sex picker result; the text is later mapped to 1 or 0 by isComplete.
            case 12041:
                if (StringUtils2.isNotEmpty(dialogDate)) {
                    tv_sex.setText(dialogDate);
                } else {
                    tv_sex.setText("");
                }
                break;
            // City picker result, expected in the "province city" form isComplete splits.
            case 12048:
                if (StringUtils2.isNotEmpty(dialogDate)) {
                    tv_city.setText(dialogDate);
                } else {
                    tv_city.setText("");
                }
                break;
            case 12033:
                if (StringUtils2.isNotEmpty(dialogDate)) {
                    tv_education.setText(dialogDate);
                } else {
                    tv_education.setText("");
                }
                break;
            case 12038:
                if (StringUtils2.isNotEmpty(dialogDate)) {
                    tv_work_status.setText(dialogDate);
                } else {
                    tv_work_status.setText("");
                }
                break;
            case 12039:
                if (StringUtils2.isNotEmpty(dialogDate)) {
                    tv_marital_status.setText(dialogDate);
                } else {
                    tv_marital_status.setText("");
                }
                break;
            case 12040:
                if (StringUtils2.isNotEmpty(dialogDate)) {
                    tv_course_base.setText(dialogDate);
                } else {
                    tv_course_base.setText("");
                }
                break;
            // Birthday picker result, later split on "-" by onClick and parsed by isComplete.
            case 12050:
                if (StringUtils2.isNotEmpty(dialogDate)) {
                    tv_birthday.setText(dialogDate);
                } else {
                    tv_birthday.setText("");
                }
                break;
            case 12052:
                if (StringUtils2.isNotEmpty(dialogDate)) {
                    tv_work_recommend.setText(dialogDate);
                } else {
                    tv_work_recommend.setText("");
                }
                break;
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook reports the class name to the tracing agent before calling the
        // superclass.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the application state monitor so it can track foreground
        // activity.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
