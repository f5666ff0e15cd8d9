/*
 * Builds an off-screen ranking share poster. buildShareView stores the exam data and QR content,
 * inflates the poster layout without a parent, and looks up its views. It then starts a thread
 * that renders the QR code, and fills the other views at once on the calling thread. The QR image
 * arrives later on the main thread through QrImageCallback, so the returned view can be captured
 * before the QR code is shown. bindData reads mockData, so the data must be set before inflateView
 * runs.
 */
package com.evdanix.qbank.utils.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evdanix.qbank.R;
import com.evdanix.qbank.api.QbankConfig;
import com.evdanix.qbank.api.UserInfoHelper;
import com.evdanix.qbank.bean.report.MockBigDataVo;
import com.evdanix.qbank.utils.NumberFormatter;
import com.evdanix.qbank.utils.QrCodeUtils;
import com.evdanix.qbank.utils.TimeUtils;
import com.evdanix.qbank.utils.UrlBuilder;
import com.evdanix.tool_core.helper.BindingClickHelper;

import app.facade.StudyDataHelper;

/**
 * 排名分享海报生成类
 */
public class RankSharePoster {
    /**
     * context and the view fields are package-private so QrImageCallback can reach context and
     * ivQrCode.
     */
    Context context;

    private MockBigDataVo mockData;
    private String qrContent;
    private int shareStyle = 1;

    private View rootView;

    // 头部信息
    ImageView ivHead;
    TextView tvAppName;
    
    // 考试信息
    TextView tvMockName;
    
    // 统计数据
    TextView tvUserNum;
    TextView tvAvgTime;
    TextView tvAvgScore;
    TextView tvMaxScore;
    
    // 二维码
    ImageView ivQrCode;
    
    // 用户信息
    TextView tvNickname;
    ImageView ivVip;
    TextView tvSkuName;
    
    ImageView ivDescribeIcon;

    public RankSharePoster(Context context) {
        this.context = context;
    }

    /**
     * 构建分享View
     * @param data 大数据信息
     * @param qrContent 二维码内容
     * @return 构建好的分享View
     */
    public View buildShareView(MockBigDataVo data, String qrContent, int shareStyle) {
        // The fields are set before inflation because initViews calls bindData, which reads
        // mockData, and the QR thread reads qrContent.
        this.mockData = data;
        this.qrContent = qrContent;
        this.shareStyle = shareStyle;
        inflateView();
        return rootView;
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        // 头像
        Glide.with(context)
                .load(UrlBuilder.buildUrl(UserInfoHelper.instance.getUserName()))
                .placeholder(R.drawable.nqbank_mock_share_def_head_pic)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivHead);
        
        // 会员标识
        String title = StudyDataHelper.getStudyTitle(context);
        final String url = UrlBuilder.buildUrl(title);
        // The VIP badge is made visible only for app type 1 with a non-null URL; otherwise ivVip
        // keeps the visibility set in the layout.
        if (QbankConfig.instance.getAppType() == 1) {
            if (url != null) {
                ivVip.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(url)
                        .into(ivVip);
            }
        }
        // 用户昵称
        tvNickname.setText(UserInfoHelper.instance.getUserMobile());
        
        // 统计数据
        tvUserNum.setText("" + mockData.getUserNum());
        // The average time is passed as seconds; e.g. 125 shows as "02:05".
        tvAvgTime.setText(TimeUtils.formatMinutesSeconds(mockData.getAvgTime()));
        tvAvgScore.setText(NumberFormatter.formatNumber(mockData.getAvgScore()));
        tvMaxScore.setText(NumberFormatter.formatNumber(mockData.getMaxScore()));
        
        // 考试名称
        tvMockName.setText(mockData.getMockName());
        
        // 应用名称
        tvAppName.setText(AppUtils.getAppName());
        
        // SKU 名称
        tvSkuName.setText(QbankConfig.instance.getSkuName());
    }

    /**
     * 初始化控件引用
     */
    private void initViews(View view) {
        ivHead = view.findViewById(R.id.iv_head);
        tvAppName = view.findViewById(R.id.tv_app_name);
        tvMockName = view.findViewById(R.id.tv_moke_name);
        this.tvUserNum = view.findViewById(R.id.tv_all_people);
        tvAvgTime = view.findViewById(R.id.tv_dev_time);
        tvAvgScore = view.findViewById(R.id.tv_dev_grade);
        tvMaxScore = view.findViewById(R.id.tv_max_grade);
        ivQrCode = view.findViewById(R.id.iv_qr);
        tvNickname = view.findViewById(R.id.tv_nickname);
        ivVip = view.findViewById(R.id.tv_nickname_vip);
        tvSkuName = view.findViewById(R.id.tv_sku_name);
        ivDescribeIcon = view.findViewById(R.id.iv_describe_icon);

        // Each QR file gets a name stamped with the current milliseconds. If building the path
        // throws, the exception is printed and the poster is still bound without a QR code.
        try {
            String dir = QrCodeUtils.getAppExternalDir();
            String qrPath = dir + "qr_" + System.currentTimeMillis() + ".png";
            
            new Thread(() -> generateQrCode(qrPath)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // bindData runs after every lookup because it writes into those fields; it runs on the
        // calling thread while the QR thread may still be working.
        bindData();
    }

    /**
     * Runs on a background thread. It builds the share URL with the configured SKU and app type
     * and renders a 290x290 QR code with the logo bitmap, saved to qrPath. A non-null result goes
     * back to the main thread through QrImageCallback; a null result leaves the QR view untouched.
     */
    private void generateQrCode(String qrPath) {
        String shareUrl = qrContent;
        Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_qcodecenter);
        
        String content = QrCodeUtils.buildMockShareUrl(shareUrl, QbankConfig.instance.getSku(), QbankConfig.instance.getAppType());

        Bitmap bitmap = QrCodeUtils.createQrCode(content, 290, 290, logoBitmap, qrPath);
        if (bitmap != null) {
            BindingClickHelper.runInMainThread(0, new QrImageCallback(this, bitmap));
        }
    }

    /**
     * 布局测量辅助方法
     */
    private static void layoutView(View view, int width, int height) {
        view.layout(0, 0, width, height);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * 加载布局并初始化
     */
    public void inflateView() {
        int layoutId = R.layout.nqbank_mock_rank_big_share_new;
        // With a null parent the root's XML layout params are not applied and the view is attached
        // nowhere, so it has no size until it is measured and laid out.
        rootView = LayoutInflater.from(context).inflate(layoutId, null);
        initViews(rootView);
    }

}
