/*
 * Edits, creates or deletes one training entry of a resume. initDataBeforeView reads the entry
 * passed under "date" and sets ableSave from its mark, then findView, initView, initListener and
 * initDataAfterView build, wire and fill the form. The two date fields are filled by a year-month
 * picker that calls back getDialogDate with the request id given in clickTime. Saving builds a
 * fresh bean in getNewDate, validates it and hands it to the presenter, which reports back through
 * showWait and hideWait. The title back arrow and the back key both go through isLeave, which
 * offers to save unsaved edits before closing.
 */
package com.evdanix.recruit.ui.resume.view;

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

import androidx.annotation.Nullable;

import com.evdanix.recruit.R;
import callback.DateSelectCallback;
import com.evdanix.recruit.dialog.TwoBtTitleDialog;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.recruit.ui.resume.other.EventRefreshBean;
import com.evdanix.recruit.ui.resume.presenter.ResumeItemPresenter;
import com.evdanix.recruit.ui.resume.utils.ResumeUtils;
import com.evdanix.cyleria.hepler.EditInputFilter;
import com.evdanix.tool_core.helper.ResumePickerHelper;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;

public class ResumeTrainActivity extends DActivity implements IResumeItemContract.View ,DateSelectCallback{

    private TitleView title_view;
    private TextView tv_train_time_right,tv_train_time_left;
    private EditText et_train_content,et_train_name,et_train_institution;
    private TextView tv_content_num;

    /**
     * Soft limit for the content field: going over only turns the counter red and makes saveDate
     * refuse; the text itself is not cut.
     */
    private final int MAX_NUM = 1500;

    /**
     * Entry being edited, or null when creating a new one; it decides whether the delete icon
     * appears, sets ableSave, and supplies the id fields copied by getNewDate.
     */
    private ResumeTrainExperienceBean oldDate;

    /**
     * Built in initDataBeforeView, before any view exists; it handles both saveDate and delDate.
     */
    ResumeItemPresenter presenter;
    /**
     * Created lazily by showWait and reused for every later wait.
     */
    private ProgressDialog dialog;
    private View tv_save;

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        et_train_content = (EditText) FBIA(R.id.et_train_content);
        et_train_name = (EditText) FBIA(R.id.et_train_name);
        et_train_institution = (EditText) FBIA(R.id.et_train_institution);
        title_view = (TitleView) FBIA(R.id.title_view);
        tv_content_num = (TextView) FBIA(R.id.tv_content_num);
        tv_train_time_left = (TextView) FBIA(R.id.tv_train_time_left);
        tv_train_time_right = (TextView) FBIA(R.id.tv_train_time_right);
        tv_save = FBIA(R.id.tv_save);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_resume_train;
    }

    @Override
    public void getDialogDate(@Nullable String date, int position) {
        switch (position){
            case 16145:
                if(CommonUtils2.isNotBlank(date)){
                    tv_train_time_left.setText(date);
                }else{
                    tv_train_time_left.setText("");
                }
                break;
            case 16146:
                if(CommonUtils2.isNotBlank(date)){
                    tv_train_time_right.setText(date);
                }else{
                    tv_train_time_right.setText("");
                }
                break;
        }
    }

    /**
     * The field holds "yyyy-MM" text written only by the picker or formatMillis, so "2020-05"
     * splits into "2020" and "05" to preselect the picker; an empty field opens it with no
     * preselection.
     */
    private void clickTime(TextView tvClick, String title, int requestId){
        String time = tvClick.getText().toString();
        if(CommonUtils2.isNotBlank(time)){
            String split[] = time.split("-");
            //有数据
            ResumePickerHelper.getInstance().showYearMonthPicker(this,split[0],split[1],title,requestId,this);
        }else {
            // 无数据
            ResumePickerHelper.getInstance().showYearMonthPicker(this,null,null,title,requestId,this);
        }

    }

    @Override
    public void hideWait(String msg) {
        if(dialog != null) {
            dialog.dismiss();
        }
        if(CommonUtils2.isNotBlank(msg)){
            ToastUtils2.showMessage(msg);
        }else{
            finish();
            EventBusHelper.postSticky(new EventRefreshBean(4));
        }
    }

    @Override
    public void initDataAfterView() {
        if(oldDate != null){
            tv_train_time_left.setText(DateUtils.formatMillis(oldDate.getStartDate(),"yyyy-MM"));
            tv_train_time_right.setText(DateUtils.formatMillis(oldDate.getEndDate(),"yyyy-MM"));
            if (CommonUtils2.isNotBlank(oldDate.getTitle())) {
                et_train_name.setText(oldDate.getTitle());
            }
            if (CommonUtils2.isNotBlank(oldDate.getOrgan())) {
                et_train_institution.setText(oldDate.getOrgan());
            }
            String content = ResumeUtils.replaceBrToN(oldDate.getContent());
            if(CommonUtils2.isNotBlank(content)){
                et_train_content.setText(content);
                tv_content_num.setText(content.length()+"/"+MAX_NUM);
                return;
            }
        }
        tv_content_num.setText("0/" + MAX_NUM);
    }

    @Override
    public void initDataBeforeView() {
        presenter = new ResumeItemPresenter(this, 5);
        //清空index
        ResumePickerHelper.resetSelections();
        oldDate = (ResumeTrainExperienceBean) getIntent().getSerializableExtra("date");
        if(oldDate != null){
            // Mark 0 keeps the entry editable; any other mark makes the screen read-only, while
            // new entries stay editable because ableSave defaults to true.
            ableSave = oldDate.getMark() == 0;
        }
    }

    @Override
    public void initListener() {
        BindingClickHelper.bindClicks(tv_train_time_left,this);
        BindingClickHelper.bindClicks(tv_train_time_right,this);
        BindingClickHelper.bindClicks(tv_save,this);
        // setFilters replaces any filters declared in the layout, so EditInputFilter is the only
        // filter on each field.
        et_train_content.setFilters(new InputFilter[]{new EditInputFilter()});
        et_train_name.setFilters(new InputFilter[]{new EditInputFilter()});
        et_train_institution.setFilters(new InputFilter[]{new EditInputFilter()});
        et_train_content.setOnTouchListener(touchListener);
        et_train_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Over the limit the count is drawn red and the limit grey, e.g. 1520 shows a red
                // "1520" and a grey "/1500"; at or below it, plain text like "300/1500".
                String contenet = s.toString();
                if (contenet != null) {
                    int length = contenet.length();
                    //长度超过上限
                    if(length > MAX_NUM){
                        tv_content_num.setText(Html.fromHtml("<font color='#F85959'>"+length
                                +"</font><font color='#cccccc'>/"+MAX_NUM+"</font>"));
                    }else{
                        tv_content_num.setText(length+"/"+MAX_NUM);
                    }
                } else {
                    tv_content_num.setText("0/" + MAX_NUM);
                }
            }
        });
        // In read-only mode the unfocusable fields still take clicks, which onClick answers with a
        // toast.
        if (!ableSave) {
            BindingClickHelper.bindClicks(et_train_content, this);
            BindingClickHelper.bindClicks(et_train_institution, this);
            BindingClickHelper.bindClicks(et_train_name, this);
        }
    }

    /**
     * While a finger is down or moving on the content field, the parent is told not to intercept,
     * so the field scrolls its own text instead of the page; ACTION_UP gives interception back.
     * Returning false lets the EditText handle the event as usual.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if ((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if ((event.getAction() == MotionEvent.ACTION_UP)) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        }
    };

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        title_view.setLeftImage(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                isLeave();
            }
        }).setMiddleTextStyled(getString(R.string.resume_train),18, R.color.cl_333333);
        // Only an existing entry can be deleted; the right button of the confirm dialog sends it
        // to the presenter.
        if(oldDate != null){
            title_view.setRightImageWithSize(R.drawable.recruit_v3_0_mynews_del,19, 19, new TitleView.OnTitleClickListener() {
                @Override
                public void onClick(View v) {
                    TwoBtTitleDialog
                            .getInstance(true, true, Gravity.CENTER)
                            .setTitleTv(getString(R.string.resume_del_tip))
                            .setActionLeftTv(getString(R.string.resume_del_left))
                            .setActionRightTv(getString(R.string.resume_del_right))
                            .setOnRightClickListener(new Callbacks.ClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //删除
                                    presenter.delDate(oldDate);
                                }
                            })
                            .show(getSupportFragmentManager(), null);
                }
            });
        }
        // Unfocusable fields never raise the keyboard, and hiding the save button leaves no way to
        // submit.
        if (!ableSave) {
            et_train_name.setFocusable(false);
            et_train_content.setFocusable(false);
            et_train_institution.setFocusable(false);
            tv_save.setVisibility(View.GONE);
        }
    }

    /**
     * Assigned in initDataBeforeView, which runs before initView and initListener read it.
     */
    private boolean ableSave = true;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        removeFocus();
        if (!ableSave) {
            ToastUtils2.showMessage("导入的培训经历不支持编辑");
            return;
        }
        if(id== R.id.tv_train_time_left){
            clickTime(tv_train_time_left,"培训时间-起", 16145);
        }else if(id== R.id.tv_train_time_right){
            clickTime(tv_train_time_right,"培训时间-止", 16146);
        }else if(id==R.id.tv_save){
            //保存
            saveDate();
        }
    }

    /**
     * Clearing focus and moving each non-empty field's caret to position 0 scrolls long text back
     * to its start before the keyboard is hidden.
     */
    private void removeFocus() {
        et_train_content.clearFocus();
        et_train_name.clearFocus();
        et_train_institution.clearFocus();
        if (CommonUtils2.isNotBlank(et_train_name.getText().toString())) {
            et_train_name.setSelection(0);
        }
        if (CommonUtils2.isNotBlank(et_train_institution.getText().toString())) {
            et_train_institution.setSelection(0);
        }
        if (CommonUtils2.isNotBlank(et_train_content.getText().toString())) {
            et_train_content.setSelection(0);
        }
        CommonUtils2.hideKeyboard(this);
    }

    private void saveDate() {
        // The bean is built first, but the blank checks read the text fields, since an empty field
        // leaves that date unset in the bean.
        ResumeTrainExperienceBean newDate = getNewDate();
        //非空判断
        String startTime = tv_train_time_left.getText().toString();
        if(!CommonUtils2.isNotBlank(startTime)){
            ToastUtils2.showMessage("请选择培训开始时间");
            return;
        }
        String endTime = tv_train_time_right.getText().toString();
        if(!CommonUtils2.isNotBlank(endTime)){
            ToastUtils2.showMessage("请选择培训结束时间");
            return;
        }
        //结束时间需要晚于开始时间
        if(newDate.getStartDate() > newDate.getEndDate()){
            ToastUtils2.showMessage("结束时间需晚于开始时间");
            return;
        }
        String title = newDate.getTitle();
        if(!CommonUtils2.isNotBlank(title)){
            ToastUtils2.showMessage("请输培训名称");
            return;
        }
        // Both length limits apply to the trimmed text from getNewDate.
        if(title.length() > 20){
            ToastUtils2.showMessage("培训名称不能超过20个字");
            return;
        }
        String organ = newDate.getOrgan();
        if(!CommonUtils2.isNotBlank(organ)){
            ToastUtils2.showMessage("请输培训机构");
            return;
        }
        if(organ.length() > 30){
            ToastUtils2.showMessage("培训机构不能超过30个字");
            return;
        }
        String content = newDate.getContent();
        // Content is optional; its length is measured after trimming and replaceNToBr, so it can
        // differ from the on-screen counter.
        if(CommonUtils2.isNotBlank(content)){
            if(content.length() > MAX_NUM){
                ToastUtils2.showMessage("培训内容最多输入" + MAX_NUM + "字");
                return;
            }
        }
        // The presenter then drives showWait and hideWait, which close the screen on success.
        presenter.saveDate(newDate);
    }

    private ResumeTrainExperienceBean getNewDate() {
        // Identity fields come from oldDate so a save updates the same record; a new entry gets id
        // 0 and the current user's id cast to int. Newlines become br tags, the reverse of
        // initDataAfterView.
        ResumeTrainExperienceBean ele = new ResumeTrainExperienceBean();
        ele.setId(oldDate == null ? 0:oldDate.getId());
        ele.setType(oldDate == null ? 0 : oldDate.getType());
        ele.setMark(oldDate == null ? 0 : oldDate.getMark());
        ele.setClassId(oldDate == null ? 0 : oldDate.getClassId());
        ele.setUserId(oldDate == null ? (int) app.facade.UserInfoHelper.getUserId2() :oldDate.getUserId());
        ele.setCheck(oldDate == null ? false : oldDate.getCheck());
        String startTime = tv_train_time_left.getText().toString();
        if(CommonUtils2.isNotBlank(startTime)){
            ele.setStartDate(DateUtils.parseDateToMillis(startTime,"yyyy-MM"));
        }
        String endTime = tv_train_time_right.getText().toString();
        if(CommonUtils2.isNotBlank(endTime)){
            ele.setEndDate(DateUtils.parseDateToMillis(endTime,"yyyy-MM"));
        }
        ele.setTitle(et_train_name.getText().toString().trim());
        ele.setOrgan(et_train_institution.getText().toString().trim());
        ele.setContent(ResumeUtils.replaceNToBr(et_train_content.getText().toString().trim()));
        return ele;
    }

    @Override
    public void showWait(String msg) {
        if(dialog == null){
            dialog = new ProgressDialog();
            if(CommonUtils2.isNotBlank(msg)){
                dialog.setMessage(msg);
            }else{
                dialog.setMessage("保存中...");
            }
        }
        dialog.show(getSupportFragmentManager(),null);
    }

    //是否需要离开
    private boolean isLeave() {
        //不是预览就判断内容是否修改
        if (ableSave) {
            // Returns false when a confirm dialog is shown and true when the screen closes at
            // once. An existing entry counts as changed when isSame fails against a freshly built
            // bean; the left button discards and finishes, while the right one saves, and the
            // screen closes only when hideWait reports success.
            if (oldDate != null && (!oldDate.isSame(getNewDate()))) {
                //修改了有编辑
                TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER)
                        .setTitleTv(getString(R.string.resume_leave_tip))
                        .setActionLeftTv(getString(R.string.resume_leave_left))
                        .setActionRightTv(getString(R.string.resume_leave_right))
                        .setOnLeftClickListener(new Callbacks.ClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .setOnRightClickListener(new Callbacks.ClickListener() {
                            @Override
                            public void onClick(View v) {
                                saveDate();
                            }
                        })
                        .show(getSupportFragmentManager(), null);
                return false;
            } else if ((oldDate == null) && editDate()) {
                // A new entry prompts only if editDate finds any non-blank field; a fully empty
                // form closes without asking.
                TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER)
                        .setTitleTv(getString(R.string.resume_leave_tip))
                        .setActionLeftTv(getString(R.string.resume_leave_left))
                        .setActionRightTv(getString(R.string.resume_leave_right))
                        .setOnLeftClickListener(new Callbacks.ClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .setOnRightClickListener(new Callbacks.ClickListener() {
                            @Override
                            public void onClick(View v) {
                                saveDate();
                            }
                        })
                        .show(getSupportFragmentManager(), null);
                return false;
            }
        }
        finish();
        return true;
    }

    /**
     * Checks the five fields in order and returns on the first non-blank one.
     */
    private boolean editDate() {
        //判断数据是否全部为空
        if(CommonUtils2.isNotBlank(tv_train_time_left.getText().toString())){
            return true;
        }
        if(CommonUtils2.isNotBlank(tv_train_time_right.getText().toString())){
            return true;
        }
        if(CommonUtils2.isNotBlank(et_train_name.getText().toString())){
            return true;
        }
        if(CommonUtils2.isNotBlank(et_train_institution.getText().toString())){
            return true;
        }
        if(CommonUtils2.isNotBlank(et_train_content.getText().toString())){
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            return !isLeave();
        }
        return super.onKeyDown(keyCode, event);
    }

}
