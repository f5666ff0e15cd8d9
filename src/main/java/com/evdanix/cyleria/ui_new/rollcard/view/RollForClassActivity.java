/*
 * Shows and edits a student's enrollment card. The card holds a name, course basics and whether
 * job recommendation is wanted; when it is wanted, it also holds expected job, area and salary.
 * The presenter is created before the views exist and is asked for the stored card and student
 * number once they do. The ResumeContract.ResumeView methods (showSchoolInfo, showWelbeVex,
 * showMessage, showWait, hideWait) write received data into the fields. Picker results come back
 * through getDialogDate, keyed by an integer code, except the area picker, which has its own
 * callback. Saving validates the fields, sends the card through the presenter and, when
 * recommendation is wanted, posts the job intention directly; hideWait with a blank message is the
 * success path that closes the screen.
 */
package com.evdanix.cyleria.ui_new.rollcard.view;

import duia.lorlevia.core.event.RollCardFillEvent;
import duia.lorlevia.core.helper.EventBusHelper;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.facade.UserInfoHelper;
import app.resume.ResumeContract;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.hepler.ClassListFiltHelper;
import com.evdanix.cyleria.ui_new.rollcard.presenter.RollCardPresenter;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ResumeJobIntensionBean;
import com.evdanix.module_frame.cyleria.SchoolInfoBean;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.MapDictionary;
import com.evdanix.tool_core.helper.ResumePickerHelper;
import com.evdanix.tool_core.helper.SelectorJobManager;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressDialog;
import com.gyf.immersionbar.ImmersionBar;

import callback.DateSelectCallback;

/**
 * The activity is both the presenter's view and the DateSelectCallback handed to most pickers, so
 * a single getDialogDate switch receives every picker result except the area one.
 */
public class RollForClassActivity extends DActivity implements ResumeContract.ResumeView, DateSelectCallback {

    //滚动布局
    private ScrollView scrollView;

    //控件
    private TextView studentNumText;
    /**
     * Its cursor is hidden in initView and shown only when the field itself is tapped; every other
     * click clears its focus first.
     */
    private EditText nameEdit;
    private TextView basicsText;
    private TextView recommendText;
    private TextView jobText;
    private TextView moneyText;
    private TextView cityText;
    private TextView saveText;

    //返回按钮
    private View backView;
    //课程基础布局
    private View basicsLayout;
    //就业推荐布局
    private View recommendLayout;
    //期望布局
    private View purposeLayout;
    //期望职位布局
    private View jobLayout;
    //期望薪资布局
    private View moneyLayout;
    //期望地区布局
    private View cityLayout;

    //期望职位Id
    private int[]jobIds = new int[]{0, 0};

    //presenter
    private RollCardPresenter presenter;
    /**
     * Created lazily on the first showWait and then reused, so its message is fixed at creation
     * and a later showWait with different text still shows the first message.
     */
    private ProgressDialog progressDialog;


    /**
     * fitsSystemWindows is off, so the layout draws under the now transparent status bar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_roll_class;
    }

    /**
     * Later methods use these fields without null checks, so every id here must exist in the
     * layout with the cast type.
     */
    @Override
    public void findView(View containerView, Bundle savedInstanceState) {
        scrollView = (ScrollView) FBIA(R.id.scr_roll_class);

        backView = FBIA(R.id.iv_back);
        basicsLayout = FBIA(R.id.bg_basics);
        recommendLayout = FBIA(R.id.bg_recommend);
        purposeLayout = FBIA(R.id.cl_resume_purpose);
        jobLayout = FBIA(R.id.bg_purpose_job);
        moneyLayout = FBIA(R.id.bg_purpose_money);
        cityLayout = FBIA(R.id.bg_purpose_city);

        nameEdit = (EditText) FBIA(R.id.et_name);
        basicsText = (TextView) FBIA(R.id.et_basics);
        recommendText = (TextView) FBIA(R.id.et_recommend);
        jobText = (TextView) FBIA(R.id.et_purpose_job);
        moneyText = (TextView) FBIA(R.id.et_purpose_money);
        cityText = (TextView) FBIA(R.id.et_purpose_city);
        studentNumText = (TextView) FBIA(R.id.tv_student_num);
        saveText = (TextView) FBIA(R.id.tv_save);
    }

    /**
     * The name field is bound as well, so a tap on it reaches onClick, where its cursor is made
     * visible.
     */
    @Override
    public void initListener() {
        BindingClickHelper.bindClicks(basicsLayout,this);
        BindingClickHelper.bindClicks(recommendLayout,this);
        BindingClickHelper.bindClicks(cityLayout,this);
        BindingClickHelper.bindClicks(jobLayout, this);
        BindingClickHelper.bindClicks(moneyLayout, this);
        BindingClickHelper.bindClicks(backView, this);
        BindingClickHelper.bindClicks(saveText, this);
        BindingClickHelper.bindClicks(nameEdit,this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        nameEdit.setCursorVisible(false);

        // Only the student number uses this font; Typeface.createFromAsset throws if the asset
        // cannot be found.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "PFDinTextCompPro-Medium-3.ttf");
        studentNumText.setTypeface(typeface);
    }

    /**
     * Runs after the views are bound, so any data the presenter delivers can be written straight
     * into the fields; the name lookup uses the logged-in user id.
     */
    @Override
    public void initDataAfterView() {
        presenter.loadResumeInfo();
        presenter.loadStudentName(UserInfoHelper.getUserId2());
    }

    /**
     * The presenter must exist before initDataAfterView calls it, and ResumePickerHelper's stored
     * selections are reset before any picker on this screen opens.
     */
    @Override
    public void initDataBeforeView() {
        presenter = new RollCardPresenter(this);
        ResumePickerHelper.resetSelections();
    }

    /**
     * Dispatches by view id. Each picker receives the text its field currently shows. The job
     * picker also gets jobIds, which getDialogDate and showWelbeVex keep in step with the job
     * text.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bg_basics) {   //课程基础
            nameEdit.clearFocus();
            String course = basicsText.getText().toString();
            ResumePickerHelper.getInstance().showCoursePicker(this, course, this);
        } else if (id == R.id.et_name) {//姓名
            nameEdit.setCursorVisible(true);
            nameEdit.requestFocus();
        } else if (id == R.id.bg_recommend) {   //就业推荐
            nameEdit.clearFocus();
            String recommend = recommendText.getText().toString();
            ResumePickerHelper.getInstance().showRecommendPicker(this, recommend, this);
        } else if (id == R.id.bg_purpose_city) {   //期望地区
            nameEdit.clearFocus();
            String location = cityText.getText().toString();
            // The area result is handled here rather than in getDialogDate; a blank result clears
            // the field, and saveDate then rejects the save if recommendation is wanted.
            ResumePickerHelper.getInstance().showAreaPicker(this, location, new DateSelectCallback() {
                @Override
                public void getDialogDate(@Nullable String date, int id) {
                    if (CommonUtils2.isNotBlank(date)) {
                        cityText.setText(date);
                    } else {
                        cityText.setText("");
                    }
                }
            });
        } else if (id == R.id.bg_purpose_job) { //期望职位
            nameEdit.clearFocus();
            ResumePickerHelper.getInstance().showJobPicker(this, jobIds, this, jobText.getText().toString());
        } else if (id == R.id.bg_purpose_money) {  //期望薪资
            nameEdit.clearFocus();
            String salaryStr = moneyText.getText().toString();
            ResumePickerHelper.getInstance().showSalaryPicker(this, salaryStr, this);
        } else if (id == R.id.iv_back) { //返回按钮
            nameEdit.clearFocus();
            finish();
        } else if (id == R.id.tv_save) { //保存按钮
            nameEdit.clearFocus();
            // With no network the save is abandoned through hideWait with a non-blank text; that
            // only dismisses a visible dialog and shows a toast, because the non-blank message
            // keeps hideWait off its success branch.
            if (!NetworkUtils2.isNetworkAvailable(AppContext.getApplication())) {
                hideWait(AppContext.getApplication().getString(R.string.str_duia_tc_net_error_tip));
                return;
            }

            saveDate();
        }
    }

    /**
     * Keyboard hiding runs after finishing has begun, and any exception it throws is swallowed so
     * it does not propagate out of finish.
     */
    @Override
    public void finish() {
        super.finish();
        try {
            CommonUtils2.hideKeyboard(this);
        } catch (Exception e) {

        }
    }

    /**
     * A blank or null message gives the default saving text, but only when the dialog is first
     * created.
     */
    @Override
    public void showWait(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog();
            if (CommonUtils2.isNotBlank(message)) {
                progressDialog.setMessage(message);
            } else {
                progressDialog.setMessage("保存中...");
            }
        }

        progressDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Acts as the result report. A non-blank failedMsg is toasted and the screen stays open. A
     * blank or null one means success: the trimmed typed name is stored through
     * TormeVelFrameHelper, the roll-fill flag is set to 1, a RollCardFillEvent is posted and the
     * activity finishes.
     */
    @Override
    public void hideWait(String failedMsg) {
        if (progressDialog != null && progressDialog.isVisible()) {
            progressDialog.dismissAllowingStateLoss();
        }

        if (CommonUtils2.isNotBlank(failedMsg)) {
           ToastUtils2.showMessage(failedMsg);
        } else {
            TormeVelFrameHelper.getInstance().updateUserName(nameEdit.getText().toString().trim());
            ToastUtils2.showMessage("提交成功");
            ClassListFiltHelper.getInstance().setIsRollFill(1);
            EventBusHelper.post(new RollCardFillEvent()); // the class tab's VIP list shows its share dialog
            finish();
        }
    }

    /**
     * The message is the student number shown in studentNumText. When a student name is already
     * stored it also fills and unfocuses the name field; that stored name is what lets saveDate
     * skip name validation.
     */
    @Override
    public void showMessage(String message) {
        if (CommonUtils2.isNotBlank(UserInfoHelper.getStudentName2())) {
            nameEdit.setText(UserInfoHelper.getStudentName2());
            nameEdit.clearFocus();
        }

        studentNumText.setText(message);
    }

    /**
     * The recommendation answer is read only when a course level is present, so a blank level
     * leaves the recommendation empty. The result goes through getDialogDate with the
     * recommendation code, so the expectation section is shown or hidden exactly as if the user
     * had picked it. Example: level set and recommendWork 1 gives "需要", which shows purposeLayout
     * and scrolls down; recommendWork 2 gives "", which clears the field and hides the section.
     */
    @Override
    public void showSchoolInfo(SchoolInfoBean schoolInfoBean) {
        if (schoolInfoBean == null) {
            return;
        }

        //课程基础
        String recommend = "";
        if (CommonUtils2.isNotBlank(schoolInfoBean.getLevel())) {
            basicsText.setText(schoolInfoBean.getLevel());
            //是否需要就业推荐
            if (schoolInfoBean.getRecommendWork() == 0) {
                //不需要就业推荐
                recommend = "不需要";
            } else if (schoolInfoBean.getRecommendWork() == 1) {
                //需要就业推荐
                recommend = "需要";
            } else {
                recommend = "";
            }
        } else {
            basicsText.setText("");
        }

        //就业推荐
        getDialogDate(recommend, 12052);
    }

    /**
     * The job is filled only when both category and station ids are non-zero. jobIds is updated
     * even if the name lookup returns null, in which case the text stays as it was. The area needs
     * both province and city and is written as "province city", the form saveDate splits. The
     * salary text is overwritten on every call with the dictionary text for the stored code.
     */
    @Override
    public void showWelbeVex(ResumeJobIntensionBean welbeVexBean) {
        if (welbeVexBean == null) {
            return;
        }

        //期望职位
        if (welbeVexBean.getCateId() != 0 && welbeVexBean.getSationId() != 0) {
            String[] jobName = SelectorJobManager.getInstance().getJobNamesById(welbeVexBean.getCateId(), welbeVexBean.getSationId());
            jobIds[0] = welbeVexBean.getCateId();
            jobIds[1] = welbeVexBean.getSationId();
            if (jobName != null) {
                jobText.setText(jobName[1]);
            }
        }

        //期望地区
        if (CommonUtils2.isNotBlank(welbeVexBean.getProvince()) && CommonUtils2.isNotBlank(welbeVexBean.getCity())) {
            cityText.setText(welbeVexBean.getProvince() + " " + welbeVexBean.getCity());
        }

        //期望薪资
        moneyText.setText(MapDictionary.getInstance().getContentByCode(welbeVexBean.getSalary(), 12034));
    }

    /**
     * Routes picker results by the code passed as id; codes not listed here are ignored. For every
     * listed code a blank date clears the matching field.
     */
    @Override
    public void getDialogDate(@Nullable String date, int id) {
        switch (id) {
            case 12052:
                //是否需要就业推荐
                if (CommonUtils2.isNotBlank(date)) {
                    recommendText.setText(date);
                    // Only the exact text "需要" opens the expectation section. The scroll is posted
                    // 300 ms later so that it runs after the newly visible section has been laid
                    // out and its height counts toward the bottom.
                    if ("需要".equals(date)) {
                        purposeLayout.setVisibility(View.VISIBLE);
                        purposeLayout.postDelayed(new Runnable() {
                                                      @Override
                                                      public void run() {
                                                          scrollView.fullScroll(View.FOCUS_DOWN);
                                                      }
                                                  }
                                , 300);
                    } else {
                        purposeLayout.setVisibility(View.GONE);
                    }
                } else {
                    recommendText.setText("");
                    purposeLayout.setVisibility(View.GONE);
                }
                break;

            case 12040:
                //课程基础
                if (CommonUtils2.isNotBlank(date)) {
                    basicsText.setText(date);
                } else {
                    basicsText.setText("");
                }
                break;

            case 12034:
                //期望薪资
                if (CommonUtils2.isNotBlank(date)) {
                    moneyText.setText(date);
                } else {
                    moneyText.setText("");
                }
                break;

            case 12051:
                //期望职位
                if (CommonUtils2.isNotBlank(date)) {
                    // The result is read as two names joined by "-". The ids are looked up from
                    // both names and only the second name is shown, matching how showWelbeVex
                    // displays jobName[1].
                    String[] jobNames = date.split("-");
                    jobIds = SelectorJobManager.getInstance().getJobIdsByName(jobNames[0], jobNames[1]);
                    jobText.setText(jobNames[1]);
                } else {
                    jobText.setText("");
                }
                break;

        }
    }


    /*
     * 根据控件的值创建SchoolInfoBean
     * */
    private SchoolInfoBean buildSchoolInfo() {
        //根据控件的值创建SchoolInfoBean
        SchoolInfoBean schoolInfoBean = new SchoolInfoBean();
        //学生id
        schoolInfoBean.setId(UserInfoHelper.getStudentId2());
        //姓名
        schoolInfoBean.setName(nameEdit.getText().toString().trim());

        //课程基础
        String courseBasic = basicsText.getText().toString();
        // The level id is looked up from the displayed text with code 12040, the same code
        // getDialogDate uses for course results; an empty field leaves both level and level id
        // unset on the bean.
        if (CommonUtils2.isNotBlank(courseBasic)) {
            schoolInfoBean.setLevelId(MapDictionary.getInstance().getCodeByContent(courseBasic,
                    12040));
            schoolInfoBean.setLevel(courseBasic);
        }

        //就业推荐
        String isRecommend = recommendText.getText().toString();
        if (CommonUtils2.isNotBlank(isRecommend)) {
            // Any text other than exactly "需要" is sent as 0, the reverse of the mapping
            // showSchoolInfo applies when reading the card.
            schoolInfoBean.setRecommendWork(isRecommend.equals("需要") ? 1 : 0);
        }

        schoolInfoBean.setSid(UserInfoHelper.getSid2());

        return schoolInfoBean;
    }

    /*
     * 检测输入和选择框的值
     * 提交信息
     * */
    private void saveDate() {
        /* 检测输入和选择框的值  */

        //根据控件的值创建SchoolInfoBean
        SchoolInfoBean schoolInfoBean = buildSchoolInfo();

        //姓名
        if (!CommonUtils2.isNotBlank(UserInfoHelper.getStudentName2())) {
            // The name rules apply only when no student name is stored yet. The trimmed name must
            // then have 2 to 15 characters and pass isLettersOrChinese. Example: " A " trims to
            // "A", length 1, and is rejected; "Al" passes the length check.
            if (!CommonUtils2.isNotBlank(schoolInfoBean.getName())) {
                ToastUtils2.showMessage("请填写姓名");
                return;
            }

            if (schoolInfoBean.getName().length() < 2 ||
                    schoolInfoBean.getName().length() > 15 ||
                    !CommonUtils2.isLettersOrChinese(schoolInfoBean.getName())) {
                ToastUtils2.showMessage("请正确填写姓名，2~15个字符");
                return;
            }
        }

        //课程基础
        String courseBasic = basicsText.getText().toString();
        // Course basics and recommendation are required for every save. The three expectation
        // fields are checked only when recommendation is "需要", the same condition that makes their
        // section visible.
        if (!CommonUtils2.isNotBlank(courseBasic)) {
            ToastUtils2.showMessage("请选择课程基础");
            return;
        }

        //就业推荐
        String isRecommend = recommendText.getText().toString();
        if (!CommonUtils2.isNotBlank(isRecommend)) {
            ToastUtils2.showMessage("请选择就业推荐");
            return;
        }

        //期望职位
        String jobName = jobText.getText().toString();
        //所在地区
        String cityName = cityText.getText().toString();
        //期望薪资
        String moneyStr = moneyText.getText().toString();

        if ("需要".equals(isRecommend)) {
            //期望职位
            if (!CommonUtils2.isNotBlank(jobName)) {
                ToastUtils2.showMessage("请选择期望职位");
                return;
            }

            //所在地区
            if (!CommonUtils2.isNotBlank(cityName)) {
                ToastUtils2.showMessage("请选择所在地区");
                return;
            }

            //期望薪资
            if (!CommonUtils2.isNotBlank(moneyStr)) {
                ToastUtils2.showMessage("请选择期望薪资");
                return;
            }
        }


        /* 提交信息 */
        presenter.saveStudentInfo(schoolInfoBean);//保存学籍卡信息


        // The expectation request is sent after the card request and is not chained to its result.
        // Its success handler does nothing, so its outcome never reaches hideWait.
        if ("需要".equals(isRecommend)) {
            //提交期望
            String[] addresses = cityName.split(" ");
            // The city text is split on a single space because both the picker and
            // showWelbeVex write it as "province city"; a value without a space would leave
            // addresses with one element and addresses[1] would throw.
            String[] cityIds = ResumePickerHelper.findCityIds(addresses[0], addresses[1]);

            // Both ids stay "0" when findCityIds returns null; the request still carries the
            // province and city names.
            String provinceId = "0";
            String areaId = "0";
            if (cityIds != null) {
                provinceId = cityIds[0];
                areaId = cityIds[1];
            }

            // The salary text is turned back into its code with key 12034, the reverse of the
            // lookup in showWelbeVex. jobIds supplies the category id first and the station id
            // second.
            ServiceGenerator.getResumeService(TormeVelApi.class)
                    .saveJobPurposeNew(UserInfoHelper.getUserId2(), jobName,
                            MapDictionary.getInstance().getCodeByContent(moneyStr, 12034),
                            addresses[0], provinceId, addresses[1], areaId, jobIds[0], jobIds[1])
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        protected void onSuccess(Object resultT) {

                        }
                    });
        }
    }
}
