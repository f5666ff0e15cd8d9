/*
 * Edits one training-experience entry of a résumé. The "date" intent extra carries an existing
 * entry, or nothing for a new one. The form is filled from that entry; saving builds a fresh entry
 * from the widgets, validates it and hands it to the presenter, which reports back through
 * showWait and hideWait. Month pickers return their choice through getDialogDate, keyed by the
 * request code that clickTime passed in. oldDate and ableSave, set before the views exist, steer
 * every later hook, and leaving with unsaved changes first asks whether to discard or save.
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
import com.evdanix.banji.entity.ResumeTrainExperienceBean;
import com.evdanix.banji.ui.resume.contract.DialogCallbacks;
import com.evdanix.banji.ui.resume.presenter.ResumePresenter;
import com.evdanix.banji.ui.resume.other.ResumeRefreshEvent;
import com.evdanix.banji.ui.resume.utils.ResumeContentCodec;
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
import duia.lorlevia.core.helper.RollCardDialogHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.impl.DialogDateListener;
import duia.lorlevia.core.utils.ContentInputFilter;
import duia.lorlevia.core.utils.DateUtils;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.TitleView;

/**
 * @类描述 培训编辑页
 */
@NBSInstrumented
public class ResumeTrainActivity extends DActivity implements DialogCallbacks.ResumeView, DialogDateListener,
        TraceFieldInterface {
    /**
     * Save button; hidden in initView when ableSave is false.
     */
    private View tv_save;		//保存
    private TitleView title_view;
    private TextView tv_content_num;

    private TextView tv_train_time_left;    //培训时间-时间点
    private TextView tv_train_time_right;
    private EditText et_train_name;    //培训名称
    private EditText et_train_institution;    //培训机构
    private EditText et_train_content;    //培训内容

    /**
     * Limit used by the live counter; the literal 1500 in initDataAfterView and saveDate has to
     * stay in step with it.
     */
    private final int MAX_NUM = 1500;

    /**
     * Null means a new entry is being created. getNewDate copies its identity fields, and isLeave
     * compares the form against it.
     */
    private ResumeTrainExperienceBean oldDate; //原数据

    ResumePresenter presenter;

    private ProgressDialog dialog;
    /**
     * Stays true for new entries and for entries whose mark is 0; when false the form is read-only
     * and every click only shows a toast.
     */
    private boolean ableSave = true;


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_resume_train;
    }

    @Override
    public void initDataBeforeView() {
        presenter = new ResumePresenter<>(this, 5);
        RollCardDialogHelper.init();
        oldDate = (ResumeTrainExperienceBean) getIntent().getSerializableExtra("date");
        // A mark of 0 keeps editing on; any other mark, e.g. 1, turns ableSave off.
        if (oldDate != null) ableSave = !(oldDate.getMark() != 0);
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        et_train_content = FBIA(R.id.et_train_content);
        et_train_name = FBIA(R.id.et_train_name);
        et_train_institution = FBIA(R.id.et_train_institution);

        title_view = FBIA(R.id.title_view);
        tv_content_num = FBIA(R.id.tv_content_num);
        tv_train_time_left = FBIA(R.id.tv_train_time_left);
        tv_train_time_right = FBIA(R.id.tv_train_time_right);
        tv_save = FBIA(R.id.tv_save);
    }

    @Override
    public void initDataAfterView() {
        // A new entry starts with an empty form, so only the counter needs a value.
        if (oldDate == null) tv_content_num.setText("0/1500");
        else {
            // Dates are shown as year-month, e.g. 2019-03; clickTime splits this text on the
            // hyphen and getNewDate parses it back with the same pattern.
            tv_train_time_left.setText(DateUtils.formatDate(oldDate.getStartDate(), "yyyy-MM"));
            tv_train_time_right.setText(DateUtils.formatDate(oldDate.getEndDate(), "yyyy-MM"));
            if (StringUtils2.isNotEmpty(oldDate.getTitle())) et_train_name.setText(oldDate.getTitle());
            if (StringUtils2.isNotEmpty(oldDate.getOrgan())) et_train_institution.setText(oldDate.getOrgan());
            // Content is stored encoded, so it is decoded for display here and encoded again in
            // getNewDate.
            String content = ResumeContentCodec.decode(oldDate.getContent());
            if (StringUtils2.isNotEmpty(content)) {
                et_train_content.setText(content);
                // The counter reflects the decoded text, e.g. 12/1500 for a 12-character content.
                tv_content_num.setText(content.length() + "/1500");
            } else tv_content_num.setText("0/1500");
        }
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        title_view.setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                isLeave();
                NBSEventTraceEngine.onClickEventExit();
            }
        }).setMiddleText(getString(R.string.resume_train), 18, R.color.cl_333333);
        // Only an existing entry gets the delete icon; confirming the dialog's right-hand action
        // hands the original entry to the presenter for deletion.
        if (oldDate != null) {      //新建无标题右边删除按钮
            title_view.setRightImage(R.drawable.v3_0_mynews_del, 19, 19, new TitleView.OnTitleClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER).setTitleTv(getString(R.string.resume_del_tip))
                            .setActionLeftTv(getString(R.string.resume_del_left)).setActionRightTv(getString(R.string.resume_del_right))
                            .setOnRightClickListener(new DialogListeners.DialogClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSEventTraceEngine.onClickEventEnter(v, this);
                                    presenter.delete(oldDate);
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            }).show(getSupportFragmentManager(), null);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Unfocusable fields cannot take typing; initListener then binds their clicks so a tap
        // reaches onClick and shows the read-only toast.
        if (!ableSave) {
            et_train_name.setFocusable(false);
            et_train_content.setFocusable(false);
            et_train_institution.setFocusable(false);
            tv_save.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        ClickHelper.bindClick(tv_train_time_left, this);
        ClickHelper.bindClick(tv_train_time_right, this);
        ClickHelper.bindClick(tv_save, this);
        // Each of the three fields gets its own filter instance.
        et_train_content.setFilters(new InputFilter[]{new ContentInputFilter()});
        et_train_name.setFilters(new InputFilter[]{new ContentInputFilter()});
        et_train_institution.setFilters(new InputFilter[]{new ContentInputFilter()});
        et_train_content.setOnTouchListener(touchListener);
        //监听字数变化
        et_train_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (str != null) {
                    int num = str.length();
                    // Over the limit the count turns red before the grey limit, e.g. 1501/1500;
                    // typing is not cut off, so saveDate is what rejects it.
                    if (num > MAX_NUM) {

                        tv_content_num.setText(Html.fromHtml("<font color='#F85959'>" + num + "</font><font color='#cccccc'>/" + MAX_NUM + "</font>"));
                    } else tv_content_num.setText(num + "/" + MAX_NUM);
                } else tv_content_num.setText("0/" + MAX_NUM);
            }
        });
        if (!ableSave) {
            ClickHelper.bindClick(et_train_content, this);
            ClickHelper.bindClick(et_train_institution, this);
            ClickHelper.bindClick(et_train_name, this);
        }
    }

    /**
     * Runs before every click is handled, so the keyboard closes and each non-empty field scrolls
     * back to its first character.
     */
    private void removeFocus() {
        et_train_content.clearFocus();
        et_train_name.clearFocus();
        et_train_institution.clearFocus();
        String name = et_train_name.getText().toString();
        if (StringUtils2.isNotEmpty(name)) et_train_name.setSelection(0);
        String insti = et_train_institution.getText().toString();
        if (StringUtils2.isNotEmpty(insti)) et_train_institution.setSelection(0);
        String content = et_train_content.getText().toString();
        if (StringUtils2.isNotEmpty(content)) et_train_content.setSelection(0);
        StringUtils2.hideKeyboard(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        removeFocus();
        // For read-only entries the date pickers and save are all blocked, not just the text
        // fields.
        if (!ableSave) ToastHelper2.show("导入的培训经历不支持编辑");
        else {
            // These request codes are the ones getDialogDate switches on; changing one means
            // changing both.
            if (id == R.id.tv_train_time_left) clickTime(tv_train_time_left, "培训时间-起", 16145);
            else if (id == R.id.tv_train_time_right) clickTime(tv_train_time_right, "培训时间-止", 16146);
            else if (id == R.id.tv_save) saveDate();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Preselects the picker from the current text: 2019-03 splits into 2019 and 03. Empty text
     * opens it with no preselection. The text is expected in the year-month form that
     * initDataAfterView and the picker write.
     */
    private void clickTime(TextView v, String pre, int code) {
        String date = v.getText().toString();
        if (StringUtils2.isNotEmpty(date)) {
            String[] array = date.split("-");
            RollCardDialogHelper.getInstance().showDialog(this, array[0], array[1], pre, code, this);
        } else RollCardDialogHelper.getInstance().showDialog(this, null, null, pre, code, this);
    }

    /**
     * Builds an entry from the form. It carries id, type, mark, class, user and check over from
     * oldDate, or uses zero, false and the current user's id for a new entry. A date stays unset
     * when its field is empty. Title, organisation and content are trimmed, and content is
     * encoded. Both saveDate and isLeave call it.
     */
    private ResumeTrainExperienceBean getNewDate() {
        ResumeTrainExperienceBean edit = new ResumeTrainExperienceBean();
        edit.setId(oldDate == null ? 0 : oldDate.getId());
        edit.setType(oldDate == null ? 0 : oldDate.getType());
        edit.setMark(oldDate == null ? 0 : oldDate.getMark());
        edit.setClassId(oldDate == null ? 0 : oldDate.getClassId());
        edit.setUserId(oldDate == null ? UserHelper2.getInstance().getUserId() : oldDate.getUserId());
        edit.setCheck(oldDate == null ? false : oldDate.getCheck());

        String startDate = tv_train_time_left.getText().toString();
        if (StringUtils2.isNotEmpty(startDate)) edit.setStartDate(DateUtils.parseDate(startDate, "yyyy-MM"));
        String endDate = tv_train_time_right.getText().toString();
        if (StringUtils2.isNotEmpty(endDate)) edit.setEndDate(DateUtils.parseDate(endDate, "yyyy-MM"));
        edit.setTitle(et_train_name.getText().toString().trim());
        edit.setOrgan(et_train_institution.getText().toString().trim());
        edit.setContent(ResumeContentCodec.encode(et_train_content.getText().toString().trim()));
        return edit;
    }

    /**
     * Checks run in a fixed order: start date, end date, date order, name present and at most 20,
     * institution present and at most 30, content at most 1500. The first failure shows a toast
     * and stops; only when all pass does the entry go to presenter.save.
     */
    private void saveDate() {
        ResumeTrainExperienceBean edit = getNewDate();
        String start = tv_train_time_left.getText().toString();
        if (!StringUtils2.isNotEmpty(start)) ToastHelper2.show("请选择培训开始时间");
        else {
            // Equal start and end months pass, since only a start later than the end is rejected.
            String end = tv_train_time_right.getText().toString();
            if (!StringUtils2.isNotEmpty(end)) ToastHelper2.show("请选择培训结束时间");
            else if (edit.getStartDate() > edit.getEndDate()) ToastHelper2.show("结束时间需晚于开始时间");
            else {
                // Lengths are counted after trimming, so surrounding spaces never count towards
                // the 20 or 30 limits.
                String title = edit.getTitle();
                if (!StringUtils2.isNotEmpty(title)) ToastHelper2.show("请输培训名称");
                else if (title.length() > 20) ToastHelper2.show("培训名称不能超过20个字");
                else {
                    String organ = edit.getOrgan();
                    if (!StringUtils2.isNotEmpty(organ)) ToastHelper2.show("请输培训机构");
                    else if (organ.length() > 30) ToastHelper2.show("培训机构不能超过30个字");
                    else {
                        String content = et_train_content.getText().toString().trim();
                        // This checks the length of the raw content, matching the character count
                        // shown on screen.
                        if (StringUtils2.isNotEmpty(content) && content.length() > 1500) ToastHelper2.show("培训内容最多输入1500字");
                        else presenter.save(edit);
                    }
                }
            }
        }
    }

    @Override
    public void showWait(String tip) {
        // The dialog is created once, so only the first tip is used; a later call with a different
        // tip shows the same title. An empty tip falls back to the default saving text.
        if (dialog == null) {
            dialog = new ProgressDialog();
            if (StringUtils2.isNotEmpty(tip)) dialog.setTitleTv(tip);
            else dialog.setTitleTv("保存中...");
        }
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideWait(String errorTip) {
        // An empty errorTip means success: the screen finishes and a ResumeRefreshEvent is posted.
        // Otherwise the error is toasted and the form stays open for correction.
        if (dialog != null) dialog.dismiss();
        if (StringUtils2.isNotEmpty(errorTip)) ToastHelper2.show(errorTip);
        else {
            finish();
            EventBusHelper.post(new ResumeRefreshEvent(4));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled here. When isLeave shows its dialog it returns
        // false, so this returns true and swallows the key; when isLeave has already finished, the
        // event goes on unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) return !isLeave();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks only when editing is allowed and something changed: an existing entry is compared with
     * isSame against a freshly built entry, and a new one counts as changed if any field has text.
     * The left button finishes without saving, while the right one runs saveDate instead of
     * finishing. Returns true only when it finished directly.
     */
    private boolean isLeave() {
        if (ableSave && ((oldDate != null && !oldDate.isSame(getNewDate())) || (oldDate == null && editDate()))) {
            TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER).setTitleTv(getString(R.string.resume_leave_tip))
                    .setActionLeftTv(getString(R.string.resume_leave_left)).setActionRightTv(getString(R.string.resume_leave_right))
                    .setOnLeftClickListener(new DialogListeners.DialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            finish();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    }).setOnRightClickListener(new DialogListeners.DialogClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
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
     * True when any of the five fields has text; the text is not trimmed here, so a field holding
     * only spaces counts as edited.
     */
    private boolean editDate() {
        return StringUtils2.isNotEmpty(tv_train_time_left.getText().toString()) || StringUtils2.isNotEmpty(tv_train_time_right.getText().toString()) ||
                StringUtils2.isNotEmpty(et_train_name.getText().toString()) || StringUtils2.isNotEmpty(et_train_institution.getText().toString()) ||
                StringUtils2.isNotEmpty(et_train_content.getText().toString());
    }

    /**
     * Receives the month chosen in the picker. The code selects the target field, a null or empty
     * date clears it, and unknown codes are ignored.
     */
    @Override
    public void getDialogDate(@Nullable String date, int code) {
        switch (code) {
            case 16145:
                if (StringUtils2.isNotEmpty(date)) tv_train_time_left.setText(date);
                else tv_train_time_left.setText("");
                break;
            case 16146:
                if (StringUtils2.isNotEmpty(date)) tv_train_time_right.setText(date);
                else tv_train_time_right.setText("");
                break;
        }
    }

    //内容框滑动时阻止父布局拦截触摸事件
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the EditText to handle every event as usual; ACTION_UP hands
            // interception back to the parent.
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) v.getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        }
    };

    /**
     * These lifecycle overrides report to the tracing agent first and then defer to the
     * superclass.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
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
        // Start and stop are paired so the state monitor sees this activity enter and leave the
        // foreground.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
