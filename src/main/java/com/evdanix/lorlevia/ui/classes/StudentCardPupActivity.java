/*
 * Shows a student card form: the class name, type and code from the intent fill three labels, and
 * an optional StudentCard from the intent prefills name, QQ, email and phone. On submit, for a
 * logged-in user, the fields are validated one by one and, if all pass, saved through
 * CourseApi.saveStudentCard for the student id from the intent, with replies going to
 * StudentCardHandler. Page and session timing go to MobclickAgent.
 */
package com.evdanix.lorlevia.ui.classes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.classes.StudentCard;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.evdanix.lorlevia.ui.base.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

@ContentView(R.layout.lorlevia_pup_student_card)
public class StudentCardPupActivity extends Activity {

    Context ctx;

    @ViewInject(R.id.pup_card_name_et)
    private EditText nameEt;
    @ViewInject(R.id.pup_card_phone_et)
    private EditText phoneEt;
    @ViewInject(R.id.pup_card_qq_et)
    private EditText qqEt;
    @ViewInject(R.id.pup_card_email_et)
    private EditText emailEt;
    @ViewInject(R.id.card_pup_class_title)
    private TextView classTitleTv;
    @ViewInject(R.id.card_pup_class_type)
    private TextView classTypeTv;
    @ViewInject(R.id.card_pup_class_code)
    private TextView classCodeTv;

    /**
     * 0 when ARG_STUDENTID is missing; this is the id the card is saved under.
     */
    private int studentId;
    private String className;
    private String classType;
    private String classCode;
    private StudentCard card;

    private Handler serverHandler = new StudentCardHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        ctx = this;
        readIntentExtras();
        fillViews();
        initBusiness();
    }

    private void readIntentExtras(){
        studentId = getIntent().getIntExtra("ARG_STUDENTID", 0);
        className = getIntent().getStringExtra("class_name");
        classType = getIntent().getStringExtra("class_type");
        classCode = getIntent().getStringExtra("class_code");
        // card may be null, and then the input fields start empty.
        card = (StudentCard)getIntent().getSerializableExtra("card");
    }

    private void fillViews(){
        // Each class value is placed into its own string resource template, so the label wording
        // comes from resources.
        String classTitle = String.format(getString(R.string.pup_card_class_name), className);
        classTitleTv.setText(classTitle);
        String classTypeText = String.format(getString(R.string.pup_card_class_type), classType);
        classTypeTv.setText(classTypeText);
        String classCodeText = String.format(getString(R.string.pup_card_class_code), classCode);
        classCodeTv.setText(classCodeText);
        if(card != null){
            nameEt.setText(card.getUserName());
            qqEt.setText(card.getQq());
            emailEt.setText(card.getEmail());
            phoneEt.setText(card.getMobile());
        }
    }

    private void initBusiness(){

    }

    @OnClick(R.id.suspension_ib_close)
    public void clickSuspensionIbClose(View v){
        onBackPressed();
    }

    @OnClick(2131296757)
    public void clickSuspensionSubmit(View v){
        // When no user is logged in nothing happens, not even validation.
        if(LorleVia.getInstance().isLogin()){
            String userName = nameEt.getText().toString();
            String userQQ = qqEt.getText().toString();
            String userEmail = emailEt.getText().toString();
            String userPhone = phoneEt.getText().toString();
            // Checks run in a fixed order and stop at the first failure, so only one toast shows:
            // with an empty name and a bad email, only the name message appears. QQ is checked
            // only for being non-empty, while email and phone are also checked for format.
            if(AppUtils.isEmpty(userName)){
                ToastUtils.showToast(ctx, this.getString(R.string.card_name_not_null), Toast.LENGTH_SHORT);
            }else if(AppUtils.isEmpty(userQQ)){
                ToastUtils.showToast(ctx, this.getString(R.string.card_qq_not_null), Toast.LENGTH_SHORT);
            }else if(AppUtils.isEmpty(userEmail)){
                ToastUtils.showToast(ctx, this.getString(R.string.card_email_not_null), Toast.LENGTH_SHORT);
            }else if( !AppUtils.isEmail(userEmail)){
                ToastUtils.showToast(ctx, this.getString(R.string.card_email_error), Toast.LENGTH_SHORT);
            }else if(AppUtils.isEmpty(userPhone)){
                ToastUtils.showToast(ctx, this.getString(R.string.card_phone_not_null), Toast.LENGTH_SHORT);
            }else if( !AppUtils.isMobile(userPhone) ) {
                ToastUtils.showToast(ctx, this.getString(R.string.card_phone_error), Toast.LENGTH_SHORT);
            }else{
                // Sent with studentId from the intent, not the logged-in user's id; the reply goes
                // to serverHandler.
                new CourseApi().saveStudentCard( studentId, userName, userQQ, userEmail, userPhone, serverHandler);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart and onResume below so each visit to this page is timed once.
        MobclickAgent.onPageEnd("StudentCardPupActivity");
        MobclickAgent.onPause(this);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("StudentCardPupActivity");
        MobclickAgent.onResume(this);
    }
}
