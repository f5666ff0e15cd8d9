/*
 * Builds a shareable punch-card image that shows the streak length, a quote, the user's name and
 * avatar, and the server date. The constructor inflates a layout that is never attached to a
 * window, fills it in, then measures and lays it out by hand to a 9:16 size no taller than the
 * screen. It then fetches the avatar through Fresco. Success and failure both lead to saveImage,
 * which draws the view into a bitmap and writes it as a JPEG under the app's external data folder.
 * A Handler carries the outcome back to the callback: the file path on success, or onError.
 */
package com.evdanix.cyleria.ui.dramerel.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evdanix.cyleria.R;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.evdanix.tool_core.view.CircleImageView;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

import app.facade.UserInfoHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PunchCardShare {

    public PunchCardShare(Context context, final int days, final String content,final  ShareImageCallback callback) {
        // Server time is used so the printed date follows the server's clock rather than the
        // device clock.
        long ts = ServerTimeHelper.getServerTime();
        //获取显示打卡天数的view
        LayoutInflater inflater = LayoutInflater.from(context);
        // With no parent the view has no size until layoutView runs, and captureView depends on
        // that size.
        final View v1 = inflater.inflate(R.layout.ai_punch_card_share_layout1, null);
        Typeface tf = Typeface.createFromAsset(AppContext.getApplication().getAssets(), "PunchCardText.TTF");
        TextView tv_punch_card_num = (TextView) v1.findViewById(R.id.tv_punch_card_num);
        TextView tv_punch_card_time = (TextView) v1.findViewById(R.id.tv_punch_card_time);
        TextView tv_punch_card_content = (TextView) v1.findViewById(R.id.tv_punch_card_content);
        String str_content = TextUtils.isEmpty(content) ? "没有任何力量比知识更强大，用知识武装起来的人是不可战胜的。" : content;
        tv_punch_card_content.setText(str_content);

        tv_punch_card_content.setTypeface(tf);

        final CircleImageView head = (CircleImageView) v1.findViewById(R.id.punch_card_head);
        TextView tv_punch_card_nick = (TextView) v1.findViewById(R.id.tv_punch_card_nick);
        tv_punch_card_nick.setText(UserInfoHelper.getUserName2());
        // Replaces "//r" with "/r" in the avatar URL before it is encoded and fetched.
        final String pic = UserInfoHelper.getUserPic2().replace("//r","/r");

        String cardstr = AppContext.getApplication().getResources().getString(R.string.ai_punch_card_str);
        // The day count is substituted into the resource format string, and the spans below are
        // positioned inside the resulting text.
        cardstr = String.format(cardstr, days);
        Spannable spannableString = new SpannableString(cardstr);
        // The span bounds are found by searching the formatted text: bold, yellow and 1.1x size
        // run between "在" and "打", and double size runs between "第" and "天".
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), cardstr.indexOf("在") + 1, cardstr.indexOf("打"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff0e")), cardstr.indexOf("在") + 1, cardstr.indexOf("打"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(2), cardstr.indexOf("第") + 1, cardstr.indexOf("天"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.1f), cardstr.indexOf("在") + 1, cardstr.indexOf("打"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_punch_card_num.setText(spannableString);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ts);
        // Parsing the two-digit fields drops leading zeros, so March 7 is shown as 3月7日 rather
        // than 03月07日.
        String month1 = (new SimpleDateFormat("MM")).format(calendar.getTime());
        String dayOfMonth = (new SimpleDateFormat("dd")).format(calendar.getTime());
        String timestr = Integer.parseInt(month1) + "月" + Integer.parseInt(dayOfMonth) + "日";
        tv_punch_card_time.setText(timestr);

        String year = (new SimpleDateFormat("yyyy")).format(calendar.getTime());
        TextView tv_years = (TextView) v1.findViewById(R.id.tv_year);
        tv_years.setText(year);

        int realWidth = CommonUtils2.getRealWidth();
        int realHeight = CommonUtils2.getRealHeight();
        // The division happens first: width 1080 gives 120 * 16 = 1920, and width 1082 also gives
        // 1920 because of truncation. The smaller of this height and the real screen height is
        // used.
        int height2 = realWidth / 9 * 16;
        if (height2 < realHeight) {
            layoutView(v1, realWidth, height2);
        } else {
            layoutView(v1, realWidth, realHeight);
        }

        // Created without a Looper argument, the Handler binds to the looper of the constructing
        // thread. The callback therefore runs on that thread even if saveImage is called
        // elsewhere, and the constructor must run on a thread that has a Looper.
        final Handler mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // The path matches the directory and file name that saveImage writes.
                    callback.onSuccess(buildSaveDirPath()+"punchcard.jpg");
                } else {
                    callback.onError();
                }
            }
        };
        // On failure the avatar view keeps whatever the layout gives it, and the card is still
        // saved.
        FrescoHelper.fetchDecodedImage(Uri.parse(ImageUrlUtils.encodeUrl(pic)), new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                head.setImageBitmap(bitmap);
                saveImage(v1,mHandler);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                saveImage(v1,mHandler);
            }
        });
    }

    /**
     * Caps the longer side at 1280: 2560x1440 gives 0.5, 1000x2000 gives 0.64, and 800x600 gives
     * 1. If width is larger but not above 1280, the height branch decides.
     */
    public static float getScaleRatio(int width, int height) {
        float ratio = 1.0F;
        int max;
        if (width > height && width > 1280) {
            max = 1280;
            ratio = (float) max / width;
        } else if (height <= 1280) {
            ratio = 1.0F;
        } else {
            max = 1280;
            ratio = (float) max / height;
        }
        // Any ratio that is not positive is replaced by 1.
        return (double) ratio <= 0.0D ? 1.0F : ratio;
    }

    /**
     * EXACTLY specs force the given size on the root so its children lay out for it. The final
     * layout applies the measured size to the view.
     */
    private void layoutView(View v, int width, int height) {
        v.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * The bitmap takes the view's current laid-out size, so layoutView must already have run.
     * ARGB_8888 uses 4 bytes per pixel, so 1080x1920 is about 8.3 MB.
     */
    private Bitmap captureView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.layout(0, 0, width, height);
        view.draw(c);
        return b;
    }

    /**
     * 构造保存该分享图 的文件夹路径
     */
    private String buildSaveDirPath() {
        // The result ends with a separator so a file name can be appended directly.
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        return root + File.separator + "Android/data/"
                + AppContext.getApplication().getPackageName() + "/" + File.separator;
    }

    public String getShareString(int pos) {
        // Positions 2 to 21 return the matching string; any other value, including 0, 1 or
        // negatives, falls back to string 1.
        switch (pos) {
            case 2:
               return AppContext.getApplication().getResources().getString(R.string.ai_punch_card_share_str2);
            case 3:
                return AppContext.getApplication().getResources().getString(R.string.ai_punch_card_share_str3);
            case 4:
                return AppContext.getApplication().getResources().getString(R.string.ai_punch_card_share_str4);
            case 5:
                return AppContext.getApplication().getResources().getString(R.string.ai_punch_card_share_str5);
            case 6:
                return AppContext.getApplication().getResources().getString(R.string.ai_punch_card_share_str6);
            case 7:
                return AppContext.getApplication().getResources().getString(R.string.ai_punch_card_share_str7);
            case 8:
                return AppContext.getApplication().getResources().getString(R.string.ai_punch_card_share_str8);
            case 9:
                return AppContext.getApplication().getResources().getString(R.string.ai_punch_card_share_str9);
            case 10:
                return AppContext.getApplication().getResources().getString(R.string.ai_punch_card_share_str10);
            case 11:
                return AppContext.getApplication().getResources().getString(R.string.ai_punch_card_share_str11);
            case 12:
                return AppContext.getApplication().getResources().getString(R.string.ai_punch_card_share_str12);
            case 13:
                return AppContext.getApplication().getResources().getString(R.string.ai_punch_card_share_str13);
            case 14:
                return AppContext.getApplication().getResources().getString(R.string.ai_punch_card_share_str14);
            case 15:
                return AppContext.getApplication().getResources().getString(R.string.ai_punch_card_share_str15);
            case 16:
                return AppContext.getApplication().getResources().getString(R.string.ai_punch_card_share_str16);
            case 17:
                return AppContext.getApplication().getResources().getString(R.string.ai_punch_card_share_str17);
            case 18:
                return AppContext.getApplication().getResources().getString(R.string.ai_punch_card_share_str18);
            case 19:
                return AppContext.getApplication().getResources().getString(R.string.ai_punch_card_share_str19);
            case 20:
                return AppContext.getApplication().getResources().getString(R.string.ai_punch_card_share_str20);
            case 21:
                return AppContext.getApplication().getResources().getString(R.string.ai_punch_card_share_str21);
            default:
                return AppContext.getApplication().getResources().getString(R.string.ai_punch_card_share_str1);
        }
    }

    public void saveImage(View view,final Handler nHandler) {
        Bitmap bit1 = captureView(view);
        File fileDir = new File(buildSaveDirPath());
        // A failed mkdirs is not checked here; it surfaces as FileNotFoundException when the
        // stream opens, leaving written false.
        if(!fileDir.exists()){
            fileDir.mkdirs();
        }
        File file = new File(fileDir,"punchcard.jpg");
        boolean written = false;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 JPEG. Each call overwrites the same punchcard.jpg.
            bit1.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            written = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream when an exception skipped the close inside try; closing an already
            // closed FileOutputStream has no effect.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        view.destroyDrawingCache();
        // After a write error, a partly written file can still exist, so success also requires
        // the write to have finished.
        if(written && file.exists()){
            // Message 1 leads to onSuccess with the path; handleMessage treats any other value,
            // including 2, as an error.
            nHandler.sendEmptyMessage(1);
        }else {
            nHandler.sendEmptyMessage(2);
        }
    }
}
