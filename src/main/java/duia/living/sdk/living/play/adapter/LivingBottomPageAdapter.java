/*
 * Shows a fixed list of views as ViewPager pages and, when page 1 is built, may also place a
 * rating fragment into a layout. instantiateItem detaches each view from any earlier parent before
 * adding it to the container. It then checks the feature string given through setFuntionStr: if it
 * holds "score" but not "course", it creates a DalmeLinFragment whose close callback scrolls the
 * pager back to page 0.
 */
package duia.living.sdk.living.play.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import duia.living.sdk.R;
import com.evdanix.living_sdk.living.util.StringUtils;
import duia.living.sdk.core.view.control.living.LivingScoreCallBack;
import duia.living.sdk.core.widget.LivingSideViewPager;
import duia.living.sdk.living.play.view.DalmeLinFragment;

import java.util.List;

/**
 * 底部Adapter
 */
public class LivingBottomPageAdapter extends PagerAdapter {
    /**
     * Read only inside instantiateItem, so it must be set before page 1 is instantiated to have
     * any effect.
     */
    String funtionStr;
    DalmeLinFragment dalmeLinFragment;
    private List<View> list;
    FragmentManager supportFragmentManager;
    LivingSideViewPager vp_bottom_layout;

    public LivingBottomPageAdapter(FragmentManager fm, List<View> m, LivingSideViewPager vp_bottom_layout) {
        this.supportFragmentManager = fm;
        this.list = m;
        this.vp_bottom_layout = vp_bottom_layout;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // Adding a view that still has a parent throws in Android, so the view is first
            // removed from its old container; any exception here is printed and the view is still
            // returned.
            if (list.get(position).getParent() != null) {
                ((ViewGroup) list.get(position).getParent()).removeView(list.get(position));
            }
            container.addView(list.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: on position 1, "share,score,gradeClose" creates a fragment with the flag true;
        // "course,score" creates none.
        if (!"".equals(StringUtils.subStrNull(funtionStr))) {
            if (position == 1) {
                if (!funtionStr.contains("course") && funtionStr.contains("score")) {
                    try {
                        // The flag is true when the string contains "gradeClose"; closing the
                        // fragment animates the pager back to page 0.
                        dalmeLinFragment = DalmeLinFragment.newInstance(funtionStr.contains("gradeClose"), new LivingScoreCallBack() {
                            @Override
                            public void ScoreCallBackClose() {
                                vp_bottom_layout.setCurrentItem(0, true);
                            }
                        });
                        supportFragmentManager.p().f(R.LivingIds.f_markLayout, dalmeLinFragment).q();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The view itself is the page key, which isViewFromObject matches by identity.
        return list.get(position);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public void goodsListNight(boolean isnight) {
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    public void setFuntionStr(String funtionStr) {
        this.funtionStr = funtionStr;
    }

}
