/*
 * Shows the result page after a commodity exchange and lets the user act on the exchanged item.
 * Intent extras and an optional jump bundle are read first. The presenter then loads the commodity
 * and reports back through showCommodity, which sets the action label that onClick later branches
 * on. For PDF items, a map of download records keyed by the commodity id string is handed to the
 * presenter and kept in step with download events. Back navigation, by key or title arrow, jumps
 * to an exchange page chosen from urlType and type before finishing.
 */
package com.evdanix.integral.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.integral.R;
import com.evdanix.integral.entity.CommodityInfoEntity;
import com.evdanix.integral.helper.IntegralFreeLoginHelper;
import com.evdanix.integral.helper.PdfDownloadHelper;
import com.evdanix.integral.ui.presenter.CommodityPresenter;
import com.evdanix.integral.ui.presenter.DownloadCallback;
import com.evdanix.integral.ui.presenter.ShareHelper2;
import com.evdanix.module_frame.integral.IntgHelper;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.download.courseware.CoursewareDownloadEvent;
import com.evdanix.textdown.utils.CoursewareDbSession;
import com.evdanix.textdown.utils.TextDownManager;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils2;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import pay.freelogin.WapJumpUtils;

import app.integral.contract.IntegralContract;
import io.reactivex.disposables.Disposable;
import listener.HomeSectionListener;

public class ExchangeResultActivity extends DActivity implements Callbacks.ClickListener, IntegralContract.CommodityView, HomeSectionListener {

    /**
     * Both ids come from the intent with 0 as default. On the ordinary path a 0 in either one
     * finishes the activity.
     */
    private int commodityId;
    private int changeId;
    CommodityPresenter presenter;
    TextView infoText;
    TextView exchangeText;
    /**
     * These bundle values default to the empty string, so the equals checks below still work when
     * no jump bundle was passed.
     */
    String type = "";
    Bundle jumpBundle;
    String actId = "";
    String uid = "";
    String comId = "";
    String urlType = "";
    int getType;
    int getTypeValue;
    String jumpType = "";
    SimpleDraweeView topImage;
    SimpleDraweeView downloadIcon;
    TitleView titleView;
    TextView actionText;
    /**
     * Stays null until showCommodity sets it. The download and share handlers both read it.
     */
    CommodityInfoEntity commodity;
    /**
     * Created on the first showShareLoading and reused for every later show.
     */
    ProgressDialog loadingDialog;

    TextDownBeanDao textDownDao;//下载数据库
    TextDownManager downloadManager;//下载管理类
    private PdfDownloadHelper pdfHelper;
    /**
     * Download records keyed by the commodity id as a string, so id 15 is stored under "15". A
     * down state of 1 is treated here as a finished file.
     */
    private Map<String, TextDownBean> downloadTasks = new HashMap<>();

    @Override
    public void onShareSubscribe(Disposable d) {

    }

    @Override
    public void showCommodity(CommodityInfoEntity commodity) {
        // The label set below drives onClick, so these texts must match the strings compared
        // there.
        this.commodity = commodity;

        // A non-empty actId from the jump bundle overrides the one in the loaded commodity.
        if (CommonUtils2.isNotEmpty(actId)) {
            this.commodity.setActId(actId);
        }

        // Type 1 is read as a PDF and shows the download icon. Type 2 also asks the shared
        // integral callback to update the user state. Any other type leaves the action text
        // unchanged.
        downloadIcon.setVisibility(View.GONE);
        if (commodity.getType() == 1) {
            actionText.setText("阅读");

            downloadIcon.setVisibility(View.VISIBLE);
            FrescoHelper.setResourceImage(downloadIcon, R.drawable.intg_down_pdf);
        } else if (commodity.getType() == 2) {
            actionText.setText("去学习");
            IntgHelper.getInstance().getIntgCallBack().UpdateUserState();
        } else if (commodity.getType() == 3) {
            actionText.setText("兑换课程");
        }
    }

    @Override
    public void onCommodityEmpty() {
        // With no commodity, the icon reflects only an existing unfinished download record for
        // this id.
        updateDownloadVisibility();
    }

    @Override
    public void findView (View view, Bundle savedInstanceState){
        titleView = (TitleView) FBIA(R.id.title_view);
        topImage = (SimpleDraweeView) FBIA(R.id.sdv_top);
        downloadIcon = (SimpleDraweeView) FBIA(R.id.sdv_download);
        actionText = (TextView) FBIA(R.id.tv_middle);
        infoText = (TextView) FBIA(R.id.tv_my_info);
        exchangeText = (TextView) FBIA(R.id.tv_my_exchange);
    }

    @Override
    public int getCreateViewLayoutId () {
        return R.layout.intg_activity_exchange_result;
    }

    @Override
    public void hideShareLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void initDataAfterView () {
        // The commodity load starts on every path, including resume, jobs and LimitBuy, which show
        // an info line instead of the action row.
        presenter.loadCommodityInfo(commodityId);

        if (type.equals("resume") || type.equals("jobs") || jumpType.equals("LimitBuy")) {
            FBIA(R.id.ll_middle).setVisibility(View.GONE);
            infoText.setVisibility(View.VISIBLE);
            exchangeText.setVisibility(View.GONE);
            // LimitBuy keeps the info text from the layout. Only resume and jobs get the planner
            // message.
            if (type.equals("resume") || type.equals("jobs")) {
                infoText.setText("稍后会有专业职业规划师联系您");
            }
        } else {
            infoText.setVisibility(View.GONE);
            exchangeText.setVisibility(View.VISIBLE);
            FBIA(R.id.ll_middle).setVisibility(View.VISIBLE);
            // Download state is set up only on this path, so pdfHelper, textDownDao and
            // downloadManager stay null for resume, jobs and LimitBuy.
            initDownloadHelpers();

            // Checked after the load request, so a missing id ends the page even though the
            // request was already sent.
            if (commodityId == 0 || changeId == 0) {
                finish();
            }
        }
    }

    @Override
    public void initDataBeforeView () {
        commodityId = getIntent().getIntExtra("commodityId", 0);
        changeId = getIntent().getIntExtra("changeId", 0);
        jumpBundle = getIntent().getBundleExtra("jumpBundle");
        if (jumpBundle != null) {
            type = jumpBundle.getString("type", "");
            actId = jumpBundle.getString("actId", "");
            uid = jumpBundle.getString("Uid", "");
            comId = jumpBundle.getString("comId", "");
            getType = jumpBundle.getInt("getType", 0);
            getTypeValue = jumpBundle.getInt("getTypeValue", 0);
            jumpType = jumpBundle.getString("jumpType", "");
            urlType = jumpBundle.getString("urlType", "");
            Log.e("ssoConvertDetails", "getType" + getType + ">>getTypeValue:" + getTypeValue);
        }
        // The presenter receives this activity as its CommodityView and reports back through that
        // interface.
        presenter = new CommodityPresenter(this);
    }

    @Override
    public void initListener() {
        BindingClickHelper.subscribeClicks(FBIA(R.id.ll_middle),this);
        BindingClickHelper.subscribeClicks(FBIA(R.id.tv_my_exchange), this);
        //分享
        BindingClickHelper.subscribeClicks(FBIA(R.id.ll_share_weixin),this);
        BindingClickHelper.subscribeClicks(FBIA(R.id.ll_share_moments),this);
        BindingClickHelper.subscribeClicks(FBIA(R.id.ll_share_sina),this);
        BindingClickHelper.subscribeClicks(FBIA(R.id.ll_share_qq),this);
    }
    @Override
    public void initView (View view, Bundle savedInstanceState){
        titleView
                .setLeftImage(R.drawable.tc_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the back key, the arrow skips the details jump when getType is 2
                        // and just finishes.
                        if (urlType.equals("72")) {
                            //电子书
                            IntegralFreeLoginHelper.jumpToIntegralExchangeEbooks(ExchangeResultActivity.this, app.facade.StudyDataHelper.getSkuId2(ExchangeResultActivity.this) + "");
                        } else if (getType != 2) {
                            IntegralFreeLoginHelper.jumpToIntegralExchangeDetails(ExchangeResultActivity.this, type, actId, app.facade.UserInfoHelper.getUserId2()  + "",comId,0,0,"");
                        }
                        finish();
                    }
                })
                .setMiddleTextStyled("兑换结果", 18, R.color.cl_303133);

    }

    @Override
    public void onClick (View v){

        int id = v.getId();
        if (id == R.id.ll_middle) {
            // The label set in showCommodity decides the action. Reading stays on this page, while
            // learning and course exchange fall through to finish.
            if (actionText.getText().equals("阅读")) {

                // With no record yet, pdfHelper is given the commodity, dao, map and manager to
                // start a download. Its success callback swaps the icon to the in-progress image.
                if (!downloadTasks.keySet().contains(commodityId + "")) {
                    pdfHelper.pre2Down(commodity, textDownDao,downloadTasks, downloadManager,new DownloadCallback() {
                        @Override
                        public void onSuccess() {
                            //下载任务成功开始
                            updateDownloadVisibility();
                        }
                    });
                } else {
                    // State 1 opens the file through a scheme intent carrying its name, path and
                    // source 2. Any other state only shows a toast.
                    if (downloadTasks.get(commodityId + "").getDownState() == 1) {//下载成功
                        Intent intent = SchemeHelper.createSchemeIntent(61569,null);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("fileName",commodity.getName());
                        intent.putExtra("source",2);
                        intent.putExtra("filePath",downloadTasks.get(commodityId + "").getFilePath());
                        startActivity(intent);
                    } else {
                        ToastUtils2.showShortText("下载中");
                    }
                }
                return;
            } else if (actionText.getText().equals("去学习")) {
                IntgHelper.getInstance().getIntgCallBack().goStudy();
            } else if (actionText.getText().equals("兑换课程")){
                WapJumpUtils.jumpToGoodsList(this, (int) IntgHelper.getInstance().getIntgCallBack().getSkuId(),"");
            } else {
                // An unknown label neither navigates nor finishes.
                return;
            }
        } else if (id == R.id.tv_my_exchange) {
            // Opens the detail page on its second tab, index 1.
            Intent intent = new Intent(this, IntegralDetailActivity.class);
            intent.putExtra("currentIndex", 1);
            startActivity(intent);
        } else if (id == R.id.ll_share_weixin) {
            // Each share button passes the commodity, the platform name and changeId, with this
            // activity as the loading view. The page stays open.
            ShareHelper2.shareCommodity(this, commodity, Wechat.NAME, this, changeId);
            return;
        } else if (id == R.id.ll_share_moments) {
            ShareHelper2.shareCommodity(this, commodity, WechatMoments.NAME, this, changeId);
            return;
        } else if (id == R.id.ll_share_sina) {
            ShareHelper2.shareCommodity(this, commodity, SinaWeibo.NAME, this, changeId);
            return;
        } else if (id == R.id.ll_share_qq) {
            ShareHelper2.shareCommodity(this, commodity, QQ.NAME, this, changeId);
            return;
        } else {
            return;
        }
        finish();
    }

    @Override
    public void showShareLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog();
            loadingDialog.setDismissible(true);
            loadingDialog.setLoadingText("加载中...");
        }
        loadingDialog.show(getSupportFragmentManager(), null);
    }

    @Subscribe
    public void onEvent(CoursewareDownloadEvent event) {
        if (event == null) {
            return;
        }
        // Only events of type 0 start a sweep of the records.
        if (event.getType() != 0){
            return;
        }
        boolean needUpdate = false;
        //如果文件被清理，清理回调后回调更新
        for (String key : downloadTasks.keySet()) {
            if (downloadManager.getByFilepath(downloadTasks.get(key).getFilePath()) == null) {
                downloadTasks.get(key).setDownState(1);
                textDownDao.update(downloadTasks.get(key));
                FileUtils2.refreshFile(downloadTasks.get(key).getFilePath());
                needUpdate = true;
            }
        }
        if (needUpdate) {
            updateDownloadVisibility();
        }
    }

    private void initDownloadHelpers() {
        pdfHelper = new PdfDownloadHelper(this);
        textDownDao = CoursewareDbSession.getInstance().getSession().getTextDownBeanDao();
        downloadManager = TextDownManager.getInstance();
        // The map handed over here, together with the id and manager, is the same one onClick and
        // updateDownloadVisibility read.
        presenter.filterDownloadedCommodity(commodityId+"",downloadManager, downloadTasks);
    }

    private void updateDownloadVisibility() {
        // Shows the in-progress icon only when a record exists for this id and its state is not 1.
        // A finished or absent record hides the icon, including the PDF icon set by showCommodity.
        if (downloadTasks.keySet().contains(commodityId+"")&&downloadTasks.get(commodityId+"").getDownState() != 1) {
            downloadIcon.setVisibility(View.VISIBLE);
            FrescoHelper.setResourceImage(downloadIcon,R.drawable.intg_downing_pdf);
        } else {
            downloadIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always consumes the event and finishes after jumping, whatever the value of
        // getType.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (urlType.equals("72")){//电子书
                IntegralFreeLoginHelper.jumpToIntegralExchangeEbooks(ExchangeResultActivity.this,app.facade.StudyDataHelper.getSkuId2(ExchangeResultActivity.this)+"");
            }else {
                IntegralFreeLoginHelper.jumpToIntegralExchangeDetails(ExchangeResultActivity.this, type, actId, app.facade.UserInfoHelper.getUserId2() + "",comId,0,0,"");
            }
            finish();
            return true;
        } else {
            // Other keys keep their default handling.
            return super.onKeyDown(keyCode, event);
        }
    }
}
