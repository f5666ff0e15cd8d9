/*
 * Load-more footer for SmartRefreshLayout: a centred row with a status text and a
 * RefreshFotterLoadingView spinner. The refresh layout drives it through the footer callbacks.
 * onStateChanged sets the text for each state, onStartAnimator shows and spins the loader, and
 * onFinish stops the loader, shows the loaded text and returns the close delay. setNoMoreData
 * switches the footer into an all-loaded state in which those three callbacks do nothing. For the
 * FixedBehind spinner style it also applies colours and gives the refresh layout the footer's
 * background for a while.
 */
package duia.lorlevia.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.R;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class RefreshFooter extends LinearLayout implements com.scwang.smartrefresh.layout.api.RefreshFooter {

    /**
     * These texts are public, static and not final, so every footer shares them; a new value
     * affects the text each footer sets afterwards.
     */
    public static String pullUpText = "上拉加载更多";
    public static String releaseText = "释放立即加载";
    public static String loadingText = "正在努力为您加载";
    public static String loadedText = "加载完成";
    public static String allLoadedText = "全部加载完成";

    /**
     * Default style, which initView replaces from the srlClassicsSpinnerStyle attribute; only
     * FixedBehind enables colours and the background swap.
     */
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    private RefreshFotterLoadingView loadingView;
    private TextView textView;

    /**
     * Puts back the refresh layout's original background; it is non-null while the swapped
     * background is in place.
     */
    private Runnable restoreBackgroundTask;
    /**
     * When true, the footer keeps the all-loaded text and ignores the state, start and finish
     * callbacks.
     */
    private boolean noMoreData = false;

    public RefreshFooter(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public RefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public RefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

        final DensityUtil density = new DensityUtil();

        this.setGravity(Gravity.CENTER);
        // DensityUtil converts the 60dp minimum height to pixels.
        this.setMinimumHeight(density.dip2px(60));
        // The text view is built with the footer's own attrs and style, but the colour, size and
        // text set just below replace whatever those gave for them.
        textView = new AppCompatTextView(context, attrs, defStyleAttr);
        this.textView.setTextColor(0xff666666);
        this.textView.setTextSize(16);
        this.textView.setText(pullUpText);
        this.addView(this.textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        loadingView = new RefreshFotterLoadingView(context);

        // The spinner sits to the right of the text, 10dp away and vertically centred.
        LayoutParams lpWC = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpWC.gravity = Gravity.CENTER_VERTICAL;
        lpWC.leftMargin = density.dip2px(10);
        this.addView(loadingView, lpWC);
        // The loading view stays visible only in the layout preview. At runtime it stays hidden
        // until onStartAnimator shows it.
        if (!(isInEditMode())) {
            loadingView.setVisibility(GONE);
        }

        // 获取属性
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsFooter);
        // The stored value is used as an index into SpinnerStyle.values, so it must be a valid ordinal.
        // It defaults to Translate.
        int ordinal = ta.getInt(R.styleable.ClassicsFooter_srlClassicsSpinnerStyle, this.spinnerStyle.ordinal);
        this.spinnerStyle = SpinnerStyle.values[ordinal];
        // The spinner style is read first because setPrimaryColors only acts for FixedBehind.
        // Primary plus accent passes two colours and primary alone passes one. Accent alone passes
        // 0 as the background, with the accent as the text colour.
        if (ta.hasValue(R.styleable.ClassicsFooter_srlPrimaryColor)) {
            int primaryColor = ta.getColor(R.styleable.ClassicsFooter_srlPrimaryColor, 0);
            if (ta.hasValue(R.styleable.ClassicsFooter_srlAccentColor)) {
                int accentColor = ta.getColor(R.styleable.ClassicsFooter_srlAccentColor, 0);
                setPrimaryColors(primaryColor, accentColor);
            } else {
                setPrimaryColors(primaryColor);
            }
        } else if (ta.hasValue(R.styleable.ClassicsFooter_srlAccentColor)) {
            int accentColor = ta.getColor(R.styleable.ClassicsFooter_srlAccentColor, 0);
            setPrimaryColors(0, accentColor);
        }

        ta.recycle();
    }

    /**
     * This footer does not show drag progress or release; only state changes, start and finish
     * update it.
     */
    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onPullingUp(float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void onPullReleasing(float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        // Runs as loading starts; with noMoreData the spinner stays hidden.
        if (!noMoreData) {
            this.loadingView.setVisibility(VISIBLE);
            this.loadingView.startRotation();
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        //返回延时关闭时间
        int delayMillis = 0;
        // The return value is the delay in ms before the footer closes: 500 so the loaded text can
        // be seen, or 0 with noMoreData. The success flag does not change the text.
        if (!noMoreData) {
            loadingView.stopRotation();
            this.loadingView.setVisibility(GONE);
            textView.setText(loadedText);
            delayMillis = 500;
        }
        return delayMillis;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is not supported, so onHorizontalDrag has nothing to do.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Colours apply only for FixedBehind, and other styles ignore the call. Two colours set
        // the background and the text. One colour sets the background and picks grey text on
        // opaque white and white text on anything else; for example, 0xff000000 gives white text.
        // An empty array changes nothing.
        if (this.spinnerStyle == SpinnerStyle.FixedBehind) {
            if (colors.length > 1) {
                setBackgroundColor(colors[0]);
                textView.setTextColor(colors[1]);
            } else if (colors.length > 0) {
                setBackgroundColor(colors[0]);
                if (colors[0] == 0xffffffff) {// 0xffffffff是白色的background
                    textView.setTextColor(0xff666666);  // 0xff666666灰色的text
                } else {
                    textView.setTextColor(0xffffffff);  // 0xffffffff是白色的text
                }
            }
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (!noMoreData) {
            // None has no break and falls through to PullUpToLoad, so returning to idle both
            // restores the background and resets the text to pullUpText. States not listed keep
            // the current text.
            switch (newState) {
                case None:
                    runRestoreTask();
                case PullUpToLoad:
                    textView.setText(pullUpText);
                    break;
                case ReleaseToLoad:
                    textView.setText(releaseText);
                    // The background is swapped on ReleaseToLoad and put back when the state
                    // returns to None.
                    replaceLayoutBackground(refreshLayout);
                    break;
                case Loading:
                    textView.setText(loadingText);
                    break;
            }
        }
    }

    private void runRestoreTask() {
        // The task runs at most once per swap and is then cleared, so the next ReleaseToLoad
        // captures the background again.
        if (restoreBackgroundTask != null) {
            restoreBackgroundTask.run();
            restoreBackgroundTask = null;
        }
    }

    private void replaceLayoutBackground(RefreshLayout refreshLayout) {
        // Only one swap happens per cycle: while a task is pending, a second ReleaseToLoad leaves
        // the saved background untouched.
        if (restoreBackgroundTask == null && spinnerStyle == SpinnerStyle.FixedBehind) {
            restoreBackgroundTask = new Runnable() {
                // The field is captured when the Runnable is created, before the next statement
                // replaces the background, so it holds the layout's original drawable.
                Drawable originalBackground = refreshLayout.getLayout().getBackground();

                @Override
                public void run() {
                    refreshLayout.getLayout().setBackgroundDrawable(originalBackground);
                }
            };
            // The refresh layout now shows the footer's background, the one setPrimaryColors set.
            refreshLayout.getLayout().setBackgroundDrawable(getBackground());
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The method acts only on a real change, switching the text and stopping and hiding the
        // spinner; it returns true in both cases.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            if (noMoreData) {
                textView.setText(allLoadedText);
            } else {
                textView.setText(pullUpText);
            }
            loadingView.stopRotation();
            loadingView.setVisibility(GONE);
            return true;
        }
        return true;
    }

}
