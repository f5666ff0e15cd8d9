/*
 * An Android activity for a roll-card form in which a student enters a name and picks eight
 * profile values, each through its own dialog, and then saves them. DActivity's hooks set up the
 * presenter and dialog helper, find the views, write the title from the stored student number and
 * name, and bind clicks. Each row tap opens a RollCardDialogHelper dialog seeded with the row's
 * current text, and the choice comes back through getDialogDate as a numeric code that picks the
 * TextView to fill. Saving checks the network, validates the texts, builds a SchoolInfoBean and
 * hands it to the presenter. hideWait with an empty message counts as success and closes the
 * screen.
 */
package com.evdanix.banji.ui.rollcard.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.entity.SchoolInfoBean;
import com.evdanix.banji.ui.rollcard.contract.RollCardContract;
import com.evdanix.banji.ui.rollcard.presenter.RollCardPresenter;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.event.RollCardFillEvent;
import duia.lorlevia.core.dialog.ProgressDialog;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.RollCardDialogHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.helper.DictHelper;
import duia.lorlevia.core.impl.DialogDateListener;
import duia.lorlevia.core.helper.AppContextHelper;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.utils.DateUtils;

/**
 * The activity is passed as the DialogDateListener to every dialog it opens, so each selection
 * returns to getDialogDate.
 */
@NBSInstrumented
public class RollForClassActivity extends DActivity implements RollCardContract.View, DialogDateListener, TraceFieldInterface {

    /**
     * The bg_ views are the tappable rows. The matching tv_ views hold the chosen values and are
     * the only place the values are read from when saving.
     */
    private View iv_close, bg_sex, bg_age, bg_major, bg_city, bg_job, bg_marry, bg_basics, bg_recommend;
    private EditText et_name;
    private TextView tv_sex, tv_age, tv_major, tv_city, tv_job, tv_marry, tv_basics, tv_recommend, tv_new_title_first, tv_save;
    private RollCardPresenter presenter;
    /**
     * Created the first time showWait runs and reused after that.
     */
    private ProgressDialog dialog;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_roll_class;
    }

    @Override
    public void initDataBeforeView() {
        // The presenter gets this activity as its view, so its results can come back through
        // showWait and hideWait.
        presenter = new RollCardPresenter(this);
        RollCardDialogHelper.init();
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        bg_sex = FBIA(R.id.bg_sex);
        bg_age = FBIA(R.id.bg_age);
        bg_major = FBIA(R.id.bg_major);
        bg_city = FBIA(R.id.bg_city);
        bg_job = FBIA(R.id.bg_job);
        bg_marry = FBIA(R.id.bg_marry);
        bg_basics = FBIA(R.id.bg_basics);
        bg_recommend = FBIA(R.id.bg_recommend);

        et_name = FBIA(R.id.et_name);
        tv_sex = FBIA(R.id.tv_sex);
        tv_age = FBIA(R.id.tv_age);
        tv_major = FBIA(R.id.tv_major);
        tv_city = FBIA(R.id.tv_city);
        tv_job = FBIA(R.id.tv_job);
        tv_marry = FBIA(R.id.tv_marry);
        tv_basics = FBIA(R.id.tv_basics);
        tv_recommend = FBIA(R.id.tv_recommend);

        iv_close = FBIA(R.id.iv_close);
        tv_new_title_first = FBIA(R.id.tv_new_title_first);
        tv_save = FBIA(R.id.tv_save);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The student number is an int and is joined straight into the HTML title.
        int jostNum = UserHelper2.getInstance().getStudentNumber();
        // When a real name is already stored, the name field is filled and made non-focusable.
        // saveDate checks the same condition and then skips name validation.
        if (StringUtils2.isNotEmpty(UserHelper2.getInstance().getRealName())) {
            // Html.fromHtml turns the two font tags into white text followed by the number in
            // yellow.
            tv_new_title_first.setText(Html.fromHtml("<font color='#ffffff'>学员你好，你的学号是</font><font color='#fff000'>" + jostNum + "</font>"));
            et_name.setText(UserHelper2.getInstance().getRealName());
            et_name.setFocusable(false);
        } else {
            tv_new_title_first.setText(Html.fromHtml("<font color='#ffffff'>恭喜入学，你的学号是</font><font color='#fff000'>" + jostNum + "</font>"));
        }
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initListener() {
        ClickHelper.bindClick(bg_sex, this);
        ClickHelper.bindClick(bg_age, this);
        ClickHelper.bindClick(bg_major, this);
        ClickHelper.bindClick(bg_city, this);
        ClickHelper.bindClick(bg_job, this);
        ClickHelper.bindClick(bg_marry, this);
        ClickHelper.bindClick(bg_basics, this);
        ClickHelper.bindClick(bg_recommend, this);

        ClickHelper.bindClick(iv_close, this);
        ClickHelper.bindClick(tv_save, this);
    }

    @Override
    public void onClick(View view) {
        // The trace enter and exit calls wrap the whole handler. No branch returns early, so the
        // exit call is always reached.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int viewId = view.getId();
        if (viewId == R.id.bg_sex) {
            String sex = tv_sex.getText().toString();
            RollCardDialogHelper.getInstance().showSexDialog(this, sex,this);

        } else if (viewId == R.id.bg_age) {//出生年月
            String age = tv_age.getText().toString();
            if (StringUtils2.isNotEmpty(age)) {
                // The birthday text is expected in the yyyy-MM-dd form written back by the dialog.
                // For example, "1995-03-08" splits into "1995", "03" and "08", which seed the
                // year, month and day pickers.
                String[] s1 = age.split("-");
                RollCardDialogHelper.getInstance().showBirthdayDialog(this, s1[0], s1[1], s1[2],this);
            } else {
                RollCardDialogHelper.getInstance().showBirthdayDialog(this, null, null, null,this);
            }

        } else if (viewId == R.id.bg_major) {

            String major = tv_major.getText().toString();
            RollCardDialogHelper.getInstance().showMajorDialog(this, major,this);

        } else if (viewId == R.id.bg_city) {

            String city = tv_city.getText().toString();
            RollCardDialogHelper.getInstance().showCityDialog(this, city,this);

        } else if (viewId == R.id.bg_job) {

            String job = tv_job.getText().toString();
            RollCardDialogHelper.getInstance().showJobDialog(this, job,this);

        } else if (viewId == R.id.bg_marry) {

            String marry = tv_marry.getText().toString();
            RollCardDialogHelper.getInstance().showMarryDialog(this, marry,this);

        } else if (viewId == R.id.bg_basics) {
            String basics = tv_basics.getText().toString();
            RollCardDialogHelper.getInstance().showBasicsDialog(this, basics,this);

        } else if (viewId == R.id.bg_recommend) {
            String recommend = tv_recommend.getText().toString();
            RollCardDialogHelper.getInstance().showRecommendDialog(this, recommend,this);

        } else if (viewId == R.id.iv_close) {//关闭按钮
            finish();

        } else if (viewId == R.id.tv_save) {
            // When offline, hideWait gets a non-empty message. It only dismisses a visible
            // progress dialog and shows a toast, and it never takes the success path.
            if (!NetworkUtils2.isNetworkAvailable(AppContextHelper.getContext())) {
                hideWait(AppContextHelper.getContext().getString(R.string.str_duia_d_net_error_tip));
            } else {
                saveDate();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Builds the bean from the current texts. The id and name are always set, and the birthdate is
     * always converted. Any other field whose text is empty stays unset on the bean.
     */
    private SchoolInfoBean getNewDate() {
        SchoolInfoBean schoolInfoBean = new SchoolInfoBean();
        schoolInfoBean.setId(UserHelper2.getInstance().getStudentNumber());
        schoolInfoBean.setName(et_name.getText().toString().trim());//姓名

        String sex = tv_sex.getText().toString();//性别
        // "男" maps to 1, and any other non-empty text maps to 0.
        if (StringUtils2.isNotEmpty(sex))
            schoolInfoBean.setSex(sex.equals("男") ? 1 : 0);

        //生日转时间戳
        schoolInfoBean.setBirthdate(DateUtils.toMillis(tv_age.getText().toString(), "yyyy-MM-dd"));

        String major = tv_major.getText().toString();//学历
        if (StringUtils2.isNotEmpty(major)) {
            // The second argument to DictHelper.getId is the same code that getDialogDate uses for
            // this row. For example, a degree chosen with code 12033 is looked up under 12033.
            schoolInfoBean.setDegreeId(DictHelper.getInstance().getId(major, 12033));
            schoolInfoBean.setDegree(major);
        }

        String city = tv_city.getText().toString();//省 市
        if (StringUtils2.isNotEmpty(city)) {
            // The city text is "province city" joined by a single space. Index 0 is the province
            // and index 1 is the city.
            String[] citys = city.split(" ");
            schoolInfoBean.setProvince(citys[0]);
            schoolInfoBean.setCity(citys[1]);
            // Returns the province and city ids as strings, or null. When it returns null, both
            // numeric ids stay unset while the names are still stored.
            String[] ints = RollCardDialogHelper.getCityIds(citys[0], citys[1]);
            if (ints != null) {
                schoolInfoBean.setProvinceId(Integer.valueOf(ints[0]));
                schoolInfoBean.setCityId(Integer.valueOf(ints[1]));
            }

        }

        String job = tv_job.getText().toString();//职业
        if (StringUtils2.isNotEmpty(job)) {
            schoolInfoBean.setProfessionId(DictHelper.getInstance().getId(job, 12038));
            schoolInfoBean.setProfession(job);
        }

        String marry = tv_marry.getText().toString();//婚姻
        if (StringUtils2.isNotEmpty(marry)) {
            schoolInfoBean.setMaritalStatusId(DictHelper.getInstance().getId(marry, 12039));
            schoolInfoBean.setMaritalStatus(marry);
        }

        String basics = tv_basics.getText().toString();//基础
        if (StringUtils2.isNotEmpty(basics)) {
            schoolInfoBean.setLevelId(DictHelper.getInstance().getId(basics, 12040));
            schoolInfoBean.setLevel(basics);
        }
        String recommend = tv_recommend.getText().toString();//就业推荐
        if (StringUtils2.isNotEmpty(recommend)) {
            // "需要" maps to 1, and any other non-empty text maps to 0.
            schoolInfoBean.setRecommendWork(recommend.equals("需要") ? 1 : 0);
        }
        return schoolInfoBean;
    }

    /**
     * 保存
     */
    private void saveDate() {

        // The bean is built before validation and is simply dropped if a check fails.
        final SchoolInfoBean newDate = getNewDate();
        // The name is validated only when no real name is stored. It must be non-empty, 2 to 15
        // characters long, and pass isValidName.
        if(!StringUtils2.isNotEmpty(UserHelper2.getInstance().getRealName())){
            if (!StringUtils2.isNotEmpty(newDate.getName())) {
                ToastHelper2.show("请填写真实姓名");
                return;
            } else if (newDate.getName().length() < 2 || newDate.getName().length() > 15 || !StringUtils2.isValidName(newDate.getName())) {
                ToastHelper2.show("请正确填写真实姓名，2~15个字符");
                return;
            }
        }
        // The checks run in form order, so only the first empty field gets a toast on each tap.
        // The presenter is called only when all eight fields have a value.
        if (!StringUtils2.isNotEmpty(tv_sex.getText().toString())) {
            ToastHelper2.show("请选择性别");
        } else if (!StringUtils2.isNotEmpty(tv_age.getText().toString())) {
            ToastHelper2.show("请选择出生年月");
        } else if (!StringUtils2.isNotEmpty(tv_major.getText().toString())) {
            ToastHelper2.show("请选择学历");
        } else if (!StringUtils2.isNotEmpty(tv_city.getText().toString())) {
            ToastHelper2.show("请选择所在地区");
        } else if (!StringUtils2.isNotEmpty(tv_job.getText().toString())) {
            ToastHelper2.show("请选择工作状态");
        } else if (!StringUtils2.isNotEmpty(tv_marry.getText().toString())) {
            ToastHelper2.show("请选择婚姻状态");
        } else if (!StringUtils2.isNotEmpty(tv_basics.getText().toString())) {
            ToastHelper2.show("请选择课程基础");
        } else if (!StringUtils2.isNotEmpty(tv_recommend.getText().toString())) {
            ToastHelper2.show("请选择就业推荐");
        } else {
            presenter.saveInfo(newDate);
        }


    }

    @Override
    public void finish() {
        // The soft keyboard is hidden after super.finish, and any exception from hiding it is
        // ignored so that closing still completes.
        super.finish();
        try {
            StringUtils2.hideSoftInput(RollForClassActivity.this);
        } catch (Exception ignored) {

        }
        // Sets no enter animation and plays anim_pop_exit as the exit animation for this screen.
        overridePendingTransition(0, R.anim.anim_pop_exit);
    }

    @Override
    public void showWait(String message) {
        // The title is set only when the dialog is first created. Later calls reuse that title
        // whatever message they pass, and "保存中..." is used when the first message is empty.
        if(dialog==null){
            dialog=new ProgressDialog();
            if(StringUtils2.isNotEmpty(message)){
                dialog.setTitleTv(message);
            }else{
                dialog.setTitleTv("保存中...");
            }

        }
        dialog.show(getSupportFragmentManager(),null);
    }

    @Override
    public void hideWait(String message) {

        // The dialog is dismissed only if it exists and is visible. dismissAllowingStateLoss
        // permits the dismissal even after the activity state has been saved.
        if(dialog!=null&&dialog.isVisible()){
            dialog.dismissAllowingStateLoss();
        }
        // A non-empty message is shown and the form stays open. An empty message means the save
        // succeeded.
        if (StringUtils2.isNotEmpty(message)) {
            ToastHelper2.show(message);
        } else {
            // Storing the trimmed name makes later openings take the locked-name branch in
            // initView and skip name validation.
            UserHelper2.getInstance().setRealName(et_name.getText().toString().trim());
            // Other screens subscribed to RollCardFillEvent learn that the card has been filled
            // before this one closes.
            EventBusHelper.post(new RollCardFillEvent());
            finish();
        }

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the status bar transparent and lets the layout draw underneath it.
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().init();
    }

    @Override
    public void getDialogDate(@Nullable String name, int listener) {
        // Each case code matches the code a dialog reports for its row. 12033, 12038, 12039 and
        // 12040 also serve as dictionary types in getNewDate. A null or empty name clears the row,
        // which makes saveDate ask for it again, and unknown codes are ignored.
        switch (listener) {
            case 12041:
                if (StringUtils2.isNotEmpty(name)) {
                    tv_sex.setText(name);
                } else {
                    tv_sex.setText("");
                }
                break;
            case 12050:
                if (StringUtils2.isNotEmpty(name)) {
                    tv_age.setText(name);
                } else {
                    tv_age.setText("");
                }
                break;
            case 12033:
                if (StringUtils2.isNotEmpty(name)) {
                    tv_major.setText(name);
                } else {
                    tv_major.setText("");
                }
                break;
            case 12048:
                if (StringUtils2.isNotEmpty(name)) {
                    tv_city.setText(name);
                } else {
                    tv_city.setText("");
                }
                break;
            case 12038:
                if (StringUtils2.isNotEmpty(name)) {
                    tv_job.setText(name);
                } else {
                    tv_job.setText("");
                }
                break;
            case 12039:
                if (StringUtils2.isNotEmpty(name)) {
                    tv_marry.setText(name);
                } else {
                    tv_marry.setText("");
                }
                break;
            case 12040:
                if (StringUtils2.isNotEmpty(name)) {
                    tv_basics.setText(name);
                } else {
                    tv_basics.setText("");
                }
                break;
            case 12052:
                if (StringUtils2.isNotEmpty(name)) {
                    tv_recommend.setText(name);
                } else {
                    tv_recommend.setText("");
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onPostCreate(Bundle bundle){
        // The trace event is recorded before the superclass runs its own post-create work.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume(){
        // The trace event is recorded before the superclass runs its own post-resume work.
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // The monitor is told the activity started, keyed by class name, before the superclass
        // onStart.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        // The stop is reported under the same class-name key used in onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
