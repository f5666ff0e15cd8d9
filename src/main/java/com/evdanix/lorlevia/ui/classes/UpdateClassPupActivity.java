/*
 * Lets a user pick a new class to move up to from an earlier one, then hands the choice to the
 * payment screen. onCreate injects the views and reads the intent extras. For a logged-in user it
 * also sends the upgrade-class request, whose reply goes to requestHandler. It then builds a
 * dropdown popup whose list is backed by adapter and fills in the earlier class details.
 * bindUpdateClass shows a chosen class and stores its id in classId, and submit sends argClassId
 * and classId to GoodsPayActivity as an upgrade order.
 */
package com.evdanix.lorlevia.ui.classes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.classes.UpdateClass;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.ui.live.GoodsPayActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

@ContentView(R.layout.lorlevia_pup_update_class)
public class UpdateClassPupActivity extends Activity {

    @ViewInject(R.id.update_pup_spinner_rl)//选择班级
    RelativeLayout spinnerLayout;
    @ViewInject(R.id.update_pup_spinner_tx)//班级名称
    TextView spinnerText;
    @ViewInject(R.id.update_pup_spinner_img)//spinner图标
    ImageView spinnerImage;
    @ViewInject(R.id.pup_update_class_last_class_type_tv)//往届班级名称
    private TextView lastClassTypeText;
    @ViewInject(R.id.pup_update_class_last_class_tv)//往届班次
    private TextView lastClassText;
    @ViewInject(R.id.pup_update_class_in_class_tv)//本期班次
    TextView inClassText;
    @ViewInject(R.id.pup_update_class_price_tv)//班级价格
    private TextView priceText;
    /**
     * Id of the class picked through bindUpdateClass; it stays 0 until a pick is made and is sent
     * as "updateId" on submit.
     */
    int classId;
    Context context;

    private View contentView;// 布局
    PopupWindow popupWindow;

    /**
     * Current class id from "ARG_CLASSID" (0 when absent), used both for the upgrade-class request
     * and as "beforId" on submit.
     */
    private int argClassId;
    private String lastClassType;
    private String lastClassCode;
    private int lastClassId;

    ArrayList<UpdateClass> classList = new ArrayList<>();
    UpdateClassAdapter adapter = new UpdateClassAdapter(this);

    /**
     * Receives the reply to requestUpdateClass; it is built as a field so it already exists when
     * readArguments sends the request.
     */
    private Handler requestHandler = new ShareCallback(this);

    // 绑定显示数据
    final void bindUpdateClass(UpdateClass dl) {
        spinnerText.setText(dl.getTitle());
        inClassText.setText(dl.getCourseCode());
        // The price is shown through String.valueOf, with no currency sign or number formatting.
        priceText.setText(String.valueOf(dl.getPrice()));
        classId=dl.getId();
    }

    private void initViews() {
        showLastClassInfo();
    }

    private void initPopup() {
        // Inflated without a parent, so the popup's WRAP_CONTENT size decides its bounds.
        contentView = LayoutInflater.from(context).inflate(R.layout.lorlevia_pup_spiner_lv_200, null);
        ListView listView1 = (ListView) contentView.findViewById(R.id.pup_spinner_lv);
        listView1.setAdapter(adapter);
        listView1.setOnItemClickListener(new UpdateClassItemClickListener(this));
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the focusable popup dismiss it; on
        // older Android versions outside touches are ignored without one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new UpdateClassDismissListener(this));
        // 这选择班级
        spinnerLayout.setOnClickListener(new UpdateClassSpinnerClickListener(this));
    }

    private void readArguments() {
        // Missing int extras fall back to 0 and missing string extras to null.
        argClassId=getIntent().getIntExtra("ARG_CLASSID",0);
        lastClassType=getIntent().getStringExtra("last_class_type");
        lastClassCode=getIntent().getStringExtra("last_class_code");
        lastClassId=getIntent().getIntExtra("last_class_id",0);

        // Without a login no request is sent.
        if (LorleVia.getInstance().isLogin()) {
            new CourseApi().requestUpdateClass(LorleVia.getInstance().queryCurrentUser().getId(),argClassId,requestHandler);

        }
    }

    public void showLastClassInfo() {
        // A null type or code from the intent shows as empty text.
        lastClassTypeText.setText(lastClassType);
        lastClassText.setText(lastClassCode);

    }

    @OnClick(R.id.pup_update_class_ib_close)
    public void clickUpdateClassIbClose(View view) {
        onBackPressed();
    }

    @OnClick(R.id.pup_update_class_bt_submit)
    public void clickUpdateClassSubmit(View view) {
        Intent intent = new Intent(context, GoodsPayActivity.class);
        intent.putExtra("beforId",argClassId);
        intent.putExtra("updateId",classId);
        intent.putExtra("isUpdate",true);
        startActivity(intent);
        // Finishing here means that backing out of the payment screen skips this popup.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        // Must be set before initPopup, which inflates the list layout from it, and before submit
        // builds its intent.
        context=this;
        readArguments();
        // readArguments runs before initViews because showLastClassInfo reads the fields it fills.
        initPopup();
        initViews();
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UpdateClassPupActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UpdateClassPupActivity");
        MobclickAgent.onResume(this);
    }

}
