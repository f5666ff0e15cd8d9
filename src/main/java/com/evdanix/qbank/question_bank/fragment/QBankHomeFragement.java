/*
 * Builds the question-bank home screen. onCreate sets up the app environment and screen size, then
 * asks QBankApiClient either to post content (when no Tiku_ResInfo rows are stored locally) or to
 * refresh it, with replies delivered to serverHandler. It also rebuilds the UserTitleCollect table
 * once, controlled by a preferences flag. onCreateView inflates the layout once, caches it and
 * binds five section slots through injectView. initView needs ResInfo_list filled first, and fills
 * those slots with rows of up to three icon cells built from Childs rows looked up by code.
 */
package com.evdanix.qbank.question_bank.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.LayoutRes;
import com.evdanix.qbank.question_bank.bean.Childs;
import com.evdanix.qbank.question_bank.bean.Tiku_ResInfo;
import com.evdanix.qbank.question_bank.bean.UserTitleCollect;
import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.constant.QBankApiClient;
import com.evdanix.qbank.question_bank.db.DB;
import com.evdanix.qbank.question_bank.ui.format.AppConfigManager;
import com.evdanix.qbank.question_bank.view.DuiaLogoProgress;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class QBankHomeFragement extends Fragment
{
	/**
	 * Built with this fragment and handed to both QBankApiClient calls in onCreate, so server
	 * replies arrive through this handler.
	 */
	Handler serverHandler = new ServerHandler2(this);
	private View.OnClickListener listener = new ButtonClickListener2(this);
	private LinearLayout ll;
	BitmapUtils bits;
	private ListView listView;
	private int layout_with;
	private int layout_higth;
	DuiaLogoProgress progressBar;
	private BitmapDisplayConfig bigPicDisplayConfig;
	private DbUtils db;
	ArrayList<Tiku_ResInfo> ResInfo_list;
	private Childs child;
	Context act;
	Intent intent;
	private int userId;
	QBankApiClient serverApi;
	/**
	 * The three arrays are index-aligned, and slot i is section i: parent[i] is made visible,
	 * title[i] gets the section name and main[i] receives the icon rows. With five slots, initView
	 * can fill at most five ResInfo_list entries.
	 */
	private LinearLayout[] main=new LinearLayout[5];
	private LinearLayout[] parent=new LinearLayout[5];
	private TextView[] title=new TextView[5];
	LinearLayout nodata ;
	private Button button1;

	private View view;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		act = getActivity();
		
		userId = AppEnv.getUserId();
		AppEnv.init(act);
		AppConfigManager.getInstance(act).setAppName("app_qbank");
		// Screen size in pixels is read from resources and published through the AppEnv setters.
		layout_with = getResources().getDisplayMetrics().widthPixels;
		layout_higth = getResources().getDisplayMetrics().heightPixels;
		AppEnv.setScreenHeight(layout_higth);
		AppEnv.setScreenWidth(layout_with);
		serverApi=new QBankApiClient();

		// 获取数据库中的题库
		ArrayList<Tiku_ResInfo> list = null;
		try
		{
			list = (ArrayList<Tiku_ResInfo>) DB.getDB(act).findAll(Tiku_ResInfo.class);
		}catch (DbException e)
		{
			e.printStackTrace();
		}
		
		// A failed query leaves list null and is treated like an empty table, so the client uses
		// postContent; otherwise refreshContent is used. Both report to serverHandler.
		if (list == null || list.size() == 0)
		{
			// 获得并初始化题库
			serverApi.postContent(1, serverHandler, act);
			
		}else
		{
			serverApi.refreshContent(serverHandler, act);
		}
		bits = new BitmapUtils(act);
		db = DB.getDB(act);// 数据库
		bigPicDisplayConfig = new BitmapDisplayConfig();
		bigPicDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		bigPicDisplayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(act));
		// 首次运行时重建 UserTitleCollect 表，只执行一次
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(act);
		// The "isagainTable" flag defaults to 0. On first run the table is dropped and recreated,
		// then the flag is set to 1 so the block is skipped on later runs.
		int isagainTable = sharedPreferences.getInt("isagainTable", 0);
		if (isagainTable == 0) {
			// 删除 UserTitleCollect 表，再创建结构一样的新表
			try {
				db.dropTable(UserTitleCollect.class);
				db.createTableIfNotExist(UserTitleCollect.class);
			} catch (DbException e) {
				e.printStackTrace();
			}
			// The flag is written outside the try, so even if drop or create throws, the rebuild
			// is not attempted again.
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt("isagainTable", 1);
			editor.commit();
		}
	
	
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The view is cached in a field. When the fragment's view is recreated, the same
		// hierarchy, with any icon rows already added, is reused instead of being inflated again.
		if (view == null)// 判断UI界面是否已经创建
		{
			view = inflater.inflate(LayoutRes.qbank_fragment_main, container, false);
			this.injectView();
		}
		// A reused view may still be attached to its previous container. A View can have only one
		// parent, so it is detached before being returned; otherwise adding it again throws
		// IllegalStateException.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null)
			parent.removeView(view);
		// nodata and button1 are looked up on every call, unlike the slot arrays, which injectView
		// binds only when the view is first inflated.
		nodata=(LinearLayout) view.findViewById(IdRes.nodata);
		button1=(Button) view.findViewById(IdRes.button1);
		button1.setOnClickListener(listener);
		return view;
	}

	/**
	 * Must run after view is inflated. It fills the five main, parent and title slots in order,
	 * plus the progress bar.
	 */
	public void injectView()
	{
		main[0]=(LinearLayout) view.findViewById(IdRes.main1);
		main[1]=(LinearLayout) view.findViewById(IdRes.main2);
		main[2]=(LinearLayout) view.findViewById(IdRes.main3);
		main[3]=(LinearLayout) view.findViewById(IdRes.main4);
		main[4]=(LinearLayout) view.findViewById(IdRes.main5);
		parent[0]=(LinearLayout) view.findViewById(IdRes.parent1);
		parent[1]=(LinearLayout) view.findViewById(IdRes.parent2);
		parent[2]=(LinearLayout) view.findViewById(IdRes.parent3);
		parent[3]=(LinearLayout) view.findViewById(IdRes.parent4);
		parent[4]=(LinearLayout) view.findViewById(IdRes.parent5);
		title[0]=(TextView) view.findViewById(IdRes.title1);
		title[1]=(TextView) view.findViewById(IdRes.title2);
		title[2]=(TextView) view.findViewById(IdRes.title3);
		title[3]=(TextView) view.findViewById(IdRes.title4);
		title[4]=(TextView) view.findViewById(IdRes.title5);
		progressBar=(DuiaLogoProgress) view.findViewById(IdRes.progressBarRef);
	}
	

	/**
	 * 更新题库目录
	 */
	public void initView() 
	{
		// Each entry's getChildses_ids is split on commas, and every resulting code becomes one
		// cell.
		for (int i = 0; i <ResInfo_list.size(); i++) 
		{
			
			Tiku_ResInfo item = ResInfo_list.get(i);
			String[] strs = item.getChildses_ids().split(",");
			title[i].setText(item.getDicName());
			title[i].setTextColor(0xffaaaaaa);
			
			ArrayList<String> ids3_list = new ArrayList<String>();
			for (int j = 0; j < strs.length; j++) 
			{
				ids3_list.add(strs[j]);
			}
			parent[i].setVisibility(View.VISIBLE);
			// 每三个一组，创建一个水平方向的LinearLayout
			LinearLayout[] ll_hor = new LinearLayout[ids3_list.size() % 3 > 0 ? ids3_list.size() / 3 + 1: ids3_list.size() / 3];
			int n = 0;
			for (int l = 0; l < ids3_list.size(); l += 3) 
			{
				// 为每个LinearLayout创建Views, 所有views，包括题库标题，还有图片。
				ll_hor[n] = new LinearLayout(act);
				LinearLayout.LayoutParams params_ll = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				ll_hor[n].setLayoutParams(params_ll);
				ll_hor[n].setOrientation(LinearLayout.HORIZONTAL);
				// The m + l bound stops the last row early: with 7 codes, the row at l = 6 runs
				// only m = 0.
				for (int m = 0; m < 3 && m + l < ids3_list.size(); m++) 
				{

					// 确定每个view的权重，以及每个小view的布局
					String dicCode3 = ids3_list.get(l + m);
					try 
					{
						child = db.findFirst(Selector.from(Childs.class).where("dicCode", "=", dicCode3));
					} catch (DbException e) 
					{
						e.printStackTrace();
					}
					// A code with no Childs row is skipped, so its row gets fewer cells. Every
					// cell has weight 1, so the remaining cells share the row width equally.
					if (child == null)
					{
						continue;
					}
					LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, (float) 1);
					LinearLayout child_ll = new LinearLayout(act);
					child_ll.setOrientation(LinearLayout.VERTICAL);
					params0.setMargins(10, 10, 10, 10);
					child_ll.setGravity(Gravity.CENTER_HORIZONTAL);
					child_ll.setLayoutParams(params0);

					
					// 创建每个view
					ImageView iv = new ImageView(act);
					LinearLayout.LayoutParams ilp = new LinearLayout.LayoutParams(110, 110);
					iv.setLayoutParams(ilp);

					TextView tv = new TextView(act);
					TextView tv0 = new TextView(act);
					// parentID holds the child's code and parentCode its parent id. Both stay
					// hidden, and parentCode is never added to the layout. Together with tv0,
					// which holds the full name, they are passed to ItemClickListener.
					TextView parentID=new TextView(act);
					TextView parentCode=new TextView(act);
					parentID.setVisibility(View.GONE);
					parentCode.setVisibility(View.GONE);
					int dicCode = child.getDicCode();
					String dicName = "" + child.getDicName();
					String dicCodeText = "" + child.getDicCode();
					// BitmapUtils loads the icon from a URL built with the child's numeric
					// dicCode.
					bits.display(iv, "http://images.example/tiku/tk" + dicCode + "@2x.png");
					tv0.setVisibility(View.GONE);
					tv0.setText(dicName);
					// In the third section only, the visible label drops its first two characters
					// ("abcdef" shows "cdef"), while the hidden tv0 keeps the full name.
					if(i==2)
					{
						dicName=dicName.substring(2);
					}
					tv.setText(dicName);
					title[i].setTextColor(0xffaaaaaa);
					tv.setGravity(Gravity.CENTER_HORIZONTAL);
					parentID.setText(dicCodeText);
					tv.setTextColor(0xffaaaaaa);
					LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					tlp.setMargins(0, 13, 0, 0);
					tv.setLayoutParams(tlp);
					parentCode.setText(child.getParentId() + "");

					child_ll.addView(iv);
					child_ll.addView(tv);
					child_ll.addView(tv0);
					ll_hor[n].addView(child_ll);
					child_ll.setOnClickListener(new ItemClickListener(this, parentID, tv0, parentCode));
				}
				// Each finished row is appended to the section container. main[i] is not cleared
				// here, so calling initView again adds rows after the existing ones.
				main[i].addView(ll_hor[n]);
				n++;
			}
		}


	}

	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
}
