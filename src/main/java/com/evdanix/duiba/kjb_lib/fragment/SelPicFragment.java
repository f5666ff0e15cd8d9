/*
 * Lets the user attach up to three pictures, taken with the camera or picked from the gallery, and
 * shows them in a grid that ends with an add tile. Each picture is decoded with size bounds and
 * saved again under a timestamp name in the picture directory. Each entry keeps both the source
 * path and that compressed copy. Every change goes through the shared entity list: onCreateView
 * seeds the add tile, and camera or gallery results insert before it. Delete buttons remove
 * entries, and setPicFilePaths rebuilds the list. formatPicNum then trims the tile, updates the
 * remaining-count text and notifies the listener, and the grid is refreshed.
 */
package com.evdanix.duiba.kjb_lib.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.evdanix.duiba.kjb_lib.R;
import com.evdanix.duiba.kjb_lib.utils.ActivityUtils;
import com.evdanix.duiba.kjb_lib.utils.AudioFileUtils;
import com.evdanix.duiba.kjb_lib.utils.BitmapDecoder;
import com.evdanix.duiba.kjb_lib.utils.FrescoImageLoader;
import com.evdanix.duiba.duiabang_core.ShowBigImage.ShowImageArrayActivity;
import com.evdanix.duiba.luntan.sendtopic.entity.SendPicEntity;
import com.evdanix.kj.kjb.view.IconTextView;
import com.evdanix.duiba.duiabang_core.view.ActionSheetBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 选择图片
 */
public class SelPicFragment extends BaseFragment {
	/**
	 * TAKE_PICTURE and RESULT_LOAD_IMAGE are the request codes sent by ClickCameraBt and
	 * ClickPicsBt and matched in onActivityResult.
	 */
	public static final int RESULT_LOAD_IMAGE = 1;
	public static final int TAKE_PICTURE = 0;
	public static final int CUT_PHOTO_REQUEST_CODE = 2;
	View view;
	private GridView gridview;
	private TextView sendNewsPhotoGvLlTv;//可添加的图片张数
	private SendPicGridAdapter sendPicAdapter;
	/**
	 * Picked pictures in order, followed by the add tile (empty picPath, icon resource) while
	 * fewer than MAX_PIC_NUM pictures are held; new pictures are inserted at size()-1 so they land
	 * before the tile.
	 */
	private ArrayList<SendPicEntity> sendPicEntitys = new ArrayList<SendPicEntity>();//图片列表
	/**
	 * Bumped before each camera launch; the capture file photo<picNum>.jpg is rebuilt from it when
	 * the result arrives, so it must not change in between.
	 */
	private int picNum = 0;//记录相机拍照次数，重命名用
	private SelPicChangeListener selPicListner;//有无选择照片回调
	/**
	 * Also the bound used to drop the add tile and to compute the remaining count shown to the
	 * user.
	 */
	public final int MAX_PIC_NUM = 3;//最多照片张数
	public final int MAX_PIC_WIDTH = 88;//最多照片宽度
	public final int MAX_PIC_HEIGHT = 125;//最多照片高度

	public SelPicFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initReusel();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.kjb_lib_fragment_sel_pic, container, false);
		// initView must run first, because initPhtotoBt writes to the count text and the grid.
		initView();
		initOparation();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case TAKE_PICTURE://相机
			// size() <= MAX_PIC_NUM allows at most two pictures plus the tile, so after insertion
			// there are at most three pictures plus the tile, and formatPicNum then drops the
			// tile.
			if (resultCode == Activity.RESULT_OK && sendPicEntitys.size() <= MAX_PIC_NUM) {
				// Same file name ClickCameraBt passed to the camera as its output, valid because
				// picNum has not moved since.
				String photoName = "photo" + picNum;
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
				Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
				// Second-resolution timestamp used as the name of the compressed copy.
				String picName = sdf.format(curDate);
				
				String filePath = AudioFileUtils.getPicDirPath(context) + photoName + ".jpg";
				// 拍照的图片是否存在
				File copyFile = new File(filePath);
				if (!copyFile.exists()) {
					showToast(context.getString(R.string.kjb_lib_paizhao_exception));
					return;
				}
				// Decodes with bounds 180 and MAX_PIC_HEIGHT * 2 = 250; a null result aborts with
				// the same toast as a missing file.
				Bitmap bitMap = BitmapDecoder.decodeFile(filePath, 180, MAX_PIC_HEIGHT * 2);
				if (bitMap == null) {
					showToast(context.getString(R.string.kjb_lib_paizhao_exception));
					return;
				}
				// 保存压缩后的图片
				AudioFileUtils.saveBitmap(context, bitMap, picName + ".jpg");
				if (bitMap != null && !bitMap.isRecycled()) {// 回收图片
					bitMap.recycle();
				}
				// The camera file becomes picPath and the compressed copy the cache path; index
				// size()-1 places it before the add tile.
				sendPicEntitys.add(sendPicEntitys.size() - 1, new SendPicEntity(filePath, AudioFileUtils.getPicDirPath(context) + picName + ".jpg", 0));
				formatPicNum();
				picGvOpration();
			}
			break;

		case RESULT_LOAD_IMAGE://相册
			if (resultCode == Activity.RESULT_OK) {
				// Gallery results are accepted only when the intent carries a URI and the same
				// size limit as the camera holds.
				if (null != data && data.getData() != null
						&& sendPicEntitys.size() <= MAX_PIC_NUM) {
					Uri uri = data.getData();
					if (uri != null) {// 压缩并添加图片
						startPhotoZoom(uri);
					}
				}
			}
			break;

		default:
			break;
		}
	}

	private void initReusel() {
	}

	private void initView() {
		sendNewsPhotoGvLlTv = (TextView) view.findViewById(R.id.send_news_photo_gv_ll_tv);
		gridview = (GridView) view.findViewById(R.id.noScrollgridview);
	}

	private void initOparation() {
		initPhtotoBt();
	}

	/**
	 * 点击了添加图片按钮
	 */
	private void clickAddPicBt() {
		ActivityUtils.hideSoftInput(activity);
		openPicSelDialog();
	}

	/**
	 * @Description 重新排别图片数据，刷新图片上面文字
	 */
	private void formatPicNum() {
		int picCount = 0;
		// Four entries mean three pictures plus the tile, so the tile is removed and no add button
		// remains.
		if (sendPicEntitys.size() - 1 == MAX_PIC_NUM) {
			sendPicEntitys.remove(sendPicEntitys.size() - 1);
		}
		// 判断上一张照片路径有无值，来计算可增加照片数目
		if (TextUtils.isEmpty(sendPicEntitys.get(sendPicEntitys.size() - 1).getPicPath())) {
			picCount = sendPicEntitys.size() - 1;
		} else {
			picCount = sendPicEntitys.size();
		}
		sendNewsPhotoGvLlTv.setText(context.getString(R.string.kjb_lib_text_send_pic_alert_num) + (MAX_PIC_NUM - picCount) + context.getString(R.string.kjb_lib_text_send_pic_alert_num_sub));
		if (selPicListner != null) {
			// No pictures reports false with a null list; otherwise the source paths from
			// getPicFilePaths are passed.
			if (picCount == 0) {
				selPicListner.onSelPicChange(false,null);
			} else {
				selPicListner.onSelPicChange(true,getPicFilePaths());
			}
		}
	}

	/**
	 * 图片gv操作
	 */
	private void picGvOpration() {
		if (sendPicEntitys != null) {
			// The adapter reads sendPicEntitys directly, so after the first binding a change
			// notification is all that is needed.
			if (sendPicAdapter == null) {
				sendPicAdapter = new SendPicGridAdapter(context);
				gridview.setAdapter(sendPicAdapter);
			} else {
				sendPicAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 发图片的添加图的按钮
	 */
	public void initPhtotoBt() {
		// setPicFilePaths also calls this after rebuilding the list, so the item click listener is
		// set again each time.
		sendPicEntitys.add(sendPicEntitys.size(), new SendPicEntity("", "", R.drawable.kjb_lib_kjb_add_photo));
		formatPicNum();
		picGvOpration();
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				if (sendPicEntitys == null || sendPicEntitys.size() == 0) {
					return;
				}
				// An empty path marks the add tile, which opens the camera/gallery sheet; a
				// picture opens the viewer with just its own path at index 0.
				if (TextUtils.isEmpty(sendPicEntitys.get(position).getPicPath())) {// 判断按钮有无添加图片路径的
					clickAddPicBt();
				} else {
					ArrayList<String> photoNames = new ArrayList<>();
					String path = sendPicEntitys.get(position).getPicPath();
					if(!TextUtils.isEmpty(path)){
						photoNames.add(path);
						ShowImageArrayActivity.start(activity, photoNames, 0);
					}
				}
			}
		});
		ActivityUtils.hideSoftInput(activity);
	}

	/**
	 * @Description 手机相册或相机选择打开窗口
	 */
	private void openPicSelDialog() {
		new ActionSheetBuilder(activity).builder().setCancelable(false).setCanceledOnTouchOutside(true)
				.addSheetItem(context.getString(R.string.kjb_lib_text_tale_picture), ActionSheetBuilder.ActionSheetColor.Blue,
				new ActionSheetBuilder.ActionSheetClickListener() {
					@Override
					public void onClick(int which) {
						// The camera is launched only once CAMERA permission is granted; a denial
						// shows a toast instead.
						new RxPermissions(activity)
						.request(Manifest.permission.CAMERA)
						.subscribe(new Consumer() {

							@Override
							public void accept(@NonNull Object o) throws Exception {
								handlePermissionResult((Boolean) o);
							}

							public void handlePermissionResult(@NonNull Boolean aBoolean) throws Exception {
								if (!aBoolean) {
									showToast(context.getString(R.string.kjb_lib_request_record_audio_permision));
								} else {
									ClickCameraBt();
								}
							}
						});
					}
				})
				.addSheetItem(context.getString(R.string.kjb_lib_text_get_photo_by_xiangce), ActionSheetBuilder.ActionSheetColor.Blue,
						new ActionSheetBuilder.ActionSheetClickListener() {
							@Override
							public void onClick(int which) {
								ClickPicsBt();
							}
						}).show();
	}

	/**
	 * 点击图库按钮
	 */
	public void ClickPicsBt() {
		Intent intent2 = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// The chosen image URI comes back in onActivityResult under RESULT_LOAD_IMAGE and is
		// passed to startPhotoZoom.
		startActivityForResult(intent2, RESULT_LOAD_IMAGE);// 打开相册
	}

	/**
	 * 点击了相机按钮
	 */
	public void ClickCameraBt() {
		picNum++;
		String photoName = "photo" + picNum;
		AudioFileUtils.createDir(AudioFileUtils.getPicDirPath(context));

		File file = new File(AudioFileUtils.getPicDirPath(context) + photoName + ".jpg");
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// The camera writes the image to this file through EXTRA_OUTPUT, so the TAKE_PICTURE
		// branch never reads the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, TAKE_PICTURE);

	}

	/**
	 * 相册返回，压缩图片并添加到图片列表
	 *
	 * @param uri 相册返回的图片uri
	 */
	private void startPhotoZoom(Uri uri) {
		if (sendPicEntitys.size() > 0) {
			if (uri != null) {
				picNum++;
				// Holds the file path resolved from the URI; it is decoded and then stored as
				// picPath.
				String cropedPicName = getPath(uri);

				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
				Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
				String picName = sdf.format(curDate);

				Bitmap bitMap = BitmapDecoder.decodeFile(cropedPicName,
						180, MAX_PIC_HEIGHT * 2);
				if (bitMap == null) {
					showToast(context.getString(R.string.kjb_lib_paizhao_exception));
					return;
				}
				// 保存压缩后的图片
				AudioFileUtils.saveBitmap(context, bitMap, picName + ".jpg");
				// 回收图片
				if (bitMap != null && !bitMap.isRecycled()) {
					bitMap.recycle();
				}
				sendPicEntitys.add(sendPicEntitys.size() - 1, new SendPicEntity(cropedPicName, AudioFileUtils.getPicDirPath(context) + picName + ".jpg", 0));
				formatPicNum();
				picGvOpration();
			}
		}

	}

	/**
	 * 获取图片uri对应的文件路径
	 *
	 * @param uri 图片uri
	 * @return 文件路径
	 */
	public String getPath(Uri uri) {
		String temp = uri.toString();
		if (temp.contains("file://")) {
			return temp.substring(7);
		} else {

			String[] proj = {MediaStore.Images.Media.DATA};
			Cursor actualimagecursor = activity.managedQuery(uri, proj, null, null, null);
			int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			actualimagecursor.moveToFirst();
			return actualimagecursor.getString(actual_image_column_index);
		}
	}

	/**
	 * Shares sendPicEntitys with the fragment instead of holding its own copy; each getView call
	 * inflates a fresh item view.
	 */
	public class SendPicGridAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public SendPicGridAdapter(Context c) {
			inflater = LayoutInflater.from(c);
		}

		public int getCount() {
			return sendPicEntitys.size();
		}

		public Object getItem(int arg0) {
			return sendPicEntitys.get(arg0);
		}

		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = inflater.inflate(R.layout.kjb_lib_item_published_grida, null);
			SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.item_grida_image);
			IconTextView deleteBt = (IconTextView) view.findViewById(R.id.item_grida_bt);
			SendPicEntity entity = sendPicEntitys.get(position);
			// The add tile hides its delete button and shows its icon stretched; a picture shows
			// the compressed copy sized to the image view and center-cropped.
			if (TextUtils.isEmpty(entity.getPicPath())) {
				deleteBt.setVisibility(View.GONE);
				// 加载占位图
				FrescoImageLoader.loadImage(context,
						image,
						FrescoImageLoader.getResUri(entity.getIconResId()),
						0,
						0,
						null,
						null,
						false,
						0,
						0,
						0,
						ScalingUtils.ScaleType.FIT_XY);
			} else {
				deleteBt.setVisibility(View.VISIBLE);
				FrescoImageLoader.loadImage(context,
						image,
						FrescoImageLoader.getFileUri(entity.getPicCatePath()),
						image.getLayoutParams().width,
						image.getLayoutParams().height,
						null,
						null,
						false,
						0,
						0,
						0,
						ScalingUtils.ScaleType.CENTER_CROP);
			}
			deleteBt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Example: deleting p2 from [p1, p2, p3] leaves [p1, p3], whose last entry has
					// a path and size 2 < 3, so the tile is re-added. Deleting p1 from [p1, p2,
					// tile] leaves the tile last, so nothing is added.
					sendPicEntitys.remove(position);
					if (!TextUtils.isEmpty(sendPicEntitys.get(sendPicEntitys.size() - 1).getPicPath()) && sendPicEntitys.size() < 3) {
						sendPicEntitys.add(sendPicEntitys.size(), new SendPicEntity("", "", R.drawable.kjb_lib_kjb_add_photo));
					}
					formatPicNum();
					// Rebinding every item gives each delete listener its new captured position.
					SendPicGridAdapter.this.notifyDataSetChanged();
				}
			});
			return view;
		}
	}

	/**
	 * @Description 是否选择了照片监听
	 */
	public interface SelPicChangeListener {
		void onSelPicChange(boolean isSelPic,ArrayList<String> filePaths);
	}

	public void setSelPicListner(SelPicChangeListener selPicListner) {
		this.selPicListner = selPicListner;
	}

	/**
	 * 得到已经选择了的图片路径集合
	 */
	public ArrayList<String> getPicFilePaths(){
		// Collects the source picPath of each picture, not the compressed copies; the add tile is
		// skipped by its empty path.
		ArrayList<String> list = new ArrayList<>();
		for(SendPicEntity entity:sendPicEntitys){
			String path = entity.getPicPath();
			if(!TextUtils.isEmpty(path)){
				list.add(path);
			}
		}
		return list;
	}

	/**
	 * 刷新图片路径
	 */
	public void setPicFilePaths(List<String> paths){
		// Rebuilds the list from scratch; initPhtotoBt then appends the tile, and formatPicNum
		// drops it again when exactly three paths were given.
		sendPicEntitys.clear();
		if(paths!=null && paths.size()>0) {
			for (String path : paths) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
				Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
				// The counter suffix keeps names distinct when several paths are processed within
				// the same second.
				String picName = sdf.format(curDate) + "_" + (++picNum);
				Bitmap bitMap = BitmapDecoder.decodeFile(path,
						180, MAX_PIC_HEIGHT * 2);
				AudioFileUtils.saveBitmap(context, bitMap, picName + ".jpg");
				// 回收图片
				if (bitMap != null && !bitMap.isRecycled()) {
					bitMap.recycle();
				}
				sendPicEntitys.add(new SendPicEntity(path, AudioFileUtils.getPicDirPath(context) + picName + ".jpg", 0));
			}
		}
		initPhtotoBt();
	}
}
