package com.evdanix.tool_core.net;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A small string cache on disk (the app's cache folder "ACache"), one file a key. A value may be
 * given a lifetime in seconds; after it, the value reads as absent and its file is deleted.
 */
public class ACache {
    private static final Map<String, ACache> INSTANCES = new HashMap<>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        if (!dir.exists()) dir.mkdirs();
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        synchronized (INSTANCES) {
            ACache cache = INSTANCES.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                INSTANCES.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    /**
     * The cache in the folder given. The size and count limits are accepted as the callers give
     * them; entries go by their lifetime.
     */
    public static ACache get(File dir, long maxSize, int maxCount) {
        synchronized (INSTANCES) {
            ACache cache = INSTANCES.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                INSTANCES.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /** Stores the value with no lifetime. */
    public void put(String key, String value) {
        write(key, -1, value);
    }

    /** Stores the value for the given number of seconds. */
    public void put(String key, String value, int saveTimeSeconds) {
        write(key, System.currentTimeMillis() + saveTimeSeconds * 1000L, value);
    }

    private synchronized void write(String key, long expiresAt, String value) {
        if (key == null || value == null) return;
        try (OutputStream os = new FileOutputStream(file(key))) {
            os.write((expiresAt + "\n" + value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The stored value, or null when there is none or its lifetime is over. */
    public synchronized String getAsString(String key) {
        if (key == null) return null;
        File f = file(key);
        if (!f.exists()) return null;
        try (InputStream in = new FileInputStream(f)) {
            byte[] bytes = new byte[(int) f.length()];
            int off = 0, n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) != -1) off += n;
            String s = new String(bytes, 0, off, StandardCharsets.UTF_8);
            int nl = s.indexOf('\n');
            long expiresAt = Long.parseLong(s.substring(0, nl));
            if (expiresAt != -1 && System.currentTimeMillis() > expiresAt) {
                f.delete();
                return null;
            }
            return s.substring(nl + 1);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        return key != null && file(key).delete();
    }

    /** Deletes every stored value. */
    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) f.delete();
        }
    }
}
