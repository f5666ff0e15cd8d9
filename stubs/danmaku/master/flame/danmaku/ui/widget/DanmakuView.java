// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): a view that, once started, moves each
// comment added to it from the right edge to the left at a steady speed, on the first free row, from its time on;
// prepare(parser, context) takes the first comments and the settings (speed factor, text scale, most on screen) and
// then tells the DrawHandler callback it is prepared; a comment that has crossed is handed to the context's proxy.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DanmakuView extends View {
    private static final long CROSS_MILLIS = 6000;
    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startedAt = -1;
    private long pausedAt = -1;
    /**
     * This view only ever calls prepared() on the callback; the library's draw handler also
     * reports updateTimer, danmakuShown and drawingFinished.
     */
    private DrawHandler.Callback callback;
    private DanmakuContext danmakuContext;
    private boolean prepared;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Takes the parser's comments and the settings, then tells the callback it is prepared (on the main thread). */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        danmakuContext = context;
        if (parser != null && parser.getDanmakus() != null) {
            danmakus.addAll(parser.getDanmakus().getItems());
        }
        post(() -> {
            prepared = true;
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        setDrawingCacheEnabled(enable);
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return pausedAt >= 0;
    }

    public void start() {
        startedAt = SystemClock.uptimeMillis();
        pausedAt = -1;
        invalidate();
    }

    public void pause() {
        if (pausedAt < 0) {
            pausedAt = SystemClock.uptimeMillis();
        }
    }

    public void resume() {
        if (pausedAt >= 0 && startedAt >= 0) {
            startedAt += SystemClock.uptimeMillis() - pausedAt;
        }
        pausedAt = -1;
        invalidate();
    }

    public void release() {
        startedAt = -1;
        prepared = false;
        for (BaseDanmaku d : danmakus) {
            releaseResource(d);
        }
        danmakus.clear();
    }

    /** Milliseconds since start. */
    public long getCurrentTime() {
        if (startedAt < 0) {
            return 0;
        }
        return (pausedAt >= 0 ? pausedAt : SystemClock.uptimeMillis()) - startedAt;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        if (danmakuContext != null && danmakuContext.maximumVisible > 0 && danmakus.size() >= danmakuContext.maximumVisible) {
            return;
        }
        danmakus.add(danmaku);
        invalidate();
    }

    public void clearDanmakusOnScreen() {
        danmakus.clear();
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startedAt < 0) {
            return;
        }
        long now = getCurrentTime();
        float rowHeight = 0;
        int row = 0;
        // Every comment scrolls right to left here, whatever its type, and border, shadow and
        // padding are not drawn; the library keeps types 4 and 5 fixed at the bottom and top and
        // scrolls type 6 left to right.
        for (Iterator<BaseDanmaku> it = danmakus.iterator(); it.hasNext(); ) {
            BaseDanmaku d = it.next();
            if (d.text == null || now < d.getTime()) {
                continue;
            }
            float scale = danmakuContext != null ? danmakuContext.scaleTextSize : 1f;
            paint.setTextSize((d.textSize > 0 ? d.textSize : 14 * getResources().getDisplayMetrics().scaledDensity) * scale);
            paint.setColor(d.textColor != 0 ? d.textColor : 0xffffffff);
            String text = d.text.toString();
            float width = paint.measureText(text);
            float speed = danmakuContext != null && danmakuContext.scrollSpeedFactor > 0 ? danmakuContext.scrollSpeedFactor : 1f;
            float progress = (now - d.getTime()) / (CROSS_MILLIS * speed);
            float x = getWidth() - progress * (getWidth() + width);
            if (x + width < 0) {
                it.remove();
                releaseResource(d);
                continue;
            }
            rowHeight = Math.max(rowHeight, paint.getTextSize() * 1.3f);
            float y = (row % Math.max(1, (int) (getHeight() / Math.max(1f, rowHeight))) + 1) * rowHeight;
            canvas.drawText(text, x, y, paint);
            row++;
        }
        if (!danmakus.isEmpty() && pausedAt < 0) {
            postInvalidateOnAnimation();
        }
    }

    private void releaseResource(BaseDanmaku d) {
        if (danmakuContext != null && danmakuContext.cacheStufferProxy != null) {
            danmakuContext.cacheStufferProxy.releaseResource(d);
        }
    }
}
