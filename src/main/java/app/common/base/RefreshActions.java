package app.common.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public interface RefreshActions<T> {

    // 刷新数据
    void pullRefresh(@Nullable Function1<? super T, Unit> callback);

    // 加载更多数据
    void pullDownLoadMore(@Nullable Function1<? super T, Unit> callback);

    // 重新数据加载
    void reLoad(@Nullable Function1<? super T, Unit> callback);

    // 初次数据加载
    void startLoad(@Nullable Function1<? super T, Unit> callback);

    /**
     * 默认参数调用的桥接方法：mask 的第 1 位置位时 callback 取默认值 null
     */
    final class RefreshDefaults {
        /**
         * The bridge used when a default argument applies. A non-null marker means a super call
         * and always throws.
         */
        public static void pullRefresh(RefreshActions actions, Function1 callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pullRefresh");
            } else {
                // Bit 0 of mask set means the caller left callback out, so it becomes null and any
                // passed value is dropped.
                if ((mask & 1) != 0) {
                    callback = (Function1)null;
                }

                actions.pullRefresh(callback);
            }
        }

        /**
         * Same rule as pullRefresh: marker must be null, and bit 0 of mask nulls the callback.
         */
        public static void pullDownLoadMore(RefreshActions actions ,Function1 callback,  int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pullDownLoadMore");
            } else {
                if ((mask & 1) != 0) {
                    callback = (Function1)null;
                }

                actions.pullDownLoadMore(callback);
            }
        }

        /**
         * Same rule as pullRefresh: marker must be null, and bit 0 of mask nulls the callback.
         */
        public static void reLoad(RefreshActions actions ,Function1 callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reLoad");
            } else {
                if ((mask & 1) != 0) {
                    callback = (Function1)null;
                }

                actions.reLoad(callback);
            }
        }

        /**
         * Same rule as pullRefresh: marker must be null, and bit 0 of mask nulls the callback.
         */
        public static void startLoad(RefreshActions actions , Function1 callback,  int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startLoad");
            } else {
                if ((mask & 1) != 0) {
                    callback = (Function1)null;
                }

                actions.startLoad(callback);
            }
        }
    }
}
