/*
 * Adds, edits or deletes one certificate entry of a resume, which holds only a name. An existing
 * entry arrives as a Serializable in the "date" extra and fills the name field, and its presence
 * also adds a delete icon to the title bar. Saving trims the name, checks it and passes a new
 * ResumeQualiCertBean to the presenter, whose outcome arrives in hideWait. The back key and the
 * title back icon both go through isLeave, which asks before discarding changes.
 */
package com.evdanix.banji.ui.resume.view;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.evdanix.banji.R;
import com.evdanix.recruit.entity.ResumeQualiCertBean;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.recruit.ui.resume.presenter.ResumeItemPresenter;
import com.evdanix.recruit.ui.resume.other.EventRefreshBean;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.dialog.ProgressDialog;
import duia.lorlevia.core.dialog.TwoBtTitleDialog;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import com.evdanix.cyleria.hepler.EditInputFilter;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.TitleView;

public class ResumeCertificateActivity extends DActivity implements IResumeItemContract.View {
    /**
     * Created with the value 6 and used for both saving and deleting.
     */
    private ResumeItemPresenter presenter;
    private EditText et_certificate_name;
    private TitleView title_view;
    private View tv_save;
    /**
     * 旧数据
     */
    private ResumeQualiCertBean oldDate;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_resume_certificate;
    }

    @Override
    public void initDataBeforeView() {
        presenter = new ResumeItemPresenter(this, 6);
        //解析数据
        oldDate = (ResumeQualiCertBean) getIntent().getSerializableExtra("date");
    }

    @Override
    public void findView(View parent, Bundle savedInstanceState) {
        et_certificate_name = (EditText) FBIA(R.id.et_certificate_name);
        title_view = (TitleView) FBIA(R.id.title_view);
        tv_save = FBIA(R.id.tv_save);
    }

    @Override
    public void initDataAfterView() {
        if (oldDate != null && StringUtils2.isNotEmpty(oldDate.getTitle())) {
            et_certificate_name.setText(oldDate.getTitle());
        }
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        title_view.setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view) {
                isLeave();
            }
        }).setMiddleText(getString(R.string.resume_certificate), 18, R.color.cl_333333);
        // The delete icon exists only for an existing entry. Confirming with the right button
        // passes oldDate to delDate, while the left button has no listener set here.
        if (oldDate != null) {
            title_view.setRightImage(R.drawable.v3_0_mynews_del, 19, 19, new TitleView.OnTitleClickListener() {
                @Override
                public void onClick(View view) {
                    TwoBtTitleDialog.getInstance(true, true, Gravity.CENTER)
                            .setTitleTv(getString(R.string.resume_del_tip))
                            .setActionLeftTv(getString(R.string.resume_del_left))
                            .setActionRightTv(getString(R.string.resume_del_right))
                            .setOnRightClickListener(new DialogListeners.DialogClickListener() {
                                @Override
                                public void onClick(View v) {
                                    presenter.delDate(oldDate);
                                }
                            }).show(getSupportFragmentManager(), null);
                }
            });
        }
    }

    @Override
    public void initListener() {
        ClickHelper.setOnClick(tv_save, this);
        et_certificate_name.setFilters(new InputFilter[]{new EditInputFilter()});
    }

    /**
     * 重置所有EditText的焦点
     */

    private void removeFocus() {
        // Dropping focus and hiding the keyboard before saving; setSelection(0) puts the cursor at
        // the start of non-empty text.
        et_certificate_name.clearFocus();
        if (StringUtils2.isNotEmpty(et_certificate_name.getText().toString())) {
            et_certificate_name.setSelection(0);
        }
        StringUtils2.hideKeyboard(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        removeFocus();
        if (i == R.id.tv_save) {
            saveDate();
        }
    }

    /**
     * Only id, type and the trimmed title are filled, so the isSame check in isLeave comes down to
     * the edited title with the same identity fields.
     */
    private ResumeQualiCertBean getNewDate() {
        ResumeQualiCertBean bean = new ResumeQualiCertBean();
        bean.setId(oldDate == null ? 0 : oldDate.getId());
        bean.setType(oldDate == null ? 0 : oldDate.getType());
        bean.setTitle(et_certificate_name.getText().toString().trim());
        return bean;
    }


    /**
     * 效验并保存数据
     */
    private void saveDate() {
        // A trimmed name is required and may be at most 20 characters long; a 21-character name
        // toasts the limit and nothing reaches the presenter.
        ResumeQualiCertBean newBean = getNewDate();
        String certificate = newBean.getTitle();
        if (StringUtils2.isNotEmpty(certificate)) {
            if (certificate.length() > 20) {
                ToastHelper2.show("证书名称不能超过20个字");
            } else {
                presenter.saveDate(newBean);
            }
        } else {
            ToastHelper2.show("请输入证书名称");
        }
    }

    private ProgressDialog dialog;

    @Override
    public void showWait(String msg) {
        // The dialog and its title are set up only on the first call; later calls reshow the same
        // dialog with the first title.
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
        if (dialog != null) {
            dialog.dismiss();
        }
        // An empty errMsg counts as success: the screen closes and an EventRefreshBean with 5 is
        // posted; any other message is toasted and the screen stays open.
        if (StringUtils2.isNotEmpty(errMsg)) {
            ToastHelper2.show(errMsg);
        } else {
            finish();
            EventBusHelper.post(new EventRefreshBean(5));
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press is consumed while the leave dialog is showing and falls through
        // once isLeave has finished the activity; repeats and other keys go to the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ? !isLeave() : super.onKeyDown(keyCode, event);
    }

    private boolean isLeave() {
        // Prompts for an edited existing entry and also for a new entry with any text typed;
        // otherwise it finishes at once and returns true.
        if ((oldDate != null && !oldDate.isSame(getNewDate()))
                || (oldDate == null && editDate())) {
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

    /**
     * Checks the untrimmed text, so a name of spaces alone counts as an edit here even though
     * saveDate rejects it as empty.
     */
    private boolean editDate() {
        return StringUtils2.isNotEmpty(et_certificate_name.getText().toString());
    }
}
