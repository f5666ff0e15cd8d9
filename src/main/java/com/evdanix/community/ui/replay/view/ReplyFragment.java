/*
 * Builds a tabbed pager whose pages depend on the "type" argument: replies for 1, posts for 2 and
 * collected items for 3, the last with its tab strip hidden. initDataBeforeView reads the
 * arguments and may swap in the logged-in id. initView then wires the indicator, slide bar and
 * page adapter with that id.
 */
package com.evdanix.community.ui.replay.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evdanix.community.R;
import com.evdanix.community.ui.replay.adapter.CollectPagerAdapter;
import com.evdanix.community.ui.replay.adapter.MyPostPagerAdapter;
import com.evdanix.community.ui.replay.adapter.ReplyPagerAdapter;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import app.facade.UserInfoHelper;

public class ReplyFragment extends DFragment {
    private ViewPager viewPager;
    private FixedIndicatorView indicator;
    private IndicatorViewPager indicatorHelper;
    private int replyType=1;
    /**
     * Logged-in admin id narrowed to int, or 0 when not logged in.
     */
    private int cachedClassId=0;
    @Override
    public void findView(View view, Bundle savedInstanceState) {
        indicator=FBIF(R.id.view_indicator);
        viewPager=FBIF(R.id.viewPager);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.community_fragment_reply;
    }

    @Override
    public void initDataAfterView() {

    }
    private long userId;
    private int userType;
    @Override
    public void initDataBeforeView() {
        replyType=getArguments().getInt("type",1);
        userId = getArguments().getLong("uid",0);
        userType=getArguments().getInt("ut",0);
        if(UserInfoHelper.isLogin2()){
            // The cast keeps only the low 32 bits of the long id.
            cachedClassId=(int)UserInfoHelper.getAdminId2();
        }
        // for user type 1 the logged-in id replaces the passed uid
        if(cachedClassId!=0&&userType==1){
            // A zero id, from no login or an id of 0, keeps the uid from the arguments.
            userId=cachedClassId;
        }
    }
    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initView(View convertView, Bundle savedInstanceState) {
        Resources res=getResources();
        int selectColor = res.getColor(R.color.community_textcolor);
        int unselectColor = res.getColor(R.color.community_textcolorgray);
        indicatorHelper=new IndicatorViewPager(indicator,viewPager);
        indicatorHelper.setPageOffscreenLimit(3);
        // The slide bar under the selected tab is 2 dp thick in the main color and 58 dp wide,
        // both converted to pixels for the current screen density.
        ColorBar slideBar=new ColorBar(getContext(),res.getColor(R.color.community_maincolor), CommonUtils2.dpToPx(2));
        slideBar.setWidth(CommonUtils2.dpToPx(58));
        indicator.setScrollBar(slideBar);
        // Tab text moves between the main text color when selected and gray otherwise.
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unselectColor));
        // Only types 1, 2 and 3 get an adapter; each receives the possibly replaced userId and the
        // child fragment manager, so its pages live inside this fragment.
        if(replyType==1){
            indicatorHelper.setAdapter(new ReplyPagerAdapter(getChildFragmentManager(),getContext(),userId,userType));
        }else if(replyType==2){
            indicatorHelper.setAdapter(new MyPostPagerAdapter(getChildFragmentManager(),getContext(),userId,userType));
        }else if(replyType == 3){
            // Type 3 hides the tab strip but still builds the pager from CollectPagerAdapter.
            indicator.setVisibility(View.GONE);
            indicatorHelper.setAdapter(new CollectPagerAdapter(getChildFragmentManager(),getContext(),userId,userType));
        }
    }

}
