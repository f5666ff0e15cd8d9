/*
 * Draws one cached-download row from a DownLivingInfo record. The owner calls isEdit first, then
 * updateView. updateView resets the row to its plain or edit layout, sets up the row click, picks
 * a state-specific look in refreshView, and stores the picture URL. In edit mode each click flips
 * the row's selection, saves the record to the database and tells an optional
 * RadioButtonSelectItem listener. The child views are found once after inflation and kept while
 * the row is recycled, so every update rewrites them from scratch.
 */
package com.evdanix.down.down.downview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.down.DownResources;
import com.evdanix.down.down.DownLivingInfo;
import com.lidroid.xutils.exception.DbException;

public class LivingCachaingItemView extends BaseView {

	public ImageView mContentImage;
	public ImageView mDowningFloatImg;
	public ImageView mStateImage;
	public TextView mStateText;
	public TextView mTitleView;
	public TextView mRoomView;
	private Context mContext;
	public ProgressBar mBarView;
	public ViewGroup mCachaingGroup;
	public ViewGroup mDeleteGroup;
	public ImageView mGoToView;
	public ImageView mDeleteView;
	/**
	 * Holds the record last given to updateView. The click listener and every state view read this
	 * field, so it must be set before refreshView runs.
	 */
	DownLivingInfo info;
	private int fileSize;
	/**
	 * This flag is only read inside updateView, so a change shows on the next update.
	 */
	private boolean isEdit;
	RadioButtonSelectItem mSelectItem;

	public void isEdit(boolean isedit) {
		this.isEdit = isedit;
	}

	public LivingCachaingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	/**
	 * Both constructors store mContext, which the state views need for getString.
	 */
	public LivingCachaingItemView(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected void onFinishInflate() {
		// Until inflation finishes, the child view fields are null and updateView would throw.
		super.onFinishInflate();

		mCachaingGroup = (ViewGroup) findViewById(DownResources.IdRes2.item_downing_rl);
		mDeleteGroup = (ViewGroup) findViewById(DownResources.IdRes2.item_downing_statue__rl); //选中控件的layout
		mDeleteView = (ImageView) findViewById(DownResources.IdRes2.item_delete_signal);

		mContentImage = (ImageView) findViewById(DownResources.IdRes2.item_downing_list_img);
		mDowningFloatImg = (ImageView) findViewById(DownResources.IdRes2.item_downing_folat_image);
		mStateImage = (ImageView) findViewById(DownResources.IdRes2.item_downing_state_image); //正在下载的图标
		mStateText = (TextView) findViewById(DownResources.IdRes2.item_downing_state_text);  // 正在下载
		mTitleView = (TextView) findViewById(DownResources.IdRes2.item_downing_list_title); //title
		mRoomView = (TextView) findViewById(DownResources.IdRes2.item_downing_room);  //下载状态下显示文件大小
		mBarView = (ProgressBar) findViewById(DownResources.IdRes2.item_downing_progress);
		mGoToView = (ImageView) findViewById(DownResources.IdRes2.item_downing_goto);
	}

	@Override
	public void updateView(Object data, int position) {
		super.updateView(data, position);
		if (data != null) {
			info = (DownLivingInfo) data;
			if (isEdit) {
				initEditView();
				// The listener is replaced on each update, so it always acts on the current info.
				// The enabled state of mDeleteView serves as the row's selected mark.
				mCachaingGroup.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Clicking a selected row clears the mark, the record's delete flag and
						// the listener's check, then saves. Clicking an unselected row sets all
						// three. A DbException is only printed, so the screen can differ from what
						// is stored.
						if (mDeleteView.isEnabled()) {
							mDeleteView.setEnabled(false);
							info.setToBeDelete(false);
							if(mSelectItem!=null){
								mSelectItem.setSelectItem(false);
							}
							try {
								DB.getDB().saveOrUpdate(info);
							} catch (DbException e) {
								e.printStackTrace();
							}
						} else {
							mDeleteView.setEnabled(true);
							info.setToBeDelete(true);
							if(mSelectItem!=null){
								mSelectItem.setSelectItem(true);
							}
							try {
								DB.getDB().saveOrUpdate(info);
							} catch (DbException e) {
								e.printStackTrace();
							}
						}
					}
				});
				// initEditView has just cleared the mark, so only records already flagged for
				// deletion come back selected. This stops a recycled row from keeping a stale
				// mark.
				if (info.isToBeDelete()) {
					mDeleteView.setEnabled(true);
				} 
			} else {
				initView();
				// Removing the listener still leaves the group clickable, so clickability is
				// turned off as well.
				mCachaingGroup.setOnClickListener(null);
				mCachaingGroup.setClickable(false);
			}

			refreshView();
			updatePictureView();
		}
	}
	
	public interface RadioButtonSelectItem{
		public void setSelectItem(boolean check);
	}
	public void setRadioButtonSelectItem(RadioButtonSelectItem selectItem){
		mSelectItem = selectItem;
	}

	/**
	 * Maps the state code to a look: 0 downloading, 1 stopped, 2 waiting, 3 processing. Any other
	 * code leaves the row as initView or initEditView left it.
	 */
	public void refreshView() {
		if (info.getDownState() == 0) {
			dowingView();
		} else if (info.getDownState() == 1) {
			stopView();
		} else if (info.getDownState() == 2) {
			waitView();
		} else if (info.getDownState() == 3) {
			handleView();
		}
	}
	
	private void dowingView(){
		mDowningFloatImg.setVisibility(View.VISIBLE);
		mStateImage.setImageResource(DownResources.Drawable2.duia_hcdowntb);
		mStateImage.setVisibility(View.VISIBLE);
		mRoomView.setVisibility(View.VISIBLE);
		// The downloaded size is the total scaled by the percentage and rounded up. Dividing by
		// 100.00 keeps the sum in floating point, since a whole-number division would give 0 below
		// 100. For 50M at 37%, 50*0.37=18.5, which shows as 19M/50M.
		fileSize = (int) Math.ceil(info.getFileSize()*(info.getProgress()/100.00));
		mRoomView.setText(fileSize+"M/" + info.getFileSize()+"M");
		mBarView.setVisibility(View.VISIBLE);
		mBarView.setProgress(info.getProgress());
		mStateText.setText(mContext.getString(DownResources.StringRes.downing));  //正在下载
		mTitleView.setText(info.getTitle());
	}
	
	private void waitView(){
		mStateImage.setImageResource(DownResources.Drawable2.duia_hcend);
		mStateImage.setVisibility(View.VISIBLE);
		mDowningFloatImg.setVisibility(View.VISIBLE);
		mStateText.setText(mContext.getString(DownResources.StringRes.down_wait));  // 等待下载
		mTitleView.setText(info.getTitle());
		// With no progress yet, the bar is hidden and 0M is shown. Otherwise both the bar and the
		// size follow the percentage.
		if(info.getProgress()<=0){
			mBarView.setVisibility(View.GONE);
			fileSize = 0;
		}else{
			mBarView.setVisibility(View.VISIBLE);
			mBarView.setProgress(info.getProgress());
			fileSize = (int) Math.ceil(info.getFileSize()*(info.getProgress()/100.00));
			mBarView.setVisibility(View.VISIBLE);
			mBarView.setProgress(info.getProgress());
		}
		mRoomView.setText(fileSize+"M/" + info.getFileSize()+"M");
	}
	
	
	private void stopView(){
		mStateImage.setImageResource(DownResources.Drawable2.duia_hczt);
		mStateImage.setVisibility(View.VISIBLE);
		mDowningFloatImg.setVisibility(View.VISIBLE);
		mStateText.setText(mContext.getString(DownResources.StringRes.down_stop));   //暂停下载
		mTitleView.setText(info.getTitle());
		if(info.getProgress()<=0){
			mBarView.setVisibility(View.GONE);
			fileSize = 0;
		}else{
			mBarView.setVisibility(View.VISIBLE);
			mBarView.setProgress(info.getProgress());
			fileSize = (int) Math.ceil(info.getFileSize()*(info.getProgress()/100.00));
		}
		mRoomView.setText(fileSize+"M/" + info.getFileSize()+"M");
	
	}
	
	
	
	private void handleView(){
		mStateImage.setImageResource(DownResources.Drawable2.duia_hcdowntb);
		mStateImage.setVisibility(View.VISIBLE);
		mDowningFloatImg.setVisibility(View.VISIBLE);
		mStateText.setText(mContext.getString(DownResources.StringRes.down_handle));  //正在处理
		mBarView.setVisibility(View.VISIBLE);
		mBarView.setProgress(info.getProgress());
		mTitleView.setText(info.getTitle());
		// The full size is shown on both sides, while the bar still shows the record's own
		// progress.
		mRoomView.setText(info.getFileSize() + "M/"+ info.getFileSize() + "M");

	}

	public void updatePictureView() {
		// Only the picture URL is stored on the image view as a tag. No image is loaded here.
		mContentImage.setTag(info.getPictureUrl());
	}

	/**
	 * Resets every child view for plain mode and hides the delete area, so a recycled row keeps
	 * nothing from its last item.
	 */
	private void initView() {
		mContentImage.setVisibility(View.VISIBLE);
		mDowningFloatImg.setVisibility(View.GONE);
		mStateImage.setVisibility(View.GONE);
		mStateImage.setImageResource(DownResources.Drawable2.duia_hcdowntb);
		mTitleView.setVisibility(View.VISIBLE);
		mRoomView.setVisibility(View.VISIBLE);
		mRoomView.setText("");
		mBarView.setVisibility(View.GONE);
		mGoToView.setVisibility(View.GONE);
		mDeleteGroup.setVisibility(View.GONE);
	}

	/**
	 * The same reset as initView, but it shows the delete area and clears the selection mark.
	 * updateView then restores the mark from the record.
	 */
	private void initEditView() {
		mContentImage.setVisibility(View.VISIBLE);
		mDowningFloatImg.setVisibility(View.GONE);
		mStateImage.setVisibility(View.GONE);
		mStateImage.setImageResource(DownResources.Drawable2.duia_hcdowntb);
		mTitleView.setVisibility(View.VISIBLE);
		mRoomView.setVisibility(View.VISIBLE);
		mRoomView.setText("");
		mBarView.setVisibility(View.GONE);
		mGoToView.setVisibility(View.GONE);
		mDeleteGroup.setVisibility(View.VISIBLE);
		mDeleteView.setEnabled(false);
	}
}
