/*
 * Lets the user choose a screen background, either from nine bundled drawables listed through
 * BgGridAdapter or from a photo taken with the camera or picked from the gallery. A photo is
 * passed to the system crop activity, which writes the result to a file. When the crop returns,
 * the file is loaded and scaled, USER_BG is saved as -1 in the "cet-setting" preferences, and the
 * screen closes. The startActivityForResult request codes link the steps: 0 for the camera, 1 for
 * the gallery and 2 for the crop, all handled in onActivityResult. onCreate must open the
 * preferences before initData, which reads USER_BG.
 */
package com.evdanix.lorlevia.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.evdanix.lorlevia.fm.utils.BitmapUtils2;
import com.evdanix.lorlevia.fm.utils.PhotoActivity;
import com.evdanix.lorlevia.fm.utils.StorageUtils;
import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.lorlevia_activity_change_bg)
public class ChangeBgActivity extends Activity  {

	Context context;

	@ViewInject(R.id.title_com_tv)
	private TextView titleView;
	@ViewInject(R.id.change_bg_lv)
	private ListView listView;
	@ViewInject(R.id.progressBar)
	DuiaLogoProgress progressBar;

	/**
	 * Opened in onCreate; edits made through the editor are saved only by the commit in the
	 * crop-result branch.
	 */
	private SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;

	/**
	 * The stored choice read from preferences; it is 0 when the key is absent and is set to -1
	 * here once a cropped photo is saved.
	 */
	private int userBg;
	private String bgFilePath;
	private Bitmap bgBitmap;

	private BgGridAdapter bgAdapter = new BgGridAdapter(this);
	List<Integer> bgResIds = new ArrayList<Integer>();

	/**
	 * Screen width and the 150dp crop height, both in pixels; initData sets them, and they drive
	 * the crop aspect and the final scale.
	 */
	private int screenWidth = 0;
	private int cropHeight = 0;

	private Handler handler = new ChangeBgHandler(this);

	//裁剪图片方法
	private void cropImage(Uri uri) {
		try {
			if (!StorageUtils.isFileExist("")) {
				StorageUtils.createSDDir("");
			}
			// The request-code 2 branch of onActivityResult reads the crop result back from
			// bgFilePath.
			bgFilePath=StorageUtils.SDPATH+"duia_app_bg.png";

			Uri imgUri = Uri.parse("file:///sdcard/"+LorleVia.appDirName+"/formats/duia_app_bg.png");

			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			// The aspect uses integer division; e.g. width 1080 and crop height 450 give aspectX 2
			// and aspectY 1, with an output of 1080 * 2 = 2160 by 1080.
			intent.putExtra("aspectX",screenWidth / cropHeight);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", screenWidth*(screenWidth / cropHeight));
			intent.putExtra("outputY", screenWidth);
			intent.putExtra("output", imgUri);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
			intent.putExtra("noFaceDetection", false);
			// With return-data false, the cropped image is read from the output file rather than
			// from the result Intent.
			intent.putExtra("return-data", false);
			startActivityForResult(intent, 2);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		titleView.setText(getString(R.string.act_change_bg_title));
		initListener();
	}

	private void initListener(){
		listView.setAdapter(bgAdapter);
		listView.setOnItemClickListener(new BgItemClickListener(this));
	}

	private void initBusiness() {

	}

	private void initData() {
		// Pixel width of the default display; cropHeight is then converted from 150dp, so both are
		// set before any crop starts.
		screenWidth=getWindow().getWindowManager().getDefaultDisplay().getWidth();
		cropHeight=AppUtils.dip2px(context, 150f);

		userBg = preferences.getInt("USER_BG", 0);
		// Cleared before adding, so the list holds exactly these nine drawables in this order.
		bgResIds.clear();
		bgResIds.add(R.drawable.firstt1);
		bgResIds.add(R.drawable.firstt2);
		bgResIds.add(R.drawable.firstt3);
		bgResIds.add(R.drawable.firstt4);
		bgResIds.add(R.drawable.firstt5);
		bgResIds.add(R.drawable.firstt6);
		bgResIds.add(R.drawable.firstt7);
		bgResIds.add(R.drawable.firstt8);
		bgResIds.add(R.drawable.firstt9);
	}

	//调用照相机拍照
	public void takePhoto() {
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			String status = Environment.getExternalStorageState();
			File file=null;
			// The camera writes its full image to tempImage/duia_app_bg.png under the app
			// directory; onActivityResult case 0 rebuilds the same path in order to crop it.
			String path=Environment.getExternalStorageDirectory().getPath()+"/"+LorleVia.appDirName+"/tempImage/";
			// Without mounted external storage, file stays null and no camera is launched.
			if(Environment.MEDIA_MOUNTED.equals(status)){

				File fParent = new File(path);
				if(!fParent.exists()){
					fParent.mkdirs();
				}
				file=new File(path+"duia_app_bg.png");
			}

			if(file!=null){
				Uri imgUri=Uri.fromFile(file);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
				startActivityForResult(intent, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//选择本地图片
	public void pickPhoto() {
		// Opens the gallery picker; the Uri of the chosen image comes back in the result Intent
		// under request code 1.
		Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, 1);
	}

	@OnClick(R.id.title_com_back_iv)
	public void clickBackComIv(View v){
		onBackPressed();
	}

	@OnClick(R.id.change_bg_photo_iv)
	public void clickPhoto(View v){
		// The dialog offers the camera first and the gallery second; ImageSourceDialogListener
		// receives the index of the chosen item.
		new AlertDialog.Builder(context)
				.setTitle(getResources().getString(R.string.dialog_bg_title))
				.setItems(new String[] {getResources().getString(R.string.dialog_camera),getResources().getString(R.string.dialog_photo)},
						new ImageSourceDialogListener(this)).show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				String path=Environment.getExternalStorageDirectory().getPath()+"/"+LorleVia.appDirName+"/tempImage/";
				cropImage(Uri.fromFile(new File(path+"duia_app_bg.png")));
			}
			break;
		case 1:
			if (resultCode == RESULT_OK) {
				// A pick with no result Intent returns early without cropping.
				if (data == null) {
					return;
				}
				Uri uri = data.getData();
				if (uri != null) {
					cropImage(uri);
				}
			}
			break;
		case 2:
			if(resultCode==RESULT_OK){
				// Loads the cropped file, keeps the bitmap in PhotoActivity.bitmaps, and scales it
				// to screenWidth by cropHeight for bgBitmap.
				Bitmap bitmap=BitmapUtils2.loadBitmap(bgFilePath);
				PhotoActivity.bitmaps.add(bitmap);
				bgBitmap=BitmapUtils2.scaleBitmap(screenWidth, cropHeight, bitmap, 1.0f);
				File f=new File(StorageUtils.SDPATH+"duia_app_bg.png");
				// The preference is updated and the screen closed only when the file under
				// StorageUtils.SDPATH exists; otherwise the user stays on this screen.
				if(f.exists()){
					preferencesEditor.putInt("USER_BG", -1);
					preferencesEditor.commit();
					onBackPressed();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		ViewUtils.inject(this);

		// The editor is created once here and kept for the commit in the crop-result branch.
		preferences = getSharedPreferences("cet-setting",
				Activity.MODE_MULTI_PROCESS);
		preferencesEditor = preferences.edit();

		initData();
		initView();
		initBusiness();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ChangeBgActivity"); // 统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ChangeBgActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}

}
