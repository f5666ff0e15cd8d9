/*
 * Shows the live-session downloads that the download manager still holds as unfinished, and lets
 * the user start, stop or delete them. onCreate gets the manager and the "cet-setting" preferences
 * and builds the list. Each onResume reloads mList from the manager and redraws. Taps, the bottom
 * start-all/stop-all button and the swipe delete go to the manager. Most calls are gated on
 * AppInfoUtils.getNetworkType(): type 0 needs the "NET_ALLOW" preference and may show a tip
 * dialog, type 1 acts at once, and any other value only shows an error toast. Download events come
 * back through DownManagerCallBack, which refreshes the shared static adapter on the main thread.
 */
package com.evdanix.down.down.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.evdanix.down.DownResources;
import com.evdanix.down.down.DownLivingInfo;
import com.evdanix.down.down.DownLivingManager;
import com.evdanix.down.down.DownLoadService;
import com.evdanix.down.down.dialog.Net234GTipDialog;
import com.evdanix.down.down.downview.LivingCachaingItemView;
import com.evdanix.down.utils.AppInfoUtils;
import com.evdanix.down.utils.NetDownConfig;
import com.evdanix.down.utils.ToastHelper;
import com.gensee.download.VodDownLoader;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 直播缓存中列表页面
 */
@EActivity
public class LivingCachaingActivity extends Activity {
	/**
	 * Set true in onResume and false in onPause, so it is true only while this page is in the
	 * foreground.
	 */
	public static boolean isShow = false;
	@ViewById
	public ViewGroup rl_conversation;
	@ViewById
	public ViewGroup rl_sort;
	// 缓存界面展示
	@ViewById
	public SwipeMenuListView cachaing_menu_lv;
	/**
	 * Static, and replaced by a new adapter on every initLV call; the download callbacks and click
	 * handlers refresh whichever adapter is current.
	 */
	public static CachingAdapter mSwipLVAdapter;
	@ViewById
	public ViewGroup cachaing_empty_ll;
	// 缓存界面管理
	@ViewById
	public ViewGroup cacha_complite_edit_rl;
	@ViewById
	public TextView cacha_action_all_choose;
	@ViewById
	public TextView cacha_action_delete;
	// 顶部导航开始
	@ViewById
	public ViewGroup view_back_ll;
	@ViewById
	public TextView view_back_title;
	@ViewById
	public TextView subject_title;
	@ViewById
	public TextView view_right;

	// 底部管理
	@ViewById
	public ViewGroup down_action_layout;
	@ViewById
	public ViewGroup down_main_action_layout;
	@ViewById
	public ImageView down_main_state_img;
	@ViewById
	public TextView down_main_state_text;
	// 删除记录
	private String DELETEACTION = "删除";
	private String CHOOSEACTION = "全选";
	private String CANCLEACTION = "取消";
	/**
	 * isSelectAll and selectcount track edit-mode marks; selectcount must be non-zero before a
	 * batch delete runs. isStop true means the bottom button currently offers "start all".
	 */
	boolean isSelectAll;
	private boolean isEdit;
	boolean isStop;
	int selectcount;

	// 缓存列表
	List<DownLivingInfo> mList = new ArrayList<DownLivingInfo>();
	
    Context ctx;
    DownLivingManager mManager;
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(DownResources.LayoutRes.lorlevia_activity_cachaing);
        ctx = this;
        // The manager must be fetched before initLV, whose listeners and adapter use mManager and
        // ctx.
        mManager = DownLoadService.getDownlivingManager(ctx);
        pref = getSharedPreferences("cet-setting",Context.MODE_MULTI_PROCESS);
        // true enables the swipe delete menu for normal (non-edit) mode.
        initLV(true);
        cacha_complite_edit_rl.setVisibility(View.GONE);
        initTitleView();
    }
	@Override
	public void onResume() {
		// Reloads the list first so that initViewShow decides between the empty view and the list
		// view from fresh data.
		super.onResume();
		// 数据初始化 和刷新
		initData();
		// 页面展示
		initViewShow();
		if(mSwipLVAdapter != null){
			mSwipLVAdapter.notifyDataSetChanged();
		}
		isShow = true;
	}
	@Override
	protected void onPause() {
		super.onPause();
		isShow = false;
	}
	@Override
	public void onDestroy() {
	    super.onDestroy();
	}
	/**
	 * 初始化标题
	 */
	private void initTitleView() {
		view_back_ll.setVisibility(View.VISIBLE);
		view_back_title.setText(getString(DownResources.StringRes.downmain_title));
		rl_sort.setVisibility(View.GONE);
		rl_conversation.setVisibility(View.GONE);
		view_right.setVisibility(View.VISIBLE);
		view_right.setText(getString(DownResources.StringRes.edit));
		subject_title.setText(getString(DownResources.StringRes.act_user_center_my_living));
	}
	
	/**
	 * 更改缓存view
	 */
	private void updateActionView(String action) {
        // Type 0 runs only when the "NET_ALLOW" preference is set; otherwise it only shows a tip
        // toast. With no VodDownLoad yet, a null list makes the dialog path initialise every item.
        // "all start" passes mList, so the dialog path calls startAllDown. "all stop" stops
        // everything at once, with no dialog.
        if(AppInfoUtils.getNetworkType() == 0){
            if(pref.getBoolean("NET_ALLOW", false)){
                if (mManager.getVodDownLoad() == null) {
                    dialog234GActionAllow(null);
                } else if (getString(DownResources.StringRes.all_start).equals(action)) {
                    dialog234GActionAllow(mList);
                } else if (getString(DownResources.StringRes.all_stop).equals(action)) {
                    mManager.stopAllDown();
                    isStop = true;
                }
            }else{
                ToastHelper.show(ctx,ctx.getString(DownResources.StringRes.tip_234G),Toast.LENGTH_SHORT);
            }
        }else if(AppInfoUtils.getNetworkType() == 1){
            // Type 1 needs no confirmation. With no loader yet, each item is initialised through
            // initGSOPComp with mode 2; otherwise start all or stop all follows the button label.
            if (mManager.getVodDownLoad() == null) {
                for(DownLivingInfo info : mList){
                    mManager.initGSOPComp(info.getVodId(),2);
                    mSwipLVAdapter.notifyDataSetChanged();
                    isStop = false;
                }
            } else if (getString(DownResources.StringRes.all_start).equals(action)) {
                mManager.startAllDown();
                isStop = false;
            } else if (getString(DownResources.StringRes.all_stop).equals(action)) {
                mManager.stopAllDown();
                isStop = true;
            }
        }else{
            ToastHelper.show(ctx, getResources().getString(DownResources.StringRes.net_connection_error),Toast.LENGTH_SHORT);
        }
        // Runs on every path, including the error toast, so the list and button always redraw from
        // the current isStop.
        mSwipLVAdapter.notifyDataSetChanged();
		updateCachaView();
	}
	/**
	 * 更改缓存view
	 */
	private void updateCachaView() {
		// The label set here is read back by down_main_action_layout() to pick the action, so the
		// text and the state it reflects must stay in step.
		if (isStop) {
			down_main_state_img.setImageResource(DownResources.DrawableRes.lorlevia_hcstart);
			down_main_state_text.setText(getString(DownResources.StringRes.all_start));
		} else {
			down_main_state_img.setImageResource(DownResources.DrawableRes.duia_hcstop_new);
			down_main_state_text.setText(getString(DownResources.StringRes.all_stop));
		}
	}
	
	/**
	 * 数据重新初始化
	 */
	private void initData() {
		// An empty or null list goes to the empty view. Otherwise isStop starts as true only when
		// no VodDownLoad exists yet, before any per-item state is checked.
		mList = mManager.getDowningList();
        try {
            if (mList == null || mList.size() == 0) {
                updateToEmptyView(false);
            } else {
                if (mManager.getVodDownLoad() == null) {
                    isStop = true;
                } else {
                    isStop = false;
                }
                updateCachaView();
                updateToListView();
            }
        } catch (Exception e) {
        }
	}

	/**
	 * 更新到缓存列表页面
	 */
	private void updateToListView() {
		// initLV(true) attaches a new adapter with the swipe delete menu, which is how edit mode
		// is left visually.
		cachaing_menu_lv.setVisibility(View.VISIBLE);
		cachaing_empty_ll.setVisibility(View.GONE);
		down_action_layout.setVisibility(View.VISIBLE);
		down_main_action_layout.setVisibility(View.VISIBLE);
		updateCachaView();
		initLV(true);
	}

	/**
	 * 更新为编辑页面
	 */
	private void updateToEditView() {
		// initLV(false) builds a creator that adds no items, so rows cannot be swiped while
		// editing. The cancel action then clears every delete mark.
		initLV(false);
		cachaing_menu_lv.setVisibility(View.VISIBLE);
		cachaing_empty_ll.setVisibility(View.GONE);
		cacha_complite_edit_rl.setVisibility(View.VISIBLE);
		opeCachingList(CANCLEACTION);
	}

	/**
	 * 如果没有数据则展示
	 */
	private void updateToEmptyView(boolean isEdit) {
		// When isEdit is true the edit bar stays visible; otherwise the bottom button is redrawn
		// and the edit bar hidden.
		down_action_layout.setVisibility(View.GONE);
		cachaing_menu_lv.setVisibility(View.GONE);
		cachaing_empty_ll.setVisibility(View.VISIBLE);
		down_main_action_layout.setVisibility(View.GONE);
		if (isEdit) {
			cacha_complite_edit_rl.setVisibility(View.VISIBLE);
		} else {
			updateCachaView();
			cacha_complite_edit_rl.setVisibility(View.GONE);
		}

	}
	/**
	 * 初始化ListView配置
	 */
	private void initLV(final boolean slide) {
		// A new adapter is created on each call, which also resets any row views that were showing
		// edit state.
		mSwipLVAdapter = new CachingAdapter();
		cachaing_menu_lv.setAdapter(mSwipLVAdapter);
		// 步骤1. 通过SwipMenuCreator对象给ListView item创建滑动按钮
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(253, 64, 54)));
				// set item width
				deleteItem.setWidth(dp2px(56));
				deleteItem.setTitle(getString(DownResources.StringRes.delete));
				// 标题字号与颜色
				deleteItem.setTitleSize(10);
				deleteItem.setTitleColor(Color.WHITE);
				//是否为编辑状态
				if (slide) {
					menu.addMenuItem(deleteItem);
				}
			}
		};
		cachaing_menu_lv.setMenuCreator(creator);

		// 步骤2. 给ListView item的滑动按钮添加监听器
		cachaing_menu_lv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				// Indexes the manager's current list by row position, so that list must be in the
				// same order as mList, which the adapter displays.
				final DownLivingInfo info = mManager.getDowningList().get(position);
				// Index 0 is the only menu item the creator adds, the delete button.
				switch (index) {
					case 0:
						mManager.deleteDowningTask(info);
						mList = mManager.getDowningList();
						// The empty view keeps the edit bar if the page is in edit mode.
						if (mList == null || mList.size() == 0) {
							updateToEmptyView(isEdit);
						}
						toUpdateActionView();
						mSwipLVAdapter.notifyDataSetChanged();
						break;
				}
				// Returning false lets the swipe library close the open menu after the click.
				return false;
			}
		});
		//item点击事件
		cachaing_menu_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Analytics hooks; the enter call is paired with onItemClickExit at the end of
				// this method.
				VdsAgent.onItemClick(this, parent, view, position, id);
				NBSEventTraceEngine.onItemClickEnter(view, position, this);
				DownLivingInfo info = mManager.getDowningList().get(position);
				if (info != null) {
                    if (AppInfoUtils.getNetworkType() == 0) {
                        if(pref.getBoolean("NET_ALLOW", false)){
                            // State 1 is treated as a paused item that can be started, and any
                            // other state as running, so a tap toggles it. Under type 0 a start
                            // may still need the tip dialog.
                            if (info.getDownState() == 1) {
                                dialog234GAllow(info);
                            } else {
                                mManager.stopDownding(info);
                            }
                        }else{
                            ToastHelper.show(ctx,ctx.getString(DownResources.StringRes.tip_234G),Toast.LENGTH_SHORT);
                        }
                    }else if(AppInfoUtils.getNetworkType() == 1){
                        if (info.getDownState() == 1) {
                            // Without a loader the item is initialised through initGSOPComp
                            // instead of being started directly.
                            if(mManager.getVodDownLoad() == null)
                                mManager.initGSOPComp(info.getVodId(),2);
                            else
                                mManager.startDownding(info);
                        } else {
                            mManager.stopDownding(info);
                        }
                    }else {
                        ToastHelper.show(ctx, getResources().getString(DownResources.StringRes.net_connection_error),Toast.LENGTH_SHORT);
                    }
                }
                // Recomputes the bottom button from all items' states after each tap.
                toUpdateActionView();
				mSwipLVAdapter.notifyDataSetChanged();
				NBSEventTraceEngine.onItemClickExit();
			}
		});

	}

	/**
	 * 234G网络弹窗提示
	 */
	private void dialog234GActionAllow(final List<DownLivingInfo> downloads) {
		// The dialog only appears until the 2G/3G/4G tip has been accepted; after that
		// NetDownConfig.netPolicyAllowed alone decides, and nothing happens when it is false.
		if (!NetDownConfig.netPolicyDecided) {
			// Only whether downloads is null matters. Its contents are never read, and the null
			// branch loops over mList.
			Net234GTipDialog dialog = new Net234GTipDialog(ctx);
			dialog.setOnOperatorListener(new Net234GTipDialog.OnOperatorListener() {
				@Override
				public void onPositiveListener() {
					if (downloads == null) {
						for(DownLivingInfo info : mList){
	                        mManager.initGSOPComp(info.getVodId(),2);
	                        mSwipLVAdapter.notifyDataSetChanged();
	                        isStop = false;
	                    }
					} else {
						mManager.startAllDown();
						isStop = false;
					}
					// updateActionView has already redrawn the button before the user answered, so
					// the positive choice must redraw it again.
					updateCachaView();
				}

				@Override
				public void onNagetiveListener() {
				}
			});
			dialog.show();
		} else {
			if (NetDownConfig.netPolicyAllowed) {
				if (downloads == null) {
		                for(DownLivingInfo info : mList){
		                    mManager.initGSOPComp(info.getVodId(),2);
		                    mSwipLVAdapter.notifyDataSetChanged();
		                    isStop = false;
		                }
	            } else {
	                mManager.startAllDown();
	                isStop = false;
	            }
			}
		}
	}

	/**
	 * 234G网络下是否允许开始指定下载
	 * 
	 * @param info
	 */
	final void dialog234GAllow(final DownLivingInfo info) {
		// Same gate as dialog234GActionAllow, but for one item; nothing on the page is redrawn
		// here.
		if (!NetDownConfig.netPolicyDecided) {
			Net234GTipDialog dialog = new Net234GTipDialog(ctx);
			dialog.setOnOperatorListener(new Net234GTipDialog.OnOperatorListener() {
				@Override
				public void onPositiveListener() {
					mManager.startDownding(info);
				}

				@Override
				public void onNagetiveListener() {
				}
			});
			dialog.show();
		} else {
			if (NetDownConfig.netPolicyAllowed) {
				mManager.startDownding(info);
			}
		}
	}

	/**
	 * 关于更改缓存模块底部缓存操作按钮展示
	 */
	public void toUpdateActionView() {
		// Collects items whose state is not 1. If none are left, every item is paused and the
		// button offers "start all". For example, states 1, 1 and 2 give one such item, so isStop
		// is false and the button offers "stop all". An empty list shows the empty view instead.
		mList = mManager.getDowningList();
		List<DownLivingInfo> mListstop = new ArrayList<DownLivingInfo>();
		if (mList.size() != 0) {
			for (DownLivingInfo info : mList) {
				if (info.getDownState() != 1) {
					mListstop.add(info);
				}
			}
			if (mListstop.size() == 0) {
				isStop = true;
			} else {
				isStop = false;
			}
			updateCachaView();
		} else {
			updateToEmptyView(isEdit);
		}
	}

	/**
	 * 转换必要尺寸
	 * 
	 * @param dp
	 * @return px
	 */
	final int dp2px(int dp) {
		// For example, 56 dp at a density of 3.0 gives 168 px; the cast truncates any fraction.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	/**
	 * 编辑页面展示出来
	 */
	public void editFragmentShow() {
		// Shared by the edit toggle; the refresh makes rows redraw with their checkboxes.
		updateToEditView();
		mSwipLVAdapter.notifyDataSetChanged();
	}

	/**
	 * 根据缓存列表刷新页面展示
	 */
	public void initViewShow() {
		// 如果缓存中没有数据状态显示
		if (mList.size() == 0) {
			// isStop set here survives only for an empty list. For a non-empty one,
			// toUpdateActionView recomputes it from the item states below.
			isStop = true;
			updateToEmptyView(false);
		} else {
			isStop = false;
			updateToListView();
			// Clears any delete marks left from edit mode before the edit bar is hidden.
			opeCachingList(CANCLEACTION);
			// 视图初始化
			mSwipLVAdapter.notifyDataSetChanged();
			cacha_complite_edit_rl.setVisibility(View.GONE);
		}
		toUpdateActionView();
		updateCachaView();
	}

	/**
	 * 关于缓存ListView数据的显示与编辑
	 */
	private void opeCachingList(String action) {
		// Example with five items: the choose action marks all five and sets selectcount to 5. The
		// delete action then removes every marked item from mList and hands the same items to
		// deleteDowningTaskList. An action matching no branch only runs the empty check and the
		// refresh.
		List<DownLivingInfo> mDList = new ArrayList<DownLivingInfo>();
		// 取消状态
		if (action.equals(CANCLEACTION)) {
			for (DownLivingInfo info : mList) {
				info.setToBeDelete(false);
			}
			cacha_action_all_choose.setText(getString(DownResources.StringRes.all_choose));
			selectcount = 0;
			isSelectAll = false;
		} else if (action.equals(CHOOSEACTION)) {
			// 全选状态时
			for (DownLivingInfo info : mList) {
				info.setToBeDelete(true);
			}
			cacha_action_all_choose.setText(getString(DownResources.StringRes.cancel));
			selectcount = mList.size();
			isSelectAll = true;
			// 删除指定下载任务
		} else if (action.equals(DELETEACTION)) {
			for (DownLivingInfo info : mList) {
				if (info.isToBeDelete()) {
					mDList.add(info);
				}
			}
			if (mDList.size() != 0) {
				mList.removeAll(mDList);
				mManager.deleteDowningTaskList(mDList);
			}
		}
		// Passing true keeps the edit bar visible when the last item has been deleted in edit
		// mode.
		if (mList.size() == 0) {
			updateToEmptyView(true);
		}
		mSwipLVAdapter.notifyDataSetChanged();
	}

	/******************************************************** 点击事件 *******************************************************/
	/**
	 * 全部开始/全部暂停
	 */
	@Click
	public void down_main_action_layout() {
		// The label is the one updateCachaView last set, compared in updateActionView with the
		// all_start and all_stop strings.
		String text = down_main_state_text.getText().toString().trim();
		updateActionView(text);
	}

	@Click
	public void cacha_action_all_choose() {
		String text = cacha_action_all_choose.getText().toString().trim();
		opeCachingList(text);
	}

	@Click
	public void cacha_action_delete() {
		// selectcount is kept by the row checkbox listener and by the choose and cancel actions.
		if (selectcount == 0) {
			ToastHelper.show(ctx, "你还没有选择要删除的内容", Toast.LENGTH_SHORT);
		} else {
			opeCachingList(DELETEACTION);
		}
	}

	@Click
	public void view_right() {
		// The label doubles as the mode flag. isEdit is set before editFragmentShow so that rows
		// bind in edit mode.
		if (view_right.getText().toString().trim().equals(getString(DownResources.StringRes.edit))) {
			isEdit = true;
			editFragmentShow();
			view_right.setText(getString(DownResources.StringRes.cancel));
		} else {
			isEdit = false;
			initViewShow();
			view_right.setText(getString(DownResources.StringRes.edit));
		}
	}

    @Click
    public void view_back_ll() {
        onBackPressed();
    }
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public class CachingAdapter extends BaseAdapter {

		public CachingAdapter() {
		}

		@Override
		public int getCount() {
			// A null or empty list reports zero rows, so the list shows nothing.
			if (mList == null || mList.size() == 0)
				return 0;
			return mList.size();
		}

		@Override
		public DownLivingInfo getItem(int position) {
			return mList.get(position);
        }

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		    LivingCachaingItemView holder ;
			// Recycled views are cast back to LivingCachaingItemView, so every row view must come
			// from this method.
			if (convertView == null) {
			    holder = new LivingCachaingItemView(ctx);
			    convertView = holder;
			    holder.loadLayout(DownResources.LayoutRes.lorlevia_item_downing);
			}else{
			    holder = (LivingCachaingItemView) convertView;
			}
			holder.isEdit(isEdit);
			convertView.setTag(position);
			if(position < mList.size()){
				DownLivingInfo downInfo = mList.get(position);
	            // Each bind installs a new DownManagerCallBack on the item's listener, so download
	            // events refresh this page's adapter.
	            DownLivingManager.ManagerCallBack callBack = downInfo.getmCallBack();
	            if (callBack instanceof VodDownLoader.OnDownloadListener) {
	                callBack.setmCallBack(new DownManagerCallBack());
	            }
			}
			holder.updateView(getItem(position),position);
			// The listener captures this row's position. It recounts every mark so selectcount
			// stays exact. For example, with four items all marked, isSelectAll is true and
			// message 100 sets the button to cancel; with three marked, message 200 restores "all
			// choose".
			holder.setRadioButtonSelectItem(new LivingCachaingItemView.RadioButtonSelectItem() {
                @Override
                public void setSelectItem(boolean isChecked) {
                    int outId = position;
                    if(outId >= 0){
                        mList.get(outId).setToBeDelete(isChecked);
                        // 重新统计选中数量并刷新全选按钮
                        selectcount = 0;
                        for (DownLivingInfo d : mList) {
                            if (d.isToBeDelete()) {
                                selectcount++;
                            }
                        }
                        isSelectAll = selectcount == mList.size();
                        handler.sendEmptyMessage(isSelectAll ? 100 : 200);
                    }
                }
            });
			// holder is the same view as convertView, so this tag replaces the position tag; the
			// row ends tagged with its vodId.
			holder.setTag(getItem(position).getVodId());
			return convertView;
		}

	}

	// 下载回调切换到主线程执行
	private Handler mHandle = new Handler() {
	};

	/**
	 * Every event ignores its arguments (vodId, percent, errCode, path) and only posts a refresh
	 * of the current static adapter.
	 */
	public class DownManagerCallBack implements VodDownLoader.OnDownloadListener {
		@Override
		public void onDLPrepare(String vodId) {
			// 下载预准备
			mHandle.post(new Runnable() {
				@Override
				public void run() {
					mSwipLVAdapter.notifyDataSetChanged();
				}
			});
		}

		@Override
		public void onDLPosition(String vodId, int percent) {
			mHandle.post(new Runnable() {
				@Override
				public void run() {
					mSwipLVAdapter.notifyDataSetChanged();
				}
			});
		}

		@Override
		public void onDLStart(String vodId) {
			// 开始下载
			mHandle.post(new Runnable() {
				@Override
				public void run() {
					mSwipLVAdapter.notifyDataSetChanged();
				}
			});
		}
		@Override
		public void onDLStop(String vodId) {
			// 下载暂停
			mHandle.post(new Runnable() {
				@Override
				public void run() {
					mSwipLVAdapter.notifyDataSetChanged();
				}
			});
		}

		@Override
		public void onDLError(String vodId, int errCode) {
			// 下载错误
			mHandle.post(new Runnable() {
				@Override
				public void run() {
					mSwipLVAdapter.notifyDataSetChanged();
				}
			});
		}

		@Override
		public void onDLFinish(String vodId, String path) {
			// 下载结束
			mHandle.post(new Runnable() {
				@Override
				public void run() {
					mSwipLVAdapter.notifyDataSetChanged();
				}
			});
		}

	}

	/**
	 * Updates the select-all label from the message code: 100 gives cancel, 200 gives "all
	 * choose", and any other code is ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 100:
				cacha_action_all_choose.setText(getString(DownResources.StringRes.cancel));
				break;
			case 200:
				cacha_action_all_choose.setText(getString(DownResources.StringRes.all_choose));
				break;
			}
		}
	};
}
