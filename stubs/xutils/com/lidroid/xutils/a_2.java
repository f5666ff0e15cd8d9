// Stand-in for xUtils 2's BitmapUtils internals under their shrunk names (the library is not
// served): a_3 is the task that loads one image for one view; the tree's downloader package
// reads it (isCancelled, D = the target view while it still waits for this task, G = progress).
package com.lidroid.xutils;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class a_2 {
    static final Map<View, a_3<?>> BOUND = new WeakHashMap<>();

    public static class a_3<T extends View> {
        private final WeakReference<T> target;
        final String uri;
        private volatile boolean cancelled;
        private volatile long total;
        private volatile long current;

        a_3(T target, String uri) {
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
        public T D() {
            T view = target.get();
            synchronized (BOUND) {
                return view != null && BOUND.get(view) == this ? view : null;
            }
        }

        public void G(long total, long current) {
            this.total = total;
            this.current = current;
        }
    }
}
