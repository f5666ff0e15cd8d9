/*
 * Shows a course's comments in a pull-to-refresh list, under a header that shows the course's
 * score count and opens a score-and-comment dialog. On view creation it requests the first comment
 * page and the course detail from the server, and reads any cached Course from the local database.
 * It then builds the header, the list and the refresh hook; both server requests report to the one
 * serverHandler. Pull-to-refresh resets the page index to 1 and repeats the same load.
 */
package com.evdanix.lorlevia.ui.video;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.video.Course;
import com.evdanix.lorlevia.entity.business.video.CourseComment;
import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.evdanix.lorlevia.ui.base.MyMainNLPullRefreshView;
import com.evdanix.lorlevia.ui.base.PullRefreshListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程的 评论列表Fragment
 */
public class CourseCommentFragment extends Fragment implements PullRefreshListener {

    @ViewInject(R.id.course_comment_lv)
    private ListView course_comment_lv;

    /**
     * Comments backing the list; whether it is empty decides if the loading indicator is shown.
     */
    List<CourseComment> coms = new ArrayList<>();
    /**
     * Built at field initialisation with this fragment, before any view exists.
     */
    CommentAdapter commentAdapter = new CommentAdapter(this);

    /**
     * Set twice: first to the application context in onCreate, then to the inflater's context in
     * onCreateView, which is the one the header, the dialogs and later inflations use.
     */
    Context ctx;

    /**
     * Taken from the inflated header rather than injected, so it is null until initHeader has run.
     */
    private TextView comment_count;

    @ViewInject(R.id.progressBar)
    DuiaLogoProgress progressBar;

    /**
     * Page index for the comments request; starts at 1 and onRefresh sets it back to 1.
     */
    int idx = 1;


    private Course course;

    int courseId;


    private void initBusiness() {

    }

    //初始化评论list
    private void initCommentLv() {
        course_comment_lv.setAdapter(commentAdapter);
        course_comment_lv.setOnScrollListener(new CommentScrollListener(this));
    }

    private void initCommontData() {
        CourseApi courseApi = new CourseApi();
        // Sends the page in idx with a fixed 20 as the next argument; the reply goes to
        // serverHandler.
        courseApi.getCourseComments(courseId, idx, 20, serverHandler);
    }

    private void initByNetData() {
        // The indicator is shown only when no comments are held yet, so a refresh over an existing
        // list does not show it.
        if (coms.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);
        }

        CourseApi api = new CourseApi();
        api.getCourseDetail(courseId, serverHandler);
    }

    /**
     * Order matters for the header: the database read fills course before initView calls
     * updateHeader, while the two network requests run on their own and reply through
     * serverHandler.
     */
    final void initData() {
        initCommontData();//初始化评论
        initDataByDB();//单一的课程详情
        initByNetData();
    }

    final void initDataByDB() {
        try {
            // On a DbException course keeps its previous value, which is null on the first load,
            // and the header count then stays unfilled.
            course = DB.getDB().findById(Course.class, courseId);

        } catch (DbException e) {
        }
    }


    private void initHeader() {
        View commentHeader = LayoutInflater.from(ctx).inflate(R.layout.lorlevia_lv_header_comment, null);
        comment_count = (TextView) commentHeader.findViewById(R.id.comment_count);
        course_comment_lv.addHeaderView(commentHeader);
        // The score dialog is built once here and reused; its rating bar and text field stay in
        // fields for the submit listener.
        initScoreDialog();
        //添加 评论
        LinearLayout let_me_score_ll = (LinearLayout) commentHeader.findViewById(R.id.let_me_score_ll);
        let_me_score_ll.setOnClickListener(new LetMeScoreClickListener(this
        ));
        updateHeader();

    }

    @ViewInject(R.id.frag_main_refresh_root)
    MyMainNLPullRefreshView frag_main_refresh_root;



    private void initRefreshView() {
        frag_main_refresh_root.setRefreshListener(this);
    }

    //评分 弹出框
    Dialog scoreDialog;
    RatingBar dialog_comment_ratingbar;
    EditText dialog_comment_text_et;


    private void initScoreDialog() {
        View comment_score_view = LayoutInflater.from(ctx).inflate(R.layout.lorlevia_score_dialog, null);
        LinearLayout comment_submmit_ll = (LinearLayout) comment_score_view.findViewById(R.id.comment_submmit);
        dialog_comment_ratingbar = (RatingBar) comment_score_view.findViewById(R.id.dialog_comment_ratingbar);
        dialog_comment_text_et = (EditText) comment_score_view.findViewById(R.id.dialog_comment_text_et);
        comment_submmit_ll.setOnClickListener(new CommentSubmitClickListener(this));
        // Built with ctx, which by now is the inflater's context from onCreateView rather than the
        // application context set in onCreate.
        scoreDialog = new AlertDialog.Builder(ctx).setView(comment_score_view).create();

    }




    //初始化view
    private void initView() {
        initHeader();//初始化评论首头
        initCommentLv();
        initRefreshView();
    }

    /**
     * Stores the course id under "ARG_COURSEID", which onCreate reads back, so the fragment must
     * be created through here or given the same argument.
     */
    public static CourseCommentFragment newInstance(int courseId) {
        CourseCommentFragment fragment = new CourseCommentFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_COURSEID", courseId);
        fragment.setArguments(args);
        return fragment;
    }


    final void updateHeader() {
        // getString needs the fragment attached, so a call after detach does nothing; with no
        // cached course the header keeps its layout text.
        if (isAdded()) {
            String originalText = getString(R.string.comment_count);
            if (course != null) {
                // The comment_count string serves as a format, with the course's score count as
                // its only argument.
                String text = String.format(originalText, course.getScoreNum());
                comment_count.setText(text);
            }
        }
    }


    //服务端返回
    Handler serverHandler = new CommentServerHandler(this);



    /**
     * Asks the user to log in; the positive and negative buttons each go to their own listener
     * built with this fragment.
     */
    protected void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setMessage(getString(R.string.more_study_text));
        builder.setTitle(getString(R.string.need_login_text));
        builder.setPositiveButton(getString(R.string.login_now), new LoginPositiveClickListener(this));
        builder.setNegativeButton(R.string.look_again, new LoginNegativeClickListener(this));
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaced in onCreateView by the inflater's context.
        ctx = getActivity().getApplicationContext();
        Bundle bundle = getArguments();
        // Needs the arguments set by newInstance; without them getArguments returns null and this
        // line throws.
        courseId = bundle.getInt("ARG_COURSEID");
    }

    /**
     * Views must be injected before initData, because initByNetData touches the injected
     * progressBar; initView then needs ctx from the inflater and the course read by initData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //inflate layout

        View view = inflater.inflate(R.layout.lorlevia_fragment_course_comment, container, false);
        //inject views
        ViewUtils.inject(this, view);

        // Used from here on for the header inflation and for both AlertDialog builders.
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
            // Clears the Fragment's private child fragment manager field by reflection after
            // detaching, so a later attach does not reuse the old instance; if the field is
            // missing or cannot be set, the error is rethrown unchecked.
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
        MobclickAgent.onPageEnd("CourseCommentFragment"); // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
    }


    /**
     * 分页处理
     */

    @Override
    public void onRefresh(MyMainNLPullRefreshView view) {
        // Going back to the first page before reloading makes a refresh start the comments over.
        idx = 1;
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("CourseCommentFragment");
    }
}
