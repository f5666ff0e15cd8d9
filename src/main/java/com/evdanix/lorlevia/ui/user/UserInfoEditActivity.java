/*
 * Runs the edit-profile screen. On each resume the cached current user's values are copied into
 * editable fields and the saved background is applied. Professions come from a string array and
 * are picked from a drop-down PopupWindow. On submit, the fields are checked one by one and then
 * sent with CourseApi.updateUserInfo. To change the photo, a dialog offers camera or gallery.
 * onActivityResult passes the chosen image to the system crop activity, and when the crop returns
 * it loads, scales and uploads photo.png. cropPhoto sets photoPath, which the PHOTO_CUT branch
 * then reads. All server replies go to one EditHandler.
 */
package com.evdanix.lorlevia.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.url.ImageUrlHelper;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.evdanix.lorlevia.fm.utils.BitmapUtils2;
import com.evdanix.lorlevia.fm.utils.PhotoActivity;
import com.evdanix.lorlevia.fm.utils.StorageUtils;
import com.evdanix.tool_core.view.CircleImageView;
import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.evdanix.lorlevia.ui.base.ToastUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.lorlevia_activity_user_info_edit)
public class UserInfoEditActivity extends Activity {

	@ViewInject(R.id.title_com_tv)
	private TextView titleTv;
	@ViewInject(R.id.act_user_center_photo)
	private CircleImageView photo;
	@ViewInject(R.id.act_user_center_username)
	private TextView username;
	@ViewInject(R.id.act_user_center_regist_date)
	private TextView registDate;
	@ViewInject(R.id.act_user_info_study_time)
	private TextView studyTime;

	@ViewInject(R.id.act_edit_user_username_et)
	private EditText usernameEt;
	@ViewInject(R.id.act_user_edit_professional_tv)
	TextView professionTv;
	@ViewInject(R.id.act_edit_phone_et)
	private EditText phoneEt;
	@ViewInject(R.id.act_edit_qq_et)
	private EditText qqEt;
	@ViewInject(R.id.act_edit_email_et)
	private EditText emailEt;
	
	@ViewInject(R.id.act_user_edit_professional_img)
	ImageView professionImg;
	@ViewInject(R.id.user_bg)
	private FrameLayout bgLayout;
	
	@ViewInject(R.id.progressBar)
	DuiaLogoProgress progress;
	
	Context context;
	/**
	 * Set by cropPhoto before the crop screen starts, and read when PHOTO_CUT returns; it stays
	 * null until a crop has been started.
	 */
	private String photoPath;
	/**
	 * Holds the 480x480 scaled copy of the cropped image made in the PHOTO_CUT branch.
	 */
	private Bitmap photoBitmap;
	PopupWindow professionPopup;
	private View popupView;
	
	/**
	 * Filled by loadProfessions from R.array.professional. It must be set before
	 * initProfessionPopup builds its adapter.
	 */
	String[] professions;
	
	private SharedPreferences prefs;
	
    private List<Integer> bgResIds = new ArrayList<Integer>();
	
	/**
     * 从系统获得截图,用于更新头像
     * 
     */
    private void cropPhoto(Uri source) {
        try {
            // The storage root is created if missing, so the crop activity has a folder to write
            // its output into.
            if (!StorageUtils.isFileExist("")) {
                StorageUtils.createDir("");
            }
            photoPath = StorageUtils.rootPath + "photo.png";
            // The PHOTO_CUT branch reads photoPath and StorageUtils.rootPath + "photo.png", so
            // this output Uri must point to that same file, or nothing is found to upload.
            Uri output = Uri.parse("file:///sdcard/"+LorleVia.folderName+"/formats/photo.png");
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(source, "image/*");
            intent.putExtra("crop", "true");
            // A 1:1 aspect ratio and 480x480 output match the 480x480 scaling applied after the
            // crop.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 480);
            intent.putExtra("outputY", 480);
            intent.putExtra("output", output);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
            intent.putExtra("noFaceDetection", false);
            // With return-data false, the crop result is written to the output Uri instead of
            // being returned in the result Intent, so onActivityResult reads it from the file.
            intent.putExtra("return-data", false);
            startActivityForResult(intent, PHOTO_CUT);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
	 * 为背景设置 图片
	 */
	private void applyBackground() {
		int bgIndex = prefs.getInt("USER_BG", 0);
		// -1 表示使用自定义背景图片
		if (bgIndex == -1) {
			File bgFile = new File(StorageUtils.rootPath + "duia_app_bg.png");
			if (bgFile.exists()) {
				Drawable bgDrawable = Drawable
						.createFromPath(bgFile.getPath());
				bgLayout.setBackgroundDrawable(bgDrawable);
			}
		} else {
			bgLayout.setBackgroundResource(bgResIds.get(bgIndex));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
		ViewUtils.inject(this);
		context=this;
		prefs= getSharedPreferences("cet-setting",
                Context.MODE_MULTI_PROCESS);
		
		// initLists must run before setTitle2, because setTitle2 builds the profession popup from
		// professions.
		initLists();
		setTitle2();
		initData();
	}

	private void initData() {

	}

	private void setTitle2() {
		titleTv.setText(getString(R.string.user_info));
		initProfessionPopup();
	}

	/**
     * 初始化popup窗口
     */
    private void initProfessionPopup(){
        // Inflated with no parent; the PopupWindow created below becomes its container.
        popupView = LayoutInflater.from(context).inflate(R.layout.lorlevia_pup_professional_select_lv, null);
        // 获取popupwindow中的listview
        ListView listview = (ListView) popupView.findViewById(R.id.pup_header_lv);
        // Each profession string becomes one row in the drop-down list; ProfessionItemListener
        // handles the tap on a row.
        ArrayAdapter<String>adapter=new ArrayAdapter<String>(this, R.layout.lorlevia_simple_spinner_dropdown_middle, professions);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new ProfessionItemListener(this));
        
        // The popup matches the parent's width and wraps its content in height.
        professionPopup=new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A focusable popup takes touch and key events while shown, so a back press closes it
        // first.
        professionPopup.setFocusable(true);
        professionPopup.setOutsideTouchable(true);

        professionPopup.setOnDismissListener(new PopupDismissListener(this));
        //设置点击窗口外边窗口消失
        professionPopup.setBackgroundDrawable(new BitmapDrawable());
        // This is only a placeholder; applyBackground in onResume replaces it with the saved
        // choice.
        bgLayout.setBackgroundResource(R.drawable.firstt1);
    }

	@OnClick(R.id.act_user_edit_professional)
	public void clickProfessionTv(View v){
		// Tapping the profession row toggles the popup and swaps the arrow image to match whether
		// it is open.
		if(professionPopup.isShowing()) {
			professionPopup.dismiss();
			professionImg.setImageResource(R.drawable.duia_xxlist);
		}
		else {
			professionPopup.showAsDropDown(professionTv);
			professionImg.setImageResource(R.drawable.duia_toplist);
		}
	}
	@OnClick(R.id.act_edit_finish)
	public void clickSubmmit(View v){
		// The current user is read at click time, and only its id is used, in the request below.
		Users users=LorleVia.getInstance().queryCurrentUser();	
		final String name=usernameEt.getText().toString();
		final String email=emailEt.getText().toString();
		final String qq=qqEt.getText().toString();
		final String phone=phoneEt.getText().toString();
		final String profession=professionTv.getText().toString();
		
		// The checks run in a fixed order: name, QQ, email present, email format, phone present,
		// phone format, profession. The first failure shows its toast and returns, so only one
		// message appears. For example, an empty QQ together with a bad email reports only the QQ.
		if (AppUtils.isEmpty(name))
		{
			ToastUtils.show(context,getString(R.string.user_name_not_null),0);
			return;
		}
		
		if (AppUtils.isEmpty(qq))
		{
			ToastUtils.show(context,getString(R.string.card_qq_not_null),0);
			return;
		}

		if (AppUtils.isEmpty(email))
		{
			ToastUtils.show(context,getString(R.string.card_email_not_null),0);
			return;
		}
		
		if (!AppUtils.isEmail(email))
		{
			ToastUtils.show(context,getString(R.string.card_email_error),0);
			return;
		}
		
		if (AppUtils.isEmpty(phone))
		{
			ToastUtils.show(context,getString(R.string.card_phone_not_null),0);
			return;
		}
		
		if (!AppUtils.isPhone(phone))
		{
			ToastUtils.show(context,getString(R.string.card_phone_error),0);
			return;
		}
		
		if (AppUtils.isEmpty(profession))
		{
			ToastUtils.show(context,getString(R.string.user_profession_not_null),0);
			return;
		}
		
		// Made visible just before the asynchronous request.
		progress.setVisibility(View.VISIBLE);
		
		// All six values are sent together, including unchanged ones; the reply goes to
		// dataHandler.
		new CourseApi().updateUserInfo(
				users.getId(), 
				name, 
				email, 
				qq, 
				phone,
				profession, 
				dataHandler);	
	}
	
	/**
	 * 初始化Lists
	 */
	private void initLists(){
		loadProfessions();
		initBgList();
	}
	
	private void initBgList() {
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
	
	/**
     * 从res加载专业列表
     */
    private void loadProfessions() {
        // The order of this array is the order of the rows in the profession popup.
        String[] ps = getResources().getStringArray(R.array.professional);
        professions=ps;
    }

    /**
     * This one handler receives the replies to both updateUserInfo and uploadPhoto.
     */
    private Handler dataHandler=new EditHandler(this);
	/**
	 * 刷新用户信息
	 */
	final void refreshUserInfo()
	{
		if(LorleVia.getInstance().isLogin()){
			Users users=LorleVia.getInstance().queryCurrentUser();
			BitmapUtils bitmapUtils = new BitmapUtils(context);
			bitmapUtils.display(photo,ImageUrlHelper.getImageUrl(users.getPicUrl()),new EditPhotoCallback(this));
			username.setText(users.getUsername());			
			String registDateStr=String.format(getResources().getString(R.string.user_regist_date_tx), users.getRegistDate());
			registDate.setText(registDateStr);
			String signStr=String.format(getResources().getString(R.string.still_study_time), users.getOnlineTime());
			ForegroundColorSpan colorSpan=new ForegroundColorSpan(context.getResources().getColor(R.color.green_font));
			SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder(signStr);
			// The same span rule applies as on the profile screen: it starts at index 7, ends two
			// characters before the end, and needs at least 9 characters.
			spannableStringBuilder.setSpan(colorSpan, 7, signStr.length()-2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			studyTime.setText(spannableStringBuilder);	
			// Because this runs on every onResume, including the return from the camera, gallery
			// and crop screens, text typed but not yet submitted is replaced by the cached values.
			usernameEt.setText(users.getUsername());
			professionTv.setText(users.getProfession());
			phoneEt.setText(users.getMobile());
			qqEt.setText(users.getQqNum());
			emailEt.setText(users.getEmail());
		}
	}
	
	@OnClick(R.id.title_com_iv_back)
	public void clickBackComIv(View v){
		onBackPressed();
	}
	
	/**
	 * These request codes tell the three kinds of result apart in onActivityResult.
	 */
	private static final int TAKE_PHOTO = 0;// 拍照
	private static final int PICK_PIC = 1;// 本地相册
	private static final int PHOTO_CUT = 2;// 本地图片裁剪

	
	public void takePhoto() {
		try
		{
			Intent camera = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			
			File file = null;
			
			String extState = Environment.getExternalStorageState();
			String dirPath = Environment.getExternalStorageDirectory()
					.getPath()
					+ "/"
					+ LorleVia.folderName
					+ "/"
					+ "tempImage/";
			// A file target is set only when external storage is mounted; otherwise file stays
			// null and the camera is never started.
			if (Environment.MEDIA_MOUNTED.equals(extState))
			{
				File targetDir = new File(dirPath);
				if (!targetDir.exists())
				{
					targetDir.mkdirs();
				}
				
				// The fixed name means each capture overwrites the last. The TAKE_PHOTO branch of
				// onActivityResult rebuilds this exact path, so the two must be kept in sync.
				file = new File(dirPath + "photo" + ".png");
			}
			
			if(file!=null)
			{
				// With EXTRA_OUTPUT, the camera writes the full image to this file, so its result
				// Intent is not needed afterwards.
				camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri
						.fromFile(file));
				startActivityForResult(camera, TAKE_PHOTO);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	
	public void pickPhoto() {
		// The picked image's content Uri comes back as the result Intent's data.
		Intent picture=new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(picture,PICK_PIC);
	}
	
	@OnClick(R.id.act_user_center_photo1)
	public void clickPhoto(View v){
		// Item 0 is the camera and item 1 is the gallery; PhotoChoiceListener receives the tapped
		// index.
		new AlertDialog.Builder(context)
		.setTitle(getResources().getString(R.string.dialog_title))
		.setItems(
				new String[] {
						getResources().getString(R.string.dialog_camera),
				        getResources().getString(R.string.dialog_photo)},
						new PhotoChoiceListener(this)).show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
	    String dirPath;
	    File file;
		switch (requestCode) {
		case TAKE_PHOTO:
			// Only the result code is checked, since the image is read from the EXTRA_OUTPUT file
			// rather than from the Intent.
			if (resultCode==RESULT_OK) {
	            dirPath = Environment.getExternalStorageDirectory()
	                    .getPath()
	                    + "/"
	                    + LorleVia.folderName
	                    + "/"
	                    + "tempImage/";
	            
                file = new File(dirPath + "photo" + ".png");
				cropPhoto(Uri.fromFile(file));
			}
			break;
		case PICK_PIC:
			// Both the Intent and its data are null-checked, so a cancelled or empty pick starts
			// no crop.
			if (resultCode==RESULT_OK&&intent!=null) {
				Uri source=intent.getData();
				if (source!=null) {
					cropPhoto(source);
				}
			}
			break;
        case PHOTO_CUT:
            if (resultCode == RESULT_OK) {
            	// photoPath was set when cropPhoto launched the crop, so this reads the crop's
            	// output file.
            	Bitmap bitmap0 = BitmapUtils2.loadBitmap(photoPath);
				// The loaded bitmap is also added to the static PhotoActivity.bitmapList.
				PhotoActivity.bitmapList.add(bitmap0);
				photoBitmap = BitmapUtils2.scaleBitmap(
						480,
						480, bitmap0, 1.0f);
				// The file itself is uploaded, not the scaled bitmap. If the crop wrote nothing,
				// no upload is sent.
				file = new File(StorageUtils.rootPath + "photo.png");
				if (file.exists()) {
					new CourseApi().uploadPhoto(
			                LorleVia.getInstance().queryCurrentUser().getId(), 
			                file, 
			                dataHandler);	
				}
            }
            break;
		default:
			break;
		}
	}
	
	@Override
    public void onPause(){
		super.onPause();
		MobclickAgent.onPageEnd("UserInfoEditActivity");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("UserInfoEditActivity");
		MobclickAgent.onResume(this);
		// The fields are refreshed first, then the background is applied, matching
		// UserInfoActivity.
		refreshUserInfo();
		applyBackground();
	}

}
