/*
 * Fills a ranking share layout from a JSON response, renders it into a PNG after a delay and
 * reports the file path or a failure through the callback. The constructor parses the response and
 * binds the list, rank, name, level icon, study time, likes and avatar, then schedules message 3
 * one second later. In the handler, case 3 sizes the view and calls saveViewAsPng, which writes
 * the image to the app's external data directory and answers on the same handler with 1 or 2.
 * Those messages become onSuccess with the full path or onError. An empty or unusable response
 * calls onError straight from the constructor and schedules nothing.
 */
package com.evdanix.cyleria.ui.queryresult;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.LearnRankingBean;
import com.evdanix.library.duia_utils.ImageUtils;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.helper.AppContext;
import app.facade.UserInfoHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class RankShareView {

    String shareFileName = "learnran_share.png";

    View rootView;

    ListView rankListView;

    Context context;

    List<LearnRankingBean> rankList;

    RankShareCallback callback;

    boolean shareSaved = false;


    /**
     * saveViewAsPng posts 1 and 2 back here and the constructor posts the delayed 3; every
     * unlisted code lands in default and reports an error.
     */
    final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    callback.onSuccess(getSharePath() + shareFileName);
                    break;
                default:
                    callback.onError();
                    break;
                case 3:
                    // The image is rendered at a fixed 414 by 717 dp converted to pixels, whatever
                    // the view's on-screen size.
                    int vWidth = CommonUtils2.dpToPx(414);
                    int vHeight = CommonUtils2.dpToPx(717);
                    prepareView(rootView, vWidth, vHeight);
                    saveViewAsPng(rootView, shareFileName, this);
                    break;
                case 4:
                    rankListView.setAdapter(new RankingAdapter(context, rankList));
                    break;
            }
        }
    };

    /**
     * Each failure exit calls onError synchronously, before the constructor returns.
     */
    public RankShareView(Context ctx, View v, String jsonResponse, RankShareCallback callback) {
        shareSaved = false;
        this.rootView = v;
        this.context = ctx;
        this.callback = callback;
        if (!CommonUtils2.isNotEmpty(jsonResponse)) {
            callback.onError();
            return;
        }
        // Removing every backslash turns escaped quotes back into plain ones, so a quoted, escaped
        // object becomes a quoted plain object whose first and last characters are then cut;
        // backslashes inside values are dropped as well.
        String unescaped = jsonResponse.replaceAll("\\\\", "");
        // the payload is a quoted JSON string, so the surrounding quotes are cut off
        JSONObject response = JSON.parseObject(unescaped.substring(1, unescaped.length() - 1));
        JSONObject currData = response.getJSONObject("currData");
        // A missing currData becomes an empty object, so the field reads below return null and the
        // fallback texts are used.
        if (currData == null) currData = new JSONObject();
        String rankListStr = response.getString("Top50Data");
        // An absent, empty or literal [] ranking array ends with onError.
        if (!CommonUtils2.isNotEmpty(rankListStr) || rankListStr.trim().equals("[]")) {
            callback.onError();
            return;
        }
        this.rankList = JSON.parseArray(rankListStr, LearnRankingBean.class);
        // A list that parses to no items counts as an error too.
        if (!CommonUtils2.isListNotEmpty(this.rankList)) {
            callback.onError();
            return;
        }
        rankListView = (ListView) v.findViewById(R.id.ai_v_rv_list);
        rankListView.setAdapter(new RankingAdapter(this.context, this.rankList));
        ((TextView) v.findViewById(R.id.ai_v_tv_rank)).setText(currData != null && currData.getInteger("num") != null ? "排名:" + currData.getInteger("num") : "未上榜");
        ((TextView) v.findViewById(R.id.ai_v_tv_name)).setText(UserInfoHelper.getUserName2());
        SimpleDraweeView mSimpleDraweeView = v.findViewById(R.id.ai_sdv_level_biaoshi);
        // The level icon is loaded only when the field is non-empty; otherwise the view is left as
        // it is.
        if (!TextUtils.isEmpty(currData.getString("levelIcon"))) {
            ImageUtils.displayImage(AppContext.getApplication(), mSimpleDraweeView, Uri.parse(CommonUtils2.getFullUrl(currData.getString("levelIcon"))));
        }
        TextView studytime = v.findViewById(R.id.ai_rankshare_studytime);
        TextView znum = v.findViewById(R.id.ai_rankshare_znum);
        ImageView zan = v.findViewById(R.id.ai_rankshare_zan);
        // Missing values fall back to zero texts, and the like icon is the filled one only when
        // praiseStatus is exactly 1.
        studytime.setText(currData.getString("learnTime") != null ? "学习时长 " + currData.getString("learnTime") + " h" : "学习时长 0h");
        znum.setText(currData.getString("praiseNum") != null ? currData.getString("praiseNum") : "0");
        zan.setImageResource(currData.getInteger("praiseStatus") != null && currData.getInteger("praiseStatus") == 1 ?
                R.drawable.ai_fx_dc3x : R.drawable.ai_fx_dc_w3x);
        DraweeView draweeView = v.findViewById(R.id.ai_v_sd_head);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(35f);
        roundingParams.setRoundAsCircle(true);
        ((GenericDraweeHierarchy) draweeView.getHierarchy()).setRoundingParams(roundingParams);
        draweeView.setController(
                Fresco.newDraweeControllerBuilder()
                        .setControllerListener(new ControllerListener() {
                            @Override
                            public void onSubmit(String id, Object callerContext) {

                            }

                            @Override
                            public void onFinalImageSet(String id, @Nullable Object imageInfo,
                                                        @Nullable Animatable anim) {

                            }

                            @Override
                            public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {

                            }

                            @Override
                            public void onIntermediateImageFailed(String id, Throwable throwable) {

                            }

                            @Override
                            public void onFailure(String id, Throwable throwable) {

                            }

                            @Override
                            public void onRelease(String id) {

                            }
                        })
                        .setUri(UserInfoHelper.getUserPic2()).build());
        // The snapshot is not taken here but one second later on the handler, after the views
        // above have been bound.
        messageHandler.sendEmptyMessageDelayed(3, 1000);


    }

    static String getSharePath() {
        return getShareDirectory();
    }

    static void prepareView(View view, int width, int height) {
        layoutAndMeasure(view, width, height);
    }

    /**
     * Joins the external storage root, Android/data/ and the package name, ending in a separator
     * so a file name can be appended directly, as getSharePath() + shareFileName does.
     */
    private static String getShareDirectory() {
        String sd = Environment.getExternalStorageDirectory().getAbsolutePath();
        String path = sd + File.separator
                + "Android/data/"
                + AppContext.getApplication().getPackageName() + "/" + File.separator;
        return path;
    }

    /**
     * Lays out, measures with EXACTLY specs, then lays out again at the measured size, so the view
     * has real bounds before it is drawn.
     */
    private static void layoutAndMeasure(View view, int width, int height) {
        view.layout(0, 0, width, height);
        int viewWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int viewHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        //测量出大小
        view.measure(viewWidth, viewHeight);
        //赋予宽高
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private static Bitmap drawViewToBitmap(View view) {
        // Uses the view's current size, so prepareView must run first; a zero width or height
        // would make createBitmap throw.
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.layout(0, 0, w, h);
        view.draw(canvas);
        return bitmap;
    }

    public static void saveViewAsPng(View view, String fileName, Handler handler) {
        Bitmap bitmap = drawViewToBitmap(view);
        String fileDir = getShareDirectory();
        File dir = new File(fileDir);
        if (!dir.exists())//判断文件目录是否存在
            dir.mkdirs();

        File file = new File(dir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // After a failure, the method returns so that the file.exists() check below sends no
            // further message.
            handler.sendEmptyMessage(2);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        view.destroyDrawingCache();
        // Reached only when this write succeeded; success also needs the file to exist.
        if (file.exists()) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }
    }
}
