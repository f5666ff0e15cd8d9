/*
 * Builds a shareable card showing mock-exam rankings. buildView stores the ranking data, share
 * content and rank type, then inflates the layout and calls bindViews to fill it. On the calling
 * thread, bindViews binds the user's own entry, the top three entries, and entries four to six in
 * a list. Placeholders stand in when there is no own entry or the user has not taken the exam. At
 * the same time, a background thread builds a QR code for the share link and hands it to
 * QrCodeCallback, which sets it on the main thread. The QR image can therefore appear after
 * buildView has returned.
 */
package com.evdanix.qbank.utils.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.blankj.utilcode.util.AppUtils;
import com.evdanix.qbank.R;
import com.evdanix.qbank.adpater.report.QbankMockRankListShareAdapter;
import com.evdanix.qbank.api.QbankConfig;
import com.evdanix.qbank.api.UserInfoHelper;
import com.evdanix.qbank.bean.report.MockRankBean;
import com.evdanix.qbank.ui.report.QbankMockRankActivity;
import com.evdanix.qbank.utils.NumberFormatter;
import com.evdanix.qbank.utils.QrCodeUtils;
import com.evdanix.qbank.utils.TimeUtils;
import com.evdanix.qbank.utils.UrlBuilder;
import com.evdanix.tool_core.helper.BindingClickHelper;

import java.util.List;

public class MockRankShareView {

    RecyclerView rankList;
    TextView appName;
    TextView skuName;
    TextView rank;
    ImageView head;
    TextView nickname;
    TextView time;
    TextView grade;
    ImageView headFirst;
    ImageView headSecond;
    ImageView headThird;
    TextView nicknameFirst;
    TextView nicknameSecond;
    TextView nicknameThird;
    TextView timeFirst;
    TextView timeSecond;
    TextView timeThird;
    ImageView locationFirst;
    ImageView locationSecond;
    ImageView locationThird;
    ImageView vipTag;
    ImageView vipFirst;
    ImageView vipSecond;
    ImageView vipThird;
    ImageView qrImage;
    /**
     * Shows only ranking entries four to six; the first three go into the fixed podium views.
     */
    QbankMockRankListShareAdapter adapter;
    Context context;
    /**
     * Share content, read on the background thread by generateQrCode to build the share link.
     */
    private String content;
    /**
     * When true and an own ranking exists, the real time, score and rank are shown; otherwise
     * placeholder text is used.
     */
    boolean examined;
    private MockRankBean bean;
    private View rootView;
    private int rankType = 1;

    /**
     * The activity serves as the Context for inflation, Glide loads and resource lookups; no views
     * exist until buildView runs.
     */
    public MockRankShareView(QbankMockRankActivity context, boolean examined) {
        this.context = context;
        this.examined = examined;

    }

    private void bindViews(View view) {
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCrop());
        appName = view.findViewById(R.id.tv_app_name);
        skuName = view.findViewById(R.id.tv_sku_name);
        rank = view.findViewById(R.id.tv_rank);
        head = view.findViewById(R.id.iv_head);
        nickname = view.findViewById(R.id.tv_nickname);
        time = view.findViewById(R.id.tv_time);
        grade = view.findViewById(R.id.tv_grade);
        headFirst = view.findViewById(R.id.iv_rank_head_1);
        headSecond = view.findViewById(R.id.iv_rank_head_2);
        headThird = view.findViewById(R.id.iv_rank_head_3);
        nicknameFirst = view.findViewById(R.id.tv_nickname_1);
        nicknameSecond = view.findViewById(R.id.tv_nickname_2);
        nicknameThird = view.findViewById(R.id.tv_nickname_3);
        vipFirst = view.findViewById(R.id.tv_nickname_vip_1);
        vipSecond = view.findViewById(R.id.tv_nickname_vip_2);
        vipThird = view.findViewById(R.id.tv_nickname_vip_3);
        timeFirst = view.findViewById(R.id.tv_time_1);
        timeSecond = view.findViewById(R.id.tv_time_2);
        timeThird = view.findViewById(R.id.tv_time_3);
        locationFirst = view.findViewById(R.id.iv_location_1);
        locationSecond = view.findViewById(R.id.iv_location_2);
        locationThird = view.findViewById(R.id.iv_location_3);
        vipTag = view.findViewById(R.id.iv_vip_tag);
        qrImage = view.findViewById(R.id.iv_qr);
        rankList = view.findViewById(R.id.rv_rank_list);
        rankList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new QbankMockRankListShareAdapter();
        rankList.setAdapter(adapter);
        appName.setText(AppUtils.getAppName());
        skuName.setText(QbankConfig.INSTANCE.getSkuName());
        // Entries at indices 3, 4 and 5 feed the list. subList needs getAllRanking to hold at
        // least six entries or it throws IndexOutOfBoundsException, and bindTopThree reads indices
        // 0 to 2 of the same list.
        List<MockRankBean.AllRankingBean> allRanking = bean.getAllRanking().subList(3, 6);
        adapter.setNewData(allRanking);
        if (bean.getMyRanking() != null) {
            // The avatar is circle-cropped, shows the default head drawable while loading, and
            // skips Glide's disk cache.
            Glide.with(context).load(UrlBuilder.buildUrl(bean.getMyRanking().getHeadUrl())).placeholder(R.drawable.nqbank_mock_share_def_head_pic).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(head);
            nickname.setText(bean.getMyRanking().getUserName());
            String vipPath = UrlBuilder.buildUrl(bean.getMyRanking().getLevelIcon());
            // The level icon is shown only when the app type is 1 and UrlBuilder returned a
            // non-null path; otherwise the tag is GONE so it takes no space.
            if (QbankConfig.INSTANCE.getAppType() == 1 && vipPath != null) {
                Glide.with(context).load(vipPath).into(vipTag);
                vipTag.setVisibility(View.VISIBLE);
            } else {
                vipTag.setVisibility(View.GONE);
            }
            // Even when an own entry exists, a false examined flag from the constructor replaces
            // time, grade and rank with placeholders.
            if (examined) {

                time.setText(TimeUtils.formatMinutesSeconds(bean.getMyRanking().getTotalTime()));
                // The score goes through NumberFormatter and then gets the 分 unit suffix.
                grade.setText(NumberFormatter.formatNumber(bean.getMyRanking().getScore()) + "分");
                rank.setText(bean.getMyRanking().getRanking() + "");
            } else {
                time.setText("- -");
                grade.setText("未考试");
                rank.setText("^_^");
            }
        } else {
            //未考试
            Glide.with(context).load(UrlBuilder.buildUrl(UserInfoHelper.INSTANCE.getUserName())).placeholder(R.drawable.nqbank_mock_share_def_head_pic).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(head);
            nickname.setText(UserInfoHelper.INSTANCE.getUserMobile());
            time.setText("- -");
            grade.setText("未考试");
            rank.setText("^_^");
        }
        try {
            // The file name carries the current time in milliseconds, so each build writes a
            // separate image under the app's external directory.
            String storePath = QrCodeUtils.getAppExternalDir() + "qr_" + System.currentTimeMillis() + ".jpg";
            // QR generation and the file write run off the calling thread. The catch below covers
            // only building the path and starting the thread, not anything thrown inside
            // generateQrCode.
            new Thread(() -> {
                generateQrCode(storePath);
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        bindTopThree();
    }

    /**
     * Fills the three podium slots from indices 0, 1 and 2 of getAllRanking. Each slot gets a
     * name, a circle-cropped avatar, a "score分/time" line, a level icon under the same app-type
     * rule as the own entry, and a location marker.
     */
    private void bindTopThree() {
        nicknameFirst.setText(bean.getAllRanking().get(0).getUserName());
        Glide.with(context).load(UrlBuilder.buildUrl(bean.getAllRanking().get(0).getHeadUrl())).placeholder(R.drawable.nqbank_mock_share_def_head_pic).diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headFirst);
        timeFirst.setText(NumberFormatter.formatNumber(bean.getAllRanking().get(0).getScore()) + "分/" + TimeUtils.formatMinutesSeconds(bean.getAllRanking().get(0).getTotalTime()));
        String vipPath = UrlBuilder.buildUrl(bean.getAllRanking().get(0).getLevelIcon());
        if (QbankConfig.INSTANCE.getAppType() == 1 && vipPath != null) {
            Glide.with(context).load(vipPath).into(vipFirst);
            vipFirst.setVisibility(View.VISIBLE);
        } else {
            vipFirst.setVisibility(View.GONE);
        }
        // The logged-in user ID is turned into a String and parsed as a long to compare with the
        // entry's ID. A match marks this slot as the current user; a non-numeric ID makes
        // parseLong throw NumberFormatException.
        if (Long.parseLong("" + UserInfoHelper.INSTANCE.getUserId()) == bean.getAllRanking().get(0).getUserId()) {
            locationFirst.setVisibility(View.VISIBLE);
        } else {
            locationFirst.setVisibility(View.GONE);
        }
        nicknameSecond.setText(bean.getAllRanking().get(1).getUserName());
        Glide.with(context).load(UrlBuilder.buildUrl(bean.getAllRanking().get(1).getHeadUrl())).placeholder(R.drawable.nqbank_mock_share_def_head_pic).diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headSecond);
        timeSecond.setText(NumberFormatter.formatNumber(bean.getAllRanking().get(1).getScore()) + "分/" + TimeUtils.formatMinutesSeconds(bean.getAllRanking().get(1).getTotalTime()));
        String vipPathSecond = UrlBuilder.buildUrl(bean.getAllRanking().get(1).getLevelIcon());
        if (QbankConfig.INSTANCE.getAppType() == 1 && vipPathSecond != null) {
            Glide.with(context).load(vipPathSecond).into(vipSecond);
            vipSecond.setVisibility(View.VISIBLE);
        } else {
            vipSecond.setVisibility(View.GONE);
        }
        if (Long.parseLong("" + UserInfoHelper.INSTANCE.getUserId()) == bean.getAllRanking().get(1).getUserId()) {
            locationSecond.setVisibility(View.VISIBLE);
        } else {
            locationSecond.setVisibility(View.GONE);
        }
        nicknameThird.setText(bean.getAllRanking().get(2).getUserName());
        Glide.with(context).load(UrlBuilder.buildUrl(bean.getAllRanking().get(2).getHeadUrl())).placeholder(R.drawable.nqbank_mock_share_def_head_pic).diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headThird);
        timeThird.setText(NumberFormatter.formatNumber(bean.getAllRanking().get(2).getScore()) + "分/" + TimeUtils.formatMinutesSeconds(bean.getAllRanking().get(2).getTotalTime()));
        String vipPathThird = UrlBuilder.buildUrl(bean.getAllRanking().get(2).getLevelIcon());
        if (QbankConfig.INSTANCE.getAppType() == 1 && vipPathThird != null) {
            Glide.with(context).load(vipPathThird).into(vipThird);
            vipThird.setVisibility(View.VISIBLE);
        } else {
            vipThird.setVisibility(View.GONE);
        }
        if (Long.parseLong("" + UserInfoHelper.INSTANCE.getUserId()) == bean.getAllRanking().get(2).getUserId()) {
            locationThird.setVisibility(View.VISIBLE);
        } else {
            locationThird.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the background thread started in bindViews. It builds the share URL from content,
     * SKU and app type, then asks QrCodeUtils for a 290 by 290 code overlaid with the logo
     * drawable and saved to storePath. A null bitmap means nothing is posted and the QR view keeps
     * its layout default.
     */
    private void generateQrCode(String storePath) {
        String shareUrl = QrCodeUtils.buildMockShareUrl(content, QbankConfig.INSTANCE.getSku(), QbankConfig.INSTANCE.getAppType());
        Bitmap bitmap = QrCodeUtils.createQrCode(shareUrl, 290, 290,
                BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_qcodecenter), storePath);
        if (bitmap != null) {
            // The bitmap is passed to the main thread with tag 0, because the Glide load into the
            // view must happen there rather than on this worker thread.
            BindingClickHelper.runInMainThread(0, new QrCodeCallback(this, bitmap));
        }
    }

    /**
     * 测量 view : 获取独立视图的高度和宽度
     *
     * @param v      待测量View
     * @param width  View 的宽度
     * @param height View 的高度
     */
    private static void measureView(View v, int width, int height) {
        // layout for system
        v.layout(0, 0, width, height);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        v.measure(widthSpec, heightSpec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * The arguments are stored before inflating because bindViews and the background QR task read
     * bean and content from the fields. Each call inflates a fresh root view and rebinds every
     * view field to it.
     */
    public View buildView(MockRankBean bean, String content, int rankType) {
        this.bean = bean;
        this.content = content;
        this.rankType = rankType;
        inflateView();
        return rootView;
    }

    public void inflateView() {
        // The layout is inflated with a null parent, so the returned view is not attached to any
        // hierarchy here.
        rootView = LayoutInflater.from(context).inflate(R.layout.nqbank_mock_rank_list_share_view, null);
        bindViews(rootView);
    }
}
