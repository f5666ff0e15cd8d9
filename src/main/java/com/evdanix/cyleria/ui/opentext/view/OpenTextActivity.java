/*
 * Shows a downloaded PDF handout or book in a PDFView, taking the file path, pack id and type from
 * the launching Intent and the matching TextDownBean row from the local database. The readable
 * copy comes from TextFileHelper's destination path, and its bytes are read on a background task
 * before PDFView loads them at the saved page. Page-change callbacks track the current and
 * furthest page, and onPause writes both back to the database and uploads a course-ware or book
 * progress record depending on downType. Taps toggle overlay controls that hide themselves after
 * three seconds, and the share button slides up a panel whose download URL can be copied to the
 * clipboard.
 */
package com.evdanix.cyleria.ui.opentext.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.pridalia.BottomPanelAnimator;
import prefs.QbankPresenter;
import pridalia.TextFileHelper;

import app.facade.AppInfoHelper;
import app.facade.UserInfoHelper;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.CoursewareRecordBean;
import com.evdanix.cyleria.entity.TBookRecordEntity;
import com.evdanix.cyleria.entity.TBookUploadEntity;
import com.evdanix.cyleria.hepler.CourseWareRecordHelper;
import com.evdanix.cyleria.hepler.TBookRecordHelper;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.module_frame.cyleria.CoursewareUploadEntity;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.FileUtils3;
import com.evdanix.tool_core.utils.FileUriUtils;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tongji.api.TrackReporter;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 打开pdf文档
 */
public class OpenTextActivity extends DActivity {
    /**
     * SharedPreferences file and keys used through QbankPresenter; only tipShownKey is read or
     * written here, and it records that the first-run tip was dismissed.
     */
    private final String spName = "spname_openbook";
    private final String firstShowKey = "sp_openbook_first";
    private final String tipShownKey = "sp_tip_has_show";
    private PDFView pdfView;
    private String filePath;
    private int packId;
    private int downType;//下载的类型  0：课件资料 1：图书
    private boolean isCourseware;//是否是课件：课件有分享功能
    /**
     * Furthest page the reader has reached, seeded from the saved records and raised by
     * pageChangeListener; onPause uses it to decide whether the material counts as finished.
     */
    private int maxPage = 0;
    /**
     * Page shown now; it is the page opened first and the progress value uploaded on pause.
     */
    private int currentPage = 0;
    private ImageButton backButton;
    private ImageView turnButton, shareButton;
    private TextDownBean textDownBean;
    private long courseId;
    private CoursewareRecordBean coursewareRecord;
    private TBookRecordEntity tbookRecord;
    private ProgressDialog loadingDialog;
    private boolean fileReady;//用于分享的文件是否已生成
    /**
     * Pending auto-hide countdown for the overlay controls, kept so a newer tap or a manual hide
     * can cancel it.
     */
    private io.reactivex.disposables.Disposable timerDisposable;
    private View tipView;
    /**
     * Download address from the database row, shown in the share panel so it can be copied.
     */
    private String downUrl;

    BottomPanelAnimator slidePopup;
    View downShadow;
    RelativeLayout downLayout;
    TextView downUrlText;
    TextView copyText;

    /**
     * Coordinates of the last press and release, compared in dispatchTouchEvent to tell a tap from
     * a drag.
     */
    float touchDownX = 0f, touchUpX = 0f;
    float touchDownY = 0f, touchUpY = 0f;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event still goes on to super at the end, so the PDF keeps receiving scrolls and
        // zooms while this only watches for taps.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //获取按下时的X，Y坐标
            touchDownX = event.getX();
            touchDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            //获取抬起时的X，Y坐标
            touchUpX = event.getX();
            touchUpY = event.getY();
            // A move of more than 20 pixels on either axis counts as a drag and leaves the
            // controls alone; for example, down at (100,100) and up at (110,115) is a tap, while
            // up at (100,130) is a drag.
            if (Math.abs(touchDownY - touchUpY) > 20 || Math.abs(touchDownX - touchUpX) > 20) {

            } else {
                //点击事件
                if (backButton.getVisibility() == View.GONE) {
                    // A tap while the controls are hidden shows them and starts a new three-second
                    // countdown.
                    showControlsTemporarily();
                } else if (backButton.getVisibility() == View.VISIBLE) {
                    // A tap while they are visible hides them now, so the pending countdown is
                    // cancelled first.
                    if (timerDisposable != null) {
                        timerDisposable.dispose();
                        timerDisposable = null;
                    }
                    backButton.setVisibility(View.GONE);
                    turnButton.setVisibility(View.GONE);
                    // The share button is only ever shown for course-ware, so it only needs hiding
                    // in that case.
                    if (isCourseware) {
                        shareButton.setVisibility(View.GONE);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        pdfView = (PDFView) findViewById(R.id.pdfView);
        backButton = (ImageButton) findViewById(R.id.ib_pdf_back);
        turnButton = (ImageView) FBIA(R.id.iv_turn);
        shareButton = (ImageView) FBIA(R.id.iv_share);
        tipView = FBIA(R.id.iv_tip);
        downShadow = FBIA(R.id.v_down_shadow);
        downLayout = (RelativeLayout) FBIA(R.id.rl_down_layout);
        downUrlText = (TextView) FBIA(R.id.tv_downurl);
        copyText = (TextView) FBIA(R.id.tv_copy);
        // Clipboard service kept for the copy action in onClick.
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_classdown_activity_open_textbook_new;
    }

    @Override
    public void initDataAfterView() {
        // Relies on filePath and textDownBean filled in initDataBeforeView; desFile stays null
        // when no path came in, and the check below then treats the file as missing.
        File desFile = null;
        if (!TextUtils.isEmpty(filePath)) {
            String desPath = TextFileHelper.getDestPath(filePath);
            desFile = new File(desPath);
            File file = new File(filePath);
            // The PDF is always opened from the destination copy, so it is created from the source
            // file when only the source exists.
            if (!desFile.exists() && file.exists()) {
                //原文件存在而目标文件不存在时，copy一份到目标文件
                TextFileHelper.copyToDest(filePath);
            }
        }
        // A missing, null or zero-length copy shows a toast and removes the stale database row, so
        // the download list no longer offers a file that cannot be opened.
        if (desFile == null || !desFile.exists() || desFile.length() <= 0) {//文件不存在或者文件已经被删除了
            ToastUtils2.showShortText("讲义不存在");
            if (this.textDownBean != null) {
                CoursewareDbSession.getInstance().getSession().getTextDownBeanDao()
                        .delete(this.textDownBean);
                this.textDownBean = null;
            }
            return;
        }
        try {
            // Without a database row maxPage and currentPage stay 0 and the document opens at the
            // first page.
            if (this.textDownBean != null) {
                int progress;
                // Precedence for the starting furthest page: course-ware record progress, then
                // book record progress, then the row's stored maximum.
                if (coursewareRecord != null) {
                    progress = coursewareRecord.getProgress();
                } else if (tbookRecord != null) {
                    progress = tbookRecord.getProgress();
                } else {
                    progress = textDownBean.getMaxProgress();
                }
                // A negative value is clamped to 0 and then skips the book override; otherwise a
                // non-empty book maxProgress replaces it. For example, progress 5 with maxProgress
                // "12" gives 12, and progress -1 gives 0. A non-numeric maxProgress makes parseInt
                // throw, and the catch below then skips opening the PDF.
                if (progress < 0) {
                    progress = 0;
                } else if (tbookRecord != null && !TextUtils.isEmpty(tbookRecord.getMaxProgress())) {
                    progress = Integer.parseInt(tbookRecord.getMaxProgress());
                }
                maxPage = progress;
                int currpage = 0;
                // The page to open follows the same order: course-ware record, then book record,
                // then the row's current page.
                if (coursewareRecord != null) {
                    currpage = coursewareRecord.getProgress();
                } else if (tbookRecord != null) {
                    currpage = tbookRecord.getProgress();
                } else {
                    currpage = this.textDownBean.getCurrentPage();
                }
                currentPage = currpage;
            }
            openPdfAsync(desFile);

        } catch (Throwable ex) {
        }
    }

    @Override
    public void initDataBeforeView() {
        Intent intent = getIntent();
        if (intent != null) {
            // downType defaults to -1 when the extra is absent, which marks it as not given so the
            // stored type can replace it below.
            filePath = intent.getStringExtra("filePath");
            packId = intent.getIntExtra("packId", 0);
            downType = intent.getIntExtra("downType", -1);//0：课件资料 1：图书
        }
        // Looks up the downloaded-file row by path; with several matches only the first is used,
        // and with none textDownBean stays null and no progress is read or saved.
        List<TextDownBean> list = CoursewareDbSession.getInstance().getSession()
                .getTextDownBeanDao().queryBuilder()
                .where(TextDownBeanDao.Properties.Filepath.eq(filePath)).build().list();
        if (list != null && !list.isEmpty()) {
            textDownBean = list.get(0);
        }
        if (textDownBean != null) {
            if (downType < 0) {
                downType = textDownBean.getDownType();
            }
            downUrl = textDownBean.getDownUrl();
            Log.e(tag, ">>>>>>>>>>>课件教程下载地址" + downUrl);
            courseId = textDownBean.getCourseId();
            // Type 0 reads the course-ware progress record; any other type, including a -1 left
            // when there is no row, reads the book record. Both are keyed by class, course and the
            // current student id.
            if (downType == 0) {
                coursewareRecord = CourseWareRecordHelper.getInstance()
                        .getRecordById(textDownBean.getClassId(), (int) textDownBean.getCourseId(), (int) UserInfoHelper.getStudentId2());
            } else {
                tbookRecord = TBookRecordHelper.getInstance()
                        .getRecordById(textDownBean.getClassId(), (int) courseId, (int) UserInfoHelper.getStudentId2());
            }
        }
        // isCourseware controls whether the share button is shown with the other controls.
        isCourseware = downType == 0 ? true : false;
        if (packId != 0) {
            // packId can only be non-zero if the Intent was read above, so the Intent is non-null
            // here; the view is reported with the row's content id, or 0 without a row.
            int classId = intent.getIntExtra("classId", 0);
            int materialId = textDownBean != null ? textDownBean.getContentId() : 0;
            TrackReporter.addMaterialLook(packId, materialId, "", classId, "");
        }
    }

    @Override
    public void initListener() {
        BindingClickHelper.subscribeClicks(backButton, this);
        BindingClickHelper.subscribeClicks(turnButton, this);
        BindingClickHelper.subscribeClicks(shareButton, this);
        BindingClickHelper.subscribeClicks(tipView, this);
        BindingClickHelper.subscribeClicks(copyText, this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Until the tip has been dismissed once it covers the screen and the activity is held in
        // portrait.
        boolean hasShown = new QbankPresenter(this, spName).getBoolean(tipShownKey, false);
        if (!hasShown) {
            tipView.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Sliding the share panel out does not end back handling, so the checks below still run on
        // the same press.
        if (slidePopup != null && slidePopup.isShown()) {
            slidePopup.slideOut();
        }
        // While the first-run tip is visible, back only brings up the controls; in landscape it
        // returns to portrait; only in portrait does it leave the activity.
        if (tipView.isShown()) {
            showControlsTemporarily();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_pdf_back) {
            // The back button first undoes landscape, so leaving takes a second press.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return;
            }
            finish();
        } else if (v.getId() == R.id.iv_share) {
            // A new panel animator is built on each share press around the same shadow and layout
            // views, and the URL text is refreshed first so copy picks up the current address.
            downUrlText.setText(downUrl);
            slidePopup = new BottomPanelAnimator(downShadow, downLayout);
            slidePopup.slideIn();
        } else if (v.getId() == R.id.iv_turn) {
            // Toggles between forced portrait and forced landscape; any other orientation value
            // leaves it unchanged.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (v.getId() == R.id.iv_tip) {
            // Stores the dismissal so initView hides the tip on later opens; the portrait lock set
            // there is not released here.
            QbankPresenter app = new QbankPresenter(this, spName);
            app.putBoolean(tipShownKey, true);
            tipView.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_copy) {
            // Copies the text shown in the panel, which is the download URL set when the panel
            // opened, then slides the panel away.
            ClipData clip = ClipData.newPlainText("text", downUrlText.getText());
            clipboard.setPrimaryClip(clip);
            ToastUtils2.showMessage("复制成功");
            if (slidePopup != null) {
                slidePopup.slideOut();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 检查屏幕方向
        int mOrientation = newConfig.orientation; // 根据配置参数判断屏幕方向
        // Swaps the turn icon to match the new orientation.
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            turnButton.setImageResource(R.drawable.ai_v4_6_7_ic_pdf_turn_v);
        } else if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            turnButton.setImageResource(R.drawable.ai_v4_6_7_ic_pdf_turn_h);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the screen awake while reading; the flag is set on the window before
        // super.onCreate.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases PDFView's rendering resources; both branches below then only request a garbage
        // collection.
        if (pdfView != null) {
            pdfView.recycle();
        }
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                Runtime.getRuntime().gc();
            } else {
                System.gc();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Without a database row nothing is saved or uploaded.
        if (textDownBean != null) {
            textDownBean.setMaxProgress(maxPage);
            textDownBean.setProgress(currentPage);
            // Saves the furthest and current page locally before uploading, so the next open can
            // restore them even if the upload does not go through.
            CoursewareDbSession.getInstance().getSession().getTextDownBeanDao()
                    .insertOrReplace(textDownBean);
            if (downType == 0) {
                CoursewareUploadEntity recordBean = new CoursewareUploadEntity();
                recordBean.setClassId(textDownBean.getClassId());
                recordBean.setClassScheduleCourseId((int) textDownBean.getCourseId());
                recordBean.setProgress(currentPage);
                recordBean.setStudentId((int) UserInfoHelper.getStudentId2());
                recordBean.setTotalLenght(textDownBean.getTotalPage());
                // Counts as finished when the furthest page is within 2 of the total; PDFView page
                // numbers start at 0, so for a 50-page file the last page gives maxPage 49, a gap
                // of 1, while maxPage 47 gives a gap of 3 and is unfinished.
                if (Math.abs(maxPage - textDownBean.getTotalPage()) <= 2) {
                    recordBean.setIsFinish(1);
                } else {
                    recordBean.setIsFinish(0);
                }
                CourseWareRecordHelper.getInstance().uploadRecord((int) UserInfoHelper.getUserId2(), recordBean,
                        textDownBean.getRecordKey(), textDownBean.getRecordSource());
            } else {
                TBookUploadEntity recordBean = new TBookUploadEntity();
                recordBean.setProgress(currentPage); //观看进度
                recordBean.setStudentId((int) UserInfoHelper.getStudentId2()); //学生id
                recordBean.setTotalLenght(textDownBean.getTotalPage());
                if (Math.abs(maxPage - textDownBean.getTotalPage()) <= 2) {
                    recordBean.setIsFinish(1);//是否完成
                } else {
                    recordBean.setIsFinish(0);
                }
                // Class type details are added only when the class is found; otherwise those
                // fields are left unset.
                ClassListBean classBean = TormeVelFrameHelper.findClassById(textDownBean.getClassId());
                if (classBean != null) {
                    recordBean.setClassTypeName(classBean.getClassTypeTitle());
                    recordBean.setClassTypeId(classBean.getClassTypeId());
                    recordBean.setClassNo(classBean.getClassNo());
                }
                recordBean.setStudyPackId(packId);
                recordBean.setBookName(textDownBean.getFileName());
                recordBean.setClassId(textDownBean.getClassId());
                recordBean.setStudyTbookId((int) courseId);
                recordBean.setBookId((int) courseId);
                recordBean.setUpdateTime(ServerTimeHelper.getServerTime());
                recordBean.setMaxProgress("" + maxPage);
                TBookRecordHelper.getInstance().uploadRecord((int) UserInfoHelper.getUserId2(), recordBean);
            }
        }
    }

    ClipboardManager clipboard;

    private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageChanged(int page, int pageCount) {
            // Records the page PDFView reports and raises maxPage only on a later page, so paging
            // back never lowers it.
            currentPage = page;
            if (page > maxPage) {
                maxPage = page;
            }
        }
    };
    private OnLoadCompleteListener loadCompleteListener = new OnLoadCompleteListener() {
        @Override
        public void loadComplete(int nbPages) {
            // The page count is stored only when the row has none yet, so later opens keep the
            // first recorded value.
            if (textDownBean != null && textDownBean.getTotalPage() <= 0) {
                textDownBean.setTotalPage(nbPages);
                CoursewareDbSession.getInstance().getSession().getTextDownBeanDao()
                        .insertOrReplace(textDownBean);
            }
        }
    };
    private OnRenderListener renderListener = new OnRenderListener() {
        @Override
        public void onInitiallyRendered(int nbPages) {
            // After the first render the view is refit to page width on the restored page so zoom
            // starts at full width.
            pdfView.fitToWidth(currentPage);

        }

    };

    /**
     * 生成用于分享的文件后分享给指定应用
     */
    private void shareBook(String packageName, String className) {
        File desFile = null;
        if (!TextUtils.isEmpty(filePath)) {
            String desPath = TextFileHelper.getDestPath(filePath);
            desFile = new File(desPath);
            File file = new File(filePath);
            if (!desFile.exists() && file.exists()) {
                TextFileHelper.copyToDest(filePath);
            }
        }
        if (!fileReady && textDownBean != null) {
            fileReady = FileUtils3.pathExists(FileUtils3.buildSharePath(textDownBean.getFileName()));
        }
        File targetFile;
        if (textDownBean != null && !fileReady) {
            targetFile = new File(FileUtils3.buildSharePath(textDownBean.getFileName()));
        } else if (fileReady) {
            shareFile(packageName, className, new File(FileUtils3.buildSharePath(textDownBean.getFileName())));
            return;
        } else {
            targetFile = new File(FileUtils3.buildSharePath(AppInfoHelper.getAppShareName2() + "书籍"));
        }
        copyAndShare(packageName, className, desFile, targetFile);
    }

    /**
     * Writes the source bytes to the target file and, once that completes, opens the share
     * chooser; a failure only dismisses the loader and shows a toast.
     */
    private void copyAndShare(final String packageName, final String className, File sourceFile, final File targetFile) {
        showLoading();
        Observable.just(FileUtils3.writeBytesToFile(TextFileHelper.readBytes(sourceFile), targetFile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                        fileReady = true;
                        shareFile(packageName, className, targetFile);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        Log.e("LG", "文件分享失败" + e.getMessage());
                        ToastUtils2.showMessage("文件分享失败");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Sends the file as a PDF stream to one named component, wrapped in a chooser titled with the
     * app share name.
     */
    private void shareFile(String packageName, String className, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(packageName, className));
        intent.putExtra(Intent.EXTRA_STREAM, FileUriUtils.getUriForFile(this, file));
        intent.setType("application/pdf");
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(Intent.createChooser(intent, AppInfoHelper.getAppShareName2()));
    }

    private void showLandscapeTip() {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                new AlertDialog.Builder(OpenTextActivity.this).setTitle("温馨提示")
                        .setMessage("为了保证您的阅读体验，我们仅支持横屏浏览")
                        .setPositiveButton("知道了", null).show();
            }
        }.sendEmptyMessageDelayed(0, 600L);
    }

    private void openPdfAsync(final File pdfFile) {
        // Reading the whole file happens off the main thread; PDFView is set up in onPostExecute
        // on the main thread.
        new AsyncTask<Void, Integer, byte[]>() {
            @Override
            protected byte[] doInBackground(Void... voids) {
                byte[] bytes = TextFileHelper.readBytes(pdfFile);
                return bytes;
            }

            @Override
            protected void onPostExecute(byte[] aVoid) {
                super.onPostExecute(aVoid);
                // Null bytes mean the read failed, so only a toast is shown and the view stays
                // empty.
                if (aVoid != null) {
                    // Opens at currentPage and wires the three listeners that keep the page count
                    // and progress fields up to date.
                    pdfView.fromBytes(aVoid)
                            .defaultPage(currentPage)
                            .enableAnnotationRendering(true)
                            .onRender(renderListener)
                            .onLoad(loadCompleteListener)
                            .onPageChange(pageChangeListener)
                            .scrollHandle(new DefaultScrollHandle(OpenTextActivity.this))
                            .load();
                } else {
                    ToastUtils2.showShortText("文件打开失败");
                }
            }
        }.execute();
    }

    private void showControlsTemporarily() {
        backButton.setVisibility(View.VISIBLE);
        turnButton.setVisibility(View.VISIBLE);
        if (isCourseware) {
            shareButton.setVisibility(View.VISIBLE);
        }
        // Cancels any earlier countdown so only the latest show is timed; without this an older
        // timer could hide the controls sooner than three seconds after the newest tap.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        // subscribeDelay passes its Disposable back through the first callback, which stores it so
        // a later tap can cancel this countdown.
        BindingClickHelper.subscribeDelay(TimeUnit.SECONDS, 3L, new BindingClickHelper.DisposableCallback() {
            @Override
            public void getDisposable(io.reactivex.disposables.Disposable d) {
                timerDisposable = d;
            }
        }, new Callbacks.DelayListener() {
            @Override
            public void onDelay(Long aLong) {
                // Hides only if the controls are still visible when the delay ends, in which case
                // they have not already been hidden by a tap.
                if (backButton != null && backButton.getVisibility() == View.VISIBLE) {
                    backButton.setVisibility(View.GONE);
                    turnButton.setVisibility(View.GONE);
                    if (isCourseware) {
                        shareButton.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Safe to call before the loader was ever created.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The loader is created once, can be cancelled by the user, and is reused on later calls.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog();
            loadingDialog.setCanCancel(true);
            loadingDialog.setLoadingText("加载中...");
        }
        loadingDialog.show(getSupportFragmentManager(), null);
    }
}
