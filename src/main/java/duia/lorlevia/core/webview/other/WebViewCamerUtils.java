package duia.lorlevia.core.webview.other;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import java.io.File;

/**
 * The picture input of a web page (its file chooser): offers the camera or the gallery, crops the
 * picture taken or picked into the cache as temporary&lt;n&gt;.png, and hands the page's callback
 * (the old single-file form or the array form) what came of it. Request codes: 1 the camera
 * permission, 50 the camera, 60 the gallery; the crop's code is the caller's.
 */
public class WebViewCamerUtils {

    public static final int REQUEST_PERMISSION_CAMERA = 1;
    public static final int REQUEST_CAMERA = 50;
    public static final int REQUEST_GALLERY = 60;

    private final Activity activity;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessage1;
    private Uri imageUriFromCamera;
    private Uri cropImageUri;
    private int pn;

    public WebViewCamerUtils(Activity activity) {
        this.activity = activity;
    }

    public ValueCallback<Uri> getmUploadMessage() {
        return mUploadMessage;
    }

    public void setmUploadMessage(ValueCallback<Uri> uploadMessage) {
        mUploadMessage = uploadMessage;
    }

    public ValueCallback<Uri[]> getmUploadMessage1() {
        return mUploadMessage1;
    }

    public void setmUploadMessage1(ValueCallback<Uri[]> uploadMessage1) {
        mUploadMessage1 = uploadMessage1;
    }

    /** The picture the camera was asked to write (the same place on every version). */
    public Uri getImageUriFromCamera() {
        return imageUriFromCamera;
    }

    public Uri getTempuri() {
        return imageUriFromCamera;
    }

    public Uri getCropImageUri() {
        return cropImageUri;
    }

    public int getPN() {
        return pn;
    }

    public void setPN(int pn) {
        this.pn = pn;
    }

    /** Camera or gallery; closing the choice tells the page nothing was chosen. */
    public void ShowDialog() {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                clickCamera();
                            } else {
                                activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
                            }
                        } else {
                            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            activity.startActivityForResult(pick, REQUEST_GALLERY);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        reportH5();
                    }
                })
                .show();
    }

    /** Takes a picture into a new gallery entry. */
    public void clickCamera() {
        imageUriFromCamera = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** Crops a picture to the aspect given into the cache's temporary&lt;n&gt;.png (n is getPN()). */
    public void cropImage(Uri uri, int aspectX, int aspectY, int requestCode) {
        cropImageUri = Uri.fromFile(new File(activity.getExternalCacheDir(), "temporary" + pn + ".png"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        activity.startActivityForResult(intent, requestCode);
    }

    /** The picture at the path, decoded at about the size given or larger. */
    public Bitmap GetBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Tells the page nothing was chosen, so that its file input works again. */
    public void reportH5() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        if (mUploadMessage1 != null) {
            mUploadMessage1.onReceiveValue(null);
            mUploadMessage1 = null;
        }
    }
}
