/*
 * Edits the personal-information part of a resume: name, phone and email are typed into fields,
 * while sex, birth month and region are chosen through pickers whose results come back through
 * getDialogDate. An existing record arrives as JSON in the "date" extra, is parsed into oldDate
 * before the views exist, and is copied into the views once they are found. Saving rebuilds a
 * ResumeInfoBean from the current view text, validates it field by field and hands it to the
 * presenter, with progress and outcome handled in showWait and hideWait. The back key and the
 * title back icon both go through isLeave, which compares oldDate with a freshly rebuilt bean.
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
import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.recruit.ui.resume.presenter.ResumeItemPresenter;
import com.evdanix.recruit.ui.resume.other.EventRefreshBean;
import com.evdanix.recruit.ui.resume.utils.ResumeUtils;
import com.google.gson.Gson;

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
import com.evdanix.cyleria.hepler.EditInputFilter;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.TitleView;

/**
 * 简历基础信息  Activity（个人信息）
 */
public class ResumeBaseInfoActivity extends DActivity implements IResumeItemContract.View, DateSelectCallback {
    /**
     * Created with the value 1 in initDataBeforeView and given the validated bean by saveDate.
     */
    ResumeItemPresenter presenter;
    private EditText et_info_name, et_info_phone, et_info_email;
    private View v_replace_info_sex, v_replace_info_age, v_replace_info_place;
    private TextView tv_info_sex_content, tv_info_age_content, tv_info_place_content;
    private View tv_save;
    /**
     * Record passed in for editing; it stays null when the extra is missing or empty, and new
     * beans then get id 0, type 0 and no picture URL.
     */
    private ResumeInfoBean oldDate;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_resume_base_info;
    }

    @Override
    public void initDataBeforeView() {
        // Picker selections are reset before this screen opens any picker.
        presenter = new ResumeItemPresenter(this, 1);
        //初始化Dialog
        ResumePickerHelper.resetSelections();
        //解析数据
        String date = getIntent().getStringExtra("date");
        // A missing or empty extra leaves oldDate null, so every field starts blank.
        if (StringUtils2.isNotEmpty(date)) {
            Gson gson = new Gson();
            oldDate = gson.fromJson(date, ResumeInfoBean.class);
        }
    }

    @Override
    public void findView(View parent, Bundle savedInstanceState) {
        et_info_name = (EditText) FBIA(R.id.et_info_name);
        et_info_phone = (EditText) FBIA(R.id.et_info_phone);
        title_view = (TitleView) FBIA(R.id.title_view);
        v_replace_info_sex = FBIA(R.id.v_replace_info_sex);
        tv_info_sex_content = (TextView) FBIA(R.id.tv_info_sex_content);
        v_replace_info_age = FBIA(R.id.v_replace_info_age);
        tv_info_age_content = (TextView) FBIA(R.id.tv_info_age_content);
        et_info_email = (EditText) FBIA(R.id.et_info_email);
        v_replace_info_place = FBIA(R.id.v_replace_info_place);
        tv_info_place_content = (TextView) FBIA(R.id.tv_info_place_content);
        tv_save = FBIA(R.id.tv_save);
    }

    @Override
    public void initDataAfterView() {
        if (oldDate != null) {
            // Sex is filled only when non-zero; birth date is filled whenever it differs from what
            // an empty age label parses to.
            if (oldDate.getSex() != 0) {
                tv_info_sex_content.setText((String) ResumeUtils.changeSexType(oldDate.getSex(), ""));
            }
            if (oldDate.getBirthDate() != DateUtils.parse("", "yyyy-MM")) {
                String timeText = DateUtils.format(oldDate.getBirthDate(), "yyyy-MM");
                tv_info_age_content.setText(timeText);
            }
            // Text fields are set only when the stored value is non-empty; the region needs both
            // province and city and joins them with one space, the same separator getNewDate
            // splits on, so province P and city C show as "P C".
            if (StringUtils2.isNotEmpty(oldDate.getUsername())) {
                et_info_name.setText(oldDate.getUsername());
            }
            if (StringUtils2.isNotEmpty(oldDate.getProvince()) && StringUtils2.isNotEmpty(oldDate.getCity())) {
                String city = oldDate.getProvince() + " " + oldDate.getCity();
                tv_info_place_content.setText(city);
            }
            if (StringUtils2.isNotEmpty(oldDate.getEmail())) {
                et_info_email.setText(oldDate.getEmail());
            }
            if (StringUtils2.isNotEmpty(oldDate.getMobile())) {
                et_info_phone.setText(oldDate.getMobile());
            }
        }
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        title_view.setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view) {
                isLeave();
            }
        }).setMiddleText(getString(R.string.resume_base_info), 18, R.color.cl_333333);

    }

    @Override
    public void initListener() {
        ClickHelper.setOnClick(v_replace_info_sex, this);
        ClickHelper.setOnClick(v_replace_info_age, this);
        ClickHelper.setOnClick(v_replace_info_place, this);
        ClickHelper.setOnClick(tv_save, this);
        et_info_name.setFilters(new InputFilter[]{new EditInputFilter()});
        et_info_phone.setFilters(new InputFilter[]{new EditInputFilter()});
        et_info_email.setFilters(new InputFilter[]{new EditInputFilter()});
    }

    /**
     * 重置所有EditText的焦点
     */

    private void removeFocus() {
        // Clearing focus and hiding the keyboard before a picker opens or a save starts gets the
        // soft keyboard out of the way; setSelection(0) moves the cursor to the start of any
        // non-empty text.
        et_info_name.clearFocus();
        et_info_phone.clearFocus();
        et_info_email.clearFocus();
        if (StringUtils2.isNotEmpty(et_info_name.getText().toString())) {
            et_info_name.setSelection(0);
        }
        if (StringUtils2.isNotEmpty(et_info_phone.getText().toString())) {
            et_info_phone.setSelection(0);
        }
        if (StringUtils2.isNotEmpty(et_info_email.getText().toString())) {
            et_info_email.setSelection(0);
        }
        StringUtils2.hideKeyboard(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Every click first drops focus and hides the keyboard, whichever view was tapped.
        removeFocus();
        // Each picker is seeded with its label's current text and reports back to getDialogDate,
        // with this activity passed as the callback.
        if (i == R.id.v_replace_info_sex) {
            String contentStr = tv_info_sex_content.getText().toString();
            ResumePickerHelper.getInstance().showGenderPicker(this, contentStr, this);
        } else if (i == R.id.v_replace_info_place) {
            String contentStr = tv_info_place_content.getText().toString();
            ResumePickerHelper.getInstance().showAreaPicker(this, contentStr, this);
        } else if (i == R.id.v_replace_info_age) {
            String contentStr = tv_info_age_content.getText().toString();
            // The label holds "yyyy-MM", so "1990-05" splits into year "1990" and month "05" to
            // preselect the picker; an empty label passes nulls, and 16144 is passed through
            // unchanged in both branches.
            if (StringUtils2.isNotEmpty(contentStr)) {
                String[] timeStr = contentStr.split("-");
                ResumePickerHelper.getInstance().showWorkTimePicker(this, timeStr[0], timeStr[1], 16144, this);
            } else {
                ResumePickerHelper.getInstance().showWorkTimePicker(this, null, null, 16144, this);
            }
        } else if (i == R.id.tv_save) {
            saveDate();
        }
    }

    /**
     * Builds a bean from what the views show now, plus id, type and picUrl carried over from
     * oldDate (0, 0 and null without one); both isLeave and saveDate rely on this, so a field
     * added to the screen must be read here as well or edits to it will be neither detected nor
     * saved.
     */
    private ResumeInfoBean getNewDate() {
        ResumeInfoBean bean = new ResumeInfoBean();
        bean.setId(oldDate == null ? 0 : oldDate.getId());
        bean.setType(oldDate == null ? 0 : oldDate.getType());
        bean.setPicUrl(oldDate == null ? null : oldDate.getPicUrl());
        bean.setUsername(et_info_name.getText().toString());
        String contentStr = tv_info_sex_content.getText().toString();
        if (StringUtils2.isNotEmpty(contentStr)) {
            // changeSexType takes the label here and returns an Integer, while initDataAfterView
            // passes a number and gets a String, as the casts show; an empty label leaves sex
            // unset on the bean.
            int type = (Integer) ResumeUtils.changeSexType(1, contentStr);
            bean.setSex(type);
        }
        contentStr = tv_info_age_content.getText().toString();
        // The date is parsed even when the label is empty, yielding the same value
        // initDataAfterView compares against to treat the birth date as unset.
        bean.setBirthDate(DateUtils.parse(contentStr, "yyyy-MM"));
        contentStr = et_info_phone.getText().toString().trim();
        bean.setMobile(contentStr);
        contentStr = et_info_email.getText().toString().trim();
        bean.setEmail(contentStr);
        contentStr = tv_info_place_content.getText().toString();
        if (StringUtils2.isNotEmpty(contentStr)) {
            // The label reads "province city", as written by initDataAfterView, so index 0 is the
            // province and index 1 the city.
            String[] places = contentStr.split(" ");
            bean.setProvince(places[0]);
            bean.setCity(places[1]);
        }
        return bean;
    }

    /**
     * 效验并保存数据
     */
    private void saveDate() {
        // Checks run in a fixed order and only the first failure is toasted: name present and 2 to
        // 15 characters, sex, birth month and region chosen, phone present and a valid mobile,
        // email present, valid and at most 50 characters. A one-character name therefore stops at
        // the length check even when every other field is empty.
        ResumeInfoBean newBean = getNewDate();
        String usernameText = newBean.getUsername();
        if (StringUtils2.isNotEmpty(usernameText)) {
            if (usernameText.length() >= 2 && usernameText.length() <= 15) {
                if (!StringUtils2.isNotEmpty(tv_info_sex_content.getText().toString())) {
                    ToastHelper2.show("请选择性别");
                } else if (!StringUtils2.isNotEmpty(tv_info_age_content.getText().toString())) {
                    ToastHelper2.show("请选择出生年月");
                } else if (!StringUtils2.isNotEmpty(tv_info_place_content.getText().toString())) {
                    ToastHelper2.show("请选择所在地区");
                } else {
                    String phoneText = newBean.getMobile();
                    if (StringUtils2.isNotEmpty(phoneText)) {
                        if (!StringUtils2.isMobile(phoneText)) {
                            ToastHelper2.show("请正确填写手机号码");
                        } else {
                            String emailText = newBean.getEmail();
                            if (StringUtils2.isNotEmpty(emailText)) {
                                if (!StringUtils2.isEmail(emailText)) {
                                    ToastHelper2.show("请正确填写联系邮箱");
                                } else if (emailText.length() > 50) {
                                    ToastHelper2.show("联系邮箱不错超过50个字");
                                } else {
                                    // Region ids are looked up from the names; when the lookup
                                    // returns null, pid and cid stay unset and the bean is still
                                    // sent to the presenter.
                                    String[] codes = ResumePickerHelper.findCityIds(newBean.getProvince(), newBean.getCity());
                                    if (codes != null) {
                                        newBean.setPid(codes[0]);
                                        newBean.setCid(codes[1]);
                                    }
                                    presenter.saveDate(newBean);
                                }
                            } else {
                                ToastHelper2.show("请填写联系邮箱");
                            }
                        }
                    } else {
                        ToastHelper2.show("请填写手机号码");
                    }
                }
            } else {
                ToastHelper2.show("请正确填写真实姓名，2~15个字符");
            }
        } else {
            ToastHelper2.show("请填写真实姓名");
        }
    }

    private ProgressDialog dialog;
    private TitleView title_view;

    @Override
    public void showWait(String msg) {
        // The dialog is built and titled once and then reused, so a different msg on a later call
        // leaves the first title in place; an empty msg on the first call gives the default saving
        // text.
        if (dialog == null) {
            dialog = new ProgressDialog();
            if (StringUtils2.isNotEmpty(msg)) {
                dialog.setTitleTv(msg);
            } else {
                dialog.setTitleTv("保存中...");
            }
        }
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideWait(String errMsg) {
        // An empty errMsg counts as success: the screen closes and an EventRefreshBean with 0 is
        // posted; otherwise the error is toasted and the user stays on the screen to correct the
        // input.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (StringUtils2.isNotEmpty(errMsg)) {
            ToastHelper2.show(errMsg);
        } else {
            finish();
            EventBusHelper.post(new EventRefreshBean(0));
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled here: when isLeave shows its dialog it returns
        // false, so true is returned and the key is consumed; when it has finished the activity,
        // false is returned. Repeats and other keys go to the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ? !isLeave() : super.onKeyDown(keyCode, event);
    }


    private boolean isLeave() {
        // Only an existing record is compared; with oldDate null the screen finishes without
        // asking. The left button discards edits; the right button runs saveDate, which closes the
        // screen only once hideWait reports success, and leaves it open after a validation toast.
        if ((oldDate != null && !oldDate.isSame(getNewDate()))) {
            TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER)
                    .setTitleTv(getString(R.string.resume_leave_tip))
                    .setActionLeftTv(getString(R.string.resume_leave_left))
                    .setActionRightTv(getString(R.string.resume_leave_right))
                    .setOnLeftClickListener(new DialogListeners.DialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).setOnRightClickListener(new DialogListeners.DialogClickListener() {
                @Override
                public void onClick(View v) {
                    saveDate();
                }
            }).show(getSupportFragmentManager(), null);
            return false;
        } else {
            finish();
            return true;
        }

    }

    private boolean editDate() {
        return StringUtils2.isNotEmpty(et_info_name.getText().toString())
                || StringUtils2.isNotEmpty(tv_info_sex_content.getText().toString())
                || StringUtils2.isNotEmpty(tv_info_age_content.getText().toString())
                || StringUtils2.isNotEmpty(tv_info_place_content.getText().toString())
                || StringUtils2.isNotEmpty(et_info_phone.getText().toString())
                || StringUtils2.isNotEmpty(et_info_email.getText().toString());
    }

    @Override
    public void getDialogDate(@Nullable String data, int clock) {
        // Routes a picker result by its code: 12041 to the sex label, 12049 to the birth-month
        // label and 12048 to the region label. Null or empty data clears that label, and any other
        // code is ignored.
        switch (clock) {
            case 12041:
                if (StringUtils2.isNotEmpty(data)) {
                    tv_info_sex_content.setText(data);
                } else {
                    tv_info_sex_content.setText("");
                }
                break;
            case 12049:
                if (StringUtils2.isNotEmpty(data)) {
                    tv_info_age_content.setText(data);
                } else {
                    tv_info_age_content.setText("");
                }
                break;
            case 12048:
                if (StringUtils2.isNotEmpty(data)) {
                    tv_info_place_content.setText(data);
                } else {
                    tv_info_place_content.setText("");
                }
                break;
            default:
                break;
        }
    }
}
