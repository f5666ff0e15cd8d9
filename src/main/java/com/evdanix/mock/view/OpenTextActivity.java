/*
 * Shows a locally stored PDF handout and keeps the reader's place in it. Before the view is built,
 * it reads the file path and pack id from the intent, looks up the matching TextDownBean row by
 * path and, if found, fetches a mock PDF record. After the view is built, it opens a cached copy
 * of the file and restores the page, with the mock record taking priority over the saved row. It
 * then reads the bytes off the main thread into the PDFView. Page-change callbacks track the
 * current and furthest pages, and onPause saves both and uploads a progress record. Taps toggle
 * back and rotate buttons that hide themselves after three seconds, and a first-run tip overlay
 * locks portrait until it is tapped.
 */
package com.evdanix.mock.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.evdanix.module_frame.mock.MockHelper;
import com.evdanix.module_frame.mock.MockPdfRecordBean;
import com.evdanix.module_frame.mock.MockPdfUploadEntity;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.FileUtils2;
import com.evdanix.tool_core.utils.SpUtils;
import com.evdanix_mock.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import app.facade.UserInfoHelper;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OpenTextActivity extends DActivity {
    private PDFView pdfView;
    private ImageButton backButton;
    private ImageView turnButton;
    private View tipView;//提示层

    private String filePath;
    private TextDownBean textDownBean;
    private int packId;
    private MockPdfRecordBean mockPdfRecord;//模考

    /**
     * SharedPreferences file that holds the flag recording whether the tip overlay was dismissed.
     */
    private final String spName="spname_openbook";
    private final String firstOpenKey="sp_openbook_first";
    /**
     * Set to true when the tip overlay is tapped; initView reads it to decide whether to show the
     * overlay and lock portrait.
     */
    private final String tipShownKey="sp_tip_has_show";
    private int readPage=0;//最大阅读页
    private int currentPage=0;//当前页
    /**
     * Pending auto-hide timer for the controls, kept so it can be cancelled before a new one
     * starts or when a tap hides the controls, leaving at most one live timer.
     */
    private Disposable disposable;
    float downX=0,upX=0;//用于判断是否为点击
    float downY=0,upY=0;


    /**
     * Records every page change; readPage only grows, so visiting pages 0, 5, then 2 leaves
     * currentPage at 2 and readPage at 5.
     */
    private OnPageChangeListener pageChangeListener=new OnPageChangeListener() {
        @Override
        public void onPageChanged(int page, int pageCount) {
            currentPage=page;
           if(page>readPage){
                readPage=page;
            }
        }
    };
    private OnLoadCompleteListener loadCompleteListener=new OnLoadCompleteListener() {
        @Override
        public void loadComplete(int nbPages) {
            // The page count is stored only while it is unknown (zero or less), so the first
            // successful load fills it and saves the row, and later loads skip the database write.
            if(textDownBean!=null&&textDownBean.getTotalPage()<=0){
                textDownBean.setTotalPage(nbPages);
                CoursewareDbSession.getInstance().getSession().getTextDownBeanDao().insertOrReplace(textDownBean);
            }
        }
    };
    private OnRenderListener renderListener=new OnRenderListener() {
        @Override
        public void onInitiallyRendered(int nbPages) {
            // Once the document first renders, the page restored into currentPage is fitted to the
            // screen width.
            pdfView.fitToWidth(currentPage);
        }
    };
    private void showTipDialog(){
        Handler handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                new AlertDialog.Builder(OpenTextActivity.this)
                        .setTitle("温馨提示")
                        .setMessage("为了保证您的阅读体验，我们仅支持横屏浏览")
                        .setPositiveButton("知道了", null)
                        .show();
            }
        };
        handler.sendEmptyMessageDelayed(0,600);
    }

    /**
     * The whole file is read on an AsyncTask background thread, and the PDFView is configured on
     * the main thread in onPostExecute, opening at currentPage; null bytes show a failure toast
     * instead.
     */
    private void loadPdf(final File file){
        new AsyncTask<Void,Integer,byte[]>(){
            @Override
            protected byte[] doInBackground(Void... voids) {
                return FileUtils2.readBytes(file);
            }

            @Override
            protected void onPostExecute(byte[] bytes) {
                super.onPostExecute(bytes);
                if(bytes!=null){
                    pdfView.fromBytes(bytes)
                            .defaultPage(currentPage)
                            .enableAnnotationRendering(true)
                            .onRender(renderListener)
                            .onLoad(loadCompleteListener)
                            .onPageChange(pageChangeListener)
                            .scrollHandle(new DefaultScrollHandle(OpenTextActivity.this))
                            .load();
                }else {
                    ToastUtils2.showShortText("文件打开失败");
                }
            }
        }.execute();

    }
    /**
     * With no TextDownBean row, both pages stay 0 and the PDF opens at the first page. With a mock
     * record, its progress sets both readPage and currentPage; otherwise they come from the saved
     * row. A negative readPage such as -1 is clamped to 0.
     */
    private void restoreProgress(File file){
        if(textDownBean!=null){
            if(mockPdfRecord!=null){
                readPage=mockPdfRecord.getProgress();
            }else {
                readPage=textDownBean.getReadPage();
            }
            if(readPage<0)readPage=0;
            if(mockPdfRecord!=null){
                currentPage=mockPdfRecord.getProgress();
            }else {
                currentPage=textDownBean.getCurrentPage();
            }
        }
        loadPdf(file);
    }

    /**
     * Shows both buttons and restarts a three-second timer. The timer's Disposable comes back
     * through the DisposableCallback and is stored, so a later tap or call can cancel it.
     */
    private void showControlsAutoHide(){
        backButton.setVisibility(View.VISIBLE);
        turnButton.setVisibility(View.VISIBLE);
        if(disposable!=null){
            disposable.dispose();
            disposable=null;
        }
        BindingClickHelper.subscribeDelay(TimeUnit.SECONDS, 3, new BindingClickHelper.DisposableCallback() {
            @Override
            public void getDisposable(Disposable disposablea) {
                disposable=disposablea;
            }
        }, new Callbacks.DelayListener() {
            @Override
            public void onDelay(Long aLong) {
                // Hides the buttons only if they are still showing when the timer fires.
                if(backButton!=null&&backButton.getVisibility()==View.VISIBLE){
                    backButton.setVisibility(View.GONE);
                    turnButton.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * An ACTION_UP within 20 px of its ACTION_DOWN on both axes counts as a tap. For example, down
     * at (100,100) and up at (110,115) is a tap, while up at (100,130) is a drag. Every event
     * still reaches super, so the PDFView keeps scrolling and zooming.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        else if (ev.getAction() == MotionEvent.ACTION_UP) {
            upX = ev.getX();
            upY =ev.getY();
            if(Math.abs(downY-upY)>20||Math.abs(downX-upX)>20){
                return super.dispatchTouchEvent(ev);
            }
          // A tap toggles the controls: hidden controls are shown with a fresh auto-hide timer,
          // and visible ones are hidden at once.
          if(backButton.getVisibility()== View.GONE){
             showControlsAutoHide();
          }else if(backButton.getVisibility()==View.VISIBLE){
             // The pending timer is cancelled before hiding by hand, so a timer from an earlier
             // show cannot later hide controls that a new tap brought back.
             if(disposable!=null){
                 disposable.dispose();
                 disposable=null;
             }
             backButton.setVisibility(View.GONE);
             turnButton.setVisibility(View.GONE);
          }
        }
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public void findView(View mContentView, Bundle savedInstanceState) {
        pdfView=(PDFView)findViewById(R.id.pdfView);
        backButton=(ImageButton)findViewById(R.id.ib_pdf_back);
        turnButton=(ImageView)FBIA(R.id.iv_turn);
        tipView=FBIA(R.id.iv_tip);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.mock_activity_open_textbook_new;
    }

    /**
     * The PDF is opened from the cached copy at the path that getRelatedPath derives, not from
     * filePath itself. If the cache copy is missing but the original exists, createCacheFile is
     * asked to produce it first.
     */
    @Override
    public void initDataAfterView() {
        File originFile=null,file=null;
        if(!TextUtils.isEmpty(filePath)){//打开本地路径
            String fileCachePath= FileUtils2.getRelatedPath(filePath);
            file=new File(fileCachePath);
            originFile=new File(filePath);
            if(!file.exists()&&originFile.exists()){
                FileUtils2.createCacheFile(filePath);
            }
        }
        // A zero-length file counts as missing. In that case a toast is shown and the TextDownBean
        // row is deleted, so the stale entry no longer points at an unusable file.
        if(file!=null&&file.exists()&&file.length()>0){
           try {
               restoreProgress(file);
           }catch (Throwable throwable){

           }

        }else {
            ToastUtils2.showShortText("讲义不存在");
            if(textDownBean!=null){
                CoursewareDbSession.getInstance().getSession().getTextDownBeanDao().delete(textDownBean);
            }
        }
    }

    /**
     * Runs before the view exists, so the fields set here are ready for initView and
     * initDataAfterView. The database is queried for an exact match on filePath, and only the
     * first matching row is used.
     */
    @Override
    public void initDataBeforeView() {
        Intent intent=getIntent();
        if(intent!=null){
            filePath=intent.getStringExtra("filePath");
            packId=intent.getIntExtra("packId",0);
        }
        List<TextDownBean> list=CoursewareDbSession.getInstance().getSession().getTextDownBeanDao().queryBuilder().where(TextDownBeanDao.Properties.Filepath.eq(filePath)).build().list();
        if(list!=null&&!list.isEmpty()){
            textDownBean=list.get(0);
        }
        if(textDownBean!=null){
            // The mock record is looked up by the row's class id and schedule course id plus the
            // current student id, with the longs narrowed to int.
            mockPdfRecord= MockHelper.getInstance().getMockCallBack().getPdfRecord(textDownBean.getClassId(), (int) textDownBean.getClassScheduleCourseId(), (int) UserInfoHelper.getStudentId2());
        }
        // A material view is tracked only when a non-zero packId was passed. The classId extra is
        // sent as the product id, and the content id falls back to 0 when no row matched.
        if(packId!=0){
            int productId= intent.getIntExtra("classId",0);
            int contentId= 0;
            if(textDownBean!=null){
                contentId=textDownBean.getContentId();
            }
            MockHelper.getInstance().getMockCallBack().trackLookOnlineMaterialAdd(packId,contentId,"",productId,"");
        }
    }

    @Override
    public void initListener() {
        BindingClickHelper.subscribeClicks(backButton,this);
        BindingClickHelper.subscribeClicks(turnButton,this);
        BindingClickHelper.subscribeClicks(tipView,this);
    }

    /**
     * On first use, the tip overlay is shown and the screen is locked to portrait; once the
     * overlay is tapped, onClick stores the flag so later launches skip it.
     */
    @Override
    public void initView(View mContentView, Bundle savedInstanceState) {
        SpUtils sp=new SpUtils(this,spName);
        if(!sp.getBoolean(tipShownKey,false)){
            tipView.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * Back presses are handled in order. While the tip overlay shows, back only reveals the
     * controls. In landscape, back rotates to portrait. Only in portrait does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if(tipView.isShown()){
            showControlsAutoHide();
        }else if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
         // In landscape the back button rotates to portrait instead of finishing, matching
         // onBackPressed.
         if(v.getId()==R.id.ib_pdf_back){//返回
             if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE){
                 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
             }else {
                 finish();
             }
         }else if(v.getId()==R.id.iv_turn){
             // The rotate button flips between portrait and landscape; any other orientation value
             // is left unchanged.
             if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
                 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
             }else if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
                 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
             }
         }else if(v.getId()==R.id.iv_tip){
             // Dismissing the overlay saves the flag, so initView will not show it or force
             // portrait again.
             SpUtils sp=new SpUtils(this,spName);
             sp.putBoolean(tipShownKey,true);
             tipView.setVisibility(View.GONE);
         }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Swaps the rotate button's icon to match the new orientation.
        if(newConfig.orientation== Configuration.ORIENTATION_PORTRAIT){
               turnButton.setImageResource(R.drawable.mock_v4_6_7_ic_pdf_turn_v);
        }else if(newConfig.orientation== Configuration.ORIENTATION_LANDSCAPE){
               turnButton.setImageResource(R.drawable.mock_v4_6_7_ic_pdf_turn_h);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is set on the window before super.onCreate, so the display stays
        // awake while reading.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(pdfView!=null){
            // Recycling releases the PDFView's loaded document and rendering resources before a
            // garbage collection is requested.
            pdfView.recycle();
        }
        try {
            if (Build.VERSION.SDK_INT > 21) {
                Runtime.getRuntime().gc();
            } else {
                System.gc();
            }
        }catch (Exception e){

        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Progress is saved to the local row and uploaded on every pause. The uploaded progress is
        // currentPage, the value restoreProgress later reads back from the mock record.
        if(textDownBean!=null){
            textDownBean.setReadPage(readPage);
            textDownBean.setCurrentPage(currentPage);
            CoursewareDbSession.getInstance().getSession().getTextDownBeanDao().insertOrReplace(textDownBean);
            MockPdfUploadEntity mockPdfUploadEntity =new MockPdfUploadEntity();
            mockPdfUploadEntity.setClassId(textDownBean.getClassId());
            mockPdfUploadEntity.setClassScheduleCourseId((int) textDownBean.getClassScheduleCourseId());
            mockPdfUploadEntity.setProgress(currentPage);
            mockPdfUploadEntity.setStudentId((int) UserInfoHelper.getStudentId2());
            mockPdfUploadEntity.setTotalLenght(textDownBean.getTotalPage());
            // The read counts as finished when readPage is within 2 pages of the total. With 50
            // pages, readPage 48 gives 1 and readPage 47 gives 0.
            mockPdfUploadEntity.setIsFinish(Math.abs(readPage - textDownBean.getTotalPage())<=2 ? 1 : 0);
            MockHelper.getInstance().getMockCallBack().uploadRecord(mockPdfUploadEntity, textDownBean.getRecordKey(), textDownBean.getRecordSource());
        }
    }
}
