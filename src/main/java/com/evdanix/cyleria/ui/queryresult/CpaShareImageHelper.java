/*
 * Turns a JSON result string into a shareable PNG image. Each constructor parses the string, fills
 * an off-screen layout with a title, a dashed subtitle and a list, then measures and lays it out
 * at the screen's real size. A background thread draws that view into a bitmap and writes it as
 * ranging_share.png in the app's external data folder. A Handler created on the constructor's
 * thread turns the thread's message 1 into onSuccess with the file path, and any other message
 * into onError. Every early exit calls onError and starts no thread.
 */
package com.evdanix.cyleria.ui.queryresult;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.CPARankingEntity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Describe: 截图工具类
 */
public class CpaShareImageHelper {

    /**
     * Must run on a thread with a Looper, usually the main thread, because the Handler below binds
     * to the current thread's Looper and the callbacks arrive there.
     */
    public CpaShareImageHelper(final int width, final int height, final Context context, String results, final RankShareCallback callback) {
        if (!CommonUtils2.isNotBlank(results)) {
            callback.onError();
            return;
        }
        // The regexes remove every backslash and every forward slash, which unescapes a quoted
        // JSON string; slashes inside values are removed too. Example: with outer quotes,
        // {\"title\":\"A\"} becomes {"title":"A"} and is still quoted, so the next line cuts off
        // the first and last characters to leave the bare object.
        String resultsStr = results.replaceAll("\\\\", "").replaceAll("\\/", "");

        // At least two characters must remain after stripping, or substring throws. Malformed JSON
        // makes fastjson throw out of the constructor instead of reaching onError.
        JSONObject object = JSON.parseObject(resultsStr.substring(1, resultsStr.length() - 1));
        String resultStrAll = object.getString("list");
        String examName = object.getString("title");
        String skuName = object.getString("content");

        if (!CommonUtils2.isNotBlank(resultStrAll) || resultStrAll.trim().equals("[]")) {
            callback.onError();
            return;
        }
        List<CPARankingEntity> resultsList = JSON.parseArray(resultStrAll, CPARankingEntity.class);
        // Catches a list that parses to null or to no entries. For example, "[ ]" with a space
        // passes the "[]" check above but parses to an empty list.
        if (!CommonUtils2.isNotEmpty(resultsList)) {
            callback.onError();
            return;
        }
        LayoutInflater li = LayoutInflater.from(context);
        final View view = li.inflate(R.layout.ai_view_share_query_cpa_result, null);
        Typeface fontFace = Typeface.createFromAsset(context.getAssets(), "fonts/DINPro-Regular.otf");
        TextView examNameTv = view.findViewById(R.id.tv_dtitle);
        TextView skuNameTv = view.findViewById(R.id.tv_skuContent);
        skuNameTv.setTypeface(fontFace);
        examNameTv.setTypeface(fontFace);
        examNameTv.setText(examName);
        // A content of abc shows as -abc-; a missing content shows as -null-.
        skuNameTv.setText("-" + skuName + "-");
        ListView listView = view.findViewById(R.id.listView);
        SingleSkuCallback adapter = new SingleSkuCallback(context, resultsList);
        listView.setAdapter(adapter);
        // The inflated view has no parent, so it must be measured and laid out by hand. Without
        // this its width would be 0 and createBitmap in captureView would throw.
        layoutView(view, CommonUtils2.getRealWidth(), CommonUtils2.getRealHeight());

        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // saveBitmap sends 1 only after the write succeeds and the file exists; it sends 2
                // for every failure.
                if (msg.what == 1) {
                    callback.onSuccess(getSharePath() + "ranging_share.png");
                } else {
                    callback.onError();
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveBitmap(view, "ranging_share.png", handler);
            }
        }).start();
    }

    /**
     * Runs the same steps as the other constructor and produces the same file and callbacks.
     */
    public CpaShareImageHelper(int dp, final Context context, String results, final RankShareCallback callback) {
        if (!CommonUtils2.isNotBlank(results)) {
            callback.onError();
            return;
        }
        String resultsStr = results.replaceAll("\\\\", "").replaceAll("\\/", "");

        JSONObject object = JSON.parseObject(resultsStr.substring(1, resultsStr.length() - 1));
        String resultStrAll = object.getString("list");
        String examName = object.getString("title");
        String skuName = object.getString("content");

        if (!CommonUtils2.isNotBlank(resultStrAll) || resultStrAll.trim().equals("[]")) {
            callback.onError();
            return;
        }
        List<CPARankingEntity> resultsList = JSON.parseArray(resultStrAll, CPARankingEntity.class);
        if (!CommonUtils2.isNotEmpty(resultsList)) {
            callback.onError();
            return;
        }
        LayoutInflater li = LayoutInflater.from(context);
        final View view = li.inflate(R.layout.ai_view_share_query_cpa_result, null);
        Typeface fontFace = Typeface.createFromAsset(context.getAssets(), "fonts/DINPro-Regular.otf");
        TextView examNameTv = view.findViewById(R.id.tv_dtitle);
        TextView skuNameTv = view.findViewById(R.id.tv_skuContent);
        skuNameTv.setTypeface(fontFace);
        examNameTv.setTypeface(fontFace);
        examNameTv.setText(examName);
        skuNameTv.setText("-" + skuName + "-");
        ListView listView = view.findViewById(R.id.listView);
        SingleSkuCallback adapter = new SingleSkuCallback(context, resultsList);
        listView.setAdapter(adapter);
        layoutView(view, CommonUtils2.getRealWidth(), CommonUtils2.getRealHeight());

        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    callback.onSuccess(getSharePath() + "ranging_share.png");
                } else {
                    callback.onError();
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveBitmap(view, "ranging_share.png", handler);
            }
        }).start();
    }


    /**
     * The returned directory ends in a separator, so the handlers append ranging_share.png to it
     * directly.
     */
    static String getSharePath() {
        return getShareDirPath();
    }

    private static String getShareDirPath() {
        // Builds a folder under Android/data on the external storage root, named after the running
        // application's package.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android/data/" + AppContext.getApplication().getPackageName() + "/" + File.separator;
    }

    /**
     * 封装View重新布局方法
     */
    private static void layoutView(View view, int width, int height) {
        // The first layout gives the view a frame. measure then forces the exact width and height,
        // and the second layout applies the measured size, so getWidth and getHeight in
        // captureView return it.
        view.layout(0, 0, width, height);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * 截取View布局
     */
    private static Bitmap captureView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();

        // ARGB_8888 uses four bytes per pixel, so a 1080 by 2340 view takes about 10 MB. A zero
        // width or height makes createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        view.layout(0, 0, w, h);
        view.draw(c);

        return bmp;
    }

    /**
     * 保存bitmap
     */
    public static void saveBitmap(View v, String path, Handler handler) {
        Bitmap bm = captureView(v);

        File p = new File(getShareDirPath());

        if (!p.exists()) {
            p.mkdirs();
        }

        // The name is fixed, so each capture overwrites the previous image.
        File f = new File(p, path);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A failure to open or write sends 2 and returns before the existence check; the
            // finally block still closes the stream.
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
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        v.destroyDrawingCache();

        // Reached only when this write succeeded; success also needs the file to exist.
        if (f.exists()) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }
    }

}
