/*
 * Shows the courses whose category equals the current CourseSKU's dicCode, and lets the user
 * switch SKU from a drop-down in the title bar. The starting SKU is read from the local database
 * by the intent's "sku_id" extra, and all SKUs are read to fill the drop-down. When the SKU is
 * found, its cached courses are loaded and a course-list request for its dicCode is sent, with the
 * reply going to serverHandler. Clicking the title opens or closes the popup and flips its arrow
 * icon.
 */
package com.evdanix.lorlevia.ui.video;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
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
import com.evdanix.lorlevia.entity.business.video.Course;
import com.lanlevio.base.pojo.entity.business.video.CourseSKU;
import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.lorlevia_activity_course_list_main)
public class CourseListActivity extends FragmentActivity{

    CourseSKU sku;
    List<CourseSKU> skus = new ArrayList<>();

    @ViewInject(R.id.title_com_tx)
    TextView title_com_tx;

    @ViewInject(R.id.select_title_img)
    ImageView select_title_img;

    Context ctx;

    @ViewInject(R.id.title_com_rl)
    private RelativeLayout title_com_rl;



    private void initCurrentSku() {
        try {
            // A missing extra gives id 0; if no row matches or the read fails, sku stays null and
            // no course list is loaded.
            sku = DB.getDB().findById(CourseSKU.class, getIntent().getIntExtra("sku_id", 0));
        } catch (DbException e) {
        }
    }

    private SkuAdapter2 skuAdapter = new SkuAdapter2(this);
    List<Course> courses = new ArrayList<>();

    CourseListAdapter adapter = new CourseListAdapter(this);

    private void initData() {
        initCurrentSku();
        initSkuPup();//初始化 课程列表上的
        if (sku != null) {
            initCourseListByDB();//根据skuId,返回courseList,order_index排序
            initCourseListByNet();//根据skuId,从网络获取courseList
        }
    }

    private void initSkuPup() {
        skus.clear();
        try {
            // Ordered by dicOrder ascending (false is the descending flag); a null result becomes
            // an empty list, but on a DbException skus stays the cleared list.
            skus = DB.getDB().findAll(Selector.from(CourseSKU.class).orderBy("dicOrder", false));
            if (skus == null) {
                skus = new ArrayList<>();
            }
        } catch (DbException e) {
        }
    }

    final void initCourseListByDB() {
        courses.clear();
        try {
            // Ordered by order_index ascending; a null result becomes an empty list, and on a
            // DbException courses stays the cleared list.
            courses = DB.getDB().findAll(Selector.from(Course.class).where("category", "=", sku.getDicCode()).orderBy("order_index", false));

            if (courses == null) {
                courses = new ArrayList<>();
            }
        } catch (DbException e) {
        }
    }

    @ViewInject(R.id.progressBar)
    DuiaLogoProgress progressBar;

    final void initCourseListByNet() {
        // The indicator is visible only when nothing was cached and hidden otherwise; progressBar
        // must already be injected.
        if (courses.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        CourseApi courseApi = new CourseApi();
        // Needs a non-null sku, which initData checks; the arguments are the dicCode, 100 and 1.
        courseApi.getCourseList(sku.getDicCode(), 100, 1, serverHandler);
    }

    private void initCourseListView() {
        title_com_rl.setVisibility(View.VISIBLE);
        act_course_list_main_lv.setAdapter(adapter);
        act_course_list_main_lv.setOnItemClickListener(new CourseItemClickListener(this));
    }

    //初始化是选择的title，以及标题的
    private void initTitlePup() {
        diaView = LayoutInflater.from(ctx).inflate(R.layout.lorlevia_pup_header_lv, null);
        ListView header_lv = (ListView) diaView.findViewById(R.id.pup_header_lv);
        header_lv.setAdapter(skuAdapter);
        header_lv.setOnItemClickListener(new SkuItemClickListener2(this));
        // A popup as wide as its parent and as tall as its content; being focusable it takes input
        // while shown, and the dismiss listener built with this activity runs however it closes.
        dialog = new PopupWindow(diaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setFocusable(true);
        dialog.setOutsideTouchable(true);
        dialog.setOnDismissListener(new PopupDismissListener(this));
        //点击外部消失
        dialog.setBackgroundDrawable(new BitmapDrawable());
        // Without a SKU the title keeps its layout text.
        if(sku!=null){
            title_com_tx.setText(sku.getDicName());
        }
    }

    private void initView() {
        initTitlePup();
        initCourseListView();
    }

    @ViewInject(R.id.act_course_list_main_lv)
    private ListView act_course_list_main_lv;

    //服务器返回
    private Handler serverHandler = new CourseListServerHandler(this);

    //弹出框
    PopupWindow dialog;

    private View diaView;

    @OnClick(R.id.title_com_rl)
    public void clickTitleComRl(View c) {
        // The popup's state drives both the action and the icon: if it is open it closes and shows
        // duia_xxlist, and if it is closed it drops below the title bar and shows duia_toplist.
        if (dialog.isShowing()) {
            dialog.dismiss();
            select_title_img.setImageResource(R.drawable.duia_xxlist);
        } else {
            dialog.showAsDropDown(title_com_rl);
            select_title_img.setImageResource(R.drawable.duia_toplist);

        }
    }

    @OnClick(R.id.title_com_left_ll)
    public void clickBackComIv(View c) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before initData, since initCourseListByNet touches the injected
        // progressBar; initView then needs ctx and the loaded sku.
        ViewUtils.inject(this);

        // The activity itself is the context used to inflate the popup's list.
        ctx = this;

        initData();

        initView();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume for this activity.
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

}
