/*
 * Renders a ranking list into a shareable PNG. The constructor parses an escaped JSON string and
 * binds its list array of RankingEntity to a ListView through QbankPresenter, inside an off-screen
 * layout sized to the real screen. A background thread then draws that layout to ranging_share.png
 * in the app's external data folder. The result returns on the constructor's thread through a
 * Handler: message 1 calls onSuccess with the path, and any other message calls onError.
 * CpaShareImageHelper uses the same file name, so each helper overwrites the other's image.
 */
package com.evdanix.cyleria.ui.queryresult;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.RankingEntity;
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
public class RankingShareImageHelper {

    /**
     * Call this on a thread with a Looper; the Handler binds to that thread and delivers the
     * callback there.
     */
    public RankingShareImageHelper(final Context context, String results, final RankShareCallback callback) {
        if (!CommonUtils2.isNotBlank(results)) {
            callback.onError();
            return;
        }
        // Removes every backslash and forward slash to unescape the quoted JSON. The next line
        // then cuts off the surrounding characters, and input shorter than two characters after
        // stripping makes substring throw.
        String resultsStr = results.replaceAll("\\\\", "").replaceAll("\\/", "");
        JSONObject object = JSON.parseObject(resultsStr.substring(1, resultsStr.length() - 1));
        String resultStrAll = object.getString("list");
        // A missing, blank or "[]" list ends with onError. "[ ]" passes this check, but it parses
        // to an empty list and is caught just below.
        if (!CommonUtils2.isNotBlank(resultStrAll) || resultStrAll.trim().equals("[]")) {
            callback.onError();
            return;
        }
        List<RankingEntity> resultsList = JSON.parseArray(resultStrAll, RankingEntity.class);
        if (!CommonUtils2.isNotEmpty(resultsList)) {
            callback.onError();
            return;
        }

        LayoutInflater li = LayoutInflater.from(context);
        final View view = li.inflate(R.layout.ai_view_share_query_result, null);
        ListView listView = view.findViewById(R.id.listView);
        QbankPresenter adapter = new QbankPresenter(context, resultsList);
        listView.setAdapter(adapter);
        // Without this manual measure and layout, the parentless view would have zero size and
        // createBitmap would throw.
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


    static String getSharePath() {
        return getShareDirPath();
    }

    private static String getShareDirPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android/data/" + AppContext.getApplication().getPackageName() + "/" + File.separator;
    }

    /**
     * 封装View重新布局方法
     */
    private static void layoutView(View view, int width, int height) {
        // Lays out, measures at exactly the given size, then lays out again at the measured size,
        // which captureView reads back.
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

        // Allocates four bytes per pixel for a bitmap the size of the whole view.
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

        File f = new File(p, path);

        FileOutputStream fos = null;
        try {
            // PNG is lossless, so the quality value of 100 has no effect.
            fos = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A failure to open or write sends 2 and returns before the existence check below.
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

        // Reached only after a successful write; the file must still exist for message 1 to be
        // sent.
        v.destroyDrawingCache();

        // Reached only when this write succeeded; success also needs the file to exist.
        if (f.exists()) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }
    }

}
