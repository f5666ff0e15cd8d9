/*
 * Shows a downloaded text document in a PDF viewer and keeps the reader's place in its database
 * record. initDataBeforeView reads the path and pack id from the intent, loads the matching record
 * and reports the open. findView sets the orientation, makes sure a converted copy exists and
 * passes it to display, which restores the saved page numbers before an AsyncTask configures the
 * viewer. The page listeners update lastReadPNum and maxReadPNum in memory, and onPause writes
 * both back to the record. A touch reveals the back button, which hides itself again after three
 * seconds.
 */
package com.evdanix.banji.textdown.ui;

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
import android.widget.ImageButton;

import com.evdanix.banji.R;
import com.evdanix.banji.textdown.util.PreferenceHelper;
import com.evdanix.banji.textdown.util.TextDownFileUtils;
import com.evdanix.tongji.helper.TongjiHelper;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;
import com.evdanix.textdown.dao.TextDownBeanDao;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import com.evdanix.textdown.TextDownBean;

import java.io.File;
import java.util.List;

/**
 * 文本文件打开界面
 */
@NBSInstrumented
public class OpenTextActivity extends DActivity implements TraceFieldInterface {
    private String filePath;//文件路径
    private int packId;//资源包id
    PDFView pdfView;
    private ImageButton ib_pdf_back;
    /**
     * Preference store name and key marking that the landscape tip has already been shown.
     */
    private final String SPNAME_OPENBOOK = "spname_openbook";
    private final String SP_OPENBOOK_FiRST = "sp_openbook_first";

    private TextDownBean downBean;
    /**
     * Highest page reached so far; it is restored from the record and only ever raised by page
     * changes.
     */
    private int maxReadPNum = 0;
    /**
     * Page that was last shown. It is used as the viewer's start page and as the fitToWidth
     * target.
     */
    int lastReadPNum = 0;

    /**
     * 获布局id
     *
     * @return 布局id
     */
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.classdown_activity_open_textbook;
    }

    /**
     * 初始化核心参数
     */
    @Override
    public void initDataBeforeView() {
        // Without an intent, filePath stays null and packId stays 0, so no open is reported.
        Intent intent = getIntent();
        if (null != intent) {
            filePath = intent.getStringExtra("filePath");
            packId = intent.getIntExtra("packId", 0);
        }
        // Looks up the download record stored under filePath and uses only the first match.
        // downBean stays null when there is none, which turns off all progress saving below.
        List<TextDownBean> downBeanList = DatabaseHelper.getInstance()
                .getDaoSession().getTextDownBeanDao().queryBuilder()
                .where(TextDownBeanDao.Properties.Filepath.eq(filePath))
                .a().c();
        if (downBeanList != null && !downBeanList.isEmpty())
            downBean = downBeanList.get(0);
        // Opens are reported only for files from a resource pack. A missing record reports
        // download id 0.
        if (packId != 0) {
            int classId = intent.getIntExtra("classId", 0);
            int downId = downBean != null ? downBean.getId().intValue() : 0;
            TongjiHelper.recordOpen(packId, downId, "", classId, "");
        }
    }

    /**
     * find控件
     */
    @Override
    public void findView(View view, Bundle savedInstanceState) {
        // downType 1 forces landscape, and type 0 or no record forces portrait. Any other type
        // leaves the orientation unchanged.
        if (downBean != null) {
            if (downBean.getDownType() == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (downBean.getDownType() == 0) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        pdfView = (PDFView) findViewById(R.id.pdfView);
        ib_pdf_back = (ImageButton) findViewById(R.id.ib_pdf_back);
        File pdfFile = null;
        if (!TextUtils.isEmpty(filePath)) {
            // The viewer reads the converted copy, not filePath itself. Conversion is tried only
            // when the copy is missing and the source file exists. The check below asks the file
            // system again, so it sees the copy only if it exists by then.
            String tempPath = TextDownFileUtils.getConvertedPath(filePath);
            pdfFile = new File(tempPath);
            File fileTemp = new File(filePath);
            if (!pdfFile.exists()&&fileTemp.exists()){
                //只有原文件存在时，先转换原文件
                TextDownFileUtils.convertFile(filePath);
            }
        }
        // A missing or empty copy also deletes the record and clears downBean, so onPause has
        // nothing to save.
        if (pdfFile == null || !pdfFile.exists()||pdfFile.length()<=0) {
            ToastHelper2.show("讲义不存在");
            if (downBean != null) {
                DatabaseHelper.getInstance().getDaoSession().getTextDownBeanDao().delete(downBean);
                downBean = null;
            }
        } else if (pdfFile.length() <= 30 * 1024 * 1024) {//30M
            display(pdfFile);
        } else {//加载过大
            ToastHelper2.show("文件过大");
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initDataAfterView() {

    }

    /**
     * 对于控件设置回调监听
     */
    @Override
    public void initListener() {
        // Sends taps on the back button to onClick.
        ClickHelper.bindClick(ib_pdf_back, this);
    }

    /**
     * 显示文件
     *
     * @param pdfFile pdf文件
     */
    private void display(File pdfFile) {
        // A negative stored maximum marks a file that has never been opened, and it is reset to 0.
        // For landscape files, the tip is shown only while the preference flag is unset, and the
        // flag is set to 1 before the dialog appears.
        if (downBean != null) {
            maxReadPNum = downBean.getMaxReadPageNum();
            if (maxReadPNum < 0) {
                maxReadPNum = 0;
                if (downBean.getDownType() == 1) {
                    PreferenceHelper helper = new PreferenceHelper(OpenTextActivity.this, SPNAME_OPENBOOK);
                    int fFristOpenBook = helper.getInt(SP_OPENBOOK_FiRST, -1);
                    if (fFristOpenBook < 0) {
                        helper.putInt(SP_OPENBOOK_FiRST, 1);
                        showMSGDialog();
                    }
                }
            }
            // This must be set before useAsyncTask, because it becomes the default page.
            lastReadPNum = downBean.getLastReadPageNum();
        }
        useAsyncTask(pdfFile);

    }

    /**
     * Keeps progress in memory only; onPause saves it. For example, paging 0→5→2 leaves last = 2
     * and max = 5.
     */
    OnPageChangeListener pageChangeListener = new OnPageChangeListener() {

        @Override
        public void onPageChanged(int page, int pageCount) {
            lastReadPNum = page;
            if (page > maxReadPNum) {
                maxReadPNum = page;
            }
        }
    };

    /**
     * The page count is written at once, and only while the record has no count yet (<= 0).
     */
    OnLoadCompleteListener loadCompleteListener = new OnLoadCompleteListener() {
        @Override
        public void loadComplete(int nbPages) {
            if (downBean != null && downBean.getTotalPageNum() <= 0) {
                downBean.setTotalPageNum(nbPages);
                DatabaseHelper.getInstance().getDaoSession().getTextDownBeanDao().insertOrReplace(downBean);
            }
        }
    };

    /**
     * 初始化完成的渲染
     */
    OnRenderListener renderListener = new OnRenderListener() {
        // After the first render, fits the restored page to the screen width.
        @Override
        public void onInitiallyRendered(int nbPages) {
            pdfView.fitToWidth(lastReadPNum);
        }
    };

    /**
     * AsyncTask加载pdf
     *
     * @param pdf_file pdf文件
     */
    private void useAsyncTask(final File pdf_file) {
        AsyncTask<Void, Void, PDFView.Configurator> loadTask = new AsyncTask<Void, Void, PDFView.Configurator>() {

            @Override
            protected PDFView.Configurator doInBackground(Void... params) {
                // Builds the configuration away from the UI thread. Nothing is shown until load()
                // runs in onPostExecute.
                return pdfView.fromFile(pdf_file) //设置pdf文件地址
                        .defaultPage(lastReadPNum)         //设置默认显示页
                        .onPageChange(pageChangeListener) //设置翻页监听
                        .onLoad(loadCompleteListener) //设置加载监听
                        .onRender(renderListener)        //设置初始化的渲染监听
                        .showMinimap(false)              //pdf放大的时候，是否在屏幕的右上角生成小地图
                        .enableSwipe(true)               //是否可以上下左右滑动，
                        .zoom(1);
            }

            @Override
            protected void onPostExecute(PDFView.Configurator configurator) {
                // Loading resets and redraws the view, so it runs on the UI thread.
                configurator.load();
            }

        };
        // Runs the task through the monitoring agent's wrapper.
        NBSAsyncTaskInstrumentation.execute(loadTask, new Void[0]);
    }


    /**
     * 展示温馨提示
     */
    private void showMSGDialog() {
        // The handler is bound to the looper of the calling thread, and the dialog appears 600 ms
        // after the message is sent.
        Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                new AlertDialog.Builder(OpenTextActivity.this)
                        .setTitle("温馨提示")
                        .setMessage("为了保证您的阅读体验，我们仅支持横屏浏览")
                        .setPositiveButton("知道了", null)
                        .show();
            }
        };
        mHandler.sendEmptyMessageDelayed(0, 600);
    }

    /**
     * 展示返回键
     */
    private void showBackButton() {
        ib_pdf_back.setVisibility(View.VISIBLE);
        // Hides the button after 3000 ms if it is still visible. Each call schedules its own hide.
        Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (ib_pdf_back.getVisibility() == View.VISIBLE) {
                    ib_pdf_back.setVisibility(View.GONE);
                }
            }
        };
        mHandler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the click for the monitoring agent. A tap on the back
        // button closes the screen.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.ib_pdf_back) {
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and only a GONE button is shown again. The event always
        // goes on to super, so the viewer still gets its gestures.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (ib_pdf_back.getVisibility() == View.GONE) {
                    showBackButton();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving in onPause, rather than in onDestroy, keeps the progress even if the activity is
        // never destroyed normally.
        if (downBean != null) {
            downBean.setMaxReadPageNum(maxReadPNum);
            downBean.setLastReadPageNum(lastReadPNum);
            DatabaseHelper.getInstance().getDaoSession().getTextDownBeanDao().insertOrReplace(downBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the viewer's rendering resources, then asks for garbage collection; the two
        // branches differ only in which call they make.
        if (pdfView != null) {
            pdfView.recycle();
        }
        try {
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
        if (newConfig.orientation == getResources().getConfiguration().ORIENTATION_PORTRAIT) {

        } else if (newConfig.orientation == getResources().getConfiguration().ORIENTATION_LANDSCAPE) {

        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // These lifecycle hooks report the class name to the monitoring agent before or after
        // calling the superclass.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
