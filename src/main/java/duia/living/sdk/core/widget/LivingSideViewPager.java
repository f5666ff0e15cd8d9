package duia.living.sdk.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager beside (or below) the live picture: chat, questions and the lesson's other pages.
 */
public class LivingSideViewPager extends ViewPager {

    public LivingSideViewPager(Context context) {
        super(context);
    }

    public LivingSideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
