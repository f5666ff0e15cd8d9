/*
 * Runs the download off the main thread and reports back on it. onClick disables the button and
 * starts a thread that streams the file to a .part sibling and renames it into place. It then
 * posts the outcome to the main looper, where downloaded either restores the button or saves the
 * version and closes. The version is stored only after the rename succeeds, so a failed download
 * never marks a file as present.
 */
package com.evdanix.online_qbank.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.online_qbank.R;
import com.evdanix.online_qbank.bean.OnlineGetDBVersionBean;
import com.evdanix.online_qbank.ui.Online_qbankHomeActivity;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.utils.SharedPrefsUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Offers the sku's question database (the first one, or a newer version): download fetches the file at
 * its data_path into tiku_&lt;sku&gt;_&lt;version&gt;.db in the files folder, stores the version under
 * "DBVersion" + sku (where Read_TikuDB looks) and rebuilds the home's pages; cancel closes it.
 */
public class DownloadDialog extends Dialog implements View.OnClickListener {
    /**
     * Picks the first-download or the update wording for the title, message and button, both at
     * start and when a failure restores the button.
     */
    private final boolean isFirst;
    private final OnlineGetDBVersionBean.ResInfoEntity resInfo;
    private TextView download;

    public DownloadDialog(Context context, boolean isFirst, OnlineGetDBVersionBean.ResInfoEntity resInfo) {
        super(context);
        this.isFirst = isFirst;
        this.resInfo = resInfo;
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context); // the home whose pages are rebuilt once the file is in
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_update_dialog);
        ((TextView) findViewById(R.id.online_tv_title)).setText(isFirst ? "下载题库" : "题库更新");
        ((TextView) findViewById(R.id.online_tv_message)).setText(isFirst
                ? "本地还没有题库，下载后才能做题" : "题库有新版本 " + resInfo.getVersion() + "，是否更新？");
        download = (TextView) findViewById(R.id.online_tv_download);
        download.setText(isFirst ? "下载" : "更新");
        download.setOnClickListener(this);
        findViewById(R.id.online_tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.online_tv_cancel) {
            dismiss();
            return;
        }
        // The button is disabled first so a second tap cannot start another download into the same
        // file while one runs.
        download.setEnabled(false);
        download.setText("下载中…");
        // The sku and the file name are fixed here; sku 12 with version 3 gives tiku_12_3.db.
        final int sku = CourseConfig.getSkuInfo().getSkuCode();
        final File dest = new File(getContext().getFilesDir(), "tiku_" + sku + "_" + resInfo.getVersion() + ".db");
        // downloaded shows toasts and changes views, so its result is posted to a handler on the
        // main looper.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean done = fetch(dest);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        downloaded(sku, done);
                    }
                });
            }
        }).start();
    }

    private boolean fetch(File dest) {
        // Bytes go to a .part file first, so dest appears only whole, through renameTo.
        File part = new File(dest.getPath() + ".part");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(resInfo.getData_path()).openConnection();
            try {
                // Any status other than 200 counts as a failure before any file is opened.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(part);
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // The streams close even when a write throws, and the catch below then deletes
                    // the partial file.
                    out.close();
                    in.close();
                }
            } finally {
                conn.disconnect();
            }
            return part.renameTo(dest);
        } catch (Exception e) {
            e.printStackTrace();
            part.delete();
            return false;
        }
    }

    private void downloaded(int sku, boolean done) {
        // On failure the dialog stays open with the button re-enabled and given its first label,
        // so the user can try again.
        if (!done) {
            Toast.makeText(getContext(), "题库下载失败", Toast.LENGTH_SHORT).show();
            download.setEnabled(true);
            download.setText(isFirst ? "下载" : "更新");
            return;
        }
        SharedPrefsUtil.putString(getContext(), "DBVersion" + sku, resInfo.getVersion());
        dismiss();
        // show_menu runs only when the dialog's owner is the home screen. From any other context
        // the version is saved and nothing is rebuilt.
        if (getOwnerActivity() instanceof Online_qbankHomeActivity) {
            ((Online_qbankHomeActivity) getOwnerActivity()).show_menu();
        }
    }
}
