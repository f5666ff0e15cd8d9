package com.evdanix.tool_core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An avatar picked from the gallery is saved as a JPEG and handed on; a cancelled pick hands on nothing. */
@RunWith(RobolectricTestRunner.class)
public class ImageCaptureHelperTest {

    @Test
    public void galleryPickIsSavedAndHandedOnButCancelIsNot() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File picked = new File(activity.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(picked);
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        final List<File> results = new ArrayList<>();
        ImageCaptureHelper helper = new ImageCaptureHelper(activity, new ImageCaptureHelper.OnResultListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                results.add(outputFile);
            }
        }, true);

        helper.onActivityResult(ImageCaptureHelper.REQ_SELECT_PHOTO, Activity.RESULT_CANCELED, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(0, results.size());
        helper.onActivityResult(ImageCaptureHelper.REQ_SELECT_PHOTO, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        assertEquals(1, results.size());
        assertTrue(results.get(0).getName().endsWith(".jpg"));
        assertTrue(results.get(0).length() > 0);
    }
}
