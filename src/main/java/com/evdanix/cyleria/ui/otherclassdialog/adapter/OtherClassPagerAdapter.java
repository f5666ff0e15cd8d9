/*
 * Supplies the two tabs of an indicator view pager and, for each tab, a PageFragment whose
 * arguments hold the tab position, the jump type and the class bean. Each page fetches the sit-in
 * classes of the bean's class type once its view exists. It keeps the running list for page 0 or
 * the finished list for page 1 and shows it through OtherClassAdapter. An empty text appears when
 * the list is empty or the request fails.
 */
package com.evdanix.cyleria.ui.otherclassdialog.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.dialog.OtherClassAdapter;
import com.evdanix.cyleria.entity.OtherClassBean;
import com.evdanix.cyleria.entity.OtherClassListBean;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

import app.facade.UserInfoHelper;

/**
 * The course home's "other classes" panel: the sit-in classes of the class's type, in two tabs,
 * the running ones and the finished ones; a row opens that class's lessons.
 */
public class OtherClassPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * Position i here is the pageTag given to page i, which picks classIn for 0 and classEnd for
     * 1.
     */
    private static final String[] TITLES = {"进行中", "已结束"};
    private final ClassListBean classListBean;
    private final int jumpType;

    public OtherClassPagerAdapter(FragmentManager fragmentManager, ClassListBean classListBean, int jumpType) {
        super(fragmentManager);
        this.classListBean = classListBean;
        this.jumpType = jumpType;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled view is reused only when it is a TextView; otherwise a new one is made.
        TextView tab = convertView instanceof TextView ? (TextView) convertView : new TextView(container.getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setText(TITLES[position]);
        return tab;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Bundle args = new Bundle();
        args.putInt("pageTag", position);
        args.putInt("jumpType", jumpType);
        // The bean travels in the arguments, which survive the fragment being recreated, unlike a
        // constructor parameter.
        args.putParcelable("classBean", classListBean);
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** One tab: the running (pageTag 0) or finished (1) sit-in classes. */
    public static class PageFragment extends Fragment {
        private RecyclerView list;
        private TextView empty;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The list and the empty text share a FrameLayout so the text can overlay the list;
            // the text stays hidden until a result says there are no classes.
            android.widget.FrameLayout root = new android.widget.FrameLayout(inflater.getContext());
            list = new RecyclerView(inflater.getContext());
            list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            empty = new TextView(inflater.getContext());
            empty.setText("暂无班级");
            empty.setTextColor(Color.parseColor("#909399"));
            empty.setGravity(Gravity.CENTER);
            empty.setVisibility(View.GONE);
            root.addView(list);
            root.addView(empty);
            return root;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            // Without arguments or a bean, the page shows only the empty text and sends no
            // request; pageTag defaults to 0.
            final ClassListBean bean = getArguments() != null ? (ClassListBean) getArguments().getParcelable("classBean") : null;
            final int pageTag = getArguments() != null ? getArguments().getInt("pageTag") : 0;
            if (bean == null) {
                empty.setVisibility(View.VISIBLE);
                return;
            }
            // The request runs each time the view is created, so a page whose view was destroyed
            // fetches again when it is rebuilt.
            ServiceGenerator.getService(TormeVelApi.class)
                    .getSitInOnClasses(bean.getClassTypeId(), bean.getClassId(), bean.getClassStartTime(), UserInfoHelper.getUserId2())
                    .compose(RxSchedulers.<BaseModel<OtherClassListBean>>compose())
                    .subscribe(new BaseObserver<OtherClassListBean>() {
                        @Override
                        protected void onSuccess(OtherClassListBean result) {
                            // A null result gives null, and null is replaced by an empty list so
                            // show never gets null. For example, pageTag 1 with classEnd null
                            // shows the empty text.
                            List<OtherClassBean> classes = result == null ? null : pageTag == 0 ? result.getClassIn() : result.getClassEnd();
                            show(classes != null ? classes : new ArrayList<OtherClassBean>(), bean.getClassId());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failed request shows the same as no classes: an empty list and the
                            // empty text.
                            show(new ArrayList<OtherClassBean>(), bean.getClassId());
                        }
                    });
        }

        private void show(List<OtherClassBean> classes, int classId) {
            // The answer may come after the page's view is gone; it is then dropped, because list
            // and empty would belong to a destroyed view.
            if (getView() == null) {
                return;
            }
            empty.setVisibility(classes.isEmpty() ? View.VISIBLE : View.GONE);
            // A new adapter replaces any earlier one, so the list shows only the latest answer.
            list.setAdapter(new OtherClassAdapter(getContext(), classes, classId));
        }
    }
}
