/*
 * Shows a downloaded PDF full screen, and restores and saves the reading position through a
 * greenDAO record matched by file path. initData2 reads the path and name extras and looks up the
 * record. initView binds the views and uses a stored flag to decide whether to show a one-time tip
 * while the screen is locked to portrait. loadData then renders files of at most 30 MiB, starting
 * at the saved page. A short tap toggles the back, share and rotate buttons, which hide again
 * after three seconds; hiding them arms an orientation listener that drops any orientation lock
 * once the device turns more than 30 degrees. Sharing is handed off by local broadcast, and
 * onPause writes the current and highest page back to the record.
 */
package com.evdanix.qbank.utils;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.SPUtils;
import com.evdanix.qbank.R;
import com.evdanix.qbank.base.QbankBaseActivity;
import com.evdanix.qbank.base.QbankBaseViewModel;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OpenPdfActivity extends QbankBaseActivity implements View.OnClickListener {
    /**
     * Record for this file, found by initData2. It stays null when no row matches, and then no
     * page is restored and onPause saves nothing.
     */
    private TextDownBean textDownBean;
    private String filePath;
    private String fileName;
    private LinearLayout llShareQq;
    private TextView tvCancel;
    private LinearLayout llShareWx;
    private PopupWindow sharePopup;
    private View ivTip;
    private View sharePopupView;
    /**
     * Key in the "qbank-setting" preferences that turns true once the tip is tapped away, so the
     * tip shows until that first tap and never after.
     */
    private final String spNameKey = "spname_openpdf";

    @Override
    public void initData2(Bundle bundle) {
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent intent = getIntent();
        if (intent != null) {
            filePath = intent.getStringExtra("filePath");
            fileName = intent.getStringExtra("fileName");
        }

        // Queries rows whose Filepath equals the path from the intent and uses only the first
        // match; an empty or null result returns early and leaves textDownBean null.
        TextDownBeanDao textDownBeanDao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        WhereCondition condition = TextDownBeanDao.Properties.Filepath.eq(filePath);
        QueryBuilder<TextDownBean> builder = textDownBeanDao.queryBuilder();
        builder.where(condition);
        Query<TextDownBean> build = builder.build();
        List<TextDownBean> textDownBeans = build.list();
        if (textDownBeans == null || textDownBeans.isEmpty()) {
            return;
        }
        textDownBean = textDownBeans.get(0);
    }

    @Override
    public QbankBaseViewModel createViewModel() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nqbank_activity_open_pdf;
    }

    @Override
    public void initListener() {
        // The listener is only created here. It is enabled after the controls hide, either by a
        // tap in dispatchTouchEvent or by the timer in showControls, and both first set
        // lastOrientation to -2 so that the next reading becomes the baseline.
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                //-2 表示尚未记录起始方向，首次回调时记录
                if (lastOrientation == -2) {
                    lastOrientation = orientation;
                }
                //计算方向差值
                int disOrientation = Math.abs(lastOrientation - orientation);
                if (disOrientation > 180) {
                    //取较小的夹角
                    disOrientation = 360 - disOrientation;
                }

                // Past 30 degrees, any portrait or landscape lock set by the tip or the buttons is
                // replaced by full-sensor rotation, and the listener turns itself off until the
                // controls hide again.
                if (disOrientation > 30) {
                    OpenPdfActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    disable();
                }
            }
        };
        ivTip.setOnClickListener(this);
        ibPdfBack.setOnClickListener(this);
        ibPdfShare.setOnClickListener(this);
        ivTurn.setOnClickListener(this);
    }

    /**
     * currentPage is both the start page passed to the viewer and the live page reported by
     * pageChangeListener. maxPage is the highest page index reached since this activity was
     * created; it does not start from the saved value.
     */
    private int currentPage;
    private int maxPage;
    /**
     * Starts at the field default of 0. The listener only works from the -2 that is written before
     * each enable().
     */
    private int lastOrientation;
    private PDFView pdfView;
    //箭头图标
    private ImageButton ibPdfBack;
    //分享
    private ImageButton ibPdfShare;
    private ImageView ivTurn;
    //进行横竖屏切换的监听
    private OrientationEventListener orientationListener;
    /**
     * Pending three-second auto-hide from showControls, kept so that a tap-to-hide or onDestroy
     * can cancel it.
     */
    private Disposable disposable;

    @Override
    public void initView(View view) {

        pdfView = findViewById(R.id.pdfView);
        ibPdfBack = findViewById(R.id.ib_pdf_back);
        ibPdfShare = findViewById(R.id.ib_pdf_share);
        ivTurn = findViewById(R.id.iv_turn);
        ivTip = findViewById(R.id.iv_tip);

        SPUtils sp = SPUtils.getInstance("qbank-setting");
        // The flag defaults to false when it was never stored, so the tip appears on the first
        // visit and on every visit until it is tapped.
        final boolean firstTip = !sp.getBoolean(spNameKey, false);
        // While the stored flag is not yet true, the tip is shown and the screen stays portrait
        // until the tip is tapped.
        if (firstTip) {
            //显示提示，固定竖屏
            ivTip.setVisibility(View.VISIBLE);
            OpenPdfActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            //不显示提示
            ivTip.setVisibility(View.GONE);
            //根据传感器调整屏幕横竖屏
            OpenPdfActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        initSharePopup();
    }

    private void initSharePopup() {
        // The content is inflated without a parent, so the PopupWindow constructor below sets its
        // size: full width and content height.
        sharePopupView = getLayoutInflater().inflate(R.layout.nqbank_pop_share_pdf, null);
        llShareWx = sharePopupView.findViewById(R.id.ll_share_wx);
        llShareWx.setOnClickListener(this);
        llShareQq = sharePopupView.findViewById(R.id.ll_share_qq);
        llShareQq.setOnClickListener(this);

        tvCancel = sharePopupView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        sharePopup = new PopupWindow(
                sharePopupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // 点击外部可消失
        sharePopup.setOutsideTouchable(true);
    }

    @Override
    public void loadData() {
        //只加载不超过30M的PDF文件
        File file = new File(filePath);
        // Missing or empty files are skipped with no message. 31457280 is 30 × 1024 × 1024 bytes,
        // so a file of exactly 30 MiB still loads and one byte more shows the too-large toast.
        if (file.exists() && file.length() > 0) {
            if (file.length() <= 31457280) {
                loadFile(file);
            } else {
                ToastUtils2.showMessage("文件过大");
            }
        }
    }

    /**
     * 加载pdf文件，设置监听等
     */
    private void loadFile(File file) {
        //恢复上次阅读的页数
        if (textDownBean != null) {
            // Overrides the default page 0 with the page saved in onPause the last time this file
            // was open.
            currentPage = textDownBean.getReadPage();
        }
        renderPdf(file);
    }

    private float downX = 0;
    private float upX = 0;
    private float downY = 0;
    private float upY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            upX = ev.getX();
            upY = ev.getY();
            // Movement of more than 20 pixels on either axis between down and up counts as a drag
            // or scroll and leaves the controls as they are. Only a shorter movement counts as a
            // tap that toggles them.
            if (Math.abs(downY - upY) > 20 || Math.abs(downX - upX) > 20) {
            } else {
                //单击显示或隐藏（点击抬起）
                if (ibPdfBack.getVisibility() == View.GONE) {
                    //显示控件
                    showControls();
                } else if (ibPdfBack.getVisibility() == View.VISIBLE) {
                    //隐藏控件
                    if (disposable != null) {
                        // Cancels the pending auto-hide so that it cannot fire later and re-enable
                        // the listener a second time.
                        disposable.dispose();
                        disposable = null;
                    }
                    ibPdfBack.setVisibility(View.GONE);
                    ibPdfShare.setVisibility(View.GONE);
                    ivTurn.setVisibility(View.GONE);
                    lastOrientation = -2;
                    orientationListener.enable();
                }

            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 显示控件，3秒后自动隐藏
     */
    private void showControls() {
        ibPdfBack.setVisibility(View.VISIBLE);
        ibPdfShare.setVisibility(View.VISIBLE);
        ivTurn.setVisibility(View.VISIBLE);
        // The first callback stores the timer's disposable so that it can be cancelled. After
        // three seconds the buttons hide if they are still visible, and the orientation listener
        // is re-armed either way.
        BindingClickHelper.subscribeDelay(TimeUnit.SECONDS, 3, new BindingClickHelper.DisposableCallback() {
            @Override
            public void getDisposable(Disposable disposable1) {
                disposable = disposable1;
            }
        }, new Callbacks.DelayListener() {
            @Override
            public void onDelay(Long aLong) {
                if (ibPdfBack != null && ibPdfBack.getVisibility() == View.VISIBLE) {
                    ibPdfBack.setVisibility(View.GONE);
                    ibPdfShare.setVisibility(View.GONE);
                    ivTurn.setVisibility(View.GONE);
                }
                lastOrientation = -2;
                orientationListener.enable();
            }
        });
    }

    /**
     * 加载pdf文件
     */
    private void renderPdf(File pdfFile) {
        // Opens at currentPage, which is 0 unless a saved page was restored, and wires the three
        // listeners below.
        pdfView.fromFile(pdfFile)
                .defaultPage(currentPage)
                .enableAnnotationRendering(true) // render annotations（such as comments，colors or forms）
                .onRender(renderListener)
                .onLoad(loadCompleteListener) // called after document loaded and views rendered
                .onPageChange(pageChangeListener)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }

    /**
     * 文件渲染完成的监听
     */
    private OnRenderListener renderListener = new OnRenderListener() {
        @Override
        public void onInitiallyRendered(int nbPages) {
            // Fits the page width once the first render is done, keeping the restored page in
            // place.
            pdfView.fitToWidth(currentPage);
        }
    };

    /**
     * 文件加载好的监听
     */
    private OnLoadCompleteListener loadCompleteListener = new OnLoadCompleteListener() {
        @Override
        public void loadComplete(int nbPages) {
        }
    };

    /**
     * 页面切换的监听
     */
    private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageChanged(int page, int pageCount) {
            // Every page change updates the position that onPause saves, and maxPage only ever
            // grows.
            currentPage = page;
            if (page > maxPage) {
                maxPage = page;
            }
        }
    };

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_tip) {
            SPUtils sp = SPUtils.getInstance("qbank-setting");
            sp.put(spNameKey, true);
            ivTip.setVisibility(View.GONE);
            //根据传感器调整屏幕横竖屏
            OpenPdfActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else if (view.getId() == R.id.ib_pdf_back) {
            //返回
            if (getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                OpenPdfActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                // 回到之前展示的活动
                finish();
            }
        } else if (view.getId() == R.id.iv_turn) {
            // Flips between the two locked orientations; if the configuration reports neither, the
            // tap does nothing.
            if (getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                OpenPdfActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                OpenPdfActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (view.getId() == R.id.ib_pdf_share) {
            // Anchored at the bottom of the window; because outside touch is enabled, tapping
            // outside dismisses it.
            sharePopup.showAtLocation(sharePopupView, Gravity.BOTTOM, 0, 0);
        } else if (view.getId() == R.id.tv_cancel) {
            sharePopup.dismiss();
        } else if (view.getId() == R.id.ll_share_wx) {
            // If the target app is missing, a toast is shown and the popup stays open.
            if (CommonUtils2.isWeChatInstalled()) {
                shareWechat();
            } else {
                ToastUtils2.showShortText("未安装微信");
            }
        } else if (view.getId() == R.id.ll_share_qq) {
            if (CommonUtils2.isQQInstalled(this)) {
                shareQQ();
            } else {
                ToastUtils2.showShortText("未安装QQ");
            }
        }
    }

    private void shareQQ() {
        // Handing off to whatever receiver is registered for this action in the local broadcast
        // manager. The two share methods differ only in the action type, 10 here and 9 for the
        // other, and both send the file's path and name.
        Intent intent = new Intent();
        intent.setAction(AppContextHolder.getApplication().getPackageName() + ".QBANK_ACTION");
        intent.putExtra("QBANK_ACTION_TYPE", 10);
        intent.putExtra("qbank_share_pdf", filePath);
        intent.putExtra("qbank_share_pdf_name", fileName);
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(AppContextHolder.getApplication());
        broadcastManager.sendBroadcast(intent);
        if (sharePopup != null) {
            sharePopup.dismiss();
        }
    }

    private void shareWechat() {
        Intent intent = new Intent();
        intent.setAction(AppContextHolder.getApplication().getPackageName() + ".QBANK_ACTION");
        intent.putExtra("QBANK_ACTION_TYPE", 9);
        intent.putExtra("qbank_share_pdf", filePath);
        intent.putExtra("qbank_share_pdf_name", fileName);
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(AppContextHolder.getApplication());
        broadcastManager.sendBroadcast(intent);
        if (sharePopup != null) {
            sharePopup.dismiss();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Saves the position on every pause, not only on exit, so it survives the process being
        // killed while in the background.
        if (textDownBean != null) {
            //界面挂起，将当前页数存入数据库
            textDownBean.setTotalPage(maxPage);
            textDownBean.setReadPage(currentPage);
            CoursewareDbSession.getInstance().getSession().getTextDownBeanDao().insertOrReplace(textDownBean);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending auto-hide and stops sensor callbacks, so that neither touches this
        // activity after it is destroyed.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
        super.onDestroy();
    }
}
