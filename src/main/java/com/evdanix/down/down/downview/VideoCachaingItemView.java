/*
 * Draws one video cache row from a DownloadInfo record and loads its cover image.
 * updateView(Object, int) stores the record, then the no-argument updateView resets the row for
 * plain or edit mode and sets up the click. refreshView then chooses the look for the download
 * state, and updatePictureView starts the image load. isEdit must be called before updating. A
 * selection click only changes the in-memory record and tells the optional RadioButtonSelectItem
 * listener; nothing is saved to storage here.
 */
package com.evdanix.down.down.downview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdanix.down.DownResources;
import com.evdanix.down.down.DownloadInfo;
import com.evdanix.down.util.PictureUrls;
import com.lidroid.xutils.BitmapUtils;

/**
 * 视频缓存item
 *
 */
public class VideoCachaingItemView extends BaseView {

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
     * Holds the record last given to updateView(Object, int). The no-argument updateView, the
     * click listener and all state views read it.
     */
    DownloadInfo mInfo;
    private int fileSize;
    /**
     * Only read inside the no-argument updateView, so a change needs a new update to show.
     */
    private boolean isEdit;
    RadioButtonSelectItem mSelectItem;

    public void isEdit(boolean isedit) {
        this.isEdit = isedit;
    }

    /**
     * The list owner implements this to hear when a row's selection flips. The argument is the new
     * selected state.
     */
    public interface RadioButtonSelectItem {
        public void setSelectItem(boolean check);
    }

    public void setRadioButtonSelectItem(RadioButtonSelectItem selectItem) {
        mSelectItem = selectItem;
    }

    public VideoCachaingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Both constructors store mContext, which the state views and image loader need.
     */
    public VideoCachaingItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        // The child view fields stay null until inflation finishes.
        super.onFinishInflate();

        mCachaingGroup = (ViewGroup) findViewById(DownResources.IdRes2.item_downing_rl);
        mDeleteGroup = (ViewGroup) findViewById(DownResources.IdRes2.item_downing_statue__rl);
        mDeleteView = (ImageView) findViewById(DownResources.IdRes2.item_delete_signal);

        mContentImage = (ImageView) findViewById(DownResources.IdRes2.item_downing_list_img);
        mDowningFloatImg = (ImageView) findViewById(DownResources.IdRes2.item_downing_folat_image);
        mStateImage = (ImageView) findViewById(DownResources.IdRes2.item_downing_state_image);
        mStateText = (TextView) findViewById(DownResources.IdRes2.item_downing_state_text);
        mTitleView = (TextView) findViewById(DownResources.IdRes2.item_downing_list_title);
        mRoomView = (TextView) findViewById(DownResources.IdRes2.item_downing_room);
        mBarView = (ProgressBar) findViewById(DownResources.IdRes2.item_downing_progress);
        mGoToView = (ImageView) findViewById(DownResources.IdRes2.item_downing_goto);
        // Fixes the bar's range at 0 to 100, so the record's progress is read as a percentage.
        mBarView.setMax(100);
    }

    @Override
    public void updateView(Object data, int position) {
        super.updateView(data, position);
        if (data != null) {
            // The record is stored first because both the layout step and the image step read
            // mInfo.
            mInfo = (DownloadInfo) data;
            updateView();
            updatePictureView();
        }
    }

    /**
     * Can be called alone to redraw the current record after its state or edit mode changes. mInfo
     * must already be set, or refreshView throws a NullPointerException.
     */
    public void updateView() {
        if (isEdit) {
            initEditView();
            // A new listener is set on each update, so a recycled row acts on its current record.
            // The enabled state of mDeleteView is the selected mark.
            mCachaingGroup.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A selected row is cleared and an unselected one is set. Each time, the
                    // record's delete flag and the listener's check follow the mark.
                    if (mDeleteView.isEnabled()) {
                        mDeleteView.setEnabled(false);
                        mInfo.setToBeDelete(false);
                        if (mSelectItem != null) {
                            mSelectItem.setSelectItem(false);
                        }
                    } else {
                        mDeleteView.setEnabled(true);
                        mInfo.setToBeDelete(true);
                        if (mSelectItem != null) {
                            mSelectItem.setSelectItem(true);
                        }
                    }
                }
            });
            // initEditView has just cleared the mark, so only records already flagged come back
            // selected. A recycled row never carries over an old selection.
            if (mInfo.isToBeDelete()) {
                mDeleteView.setEnabled(true);
            }
        } else {
            initView();
            mCachaingGroup.setOnClickListener(null);
            mCachaingGroup.setClickable(false);
        }

        refreshView();
    }

    public void refreshView() {

        // State codes 0 to 3 pick downloading, stopped, waiting and processing. Other codes keep
        // the reset layout from initView or initEditView.
        if (mInfo.getState() == 0) {
            dowingView();
        } else if (mInfo.getState() == 1) {
            stopView();
        } else if (mInfo.getState() == 2) {
            waitView();
        } else if (mInfo.getState() == 3) {
            handleView();
        }
    }

    private void dowingView() {
        mDowningFloatImg.setVisibility(View.VISIBLE);
        mStateImage.setImageResource(DownResources.Drawable2.duia_hcdowntb);
        mStateImage.setVisibility(View.VISIBLE);
        mRoomView.setVisibility(View.VISIBLE);
        // The downloaded megabytes are the length times the percentage, rounded up. For a 7M file
        // at 50%, 3.5 becomes 4, which shows as 4M/7M.
        fileSize = (int) Math.ceil(mInfo.getFileLength() * (mInfo.getProgress() / 100.00));
        mRoomView.setText(fileSize + "M/" + mInfo.getFileLength() + "M");
        mBarView.setVisibility(View.VISIBLE);
        mBarView.setProgress(mInfo.getProgress());
        mStateText.setText(mContext.getString(DownResources.StringRes.downing));
        mTitleView.setText(mInfo.getTitle());
    }

    private void waitView() {
        mStateImage.setImageResource(DownResources.Drawable2.duia_hcend);
        mStateImage.setVisibility(View.VISIBLE);
        mDowningFloatImg.setVisibility(View.VISIBLE);
        mStateText.setText(mContext.getString(DownResources.StringRes.down_wait));
        mTitleView.setText(mInfo.getTitle());
        // With no progress, the bar is hidden and 0M is shown. Otherwise the bar and the
        // rounded-up size follow the percentage.
        if (mInfo.getProgress() <= 0) {
            mBarView.setVisibility(View.GONE);
            fileSize = 0;
        } else {
            mBarView.setVisibility(View.VISIBLE);
            mBarView.setProgress(mInfo.getProgress());
            fileSize = (int) Math.ceil(mInfo.getFileLength() * (mInfo.getProgress() / 100.00));
            mBarView.setVisibility(View.VISIBLE);
            mBarView.setProgress(mInfo.getProgress());
        }
        mRoomView.setText(fileSize + "M/" + mInfo.getFileLength() + "M");
    }

    private void stopView() {
        mStateImage.setImageResource(DownResources.Drawable2.duia_hczt);
        mStateImage.setVisibility(View.VISIBLE);
        mDowningFloatImg.setVisibility(View.VISIBLE);
        mStateText.setText(mContext.getString(DownResources.StringRes.down_stop));
        mTitleView.setText(mInfo.getTitle());
        if (mInfo.getProgress() <= 0) {
            mBarView.setVisibility(View.GONE);
            fileSize = 0;
        } else {
            mBarView.setVisibility(View.VISIBLE);
            mBarView.setProgress(mInfo.getProgress());
            fileSize = (int) Math.ceil(mInfo.getFileLength() * (mInfo.getProgress() / 100.00));
        }
        mRoomView.setText(fileSize + "M/" + mInfo.getFileLength() + "M");
    }

    private void handleView() {
        mStateImage.setImageResource(DownResources.Drawable2.duia_hcdowntb);
        mStateImage.setVisibility(View.VISIBLE);
        mDowningFloatImg.setVisibility(View.VISIBLE);
        mStateText.setText(mContext.getString(DownResources.StringRes.down_handle));
        mBarView.setVisibility(View.VISIBLE);
        // The bar is forced full whatever the record's progress, and both sides show the full
        // length.
        mBarView.setProgress(100);
        mTitleView.setText(mInfo.getTitle());
        mRoomView.setText(mInfo.getFileLength() + "M/" + mInfo.getFileLength() + "M");

    }

    private void updatePictureView() {
        // The URL tag is set before the load starts. Each call builds a new BitmapUtils, passes
        // the URL through PictureUrls.formatUrl, and gives PictureLoadCallback this row.
        mContentImage.setTag(mInfo.getPictureUrl());
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        bitmapUtils.display(mContentImage, PictureUrls.formatUrl(mInfo.getPictureUrl()), new PictureLoadCallback(this));
    }

    /**
     * Resets every child view for plain mode and hides the delete area, so nothing from a recycled
     * row's last item remains.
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
     * Matches initView but shows the delete area and clears the selection mark. The no-argument
     * updateView restores the mark from mInfo afterwards.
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
