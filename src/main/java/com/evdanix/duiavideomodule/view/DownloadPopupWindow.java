/*
 * Shows a full-width, bottom-anchored popup that lists a course's chapters and lectures in an
 * expandable list, in one of two modes fixed at construction. In manage mode it offers
 * download-all, a cache-manager entry with a pending-task badge and cache space, and registers a
 * download-manager callback under the key "AddVideo" that refreshes the badge and the list;
 * dismissing removes that callback and showAt adds it back. In normal mode it scrolls to and marks
 * the lecture currently playing, and passes lecture taps to the listener. The constructor loads
 * data before initView builds the adapter, and setupWindow then sizes the window from views that
 * initView bound.
 */
package com.evdanix.duiavideomodule.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdanix.duiadown.DownCallback;
import com.evdanix.duiadown.DuiaDownManager;
import com.evdanix.duiavideomiddle.bean.Chapters;
import com.evdanix.duiavideomiddle.bean.Course;
import com.evdanix.duiavideomiddle.bean.Lecture;
import com.evdanix.duiavideomiddle.dao.VideoListDao;
import com.evdanix.duiavideomiddle.player.DuiaVideoPlayer;
import com.evdanix.duiavideomiddle.utils.FileSizeUtils;
import com.evdanix.duiavideomiddle.utils.VideoDownloadHelper;
import com.evdanix.duiavideomiddle.view.HeaderPinnedExpandableListView;
import com.evdanix.duiavideomodule.R;
import com.evdanix.duiavideomodule.adapter.DownpopListAdapter;
import com.evdanix.duiavideomodule.down.VideoCachManagerActivity;
import com.evdanix.duiavideomodule.viewmodel.CourseDownloadViewModel;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.videotransfer.entity.VideoCustomController;

import java.util.List;

/**
 * Button clicks from the close frame, download-all and manager views all arrive in onClick, which
 * branches on the view id.
 */
public class DownloadPopupWindow extends PopupWindow implements Callbacks.ClickListener {

    private Activity activity = null;

    private View contentView = null;

    private DownpopListAdapter adapter;

    private TextView titleText, allText, managerText,managerNumText, spaceText, projectTitleText;

    private ImageView titleLine, titleLineP, divider, placeholderImage, placeholderImage1;

    private FrameLayout closeFrame;

    private HeaderPinnedExpandableListView listView;

    private ConstraintLayout popupLayout, contentLayout;

    private View anchorView = null;

    /**
     * screenWidth comes from the real display metrics; popupHeight is only computed in manage
     * mode.
     */
    private int screenWidth = 0, popupHeight = 0;

    /**
     * Replaced on every showAt and on reloadCourse in manage mode; download-all iterates whatever
     * list is current.
     */
    private List<Chapters> chapters;

    /**
     * lectureId is the lecture playing at construction; chapterId is only set in normal mode, by
     * the search in initView, and stays 0 if no chapter holds that lecture.
     */
    private long lectureId,chapterId;

    /**
     * Used as the window height only in normal mode.
     */
    private int defaultHeight;

    private int courseId;

    private int courseType;

    private CourseDownloadViewModel viewModel;

    /**
     * Fixed at construction; chooses the layout, the window height and whether the download
     * callback is registered.
     */
    private boolean manageMode;

    /**
     * The adapter's play callback calls this without a null check, so setListener must run before
     * any lecture is tapped.
     */
    private DownloadPopupListener listener;

    /**
     * In onClick a null player makes the popup dismiss before the cache manager opens.
     */
    private DuiaVideoPlayer player;

    /**
     * Only loaded in manage mode, so it stays null in normal mode; download-all reads its title
     * and image.
     */
    private Course course;

    /**
     * Kept so showAt can register the same instance again after the dismiss listener removed it.
     */
    private DownCallback downCallback;

    public DownloadPopupWindow(Activity context, int cid, int courseType,int defaultHeight, boolean manageMode,
                               CourseDownloadViewModel viewModel,
                               long currentLectureId, DuiaVideoPlayer player) {
        this(context, null, cid,courseType, defaultHeight, manageMode, viewModel, currentLectureId, player);
    }

    public DownloadPopupWindow(Activity context, AttributeSet attrs, int cid,int courseType, int defaultHeight, boolean manageMode,
                               CourseDownloadViewModel viewModel,
                               long currentLectureId, DuiaVideoPlayer player) {
        this(context, attrs, 0, cid,courseType, defaultHeight, manageMode, viewModel, currentLectureId, player);
    }


    /**
     * Order matters: course and chapters must be loaded before initView hands them to the adapter,
     * and setupWindow uses contentView, placeholderImage and contentLayout, which initView binds.
     */
    public DownloadPopupWindow(Activity context, AttributeSet attrs, int defStyleAttr,int cid,int courseType, int defaultHeight, boolean manageMode,
                               CourseDownloadViewModel viewModel,
                               long currentLectureId, DuiaVideoPlayer player) {
        super(context, attrs, defStyleAttr);
        this.courseId = cid;
        this.viewModel = viewModel;
        this.defaultHeight = defaultHeight;
        this.manageMode = manageMode;
        this.player = player;
        this.lectureId = currentLectureId;
        this.courseType = courseType;
        VideoListDao.getInstence(context).getData(new VideoCustomController(cid,courseType,0));
        if (manageMode) {
            course = viewModel.getCourseById2(cid);
        }
        // Chapters for playback are built around the current lecture id, whereas showAt later
        // reloads them with download state.
        chapters = viewModel.getChaptersForPlay(cid, lectureId);
        initView(context);
        setupWindow(context);

    }

    private void initView(Context context) {
        activity = (Activity) context;
        contentView = LayoutInflater.from(context).inflate(R.layout.video_downpop_view, null);
        titleText = contentView.findViewById(R.id.video_tv_downpop_title);
        projectTitleText = contentView.findViewById(R.id.video_tv_projectpop_title);
        closeFrame = contentView.findViewById(R.id.fl_downpopo_close);
        listView = contentView.findViewById(R.id.exlt_downpop_listview);
        allText = contentView.findViewById(R.id.tv_downpop_all);
        managerText = contentView.findViewById(R.id.tv_downpop_manager);
        managerNumText = contentView.findViewById(R.id.tv_downpop_managernum);
        spaceText = contentView.findViewById(R.id.tv_downpop_space);
        titleLine = contentView.findViewById(R.id.iv_downpop_titleline);
        titleLineP = contentView.findViewById(R.id.iv_downpop_titlelinep);
        divider = contentView.findViewById(R.id.iv_downpop_line);

        placeholderImage = contentView.findViewById(R.id.video_iv_zhanwei);
        placeholderImage1 = contentView.findViewById(R.id.video_iv_zhanwei1);
        popupLayout = contentView.findViewById(R.id.video_downpop);
        contentLayout = contentView.findViewById(R.id.layout);


        // In normal mode course is still null here.
        adapter = new DownpopListAdapter(chapters, course,manageMode,lectureId, listView);
        listView.setAdapter(adapter);


        BindingClickHelper.subscribeClicks(closeFrame,this);
        BindingClickHelper.subscribeClicks(allText,this);
        BindingClickHelper.subscribeClicks(managerText,this);

        if (manageMode) {
            // On each download-manager event the badge is recounted, and the list is redrawn only
            // when the view model reports that the download state of the current chapters changed.
            DuiaDownManager.getInstance().addCallback("AddVideo", downCallback = new DownCallback() {
                @Override
                public void callback() {
                    if (managerNumText != null) {
                        updateManagerNum();
                    }
                    if (viewModel.updateChapterDownloadState(courseId, chapters)) {
                        listView.notifyDataChanged();
                        adapter.notifyDataSetChanged();
                    }

                }
            });
            listView.setIsNeedGroupListener(false);
            showManageLayout();
            viewModel.showCacheSpace(spaceText);
            updateManagerNum();

        } else {
            listView.setIsNeedGroupListener(true);
            // locate the chapter and position of the lecture currently playing
            int groupIndex = 0;
            int childIndex = 0;
            // The break leaves only the inner loop, so if the lecture id appeared in several
            // chapters the last match would win. If it is never found the selection stays at (0,
            // 0). Example: the lecture at child 4 of chapter index 2 gives setSelectionPosition(2,
            // 4).
            for (int i = 0; i < chapters.size(); i++) {
                for (int j = 0; j < chapters.get(i).lectures.size(); j++) {
                    if (chapters.get(i).lectures.get(j).id == lectureId) {
                        chapterId = chapters.get(i).id;
                        groupIndex = i;
                        childIndex = j;
                        break;
                    }
                }
            }
            adapter.setPlayingChapterId(chapterId);
            listView.setSelectionPosition(groupIndex,childIndex);
            showNormalLayout();
        }

        // The listener is told about every tap, but the popup closes only when canDownLoad is
        // true.
        adapter.setListener(new DownpopListAdapter.PlayListener() {
            @Override
            public void onLecturePlay(long courseId, long chapterId, long lectureId, boolean canDownLoad) {
                listener.onDownloadProgress(chapterId, lectureId);
                if (canDownLoad) {
                    dismiss();
                }
            }

        });
        // Stops download events from updating the popup while it is hidden; showAt registers the
        // callback again.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                DuiaDownManager.getInstance().removeCallback("AddVideo");
            }
        });

    }

    /**
     * Counts above 99 are capped in the text: 150 shows "99+", 7 shows "7", and 0 hides the badge.
     */
    private void updateManagerNum(){
        int count = VideoDownloadHelper.INSTANCE.getPendingCount() ;
        if(count>0){
            managerNumText.setVisibility(View.VISIBLE);
            managerNumText.setText(count>99?"99+":count+"");
        }else{
            managerNumText.setVisibility(View.GONE);
            managerNumText.setText("0");
        }
    }

    private void setupWindow(Activity context) {

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        screenWidth = dm.widthPixels;
        int windowHeight;
        if (manageMode) {
            // Manage mode covers the real screen height plus the status bar height, for example
            // 2340 + 80 = 2420 pixels.
            popupHeight = CommonUtils2.getRealHeight();
            boolean isNotch = FileSizeUtils.hasNotch(activity.getWindow());
            boolean hasNativationBar = FileSizeUtils.hasNavigationBar(this.activity);
            int statusBarHeight = CommonUtils2.getStatusBarHeight(activity);
            popupHeight = popupHeight + statusBarHeight;
            placeholderImage.setVisibility(View.VISIBLE);
            // The second placeholder is shown when a navigation bar or notch is present.
            if (hasNativationBar || isNotch) {
                placeholderImage1.setVisibility(View.VISIBLE);
            }
            contentLayout.setBackground(new ColorDrawable(this.activity.getResources().getColor(R.color.downpop_bg)));
            windowHeight = popupHeight;

        } else {
            windowHeight = defaultHeight;
        }
        this.setHeight(windowHeight);

        this.setContentView(contentView);
        this.setWidth(screenWidth);
        // With clipping off, the window may extend past the screen edges, which the enlarged
        // manage-mode height relies on.
        this.setClippingEnabled(false);

        this.setAnimationStyle(R.style.DownloadPopAnimStyle);


        // Together with the background drawable set below, a touch outside the window dismisses
        // it.
        this.setOutsideTouchable(true);

        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));

    }

    /**
     * Manage layout shows the download title, controls, badge, cache space and divider, and hides
     * the playlist title line.
     */
    private void showManageLayout() {
        titleText.setVisibility(View.VISIBLE);
        projectTitleText.setVisibility(View.INVISIBLE);
        allText.setVisibility(View.VISIBLE);
        titleLine.setVisibility(View.VISIBLE);
        managerText.setVisibility(View.VISIBLE);
        managerNumText.setVisibility(View.VISIBLE);
        spaceText.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        titleLineP.setVisibility(View.GONE);
    }

    /**
     * Normal layout swaps in the playlist title and hides the download controls, using INVISIBLE
     * for most so their space is kept.
     */
    private void showNormalLayout() {
        titleText.setVisibility(View.INVISIBLE);
        allText.setVisibility(View.GONE);
        titleLine.setVisibility(View.GONE);
        projectTitleText.setVisibility(View.VISIBLE);
        managerText.setVisibility(View.INVISIBLE);
        managerNumText.setVisibility(View.INVISIBLE);
        spaceText.setVisibility(View.INVISIBLE);
        divider.setVisibility(View.INVISIBLE);
        titleLineP.setVisibility(View.VISIBLE);

    }

    public void onCountChanged(int count) {

    }

    public void setListener(DownloadPopupListener listener) {
        this.listener = listener;
    }

    /**
     * Only manage mode reloads data here; in normal mode the new id is just stored and used by the
     * next showAt.
     */
    public void reloadCourse(int courseId) {

        this.courseId = courseId;
        if (manageMode) {
            chapters = viewModel.getChaptersWithDownloadState(courseId);
            course = viewModel.getCourseById2(courseId);
            adapter.setGroupList(chapters);
            viewModel.showCacheSpace(spaceText);
            updateManagerNum();
        }

    }

    /**
     * Reloads chapters with download state on every call in both modes, then pushes them to the
     * adapter.
     */
    public void showAt(View view){
        anchorView = view;
        chapters = viewModel.getChaptersWithDownloadState(courseId);
        if (manageMode) {
            course = viewModel.getCourseById2(courseId);
            viewModel.showCacheSpace(spaceText);
            updateManagerNum();
        }
        if (adapter!=null){
           adapter.setGroupList(chapters);
        }

        // The callback is added after this dismiss because dismissing fires onDismiss, which would
        // otherwise remove a callback registered earlier.
        if (isShowing()) {
            dismiss();
        }
        if (manageMode) {
            DuiaDownManager.getInstance().addCallback("AddVideo", downCallback);
        }

        // Placed at the bottom, horizontally centred, with no offset.
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.fl_downpopo_close){
            DownloadPopupWindow.this.dismiss();
        }else if(view.getId() == R.id.tv_downpop_manager){
            // Without a player the popup closes first; otherwise it stays open under the cache
            // manager activity.
            if (player == null) {
                DownloadPopupWindow.this.dismiss();
            }
            Intent intent = new Intent(activity,VideoCachManagerActivity.class);
            intent.putExtra("courseType",courseType);
            activity.startActivity(intent);
        }else if(view.getId() == R.id.tv_downpop_all){
            // The same message is stored on the download manager and shown as a toast at once.
            DuiaDownManager.addDownToast = "全部课节已加入下载队列";
            ToastUtils2.showMessage("全部课节已加入下载队列");
            // Every chapter is flagged isAllDown, and each lecture whose downState parses to 0 is
            // queued; a non-numeric downState makes parseInt throw. This button is only visible in
            // manage mode, where course has been loaded.
            for (Chapters groupInfo : chapters) {
                groupInfo.isAllDown = true;
                for (Lecture chidInfo : groupInfo.lectures) {
                    if (Integer.parseInt(chidInfo.downState) == 0) {
                        VideoDownloadHelper.INSTANCE.addVideoTask(courseId,
                                course.getTitle(),
                                course.image,
                                3,
                                groupInfo.id,
                                groupInfo.chapterName,
                                groupInfo.chapterOrder,
                                chidInfo.id,
                                chidInfo.getLectureName(),
                                chidInfo.getLectureOrder(),1,1,2,null);


                    }
                }

            }

        }
    }

    /**
     * Of these, only onDownloadProgress is called here, with the chapter and lecture ids of the
     * tapped lecture.
     */
    public interface DownloadPopupListener {
        void onSelectionChanged(int groupPosition);

        void onDismissRequest();

        void onDownloadProgress(long chapterId, long keysId);
    }
}
