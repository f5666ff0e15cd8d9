package pay.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * The file input of a shop page: keeps the page's callback (the old single-file form or the
 * array form) and opens the system chooser for a picture or a video.
 */
public class FileChooserHelper {

    public static final int REQUEST_CHOOSE_FILE = 1;

    private final Activity activity;
    private ValueCallback filePathCallback;
    private ValueCallback<Uri[]> filePathCallbackArray;

    public FileChooserHelper(Activity activity) {
        this.activity = activity;
    }

    public void setFilePathCallback(ValueCallback filePathCallback) {
        this.filePathCallback = filePathCallback;
    }

    public void setFilePathCallbackArray(ValueCallback<Uri[]> filePathCallbackArray) {
        this.filePathCallbackArray = filePathCallbackArray;
    }

    /** A picture from the gallery or files. */
    public void openChooser() {
        open("image/*", "Image Chooser");
    }

    /** A video from the gallery or files. */
    public void openVideoChooser() {
        open("video/*", "Video Chooser");
    }

    private void open(String type, String title) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        activity.startActivityForResult(Intent.createChooser(intent, title), REQUEST_CHOOSE_FILE);
    }
}
