package com.evdanix.logupload;

import android.content.Context;

import com.evdanix.tool_core.helper.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs the app's logs for a report: the files of the log folders (but those whose names match the
 * pattern), the named databases and a summary, into one zip archive named after the user, in the
 * save folder given at init (under the app's files folder when relative; "log" before init).
 * The code names no address to send the archive to, so it stays on the device.
 */
public class LogUploadConfig {

    private static LogUploadConfig instance;

    private Context context;
    private String savePath = "log";

    public static synchronized LogUploadConfig getInstance() {
        if (instance == null) {
            instance = new LogUploadConfig();
        }
        return instance;
    }

    public void init(Context context, String logPath, String savePath) {
        this.context = context.getApplicationContext();
        this.savePath = savePath;
    }

    public void uploadLog(final List<String> databases, final CharSequence summary, final String user,
                          final List<String> folders, final String excluded) {
        final Context ctx = context != null ? context : AppContext.getApplication();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    pack(ctx, databases, summary, user, folders, excluded);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, "log-pack").start();
    }

    /** Writes the archive and returns it. */
    File pack(Context ctx, List<String> databases, CharSequence summary, String user,
              List<String> folders, String excluded) throws IOException {
        File dir = new File(savePath).isAbsolute() ? new File(savePath) : new File(ctx.getFilesDir(), savePath);
        dir.mkdirs();
        File archive = new File(dir, user + "_" + System.currentTimeMillis() + ".zip");
        Pattern skip = excluded == null ? null : Pattern.compile(excluded);
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive));
        try {
            zip.putNextEntry(new ZipEntry("summary.txt"));
            zip.write(String.valueOf(summary).getBytes("UTF-8"));
            zip.closeEntry();
            for (String folder : folders) {
                File root = new File(folder);
                add(zip, root, root.getName(), skip);
            }
            for (String name : databases) {
                File db = ctx.getDatabasePath(name);
                if (db.isFile()) {
                    add(zip, db, "databases/" + name, null);
                }
            }
        } finally {
            zip.close();
        }
        return archive;
    }

    private void add(ZipOutputStream zip, File file, String entry, Pattern skip) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null) return;
            for (File child : children) {
                add(zip, child, entry + "/" + child.getName(), skip);
            }
        } else if (file.isFile() && (skip == null || !skip.matcher(file.getName()).matches())) {
            zip.putNextEntry(new ZipEntry(entry));
            InputStream in = new FileInputStream(file);
            try {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    zip.write(buf, 0, n);
                }
            } finally {
                in.close();
            }
            zip.closeEntry();
        }
    }
}
