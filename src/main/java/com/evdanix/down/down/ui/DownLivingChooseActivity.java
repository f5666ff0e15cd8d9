/*
 * Lets the user pick lessons of one class to download and choose where downloads are stored.
 * onCreate reads the class and student ids and the "cet-setting" preferences. initData then fills
 * classChapters and lessonLists, from the local database when offline and from a server request
 * when a user is signed in. updateData keeps only bought lessons that have a video and drops
 * chapters left empty. DownChooseAdapter shows each chapter as a sticky header over a nested
 * MyLectureAdapter list. A tap on a lesson checks the class, the existing download and the network
 * type before downStart queues it through DownLivingManager.
 */
package com.evdanix.down.down.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.lorlevia.entity.business.classes.ClassChapter;
import com.evdanix.lorlevia.entity.business.classes.ClassChapterDetail;
import com.lanlevio.base.pojo.entity.business.classes.Classes;
import com.lanlevio.base.pojo.entity.business.classes.Lesson;
import com.evdanix.lorlevia.entity.business.classes.MyClass;
import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.down.DownResources;
import com.evdanix.down.down.DownLivingInfo;
import com.evdanix.down.down.DownLivingManager;
import com.evdanix.down.down.DownLoadService;
import com.evdanix.down.down.dialog.Allow234GTipDialog;
import com.evdanix.down.down.dialog.Net234GTipDialog;
import com.evdanix.down.down.dialog.SavePathChooseDialog;
import com.evdanix.down.entity.DownUserInfo;
import com.evdanix.down.base.DownGlobalManager;
import com.evdanix.down.request.ChooseCourseRequest;
import com.evdanix.down.utils.AppInfoUtils;
import com.evdanix.down.utils.DownFileUtils;
import com.evdanix.down.utils.NetDownConfig;
import com.evdanix.down.utils.ToastHelper;
import com.evdanix.down.utils.ViewHolderHelper;
import com.evdanix.down.view.LoadingDialog;
import com.evdanix.down.view.ScrollViewChildListView;
import com.evdanix.statistics.report.StatisticsReporter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@EActivity
public class DownLivingChooseActivity extends FragmentActivity {

    @ViewById
    public TextView view_back_title;//按钮
    @ViewById
    public TextView subject_title;//标题
    @ViewById
    public ViewGroup rl_sort;//学科
    @ViewById
    public ViewGroup rl_conversation;

    @ViewById
    public TextView downchoose_sdcard;
    @ViewById
    public ViewGroup view_back_ll;

    @ViewById
    public StickyListHeadersListView downchoose_lv;

    MyClass myClass;

    private String skuName;
    private Classes currentClasses;


    /**
     * Chapter at position i is drawn with lessonLists.get(i) in DownChooseAdapter.getView, so both
     * lists must be appended in step.
     */
    List<ClassChapter> classChapters = new ArrayList<ClassChapter>();;
    /**
     * One list of downloadable lessons per shown chapter, built by initData when offline and by
     * updateData for server chapters.
     */
    private List<List<Lesson>> lessonLists = new ArrayList<List<Lesson>>();
    /**
     * Shown in initView and dismissed by serverHandler or by the request error callback.
     */
    LoadingDialog progressDialog;
    /**
     * Created in initView, which onCreate calls after initData; the server callback and
     * serverHandler refresh it.
     */
    DownChooseAdapter mAdapter;

    /**
     * Intent extra key read in onCreate for the class whose chapters are listed.
     */
    public static String CLASSID = "classId";
    Context ctx;
    /**
     * Mirrors the "saveInSDCard" preference; initRoomView reloads it each time the storage label
     * is redrawn.
     */
    private boolean saveInSDCard = false;

    /** 保存课程的主键ID */
    int currentClassId;

    /**学生Id*/
    int studentId;


    /**
     * Taken from DownLoadService in onCreate; downStart queues tasks through it, while
     * MyLectureAdapter looks up states through DownLivingManager.getInstanceManager.
     */
    DownLivingManager mManager;

    @Click
    public void view_back_ll(){
        // Bound to the view_back_ll click through @Click and ViewBackClickListener; it just closes
        // this screen.
        finish();
    }

    @Click
    public void downchoose_sdcard_rl(){
        // With an SD card present the storage chooser opens; otherwise the intent action
        // "com.evdanix.DownVideoFragment" is started with show_page 2.
        if (DownFileUtils.sdCardExists) {
            dialogSavePath();
        }else{
            Intent intent = new Intent("com.evdanix.DownVideoFragment");
            intent.putExtra("show_page", 2);
            startActivity(intent);
        }
    }
    /**
     * Both point at the "cet-setting" preferences opened in onCreate and hold the "saveInSDCard"
     * and "NET_ALLOW" flags.
     */
    SharedPreferences.Editor editor;
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // initData may post message 0 before initView shows the dialog, but the handler only runs
        // after onCreate returns on the main thread, so the dialog is shown first and then
        // dismissed.
        setContentView(DownResources.LayoutRes.lorlevia_activity_downchoose);
        ctx = this;
        progressDialog = new LoadingDialog(ctx,DownResources.StyleRes.ActionSheetDialogStylee);
        // A missing extra gives class 218; a class id of 0 makes initData skip the server request.
        currentClassId = getIntent().getIntExtra(CLASSID, 218);
        /**
         * 学生ID
         */
        studentId =  getIntent().getIntExtra("studentId",0);
        LogUtils.e("downchoose---currentclassid--->>"+currentClassId);
        skuName = getIntent().getStringExtra("youmeng_skuId");
        pref = getSharedPreferences("cet-setting", Activity.MODE_MULTI_PROCESS);
        editor = pref.edit();

        mManager = DownLoadService.getDownlivingManager(this);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * Created with the activity, so it runs on the main looper. what 1 re-filters classChapters
     * and refreshes the list; any message ends by dismissing the loading dialog, which is all that
     * message 0 from initData does.
     */
    private Handler serverHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    updateData(classChapters);
                    mAdapter.notifyDataSetChanged();

                break;
                default:
                    break;
            }
            if (progressDialog!=null&&progressDialog.isShowing()){
                progressDialog.dismiss();
            }

        }
    };


    private void initData()
    {
        // Both lists are cleared in place because the adapter reads these same fields; the null
        // branches guard the reassignment in the offline path.
        if (classChapters!=null){
            classChapters.clear();
        }else{
            classChapters = new ArrayList<>();
        }
        if (lessonLists!=null){
            lessonLists.clear();
        }else{
            lessonLists = new ArrayList<>();
        }
        //本地
        if(!AppInfoUtils.isNetworkConnected()){
            List<Lesson> lessons = null;
            try
            {
                // Offline, the chapters are replaced by the database rows and the video lessons of
                // the class are split into one list per chapter, by the lesson's chapter id.
                classChapters = DB.getDB().findAll(Selector.from(ClassChapter.class).where("classId", "=", currentClassId));
                // findAll gives null when no chapter table is stored yet; then no chapter is shown.
                if (classChapters == null) {
                    classChapters = new ArrayList<>();
                }
                // Only lessons of this class with a non-null, non-empty vedioUrl are read, sorted
                // by courseId; classId is compared as a string here.
                lessons = DB.getDB().findAll(Selector.from(Lesson.class).where("classId", "=", String
                        .valueOf(currentClassId)).and("vedioUrl","!=",null).and("vedioUrl","!=","").orderBy("courseId"));
                // Lessons are grouped by chapter id in chapter order; e.g. chapters with ids 5 and
                // 7 and lessons with chapter ids 5, 7, 5 give lessonLists [[first, third],
                // [second]].
                for (ClassChapter chapter : classChapters) {
                    List<Lesson> chapterLessons = new ArrayList<>();
                    for (Lesson lesson : lessons) {
                        if (lesson.getChapterId() == chapter.getChapterId()) {
                            chapterLessons.add(lesson);
                        }
                    }
                    lessonLists.add(chapterLessons);
                }
            }
            catch (DbException e)
            {
                e.printStackTrace();
            }
        }
        //公共的
        if (DownGlobalManager.getInstance().getUserInfo()!=null){
             DownUserInfo userInfo  = DownGlobalManager.getInstance().getUserInfo();
            if (currentClassId!=0){
                ChooseCourseRequest request = new ChooseCourseRequest();
                request.requestClassChapters(userInfo.getUserId(), currentClassId, new ChooseCourseRequest.IUserLoginListener(ctx) {
                    @Override
                    public void loginSucess(List<ClassChapter> list) {
                        // The server's chapters join classChapters and are filtered there, so
                        // removeAll in updateData drops those with no downloadable lesson.
                        classChapters.addAll(list);
                        // updateData scans only the server list, so lessonLists gains one entry
                        // per kept server chapter, after any entries added by the offline branch.
                        updateData(list);
                        mAdapter.notifyDataSetChanged();
                        // Message 0 only dismisses the loading dialog after the list is refreshed.
                        serverHandler.sendEmptyMessage(0);
                    }
                    @Override
                    public void loginError(String error) {
                        // On failure the lists stay as they are; the dialog is dismissed here and
                        // an error toast is shown.
                        LogUtils.e("申请失败" + error);
                        if (progressDialog!=null&&progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        ToastHelper.show(ctx, getString(DownResources.StringRes.greerror), 0);
                    }
                });
            } else {
                serverHandler.sendEmptyMessage(0);
            }
        } else {
            serverHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Keeps a lesson when getBuy() is 1 and its video is not empty; e.g. a chapter whose lessons
     * are bought with video "a", unbought, and bought with an empty video adds a one-lesson list,
     * while a chapter with no kept lesson is removed from classChapters and adds no entry.
     */
    final void updateData(List<ClassChapter> list){

        List<ClassChapter> removeChapters = new ArrayList<>();
        for (ClassChapter classChpater : list)
        {
            List<ClassChapterDetail> details = classChpater.getCshowdtos();
            List<Lesson> tempLessons = new ArrayList<>();
            for (ClassChapterDetail detail : details)
            {
                // The schedule course DTOs are read through a raw List cast and used as Lesson
                // objects.
                List<Lesson> lessonsTemp = (List) detail.getClassScheduleCourseDTOs();

                for (Lesson lesson : lessonsTemp)
                {
                    if (lesson.getBuy() == 1 && !AppInfoUtils.isEmpty(lesson.getVideo()))
                    {
                        tempLessons.add(lesson);
                    }else {
                        LogUtils.e(lesson.toString());
                    }
                }
            }
            if (tempLessons.size() == 0){
                removeChapters.add(classChpater);
            }else{
                lessonLists.add(tempLessons);
            }

        }

        // Removal waits until after the loop, so iteration stays valid when the list passed in is
        // classChapters itself, as on the handler's what 1 path.
        classChapters.removeAll(removeChapters);
        removeChapters.clear();

    }

    /**
     * Sets up the shared title bar for this screen: the sort and conversation areas are hidden and
     * the back area shows the back text.
     */
    private void initTileView(){
        rl_sort.setVisibility(View.GONE);
        view_back_ll.setVisibility(View.VISIBLE);
        subject_title.setText(getString(DownResources.StringRes.downchoose_title));
        rl_conversation.setVisibility(View.GONE);
        view_back_title.setText(getString(DownResources.StringRes.app_back));

    }
    private void initView(){
        initTileView();

        mAdapter = new DownChooseAdapter(this);
        // The adapter is set before the first request result arrives, so the list starts empty and
        // fills on notifyDataSetChanged.
        downchoose_lv.setAdapter(mAdapter);
        // Shown before any data arrives and dismissed by the request error path or the handler;
        // the success callback dismisses it through the handler.
        progressDialog.show();
        initRoomView();
    }

    /**
     * Four cases: saved to SD with a card shows SD free space plus the change-path text; saved to
     * SD without a card shows phone space plus the downed text; phone storage with a card shows
     * phone space plus change-path; without a card it shows phone space plus downed.
     */
    final void initRoomView() {
        saveInSDCard = pref.getBoolean("saveInSDCard", false);

        if (saveInSDCard) {
            if (DownFileUtils.sdCardExists) {

                downchoose_sdcard.setText("SD卡存储：" + DownFileUtils.getFormattedSpace(DownFileUtils.sdCardPath) + ","
                        + getResources().getString(DownResources.StringRes.my_change_path));
            } else {
                downchoose_sdcard.setText("手机存储：" + DownFileUtils.getFormattedSpace(DownFileUtils.phonePath) + ","
                        + getResources().getString(DownResources.StringRes.my_downed));
            }

        } else {
            if (DownFileUtils.sdCardExists) {
                downchoose_sdcard.setText("手机存储：" + DownFileUtils.getFormattedSpace(DownFileUtils.phonePath) + ","
                        + getResources().getString(DownResources.StringRes.my_change_path));
            } else {

                downchoose_sdcard.setText("手机存储：" + DownFileUtils.getFormattedSpace(DownFileUtils.phonePath) + ","
                        + getResources().getString(DownResources.StringRes.my_downed));
            }
        }
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
    /**
     * 选择缓存路径
     */
    private void dialogSavePath(){
        // Option two selects the SD card and option one the phone; each choice saves the flag,
        // switches DownFileUtils.downloadPath and redraws the storage label.
        SavePathChooseDialog dialog = new SavePathChooseDialog(ctx,DownResources.StyleRes.UIKitt_Dialog_Fixedd);
        dialog.setOnPositionClickListener(new AbsPositonClickListener() {
            @Override
            public void OnPositionTwoClick() {
                // The flag is persisted and DownFileUtils.downloadPath is switched immediately, so later
                // downloads use the new root without a restart.
                editor.putBoolean("saveInSDCard", true);
                editor.apply();
                DownFileUtils.downloadPath = DownFileUtils.sdCardPath;
                initRoomView();
                dialog.dismiss();

            }
            @Override
            public void OnPositionOneClick() {
                editor.putBoolean("saveInSDCard", false);
                editor.apply();
                // Same as option two but back to phone storage.
                DownFileUtils.downloadPath = DownFileUtils.phonePath;
                initRoomView();
                dialog.dismiss();

            }
        });
        dialog.show();
    }
    /**
     * Lists the lessons of one chapter inside a chapter row. Each row starts grey with the play
     * icon disabled and turns green once DownLivingManager holds the lesson's video marked as to
     * be downloaded.
     */
    class MyLectureAdapter extends BaseAdapter {
        private boolean addOne = false;
        private List<Lesson> lessons;
        Context mContext;

        public MyLectureAdapter(Context context, List<Lesson> list) {
            mContext = context;
            lessons = list;
        }
        @Override
        public int getCount() {
            return lessons.size();
        }

        @Override
        public Object getItem(int position) {
            return lessons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // Rows are reused, so initView below resets colours first; without it a recycled
                // row could stay green for a lesson that was never queued.
                convertView = LayoutInflater.from(mContext).inflate(DownResources.LayoutRes.lorlevia_item_lecture_content, parent, false);
            }
            final TextView titleView = ViewHolderHelper.get(convertView, DownResources.IdRes2.frag_lecture_title);
            final TextView orderView = ViewHolderHelper.get(convertView, DownResources.IdRes2.frag_lecture_j);
            final ImageView playImgView = ViewHolderHelper.get(convertView, DownResources.IdRes2.frag_lecture_play_img);
            ImageView deleteImgView = ViewHolderHelper.get(convertView, DownResources.IdRes2.frag_lecture_delelte);


            initView(orderView, titleView, playImgView, deleteImgView);

            Lesson item = (Lesson) getItem(position);
            orderView.setText(String.valueOf(item.getCourseOrder()));
            titleView.setText(item.getCourseName());

            // Download state is keyed by the lesson's video value.
            DownLivingInfo downLivingInfo= DownLivingManager.getInstanceManager(DownLivingChooseActivity.this).getDownLivingInfo(item.getVideo());
            if (downLivingInfo!=null&&downLivingInfo.isToBeDown()){
                updateColorView(orderView,titleView,playImgView);
            }

            // A new listener is set on each bind so it captures this row's position and views.
            convertView.setOnClickListener(new View.OnClickListener(){
                @Override
                @Instrumented
                public void onClick(View v)
                {
                    // Analytics and tracing hooks; each path out of onClick must reach
                    // onClickEventExit to close the trace.
                    VdsAgent.onClick(this, v);
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Lesson item = (Lesson) getItem(position);
                    orderView.setText(String.valueOf(item.getCourseOrder()));
                    titleView.setText(item.getCourseName());

                    // The click is reported only when a user is signed in.
                    DownUserInfo userInfo = DownGlobalManager.getInstance().getUserInfo();
                    if (userInfo != null) {
                        StatisticsReporter.reportCourseClick(userInfo.getUserId(), studentId, currentClassId, item.getCourseId(), "");
                    }
                    final DownLivingInfo downLivingInfo= DownLivingManager.getInstanceManager(DownLivingChooseActivity.this).getDownLivingInfo(
                            item
                                    .getVideo());
                    if (downLivingInfo!=null&&downLivingInfo.isToBeDown()){
                        updateColorView(orderView, titleView, playImgView);
                    }

                    Classes classes= null;
                    try {
                        // A database error or a missing class row leaves classes null, so down
                        // stays false and the click does nothing further.
                        classes = DB.getDB().findById(Classes.class,item.getClassId());
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    boolean down = false;
                    if (classes!=null){
                        // A class with isDrop above 0 blocks downloads with a toast.
                        if (classes.getIsDrop()>0){
                            ToastHelper.show(mContext, getString(DownResources.StringRes.signal_down_not_allow), 0);
                            down = false;
                        }else{
                            down = true;
                        }
                    }
                    if (down){
                        // An existing record means the lesson is already known: state 3 shows the
                        // downloaded toast, any other state the downloading toast.
                        if (downLivingInfo!=null){
                            // 3：已下载完成
                            if(downLivingInfo.getDownState() == 3){
                                ToastHelper.show(mContext, mContext.getString(DownResources.StringRes.signal_downed), 0);
                            }else{
                                ToastHelper.show(mContext, mContext.getString(DownResources.StringRes.signal_downing), 0);
                            }
                        }else{
                            // Without a network the click stops here after a toast, calling
                            // onClickEventExit before returning.
                            if(!AppInfoUtils.isNetworkConnected()){
                                ToastHelper.show(DownLivingChooseActivity.this, getResources().getString(DownResources.StringRes.net_connection_error), 0);
                                NBSEventTraceEngine.onClickEventExit();
                                return;
                            }
                            
                            //WIFI 下直接下载,移动网络：对话框选择是否下载
                            if (AppInfoUtils.getNetworkType() == 0)
                            {
                                LogUtils.e("downchooseactivity---net---data-----");
                                if(!pref.getBoolean("NET_ALLOW", false)){
                                    dialog234GNotAllow(item, orderView, titleView, playImgView);
                                }else{
                                    dialog234GAllow(item, orderView, titleView, playImgView);
                                }
                            }
                            if (AppInfoUtils.getNetworkType() == 1)
                            {
                                LogUtils.e("wifi---down-----");
                                downStart(item, orderView, titleView, playImgView);
                            }
                        }
                    }

                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            return convertView;
        }
        /**
         * 移动网络下尚未允许下载时的提示
         */
        final void dialog234GNotAllow(Lesson item, final TextView orderView, final TextView titleView, final ImageView playImgView){
            // While NetDownConfig has no decided policy, a tip dialog asks first and a yes stores
            // NET_ALLOW, so later mobile clicks go to dialog234GAllow; once a policy is decided,
            // the download starts only if it is allowed, with no message otherwise.
            if(!NetDownConfig.netPolicyDecided){
                Allow234GTipDialog dialog = new Allow234GTipDialog(ctx);
                dialog.setOnOperatorListener(new Allow234GTipDialog.OnOperatorListener() {

                    @Override
                    public void onPositiveListener() {
                        dialog.dismiss();
                        editor.putBoolean("NET_ALLOW", true);
                        editor.apply();
                        downStart(item, orderView, titleView, playImgView);
                    }

                    @Override
                    public void onNagetiveListener() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }else{
                if(NetDownConfig.netPolicyAllowed){
                    downStart(item, orderView, titleView, playImgView);
                }
            }
        }

        /**
         * 2 3 4g 下载
         */
        final void dialog234GAllow(final Lesson item,final TextView orderView,final TextView titleView,final ImageView playImgView){
            // Like dialog234GNotAllow, but a yes does not change the preference, so the tip is
            // asked on each mobile download while the policy is undecided.
            if(!NetDownConfig.netPolicyDecided){
                Net234GTipDialog dialog = new Net234GTipDialog(ctx);
                dialog.setOnOperatorListener(new Net234GTipDialog.OnOperatorListener() {
                    @Override
                    public void onPositiveListener() {
                        dialog.dismiss();
                        downStart(item, orderView, titleView, playImgView);
                    }
                    @Override
                    public void onNagetiveListener() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }else{
                if(NetDownConfig.netPolicyAllowed){
                    downStart(item, orderView, titleView, playImgView);
                }
            }
        }

        /**
         * 开始下载
         */
        final void downStart(final Lesson item, final TextView orderView, final TextView titleView, final ImageView playImgView){
            // The start toast shows before the task is added; the row turns green only when
            // addTask returns true.
            ToastHelper.show(mContext, mContext.getString(DownResources.StringRes.signal_downstart), 0);
            mManager.initGSOPComp(item.getVideo(), 2);

            LogUtils.e("lesson---getvideo---->>"+item.getVideo());
            if (mManager.addTask(item)) {
                updateColorView(orderView, titleView, playImgView);
            }

        }

        /**
         * Resets a row to the not-queued look and always hides the delete icon on this screen.
         */
        private void initView(TextView orderView, TextView titleView, ImageView playImgView, ImageView deleteImgView){
            playImgView.setEnabled(false);
            orderView.setTextColor(Color.GRAY);
            titleView.setTextColor(Color.GRAY);
            deleteImgView.setVisibility(View.GONE);
        }
        final void updateColorView(TextView orderView,TextView titleView,ImageView playImgView){
            playImgView.setEnabled(true);
            // Same green for order and title; the play icon is re-enabled.
            orderView.setTextColor(0xff3fb47b);
            titleView.setTextColor(0xff3fb47b);
        }
    }
    /**
     * Each chapter is both a sticky header and a row holding its nested lesson list; getHeaderId
     * returns the position, so every chapter gets its own header.
     */
    public class DownChooseAdapter extends BaseAdapter implements StickyListHeadersAdapter {

        private boolean addOne = false;
        private Context mContext;
        private LayoutInflater mInflater;

        public DownChooseAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(DownResources.LayoutRes.lorlevia_item_chapter_down, parent, false);
            }
            TextView titleView = ViewHolderHelper.get(convertView, DownResources.IdRes2.frag_chapter_title);
            TextView orderView = ViewHolderHelper.get(convertView, DownResources.IdRes2.frag_chapter_order);

            final ClassChapter classChapter = classChapters.get(position);

            titleView.setText(classChapter.getChapterName());
            if (classChapter.getChapterOrder() == 0) {
                // The flag is never cleared for this adapter, so once a chapter with order 0 is
                // drawn, each later header shows its order plus one; e.g. orders 0, 1 and 2 drawn
                // in turn show 1, 2 and 3.
                addOne = true;
            }
            orderView.setText(String.valueOf(classChapter.getChapterOrder()+(addOne ? 1 : 0)));

            return convertView;
        }

        @Override
        public long getHeaderId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return classChapters.size();
        }

        @Override
        public Object getItem(int position) {
            return classChapters.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(DownResources.LayoutRes.lorlevia_item_chapter_content_down_choose, parent, false);
            }
            ScrollViewChildListView lv = ViewHolderHelper.get(convertView, DownResources.IdRes2.chapter_lecture_lv);
            lv.setDivider(null);
            // A new nested adapter is made on every bind from lessonLists.get(position), so
            // lessonLists must be at least as long as classChapters.
            lv.setAdapter(new MyLectureAdapter(mContext, lessonLists.get(position)));

            return convertView;
        }
    }
}
