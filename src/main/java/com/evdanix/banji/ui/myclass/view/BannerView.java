/*
 * Rotating banner of BannerEntity images built on BaseBanner. The base class supplies dataList and
 * asks for one item view per position and for an indicator view. This class answers with a
 * SimpleDraweeView for each entry and a shared container holding a SquareFlowIndicator, which
 * setCurrentIndicator moves as pages change. The rotation interval comes from online config, with
 * four seconds as the default.
 */
package com.evdanix.banji.ui.myclass.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evdanix.banji.R;
import com.evdanix.onlineconfig.api.OnlineConfigManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.mars.xlog.Log;

import duia.lorlevia.core.helper.ImageHelper;
import duia.lorlevia.core.model.BannerEntity;
import duia.lorlevia.core.utils.ImageUrlUtils;
import duia.lorlevia.core.view.BaseBanner;
import duia.lorlevia.core.view.SquareFlowIndicator;

/**
 * Banner图
 */
public class BannerView extends BaseBanner<BannerEntity> {


    private RelativeLayout container;
    private SquareFlowIndicator indicator;
    private Context context;


    public BannerView(Context context) {
        this(context, null, 0);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The indicator container is built once here and reused by every onCreateIndicator call; the
     * indicator sits centred horizontally inside a full-width container.
     */
    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        container = new RelativeLayout(context);
        container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        indicator = new SquareFlowIndicator(context);
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        container.addView(indicator, indicatorParams);

    }


    @Override
    public View onCreateIndicator() {
        // Keeps the indicator's dot count equal to the size of dataList. A layout is forced only
        // when the count changed, for example from 3 to 5 banners. The current dot is then
        // resynced to the real current item before the container is returned.
        int count = indicator.getCount();
        indicator.setCount(dataList.size());
        if (count != dataList.size()) {
            indicator.forceLayout();
        }
        setCurrentIndicator(getRealCurrentItem());
        return container;
    }

    @Override
    public void setCurrentIndicator(int i) {
        indicator.setCurrentIndex(i);
    }

    @Override
    public float getPageScale() {
        return 0.5f;
    }

    @Override
    public long getInterval() {
        // The config value is read as seconds and converted to milliseconds, so "3" gives 3000. A
        // value that Integer.valueOf cannot parse, including a missing one, is logged and leaves
        // the 4000 default in place. "0" gives 0, which is also replaced by 4000.
        String delay = OnlineConfigManager.getInstance().getConfigValue(getContext(), "banner_3.0_runtime");
        int time = 4000;
        try {
            time = Integer.valueOf(delay) * 1000;
        } catch (Exception e) {
            Log.d("", "轮播图的展示时间格式不正确" + delay);
        }
        Log.d("", "banner的在线时间是" + time + "----" + delay);
        return time == 0 ? 4000 : time;
    }


    @Override
    public View onCreateItemView(int position) {

        SimpleDraweeView simpleDraweeView = null;

        // A null dataList, or a position past its last index, returns null instead of a view.
        if (dataList != null && dataList.size() - 1 >= position) {

            simpleDraweeView = new SimpleDraweeView(context);
            simpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // Measures with unspecified specs. Resize options are added only when this yields a
            // positive width and height, so the image is decoded at that size instead of full
            // size.
            simpleDraweeView.measure(0, 0);
            ImageRequest imageRequest = null;
            try {
                ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(ImageUrlUtils.getFullUrl(dataList.get(position).getImage())));
                if (simpleDraweeView.getMeasuredWidth() > 0 && simpleDraweeView.getMeasuredHeight() > 0) {
                    requestBuilder.setResizeOptions(new ResizeOptions(simpleDraweeView.getMeasuredWidth(), simpleDraweeView.getMeasuredHeight()));
                }
                imageRequest = requestBuilder.build();
            } catch (Exception e) {
                imageRequest = null;
            }


            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources()).
                    e((ScalingUtils.ScaleType) null).
                    a(context.getResources().getDrawable(R.drawable.v4_3_def_ad), null).
                    b(context.getResources().getDrawable(R.drawable.v4_3_def_ad), null).
                    a(ScalingUtils.ScaleType.a).
                    c(ScalingUtils.ScaleType.a).
                    build();

            simpleDraweeView.setHierarchy(hierarchy);

            // setOldController hands the view's previous controller to the builder.
            simpleDraweeView.setController(((PipelineDraweeControllerBuilder)
                    Fresco.newDraweeControllerBuilder()
                            .setOldController(simpleDraweeView.getController()))
                            .b(imageRequest)
                            .i());


            // After the controller is set, ImageHelper loads the image again by its full URL, or
            // loads the default ad drawable when the entry reports itself empty.
            if (!dataList.get(position).isEmpty())
                ImageHelper.loadImage(simpleDraweeView, ImageUrlUtils.getFullUrl(dataList.get(position).getImage()));
            else
                ImageHelper.loadImageRes(simpleDraweeView, R.drawable.v4_3_def_ad);

        }


        return simpleDraweeView;
    }
}
