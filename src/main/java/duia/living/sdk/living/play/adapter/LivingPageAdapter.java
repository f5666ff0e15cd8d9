/*
 * Supplies a given list of fragments as pages to an IndicatorViewPager, with a new empty TextView
 * as each tab header; a null list gives zero pages.
 */
package duia.living.sdk.living.play.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

/**
 * tab 公用适配器
 */

public class LivingPageAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private List<Fragment> fragments;
    private Context context;

    public LivingPageAdapter(FragmentManager fragmentManager, Context mContext, List<Fragment> fragments) {
        super(fragmentManager);
        this.context = mContext;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the fragment lookup below is not reached for it.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments != null ? fragments.get(position) : null;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A new TextView is built on every call; convertView is not reused and the tab text stays
        // empty.
        TextView textView = new TextView(context);
        textView.setText("");
        return textView;
    }

}
