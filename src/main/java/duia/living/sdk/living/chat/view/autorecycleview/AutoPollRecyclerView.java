package duia.living.sdk.living.chat.view.autorecycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The live chat's message list, which scrolls on its own to the newest message as messages come in.
 * scrollType tells who scrolls it: 1 the list itself, -1 the user's finger, 0 no one.
 */
public class AutoPollRecyclerView extends RecyclerView {

    public int scrollType;
    private int index;
    private ScrollAnimListener scrollAnimListener;

    public interface ScrollAnimListener {
        /** isScroll false: the list's own scroll has come to rest. */
        void scrollAnimListener(boolean isScroll);
    }

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Scrolls to the newest of total messages when there are more than it last scrolled to. */
    public void start(boolean isLoadMore, int newCount, int total, boolean isTimerupdata) {
        if (total <= index) {
            return;
        }
        index = total;
        scrollType = 1;
        smoothScrollToPosition(total - 1);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && scrollType == 1) {
            scrollType = 0;
            if (scrollAnimListener != null) {
                scrollAnimListener.scrollAnimListener(false);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            scrollType = -1;
        }
        return super.onTouchEvent(e);
    }

    public void setScrollAnimListener(ScrollAnimListener scrollAnimListener) {
        this.scrollAnimListener = scrollAnimListener;
    }

    /** The count of messages the list now holds (0 when emptied). */
    public void resetIndex(int index) {
        this.index = index;
    }

    public void stop() {
        stopScroll();
        scrollType = 0;
    }

    public void stopForDestroy() {
        stop();
        scrollAnimListener = null;
    }
}
