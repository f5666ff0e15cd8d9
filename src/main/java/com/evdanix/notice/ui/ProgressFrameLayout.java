/*
 * Switches a frame layout between its ordinary children and one of three overlays (loading, empty
 * and error); each overlay is inflated on first use and afterwards only hidden or shown. addView
 * records every child not tagged as an overlay in contentViews. A state switch hides the other
 * overlays, shows the chosen one, and sets each recorded child GONE or VISIBLE, skipping children
 * whose id is in the caller's exclude list. Overlay sizes and colors come from the
 * ProgressActivity styleable attributes, read once at construction. The public showEmpty overloads
 * all funnel into showState with the empty tag.
 */
package com.evdanix.notice.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.notice.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 加载布局
 * Loading, Error and Empty view
 */
public class ProgressFrameLayout extends FrameLayout {
    /**
     * inflater and all style values are set only in readAttributes, which every constructor calls.
     */
    LayoutInflater inflater;

    /**
     * inflatedView and layoutParams are scratch fields reused by every show*Layout call, so they
     * only hold the most recently inflated overlay.
     */
    View inflatedView;
    FrameLayout.LayoutParams layoutParams;
    /**
     * Background captured at construction; it is restored whenever an overlay that set its own
     * background color is hidden.
     */
    Drawable defaultBackground;

    //loading View
    FrameLayout loadingLayout;

    //empty View
    FrameLayout emptyLayout;
    ImageView emptyImage;
    TextView emptyTitle;
    TextView emptyContent;

    //Error View
    FrameLayout errorLayout;
    ImageView errorImage;
    TextView errorTitle;
    TextView errorContent;

    //Custom Attr
    int loadingBackgroundColor;

    int emptyImageWidth;
    int emptyImageHeight;
    int emptyTitleTextSize;
    int emptyContentTextSize;
    int emptyTitleTextColor;
    int emptyContentTextColor;
    /**
     * A background color of 0 means the frame's background is left untouched for that overlay, so
     * a fully transparent color cannot be requested.
     */
    int emptyBackgroundColor;

    int errorImageWidth;
    int errorImageHeight;
    int errorTitleTextSize;
    int errorContentTextSize;
    int errorTitleTextColor;
    int errorContentTextColor;
    int errorBackgroundColor;

    //State tags
    final String  contentStateTag = "type_content";
    final String  loadingStateTag = "type_loading";
    final String  emptyStateTag = "type_empty";
    final String  errorStateTag = "type_error";

    /**
     * Children shown in the content state, in the order they were added; overlays are kept out by
     * their tags.
     */
    List<View> contentViews = new ArrayList<>();
    /**
     * [type_content, type_loading,type_empty,type_error]
     */
    private String state = contentStateTag;

    public ProgressFrameLayout(Context context) {
        super(context);
        readAttributes(null);
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    /**
     * Read AttributeSet to init the loading, empty and error views
     */
    private void readAttributes(AttributeSet attrs) {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Attributes left out fall back to the defaults below, which are raw pixel sizes (text
        // sizes in sp) and ARGB colors.
        final float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, getResources().getDisplayMetrics());
        final TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressActivity);


        /**
         * initView loadingView Attrs
         */
        loadingBackgroundColor = attributes.getColor(R.styleable.ProgressActivity_loadingBackgroundColor, 0);


        /**
         * initView emptyView Attrs
         */
        emptyImageWidth = attributes.getDimensionPixelSize(R.styleable.ProgressActivity_emptyImageWidth, 400);
        emptyImageHeight = attributes.getDimensionPixelSize(R.styleable.ProgressActivity_emptyImageHeight, 400);
        // sp is the pixel size of one sp at the current density and font scale. With a scale of
        // 2.0, the defaults come to 26 px for titles and 22 px for content text.
        emptyTitleTextSize = attributes.getDimensionPixelSize(R.styleable.ProgressActivity_emptyTitleTextSize, Math.round(13 * sp));
        emptyContentTextSize = attributes.getDimensionPixelSize(R.styleable.ProgressActivity_emptyContentTextSize, Math.round(11 * sp));
        emptyTitleTextColor = attributes.getColor(R.styleable.ProgressActivity_emptyTitleTextColor, 0xff999999);
        emptyContentTextColor = attributes.getColor(R.styleable.ProgressActivity_emptyContentTextColor, 0xff999999);
        emptyBackgroundColor = attributes.getColor(R.styleable.ProgressActivity_emptyBackgroundColor, 0);

        /**
         * initView errorView Attrs
         */
        errorImageWidth = attributes.getDimensionPixelSize(R.styleable.ProgressActivity_errorImageWidth, 400);
        errorImageHeight = attributes.getDimensionPixelSize(R.styleable.ProgressActivity_errorImageHeight, 400);
        errorTitleTextSize = attributes.getDimensionPixelSize(R.styleable.ProgressActivity_errorTitleTextSize, Math.round(13 * sp));
        errorContentTextSize = attributes.getDimensionPixelSize(R.styleable.ProgressActivity_errorContentTextSize, Math.round(11 * sp));
        errorTitleTextColor = attributes.getColor(R.styleable.ProgressActivity_errorTitleTextColor, 0xff999999);
        errorContentTextColor = attributes.getColor(R.styleable.ProgressActivity_errorContentTextColor, 0xff999999);
        errorBackgroundColor = attributes.getColor(R.styleable.ProgressActivity_errorBackgroundColor, 0);
        attributes.recycle();

        // Read after the superclass constructor has applied any XML background, so it is the
        // background the layout was declared with.
        defaultBackground = this.getBackground();
    }

    @Override
    public void addView(final View child, final int index, final ViewGroup.LayoutParams params) {
        // Every child, whether from XML inflation or from code, passes through here. The overlay
        // tags are set before their addView calls so that the check below keeps them out of
        // contentViews.
        super.addView(child, index, params);
        // This view will be visible by default
        if (null==child.getTag()||
                !(child.getTag().equals("ProgressActivity.TAG_LOADING") || child.getTag().equals("ProgressActivity.TAG_EMPTY") || child.getTag().equals("ProgressActivity.TAG_ERROR"))) {
            contentViews.add(child);
        }
    }

    public void showDefaultEmpty() {
        // Shortcut that uses the default no-data title, empty content text, no click listener and
        // no excluded ids.
        showEmpty("暂无相关数据");
    }

    public void showEmpty(String title) {
        showEmpty(title, null);
    }

    public void showEmpty(String title, View.OnClickListener emptyListener) {
        showEmpty(title, "", emptyListener);
    }

    /**
     * 显示 “无数据”布局
     *
     * @param title         标题
     * @param content       空布局内容信息
     * @param emptyListener 空布局点击事件
     */
    public void showEmpty(String title, String content, View.OnClickListener emptyListener) {
        // An empty exclude list means every recorded content child is hidden.
        showEmpty(title, content, emptyListener, Collections.<Integer>emptyList());
    }

    /**
     * 显示 “无数据”布局
     *
     * @param title            标题
     * @param content          空布局内容信息
     * @param emptyListener    空布局点击事件
     * @param emptyExcludeIds  排除的 ids，使该id的组件不受空布局显示影响（即使loading或者empty,它的visibility依旧不变)
     */
    public void showEmpty(String title, String content, View.OnClickListener emptyListener, List<Integer> emptyExcludeIds) {
        showEmpty(R.drawable.notice_status_nodata, title, content, emptyListener, emptyExcludeIds);
    }

    /**
     * 显示 “无数据”布局
     *
     * @param emptyDrawableId  无数据布局图片
     * @param emptyTitle       标题
     * @param emptyContent     空布局内容信息
     * @param emptyListener    空布局点击事件
     * @param emptyExcludeIds  排除的 ids，使该id的组件不受空布局显示影响（即使loading或者empty,它的visibility依旧不变)
     */
    public void showEmpty(int emptyDrawableId,String emptyTitle, String emptyContent, View.OnClickListener emptyListener, List<Integer> emptyExcludeIds) {
        // Delegates to showState, which inflates the empty overlay if needed and then fills in the
        // image, texts and listener.
        showState(emptyStateTag, emptyDrawableId, emptyTitle, emptyContent, emptyListener,emptyExcludeIds);
    }

    public String getState(){
        return state;
    }

    /**
     * 切换到指定状态的布局
     *
     * @param tag             状态标记
     * @param errorDrawableId 空布局或错误布局图片
     * @param title           标题
     * @param content         内容信息
     * @param errorListener   空布局或错误布局点击事件
     * @param errorExcludeIds 不受状态切换影响的组件 ids
     */
    private void showState(String tag, int errorDrawableId, String title, String content, View.OnClickListener errorListener,List<Integer> errorExcludeIds) {
        // state is updated before the switch, so getState reports the new tag even for a tag that
        // matches no case, where nothing else changes.
        state=tag;
        switch (tag){
            case contentStateTag:
                setContentState(errorExcludeIds);
                break;
            case loadingStateTag:
                setLoadingState(errorExcludeIds);
                break;
            case emptyStateTag:
                // The overlay is shown before its image and texts are set because the first show
                // inflates it and assigns emptyImage, emptyTitle and emptyContent; those fields
                // are null until then.
                setEmptyState(errorExcludeIds);
                emptyImage.setImageResource(errorDrawableId);
                emptyTitle.setText(title);
                emptyContent.setText(content);
                // Replaces any listener from an earlier call; a null listener removes it.
                emptyLayout.setOnClickListener(errorListener);
                break;
            case errorStateTag:
                setErrorState(errorExcludeIds);
                errorImage.setImageResource(errorDrawableId);
                errorTitle.setText(title);
                errorContent.setText(content);
                errorLayout.setOnClickListener(errorListener);
                break;
        }
    }

    /**
     * Each overlay is inflated once. Later calls only make it visible again and set its background
     * color again, so text colors and sizes are applied only on the first inflation.
     */
    private void showLoadingLayout() {
        if (loadingLayout == null) {
            inflatedView = inflater.inflate(R.layout.notice_progress_frame_layout_loading_view, null);

            loadingLayout = inflatedView.findViewById(R.id.frame_layout_progress);
            loadingLayout.setTag("ProgressActivity.TAG_LOADING");
            // Changes the frame's own background, not the overlay's; hideLoadingLayout restores
            // defaultBackground.
            if (loadingBackgroundColor != 0) {
                setBackgroundColor(loadingBackgroundColor);
            }

            // -1 is MATCH_PARENT in both directions, so each overlay covers the whole frame.
            layoutParams = new FrameLayout.LayoutParams(-1, -1);
            layoutParams.gravity = 13;
            addView(loadingLayout, layoutParams);
        }else {
            loadingLayout.setVisibility(View.VISIBLE);
            if (loadingBackgroundColor != 0) {
                setBackgroundColor(loadingBackgroundColor);
            }
        }
    }

    private void showEmptyLayout() {
        if (emptyLayout == null) {
            inflatedView = inflater.inflate(R.layout.notice_progress_frame_layout_empty_view, null);

            emptyLayout = inflatedView.findViewById(R.id.frame_layout_empty);
            emptyLayout.setTag("ProgressActivity.TAG_EMPTY");

            emptyImage = inflatedView.findViewById(R.id.image_icon);
            emptyTitle = inflatedView.findViewById(R.id.text_title);
            emptyContent = inflatedView.findViewById(R.id.text_content);

            // Width and height come from attributes (400 px by default) and are written into the
            // existing layout params; requestLayout then makes the change take effect.
            emptyImage.getLayoutParams().width = emptyImageWidth;
            emptyImage.getLayoutParams().height = emptyImageHeight;
            emptyImage.requestLayout();

            // The sizes were read as pixels, so they are set in COMPLEX_UNIT_PX to avoid a second
            // sp scaling.
            emptyTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, emptyTitleTextSize);
            emptyContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, emptyContentTextSize);
            emptyTitle.setTextColor(emptyTitleTextColor);
            emptyContent.setTextColor(emptyContentTextColor);
            if (emptyBackgroundColor != 0) {
                setBackgroundColor(emptyBackgroundColor);
            }

            layoutParams = new FrameLayout.LayoutParams(-1, -1);
            layoutParams.gravity = 13;
            addView(emptyLayout, layoutParams);
        }else {
            emptyLayout.setVisibility(View.VISIBLE);
            if (emptyBackgroundColor != 0) {
                setBackgroundColor(emptyBackgroundColor);
            }
        }
    }

    private void showErrorLayout() {
        // Follows the same steps as showEmptyLayout with the error attributes. The image_icon,
        // text_title and text_content ids are looked up in this overlay's own inflated tree, so
        // they can repeat across the two layouts.
        if (errorLayout == null) {
            inflatedView = inflater.inflate(R.layout.notice_progress_frame_layout_error_view, null);

            errorLayout = inflatedView.findViewById(R.id.frame_layout_error);
            errorLayout.setTag("ProgressActivity.TAG_ERROR");

            errorImage = inflatedView.findViewById(R.id.image_icon);
            errorTitle = inflatedView.findViewById(R.id.text_title);
            errorContent = inflatedView.findViewById(R.id.text_content);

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

            layoutParams = new FrameLayout.LayoutParams(-1, -1);
            layoutParams.gravity = 13;
            addView(errorLayout, layoutParams);
        }else {
            errorLayout.setVisibility(View.VISIBLE);
            if (errorBackgroundColor != 0) {
                setBackgroundColor(errorBackgroundColor);
            }
        }
    }

    private void setContentState(List<Integer> contentExcludeIds) {
        // The content state hides all three overlays, restoring the default background where an
        // overlay had set one, and makes the content children visible.
        hideLoadingLayout();
        hideEmptyLayout();
        hideErrorLayout();
        setContentVisibility(true, contentExcludeIds);
    }

    private void setLoadingState(List<Integer> loadingExcludeIds) {
        // The other overlays are hidden before the new one is shown because each hide restores
        // defaultBackground. In the reverse order, that restore would overwrite the background
        // color just set for the new overlay.
        hideEmptyLayout();
        hideErrorLayout();
        showLoadingLayout();
        setContentVisibility(false, loadingExcludeIds);
    }

    private void setEmptyState(List<Integer> emptyExcludeIds) {
        hideLoadingLayout();
        hideErrorLayout();
        showEmptyLayout();
        setContentVisibility(false, emptyExcludeIds);
    }

    private void setErrorState(List<Integer> errorExcludeIds) {
        hideLoadingLayout();
        hideEmptyLayout();
        showErrorLayout();
        setContentVisibility(false, errorExcludeIds);
    }

    private void setContentVisibility(boolean visible, List<Integer> excludeIds) {
        for (View contentView : contentViews){
            // Children whose id is in excludeIds keep their current visibility. With excludeIds
            // holding R.id.toolbar, for example, a toolbar child stays as it was while the other
            // content children change.
            if (!excludeIds.contains(contentView.getId())){
                // GONE rather than INVISIBLE, so hidden content children take no layout space.
                contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void hideLoadingLayout() {
        // Does nothing until the overlay has been inflated once.
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
            if (loadingBackgroundColor != 0) {
                setBackground(defaultBackground);
            }
        }
    }

    private void hideEmptyLayout() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
            if (emptyBackgroundColor != 0) {
                setBackground(defaultBackground);
            }
        }
    }

    private void hideErrorLayout() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
            if (errorBackgroundColor != 0) {
                setBackground(defaultBackground);
            }
        }
    }

}
