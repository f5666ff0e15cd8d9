/*
 * Form screen that collects a company name, a contact person and a phone number and submits them
 * through JoinCompanyPresenter. The DActivity hooks create the presenter, find the views, wire the
 * save button and input filters, and set the title. Tapping save clears focus, hides the keyboard
 * and validates the fields before the presenter is called. The presenter reports back through
 * showWait and hideWait. Leaving by the title's back icon or the back key asks for confirmation
 * whenever any field holds text, and a root layout listener hides the tip while the soft keyboard
 * is open.
 */
package com.evdanix.recruit.ui.company;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.recruit.R;
import com.evdanix.recruit.dialog.TwoBtTitleDialog;
import com.evdanix.recruit.ui.company.contract.IJoinCompanyContract;
import com.evdanix.recruit.ui.company.presenter.JoinCompanyPresenter;
import com.evdanix.cyleria.hepler.EditInputFilter;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;

public class JoinCompanyActivity extends DActivity implements IJoinCompanyContract.View, View.OnLayoutChangeListener {

    private EditText et_name;
    private EditText et_person;
    private EditText et_phone;
    private TitleView title_view;
    private View tv_save;
    private View tv_tip;
    private View rlt_join_root;
    private JoinCompanyPresenter presenter;
    private ProgressDialog dialog;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_join_company;
    }

    @Override
    public void initDataBeforeView() {
        presenter = new JoinCompanyPresenter(this);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void findView(View mRootView, Bundle savedInstanceState) {
        et_name = (EditText) FBIA(R.id.et_name);
        et_person = (EditText) FBIA(R.id.et_person);
        et_phone = (EditText) FBIA(R.id.et_phone);
        title_view = (TitleView) FBIA(R.id.title_view);
        tv_save = FBIA(R.id.tv_save);
        tv_tip = FBIA(R.id.tv_tip);
        rlt_join_root = FBIA(R.id.rlt_join_root);

    }

    @Override
    public void initListener() {
        BindingClickHelper.bindClicks(tv_save, this);
        // Each field gets its own EditInputFilter, applied to every typed or pasted change.
        et_name.setFilters(new InputFilter[]{new EditInputFilter()});
        et_person.setFilters(new InputFilter[]{new EditInputFilter()});
        et_phone.setFilters(new InputFilter[]{new EditInputFilter()});
    }

    @Override
    public void initView(View mRootView, Bundle savedInstanceState) {
        title_view.setLeftImage(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view) {
                isLeave();
            }
        }).setMiddleTextStyled(getString(R.string.join_company_title), 18, R.color.cl_333333);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        removeFocus();
        if (id == R.id.tv_save) {
            saveDate();

        }

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A bottom edge that moves by more than a third of the screen height counts as the
        // keyboard opening or closing. On a 1920-pixel screen the threshold is 640, so a bottom
        // dropping from 1800 to 1000 (800) hides the tip, and the reverse shows it. Zero values,
        // as on a first layout, are ignored.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > DensityUtils.getScreenHeight(this) / 3) {
            //软键盘弹起
            tv_tip.setVisibility(View.GONE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > DensityUtils.getScreenHeight(this) / 3) {
            //软键盘消失
            tv_tip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keyboard tracking starts only once the activity resumes, and the listener then fires on
        // every layout change of the root view.
        rlt_join_root.addOnLayoutChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.removeView();
    }


    /**
     * 离开的时候
     */
    private boolean isLeave() {
        String name = et_name.getText().toString().trim();
        String person = et_person.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        // Any field that is non-blank after trimming opens the confirmation dialog. Its left
        // action finishes without saving, and its right action runs the same validation and submit
        // as the save button. The method returns false while the dialog is shown and true once
        // finish has been called.
        if (CommonUtils2.anyNotBlank(name, person, phone)) {
            TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER).setTitleTv(getString(R.string.recruit_leave_tip))
                    .setActionLeftTv(getString(R.string.recruit_leave_left)).setActionRightTv(getString(R.string.recruit_leave_right))
                    .setOnLeftClickListener(new Callbacks.ClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).setOnRightClickListener(new Callbacks.ClickListener() {
                @Override
                public void onClick(View v) {
                    saveDate();
                }
            }).show(getSupportFragmentManager(), null);
            return false;
        }
        finish();
        return true;
    }



    /**
     * 清除焦点
     */
    private void removeFocus() {
        et_name.clearFocus();
        et_person.clearFocus();
        et_phone.clearFocus();
        // Only non-blank fields get their cursor moved to position 0, after focus has been cleared
        // from all three.
        if (CommonUtils2.isNotBlank(et_name.getText().toString())) {
            et_name.setSelection(0);
        }
        if (CommonUtils2.isNotBlank(et_person.getText().toString())) {
            et_person.setSelection(0);
        }
        if (CommonUtils2.isNotBlank(et_phone.getText().toString())) {
            et_phone.setSelection(0);
        }
        CommonUtils2.hideKeyboard(this);
    }

    /**
     * 保存数据
     */
    private void saveDate() {
        String name = et_name.getText().toString().trim();
        // Checks run in field order and stop at the first failure with a toast. The name must be 1
        // to 20 characters after trimming, and the person 2 to 15, so a one-character name such as
        // "A" is rejected. The phone must pass CommonUtils2.isPhoneNumber. The presenter is called
        // with the trimmed values only when all three pass.
        if (CommonUtils2.isNotBlank(name)) {
            if(name.length()>20){
                ToastUtils2.showMessage("公司名称不能超过20个字");
                return;
            }
        } else {
            ToastUtils2.showMessage("请填写公司名称");
            return;
        }
        String person = et_person.getText().toString().trim();
        if (CommonUtils2.isNotBlank(person)) {
            if (person.length() <= 15 && person.length() >= 2) {
            } else {
                ToastUtils2.showMessage("请正确填写联系人姓名，2~15个字符");
                return;
            }
        } else {
            ToastUtils2.showMessage("请填写真实姓名");
            return;
        }
        String phone = et_phone.getText().toString().trim();
        if (CommonUtils2.isNotBlank(phone)) {
            if (!CommonUtils2.isPhoneNumber(phone)) {
                ToastUtils2.showMessage("请正确填写手机号码");
                return;
            }
        } else {
            ToastUtils2.showMessage("请填写手机号码");
            return;
        }
        presenter.saveDate(name, person, phone);
    }


    @Override
    public void showWait(String msg) {
        // The dialog is built once, so msg sets its text only on the first call and later calls
        // reuse that text. A blank msg falls back to the default wording.
        if (dialog == null) {
            dialog = new ProgressDialog();
            if (CommonUtils2.isNotBlank(msg)) {
                dialog.setMessage(msg);
            } else {
                dialog.setMessage("提交中...");
            }
        }
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideWait(String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // A blank msg marks success: a fixed success toast is shown and the screen finishes. Any
        // other msg is shown as it is, and the form stays open for another attempt.
        if (CommonUtils2.isNotBlank(msg)) {
            ToastUtils2.showMessage(msg);
        } else {
            ToastUtils2.showMessage("信息提交成功");
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled here, so holding the key does not stack
        // dialogs. The result is true, consuming the key, when the confirmation dialog was opened,
        // and false when finish has already been called.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return !isLeave();
        }
        return super.onKeyDown(keyCode, event);
    }

}
