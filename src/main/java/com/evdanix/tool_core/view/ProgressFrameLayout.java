/*
 * A FrameLayout that switches between four states: its own content, a loading overlay, an empty
 * overlay and an error overlay. Every public show method goes through applyState or
 * applyStateDrawable, which record the state and call a set*State method. That method hides the
 * other overlays, shows the chosen one (inflating it on first use), and hides or shows the content
 * children, except those whose ids are in exceptionIDs. The addView override collects the content
 * children; the tagged overlays are kept out of that list. An overlay with a non-zero background
 * colour attribute replaces the layout's background while it shows, and hiding it restores the
 * background captured at construction.
 */
package com.evdanix.tool_core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.tool_core.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProgressFrameLayout extends FrameLayout {
    /**
     * These values only mark the three overlay views, so that addView can tell them apart from
     * content children.
     */
    private static final String TAG_LOADING = "ProgressActivity.TAG_LOADING";
    private static final String TAG_EMPTY = "ProgressActivity.TAG_EMPTY";
    private static final String TAG_ERROR = "ProgressActivity.TAG_ERROR";

    /**
     * A colour of 0, which is the default, leaves the layout's own background alone in that state;
     * any non-zero colour replaces the background while the overlay is visible.
     */
    int loadingBackgroundColor;

    /**
     * Empty-overlay styling is read once from attributes and applied only when the overlay is
     * first inflated. Only the image size can be changed later, through setEmptyImageSize.
     */
    int emptyImageWidth;
    int emptyImageHeight;
    int emptyTitleTextSize;
    int emptyContentTextSize;
    int emptyTitleTextColor;
    int emptyContentTextColor;
    int emptyBackgroundColor;

    /**
     * Error-overlay styling is likewise applied only when the error overlay is first inflated.
     */
    int errorImageWidth;
    int errorImageHeight;
    int errorTitleTextSize;
    int errorContentTextSize;
    int errorTitleTextColor;
    int errorContentTextColor;
    int errorBackgroundColor;
    /**
     * Holds one of the four type constants below; every constructor sets it to the content type.
     */
    private String state;
    LayoutInflater inflater;
    /**
     * Captured at construction and restored by the hide methods after an overlay has swapped in
     * its own colour.
     */
    Drawable defaultBackground;
    FrameLayout loadingView;
    FrameLayout emptyView;
    ImageView emptyImage;
    TextView emptyTitle;
    TextView emptyContent;
    FrameLayout errorView;
    ImageView errorImage;
    TextView errorTitle;
    TextView errorContent;
    /**
     * Scratch fields that each show*View method reassigns when it first inflates its overlay.
     */
    FrameLayout.LayoutParams layoutParams;
    View inflatedView;
    /**
     * Being compile-time constants, these four keys can serve as case labels in the applyState
     * switches.
     */
    final String contentType = "type_content";
    final String loadingType = "type_loading";
    final String emptyType = "type_empty";
    final String errorType = "type_error";
    /**
     * Non-overlay children in the order they were added; the set*State methods hide and show
     * these.
     */
    List<View> contentViews = new ArrayList<>();

    /**
     * With a null AttributeSet no XML attributes are read.
     */
    public ProgressFrameLayout(Context context) {
        super(context);

        state = contentType;
        readAttributes(null);
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        state = contentType;
        readAttributes(attrs);
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        state = contentType;
        readAttributes(attrs);
    }


    /**
     * For the empty and error states the set*State call comes first, because it inflates the
     * overlay on first use. The image, texts and retry listener are then written into those views,
     * overwriting them on every call. The loading and content states ignore imageRes, title,
     * content and the listener. A null listener is passed straight to setOnClickListener.
     */
    private void applyState(String state, int imageRes, String title, String content,
                                  View.OnClickListener onRetryClickListener, List<Integer> exceptionIDs) {
        this.state = state;
        switch (state) {
            case contentType:
                setContentState(exceptionIDs);
                break;

            case loadingType:
                setLoadingState(exceptionIDs);
                break;

            case emptyType:
                setEmptyState(exceptionIDs);
                emptyImage.setImageResource(imageRes);
                emptyTitle.setText(title);
                emptyContent.setText(content);
                emptyView.setOnClickListener(onRetryClickListener);
                break;

            case errorType:
                setErrorState(exceptionIDs);
                errorImage.setImageResource(imageRes);
                errorTitle.setText(title);
                errorContent.setText(content);
                errorView.setOnClickListener(onRetryClickListener);
                break;
        }
    }


    /**
     * Routes the same way as applyState, but sets the image from a Drawable. Keep both switches in
     * step when changing a state.
     */
    private void applyStateDrawable(String state, Drawable imageRes, String title, String content,
                                    View.OnClickListener onRetryClickListener, List<Integer> exceptionIDs) {
        this.state = state;
        switch (state) {
            case contentType:
                setContentState(exceptionIDs);
                break;

            case loadingType:
                setLoadingState(exceptionIDs);
                break;

            case emptyType:
                setEmptyState(exceptionIDs);
                emptyImage.setImageDrawable(imageRes);
                emptyTitle.setText(title);
                emptyContent.setText(content);
                emptyView.setOnClickListener(onRetryClickListener);
                break;

            case errorType:
                setErrorState(exceptionIDs);
                errorImage.setImageDrawable(imageRes);
                errorTitle.setText(title);
                errorContent.setText(content);
                errorView.setOnClickListener(onRetryClickListener);
                break;
        }
    }

    /**
     * 隐藏emptyview
     */
    private void hideEmptyView() {
        // There is nothing to hide before showEmptyView has inflated the overlay.
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
            // The background is reset only if this overlay's colour was non-zero, meaning that
            // showing it had replaced the background.
            if (emptyBackgroundColor != 0) {
                setBackground(defaultBackground);
            }
        }
    }

    /**
     * 隐藏errorview
     */
    private void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(GONE);
            if (errorBackgroundColor != 0) {
                setBackground(defaultBackground);
            }
        }
    }

    /**
     * 隐藏加载progerss
     */
    private void hideLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);

            // Reset only if showLoadingView had replaced the background.
            if (loadingBackgroundColor != 0) {
                setBackground(defaultBackground);
            }
        }
    }


    /**
     * Reads the styleable attributes. Image sizes default to 400 px. Text sizes are read as pixels
     * and applied as pixels; the default 17 is 17sp.
     */
    private void readAttributes(AttributeSet attrs) {
        // The show*View methods use this inflater, so it must be set before any state change.
        inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // sp holds pixels per sp on this display. At a scale of 2, the 17 sp title default becomes
        // Math.round(17 * 2) = 34 px.
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, getResources().getDisplayMetrics());
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressActivity);

        // A colour attribute explicitly set to fully transparent black reads as 0, so it behaves
        // the same as leaving it unset.
        loadingBackgroundColor = attributes.getColor(R.styleable.ProgressActivity_loadingBackgroundColor, 0x00000000);

        emptyImageWidth = attributes.getDimensionPixelSize(R.styleable.ProgressActivity_emptyImageWidth, 400);
        emptyImageHeight = attributes.getDimensionPixelSize(R.styleable.ProgressActivity_emptyImageHeight, 400);
        emptyTitleTextSize = attributes.getDimensionPixelSize(R.styleable.ProgressActivity_emptyTitleTextSize, Math.round(17 * sp));
        Log.e("emptyStateTitleTextSize",emptyTitleTextSize+"");
        emptyContentTextSize = attributes.getDimensionPixelSize(R.styleable.ProgressActivity_emptyContentTextSize, Math.round(11 * sp));
        emptyTitleTextColor = attributes.getColor(R.styleable.ProgressActivity_emptyTitleTextColor, 0xff999999);
        emptyContentTextColor = attributes.getColor(R.styleable.ProgressActivity_emptyContentTextColor, 0xff999999);
        emptyBackgroundColor = attributes.getColor(R.styleable.ProgressActivity_emptyBackgroundColor, 0x00000000);

        errorImageWidth = attributes.getDimensionPixelSize(R.styleable.ProgressActivity_errorImageWidth, 400);
        errorImageHeight = attributes.getDimensionPixelSize(R.styleable.ProgressActivity_errorImageHeight, 400);
        errorTitleTextSize = attributes.getDimensionPixelSize(R.styleable.ProgressActivity_errorTitleTextSize, Math.round(13 * sp));
        errorContentTextSize = attributes.getDimensionPixelSize(R.styleable.ProgressActivity_errorContentTextSize, Math.round(11 * sp));
        errorTitleTextColor = attributes.getColor(R.styleable.ProgressActivity_errorTitleTextColor, 0xff999999);
        errorContentTextColor = attributes.getColor(R.styleable.ProgressActivity_errorContentTextColor, 0xff999999);
        errorBackgroundColor = attributes.getColor(R.styleable.ProgressActivity_errorBackgroundColor, 0x00000000);

        attributes.recycle();

        // This is read after the super constructor has run, so it includes a background set in
        // XML; the hide methods restore this exact Drawable.
        defaultBackground = getBackground();
    }

    /**
     * Shows or hides the content views, skipping those whose ids are in exceptionIDs.
     */
    private void setViewsVisible(boolean visible, List<Integer> exceptionIDs) {
        // exceptionIDs must not be null; the overloads without that argument pass an empty list. A
        // child with no id is skipped only if View.NO_ID is in the list. For example, passing a
        // toolbar's id during loading leaves the toolbar as it was while every other content child
        // goes GONE.
        for (View contentView : contentViews) {
            if (!exceptionIDs.contains(contentView.getId())) {
                contentView.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }

    /**
     * 显示emptyview
     */
    private void showEmptyView() {
        // The first call inflates and adds the overlay; later calls only make it visible again.
        // Size, text size and text colours are applied only here, at creation.
        if (emptyView == null) {
            // The layout is inflated without a parent. The view found by id below, not the
            // inflated root, is the one that is tagged, added and tracked.
            inflatedView = inflater.inflate(R.layout.tc_progress_frame_layout_empty_view, null);
            emptyView = (FrameLayout) inflatedView.findViewById(R.id.frame_layout_empty);
            // The tag must be set before addView, so that the addView override leaves the overlay
            // out of contentViews.
            emptyView.setTag(TAG_EMPTY);
            emptyImage = (ImageView) inflatedView.findViewById(R.id.image_icon);
            emptyTitle = (TextView) inflatedView.findViewById(R.id.text_title);
            emptyContent = (TextView) inflatedView.findViewById(R.id.text_content);

            // Changing the existing LayoutParams and then calling requestLayout applies the
            // attribute size; setEmptyImageSize does the same later.
            emptyImage.getLayoutParams().width = emptyImageWidth;
            emptyImage.getLayoutParams().height = emptyImageHeight;
            emptyImage.requestLayout();
            emptyTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, emptyTitleTextSize);
            emptyContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, emptyContentTextSize);
            emptyTitle.setTextColor(emptyTitleTextColor);
            emptyContent.setTextColor(emptyContentTextColor);

            // The background colour is applied on creation and again in the else branch below.
            if (emptyBackgroundColor != 0) {
                setBackgroundColor(emptyBackgroundColor);
            }

            // The overlay fills the layout in both directions. Because it is added after the
            // content children, the FrameLayout draws it above them.
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = 13;

            addView(emptyView, layoutParams);
        } else {
            emptyView.setVisibility(VISIBLE);
            if (emptyBackgroundColor != 0) {
                setBackgroundColor(emptyBackgroundColor);
            }
        }
    }

    /**
     * 显示errorview
     */
    private void showErrorView() {
        if (errorView == null) {
            // Same lazy inflate, style and add sequence as showEmptyView, using the error
            // attributes.
            inflatedView = inflater.inflate(R.layout.tc_progress_frame_layout_error_view, null);
            errorView = (FrameLayout) inflatedView.findViewById(R.id.frame_layout_error);
            errorView.setTag(TAG_ERROR);
            errorImage = (ImageView) inflatedView.findViewById(R.id.image_icon);
            errorTitle = (TextView) inflatedView.findViewById(R.id.text_title);
            errorContent = (TextView) inflatedView.findViewById(R.id.text_content);

            errorImage.getLayoutParams().width = errorImageWidth;
            errorImage.getLayoutParams().height = errorImageHeight;
            errorImage.requestLayout();
            errorTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, errorTitleTextSize);
            errorContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, errorContentTextSize);
            errorTitle.setTextColor(errorTitleTextColor);
            errorContent.setTextColor(errorContentTextColor);

            if (errorBackgroundColor != 0) {
                setBackgroundColor(errorBackgroundColor);
            }

            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = 13;

            addView(errorView, layoutParams);
        } else {
            errorView.setVisibility(VISIBLE);
            if (errorBackgroundColor != 0) {
                setBackgroundColor(errorBackgroundColor);
            }
        }
    }

    /**
     * 显示加载动画
     */
    private void showLoadingView() {

        // The loading overlay has no image or texts to style; only its background colour is
        // applied.
        if (loadingView == null) {
            inflatedView = inflater.inflate(R.layout.tc_progress_frame_layout_loading_view, null);
            loadingView = (FrameLayout) inflatedView.findViewById(R.id.frame_layout_progress);
            loadingView.setTag(TAG_LOADING);

            if (loadingBackgroundColor != 0) {
                setBackgroundColor(loadingBackgroundColor);
            }

            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = 13;

            addView(loadingView, layoutParams);
        } else {
            loadingView.setVisibility(VISIBLE);
            if (loadingBackgroundColor != 0) {
                setBackgroundColor(loadingBackgroundColor);
            }
        }
    }

    /**
     * Hides every overlay, then shows all content children not listed in exceptionIDs.
     */
    private void setContentState(List<Integer> exceptionIDs) {
        hideLoadingView();
        hideEmptyView();
        hideErrorView();
        setViewsVisible(true,exceptionIDs);
    }

    /**
     * The other overlays are hidden before this one is shown because each hide may reset the
     * background to defaultBackground. Doing that after showEmptyView would wipe out the empty
     * colour. For example, going from loading to empty: loading restores the default, then empty
     * sets its own colour.
     */
    private void setEmptyState(List<Integer> exceptionIDs) {
        hideLoadingView();
        hideErrorView();
        showEmptyView();

        setViewsVisible(false,exceptionIDs);
    }

    /**
     * Same order as setEmptyState, so a reset by another overlay cannot undo the error colour.
     */
    private void setErrorState(List<Integer> exceptionIDs) {
        hideLoadingView();
        hideEmptyView();
        showErrorView();

        setViewsVisible(false,exceptionIDs);
    }

    private void setLoadingState(List<Integer> exceptionIDs) {
        hideEmptyView();
        hideErrorView();
        showLoadingView();

        setViewsVisible(false,exceptionIDs);
    }

    /**
     * The String forms below fill in the error drawable, empty content and no exceptions, and end
     * here in applyState; the Drawable forms go through applyStateDrawable.
     */
    public void showError(int imageRes, String title, String content, View.OnClickListener onRetryClickListener) {
        applyState(errorType, imageRes, title, content, onRetryClickListener, Collections.<Integer>emptyList());
    }

    public void showError(int imageRes, String title, String content, View.OnClickListener onRetryClickListener, List<Integer> exceptionIDs) {
        applyState(errorType, imageRes, title, content, onRetryClickListener, exceptionIDs);
    }

    public void showError(Drawable imageRes, String title, String content, View.OnClickListener onRetryClickListener) {
        applyStateDrawable(errorType, imageRes, title, content, onRetryClickListener, Collections.<Integer>emptyList());
    }

    public void showError(Drawable imageRes, String title, String content, View.OnClickListener onRetryClickListener, List<Integer> exceptionIDs) {
        applyStateDrawable(errorType, imageRes, title, content, onRetryClickListener, exceptionIDs);
    }

    /**
     * Passes no retry listener to the overlay.
     */
    public void showError(String title) {
        showError(title, null);
    }

    public void showError(String title, View.OnClickListener onRetryClickListener) {
        showError(title, "", onRetryClickListener);
    }

    public void showError(String title, String content, View.OnClickListener onRetryClickListener) {
        showError(title, content, onRetryClickListener, Collections.<Integer>emptyList());
    }

    public void showError(String title, String content, View.OnClickListener onRetryClickListener, List<Integer> exceptionIDs) {
        showError(R.drawable.tc_v3_0_status_error, title, content, onRetryClickListener, exceptionIDs);
    }

    /**
     * The content children stay hidden, except those in exceptionIDs, until another state is
     * applied.
     */
    public void showLoading() {
        applyState(loadingType, 0, null, null, null, Collections.<Integer>emptyList());
    }

    public void showLoading(List<Integer> exceptionIDs) {
        applyState(loadingType, 0, null, null, null, exceptionIDs);
    }

    /**
     * ViewGroup routes its other addView overloads here, so both XML children and code-added views
     * are recorded. super.addView runs first, so an overlay is still attached before the early
     * return.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {

        super.addView(child, index, params);
        if (child.getTag() != null && (child.getTag().equals(TAG_LOADING)
                || child.getTag().equals(TAG_EMPTY)
                || child.getTag().equals(TAG_ERROR))) {
            return;
        }
        contentViews.add(child);
    }

    /**
     * Every constructor sets state, so these comparisons never see null.
     */
    public boolean isContentState() {
        return state.equals(contentType);
    }

    public boolean isEmptyState() {
        return state.equals(emptyType);
    }

    public boolean isErrorState() {
        return state.equals(errorType);
    }

    /**
     * Returns one of the four type strings.
     */
    public String getState() {
        return state;
    }

    public boolean isLoadingState() {
        return state.equals(loadingType);
    }

    /**
     * The size is stored so that a later first inflation uses it; if the overlay already exists,
     * the size is applied to its image right away.
     */
    public void setEmptyImageSize(int width, int height) {
        emptyImageWidth = width;
        emptyImageHeight = height;
        if (emptyView != null) {
            emptyImage.getLayoutParams().width = width;
            emptyImage.getLayoutParams().height = height;
            emptyImage.requestLayout();
        }
    }

    public void showContent() {
        applyState(contentType, 0, null, null, null, Collections.<Integer>emptyList());
    }

    /** Ends the loading state: the content shows again. */
    public void hideLoading() {
        // This switches to content whatever the current state is, so it also clears an empty or
        // error overlay.
        showContent();
    }

    public void showContent(List<Integer> exceptionIDs) {
        applyState(contentType, 0, null, null, null, exceptionIDs);
    }

    /**
     * The showEmpty overloads mirror showError: the text-only forms use the no-data drawable and
     * empty content, and this one supplies a default title.
     */
    public void showEmpty() {
        showEmpty("暂无相关数据");
    }

    public void showEmpty(int imageRes, String title, String content, View.OnClickListener onRetryClickListener) {
        applyState(emptyType, imageRes, title, content, onRetryClickListener, Collections.<Integer>emptyList());
    }

    public void showEmpty(int imageRes, String title, String content, View.OnClickListener onRetryClickListener, List<Integer> exceptionIDs) {
        applyState(emptyType, imageRes, title, content, onRetryClickListener, exceptionIDs);
    }

    public void showEmpty(Drawable imageRes, String title, String content, View.OnClickListener onRetryClickListener) {
        applyStateDrawable(emptyType, imageRes, title, content, onRetryClickListener, Collections.<Integer>emptyList());
    }

    public void showEmpty(Drawable imageRes, String title, String content, View.OnClickListener onRetryClickListener, List<Integer> exceptionIDs) {
        applyStateDrawable(emptyType, imageRes, title, content, onRetryClickListener, exceptionIDs);
    }

    public void showEmpty(String title) {
        showEmpty(title, null);
    }

    public void showEmpty(String title, View.OnClickListener onRetryClickListener) {
        showEmpty(title, "", onRetryClickListener);
    }

    public void showEmpty(String title, String content, View.OnClickListener onRetryClickListener) {
        showEmpty(title, content, onRetryClickListener, Collections.<Integer>emptyList());
    }

    public void showEmpty(String title, String content, View.OnClickListener onRetryClickListener, List<Integer> exceptionIDs) {
        showEmpty(R.drawable.tc_v3_0_status_nodata, title, content, onRetryClickListener, exceptionIDs);
    }

    /**
     * Same default title as showEmpty(), with a retry listener attached.
     */
    public void showEmpty(View.OnClickListener onRetryClickListener) {
        showEmpty("暂无相关数据", onRetryClickListener);
    }

    /**
     * showError() and this overload use different default titles.
     */
    public void showError(View.OnClickListener onRetryClickListener) {
        showError("网络连接失败，点击重新加载", onRetryClickListener);
    }

    public void showError() {
        showError("网络连接失败");
    }

}
