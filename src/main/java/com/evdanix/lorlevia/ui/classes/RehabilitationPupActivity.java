/*
 * Collects a reason and up to three pictures for a rehabilitation request, and submits the reason
 * for the class id passed in the intent. Tapping a picture slot marks it as the only selected slot
 * and offers camera or gallery in a dialog. Camera results (code 0) and gallery results (code 1)
 * both go to cropPhoto, which starts a 480x480 crop (code 2); the crop result is decoded from
 * photoPath, shown as a thumbnail in the selected slot, and its file renamed to that slot's own
 * name. Close buttons empty a slot, and the submit button sends user id, class id and reason.
 */
package com.evdanix.lorlevia.ui.classes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.utils.BitmapUtils2;
import com.evdanix.lorlevia.fm.utils.PhotoActivity;
import com.evdanix.lorlevia.fm.utils.StorageUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

@ContentView(R.layout.lorlevia_pup_rehabilitation)
public class RehabilitationPupActivity extends Activity {

    Context ctx;

    /**
     * Read from ARG_CLASSID; it is 0 when the extra is absent and is sent as is on submit.
     */
    private int classId;

    @ViewInject(R.id.change_classes_reason_et)
    private EditText reasonEt;
    @ViewInject(R.id.pup_rehabilitation_pic1)
    private ImageButton pic1Btn;
    @ViewInject(R.id.pup_rehabilitation_close1)
    private ImageButton close1Btn;
    @ViewInject(R.id.pup_rehabilitation_pic2)
    private ImageButton pic2Btn;
    @ViewInject(R.id.pup_rehabilitation_close2)
    private ImageButton close2Btn;
    @ViewInject(R.id.pup_rehabilitation_pic3)
    private ImageButton pic3Btn;
    @ViewInject(R.id.pup_rehabilitation_close3)
    private ImageButton close3Btn;

    /**
     * Holds the last crop scaled to 480x480; each new crop replaces it.
     */
    private Bitmap cropBitmap;
    /**
     * Set by cropPhoto before the crop starts and read back when the crop result arrives.
     */
    private String photoPath;
    /**
     * One entry per picture button, index 0 for pic1, 1 for pic2 and 2 for pic3; null means the
     * slot holds no file.
     */
    File[] photoFiles = new File[]{null, null, null};
    /**
     * After any slot tap exactly one entry is true, and that entry decides which slot the next
     * crop result fills.
     */
    private Boolean[] picSelected = new Boolean[]{false, false, false};

    Handler serverHandler = new RehabilitationHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        ctx = this;
        readIntentExtras();
        initView();
        initBusiness();
    }

    private void readIntentExtras(){
        classId = getIntent().getIntExtra("ARG_CLASSID", 0);
    }

    private void initView(){

    }

    private void initBusiness(){

    }

    /**
     * Asks the camera app to write its picture to tempImage/photo.png inside the app directory on
     * external storage. When external storage is not mounted the file stays null and no camera is
     * started; any exception is only printed.
     */
    public void takePhoto(){
        try {
            // 调用系统的拍照功能
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 指定调用相机拍照后照片的储存路径
            String state = Environment.getExternalStorageState();
            File hradPortraitFile = null;
            String tempImagePath = Environment
                    .getExternalStorageDirectory().getPath()
                    + "/" + LorleVia.appDirName+ "/tempImage/";
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File tempPathFile = new File(tempImagePath);
                if (!tempPathFile.exists()) {
                    tempPathFile.mkdirs();
                }
                hradPortraitFile = new File(tempImagePath
                        + "photo.png");
            }
            if (hradPortraitFile != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(hradPortraitFile));
                // Code 0 must match the camera case in onActivityResult, which rebuilds this same
                // path to find the picture.
                startActivityForResult(intent, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pickPhoto(){
        // 调用系统的图片选择功能
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Code 1 is the gallery case in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.rehabilitation_ib_close)
    public void clickRehabilitationIbClose(View v){
        onBackPressed();
    }

    @OnClick(R.id.pup_rehabilitation_pic1)
    public void clickpupRehabilitationPic1(View v){
        // Clearing all flags first leaves only this slot selected, so the crop result lands in
        // slot 1 and no other.
        for(int i = 0;i<3;i++){
            picSelected[i] = false;
        }
        picSelected[0] = true;
        new AlertDialog.Builder(ctx)
                .setTitle(getResources().getString(R.string.dialog_title))
                .setItems(new String[]{getResources().getString(R.string.dialog_camera),
                getResources().getString(R.string.dialog_photo)}, new RehabPic1ChoiceListener(this))
                .show();
    }

    @OnClick(R.id.pup_rehabilitation_pic2)
    public void clickpupRehabilitationPic2(View v){
        for(int i = 0;i<3;i++){
            picSelected[i] = false;
        }
        picSelected[1] = true;
        new AlertDialog.Builder(ctx)
                .setTitle(getResources().getString(R.string.dialog_title))
                .setItems(new String[]{getResources().getString(R.string.dialog_camera),
                getResources().getString(R.string.dialog_photo)}, new RehabPic2ChoiceListener(this))
                .show();
    }

    @OnClick(R.id.pup_rehabilitation_pic3)
    public void clickpupRehabilitationPic3(View v){
        for(int i = 0;i<3;i++){
            picSelected[i] = false;
        }
        picSelected[2] = true;
        new AlertDialog.Builder(ctx)
                .setTitle(getResources().getString(R.string.dialog_title))
                .setItems(new String[]{getResources().getString(R.string.dialog_camera),
                getResources().getString(R.string.dialog_photo)}, new RehabPic3ChoiceListener(this))
                .show();
    }

    /**
     * Resets slot 1 to the add icon and drops its file. The file on disk stays.
     */
    @OnClick(R.id.pup_rehabilitation_close1)
    public void clickPupRehabilitationClose1(View v){
        pic1Btn.setImageResource(R.drawable.duia_picadd);
        close1Btn.setVisibility(View.GONE);
        photoFiles[0] = null;
    }

    @OnClick(R.id.pup_rehabilitation_close2)
    public void clickPupRehabilitationClose2(View v){
        pic2Btn.setImageResource(R.drawable.duia_picadd);
        close2Btn.setVisibility(View.GONE);
        // Clearing a slot leaves picSelected as it is; the next slot tap resets it anyway.
        photoFiles[1] = null;
    }

    @OnClick(R.id.pup_rehabilitation_close3)
    public void clickPupRehabilitationClose3(View v){
        pic3Btn.setImageResource(R.drawable.duia_picadd);
        close3Btn.setVisibility(View.GONE);
        photoFiles[2] = null;
    }

    @OnClick(R.id.rehabilitation_submit)
    public void clickRehabilitationSubmit(View v){
        // Nothing is sent when no user is logged in; the reason text is not checked here and may
        // be empty.
        if(LorleVia.getInstance().isLogin()){
            new CourseApi().submitRehabilitation( LorleVia.getInstance().queryCurrentUser().getId(),
                    classId, reasonEt.getText().toString(), serverHandler);

        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 0 and 1 both lead into cropPhoto, which starts code 2; only code 2 changes a slot.
        switch (requestCode) {
            //拍摄
            case 0:
                if (resultCode == RESULT_OK) {
                    // This path must stay the same as the one takePhoto hands to the camera, or
                    // the crop would start from a missing file.
                    String tempImagePath = Environment
                            .getExternalStorageDirectory().getPath()
                            + "/" + LorleVia.appDirName + "/tempImage/";
                    File hradPortraitTemp = new File(tempImagePath
                            + "photo.png");
                    cropPhoto(Uri.fromFile(hradPortraitTemp));
                }
                break;
            //选取
            case 1:
                // The gallery returns the chosen image as the Uri in data; a cancel or a missing
                // Uri skips cropping.
                if (resultCode == RESULT_OK && null != data) {
                    Uri selectedImageUri = data.getData();
                    if (null != selectedImageUri) {
                        cropPhoto(selectedImageUri);
                    }
                }
                break;
            //裁剪 crop
            case 2:
                if (resultCode == RESULT_OK) {
                    // The bitmap is read from photoPath, not from data, since return-data is
                    // false; the crop may return no data at all, so only photoPath is checked.
                    if (photoPath != null) {
                        // The full decoded bitmap goes into the static PhotoActivity.bitmaps list,
                        // and a 480x480 copy becomes cropBitmap.
                        Bitmap tmpBitmap = BitmapUtils2.decodeFile(
                                photoPath);
                        PhotoActivity.bitmaps.add(tmpBitmap);
                        tmpBitmap = BitmapUtils2.zoomBitmap(480,480, tmpBitmap, 1);
                        cropBitmap = tmpBitmap;
                        // Only the slot flagged in picSelected gets a 120x120 thumbnail and shows
                        // its close button, so close buttons appear only on slots that hold a
                        // picture.
                        for(int i = 0;i<3;i++){
                            if(picSelected[i]){
                                switch(i){
                                    case 0:
                                        pic1Btn.setImageBitmap(BitmapUtils2.zoomBitmap(120,120, tmpBitmap, 1));
                                        close1Btn.setVisibility(View.VISIBLE);
                                        break;
                                    case 1:
                                        pic2Btn.setImageBitmap(BitmapUtils2.zoomBitmap(120,120, tmpBitmap, 1));
                                        close2Btn.setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        pic3Btn.setImageBitmap(BitmapUtils2.zoomBitmap(120,120, tmpBitmap, 1));
                                        close3Btn.setVisibility(View.VISIBLE);
                                        break;
                                }
                                // The crop is moved to a per-slot file, so a later crop into
                                // photo.png does not overwrite an earlier slot's picture.
                                File tmpFile = new File(StorageUtils.dirPath + "photo.png");
                                // Slot index i maps to photo(i+1).png, so slot 0 goes to
                                // photo1.png and slot 2 to photo3.png in StorageUtils.dirPath.
                                File slotFile = new File(StorageUtils.dirPath + "photo" + (i + 1) + ".png");
                                // photoFiles[i] is set only when photo.png exists and the rename
                                // succeeds.
                                if(tmpFile.exists() && tmpFile.renameTo(slotFile)){
                                    photoFiles[i] = slotFile;
                                }
                            }
                        }
                    }
                }
                break;
        }

    }

    /**
     * 截取图像
     */
    private void cropPhoto(Uri uri) {
        try {
            // Makes sure the StorageUtils directory exists; an IOException from this step is
            // printed and no crop starts.
            if (!StorageUtils.exists("")) {
                StorageUtils.createDir("");
            }
            // photoPath is set before launching so that the code 2 result can read the crop from
            // it.
            photoPath = StorageUtils.dirPath + "photo.png";
            Uri photoUri = Uri.parse("file:///sdcard/" + LorleVia.appDirName + "/formats/photo.png");
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", 480);
            intent.putExtra("outputY", 480);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.PNG.toString());
            intent.putExtra("noFaceDetection", false);
            // With return-data false the crop writes its picture to the EXTRA_OUTPUT Uri instead
            // of putting a bitmap in the result intent; code 2 is the crop case in
            // onActivityResult.
            intent.putExtra("return-data", false);
            startActivityForResult(intent, 2);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page end and session pause here pair with onPageStart and onResume below, so each
        // visit is timed once.
        MobclickAgent.onPageEnd("RehabilitationPupActivity");
        MobclickAgent.onPause(this);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RehabilitationPupActivity");
        MobclickAgent.onResume(this);
    }
}
