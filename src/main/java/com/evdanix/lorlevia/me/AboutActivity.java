/*
 * Shows an about screen with a title bar and a grid of app logos; tapping a logo asks AppUtils to
 * launch the app whose package name is stored on that entry. initDataBeforeView fills logoList,
 * and LogoAdapter and the item click listener both read that list by grid position, so list order
 * is the grid order. The title's back image finishes the activity.
 */
package com.evdanix.lorlevia.me;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.me.bean.LogoInfo;
import com.evdanix.lorlevia.view.ScrollViewChildGridView;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.utils.AppUtils;
import com.evdanix.tool_core.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于
 */

public class AboutActivity extends DActivity {

    private TitleView titleView;
    private ScrollViewChildGridView logoGridView;

    /**
     * Shared by LogoAdapter and the item click listener, which both index it by grid position, so
     * entries must not be reordered between rendering and a click.
     */
    private List<LogoInfo> logoList = new ArrayList<LogoInfo>();
    /**
     * The adapter reads logoList directly rather than a copy, so the list's contents when the grid
     * renders decide what is shown.
     */
    private LogoAdapter adapter = new LogoAdapter();

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initDataBeforeView() {
        initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.cl_47c88a).navigationBarEnable(false).fullScreen(false).init();
    }

    /**
     * Clears first so that a repeated call rebuilds the six entries instead of appending
     * duplicates; the add order below becomes the grid order.
     */
    private void initData() {
        logoList.clear();
        LogoInfo info = new LogoInfo();
        info.setImgId(R.drawable.duia_accounting);
        info.setName(getString(R.string.name_kjssx));
        info.setPackageName("com.onesoft.app.Tiiku.Duia.KJZ");
        logoList.add(info);

        info = new LogoInfo();
        info.setImgId(R.drawable.duia_carry);
        info.setName(getString(R.string.name_zcssx));
        info.setPackageName("com.onesoft.app.Tiiku.Duia.KJZC");
        logoList.add(info);

        info = new LogoInfo();
        info.setImgId(R.drawable.duia_gang);
        info.setName(getString(R.string.name_kjb));
        info.setPackageName("com.evdanix.duiba");
        logoList.add(info);

        info = new LogoInfo();
        info.setImgId(R.drawable.duia_teacher);
        info.setName(getString(R.string.name_jskzb));
        info.setPackageName("com.evdanix.duiba.teacherCard");
        logoList.add(info);

        info = new LogoInfo();
        info.setImgId(R.drawable.duia_four);
        info.setName(getString(R.string.name_yysjj));
        info.setPackageName("com.evdanix.cet4");
        logoList.add(info);

        info = new LogoInfo();
        info.setImgId(R.drawable.duia_six);
        info.setName(getString(R.string.name_yyljj));
        info.setPackageName("com.evdanix.cet6");
        logoList.add(info);
    }


    @Override
    public void findView(View view, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.about_titleview);
        logoGridView = (ScrollViewChildGridView) FBIA(R.id.act_about_gv);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleView
                .setBgColor(R.color.cl_47c88a)
                .setMiddleTextRes("关于我们", R.color.cl_ffffff)
                .setLeftImage(R.drawable.tc_v3_0_title_back_img_white, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        logoGridView.setAdapter(adapter);
        logoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the grid position, which is also the logoList index because getItem and
                // getView use the same index.
                LogoInfo info = logoList.get(i);
                AppUtils.launchApp(AboutActivity.this, info.getPackageName());
            }
        });

    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
    }

    class LogoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return logoList.size();
        }

        @Override
        public Object getItem(int i) {
            return logoList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses the recycled view v when the grid passes one and inflates only when v is null;
         * child lookups go through ViewHolder so each view searches for each id at most once while
         * it keeps finding it.
         */
        @Override
        public View getView(int i, View v, ViewGroup viewGroup) {
            if (v == null) {
                v = LayoutInflater.from(AboutActivity.this).inflate(R.layout.lorlevia_item_about_logo_lv, viewGroup, false);
            }
            ImageView logoImg = ViewHolder.getCachedView(v, R.id.act_about_logo_img);
            TextView nameText = ViewHolder.getCachedView(v, R.id.act_about_logo_name);
            LogoInfo info = logoList.get(i);
            logoImg.setImageResource(info.getImgId());
            nameText.setText(info.getName());
            return v;
        }
    }

    /**
     * Takes over the convert view's tag for a SparseArray keyed by view id, so that tag must hold
     * nothing else or the cast below throws ClassCastException.
     */
    static class ViewHolder {
        // Caches child views by id in the convert view's tag
        @SuppressWarnings("unchecked")
        public static <T extends View> T getCachedView(View convertView, int id) {
            SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
            if (holder == null) {
                holder = new SparseArray<>();
                convertView.setTag(holder);
            }
            // A miss, including an earlier lookup that stored null, triggers a fresh findViewById;
            // a found view is stored so later calls on the same recycled view skip the search.
            View childView = holder.get(id);
            if (childView == null) {
                childView = convertView.findViewById(id);
                holder.put(id, childView);
            }
            // Unchecked cast: the caller's expected type must match the real view type, otherwise
            // the ClassCastException surfaces at the call site, as with assigning to ImageView in
            // getView.
            return (T) childView;
        }
    }

}
