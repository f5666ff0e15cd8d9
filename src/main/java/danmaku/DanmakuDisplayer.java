/*
 * Defines how bullet-comment frames are drawn, paused, hidden and released, and adds two helper
 * types. Bounds keeps a left, top, right, bottom rectangle in a four-float array, with shortcuts
 * that use a stored size. DanmakuStatistics gathers counts and time marks. It also collects items
 * in a list: addDanmaku may add to it from another thread, and swapDanmakuList hands it to a
 * consumer. reset and copyFrom carry the counters from one use to the next. draw receives a
 * canvas, the items, a time in milliseconds and a statistics object.
 */
package danmaku;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.IDanmakus;

/**
 * 弹幕绘制接口
 */
public interface DanmakuDisplayer {

    /**
     * Mode constants 0, 1 and 2; addTypeCount below switches on a separate set of type codes (1,
     * 4, 5, 6, 7), not on these.
     */
    int MODE_SCROLL = 0;
    int MODE_FIXED_TOP = 1;
    int MODE_FIXED_BOTTOM = 2;

    /**
     * 绘制区域的四个坐标
     */
    class Bounds {
        /**
         * Order is left, top, right, bottom; the array reference is final but setRect overwrites
         * its contents on every call.
         */
        public final float[] values = new float[4];
        private int width;
        private int height;

        /**
         * Puts the stored width and height in left and top, with right and bottom at 0. Example:
         * size 100x50 gives [100, 50, 0, 0]. Before setSize, all four values become 0.
         */
        public void setTopLeft() {
            setRect(width, height, 0, 0);
        }

        /**
         * Example: size 100x50 gives [0, 0, 100, 50], the full rectangle from the origin.
         */
        public void setBottomRight() {
            setRect(0, 0, width, height);
        }

        public void setRect(float l, float t, float r, float b) {
            float v[] = this.values;
            v[0] = l;
            v[1] = t;
            v[2] = r;
            v[3] = b;
        }

        /**
         * Only stores the size; values stays unchanged until setTopLeft or setBottomRight reads
         * it.
         */
        public void setSize(int w, int h) {
            this.width = w;
            this.height = h;
        }
    }

    class DanmakuStatistics {
        public long duration, lastTimeMs, minTimeMs, maxTimeMs, endTimeMs, firstTimeMs;
        public int totalCount, lastTotalCount, drawnCount, retainedCount;
        public int scrollCount, fixedTopCount, fixedBottomCount, specialCount, advancedCount;
        public boolean hasSpecial, changed;

        public DanmakuTimer timer = new DanmakuTimer();

        /**
         * Receives items from addDanmaku; swapDanmakuList replaces it and reset clears it, each
         * under this object's lock.
         */
        private IDanmakus danmakuList = new master.flame.danmaku.danmaku.model.android.Danmakus(4);
        /**
         * Set while swapDanmakuList is running; addDanmaku drops any item that finds it set.
         */
        private boolean recycling;

        public static final int INVALID = -1;
        public BaseDanmaku lastDanmaku;

        // 按弹幕类型累加计数，未知类型返回 0
        public int addTypeCount(int type, int addition) {
            int count = 0;
            // Codes 7, 6, 5, 1 and 4 map to the advanced, fixed-top, fixed-bottom, scroll and
            // special counters. Example: type 1, addition 3, scrollCount 2 gives scrollCount 5 and
            // returns 5. totalCount is not changed here; addTotalCount updates it separately.
            switch (type) {
                case 7:
                    count = advancedCount += addition;
                    break;
                case 6:
                    count = fixedTopCount += addition;
                    break;
                case 5:
                    count = fixedBottomCount += addition;
                    break;
                case 1:
                    count = scrollCount += addition;
                    break;
                case 4:
                    count = specialCount += addition;
                    break;
            }
            return count;
        }

        /**
         * Returns the new total, for example 10 plus 2 returns 12.
         */
        public int addTotalCount(int addition) {
            return totalCount += addition;
        }

        public void addDanmaku(BaseDanmaku item) {
            // The lock stops the add from interleaving with the list being replaced or cleared;
            // when recycling is set the item is discarded, not queued.
            synchronized (this) {
                if (!recycling) {
                    danmakuList.addItem(item);
                }
            }
        }

        public IDanmakus swapDanmakuList() {
            IDanmakus tmpList;
            // Set before taking the lock, so an addDanmaku call that gets the lock before the flag
            // is cleared below drops its item.
            recycling = true;
            synchronized (this) {
                tmpList = danmakuList;
                // The caller gets the old list with everything gathered so far; later adds go to a
                // fresh empty list of the same kind.
                danmakuList = new master.flame.danmaku.danmaku.model.android.Danmakus(4);
            }
            recycling = false;
            return tmpList;
        }

        public void reset() {
            // Moves totalCount into lastTotalCount before zeroing, so the previous total stays
            // readable. maxTimeMs, duration, drawnCount, retainedCount, changed and lastDanmaku
            // keep their values.
            lastTotalCount = totalCount;
            totalCount = 0;
            advancedCount = 0;
            specialCount = 0;
            fixedBottomCount = 0;
            fixedTopCount = 0;
            scrollCount = 0;
            firstTimeMs = lastTimeMs = minTimeMs = endTimeMs = 0;
            hasSpecial = false;
            // Only the list clear runs under the lock shared with addDanmaku and swapDanmakuList;
            // the counter writes above are not locked.
            synchronized (this) {
                danmakuList.clear();
            }
        }

        public void copyFrom(DanmakuStatistics obj) {
            // A null source leaves this object unchanged. Counters and time fields are copied;
            // drawnCount, retainedCount, changed, timer, lastDanmaku and the collected list are
            // not.
            if (obj == null) {
                return;
            }
            this.lastTotalCount = obj.lastTotalCount;
            this.scrollCount = obj.scrollCount;
            this.fixedTopCount = obj.fixedTopCount;
            this.fixedBottomCount = obj.fixedBottomCount;
            this.specialCount = obj.specialCount;
            this.advancedCount = obj.advancedCount;
            this.totalCount = obj.totalCount;
            this.lastTimeMs = obj.lastTimeMs;
            this.firstTimeMs = obj.firstTimeMs;
            this.endTimeMs = obj.endTimeMs;
            this.hasSpecial = obj.hasSpecial;
            this.minTimeMs = obj.minTimeMs;
            this.maxTimeMs = obj.maxTimeMs;
            this.duration = obj.duration;
        }
    }

    /**
     * 绘制一帧
     *
     * @param canvas 画布
     * @param danmakuList 要绘制的弹幕们
     * @param timeMs 要绘制的弹幕所处于的时间
     * @param stat 统计数据
     */
    void draw(IDisplayer canvas, IDanmakus danmakuList, long timeMs, DanmakuStatistics stat);

    /**
     * 暂停绘制
     */
    void pause();

    /**
     * 继续绘制
     */
    void resume();

    /**
     * 设置是否可绘制
     *
     * @param drawingEnabled 可绘制
     */
    void setDrawingEnabled(boolean drawingEnabled);

    /**
     * 设置弹幕是否隐藏
     *
     * @param hidden 隐藏弹幕
     */
    void setHidden(boolean hidden);

    /**
     * 添加弹幕到绘制器
     */
    void addDanmaku(BaseDanmaku item);

    /**
     * 清空弹幕
     */
    void clear();

    /**
     * 释放弹幕绘制器相关资源
     */
    void release();

    void setOnDanmakuShownListener(DanmakuShownListener listener);

    interface DanmakuShownListener {
        void onDanmakuShown(BaseDanmaku danmaku);
    }
}
