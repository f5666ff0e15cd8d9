/*
 * Shows course SKUs in a grid. The first onCreateView inflates and binds the views, reads the
 * stored SKUs ordered by dicOrder, pads them to a multiple of three, and attaches SkuAdapter and
 * the item click listener. Every onCreateView call, including one that reuses the cached view,
 * also asks CourseApi to load SKUs, and the results arrive at SkuServerHandler.
 */
package com.evdanix.lorlevia.ui.video;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.lanlevio.base.pojo.entity.business.video.CourseSKU;
import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CourseSkuFragment extends Fragment {
    @ViewInject(R.id.frag_main_no_http)
    ImageView frag_main_no_http;
    @ViewInject(R.id.course_sku_frag_gv)
    private GridView course_sku_frag_gv;
    private View rootView;
    Context ctx;
    List<CourseSKU> skus = new ArrayList<>();
    SkuAdapter adapter = new SkuAdapter(this);
    private Handler serverHandler = new SkuServerHandler(this);
    private int repair;
    @ViewInject(R.id.progressBar)
    DuiaLogoProgress progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreations, so inflating and injecting happen
        // only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.lorlevia_fragment_course_sku, container, false);
            ViewUtils.inject(this, rootView);
            ctx = inflater.getContext();
            initData();
            initView();
        }
        initBusiness();
        // A reused view may still be attached to its old parent, and Android refuses to add a view
        // that already has one, so it is detached first.
        ViewGroup parent = (ViewGroup)rootView.getParent();
        if(parent!=null){
            parent.removeView(rootView);
        }
        return rootView;
    }

    final void initData() {
        skus.clear();
        try {
            skus = DB.getDB().findAll(Selector.from(CourseSKU.class).orderBy("dicOrder", false));
            if (skus == null) skus = new ArrayList<>();
            if (skus.size() > 0) {
                // For example, 7 SKUs leave a remainder of 1, so repair becomes 2 and the list
                // grows to 9; placeholders carry id -1.
                int n = skus.size() % 3;
                if (n > 0) {
                    // pad the grid with placeholder items so every row has three cells
                    repair = (3 - n);
                    for (int i = 0; i < repair; i++) {
                        CourseSKU course=new CourseSKU();
                        course.setId(-1);
                        skus.add(course);
                    }
                }
            }
        } catch (DbException e) {

        }
    }

    private void initView() {
        course_sku_frag_gv.setAdapter(adapter);
        course_sku_frag_gv.setOnItemClickListener(new SkuItemClickListener(this));
    }

    private void initBusiness() {
        // The progress bar appears only when nothing is cached, and the load always runs to
        // refresh the list.
        if (skus.size() == 0) progressBar.setVisibility(View.VISIBLE);
        new CourseApi().loadCourseSkus(serverHandler);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CourseSkuFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CourseSkuFragment");
    }

}
