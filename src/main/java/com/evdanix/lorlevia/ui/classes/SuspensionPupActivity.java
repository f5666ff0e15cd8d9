/*
 * Lets the user pick a suspension length of one to twelve months from a popup list under a
 * spinner-like row, enter a reason, and submit both with the class id from the intent. The popup
 * and its item, dismiss and open listeners are set up once in onCreate, and selectedMonth holds
 * the count sent on submit.
 */
package com.evdanix.lorlevia.ui.classes;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

@ContentView(R.layout.lorlevia_pup_suspension)
public class SuspensionPupActivity extends Activity {

    Context ctx;

    /**
     * Read from ARG_CLASSID; 0 when the extra is missing.
     */
    private int classId;
    @ViewInject(R.id.change_classes_reason_et)
    private EditText reasonEt;
    @ViewInject(R.id.suspension_pup_spinner_rl)
    RelativeLayout spinnerLayout;
    @ViewInject(R.id.suspension_pup_spinner_tx)
    TextView spinnerText;
    @ViewInject(R.id.suspension_pup_spinner_img)
    ImageView spinnerArrow;
    PopupWindow spinnerPopup;
    private View popupContentView;

    /**
     * Item at index i reads i+1 months, so index 0 matches the default selectedMonth of 1 and
     * index 11 is twelve months.
     */
    final String[] monthItems = new String[]{"休学时间 1月", "休学时间 2月", "休学时间 3月",
            "休学时间 4月", "休学时间 5月", "休学时间 6月", "休学时间 7月",
            "休学时间 8月", "休学时间 9月", "休学时间 10月", "休学时间 11月",
            "休学时间 12月"};

    /**
     * Starts at 1 to match the first item shown in the label until a month is picked.
     */
    int selectedMonth = 1;

    private Handler serverHandler = new SuspensionHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        ctx = this;
        readIntentExtras();
        initSpinner();
        initBusiness();
    }

    private void readIntentExtras(){
        classId = getIntent().getIntExtra("ARG_CLASSID", 0);
    }

    private void initSpinner(){
        // The list layout is inflated once and reused each time the popup opens.
        popupContentView = LayoutInflater.from(ctx).inflate(R.layout.lorlevia_pup_spiner_lv_150, null);
        ListView lv = (ListView)popupContentView.findViewById(R.id.pup_spinner_lv);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                ctx, R.layout.lorlevia_pup_spiner_item, monthItems);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new SpinnerItemClickListener(this));
        spinnerPopup = new PopupWindow(popupContentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus, outside touches and a background drawable together let a tap outside the list
        // dismiss the popup.
        spinnerPopup.setFocusable(true);
        spinnerPopup.setOutsideTouchable(true);
        spinnerPopup.setBackgroundDrawable(new BitmapDrawable());
        spinnerPopup.setOnDismissListener(new SpinnerDismissListener(this));
        // Tapping the spinner row opens the popup; the open, item and dismiss listeners each hold
        // this activity.
        spinnerLayout.setOnClickListener(new SpinnerOpenListener(this));

        // The label starts at the first item so it agrees with the starting value of
        // selectedMonth.
        spinnerText.setText(monthItems[0]);
    }

    private void initBusiness(){

    }

    @OnClick(R.id.suspension_ib_close)
    public void clickSuspensionIbClose(View v){
        onBackPressed();
    }

    @OnClick(R.id.suspension_submit)
    public void clickSuspensionSubmit(View v){
        if(LorleVia.getInstance().isLogin()){
            // Sends the chosen month count, not the item text, along with the reason, which is not
            // checked for empty here; nothing is sent when no user is logged in.
            new CourseApi().submitSuspension( LorleVia.getInstance().queryCurrentUser().getId(), classId, selectedMonth, reasonEt.getText().toString(), serverHandler);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart and onResume below so each visit to this page is timed once.
        MobclickAgent.onPageEnd("SuspensionPupActivity");
        MobclickAgent.onPause(this);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SuspensionPupActivity");
        MobclickAgent.onResume(this);
    }
}
