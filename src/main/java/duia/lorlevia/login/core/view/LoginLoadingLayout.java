/*
 * FrameLayout that switches between its own content children and a loading overlay that it
 * inflates on first use. Each child passed to addView is recorded as content unless it carries one
 * of the overlay tags. The show methods all go through switchState, which stores the state string
 * and, for loading or content, hides or shows those children while skipping any ids in exceptIds.
 * Colours and sizes come from the style attributes read in init, and the background captured there
 * is restored when a coloured overlay is hidden.
 */
package duia.lorlevia.login.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import duia.lorlevia.login.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description: 登陆页加载动画控件
 */
public class LoginLoadingLayout extends FrameLayout {
    /**
     * State names compared with equals in the is checks and used as switch cases in switchState;
     * the state starts as CONTENT.
     */
    final String CONTENT = "type_content";
    final String LOADING = "type_loading";
    final String EMPTY = "type_empty";
    final String ERROR = "type_error";

    /**
     * Tags that mark overlay children so addView keeps them out of contentViews; setLoadingView
     * puts TAG_LOADING on the loading frame.
     */
    private static final String TAG_LOADING = "ProgressActivity.TAG_LOADING";
    private static final String TAG_EMPTY = "ProgressActivity.TAG_EMPTY";
    private static final String TAG_ERROR = "ProgressActivity.TAG_ERROR";

    /**
     * Children treated as page content, in the order they were added, including those inflated
     * from XML.
     */
    List<View> contentViews = new ArrayList<>();

    private String state = CONTENT;
    LayoutInflater inflater;
    FrameLayout.LayoutParams layoutParams;

    /**
     * A colour of 0 means no colour is configured, and the background is then left unchanged when
     * that state is shown or hidden.
     */
    int loadingStateBackgroundColor;

    int emptyStateImageWidth;
    int emptyStateImageHeight;
    int emptyStateTitleTextSize;
    int emptyStateContentTextSize;
    int emptyStateTitleTextColor;
    int emptyStateContentTextColor;
    int emptyStateBackgroundColor;

    int errorStateImageWidth;
    int errorStateImageHeight;
    int errorStateTitleTextSize;
    int errorStateContentTextSize;
    int errorStateTitleTextColor;
    int errorStateContentTextColor;
    int errorStateBackgroundColor;

    /**
     * The background as it was when init ran; backgrounds set later by other code are not captured
     * here.
     */
    Drawable currentBackground;

    View view;
    FrameLayout loadingStateFrameLayout;
    ImageView emptyStateImageView;
    TextView emptyStateTitleTextView;
    TextView emptyStateContentTextView;
    FrameLayout emptyStateFrameLayout;
    ImageView errorStateImageView;
    TextView errorStateTitleTextView;
    TextView errorStateContentTextView;
    FrameLayout errorStateFrameLayout;


    public LoginLoadingLayout(Context context) {
        super(context);
    }

    public LoginLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init reads the style attributes and obtains the LayoutInflater that setLoadingView
        // relies on.
        init(attrs);
    }

    public LoginLoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public String getState() {
        return state;
    }

    public boolean isContent() {
        return this.state.equals(CONTENT);
    }

    public boolean isEmpty() {
        return this.state.equals(EMPTY);
    }

    public boolean isError() {
        return this.state.equals(ERROR);
    }

    public boolean isLoading() {
        return this.state.equals(LOADING);
    }

    /**
     * show and hide are aliases for the loading and content states, as hideLoading is for content.
     */
    public void show() {
        showLoading();
    }

    public void hide() {
        showContent();
    }

    public void hideLoading() {
        showContent();
    }

    /**
     * True only in the loading state; the empty and error states count as not showing.
     */
    public boolean isShowing() {
        return isLoading();
    }

    public void showContent() {
        // An empty except list makes every content child visible again.
        switchState(CONTENT, 0,
                null, null, null, Collections.<Integer>emptyList());
    }

    @SuppressWarnings("unused")
    public void showContent(List<Integer> exceptIds) {
        switchState(CONTENT, 0,
                null, null, null, exceptIds);
    }

    @SuppressWarnings("unused")
    public void showEmpty(int imageResId, String title, String content,
                          View.OnClickListener onRetryClickListener) {
        switchState(EMPTY, imageResId,
                title, content, onRetryClickListener, Collections.<Integer>emptyList());
    }

    @SuppressWarnings("unused")
    public void showEmpty(int imageResId, String title, String content,
                          View.OnClickListener onRetryClickListener, List<Integer> exceptIds) {
        switchState(EMPTY, imageResId,
                title, content, onRetryClickListener, exceptIds);
    }

    @SuppressWarnings("unused")
    public void showEmpty(Drawable imageDrawable, String title, String content,
                          View.OnClickListener onRetryClickListener) {
        switchState(EMPTY, imageDrawable,
                title, content, onRetryClickListener, Collections.<Integer>emptyList());
    }

    @SuppressWarnings("unused")
    public void showEmpty(Drawable imageDrawable, String title, String content,
                          View.OnClickListener onRetryClickListener, List<Integer> exceptIds) {
        switchState(EMPTY, imageDrawable,
                title, content, onRetryClickListener, exceptIds);
    }

    @SuppressWarnings("unused")
    public void showError(int imageResId, String title, String content,
                          View.OnClickListener onRetryClickListener) {
        switchState(ERROR, imageResId,
                title, content, onRetryClickListener, Collections.<Integer>emptyList());
    }

    @SuppressWarnings("unused")
    public void showError(int imageResId, String title, String content,
                          View.OnClickListener onRetryClickListener, List<Integer> exceptIds) {
        switchState(ERROR, imageResId,
                title, content, onRetryClickListener, exceptIds);
    }

    @SuppressWarnings("unused")
    public void showError(Drawable imageDrawable, String title, String content,
                          View.OnClickListener onRetryClickListener) {
        switchState(ERROR, imageDrawable,
                title, content, onRetryClickListener, Collections.<Integer>emptyList());
    }

    @SuppressWarnings("unused")
    public void showError(Drawable imageDrawable, String title, String content,
                          View.OnClickListener onRetryClickListener, List<Integer> exceptIds) {
        switchState(ERROR, imageDrawable,
                title, content, onRetryClickListener, exceptIds);
    }

    @SuppressWarnings("unused")
    public void showLoading() {
        switchState(LOADING, 0, null,
                null, null, Collections.<Integer>emptyList());
    }

    @SuppressWarnings("unused")
    public void showLoading(List<Integer> exceptIds) {
        switchState(LOADING, 0, null,
                null, null, exceptIds);
    }


    // only the loading and content states change the views; empty and error just record the state
    private void switchState(String state, int imageResID,
                             String title, String content,
                             View.OnClickListener onRetryClickListener, List<Integer> exceptIds) {
        // The state is stored before any view work, so the is queries report the new state even
        // for EMPTY and ERROR.
        this.state = state;

        switch (state) {
            case LOADING:
                setLoadingState(exceptIds);
                break;
            case CONTENT:
                setContentState(exceptIds);
                break;
        }
    }

    /**
     * Drawable overload used by the showEmpty and showError variants that take a Drawable; it goes
     * through the same two-case switch as the resource-id version.
     */
    private void switchState(String state, Drawable imageDrawable,
                             String title, String content,
                             View.OnClickListener onRetryClickListener, List<Integer> exceptIds) {
        this.state = state;

        switch (state) {
            case LOADING:
                setLoadingState(exceptIds);
                break;
            case CONTENT:
                setContentState(exceptIds);
                break;
        }
    }

    private void hideEmptyView() {
        if (emptyStateFrameLayout != null) {
            emptyStateFrameLayout.setVisibility(GONE);

            if (emptyStateBackgroundColor != 0) {
                setBackground(currentBackground);
            }
        }
    }

    private void hideErrorView() {
        if (errorStateFrameLayout != null) {
            errorStateFrameLayout.setVisibility(GONE);

            if (errorStateBackgroundColor != 0) {
                setBackground(currentBackground);
            }
        }
    }

    private void hideLoadingView() {
        if (loadingStateFrameLayout != null) {
            loadingStateFrameLayout.setVisibility(GONE);

            // setLoadingView changes the background only when this colour is non-zero, so the
            // saved background is restored under the same condition; with 0 the background is left
            // as it is.
            if (loadingStateBackgroundColor != 0) {
                setBackground(currentBackground);
            }
        }
    }

    private void init(AttributeSet attrs) {
        inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Reads the ProgressActivity styleable; each attribute that is missing falls back to the
        // default given in its own call.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressActivity);

        loadingStateBackgroundColor = a.getColor(R.styleable.ProgressActivity_loadingBackgroundColor, 0);

        // Dimension defaults are raw pixels, not dp: 400 px for images and 13 px and 11 px for
        // title and content text.
        emptyStateImageWidth = a.getDimensionPixelSize(R.styleable.ProgressActivity_emptyImageWidth, 400);
        emptyStateImageHeight = a.getDimensionPixelSize(R.styleable.ProgressActivity_emptyImageHeight, 400);
        emptyStateTitleTextSize = a.getDimensionPixelSize(R.styleable.ProgressActivity_emptyTitleTextSize, 13);
        emptyStateContentTextSize = a.getDimensionPixelSize(R.styleable.ProgressActivity_emptyContentTextSize, 11);
        // Text colours default to 0xff999999 and background colours to 0, which means no override.
        emptyStateTitleTextColor = a.getColor(R.styleable.ProgressActivity_emptyTitleTextColor, 0xff999999);
        emptyStateContentTextColor = a.getColor(R.styleable.ProgressActivity_emptyContentTextColor, 0xff999999);
        emptyStateBackgroundColor = a.getColor(R.styleable.ProgressActivity_emptyBackgroundColor, 0);

        errorStateImageWidth = a.getDimensionPixelSize(R.styleable.ProgressActivity_errorImageWidth, 400);
        errorStateImageHeight = a.getDimensionPixelSize(R.styleable.ProgressActivity_errorImageHeight, 400);
        errorStateTitleTextSize = a.getDimensionPixelSize(R.styleable.ProgressActivity_errorTitleTextSize, 13);
        errorStateContentTextSize = a.getDimensionPixelSize(R.styleable.ProgressActivity_errorContentTextSize, 11);
        errorStateTitleTextColor = a.getColor(R.styleable.ProgressActivity_errorTitleTextColor, 0xff999999);
        errorStateContentTextColor = a.getColor(R.styleable.ProgressActivity_errorContentTextColor, 0xff999999);
        errorStateBackgroundColor = a.getColor(R.styleable.ProgressActivity_errorBackgroundColor, 0);

        // The TypedArray has to be recycled after use, and it is not read again after this.
        a.recycle();

        // Captured after the super constructor has applied any background from XML, so this is the
        // layout's own background to return to.
        currentBackground = getBackground();
    }

    private void setContentState(List<Integer> exceptionIds) {
        // Every overlay is hidden before the content children are made visible again.
        hideLoadingView();
        hideEmptyView();
        hideErrorView();
        setContentVisibility(true, exceptionIds);
    }

    private void setContentVisibility(boolean visible, List<Integer> exceptionIds) {
        for (View contentView : contentViews) {
            // Children whose id is in exceptionIds keep whatever visibility they had; for example,
            // with exceptIds holding a toolbar's id, that toolbar stays visible during loading.
            if (!exceptionIds.contains(contentView.getId())) {
                contentView.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }

    private void setLoadingState(List<Integer> exceptionIds) {
        // The empty and error overlays are hidden, the loading overlay is shown, and then the
        // content children are set to GONE, except the excepted ids.
        hideEmptyView();
        hideErrorView();
        setLoadingView();
        setContentVisibility(false, exceptionIds);
    }

    private void setLoadingView() {
        // The overlay is inflated once and then reused; later calls only make it visible and
        // reapply the background colour.
        if (loadingStateFrameLayout == null) {
            // Inflated with a null root, so the layout params come from the MATCH_PARENT params
            // built below rather than from the XML root.
            view = inflater.inflate(R.layout.login_loading,null);
            loadingStateFrameLayout = (FrameLayout) view.findViewById(R.id.login_frame_layout_progress);

            // The tag is set before addView so that the override sees the frame as an overlay and
            // leaves it out of contentViews.
            loadingStateFrameLayout.setTag(TAG_LOADING);

            if (loadingStateBackgroundColor != 0) {
                setBackgroundColor(loadingStateBackgroundColor);
            }
            layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = 13;
            addView(loadingStateFrameLayout, layoutParams);
        } else {
            loadingStateFrameLayout.setVisibility(VISIBLE);
            if (loadingStateBackgroundColor != 0) {
                setBackgroundColor(loadingStateBackgroundColor);
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every addView overload in ViewGroup ends in this one, so children inflated from XML and
        // children added in code are both recorded.
        super.addView(child, index, params);
        // A child counts as content if it has no tag, or a tag other than the three overlay tags;
        // for example, a view tagged "title" is content, while the frame tagged TAG_LOADING is
        // not.
        if (child.getTag() == null
                || (!child.getTag().equals(TAG_LOADING)
                && !child.getTag().equals(TAG_EMPTY)
                && !child.getTag().equals(TAG_ERROR)))
            contentViews.add(child);
    }
}
