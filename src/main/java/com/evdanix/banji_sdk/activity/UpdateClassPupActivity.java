/*
 * Lets a logged-in user pick a class to switch to from a list sent by the server, then hands that
 * choice to a payment screen. initData reads the current class and the last class from intent
 * extras and requests the candidate classes. The reply fills classes, preselects the first entry
 * and refreshes the adapter behind a dropdown PopupWindow built in initView. Picking an entry
 * calls showClass, which updates the labels and updateClassId. Submit sends classId and
 * updateClassId in an implicit intent. The last-class labels get their text from fields that
 * initData sets, so initData must run before initView for them to show.
 */
package com.evdanix.banji_sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.lanlevio.base.pojo.entity.business.classes.UpdateClass;
import com.evdanix.banji_sdk.R;
import com.evdanix.banji_sdk.api.BanjiApi;
import com.evdanix.banji_sdk.api.BaseActivity;
import com.evdanix.banji_sdk.utils.CurrentUserHolder;
import com.evdanix.banji_sdk.utils.ViewHolderUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import okhttp3.Call;

@NBSInstrumented
public class UpdateClassPupActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * Holds the dropdown list; its dismiss listener turns the arrow back down.
     */
    PopupWindow popupWindow;
    RelativeLayout spinnerLayout;
    TextView spinnerText;
    ImageView spinnerImage;

    private TextView lastClassTypeText,lastClassText;
    TextView inClassText;
    private TextView priceText;
    private Button submitButton;
    private ImageButton closeButton;

    /**
     * Replaced as a whole by the server reply; the adapter reads this field, so the new list
     * appears after notifyDataSetChanged.
     */
    ArrayList<UpdateClass> classes = new ArrayList<UpdateClass>();
    /**
     * Created before context is assigned; it uses context only when drawing rows, and initLayout
     * has set context by then.
     */
    ClassSpinnerAdapter adapter = new ClassSpinnerAdapter();
    private int classId;
    private String lastClassType;
    private String lastClassCode;
    private int lastClassId;
    /**
     * Id of the chosen class, sent as the "updateId" extra; it stays 0 until showClass runs.
     */
    int updateClassId;
    private Context context;
    private View popupView;

    @Override
    protected void initLayout() {
        // Assigned before any view work because initView inflates the popup with it and the
        // request callback receives it.
        context = this;
        setContentView(R.layout.view_pop_update_class);
    }

    @Override
    public void initListener() {
        submitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UpdateClassPupActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UpdateClassPupActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化最后班级信息
     */
    private void initLastClass() {
        showLastClass();
    }

    public void showLastClass() {
        lastClassTypeText.setText(lastClassType);
        lastClassText.setText(lastClassCode);
    }

    /**
     * Shows the chosen class on the spinner, the course code and price labels, and records its id
     * for submit.
     */
    final void showClass(UpdateClass c) {
        spinnerText.setText(c.getTitle());
        inClassText.setText(c.getCourseCode());
        priceText.setText(String.valueOf(c.getPrice()));
        updateClassId = c.getId();
    }

    @Override
    public void initView() {

        spinnerLayout = (RelativeLayout) findViewById(R.id.update_pup_spinner_rl);
        spinnerText = (TextView) findViewById(R.id.update_pup_spinner_tx);
        spinnerImage = (ImageView) findViewById(R.id.update_pup_spinner_img);

        lastClassTypeText = (TextView) findViewById(R.id.pup_update_class_last_class_type_tv);
        lastClassText = (TextView) findViewById(R.id.pup_update_class_last_class_tv);

        inClassText = (TextView) findViewById(R.id.pup_update_class_in_class_tv);

        priceText = (TextView) findViewById(R.id.pup_update_class_price_tv);
        submitButton = (Button) findViewById(R.id.update_class_submit);
        closeButton = (ImageButton) findViewById(R.id.update_class_ib_close);


        popupView = LayoutInflater.from(context).inflate(R.layout.view_pop_spinner_lv_200,
                null);
        ListView lv = (ListView) popupView.findViewById(R.id.pup_spinner_lv);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes first, then the chosen entry fills the labels.
                popupWindow.dismiss();
                showClass(classes.get(position));
            }
        });

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, outside-touchable and a background drawable together let a tap outside the
        // popup close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                spinnerImage.setImageDrawable(getResources().getDrawable(
                        R.drawable.arrow_down_gray));
            }
        });

        spinnerLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The arrow points up while the popup is open; the dismiss listener turns it back
                // down.
                spinnerImage.setImageDrawable(getResources().getDrawable(
                        R.drawable.arrow_up_red));
                popupWindow.showAsDropDown(spinnerLayout, 0, 0);
            }
        });

        initLastClass();
    }

    @Override
    public void initData() {
        // A missing "ARG_CLASSID" extra gives 0, and that value is then sent both in the request
        // and as "beforId".
        classId = getIntent().getIntExtra("ARG_CLASSID", 0);
        lastClassType = getIntent().getStringExtra("last_class_type");
        lastClassCode = getIntent().getStringExtra("last_class_code");
        lastClassId = getIntent().getIntExtra("last_class_id", 0);

        // When no user is logged in, nothing is requested: the dropdown stays empty and submit
        // sends updateId 0.
        if(CurrentUserHolder.getInstance().isLogin()) {
            new BanjiApi().getUpdateClasses(CurrentUserHolder.getInstance().getUser().getId(), classId, new BaseCallback(context) {

                @Override
                public void onError(Call call, Exception e, int id) {
                   // Errors get only the base callback's handling; the screen keeps its current
                   // contents.
                   super.onError(call,e,id);
                }

                @Override
                public void onResponse(String response, int id) {

                    try {
                        // The first class is shown by default. An empty list shows no class and
                        // leaves updateClassId at 0.
                        classes = (ArrayList<UpdateClass>) JSON.parseArray(
                                response, UpdateClass.class);
                        if (!classes.isEmpty()) {
                            showClass(classes.get(0));
                        }
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {

                        // A parse failure leaves the previous classes list and labels as they
                        // were.
                        return;
                    }
                }

            });
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Submit starts the "com.evdanix.goodspay" action with the current class as "beforId", the
        // chosen class as "updateId" and isUpdate true, then finishes so Back does not return
        // here.
        if (v.getId() == R.id.update_class_submit) {
            Intent intent = new Intent();
            intent.setAction("com.evdanix.goodspay");
            intent.putExtra("beforId",classId);
            intent.putExtra("updateId", updateClassId);
            intent.putExtra("isUpdate",true);
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.update_class_ib_close) {
            // Close behaves the same as the Back key.
            onBackPressed();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Shows each class title as a row in the dropdown; its positions match classes, which the item
     * listener reads by the same index.
     */
    class ClassSpinnerAdapter extends BaseAdapter {

        public ClassSpinnerAdapter() {
        }

        @Override
        public int getCount() {
            return classes.size();
        }

        @Override
        public Object getItem(int position) {
            return classes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are inflated against the list but not attached to it, and a recycled row
                // skips inflation.
                convertView = LayoutInflater.from(context).inflate(R.layout.view_item_update_classes_spinner, parent, false);
            }
            TextView titleText = (TextView) ViewHolderUtil.get(convertView, R.id.classes_title);
            titleText.setText(classes.get(position).getTitle());
            return convertView;
        }
    }


}
