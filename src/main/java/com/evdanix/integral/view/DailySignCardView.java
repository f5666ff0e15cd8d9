/*
 * Fills a daily sign-in share card layout with the user's avatar, name, quote, date and sign-in
 * totals. It can then render a view to a PNG under the app's folder on external storage and report
 * the saved path or a failure through a SavePicCallBack. The expected order is initView on the
 * card layout, then shareImg, which forces an exact 414 by 737 dp layout before drawing so the
 * view has a nonzero size to render. All methods are static and keep no state between calls.
 */
package com.evdanix.integral.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evdanix.integral.R;
import com.evdanix.integral.entity.UserSignShareEntity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.utils.ImageUrlUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.facade.UserInfoHelper;

public class DailySignCardView {

    /**
     * 获取根目录位置
     */

    private static String getExternalStoragePath() {
        // 获取SD卡根目录
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        // Builds <external storage root>/Android/data/<package name>/ with a trailing separator,
        // so viewSaveToImage can append the file name directly when it forms the path it reports.
        String save_path = externalStorageDirectory.getAbsolutePath() + File.separator
                + "Android/data/" + AppContext.getApplication().getPackageName() + File.separator;
        return save_path;
    }

    /**
     * Looks up each child by id inside the given layout and binds it, then returns that same
     * layout object. Numeric values are joined with an empty string so setText receives a
     * CharSequence; passing a bare int would select the string-resource overload instead.
     */
    public static RelativeLayout initView(RelativeLayout dailySign, UserSignShareEntity entityShare, SavePicCallBack savePicCallBack) {


        // The DIN font from assets is applied only to the three numeric counters below.
        Typeface typeface = Typeface.createFromAsset(AppContext.getApplication().getAssets(),"fonts/DINPro-Regular.otf");
        ImageView ivSignImg = dailySign.findViewById(R.id.sdv_head_img);
        // Loads the current user's avatar cropped to a circle; the default head drawable shows
        // while it loads and if it fails.
        Glide.with(AppContext.getApplication())
                .load(ImageUrlUtils.encodeUrl(UserInfoHelper.getUserPic2()))
                .placeholder(R.drawable.intg_default_head)
                .error(R.drawable.intg_default_head)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivSignImg);
        TextView tv_mingyan = dailySign.findViewById(R.id.tv_mingyan);
        tv_mingyan.setText(entityShare.getSignExplain());
        TextView tv_shijian = dailySign.findViewById(R.id.tv_shijian);
        // The date line is the weekday and the yyyy/MM/dd date, both taken from the same nowDate
        // value and joined by " | ".
        String data = DateUtils.getWeekDay(entityShare.getNowDate()) + " | "
                + DateUtils.formatMillis(entityShare.getNowDate(), "yyyy/MM/dd");
        tv_shijian.setText(data);
        TextView tv_name = dailySign.findViewById(R.id.tv_name);
        tv_name.setText(UserInfoHelper.getUserName2());
        TextView tv_sign_day = dailySign.findViewById(R.id.tv_sign_day);
        tv_sign_day.setText(entityShare.getUserSignSum() + "");
        tv_sign_day.setTypeface(typeface);
        TextView tv_earn_integral = dailySign.findViewById(R.id.tv_earn_integral);
        tv_earn_integral.setText(entityShare.getUserSignIntegralSum() + "");
        tv_earn_integral.setTypeface(typeface);
        TextView tv_action_force = dailySign.findViewById(R.id.tv_action_force);
        tv_action_force.setText(entityShare.getUserActionForce() + "");
        tv_action_force.setTypeface(typeface);
        Log.e("签到", "签到日签卡图" + ImageUrlUtils.encodeUrl(entityShare.getSignImgUrl()));
        return dailySign;

    }

    /**
     * 执行布局 计算使其生效并获取大小
     */
    private static void layoutView(View v, int width, int height) {
        // Both specs are EXACTLY, so the view is told to take exactly width by height pixels
        // regardless of its own layout params.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        // Laying out first gives the view bounds before it is measured. The final layout then uses
        // the measured size, which with EXACTLY specs equals width and height.
        v.layout(0, 0, width, height);
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * View生成Bitmap
     */
    private static Bitmap loadBitmapFromView(View v) {
        // The size comes from the last layout, so layoutView or an earlier on-screen layout must
        // run first. A zero width or height makes createBitmap throw.
        int w = v.getWidth();
        int h = v.getHeight();
        // ARGB_8888 keeps the alpha channel, which the PNG output preserves.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    /**
     * 分享图片，view转化为图片
     */
    public static void shareImg(View v, String filename, SavePicCallBack savePicCallBack) {
        // dpToPx converts the fixed card size to pixels for the current screen density before the
        // layout is forced.
        layoutView(v, CommonUtils2.dpToPx(414.0F), CommonUtils2.dpToPx(737.0F));
        viewSaveToImage(v, filename, savePicCallBack);
    }

    public static void viewSaveToImage(View mView, String filename, SavePicCallBack savePicCallBack) {
        // Rendering happens before any file work, so the bitmap reflects the view's layout at the
        // moment of the call.
        Bitmap cachebmp = loadBitmapFromView(mView);
        String path = getExternalStoragePath();
        File saveImageFolder = new File(path);
        // mkdirs also creates missing parent folders. Its result is not checked, so a folder that
        // could not be created shows up as FileNotFoundException when the stream opens below.
        if (!saveImageFolder.exists()) {
            saveImageFolder.mkdirs();
        }

        File saveImage = new File(saveImageFolder, filename);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(saveImage);
            // PNG is lossless, so the quality value 100 does not change the output.
            cachebmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // On an open or write failure the callback gets onError once, and the method returns
            // without reaching the existence check.
            savePicCallBack.onError();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            savePicCallBack.onError();
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        mView.destroyDrawingCache();
        // Success is judged only by whether the file exists. A write exception reports onError
        // once above and returns before reaching this point.
        if (saveImage.exists()) {
            // The reported path is the folder path plus the file name; the folder path already
            // ends with a separator.
            savePicCallBack.onSuccess(path + filename);
        } else {
            savePicCallBack.onError();
        }
    }


}
