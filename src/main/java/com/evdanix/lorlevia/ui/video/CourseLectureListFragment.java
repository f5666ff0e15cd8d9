/*
 * Lists a course's chapters, each with its lectures, using only the local database. When the view
 * is created it takes the hosting activity as a CoursePlayerActivity and loads the Course. It then
 * loads the CourseChapter rows for the course id and, for each chapter, the Lecture rows for that
 * chapter's id. Finally it attaches the chapter adapter to the list. No server request is made
 * here.
 */
package com.evdanix.lorlevia.ui.video;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.business.video.Course;
import com.evdanix.lorlevia.entity.business.video.CourseChapter;
import com.evdanix.lorlevia.entity.business.video.Lecture;
import com.lanlevio.base.pojo.entity.db.DB;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CourseLectureListFragment extends Fragment {
    @ViewInject(R.id.lecture_chapter_lv)
    private ListView lecture_chapter_lv;

    Context ctx;

    private Course course;

    /**
     * Cast from getActivity in initData, so this fragment must be hosted by a CoursePlayerActivity
     * or that cast throws.
     */
    CoursePlayerActivity player;

    private void initBusiness() {

    }

    private int courseId;


    private void initData() {
        player = (CoursePlayerActivity) getActivity();

        try {
            course = DB.getDB().findById(Course.class, courseId);
            // One query for the chapters plus one per chapter for its lectures: a course with 5
            // chapters takes 7 reads in all, counting the course lookup.
            chapters = DB.getDB().findAll(Selector.from(CourseChapter.class).where("courseId", "=", courseId));
            // lectures
            if (chapters != null) {
                for (CourseChapter chapter : chapters) {
                    List<Lecture> lectures = DB.getDB().findAll(Selector.from(Lecture.class).where("chapterId", "=", chapter.getId()));
                    // Each chapter object carries its own lectures after this loop.
                    chapter.setLectures(lectures);
                }
            } else {
                // After initData chapters is never null: a null result and a DbException both
                // leave an empty list.
                chapters = new ArrayList<>();
            }

        } catch (DbException e) {
            e.printStackTrace();
            chapters = new ArrayList<>();
        }
    }

    private void initView() {
        lecture_chapter_lv.setAdapter(chapterAdapter);
    }



    /**
     * Built at field initialisation with this fragment, before chapters is loaded.
     */
    LectureChapterAdapter chapterAdapter = new LectureChapterAdapter(this);

    /**
     * Null until initData runs; initView attaches the adapter only after that.
     */
    List<CourseChapter> chapters;



    String currentPlayId = "";


    public static CourseLectureListFragment newInstance(int courseId) {
        CourseLectureListFragment fragment = new CourseLectureListFragment();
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
        courseId = bundle.getInt("ARG_COURSEID");
    }

    /**
     * initData runs before initView so chapters and their lectures are loaded before the adapter
     * is set on the injected list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //inflate layout

        View view = inflater.inflate(R.layout.lorlevia_fragment_course_lecture_list, container, false);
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
        MobclickAgent.onPageEnd("CourseLectureListFragment"); // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CourseLectureListFragment");
    }
}
