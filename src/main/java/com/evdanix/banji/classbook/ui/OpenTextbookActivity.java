/*
 * Shows a locally stored PDF named by the launching intent, restoring and saving the last page
 * read. initData reads the intent extras, looks up the download record whose filePath matches, and
 * sends open statistics. initView then picks the orientation from the record's ftype and opens the
 * file only if it exists, is non-empty and is at most 30 MB; otherwise it shows a toast and
 * deletes the record. openFile chooses the start page, and loadPdfAsync builds the viewer off the
 * UI thread and loads it on the UI thread. The page listener keeps pageIndex current so onPause
 * can store it as readNum, and the time from onResume to onStop is reported as reading seconds for
 * the file type.
 */
package com.evdanix.banji.classbook.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.evdanix.banji.R;
import com.evdanix.banji.classbook.db.BookDbManager;
import com.evdanix.banji.classbook.utils.BookFileUtils;
import com.evdanix.video.utils.ToastUtils;
import com.evdanix.banji.classbook.entity.BookDownBean;
import com.evdanix.banji_sdk.api.BaseActivity;
import com.evdanix.tongji.report.StatisticsReporter;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.evdanix.tool_core.utils.SpUtils;
import duia.lorlevia.core.helper.StatisticsHelper;

import java.io.File;

@NBSInstrumented
public class OpenTextbookActivity extends BaseActivity {

    private ImageButton backButton;
    private final String spName = "spname_openbook";
    private final String firstOpenKey = "sp_openbook_first";
    private String filePath;
    private int packId;
    private BookDownBean bookBean;
    private long resumeTime;

    public static int TYPE_TEXTBOOK=10;//教材
    public static int TYPE_COURSEWARE=20;//课件

    private int fileType=0;//10 教材，20 课件
    /**
     * 设置窗口
     */
    @Override
    protected void initLayout() {
        // Keeps the screen on while the document is open, so the display does not dim during
        // reading without touches.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.classdown_activity_open_textbook);
    }

    /**
     * 加载Intent传入数据
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without an intent, filePath stays null and packId and fileType stay 0, so no open
            // report is sent and no type event fires.
            filePath = intent.getStringExtra("filePath");
            packId = intent.getIntExtra("packId", 0);
            fileType= intent.getIntExtra("fileType",0);
        }
        try {
            // The record is matched on filePath. If no row matches or the query fails, bookBean
            // stays null, which forces portrait and skips both the page restore and the saving of
            // the read position.
            bookBean = BookDbManager.getDbUtils().findFirst(Selector.from(BookDownBean.class).where("filePath", "=", filePath));
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (packId != 0) {
            //教材打开统计
            int classId = intent.getIntExtra("classId", 0);
            // userId falls back to 0 when there is no record or its uid is empty; otherwise the
            // uid string is parsed as an int.
            int userId=(bookBean == null || TextUtils.isEmpty(bookBean.getUid()))?0:Integer.parseInt(bookBean.getUid());
            StatisticsReporter.reportOpen(packId, userId, "", classId, "");
        }


        //进入的教材还是课件
        if(fileType==TYPE_TEXTBOOK){
            // fileType 10 and 20 each fire one event with a fixed label. Any other value,
            // including the default 0, fires none.
            StatisticsHelper.textbookOpen("\u6559\u6750");
        }else if(fileType==TYPE_COURSEWARE){
            StatisticsHelper.coursewareOpen("\u8bfe\u4ef6");
        }
    }


    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        // ftype 1 requests landscape and ftype 2 requests portrait. Any other ftype leaves the
        // orientation as it is, and a missing record forces portrait.
        if (bookBean != null) {
            if (bookBean.getFtype() == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (bookBean.getFtype() == 2) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        pdfView = (PDFView) findViewById(R.id.pdfView);
        backButton = (ImageButton) findViewById(R.id.ib_pdf_back);
        File file = null;
        if (!TextUtils.isEmpty(filePath)) {
            // The stored filePath is mapped to a local path before the existence and size checks.
            String pdfFilePath = BookFileUtils.getLocalPath(filePath);
            file = new File(pdfFilePath);
        }
        if (file != null && file.exists() && file.length() > 0) {
            // 30 * 1024 * 1024 is 31,457,280 bytes. A file of exactly that size opens; one byte
            // more only shows a toast, and no viewer is loaded.
            if (file.length() <= 30 * 1024 * 1024) {//文件不大于30M
                openFile(file);
            } else {
                ToastUtils.showToast(this, "\u6587\u4ef6\u8fc7\u5927", Toast.LENGTH_SHORT);
            }
        } else {
            // A missing or empty file also removes its download record, so the record no longer
            // points at nothing.
            ToastUtils.showToast(this, "\u8bb2\u4e49\u4e0d\u5b58\u5728", Toast.LENGTH_SHORT);
            if (bookBean != null) {
                try {
                    BookDbManager.getDbUtils().delete(bookBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 绑定监听器
     */
    @Override
    public void initListener() {
        // The activity is the listener; onClick finishes only for the back button's id.
        backButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.ib_pdf_back) {
            finish();

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeTime is the start point for the dwell time computed in onStop.
        resumeTime = System.currentTimeMillis();//打点
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        long endTime = System.currentTimeMillis();
        // This skips the report when no resume time was recorded. For example, a resume at
        // 1,000,000 ms and a stop at 1,125,400 ms give 125 seconds, because integer division drops
        // the remainder.
        if(resumeTime>0 && endTime>0 && endTime>resumeTime){
            long readTime = (endTime - resumeTime)/1000;//停留时间
            if(fileType==TYPE_TEXTBOOK) {
                //教材-文件阅读停留时间
                StatisticsHelper.dalriRaTime(String.valueOf(readTime));
            }else if(fileType==TYPE_COURSEWARE){
                //课件埋点
                StatisticsHelper.coursewareReadTime(String.valueOf(readTime));
            }
        }
    }



    /**
     * pdfView is shared with the async task and the render listener. pageIndex is first the start
     * page and then the current page, which is saved in onPause.
     */
    PDFView pdfView;
    int pageIndex = 0;

    /**
     * A negative readNum means the book has no stored page, so reading starts at 0. For a
     * landscape book (ftype 1) a tip is shown, but only the first time, using a flag kept in the
     * spName preferences. Otherwise reading resumes at readNum.
     */
    private void openFile(File file) {
        if (bookBean != null) {
            int readNum = bookBean.getReadNum();
            if (readNum < 0) {
                pageIndex = 0;
                if (bookBean.getFtype() == 1) {
                    SpUtils _sp = new SpUtils(this, spName);
                    // -1 means the key was never written. Writing 1 before showing the tip is what
                    // makes it appear only once.
                    int first = _sp.getInt(firstOpenKey, -1);
                    if (first < 0) {
                        _sp.putInt(firstOpenKey, 1);
                        showLandscapeTip();
                    }
                }
            } else {
                pageIndex = readNum;
            }
        }
        loadPdfAsync(file);
    }

    /**
     * OnPageChangeListener 回调接口，在页面滑动或更改时调用。
     */
    OnPageChangeListener pageChangeListener = new OnPageChangeListener() {

        @Override
        public void onPageChanged(int page, int pageCount) {
            // Each page change updates pageIndex, so onPause stores the page the reader last saw.
            pageIndex = page;
        }
    };

    /**
     * OnLoadCompleteListener 接口，该接口回调pdf加载完成事件
     */
    OnLoadCompleteListener loadCompleteListener = new OnLoadCompleteListener() {
        @Override
        public void loadComplete(int tag) {

        }
    };

    /**
     * OnRenderListener 接口，该接口会在视图首次渲染完成后回调
     */
    OnRenderListener renderListener = new OnRenderListener() {
        @Override
        public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
            // After the first render, the view is fitted to width at pageIndex, the start page set
            // by openFile.
            pdfView.fitToWidth(pageIndex);
        }
    };

    /**
     * 异步加载pdf文件
     */
    private void loadPdfAsync(final File file) {
        // The Configurator reads pageIndex when the task runs, so openFile must set it before this
        // is called.
        AsyncTask<Void, Void, PDFView.Configurator> task = new AsyncTask<Void, Void, PDFView.Configurator>() {
            @Override
            protected PDFView.Configurator doInBackground(Void... voids) {
                try {
                    // Any exception from the builder yields null, and the file is then neither
                    // loaded nor the back button flashed.
                    return pdfView.fromFile(file)
                            .defaultPage(pageIndex)
                            .onPageChange(pageChangeListener)
                            .onLoad(loadCompleteListener)
                            .onRender(renderListener)
                            .enableAnnotationRendering(true)
                            .enableSwipe(true);
                } catch (Exception e) {
                    return null;
                }

            }

            @Override
            protected void onPostExecute(PDFView.Configurator configurator) {
                // Loading resets and redraws the view, so it runs on the UI thread.
                if (configurator != null) {
                    configurator.load();
                    flashBackButton();
                }
            }
        };
        // The task is started through the instrumentation wrapper instead of calling execute
        // directly.
        NBSAsyncTaskInstrumentation.execute(task);
    }

    private void showLandscapeTip() {
        // The Handler is created on the UI thread, so the dialog appears there 600 ms after
        // loading starts.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                new AlertDialog.Builder(OpenTextbookActivity.this)
                        .setTitle("\u6e29\u99a8\u63d0\u793a")
                        .setMessage("\u4e3a\u4e86\u4fdd\u8bc1\u60a8\u7684\u9605\u8bfb\u4f53\u9a8c\uff0c\u6211\u4eec\u4ec5\u652f\u6301\u6a2a\u5c4f\u6d4f\u89c8")
                        .setPositiveButton("\u77e5\u9053\u4e86", null)
                        .show();
            }
        }.sendEmptyMessageDelayed(0, 600);
    }

    /**
     * Shows the back button and hides it 3 seconds later if it is still visible.
     */
    private void flashBackButton() {
        backButton.setVisibility(View.VISIBLE);
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (backButton.getVisibility() == View.VISIBLE) {
                    backButton.setVisibility(View.GONE);
                }
            }
        }.sendEmptyMessageDelayed(0, 3000);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN brings the hidden button back. The event is still passed on, so the PDF
        // view keeps receiving swipes.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (backButton.getVisibility() == View.GONE) {
                flashBackButton();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //保存阅读位置点
        if (bookBean != null) {
            try {
                bookBean.setReadNum(pageIndex);
                // Only the readNum column is written, on rows with the same filePath.
                BookDbManager.getDbUtils().update(bookBean, WhereBuilder.b("filePath", "=", filePath), "readNum");
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pdfView is null only if initView never ran.
        if (null != pdfView) {
            /**释放PDFView资源*/
            pdfView.recycle();
        }
        try {
            // After the viewer is released, either branch asks for a garbage collection, and any
            // exception from it is ignored.
            if (Build.VERSION.SDK_INT > 21) {
                Runtime.getRuntime().gc();
            } else {
                System.gc();
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports to the tracing agent and then calls the superclass.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }
}
