/*
 * A dialog anchored to the bottom of the screen that lets the user pick another class from tabbed
 * pages. onCreateView removes the dialog title and background, inflates and injects the views,
 * then connects a ClassesPagerAdapter to the pager and links the tab strip to the pager. The
 * adapter is built on the child fragment manager. onStart sizes the window to the screen width
 * minus 24dp, keeps the existing height, pins the window to the bottom and applies the window
 * animation. The close button dismisses the dialog, and pause and resume are reported to Umeng.
 */
package com.evdanix.lorlevia.ui.classes;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.evdanix.lorlevia.ui.base.WrapContentHeightViewPager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * 选择其他班级的弹出框
 * 
 */
public class OtherClassSelectFragmentDialog extends DialogFragment {

	/**
	 * context
	 */
	private Context ctx;

	// 滚动条
	@ViewInject(R.id.other_classes_tabs)
	private PagerSlidingTabStrip other_classes_tabs;
	@ViewInject(R.id.other_classes_pager)
	private WrapContentHeightViewPager other_classes_pager;
	/**
	 * Created in initView; it is null until the view is built.
	 */
	private ClassesPagerAdapter adapter;

	public OtherClassSelectFragmentDialog() {
	}
    /**
	 * @category 初始化 页面数据 ------------目前无具体业务
	 */
	private void initData() {

	}
	/**
	 * @category 初始化view 业务逻辑
	 */
	private void initView() {

		// Uses the child fragment manager because the pages are fragments nested inside this
		// dialog fragment.
		adapter = new ClassesPagerAdapter(OtherClassSelectFragmentDialog.this,
				getChildFragmentManager());
		other_classes_pager.setAdapter(adapter);
		// 设置间距
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
						.getDisplayMetrics());
		other_classes_pager.setPageMargin(pageMargin);
		// Must follow setAdapter, because the strip reads its tabs from the pager's adapter.
		other_classes_tabs.setViewPager(other_classes_pager);
		other_classes_tabs.setShouldExpand(true);
		other_classes_tabs
				.setIndicatorColor(getResources().getColor(R.color.green_font));
		other_classes_tabs.setIndicatorHeight(AppUtils.dpToPx(ctx, 2));
		// The pixel value from dpToPx is passed as the text size, so the text grows with screen
		// density.
		other_classes_tabs.setTextSize(AppUtils.dpToPx(ctx, 13));
	}
	/**
	 * @method newInstance 静态创建Fragment
	 */
	public static OtherClassSelectFragmentDialog newInstance() {
		OtherClassSelectFragmentDialog fragmentDialog = new OtherClassSelectFragmentDialog();
		return fragmentDialog;
	}
	@OnClick(R.id.pup_class_select_close)
	public void clickCancel(View view){
		dismiss();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// getDialog() is null when the fragment is embedded rather than shown as a dialog, and the
		// window setup is then skipped.
		if (getDialog() != null) {
			// requestFeature has to run before the dialog's content is attached, which happens
			// after onCreateView returns.
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			getDialog().getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
		}
		View view = inflater.inflate(R.layout.lorlevia_pup_other_classes,
				container, false);
		// Injection must come before initView, which uses the injected pager and tab strip.
		ViewUtils.inject(this, view);
		// ctx is set before initView because initView passes it to dpToPx.
		ctx=inflater.getContext();
		initData();
		initView();
		return view;
	}
	/**
     * @method onPause
     */
    @Override
    public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("OtherClassSelectFragmentDialog"); //统计页面 
    }
    /**
     * @method onResume
     */
    @Override
    public void onResume() {
        super.onResume();	  
        MobclickAgent.onPageStart("OtherClassSelectFragmentDialog"); //统计页面 
    }
    /**
	 * @category 弹出框布局处理 dialog 大小 位置 以及动画
	 */
    @Override
    public void onStart() {
    	// After super.onStart the dialog has been shown, so the layout set below applies to its
    	// live window.
    	super.onStart();  
        if (getDialog() != null) {  
            int width =getDialog().getWindow().getAttributes().width;
            int adpterWidth=0;
			// API 13 and later read the size into a Point; older versions use Display.getWidth.
			if (Build.VERSION.SDK_INT >= 13) {
				Display display = getActivity().getWindowManager()
						.getDefaultDisplay();
				Point point = new Point();
				display.getSize(point);
				adpterWidth = point.x ;
			} else {
				adpterWidth = getActivity().getWindowManager()
						.getDefaultDisplay().getWidth() ;
			}
            // Example: a screen 1080px wide at density 3 loses 72px, which gives a window 1008px
            // wide.
            adpterWidth-=(int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
							.getDisplayMetrics()) ;
            
            // The height stays whatever the window attributes already hold.
            int height=getDialog().getWindow().getAttributes().height;
            getDialog().getWindow().setLayout(adpterWidth, height);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setWindowAnimations(R.style.dialogWindowAnim);  
        }  
    }  
}
