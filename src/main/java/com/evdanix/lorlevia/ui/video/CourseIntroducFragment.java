/*
 * Shows a course's introduction: the author's picture and name, the title, the short description,
 * the subtitle and the summary, plus a grid of users who recently watched. On view creation it
 * reads any cached Course from the local database and starts two server requests, course detail
 * and watching users, which both reply to serverHandler. It then fills the text views from the
 * cached course and attaches the users adapter. A link under the summary switches between the
 * short and the full summary and keeps its own label in step.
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
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.evdanix.lorlevia.entity.business.video.Course;
import com.evdanix.lorlevia.fm.url.ImageUrlHelper;
import com.evdanix.lorlevia.ui.user.InfoPhotoCallback;
import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.tool_core.view.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程介绍
 */
public class CourseIntroducFragment extends Fragment {

    @ViewInject(R.id.frag_introduc_author_img)
    private CircleImageView frag_introduc_author_img;

    @ViewInject(R.id.frag_introduc_author_name)
    private TextView frag_introduc_author_name;

    @ViewInject(R.id.frag_introduc_title)
    private TextView frag_introduc_title;

    @ViewInject(R.id.frag_introduc_dicshort)
    private TextView frag_introduc_dicshort;

    @ViewInject(R.id.frag_introduc_subtitle)
    private TextView frag_introduc_subtitle;

    @ViewInject(R.id.frag_introduc_sortSummary)
    private TextView frag_introduc_sortSummary;

    @ViewInject(R.id.frag_course_all_tv)
    private TextView frag_course_all_tv;

    @ViewInject(R.id.course_introduc_users_frag_gv)
    private GridView course_introduc_users_frag_gv;


    Context ctx;
    /**
     * Built at field initialisation with this fragment; initWatchView attaches it to the grid.
     */
    WatchUsersAdapter watchAdapter = new WatchUsersAdapter(this);

    List<Users> watchUsers = new ArrayList<>();


    private void initBusiness() {

    }

    private Course course;
    private int courseId;

    private void initData() {
        initDataByDB();
        initDataByNet();
    }

    final void initDataByDB() {
        try {
            // On a DbException course keeps its previous value, null on the first load, and the
            // text views then stay as inflated.
            course = DB.getDB().findById(Course.class, courseId);
        } catch (DbException e) {

        }
    }

    private void initDataByNet() {

        CourseApi api = new CourseApi();
        api.getCourseDetail(courseId, serverHandler);

        new CourseApi().getCourseWatchUsers(courseId,serverHandler);

    }

    final void initTextView() {
        // Does nothing without a cached course; the views show whatever the database held when
        // initData ran.
        if (course != null) {
            // A new BitmapUtils per call loads the author picture from the URL built by
            // ImageUrlHelper, and the InfoPhotoCallback built with this fragment receives the load
            // result.
            BitmapUtils bitmapUtils = new BitmapUtils(ctx);
            bitmapUtils.display(frag_introduc_author_img, ImageUrlHelper.getImageUrl(course.getAuthorPic()), new InfoPhotoCallback(this));
            frag_introduc_author_name.setText(course.getAuthorName());
            frag_introduc_title.setText(course.getTitle());
            frag_introduc_dicshort.setText(course.getDicShort());
            frag_introduc_subtitle.setText(course.getSubtitle());
            frag_introduc_sortSummary.setText(course.getSortSummary());
        }
    }


    private void initView() {
        initTextView();//初始化作者头像和课程文字
        initWatchView();//初始化 最近用户练习
    }

    //查看完整 或者收起
    @OnClick(R.id.frag_course_all_tv)
    public void clickAllTv(View c) {
        // Without a course there is no summary to swap, so the click is ignored.
        if (course == null) {
            return;
        }
        // The label holds the state: while it reads the frag_course_all string the short summary
        // is showing, so the click shows the full summary and changes the label to
        // frag_course_off; any other label switches back to the short summary.
        if (getString(R.string.frag_course_all).equals(frag_course_all_tv.getText())) {
            frag_course_all_tv.setText(getString(R.string.frag_course_off));
            frag_introduc_sortSummary.setText(course.getSummary());
        } else {
            frag_course_all_tv.setText(getString(R.string.frag_course_all));
            frag_introduc_sortSummary.setText(course.getSortSummary());
        }
    }

    private void initWatchView() {
        course_introduc_users_frag_gv.setAdapter(watchAdapter);
    }

    private Handler serverHandler = new IntroducServerHandler(this);


    public static CourseIntroducFragment newInstance(int courseId) {
        CourseIntroducFragment fragment = new CourseIntroducFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_COURSEID", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getActivity().getApplicationContext();
        Bundle bundle = getArguments();
        // Needs the arguments set by newInstance; without them getArguments returns null and this
        // line throws.
        courseId = bundle.getInt("ARG_COURSEID");
    }

    /**
     * Views are injected before initView fills them, and ctx is switched to the inflater's context
     * before initTextView builds BitmapUtils from it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //inflate layout

        View view = inflater.inflate(R.layout.lorlevia_fragment_course_introduc, container, false);
        //inject views
        ViewUtils.inject(this, view);

        ctx = inflater.getContext();


        //init data
        initData();

        //init view
        initView();

        //init business
        initBusiness();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the private child fragment manager field by reflection after detaching; a
            // missing or unsettable field is rethrown as a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CourseIntroducFragment"); // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
    }
    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("CourseIntroducFragment");
    }
}
