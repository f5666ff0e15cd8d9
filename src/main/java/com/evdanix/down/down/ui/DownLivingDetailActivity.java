/*
 * Shows the finished video downloads of one class, grouped by chapter in a sticky-header list, and
 * lets the user play a lesson or batch-delete lessons. The activity reads the SKU and class ids
 * from the intent, loads the class record for the title, and on every resume rebuilds two parallel
 * lists: the chapters that still have finished downloads, and each chapter's downloads.
 * CachaDetailAdapter draws one row per chapter, and each row nests a MyLectureAdapter for that
 * chapter's lessons. Edit mode, select-all and delete all work through per-item delete flags and
 * the shared fields isEdit, isSelectAll and count, which the inner adapter reads and updates.
 */
package com.evdanix.down.down.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.lorlevia.entity.business.classes.ClassChapter;
import com.lanlevio.base.pojo.entity.business.classes.Classes;
import com.lanlevio.base.pojo.entity.business.classes.Lesson;
import com.lanlevio.base.pojo.entity.business.video.CourseSKU;
import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.down.BuildConfig;
import com.evdanix.down.DownResources;
import com.evdanix.down.base.DownGlobalManager;
import com.evdanix.down.request.ChooseCourseRequest;
import com.evdanix.down.request.MyAsyncResponseHandler;
import com.evdanix.down.request.UnSellableSchedule;
import com.evdanix.down.down.DownLivingInfo;
import com.evdanix.down.down.DownLivingManager;
import com.evdanix.down.down.DownLoadService;
import com.evdanix.down.util.AppInfoUtils;
import com.evdanix.down.util.RecordPlayer;
import com.evdanix.down.utils.ToastHelper;
import com.evdanix.down.utils.ViewHolderHelper;
import com.evdanix.down.view.ScrollViewChildListView;
import com.evdanix.living_sdk.living.cache.HistoryRecord;
import com.evdanix.living_sdk.living.util.FileUtils;
import com.evdanix.living_sdk.living.util.RecordHistoryUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 点播下载完成列表详情页
 */
@EActivity
public class DownLivingDetailActivity extends Activity{
	
	/**
	 * AndroidAnnotations injects these views by field name once the content view is set, so
	 * initView, which runs after setContentView, can use them.
	 */
	@ViewById
	public ViewGroup cacha_complite_edit_rl,view_back_ll,rl_sort,rl_conversation;
	@ViewById
	public TextView cacha_action_all_choose,cacha_action_delete,view_back_title,subject_title,view_right;
	@ViewById
	public StickyListHeadersListView downchoose_lv;
	
	Context ctx;
	private int skuId;
	int classId;
	
	/**
	 * Action codes passed to operatorList; each selects one branch of its switch.
	 */
	private final int DELETEACTION = 2;
	private final int CHOOSEACTION = 0;
	private final int CANCLEACTION = 1;
	private final int EDIT = 3;
	
	/**
	 * classChapters and infoList are kept index-aligned: entry i of infoList holds the finished
	 * downloads of chapter i. lessonMap maps a download's vod id to its Lesson so rows can show
	 * course order and name.
	 */
	private List<ClassChapter> classChapters = new ArrayList<ClassChapter>();
	private Map<String, Lesson> lessonMap = new HashMap<String, Lesson>();
	private List<List<DownLivingInfo>> infoList = new ArrayList<List<DownLivingInfo>>();
	
	private CachaDetailAdapter mDetailAdapter;
	private DownLivingManager downLivingManager;
	
	/**
	 * isEdit decides whether lesson rows show the selection marker and whether a tap selects or
	 * plays. isSelectAll follows the select-all button's label.
	 */
	boolean isEdit ,isSelectAll;
	
	Classes classes = null;
	private String functionString;
	String skuName;
	
	public boolean isEdit() {
		return isEdit;
	}

	public void setIsEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}
	
	/**
	 * Number of lessons flagged for deletion. The delete button refuses to act while it is 0.
	 */
	int count = 0; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(DownResources.LayoutRes.lorlevia_activity_down_detail);
		ctx = this;
		// Both extras default to 0 when missing. A classId of 0 makes initDetailData load nothing
		// and makes the header click do nothing.
		skuId = getIntent().getIntExtra("down_skuId", 0);
		classId = getIntent().getIntExtra("classId", 0);
		initView();
		
	}

	/**
	 * 这个界面是切换到前台时刷新的，这样可以用来刷新删除的item
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		// The manager must be fetched before initDetailData, which calls it for every chapter. If
		// either call throws FileNotFoundException, the previous lists stay and are simply
		// redrawn.
		try {
			downLivingManager = DownLoadService.getDownlivingManager(getApplicationContext());
			initDetailData(classId);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		mDetailAdapter.notifyDataSetChanged();
		// skuName is only read by the header's analytics event.
		skuName = AppInfoUtils.getSkuName(skuId);
	}
	
	private void initTilteView(String title){
		view_back_ll.setVisibility(View.VISIBLE);
		rl_sort.setVisibility(View.GONE);
		view_back_title.setText(getString(DownResources.StringRes.app_back));
		subject_title.setText(title);
		rl_conversation.setVisibility(View.GONE);
		// The right button starts with the edit label, and view_right() compares against that
		// label to pick the next mode.
		view_right.setText(getResources().getString(DownResources.StringRes.edit));
		view_right.setVisibility(View.VISIBLE);
	}
	 
	private void addHeadView(){
		// The header is inflated without a parent. A tap reports an analytics event, but only when
		// the class record was found, and then runs jumpChooseOrNot.
		View view = LayoutInflater.from(this).inflate(DownResources.LayoutRes.lorlevia_view_headvier_detail_cacha, null);
		view.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("ResourceAsColor") @Override
			public void onClick(View v) {
				//上报友盟数据给产品看
				if(classes!=null){
					Map<String, String> map = new HashMap<String,String>();
					map.put("video_down_class_name", classes.getScheduleName());
					map.put("video_down_class_sku", skuName+" + "+classes.getClassNo());
					map.put("video_down_class_sku+name", skuName+" + "+classes.getScheduleName());
					MobclickAgent.onEvent(ctx, "video_down_class", map);
				}
				jumpChooseOrNot();
			}
		});
		downchoose_lv.addHeaderView( view);
	}
	
	/**
	 * 是否跳销课页面
	 */
	final void jumpChooseOrNot() {
		// Nothing happens for classId 0. With no logged-in user, a login activity is started by
		// its action string instead of making the request.
		if(classId!=0){
			if(DownGlobalManager.getInstance().getUserInfo()!=null){
				ChooseCourseRequest cRequest = new ChooseCourseRequest();
				// On success the A screen is started. A failure of type UnSellableSchedule starts
				// the B screen, and any other failure goes to the handler's default handling.
				cRequest.request(DownGlobalManager.getInstance().getUserInfo().getUserId(), -1, new MyAsyncResponseHandler(ctx) {
					@Override
					public void onFailure(Throwable error) {
						if(error instanceof UnSellableSchedule){
							startActivity(new Intent(BuildConfig.DUIA_AC_CHOOSE_B));
						}else{
							super.onFailure(error);
						}
					}
					@Override
					public void onSuccess(String responseA) {
						startActivity(new Intent(BuildConfig.DUIA_AC_CHOOSE_A));
					}
				});
			}else{
				startActivity(new Intent("com.app.login"));
			}
		}
	}

	private void initView() {
		cacha_complite_edit_rl.setVisibility(View.GONE);
		// The adapter is created and the header is added before setAdapter, and onResume later
		// relies on mDetailAdapter being non-null.
		mDetailAdapter = new CachaDetailAdapter(this);
		addHeadView();
		downchoose_lv.setAdapter(mDetailAdapter);
		try {
			// If the lookup throws or finds no row, classes stays null, so the title is not set
			// and header taps skip the analytics event.
			classes = DB.getDB().findById(Classes.class, classId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		if(classes!=null){
			initTilteView(classes.getScheduleName());
		}
		
	}
	
	private Handler serverHandler = new Handler() {
		public void handleMessage(Message msg) {
		
		}
	};

	/**
	 * For each chapter of the class in the database, the manager is asked for that chapter's
	 * finished downloads. Chapters with none are skipped. Otherwise the chapter and its list are
	 * appended at the same index, and each download's Lesson is found by class id, chapter id and
	 * a video value equal to the vod id. Example: chapters A (0 downloads), B (2) and C (1) give
	 * classChapters [B, C] and infoList [[b1, b2], [c1]].
	 */
	private void initDetailData(int classId) throws FileNotFoundException {
		LogUtils.e("classdetail---classId--->>"+classId);
		// Both lists are cleared together so that their indices stay aligned after the rebuild.
		classChapters.clear();
		infoList.clear();
		if (classId != 0) {
			try {
				List<ClassChapter> list = DB.getDB().findAll(Selector.from(ClassChapter.class).where("classId", "=", classId));
				LogUtils.e("classchapters----list--size--->>"+list.toString());
				List<ClassChapter> deleteList = new ArrayList<ClassChapter>();
				for (ClassChapter classChapter : list) {
					List<DownLivingInfo> finishListByChapterId = downLivingManager.getFinishListByChapterId(classChapter.getId(),classId);
					if (finishListByChapterId == null
							|| finishListByChapterId.size() == 0) {
						deleteList.add(classChapter);
					}else{
						classChapters.add(classChapter);
						//根据 获得的finishListByChapterId 去数据库里查找相应的数据。
						for(int i=0;i<finishListByChapterId.size();i++){
							DownLivingInfo downLivingInfo = finishListByChapterId.get(i);
							//根据条件查询
							Lesson lesson = DB.getDB().findFirst(Selector.from(Lesson.class).where("classId","=",downLivingInfo.getClassId())
									.and("chapterId","=",downLivingInfo.getChapterId())
									.and("video","=",downLivingInfo.getVodId()));
							//把查找的数据放到一个map当中，以便后续的标题获得。
							if(lesson!=null){
								lessonMap.put(downLivingInfo.getVodId(), lesson);
							}
							
						}

						LogUtils.e("livingdetail----search--lesson--by--chapterId---.size----->>"+lessonMap.size());
						infoList.add(finishListByChapterId);
					}
				}
				LogUtils.e("deleteList----size--->>"+deleteList.size());
				classChapters.removeAll(deleteList);
				LogUtils.e("classchapters--size--->>"+classChapters.size());
				mDetailAdapter.notifyDataSetChanged();
			} catch (DbException e) {
				e.printStackTrace();
			}
		} 
	}
	
	@Click
	public void view_back_ll(){
		onBackPressed();
	}
	
	@Click
	public void view_right(){
		// The mode is read from the button label: the edit label means edit mode is currently off.
		if(view_right.getText().equals(getResources().getString(DownResources.StringRes.edit))){
			updateToEditView();
		}else{
			updateToNotEdit();
		}
	}
	
	@Click
	public void cacha_action_all_choose(){
		// The label toggles between select-all and cancel, and operatorList applies the matching
		// action to every item.
		if(cacha_action_all_choose.getText().equals(getResources().getString(DownResources.StringRes.all_choose))){
			cacha_action_all_choose.setText(getResources().getString(DownResources.StringRes.cancel));
			operatorList(CHOOSEACTION);
		}else{
			cacha_action_all_choose.setText(getResources().getString(DownResources.StringRes.all_choose));
			operatorList(CANCLEACTION);
		}
	}
	
	@Click
	public void cacha_action_delete(){
		// With nothing selected, a short toast is shown and nothing is deleted.
		if(count == 0){
			ToastHelper.show(ctx, "\u4f60\u8fd8\u6ca1\u6709\u9009\u62e9\u8981\u5220\u9664\u7684\u5185\u5bb9", Toast.LENGTH_SHORT);
			return;
		}else{
			operatorList(DELETEACTION);
		}
	}
	
	/**
	 * 编辑！
	 */
	private void updateToEditView() {
		// Entering edit mode recounts the items whose flags are still set, so count matches what
		// the rows will show.
		isEdit = true;
		view_right.setText(getResources().getString(DownResources.StringRes.cancel));
		cacha_complite_edit_rl.setVisibility(View.VISIBLE);
		operatorList(EDIT);
		mDetailAdapter.notifyDataSetChanged();
	}
	
	/**
	 *取消编辑 
	 */
	private void updateToNotEdit() {
		// Leaving edit mode clears every flag and count through CANCLEACTION.
		isEdit = false;
		view_right.setText(getResources().getString(DownResources.StringRes.edit));
		cacha_complite_edit_rl.setVisibility(View.GONE);
		operatorList(CANCLEACTION);
		mDetailAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 操作list
	 * 
	 * @param actionA
	 */

	public void operatorList(int actionA) {
		// Every branch falls through to initDetailData below, which reloads both lists from the
		// manager and the database after the action.
		switch (actionA) {
		case CHOOSEACTION:
			// count ends up as the total across all chapters; with chapters of 3 and 5 lessons it
			// becomes 8.
			count = 0;
			for (List<DownLivingInfo> list : infoList) {
				if(list!=null){
					for (DownLivingInfo data : list) {
						data.setToBeDelete(true);
					}
					isSelectAll = true;
					count += list.size();
				}
			}
			break;
		case CANCLEACTION:
			for (List<DownLivingInfo> list : infoList) {
				if(list!=null){
					for (DownLivingInfo data : list) {
						data.setToBeDelete(false);
					}
					isSelectAll = false;
					count = 0;
				}
			}
			break;
		case DELETEACTION:
			//直接删除本地的文件即可
			for (int i = 0; i < infoList.size(); i++) {
				List<DownLivingInfo> list = infoList.get(i);
				if(list!=null){
					for (int j = 0; j < list.size(); j++) {
						if (list.get(j).isToBeDelete()) {
							deleteItem(list.get(j));
							list.remove(j);
							j--;
						}
					}
					if (list.size() == 0) {
						classChapters.remove(i);
						infoList.remove(i);
						i--;
					}
				}	
			}
			// After a delete nothing remains selected, so count returns to 0.
			count = 0;
			break;
		case EDIT:
			// Flagged items are added to count, and isSelectAll is set once count reaches a
			// chapter's size.
			for (List<DownLivingInfo> list : infoList) {
				if(list!=null){
					for (DownLivingInfo data : list) {
						if(data.isToBeDelete()) count ++;
					}
					if(count >= list.size()){
						isSelectAll = true;
					}
				}
			}
			break;
		default:
			break;
		}
		try {
			initDetailData(classId);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sum of all chapter list sizes, skipping nulls. The row click handler uses it as the upper
	 * bound for count.
	 */
	private int getTotalCount(){
		int total = 0;
		for (List<DownLivingInfo> list : infoList) {
			if(list!=null) total += list.size();
		}
		return total;
	}

	private String getSKUFunctionString(String dicCode){
		// Returns the app-function value of the first CourseSKU with this dic code, or null when
		// none is found or the query throws.
		try {
			CourseSKU sku = DB.getDB().findFirst(Selector.from(CourseSKU.class).where("dicCode", "=", dicCode));
			if(sku!=null){
				return sku.getAppFunctionSp();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 跳转监听回放界面
	 * 
	 * @param data
	 */
	public void startRecordPlayActivity(DownLivingInfo data) {
		// Up to three paths are tried: the stored path; that path with its phone-storage prefix
		// swapped for the SD-card prefix or the reverse; and the swapped path with "_finish"
		// removed. Example: a missing phone path is moved to the SD-card prefix, and if that also
		// fails it is tried without "_finish". The first path that exists is saved on the item
		// before playback, and if none exists a short toast is shown.
		File file = new File(data.getPlayUrl());
		if (file != null && file.exists() ) {
			RecordPlayer.play(ctx, data);
		} else {
			// 文件找不到,可能默认路径和当前路径不一致
			String fullName = data.getPlayUrl();
			if(fullName.contains(FileUtils.PHOENVIDEOPATH)){
				//如果当前路径包含默认的手机路径
				fullName = fullName.replace(FileUtils.PHOENVIDEOPATH, FileUtils.SDCARDVIDEOPATH);
			}else{
				fullName = fullName.replace(FileUtils.SDCARDVIDEOPATH, FileUtils.PHOENVIDEOPATH);
			}

			File checkFile = new File(fullName);
			if (checkFile != null && checkFile.exists()) {
				data.setPlayUrl(fullName);
				RecordPlayer.play(ctx, data);
			} else {
				//去掉"_finish"后缀再查找一次
				fullName = fullName.replace("_finish", "");
				checkFile = new File(fullName);
				if (checkFile != null && checkFile.exists()) {
					data.setPlayUrl(fullName);
					RecordPlayer.play(ctx, data);
				}else{
					ToastHelper.show(ctx, "\u8bfe\u7a0b\u672a\u627e\u5230\uff0c\u8bf7\u68c0\u67e5SD\u5361", Toast.LENGTH_SHORT);
				}
			
			}

		}
		
	}

	// 删除item操作
	private void deleteItem(DownLivingInfo data) {
		// The finished download is removed through the manager, and then its playback history
		// record is removed by its play URL.
		if(data!=null){
			DownLivingManager.getInstanceManager(this).deleteFinishDownload(data);
		}
		try {
			RecordHistoryUtils.deleteHistoryRecord(ctx, data.getPlayUrl());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lists one chapter's downloads inside a chapter row. It reads the activity's lessonMap and
	 * isEdit and updates count and isSelectAll.
	 */
	class MyLectureAdapter extends BaseAdapter {
		
		private Context mContext;
		List<DownLivingInfo> infoList;

		public MyLectureAdapter(Context context, List<DownLivingInfo> list) {
			mContext = context;
			infoList = list;
		}

		@Override
		public int getCount() {
			return infoList.size();
		}

		@Override
		public Object getItem(int position) {
			return infoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(ctx).inflate(DownResources.LayoutRes.lorlevia_item_lecture_content, null);
			}
			
			TextView frag_lecture_title_tv = ViewHolderHelper.findView(convertView, DownResources.IdRes2.frag_lecture_title);
			TextView frag_lecture_j_tv = ViewHolderHelper.findView(convertView, DownResources.IdRes2.frag_lecture_j);
			ImageView frag_lecture_play_img_tv = ViewHolderHelper.findView(convertView, DownResources.IdRes2.frag_lecture_play_img);
			ImageView frag_lecture_delete_img_img_tv = ViewHolderHelper.findView(convertView, DownResources.IdRes2.frag_lecture_delelte);
			final ImageView editView = ViewHolderHelper.findView(convertView, DownResources.IdRes2.edit_view);

			// Recycled rows keep earlier state, so the play icon, colours, delete icon and edit
			// marker are reset to their defaults before this item's state is applied.
			frag_lecture_play_img_tv.setEnabled(false);
			frag_lecture_j_tv.setTextColor(Color.GRAY);
			frag_lecture_title_tv.setTextColor(Color.GRAY);
			frag_lecture_delete_img_img_tv.setVisibility(View.GONE);
			
			editView.setVisibility(View.GONE);
			editView.setEnabled(false);

			final DownLivingInfo item = (DownLivingInfo) getItem(position);
			
			Lesson lessonA = lessonMap.get(item.getVodId());
			HistoryRecord record = null;
			
			try {
				// The history record is looked up by play URL. A database error is logged and
				// leaves record null, so the row keeps the grey styling.
				record = RecordHistoryUtils.getHistoryRecord(mContext, item.getPlayUrl());
			} catch (DbException e) {
				e.printStackTrace();
			}
			if(record!=null){
				// A lesson counts as watched only when the saved progress equals the duration.
				// Then the row gets the highlight colour and an enabled play icon.
				if(record.getProgress()==record.getDuration()){
					updateColorView(frag_lecture_play_img_tv,frag_lecture_j_tv,frag_lecture_title_tv);
				}
			}
			
			if(lessonA!=null){
				frag_lecture_j_tv.setText(String.valueOf(lessonA.getCourseOrder()));
				frag_lecture_title_tv.setText(lessonA.getCourseName());
			}
			
			// In edit mode the marker is shown, and its enabled state shows whether this item is
			// flagged.
			if(isEdit){
				editView.setVisibility(View.VISIBLE);
				if(item.isToBeDelete()){
					editView.setEnabled(true);
				}else{
					editView.setEnabled(false);
				}
			}else{
				editView.setVisibility(View.GONE);
			}
			
			// In edit mode a tap toggles the item's delete flag and keeps count between 0 and the
			// lesson count of all chapters; select-all switches on when count reaches that total.
			// Outside edit mode a tap plays the file.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(isEdit){
						if(item.isToBeDelete()){
							editView.setEnabled(false);
							item.setToBeDelete(false);
							count --;
							if(count<0) count = 0;
							if(isSelectAll){
								isSelectAll = false;
								cacha_action_all_choose.setText(getResources().getString(DownResources.StringRes.all_choose));
							}
						}else{
							editView.setEnabled(true);
							item.setToBeDelete(true);
							count ++;
							int total = getTotalCount();
							if(count>total) count = total;
							if(count >= total&&!isSelectAll){
								isSelectAll = true;
								cacha_action_all_choose.setText(getResources().getString(DownResources.StringRes.cancel));
							}
						}
					}else{
						startRecordPlayActivity(item);
					}
				}
			});

			return convertView;
		}
		
		/**
		 * 播放完成后，切换相应背景
		 */
		public void updateColorView(ImageView playImgView,TextView orderView,TextView titleView) {
			playImgView.setEnabled(true);
			// The order and title text get the same opaque ARGB colour.
			orderView.setTextColor(0xff3fb47b);
			titleView.setTextColor(0xff3fb47b);
		}
	}
			
	
	/**
	 * 已下载完的列表数据
	 * 
	 */
	public class CachaDetailAdapter extends BaseAdapter implements StickyListHeadersAdapter {
		private LayoutInflater mInflater;
		private Context mContext;
		/**
		 * Once any header with chapter order 0 has been drawn, addOne stays true for the adapter's
		 * lifetime, and every later header adds 1 to its order.
		 */
		private boolean addOne = false;
		
		public CachaDetailAdapter(Context context) {
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public View getHeaderView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(DownResources.LayoutRes.lorlevia_item_chapter_down, parent,false);
			}
			TextView frag_chapter_title = ViewHolderHelper.findView(convertView, DownResources.IdRes2.frag_chapter_title);
			TextView frag_chapter_order = ViewHolderHelper.findView(convertView, DownResources.IdRes2.frag_chapter_order);
			
			ClassChapter classChapter = classChapters.get(position);
			
			frag_chapter_title.setText(classChapter.getChapterName());

			// 章节序号从0开始时，显示时加1
			if(classChapter.getChapterOrder() == 0){
				addOne = true;
			}
			// Example: with orders 0, 1 and 2, after the first header is drawn the labels read 1,
			// 2 and 3.
			int chapterOrder = classChapter.getChapterOrder() + (addOne ? 1 : 0);
			frag_chapter_order.setText(String.valueOf(chapterOrder));
			return convertView;
		}
 
		@Override
		public long getHeaderId(int position) {
			// Each position gets its own header id, so every chapter row has its own sticky
			// header.
			return position;
		}

		@Override
		public int getCount() {
			// One row per chapter that has finished downloads.
			return classChapters.size();
		}

		@Override
		public Object getItem(int position) {
			return classChapters.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(DownResources.LayoutRes.view_swipemenulistview, parent, false);
			}
			
			ScrollViewChildListView listview_cacha_lecture = ViewHolderHelper.findView(convertView, DownResources.IdRes2.chapter_lv);
			
			// The lookup by position relies on infoList being index-aligned with classChapters.
			List<DownLivingInfo> infos  = infoList.get(position);
			
			// A new inner adapter is built on each bind, so the nested list always shows the
			// current list for that chapter.
			MyLectureAdapter lectureAdapter = new MyLectureAdapter(mContext, infos);
			
			listview_cacha_lecture.setAdapter(lectureAdapter);

			return convertView;
		}
	}

}
