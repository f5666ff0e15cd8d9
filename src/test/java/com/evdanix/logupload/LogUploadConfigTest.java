package com.evdanix.logupload;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The log report: log files but the excluded kinds, the named databases and the summary. */
@RunWith(RobolectricTestRunner.class)
public class LogUploadConfigTest {

    private static void write(File f) throws IOException {
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        out.write(1);
        out.close();
    }

    @Test
    public void archiveHoldsSummaryLogsAndNamedDatabasesButNotExcludedFiles() throws IOException {
        Context context = ApplicationProvider.getApplicationContext();
        File logs = new File(context.getFilesDir(), "bokecc_log");
        write(new File(logs, "a.log"));
        write(new File(logs, "sub/b.txt"));
        write(new File(logs, "lib.so"));
        write(context.getDatabasePath("Courseware.db"));
        LogUploadConfig config = new LogUploadConfig();
        config.init(context, "log", "log");

        File archive = config.pack(context, Arrays.asList("Courseware.db", "missing.db"), new StringBuffer("x@1"),
                "138", Collections.singletonList(logs.getPath()), "(.*.dex)|(.*.apk)|(.*.so)|(.*.png)");

        List<String> names = new ArrayList<>();
        ZipFile zip = new ZipFile(archive);
        for (ZipEntry e : Collections.list(zip.entries())) names.add(e.getName());
        zip.close();
        Collections.sort(names);
        assertEquals(Arrays.asList("bokecc_log/a.log", "bokecc_log/sub/b.txt", "databases/Courseware.db", "summary.txt"), names);
        assertEquals(new File(context.getFilesDir(), "log"), archive.getParentFile());
    }
}
