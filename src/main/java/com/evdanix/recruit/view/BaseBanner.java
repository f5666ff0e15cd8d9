package com.evdanix.recruit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * The recruitment module's name for the core's carousel (duia.lorlevia.core.view.BaseBanner): the
 * module's banners fill in onCreateItemView and onCreateIndicator, read the shown items as list,
 * set them with setSource and listen to taps with OnItemClickL.
 */
public abstract class BaseBanner<E> extends duia.lorlevia.core.view.BaseBanner<E> {

    /** A tap on a banner page: its item and real position. */
    public interface OnItemClickL extends OnBannerItemClickListener {
    }

    /** The items shown (the core banner's own list, filled by setSource). */
    protected List<E> list = items;

    public BaseBanner(Context context) {
        super(context);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract View onCreateIndicator();

    public abstract View onCreateItemView(int position);

    @Override
    public View createIndicatorView() {
        return onCreateIndicator();
    }

    @Override
    public View createPageView(int position) {
        return onCreateItemView(position);
    }

    /** Shows at most number of the items (the job list hands them over in its list of rows). */
    @SuppressWarnings("unchecked")
    public void setSource(List<?> data, int number) {
        setData((List<E>) data, number);
    }

    public void setOnItemClickL(OnItemClickL itemClickL) {
        super.setOnItemClickL(itemClickL);
    }
}
