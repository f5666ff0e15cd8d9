package com.evdanix.posters.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The posters' banner view (posters/ui/PosterBannerView): the served banner library's Banner, taken without its
 * type parameters, so that one view shows any poster adapter.
 */
@SuppressWarnings("rawtypes")
public class Banner extends com.youth.banner.Banner {

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
