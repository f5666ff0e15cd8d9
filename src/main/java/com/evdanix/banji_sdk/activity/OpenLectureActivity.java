/*
 * Displays a downloaded lecture PDF from the path in the "filePath" extra, titled with the
 * "fileName" extra. initData reads the extras and builds the File, so it must run before initView,
 * which loads the PDF into the viewer. If the file is missing, initView instead shows a toast and
 * deletes every BanjiDownLecture row stored with that path, which removes its downloaded state
 * from the lecture list. The remaining lifecycle overrides forward events to monitoring hooks
 * around the super calls.
 */
package com.evdanix.banji_sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.banji_sdk.R;
import com.evdanix.banji_sdk.api.BaseActivity;
import com.evdanix.banji_sdk.entity.BanjiDownLecture;
import com.evdanix.banji_sdk.utils.ToastUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.File;

@NBSInstrumented
public class OpenLectureActivity extends BaseActivity implements com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener,
        com.github.barteksc.pdfviewer.listener.OnPageChangeListener, TraceFieldInterface {
    private LinearLayout backLayout;
    private TextView titleText, backTitleText;
    private RelativeLayout sortLayout, conversationLayout;
    private PDFView pdfView;
    private File file;
    /**
     * Updated by onPageChanged as the user scrolls; loadPdf sets it back to 1 before every load,
     * so the tracked page is not reused.
     */
    private int page = 1;
    /**
     * Replaced by the extra in initData, which can make it null when the extra is absent.
     */
    private String fileName = "";
    Intent intent;
    private String filePath;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_open);
    }

    @Override
    public void initData() {
        intent = getIntent();
        if (intent != null) {
            fileName = intent.getStringExtra("fileName");
            filePath = intent.getStringExtra("filePath");
        }
        LogUtils.e("openLecture:" + filePath + " assetFileName...." + fileName);


        // An empty or missing path leaves file null, so initView only sets the title and loads
        // nothing.
        if (!TextUtils.isEmpty(filePath)) {
            file = new File(filePath);
        }

    }

    @Override
    public void initView() {
        pdfView = (PDFView) findViewById(R.id.pdfView);
        sortLayout = (RelativeLayout) findViewById(R.id.rl_sort);
        conversationLayout = (RelativeLayout) findViewById(R.id.rl_conversation);
        backLayout = (LinearLayout) findViewById(R.id.view_back_ll);
        backTitleText = (TextView) findViewById(R.id.view_back_title);
        titleText = (TextView) findViewById(R.id.subject_title);
        titleText.setText(fileName);
        backTitleText.setText(getString(R.string.lecture_title));
        sortLayout.setVisibility(View.GONE);
        conversationLayout.setVisibility(View.GONE);
        backLayout.setVisibility(View.VISIBLE);

        if (file != null) {
            Log.e("OpenLectureActivity", "OpenLectureActivity>>>>>>>>>2.8.0   补丁2");
            // When the file is gone, deleting the records keyed by this path stops the lecture
            // list from showing it as downloaded.
            if (file.exists()) {
                loadPdf();
            } else {
                ToastUtils.show(this, "讲义不存在", 0);
                try {
                    DB.getDB().delete(
                            BanjiDownLecture.class,
                            WhereBuilder.b("filePath", "=",
                                    filePath));

                } catch (DbException e) {
                    e.printStackTrace();
                }


            }
        }
    }

    @Override
    public void initListener() {
        backLayout.setOnClickListener(this);
    }

    private void loadPdf() {
        page = 1;
        // Opens at the saved page with the activity passed in both callback roles and a
        // DefaultScrollHandle.
        pdfView.fromFile(file).defaultPage(page).onPageChange(this).enableAnnotationRendering(true)
                .onLoad(this).scrollHandle(new DefaultScrollHandle(this)).load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        this.page = page;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the back layout is handled; it closes the viewer.
        if (v.getId() == R.id.view_back_ll) {
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Load completion needs no handling here.
     */
    @Override
    public void loadComplete(int nbPages) {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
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

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
