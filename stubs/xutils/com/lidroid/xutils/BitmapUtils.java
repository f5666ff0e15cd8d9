// Stand-in for xUtils 2's BitmapUtils (the library is not served): shows an image from a URL,
// a file path or "assets/..." in a view. The bytes are fetched on a background pool by the tree's
// downloader.UrlDownloader, decoded to fit the configured size, kept in a memory cache and set
// on the main thread (an ImageView's image, else the view's background); the configured loading
// and failure drawables show meanwhile and on failure. A BitmapLoadCallBack, when given, is told the
// result (image or failure) and shows it itself. BitmapLoadTask is the task that loads one image
// for one view; the tree's downloader package reads it (isCancelled, getTargetContainer = the target
// view while it still waits for this task, updateProgress).
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.core.BitmapSize;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import downloader.UrlDownloader;

public class BitmapUtils {
    static final Map<View, BitmapLoadTask<?>> BOUND = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "BitmapUtils");
        t.setDaemon(true);
        return t;
    });
    /**
     * Only this memory cache holds images, and every instance shares it; xUtils' BitmapUtils also
     * keeps a disk cache by default, so a miss here always downloads again.
     */
    private static final LruCache<String, Bitmap> MEMORY =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    private final Context context;
    private final BitmapDisplayConfig defaultConfig = new BitmapDisplayConfig();
    private final Object pauseLock = new Object();
    private boolean paused;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, defaultConfig);
    }

    public <T extends View> void display(T container, String uri, BitmapDisplayConfig config) {
        display(container, uri, config, null);
    }

    public <T extends View> void display(T container, String uri, BitmapLoadCallBack<T> callBack) {
        display(container, uri, defaultConfig, callBack);
    }

    private <T extends View> void display(T container, String uri, BitmapDisplayConfig config,
                                          final BitmapLoadCallBack<T> callBack) {
        if (container == null) {
            return;
        }
        final BitmapDisplayConfig cfg = config != null ? config : defaultConfig;
        if (uri == null || uri.isEmpty()) {
            failed(container, uri, cfg, callBack);
            return;
        }
        Bitmap cached = MEMORY.get(key(uri, cfg));
        final BitmapLoadTask<T> task = new BitmapLoadTask<>(container, uri);
        synchronized (BOUND) {
            BitmapLoadTask<?> old = BOUND.put(container, task);
            if (old != null) {
                old.cancel();
            }
        }
        if (cached != null) {
            completed(container, uri, cached, cfg, BitmapLoadFrom.MEMORY_CACHE, callBack);
            return;
        }
        // The loading drawable is set on the view even when a callback is given; xUtils hands it
        // to the callback's setDrawable instead.
        show(container, cfg.getLoadingDrawable());
        POOL.execute(() -> {
            waitIfPaused();
            Bitmap bitmap = load(task, cfg);
            MAIN.post(() -> {
                T view = task.getTargetContainer();
                if (view == null || task.isCancelled()) {
                    return;
                }
                if (bitmap == null) {
                    failed(view, uri, cfg, callBack);
                } else {
                    MEMORY.put(key(uri, cfg), bitmap);
                    completed(view, uri, bitmap, cfg, BitmapLoadFrom.URI, callBack);
                }
            });
        });
    }

    /**
     * The callback hears only completion or failure here; xUtils also calls its onPreLoad,
     * onLoadStarted and onLoading.
     */
    private <T extends View> void completed(T view, String uri, Bitmap bitmap, BitmapDisplayConfig cfg,
                                            BitmapLoadFrom from, BitmapLoadCallBack<T> callBack) {
        if (callBack != null) {
            callBack.onLoadCompleted(view, uri, bitmap, cfg, from);
        } else {
            show(view, new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    private <T extends View> void failed(T view, String uri, BitmapDisplayConfig cfg, BitmapLoadCallBack<T> callBack) {
        if (callBack != null) {
            callBack.onLoadFailed(view, uri, cfg.getLoadFailedDrawable());
        } else {
            show(view, cfg.getLoadFailedDrawable());
        }
    }

    public void pauseTasks() {
        synchronized (pauseLock) {
            paused = true;
        }
    }

    public void resumeTasks() {
        synchronized (pauseLock) {
            paused = false;
            pauseLock.notifyAll();
        }
    }

    private void waitIfPaused() {
        synchronized (pauseLock) {
            while (paused) {
                try {
                    pauseLock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    private Bitmap load(BitmapLoadTask<?> task, BitmapDisplayConfig cfg) {
        UrlDownloader downloader = new UrlDownloader();
        downloader.setContext(context);
        downloader.setConnectTimeout(15000);
        downloader.setReadTimeout(15000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (downloader.download(task.uri, out, task) < 0) {
            return null;
        }
        byte[] data = out.toByteArray();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = cfg.getBitmapConfig();
        BitmapSize max = cfg.getBitmapMaxSize();
        if (max != null && max.getWidth() > 0 && max.getHeight() > 0) {
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, opts);
            int sample = 1;
            while (opts.outWidth / (sample * 2) >= max.getWidth() || opts.outHeight / (sample * 2) >= max.getHeight()) {
                sample *= 2;
            }
            opts.inSampleSize = sample;
            opts.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
    }

    private static String key(String uri, BitmapDisplayConfig cfg) {
        BitmapSize max = cfg.getBitmapMaxSize();
        return uri + (max == null ? "" : "@" + max.getWidth() + "x" + max.getHeight()) + cfg.getBitmapConfig();
    }

    private static void show(View view, Drawable drawable) {
        if (drawable == null) {
            return;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    public static class BitmapLoadTask<T extends View> {
        private final WeakReference<T> target;
        final String uri;
        private volatile boolean cancelled;
        private volatile long total;
        private volatile long current;

        BitmapLoadTask(T target, String uri) {
            this.target = new WeakReference<>(target);
            this.uri = uri;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        void cancel() {
            cancelled = true;
        }

        /** The target view, or null once it is gone or bound to another task. */
        public T getTargetContainer() {
            T view = target.get();
            synchronized (BOUND) {
                return view != null && BOUND.get(view) == this ? view : null;
            }
        }

        public void updateProgress(long total, long current) {
            this.total = total;
            this.current = current;
        }
    }
}
