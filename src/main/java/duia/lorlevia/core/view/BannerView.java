/*
 * Supplies the page and indicator views for the looping BaseBanner pager. Each page is a Fresco
 * SimpleDraweeView that loads the item's image URL, or a default drawable. The indicator is a
 * SquareFlowIndicator centred in one RelativeLayout, and that same container is handed back on
 * every createIndicatorView call. BaseBanner calls createIndicatorView from setData after the
 * adapter and first page are set, and calls createPageView with real item positions. The slide
 * interval comes from an online configuration value given in seconds.
 */
package duia.lorlevia.core.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evdanix.onlineconfig.api.OnlineConfigManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.mars.xlog.Log;

import duia.lorlevia.core.helper.ImageHelper;
import duia.lorlevia.core.model.BannerEntity;
import duia.lorlevia.core.utils.ImageUrlUtils;
import duia.lorlevia.duiacore.R;

/**
 * 广告条(包括滚动效果)
 */
public class BannerView extends BaseBanner<BannerEntity> {
    private Context context2;
    /**
     * Wraps the indicator; BaseBanner removes its old views and re-adds this container each time
     * data is set.
     */
    private RelativeLayout container;
    private SquareFlowIndicator indicator;


    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The BaseBanner constructor runs before these fields are assigned and already calls
     * getInterval and getPageScale. Those overrides therefore use only getContext() and constants.
     */
    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        context2 = context;
        container = new RelativeLayout(context);
        container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        indicator = new SquareFlowIndicator(context);
        RelativeLayout.LayoutParams lpIndicator = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpIndicator.addRule(RelativeLayout.CENTER_HORIZONTAL);
        container.addView(indicator, lpIndicator);
    }


    @Override
    public View createIndicatorView() {
        // Updates the dot count to the item count and forces a new layout only when the count
        // changed. It then syncs the highlighted dot with the pager's current real position.
        int oldCount = indicator.getCount();
        indicator.setCount(items.size());
        if (oldCount != items.size()) {
            indicator.forceLayout();
        }
        setCurrentIndicator(getRealCurrentItem());
        return container;
    }

    @Override
    public void setCurrentIndicator(int position) {
        indicator.setCurrentIndex(position);
    }

    @Override
    public float getPageScale() {
        // 0.5 lies inside the 0–1 range that the BaseBanner constructor accepts, so it is kept.
        return 0.5f;
    }

    @Override
    public long getInterval() {
        // The configured value is in seconds: "6" gives 6000 ms. A null or non-numeric value makes
        // Integer.valueOf throw and leaves 4000. "0" gives 0, which the return maps to 4000.
        // BaseBanner reads this once, in its constructor.
        String s = OnlineConfigManager.getInstance().getConfigValue(getContext(), "banner_3.0_runtime");
        int l = 4000;
        try {
            l = Integer.valueOf(s) * 1000;
        } catch (Exception e) {
            Log.d("LG", "轮播图的展示时间格式不正确" + s);
        }
        Log.d("LG", "banner的在线时间是" + l + "----" + s);
        return l == 0 ? 4000 : l;
    }


    @Override
    public View createPageView(int index) {
        SimpleDraweeView simpleDraweeView = null;
        // An index past the last item returns null instead of a view.
        if (items == null || items.size() - 1 < index)
            return simpleDraweeView;
        simpleDraweeView = new SimpleDraweeView(context2);

        //设置布局
        simpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // This unspecified measure pass runs before the view is attached; resize options are set
        // only if it yields a positive width and height.
        simpleDraweeView.measure(0, 0);
        ImageRequest request = null;

        // Any failure while parsing or building the request is ignored and leaves request null for
        // the controller below.
        try {
            ImageRequestBuilder requestBuilder = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(ImageUrlUtils.getImageUrl(items.get(index).getImage())));
            if (simpleDraweeView.getMeasuredWidth() > 0 && simpleDraweeView.getMeasuredHeight() > 0) {
                requestBuilder.setResizeOptions(new ResizeOptions(simpleDraweeView.getMeasuredWidth(), simpleDraweeView.getMeasuredHeight()));
            }
            request = requestBuilder.build();
        }catch (Exception e){
        }

        // Placeholder and failure states show the same default banner drawable; FIT_XY stretches
        // both the image and the failure drawable to the view's bounds.
        simpleDraweeView.setHierarchy(new GenericDraweeHierarchyBuilder(context2.getResources())
                .setRetryImageScaleType((ScalingUtils.ScaleType) null)
        .setPlaceholderImage(context2.getResources().getDrawable(R.drawable.v3_0_ic_def_home_banner), null)
        .setFailureImage(context2.getResources().getDrawable(R.drawable.v3_0_ic_def_home_banner), null)
        .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
        .setFailureImageScaleType(ScalingUtils.ScaleType.FIT_XY)
        .build());
        simpleDraweeView.setController(Fresco.newDraweeControllerBuilder().setOldController(simpleDraweeView.getController()).setImageRequest(request).build());

        // The image is then loaded through ImageHelper: the item's URL normally, or the default
        // drawable when the entity reports itself empty.
        if (!items.get(index).isEmpty()) {
            //填充图片
            ImageHelper.loadImage(simpleDraweeView, ImageUrlUtils.getImageUrl(items.get(index).getImage()));
        } else {
            //默认图片
            ImageHelper.loadImage(simpleDraweeView, R.drawable.v3_0_ic_def_home_banner);
        }

        return simpleDraweeView;
    }


}
