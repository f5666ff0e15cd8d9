/*
 * Ad carousel built on BaseBanner: it makes one Fresco image view for each RecruitAdEntity in the
 * inherited list, drives a centred square indicator held in its own layout, and reads its
 * auto-play interval from online config. onCreateIndicator matches the indicator's count to the
 * list before returning the wrapping layout, and setCurrentIndicator moves the indicator's
 * highlight.
 */
package com.evdanix.recruit.ui.home.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evdanix.onlineconfig.api.OnlineConfigFetcher;
import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.RecruitAdEntity;
import com.evdanix.recruit.utils.RecruitUtils;
import com.evdanix.recruit.view.BaseBanner;
import duia.lorlevia.core.view.SquareFlowIndicator;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.mars.xlog.Log;

public class BannerView extends BaseBanner<RecruitAdEntity> {

    /**
     * Fixed ratio returned to the base class by getPageScale.
     */
    private static final float PAGE_SCALE =  0.4096f;
    /**
     * Last state passed to reSetScreenState.
     */
    int open = 0;
    private Context mContext;
    private RelativeLayout mIndicatorLayout;
    private SquareFlowIndicator indicator;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The indicator layout spans the full width with wrapped height (-1 and -2 are
        // MATCH_PARENT and WRAP_CONTENT), and the indicator is centred horizontally inside it.
        // This one layout is created once and returned by every onCreateIndicator call.
        mIndicatorLayout = new RelativeLayout(mContext);
        mIndicatorLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        indicator = new SquareFlowIndicator(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mIndicatorLayout.addView(indicator, layoutParams);
    }


    /**
     * Reads the interval in seconds from online config and converts it to milliseconds, so "5"
     * gives 5000. A missing or non-numeric value makes valueOf throw and falls back to 4000, and a
     * configured 0 also becomes 4000.
     */
    @Override
    public long getInterval() {
        int runTime;
        String runtimeStr = OnlineConfigFetcher.getInstance().getConfigValue(getContext(),
                "banner_3.0_runtime");
        try{
            runTime =  Integer.valueOf(runtimeStr) * 1000;
        }catch (Exception ex){
            runTime = 4000;
            Log.d("LG","轮播图的展示时间格式不正确"+runtimeStr);
        }
        Log.d("LG","banner的在线时间是"+runTime + "----"+runtimeStr);
        if(runTime == 0){
            runTime = 4000;
        }
        return runTime;
    }

    @Override
    public float getPageScale() {
        return PAGE_SCALE;
    }

    @Override
    public View onCreateIndicator() {
        int pre = indicator.getCount();
        indicator.setCount(list.size());
        // forceLayout runs only when the item count actually changed, so repeated calls with the
        // same list request no new layout.
        if (pre != list.size())
            indicator.forceLayout();
        // The indicator is moved to the item from getRealCurrentItem, not the raw pager position.
        setCurrentIndicator(getRealCurrentItem());
        return mIndicatorLayout;
    }

    @Override
    public View onCreateItemView(int position) {
        SimpleDraweeView mAdImg = null;
        // Returns null when the list is null or the position is past its last index.
        if (list != null && list.size() - 1 >= position) {
            mAdImg = new SimpleDraweeView(mContext);
            mAdImg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Measures with unspecified specs before the view is attached, so the resize options
            // use the sizes produced by this measure pass when they are positive.
            mAdImg.measure(0, 0);
            ImageRequest imageRequest = null;
            try {
                 ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(RecruitUtils.getPicUrl(list.get(position).getAdImgUrl())));
                 // Resize options are set only when the measure pass gave positive sizes.
                 // Otherwise the image is requested at its full decoded size.
                 if (mAdImg.getMeasuredWidth() > 0 && mAdImg.getMeasuredHeight() > 0) {
                     requestBuilder.setResizeOptions(new ResizeOptions(mAdImg.getMeasuredWidth(), mAdImg.getMeasuredHeight()));
                 }
                 imageRequest = requestBuilder.build();
            } catch (Exception e) {
                // without a valid request the controller shows the placeholder
            }
            // The later setActualImageScaleType call overrides the earlier null, so the actual,
            // placeholder and failure images are all centre-cropped. The same default drawable
            // serves as both placeholder and failure image.
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(mContext.getResources())
                    .setActualImageScaleType(null)
                    .setPlaceholderImage(mContext.getResources().getDrawable(R.drawable.recruit_v4_3_def_ad), null)
                    .setFailureImage(mContext.getResources().getDrawable(R.drawable.recruit_v4_3_def_ad), null)
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .build();

            DraweeController controller = ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                    .setOldController(mAdImg.getController()))
                    .setImageRequest(imageRequest)
                    .build();
            mAdImg.setHierarchy(hierarchy);
            mAdImg.setController(controller);
            // FrescoHelper.setImage is then called on the configured view with the same URL.
            FrescoHelper.setImage(mAdImg, RecruitUtils.getPicUrl(list.get(position).getAdImgUrl()));
        }
        return mAdImg;
    }



    /**
     * Only state 1 changes the size, widening the banner to the real screen width. Any other state
     * is just recorded. The view must already have layout params when this is called.
     */
    public void reSetScreenState(int state) {
        this.open = state;
        if (state == 1) {
            getLayoutParams().width = CommonUtils2.getRealWidth();
        }
    }




    @Override
    public void setCurrentIndicator(int position) {
        indicator.setCurrentIndex(position);
    }
}
