/*
 * Builds a class-privilege screen for the current class taken from the hosting ClassesActivity and
 * sends its server requests through one handler. On view creation it injects views, opens the
 * cet-setting preferences, loads the current class id, requests the other classes and the update
 * list, then builds a full-screen popup and sets the warning icon. Taps on change class,
 * suspension, rehabilitation and the update row each store an operation code in next and then send
 * the same checkClassOperation request. A switch row flips the NEXT_CLASS_WARN preference and
 * redraws its icon, and page start and end are reported to MobclickAgent.
 */
package com.evdanix.lorlevia.ui.classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.classes.Classes;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PrivilegeFragment extends Fragment {

    Context ctx;

    private ClassesActivity mAct;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    Classes classes;
    /**
     * Stays 0 when the hosting activity has no current class, and that 0 is then sent as the class
     * id in every request from this screen.
     */
    int currentClassId = 0;

    ArrayList<Classes> otherClassesOpen = new ArrayList<Classes>();
    ArrayList<Classes> otherClassesClose = new ArrayList<Classes>();

    @ViewInject(R.id.privilege_has_update_class)
    LinearLayout privilege_has_update_class;
    @ViewInject(R.id.frag_privilege_other_class)
	LinearLayout frag_privilege_other_class;
    @ViewInject(R.id.frag_privilege_warn_iv)
    private ImageView frag_privilege_warn_iv;

    /**
     * Passed to every CourseApi call here, so all server replies for this screen arrive on this
     * one handler.
     */
    Handler serverHandler = new PrivilegeHandler(this);

    /**
     * Built once in initChangeClassPup; the views below are looked up from its content view and
     * kept for later use.
     */
    PopupWindow changeClassPup;
    View changeClassView;
    LinearLayout change_classes1_ll, change_classes2_ll;
    EditText change_classes_reason_et;
    TextView pup_change_classes_title;

    private PrivilegeClickListener clickListener;
    // 1转班，2休学，3复学,4升班
    int next;

    public static PrivilegeFragment newInstance() {
        PrivilegeFragment fragment = new PrivilegeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lorlevia_fragment_privilege, container, false);
        // Injection must run before anything touches the annotated views, such as initWarnView
        // setting the warning icon.
        ViewUtils.inject(this,rootView);
        ctx = inflater.getContext();
        // The warning toggle reads and writes its NEXT_CLASS_WARN key in this file; pref must be
        // set before initView, which reads it through initWarnView.
        pref = ctx.getSharedPreferences("cet-setting", Context.MODE_MULTI_PROCESS);
        editor = pref.edit();

        // initData runs first so that currentClassId is set before getUpdateList and the
        // other-class request use it.
        initData();
        getUpdateList();
        initView(); //初始化view控件
        initBusiness();


        return rootView;
    }

    private void initData(){
        // The cast assumes the fragment is hosted by ClassesActivity; any other host throws
        // ClassCastException here.
        classes = ((ClassesActivity)getActivity()).getCurrentClasses();
        if (classes != null) {
            currentClassId = classes.getClassesId();
        }
        initOtherClass();
    }

    private void initOtherClass() {
        // When no user is logged in, no other-class request is sent.
        if(LorleVia.getInstance().isLogin()){
            new CourseApi().getOtherClasses(LorleVia.getInstance().queryCurrentUser().getId(), currentClassId, serverHandler);
        }
    }

    private void initView() {
        // The listener is created before the popup is built, because initChangeClassPup attaches
        // it to the popup's buttons; in the reverse order they would get null.
        clickListener = new PrivilegeClickListener(this);
        initChangeClassPup();
        initWarnView();
    }

    private void initBusiness() {

    }

    private void initChangeClassPup() {
        changeClassView = LayoutInflater.from(ctx).inflate(R.layout.lorlevia_pup_change_classes, null);
        // A full-screen popup; the background drawable lets setOutsideTouchable take effect, since
        // a PopupWindow handles outside touches only when it has a background.
        changeClassPup = new PopupWindow(changeClassView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        changeClassPup.setFocusable(true);
        changeClassPup.setOutsideTouchable(true);
        changeClassPup.setBackgroundDrawable(new BitmapDrawable());

        ImageButton ib_close = (ImageButton) changeClassView.findViewById(R.id.change_classes_ib_close);
        ib_close.setOnClickListener(clickListener);

        Button change_classes1_submit = (Button) changeClassView.findViewById(R.id.change_classes1_submit);
        change_classes1_submit.setOnClickListener(clickListener);

        change_classes1_ll = (LinearLayout) changeClassView.findViewById(R.id.change_classes1_ll);
        change_classes2_ll = (LinearLayout) changeClassView.findViewById(R.id.change_classes2_ll);

        Button change2_classes_submit = (Button) changeClassView.findViewById(R.id.change_classes2_submit);
        change2_classes_submit.setOnClickListener(clickListener);

        pup_change_classes_title = (TextView) changeClassView.findViewById(R.id.pup_change_classes_title);
        change_classes_reason_et = (EditText) changeClassView.findViewById(R.id.change_classes_reason_et);
    }

    @OnClick(R.id.frag_privilege_other_class)
    public void clickFragPrivilegeOtherClass(View v){
        OtherClassSelectFragmentDialog.newInstance()
                .show(getFragmentManager(), "OtherClassSelectFragment");
    }

    @OnClick(R.id.privilege_has_update_class)
    public void clickHasUpdateClass(View v){
        // All four operation taps send the same checkClassOperation request, so next is set first
        // and is the only thing that tells them apart; here it is 4.
        next = 4;
        if(LorleVia.getInstance().isLogin()){
            new CourseApi().checkClassOperation( LorleVia.getInstance().queryCurrentUser().getId() , currentClassId, serverHandler);
        }
    }

    @OnClick(R.id.frag_privilege_warn_iv)
    public void clickFragPrivilegeWarnIv(View v){
        // The icon and its row both toggle the same preference.
        clickPrivilegeWarn(v);
    }

    @OnClick(R.id.frag_privilege_warn)
    public void clickPrivilegeWarn(View v){
        // Flips the stored flag: on a fresh install false becomes true, and commit writes it
        // synchronously so initWarnView reads the new value and shows set_open.
        if(pref.getBoolean("NEXT_CLASS_WARN", false)){
            editor.putBoolean("NEXT_CLASS_WARN", false);
        }else{
            editor.putBoolean("NEXT_CLASS_WARN", true);
        }
        editor.commit();
        initWarnView();
    }

    private void initWarnView() {
        // A missing key counts as false, which shows set_close.
        if(!pref.getBoolean("NEXT_CLASS_WARN", false)){
            frag_privilege_warn_iv.setImageResource(R.drawable.set_close);
        }else{
            frag_privilege_warn_iv.setImageResource(R.drawable.set_open);
        }
    }

    /**
     * Unlike the other requests this one does not check isLogin, so it reads the user straight
     * from LorleVia.
     */
    public void getUpdateList() {
        new CourseApi().getUpdateClassList(LorleVia.getInstance().queryCurrentUser().getId(), currentClassId, serverHandler);
    }

    @OnClick(R.id.change_classes)
    public void clickChangeClasses(View v){
        next = 1;
        if(LorleVia.getInstance().isLogin()){
            new CourseApi().checkClassOperation( LorleVia.getInstance().queryCurrentUser().getId() , currentClassId, serverHandler);
        }
    }

    @OnClick(R.id.suspension)
    public void clickSuspension(View v){
        next = 2;
        if(LorleVia.getInstance().isLogin()){
            new CourseApi().checkClassOperation( LorleVia.getInstance().queryCurrentUser().getId() , currentClassId, serverHandler);
        }
    }

    @OnClick(R.id.rehabilitation)
    public void clickRehabilitation(View v){
        next = 3;
        if(LorleVia.getInstance().isLogin()){
            new CourseApi().checkClassOperation( LorleVia.getInstance().queryCurrentUser().getId() , currentClassId, serverHandler);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PrivilegeFragment"); // 统计页面
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PrivilegeFragment");
    }
}
