/*
 * One page of the other-class picker: it loads the user's other classes and shows them in a list.
 * The page position arrives through the fragment arguments and is read in onCreate. onCreateView
 * injects the list, takes the current class id from the hosting ClassesActivity and, when a user
 * is logged in, requests the other classes, with replies going to serverHandler. The list uses an
 * adapter built with this fragment, and item taps go to OtherClassItemClickListener. Pause and
 * resume are reported to Umeng.
 */
package com.evdanix.lorlevia.ui.classes;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.classes.Classes;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 
 * @OtherClassSelectFragmentDialog容器用的Fragment
 *
 */
public class OtherClasssFragment extends Fragment {
	/**
	 * context
	 */
	Context ctx;
	/**
	 * @category 课程集合游标 position
	 */
	int position;
	
	@ViewInject(R.id.pup_other_class_select_lv)
	private ListView pup_other_class_select_lv;
	/**
	 * Stays 0 when the host has no current class; the request is still sent with 0.
	 */
	private int currentClassId=0;
	ArrayList<Classes> otherClasses= new ArrayList<Classes>();
	OtherClassAdapter adapter =new OtherClassAdapter(OtherClasssFragment.this);
	/**
	 * 服务器通讯handler
	 */
	private Handler serverHandler=new OtherClassServerHandler(OtherClasssFragment.this);


	public OtherClasssFragment() {

	}
	/**
	 * @method initBusiness 
	 */
	private void initBusiness(){
		
	}
	    /**
		 * @category 初始化 页面数据 加载其他班级
		 */
		private void initData() {
			// The host activity must be ClassesActivity even though this fragment sits inside a
			// dialog; with any other host the cast fails.
			Classes currentClasses=((ClassesActivity)getActivity()).getCurrentClasses();
			if(currentClasses!=null)
				currentClassId=currentClasses.getClassesId();
			// When no user is logged in, no request is sent.
			if(LorleVia.getInstance().isLoggedIn()){
				new CourseApi().loadOtherClasses(LorleVia.getInstance().queryCurrentUser().getId(), currentClassId, serverHandler);
			}
		}
		/**
		 * @category 初始化view 业务逻辑  
		 */
		private void initView() {
			pup_other_class_select_lv.setAdapter(adapter);
			pup_other_class_select_lv.setOnItemClickListener(new 
					OtherClassItemClickListener(OtherClasssFragment.this));
		}
	/**
	 * @method newInstance 静态创建Fragment
	 * @param position
	 *            串入 课程集合游标
	 */
	public static OtherClasssFragment newInstance(int position) {
		OtherClasssFragment fragment = new OtherClasssFragment();
		Bundle args = new Bundle();
		// Passing position through the arguments lets it survive recreation, when the framework
		// rebuilds the fragment with its no-argument constructor.
		args.putInt("position", position);
		fragment.setArguments(args);
		return fragment;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Holds the application context at first; onCreateView replaces it with the inflater's
		// context.
		ctx = getActivity().getApplicationContext();
		// getArguments() returns null unless the fragment was created through newInstance, so
		// creating it any other way fails here.
		position = getArguments().getInt("position");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lorlevia_fragment_classes_select,
				container, false);
		// Injection precedes initView, which sets the adapter and item listener on the injected
		// list.
		ViewUtils.inject(this, view);
		ctx = inflater.getContext();
		initData();
		initView();
		initBusiness();
		return view;
	}
	
	/**
     * @method onPause
     */
    @Override
    public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("OtherClasssFragment"); //统计页面 
    }
    /**
     * @method onResume
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OtherClasssFragment"); //统计页面 
    }
}
