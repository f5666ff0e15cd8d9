/*
 * Shows the lectures of one class as a list, marks each row with its local download state, and
 * sends a tap either to a viewer for a finished download or to DownloadLectureActivity.
 * setContentView fills the shared lectures list from the database rows stored for classId, so
 * classId must be set through setClassId before the view is built. initData then requests the list
 * from BanjiApi, replaces the stored rows when the reply is non-empty, and posts a message to the
 * handler, which switches between the list and the empty layout. While the fragment is resumed, a
 * DownloadManager listener reruns traverseDownloadLecture, which deletes unfinished download
 * records whose file is gone, and redraws the adapter; onPause removes that listener.
 */
package com.evdanix.banji_sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.banji_sdk.R;
import com.evdanix.banji_sdk.api.BanjiApi;
import com.evdanix.banji_sdk.api.BaseFragment;
import com.evdanix.banji_sdk.download.DownloadManager;
import com.evdanix.banji_sdk.download.DownloadService;
import com.evdanix.banji_sdk.entity.BanjiDownLecture;
import com.evdanix.banji_sdk.entity.BanjiGoods;
import com.evdanix.banji_sdk.entity.BanjiLecture;
import com.evdanix.banji_sdk.utils.ToastUtils;
import com.evdanix.down.view.LoadingDialog;
import com.evdanix.video.cache.ShowCacheLectureActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@NBSInstrumented
public class LectureActivity extends BaseFragment implements View.OnClickListener {
    /**
     * Single shared fragment handed out by newInstance; ids set through the setters stay on it
     * across newInstance calls until destoryInstance clears it.
     */
    private static LectureActivity instance;
    private LinearLayout view_back_ll;
    private TextView tv_bar_left, tv_bar_title, tv_bar_right;
    private RelativeLayout rl_sort, rl_conversation;
    ListView lectureListView;
    /**
     * Backing list for both the adapter and setParams, so list positions index straight into it;
     * it is filled from the database first and then replaced by a non-empty network reply.
     */
    List<BanjiLecture> lectures;
    Context mContext;
    String classId;
    String skuId;
    /**
     * setContentView assigns "1" here, replacing any value given earlier through setType; the
     * value is sent with the lecture request and passed on to the download and cache screens.
     */
    private String type;
    int vipStatus;
    private int userId;
    private int courseId;
    private int studentId;
    private boolean isActivityShow;
    LecutreAdapter adapter;
    private View view;
    LoadingDialog progressDialog;

    /**
     * Creates the fragment lazily on the first call; later calls return that same object, with its
     * earlier ids, until destoryInstance runs.
     */
    public static LectureActivity newInstance() {
        if (instance == null) {
            instance = new LectureActivity();

        }
        return instance;
    }

    /**
     * Drops the shared reference, so the next newInstance builds a fresh fragment whose ids are
     * unset.
     */
    public static void destoryInstance() {
        if (instance != null)
            instance = null;
    }

    /**
     * Taken from DownloadService in setContentView; onResume and onPause call setInterface on it,
     * so the view must be built before those run.
     */
    private DownloadManager downloadManager;
    RelativeLayout rl_none_data;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        // Kept in the view field because initView looks up every widget through it.
        view = inflater.inflate(R.layout.activity_lecture, container,
                false);
        mContext = inflater.getContext();
        type = "1";
        lectures = new ArrayList<BanjiLecture>();
        downloadManager = DownloadService.getDownloadManager(mContext);
        try {
            // Loads the rows cached for classId so the list has content before the network reply;
            // any failure is swallowed and leaves lectures empty, which makes initView show the
            // empty layout.
            List<BanjiLecture> tempLectures = DB.getDB().findAll(
                    Selector.from(BanjiLecture.class).where("classesId", "=",
                            classId));
            if (null != tempLectures) {
                lectures.clear();
                lectures.addAll(tempLectures);
            }

        } catch (Exception e1) {

        }
        return view;
    }


    @Override
    public void initData() {
        // Any exception thrown while starting the request is swallowed, so the screen keeps
        // showing the cached rows.
        try {
            getClassLectures();
        } catch (Exception e) {
        }
    }

    @Override
    public void initView() {
        // getClassLectures shows and dismisses this dialog, so initView has to run before the
        // request starts and before its reply arrives.
        progressDialog = new LoadingDialog(mContext, R.style.ActionSheetDialogStyle);
        rl_sort = (RelativeLayout) view.findViewById(R.id.rl_sort);
        rl_conversation = (RelativeLayout) view
                .findViewById(R.id.rl_conversation);
        view_back_ll = (LinearLayout) view.findViewById(R.id.view_back_ll);
        tv_bar_left = (TextView) view.findViewById(R.id.view_back_title);
        tv_bar_title = (TextView) view.findViewById(R.id.subject_title);
        tv_bar_right = (TextView) view.findViewById(R.id.view_right);
        lectureListView = (ListView) view.findViewById(R.id.lecture_listview);
        rl_none_data = (RelativeLayout) view.findViewById(R.id.lecture_none_layout);
        tv_bar_title.setText(getString(R.string.lecture_title));
        tv_bar_left.setText(getString(R.string.lecture_bar_left));
        tv_bar_right.setText(getString(R.string.lecture_bar_right));
        rl_sort.setVisibility(View.GONE);
        rl_conversation.setVisibility(View.GONE);
        view_back_ll.setVisibility(View.VISIBLE);
        tv_bar_right.setVisibility(View.VISIBLE);
        // Only the empty case is handled here; the list becomes visible again only when the
        // handler receives 0x13 after the network reply.
        if (lectures.size() <= 0) {
            rl_none_data.setVisibility(View.VISIBLE);
            lectureListView.setVisibility(View.GONE);
        }


        // The adapter reads lectures directly, so later changes to that list appear only after
        // notifyDataSetChanged.
        adapter = new LecutreAdapter();
        lectureListView.setAdapter(adapter);
    }


    @Override
    public void onPause() {


        super.onPause();
        // Clearing the listener stops download-state callbacks from rerunning the cleanup and
        // redrawing this list while the fragment is paused.
        downloadManager.setInterface(null);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {

        super.onResume();
        // Each download-state change starts a cleanup pass and redraws the list; the redraw runs
        // at once, before the background cleanup has finished.
        downloadManager.setInterface(new DownloadManager.Interface() {
            @Override
            public void notifyBanjiLecturesChange(BanjiLecture banjilecture) {
                traverseDownloadLecture();
                if (null != adapter)
                    adapter.notifyDataSetChanged();

            }
        });


        // Also refreshes on every resume, so the row labels reflect downloads that changed while
        // the fragment was paused.
        traverseDownloadLecture();
        if (null != adapter)
            adapter.notifyDataSetChanged();

    }

    /**
     * In the background, walks every BanjiGoods row, loads the BanjiDownLecture records for that
     * goods' classesId, and deletes by uid each record whose state is "false" and whose file is
     * missing on disk; records in any other state are kept. For example, an unfinished record
     * whose file was removed is deleted, so its row loses its label at the next redraw.
     */
    private void traverseDownloadLecture() {

        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                List<BanjiGoods> goodsList = null;
                try {
                    // A read failure leaves goodsList null, and the pass then does nothing.
                    goodsList = DB.getDB().findAll(BanjiGoods.class);
                } catch (DbException e1) {
                    e1.printStackTrace();
                }
                if (goodsList != null) {
                    for (final BanjiGoods good : goodsList) {
                        List<BanjiDownLecture> downLectures = null;
                        try {
                            downLectures = DB.getDB().findAll(
                                    Selector.from(BanjiDownLecture.class)
                                            .where("classesId", "=", good.getClassesId()));
                        } catch (DbException e1) {
                            e1.printStackTrace();
                        }
                        if (downLectures != null) {
                            for (final BanjiDownLecture lecture : downLectures) {
                                // Finished downloads are left untouched.
                                if ("true".equals(lecture
                                        .getDownloadState())) {
                                } else if ("false".equals(lecture
                                        .getDownloadState())) {
                                    if (!new File(lecture.getFilePath())
                                            .exists()) {
                                        try {
                                            DB.getDB().delete(
                                                    BanjiDownLecture.class,
                                                    WhereBuilder
                                                            .b("uid",
                                                                    "=",
                                                                    lecture.getUid()));
                                        } catch (DbException e) {


                                        }
                                    }
                                }
                            }
                        }

                    }
                }

                return null;
            }
        };
        // The task takes no parameters; doInBackground ignores them and returns null.
        Void[] taskParams = new Void[0];
        if (!(task instanceof AsyncTask)) {
            task.execute(taskParams);
        } else {
            NBSAsyncTaskInstrumentation.execute(task, taskParams);
        }
    }


    /**
     * Requests the lectures for classId and type. A non-empty parsed reply replaces lectures in
     * memory and in the database; an empty or unparseable reply keeps the current rows. On a
     * network error it shows a toast and closes the dialog without switching the views.
     */
    private void getClassLectures() {

        // The loading dialog is shown only while isActivityShow is true; dismiss is still called
        // on every reply.
        if (isActivityShow) {
            progressDialog.show();
        }
        new BanjiApi().getLectures(classId, type, new BaseCallback(mContext) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils.show(mContext, getString(R.string.lecture_load_fail), 0);
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    List<BanjiLecture> tempLectures = null;
                    tempLectures = JSON.parseArray(response, BanjiLecture.class);
                    if (null != tempLectures
                            && tempLectures.size() > 0) {
                        lectures.clear();
                        lectures.addAll(tempLectures);
                        try {
                            // Deleting before saveAll leaves the database holding exactly this
                            // reply's rows for the class; a DbException is swallowed, and the
                            // in-memory list is updated either way.
                            DB.getDB().delete(BanjiLecture.class,
                                    WhereBuilder.b("classesId", "=", classId));
                            DB.getDB().saveAll(lectures);
                        } catch (DbException e) {
                        }


                        // Shows the list at once; the message sent after the try switches the
                        // views again using the final size of lectures.
                        handler.sendEmptyMessage(0x13);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Sent after every reply: the list view shows when lectures has rows, otherwise
                // the empty layout shows.
                handler.sendEmptyMessage(lectures.size() > 0 ? 0x13 : 0x12);
                progressDialog.dismiss();

            }
        });

    }

    @Override
    public void initListener() {
        view_back_ll.setOnClickListener(this);
        tv_bar_right.setOnClickListener(this);
        // Looks up the download record for this class and the tapped lecture's uid. A finished
        // record opens a local viewer. No record, an unfinished record or a failed lookup opens
        // DownloadLectureActivity through setParams with downloading false. A record whose state
        // is neither "true" nor "false" starts nothing.
        lectureListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                BanjiDownLecture banjiDownLecture = null;
                try {
                    banjiDownLecture = DB
                            .getDB()
                            .findFirst(
                                    Selector.from(BanjiDownLecture.class)
                                            .where("classesId", "=",
                                                    classId)
                                            .and("uid",
                                                    "=",
                                                    lectures.get(
                                                            position).getUid()));

                } catch (DbException e1) {
                    // A failed lookup is treated like a missing record and leads to the download
                    // screen.
                    banjiDownLecture = null;
                }

                Intent intent;
                if (banjiDownLecture != null) {
                    if ("true".equals(banjiDownLecture
                            .getDownloadState())) {
                        if (banjiDownLecture.getFilePath().endsWith(".pdf")) {
                            intent = new Intent(mContext, OpenLectureActivity.class);
                            intent.putExtra("fileName", banjiDownLecture.getFilename());
                            intent.putExtra("filePath", banjiDownLecture.getFilePath());
                            startActivity(intent);
                        } else {
                            intent = new Intent(mContext, ShowCacheLectureActivity.class);
                            intent.putExtra("lectureName", banjiDownLecture.getFilename());
                            intent.putExtra("lecturePath", "file://" + banjiDownLecture.getFilePath());
                            startActivity(intent);
                        }
                        // After a viewer opens, the cleanup pass runs and the list is redrawn, so
                        // rows whose files are gone drop their label.
                        traverseDownloadLecture();
                        if (null != adapter)
                            adapter.notifyDataSetChanged();
                    } else if ("false".equals(banjiDownLecture
                            .getDownloadState())) {
                        // Every unfinished-record branch, whatever its downloading flag or
                        // isthreecode value, opens the same download intent.
                        if (banjiDownLecture
                                .getDownloading() == 1) {
                            intent = setParams(
                                    position, false);
                            startActivity(intent);
                            return;
                        } else {
                            if (banjiDownLecture
                                    .getIsthreecode()
                                    .equals("1")) {
                                intent = setParams(
                                        position, false);
                                startActivity(intent);
                            } else {

                                intent = setParams(
                                        position, false);
                                startActivity(intent);
                            }
                        }

                    }
                } else {
                    intent = setParams(position,
                            false);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Builds the DownloadLectureActivity intent from the lecture at position plus this fragment's
     * ids; position must be a valid index into lectures. The downloading argument becomes the
     * "downloading" extra, and every caller here passes false.
     */
    final Intent setParams(int position, boolean downlaoding) {
        Intent intent;
        intent = new Intent(mContext, DownloadLectureActivity.class);
        intent.putExtra("url", lectures.get(position).getUrl());
        intent.putExtra("fileName", lectures.get(position).getFilename());
        intent.putExtra("type", type);
        intent.putExtra("classId", classId);
        intent.putExtra("uid", lectures.get(position).getUid());
        intent.putExtra("skuId", skuId);
        intent.putExtra("size", lectures.get(position).getFilesize());
        intent.putExtra("downloading", downlaoding);
        intent.putExtra("userId", userId);
        intent.putExtra("studentId", studentId);
        intent.putExtra("courseId", courseId);
        return intent;
    }

    /**
     * Switches the visible view after the network reply: message 0x12 shows the empty layout, 0x13
     * shows the list, and any other code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x12:
                    rl_none_data.setVisibility(View.VISIBLE);
                    lectureListView.setVisibility(View.GONE);
                    break;
                case 0x13:
                    rl_none_data.setVisibility(View.GONE);
                    lectureListView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        ;
    };


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // Only the right bar text acts here, by opening the cache screen; a click on the back
        // layout does nothing in this method.
        if (id != R.id.view_back_ll && id == R.id.view_right) {
            cacheLectures();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * When the context is set, an empty lecture list shows a toast and otherwise
     * CacheLectureActivity opens with classId, skuId and type; a null list also takes the opening
     * branch.
     */
    public void cacheLectures() {
        if (mContext != null) {
            if (lectures != null && lectures.size() <= 0) {
                ToastUtils.show(mContext, "没有内容", 0);
            } else {
                Intent intent = new Intent(mContext,
                        CacheLectureActivity.class);
                intent.putExtra("classId", classId);
                intent.putExtra("skuId", skuId);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        }
    }


    public String getClassId() {
        return classId;
    }

    /**
     * Must be called before the view is built, because both the cached-row query and the lecture
     * request use this id.
     */
    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getSkuId() {
        return skuId;
    }

    /**
     * Only passed on to the download and cache screens.
     */
    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Draws one row per lecture. Each getView runs a database query on the calling thread to find
     * the row's download record: "true" shows the offline label on bg_round_txt, "false" shows the
     * caching label on bg_round_txt_1, and no record hides the label while keeping its space.
     */
    class LecutreAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return lectures.size();
        }

        @Override
        public Object getItem(int position) {

            return lectures.get(position);
        }

        @Override
        public long getItemId(int position) {

            // The row id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Widgets are looked up once per new row and kept in a ViewHolder tag, so recycled
            // rows reuse them.
            if (null == convertView) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.view_lecture_listview_item, null);
                viewHolder.titleText = (TextView) convertView
                        .findViewById(R.id.lecture_item_title_txt);
                viewHolder.chapterText = (TextView) convertView
                        .findViewById(R.id.lecture_item_chapter_txt);
                viewHolder.downloadStateText = (TextView) convertView
                        .findViewById(R.id.lecture_item_downloadstate_txt);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String fileName = lectures.get(position).getFilename();


            viewHolder.titleText.setText(fileName);
            BanjiDownLecture banjiDownLecture;
            try {
                banjiDownLecture = (BanjiDownLecture) DB
                        .getDB()
                        .findFirst(
                                Selector.from(BanjiDownLecture.class)
                                        .where("classesId", "=",
                                                classId)
                                        .and("uid",
                                                "=",
                                                lectures.get(position)
                                                        .getUid()));
                if (banjiDownLecture != null) {
                    viewHolder.downloadStateText.setVisibility(View.VISIBLE);
                    if ("true".equals(banjiDownLecture
                            .getDownloadState())) {
                        viewHolder.downloadStateText.setText("已离线");
                        viewHolder.downloadStateText.setBackgroundResource(R.drawable.bg_round_txt);
                    } else if ("false".equals(banjiDownLecture
                            .getDownloadState())) {
                        viewHolder.downloadStateText.setText("缓存中");
                        viewHolder.downloadStateText.setBackgroundResource(R.drawable.bg_round_txt_1);
                    }
                } else {
                    viewHolder.downloadStateText.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
            }
            return convertView;
        }
    }

    class ViewHolder {

        TextView titleText;
        TextView chapterText;
        TextView downloadStateText;

    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * userId, courseId and studentId are only copied into the intent that setParams builds.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

}
