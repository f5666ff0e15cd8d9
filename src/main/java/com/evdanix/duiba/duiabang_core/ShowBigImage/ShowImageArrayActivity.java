/*
 * Full-screen image viewer. start packs a URL list and a starting index into the intent, and
 * onCreate reads them back, builds one dot per image and shows the pager at that index. Each page
 * loads a full-size URL derived from its entry, with a "_sl" preview, and falls back to the
 * unmodified completed URL if the load fails. Once an image is set, a long press offers a save
 * sheet: it requests storage permissions, copies the cached file into the save directory and asks
 * the media scanner to index it. A tap on the background or image, or the back key, fades out and
 * finishes.
 */
package com.evdanix.duiba.duiabang_core.ShowBigImage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.duiba.base_core.http.HttpUrlUtils;
import com.evdanix.duiba.duiabang_core.R;
import com.evdanix.duiba.duiabang_core.baseui.BaseActivity;
import com.evdanix.duiba.duiabang_core.view.ActionSheetBuilder;
import com.evdanix.duiba.duiabang_core.view.PhotoVraiewDraweeview.MultiTouchViewPager;
import com.evdanix.duiba.duiabang_core.view.PhotoVraiewDraweeview.PhotoDraweeView;
import com.evdanix.duiba.duiabang_core.view.PhotoVraiewDraweeview.PhotoDraweeViewCallbacks;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.library.duia_utils.ImageUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import android.graphics.drawable.Animatable;

import org.jetbrains.annotations.NotNull;

import cache.FileCache;
import io.reactivex.functions.Consumer;

/**
 * ioc图片查看
 */
public class ShowImageArrayActivity extends BaseActivity implements PhotoDraweeViewCallbacks.OneClickCallback {
	/**
	 * Extra keys written by start and read by readIntent; both sides must use the same keys.
	 */
	private static final String KEY_IMG_LIST = "imgList";
	private static final String KEY_CLICK_INDEX = "clickIndex";

	/**
	 * Image URLs from the intent; their count sets the number of pages and dots.
	 */
	ArrayList<String> imageList;
	private MultiTouchViewPager viewPager;
	private LayoutInflater inflater;
	private View layoutMain;// 点任意位置退出
	private View backgroundView;
	RadioGroup radioGroup;
	LinearLayout dotsLayout;
	/**
	 * Page shown first. It defaults to 0 when the extra is absent.
	 */
	private int clickIndex;

	private ImageView dots[];// 底部小圆点

	/**
	 * Only the root layout finishes the screen; clicks on other views using this listener do
	 * nothing.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.layout_main) {
				finish();
			}
		}
	};

	/**
	 * Must run before initview, since initview and the adapter read imageList and inflater.
	 */
	private void readIntent() {
		Intent intent = getIntent();
		imageList = intent.getStringArrayListExtra(KEY_IMG_LIST);
		clickIndex = intent.getIntExtra(KEY_CLICK_INDEX, 0);
		inflater = LayoutInflater.from(this);
	}

	/**
	 * @描述：显示图片，并且设置长按保存为本地图片
	 */
	final void setupLongClickSave(ImageInfo imageInfo, PhotoDraweeView photoView, String netPath) {
		// Called from the image pipeline's final-image callback. With null image info it returns
		// without a long-press handler, so saving is only offered for an image that has loaded.
		// updateImageSize gives the zoom view the real pixel size.
		Log.e("loadNetImageByWH", "onFinalImageSet");
		if (imageInfo == null) {
			return;
		}
		photoView.updateImageSize(imageInfo.getWidth(), imageInfo.getHeight());
		photoView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// The file name is the current time, with "HH" in 24-hour form.
				showSaveDialog(ShowImageArrayActivity.this, ImageUtils.parseUri(netPath), new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
				// Returning false reports the long click as not consumed.
				return false;
			}
		});
	}

	/**
	 * 启动图片浏览界面
	 * 
	 * @param context 上下文
	 * @param imgList 图片地址列表
	 * @param clickIndex 点击位置
	 */
	public static void start(Context context, ArrayList<String> imgList, int clickIndex) {
		Intent intent = new Intent(context, ShowImageArrayActivity.class);
		if (context instanceof Context) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// The list is read back with getStringArrayListExtra in readIntent.
		intent.putExtra(KEY_IMG_LIST, imgList);
		intent.putExtra(KEY_CLICK_INDEX, clickIndex);
		context.startActivity(intent);
	}

	// 更新小圆点
	private void updateDots(int num) {
		// Selects only the dot at num and clears the rest. For example, num 2 with four images
		// selects dots[2] only. dots must hold imageList.size() entries.
		for (int i = 0; i < imageList.size(); i++) {
			if (i == num)
				dots[i].setSelected(true);
			else
				dots[i].setSelected(false);
		}
	}

	private void initview() {
		dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
		// With one or no image the dot row is hidden, but the dots are still built so updateDots
		// can index them.
		if (imageList.size() <= 1)
			dotsLayout.setVisibility(View.GONE);
		dots = new ImageView[imageList.size()];
		for (int i = 0; i < dots.length; i++) {
			ImageView iv = new ImageView(this);
			// Each dot is 10dp square with a 4dp left margin, converted to pixels for the screen
			// density.
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(this, 10), DensityUtils.dip2px(this, 10));
			mParams.setMargins(DensityUtils.dip2px(this, 4), 0, 0, 0);
			iv.setLayoutParams(mParams);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);// 缩放图片适应iv
			iv.setImageResource(R.drawable.duiabang_radio_bt_light1);
			dotsLayout.addView(iv);
			dots[i] = iv;
		}
		// The starting dot is selected here because the page listener below only fires on later
		// page changes.
		updateDots(clickIndex);
		ImagePagerAdapter adapter = new ImagePagerAdapter();
		viewPager.setAdapter(adapter);
		// Set after the adapter so the pager has pages to jump to.
		viewPager.setCurrentItem(clickIndex);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				updateDots(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.duiabang_activity_show_iocarray;
	}

	@Override
	public void click(@NotNull View view) {
	}

	@Override
	public void initViews() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void onBackPressed() {
		// Back uses the same fade-out exit as a single tap.
		onOneClick();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewPager = (MultiTouchViewPager) findViewById(R.id.ioc_viewpager);
		layoutMain = findViewById(R.id.layout_main);// 点任意位置退出
		backgroundView = findViewById(R.id.backgroundimageview);
		layoutMain.setOnClickListener(onClickListener);

		// Views are looked up first; readIntent then fills imageList and inflater, which initview
		// needs.
		readIntent();

		initview();

		// Background fades in over 200 ms; without fill-after it returns to its normal alpha when
		// done.
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(200);
		anim.setFillAfter(false);
		backgroundView.startAnimation(anim);
	}

	class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page's root view itself, so the key and the view are the
			// same object.
			return view.equals(object);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page view; a revisited page is inflated and loaded again.
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View rootView = inflater.inflate(R.layout.duiabang_shwoioc_item, container, false);
			final PhotoDraweeView mImageView = (PhotoDraweeView) rootView.findViewById(R.id.ioc);
			String netPath = imageList.get(position);
			netPath = HttpUrlUtils.Companion.checkTuUrlIsCompleteAlsoCompletion(netPath);
			ProgressBarDrawable builder = new ProgressBarDrawable();
			builder.setColor(getResources().getColor(R.color.bang_color1));
			// Strips "_sl." or "_sl2." to get the full-size URL, then inserts "_sl" before the
			// last dot for the preview. Example: "a_sl2.jpg" becomes "a.jpg" for the full image
			// and "a_sl.jpg" for the preview. With no dot, the preview is the completed original
			// URL.
			String sl2Pic=netPath.replace("_sl.", ".");
			sl2Pic=sl2Pic.replace("_sl2.", ".");
			final String loadedPic = sl2Pic;
			StringBuffer lowResolution = new StringBuffer(sl2Pic);
			if(sl2Pic.contains(".")){
				lowResolution = lowResolution.insert(sl2Pic.lastIndexOf("."), "_sl");
			}else{
				lowResolution = new StringBuffer(netPath);
			}
			// Loads the full image with the "_sl" preview first, fit-center scaling and a progress
			// bar in bang_color1.
			ImageUtils.loadImage(ShowImageArrayActivity.this, mImageView, ImageUtils.parseUri(sl2Pic), ImageUtils.parseUri(lowResolution.toString()), -1, -1, null, null, false, 0, 0, 0, ScalingUtils.ScaleType.FIT_CENTER, builder, new BaseControllerListener<ImageInfo>() {
				@Override
				public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
					super.onFinalImageSet(id, imageInfo, anim);
					// Long-press saving is set up only after an image has loaded. It uses
					// the derived full-size URL that was actually loaded.
					setupLongClickSave(imageInfo, mImageView, loadedPic);
				}

				@Override
				public void onFailure(String id, Throwable throwable) {
					super.onFailure(id, throwable);

					// On failure the load is retried with the completed original URL, without the
					// suffix rewrite, reusing the old controller. Its success also enables saving
					// with that URL.
					DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
							.setUri(ImageUtils.parseUri(HttpUrlUtils.Companion.checkTuUrlIsCompleteAlsoCompletion(imageList.get(position))))
							.setOldController(mImageView.getController()).setControllerListener(new BaseControllerListener<ImageInfo>() {
								@Override
								public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
									super.onFinalImageSet(id, imageInfo, anim);
									setupLongClickSave(imageInfo, mImageView,HttpUrlUtils.Companion.checkTuUrlIsCompleteAlsoCompletion(imageList.get(position)));
								}
							}).build();
					mImageView.setController(mDraweeController);
				}
			});
			// The page has to be in the container before it is returned for the pager to display
			// it.
			container.addView(rootView);
			mImageView.setOnPhotoDraweeViewOneClickListener(ShowImageArrayActivity.this);// 单机退出页面
			return rootView;
		}

		@Override
		public Parcelable saveState() {
			// The adapter keeps no state across activity recreation; restoreState ignores whatever
			// it is given.
			return null;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onOneClick() {
		// Fades the background out over 300 ms. Fill-after keeps it transparent until the screen
		// closes.
		Animation anim = new AlphaAnimation(1.0f, 0.0f);
		anim.setDuration(300);
		anim.setFillAfter(true);
		// After 150 ms the thread finishes with no exit transition, so the screen closes partway
		// through the fade.
		Thread thd = new Thread() {
			@Override
			public void run() {
				super.run();
				try {
					Thread.sleep(150);
					finish();
					overridePendingTransition(0, 0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		thd.start();
		backgroundView.startAnimation(anim);
	}

	public void showSaveDialog(final Context context, final Uri uri, final String fileName) {
		ActionSheetBuilder dialog = new ActionSheetBuilder(context);
		dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true)
				.addSheetItem("保存", ActionSheetBuilder.ActionSheetColor.Blue, new ActionSheetBuilder.ActionSheetClickListener() {
					@Override
					public void onClick(int which) {
						// Asks for both storage permissions; the consumer receives one Boolean for
						// the request.
						new RxPermissions(ShowImageArrayActivity.this)
								.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
								.subscribe(new Consumer<Boolean>() {
									@Override
									public void accept(Boolean granted) throws Exception {
										// Shown when permission is denied but the system may still
										// ask again.
										String result = "未能获取到相关读写权限";
										if (granted) {
											// Copies from the image pipeline's cache for this URI.
											// If nothing is cached, it returns without any toast.
											File imgFile = ImageUtils.getCachedFile(uri);
											if (imgFile == null) return;
											String sourcePath = imgFile.getAbsolutePath();
											// Destination is the save directory plus the timestamp
											// name and ".jpg", whatever the source format.
											String savePath = FileCache.getSaveDir(ShowImageArrayActivity.this) + File.separator + fileName + ".jpg";
											// 真正将图片复制到相册指定目录
											if (!FileCache.copyFile(sourcePath, savePath, true)) {
												result = context.getString(R.string.kjb_lib_save_fail);
											} else {
												// 最后发个消息，系统去相册查询
												Uri localUri = Uri.fromFile(new File(savePath));
												// Tells the media scanner about the new file so
												// gallery apps can list it.
												Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
												context.sendBroadcast(localIntent);
												result = context.getString(R.string.kjb_lib_already_save_to) + savePath;
											}
										} else {
											// If the system will no longer show a rationale, a
											// separate toast says the permission was permanently
											// refused and the method returns.
											if (!ActivityCompat.shouldShowRequestPermissionRationale(ShowImageArrayActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
												Toast.makeText(context, "您已永久拒绝读写外部存储权限", Toast.LENGTH_LONG).show();
												return;
											}
										}
										Toast.makeText(context, result, Toast.LENGTH_LONG).show();
									}
								});
					}
				}).show();
	}
}
