/*
 * Builds the flat item list behind the sku grid and owns the grid, its layout manager and the
 * IxneTroAdapter that share that list. Callers store posters and colleges with the setters, then
 * call refresh, which rebuilds the list and notifies the adapter. The list holds an optional
 * poster banner first, then for each college a two-name title row followed by its undeleted skus.
 * A college may share its title row with a linked college that follows it directly. A
 * configuration change switches the banner layout by screen class and rebuilds.
 */
package com.evdanix.lorlevia.home.adapter;

import android.content.Context;
import android.content.res.Configuration;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.lorlevia.entity.CollegeSkuEntity;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.home.view.SkuSelectListener;
import com.evdanix.lorlevia.home.view.SmallSpacingItemDecoration;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public class IxneTroManager {

    private GridLayoutManager layoutManager;
    /**
     * This list is cleared and refilled in place and never replaced, so the reference the adapter
     * holds stays valid.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private IxneTroAdapter adapter;
    private List<PosterBean> posters;
    private List<CollegeSkuEntity> colleges;
    RecyclerView recyclerView;
    Context context;


    public IxneTroManager(Context context, RecyclerView recyclerView, SkuSelectListener
            callback, int columnCount) {
        this.context = context;
        this.recyclerView = recyclerView;
        layoutManager = new GridLayoutManager(context, columnCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SmallSpacingItemDecoration());
        // The adapter receives this grid's layout manager so it can install the span lookup on it.
        adapter = new IxneTroAdapter(context, items, layoutManager, callback);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Requires setColleges to have been called: the college loop dereferences colleges without a
     * null check, while posters may be absent.
     */
    private void rebuildItems() {
        items.clear();

        // The whole poster list is added as a single item, which the adapter renders as the banner
        // row.
        if (CommonUtils2.isListNotEmpty(posters)) {
            //头部广告放在首位
            items.add(0, posters);
        }

        List<String> dones = new ArrayList<>();
        // Example: college A (id 5, orderNum 3, linked to 7) and college B (id 7, orderNum 4) give
        // the row ["A","B"], then A's skus, then B's skus. B is skipped when the loop reaches it.
        // If B's orderNum were 6, A's row would be ["A", null] and B would later get its own row.
        for (CollegeSkuEntity college : colleges) {
            //左边的学院
            if (CommonUtils2.isListNotEmpty(dones) && dones.contains(college.getId() + "")) {
                continue;
            }
            String[] ss = new String[2];
            String name = college.getName();
            ss[0] = name;
            CollegeSkuEntity college1 = null;
            // A link value of 0 or less means no linked college. The inner search stops at the
            // first college with that id, whether or not its orderNum matches.
            if (college.getToGetherCollege() > 0) {
                for (CollegeSkuEntity c : colleges) {
                    //是否关联学院
                    if (c.getId().intValue() == college.getToGetherCollege()) {
                        //检查距离是否差1,关联学院应紧挨在下
                        if (c.getOrderNum() == (college.getOrderNum() + 1)) {
                            college1 = c;
                            name = college1.getName();
                            ss[1] = name;
                            dones.add(college1.getId() + "");
                        }
                        break;
                    }
                }
            }
            items.add(ss);
            for (SingleSkuEntity sku : college.getChildrenList()) {
                //挨个添加，显示没有删除的商品
                if (!sku.getIsDel()) {
                    items.add(sku);
                }
            }
            if (college1 != null) {
                for (SingleSkuEntity sku : college1.getChildrenList()) {
                    //挨个添加，显示没有删除的商品
                    if (!sku.getIsDel()) {
                        items.add(sku);
                    }
                }
            }
        }
    }

    public void setPosters(List<PosterBean> posters) {
        this.posters = posters;
    }


    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void refresh() {
        rebuildItems();
        adapter.notifyDataSetChanged();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // If posters were never set, nothing happens, and neither the banner layout nor the list
        // is rebuilt.
        if (posters == null) return;
        if (CommonUtils2.isLargeScreen() || CommonUtils2.isWideScreen()) {
            adapter.zdpOpen(true);
        } else {
            adapter.zdpOpen(false);
        }
        refresh();
    }

    /**
     * Like setPosters, this only stores the reference. Call refresh to rebuild the grid.
     */
    public void setColleges(List<CollegeSkuEntity> colleges) {
        this.colleges = colleges;
    }
}
