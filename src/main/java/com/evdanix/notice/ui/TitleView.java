/*
 * Builds a title bar as a RelativeLayout whose children are created in code rather than inflated.
 * The two-argument constructor computes pixel defaults and reads the TitleView styleable
 * attributes into fields. setupViews then creates only the parts whose image or text was supplied:
 * a left icon, a left icon-over-text stack, a right icon with a hidden dot, a right icon-over-text
 * stack, a right text and a centred title. Each part's container gets a click handler that wraps
 * tracing calls around an optional TitleClickListener. The public setters later fill in parts not
 * made from XML and return this so calls can be chained.
 */
package com.evdanix.notice.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.notice.R;
import com.evdanix.notice.listener.ClickListeners;
import com.evdanix.notice.utils.ViewClickUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 公共头部控件
 **/

public class TitleView extends RelativeLayout {

    //控件配置参数
    private int backgroundColor = 0;
    private int defaultTextColor = Color.WHITE;//默认字体颜色
    private int defaultBgColor = Color.WHITE;//默认背景色

    /**
     * Text sizes are held in pixels and applied with COMPLEX_UNIT_PX, so they are not scaled a
     * second time.
     */
    private int middleSize;//中间文字大小
    private int rightSize;//右上文字大小
    private String middleText;//中间文字
    /**
     * Text of the right-side label; setRightTvStr keeps it in sync with tvRight and getRightTvStr
     * returns it.
     */
    private String rightTvStr;
    private int middleColor;//中间文字颜色
    private int rightColor;
    /**
     * Pixel defaults are computed in the two-argument constructor; the one-argument constructor
     * leaves them at 0.
     */
    private int defaultMiddleSize;
    private int defaultRightSize;

    private int rightTvMarginRight;//右上文字的右边距
    private int leftMarginLeft;//左上文字的左边距

    /**
     * In the init methods a size of 0 means WRAP_CONTENT. A value read from XML is 0 only when the
     * attribute is set to 0, because the fallback is defaultIconSize.
     */
    private int ivLeftTopImgHeight;//左上图片的高度
    private int ivRightTopImgHeight;//右上图片的高度
    private int ivLeftImgHeight;//左图片的高度
    private int ivRightImgHeight;//右图片的高度

    private int ivLeftTopImgWidth;//左上图片的宽度
    private int ivRightTopImgWidth;//右上图片的宽度
    private int ivLeftImgWidth;//左图片的宽度
    private int ivRightImgWidth;//右图片的宽度

    private Drawable ivLeftTopImg;//左上图片
    private Drawable ivRightTopImg;//右上图片
    private Drawable ivLeftImg;//左图片
    private Drawable ivRightImg;//右图片

    private String leftBottomText;//左下文字
    private String rightBottomText;//右下文字

    private int leftBottomSize;//左下文字大小
    private int rightBottomSize;//右下文字大小

    private int leftBottomColor;//左下文字颜色
    private int rightBottomColor;//右下文字颜色

    //控件
    private Context context;
    /**
     * Containers for the icon-over-text stacks; each is created only when the matching bottom text
     * is non-empty.
     */
    private RelativeLayout rightBottomLayout;
    private LinearLayout leftBottomLayout;

    private TextView tvLeftBottom;
    private TextView tvRightBottom;
    private TextView tvRight;
    private TextView tvMiddle;
    private ImageView ivLeftTop;
    private ImageView ivRightTop;
    private ImageView ivLeft;
    private ImageView ivRight;
    /**
     * initRightImage and initRightBottomText each create a hidden dot. When both run, this field
     * keeps the one from initRightBottomText, which setupViews calls later.
     */
    private ImageView redDot;

    /**
     * Right margin of the right icon-over-text container. It is separate from rightTvMarginRight,
     * which positions the plain right text.
     */
    private int rightLayoutMarginRight;
    private int llLeftMarginLeft;//左layout的左边距
    private int defaultLeftSize;
    private int defaultMarginSize;
    private int defaultIconSize;

    /**
     * No attributes are read and the pixel defaults stay 0, so parts come only from the public
     * setters. setRightImage then sees a width and height of 0 and wraps the icon in 15dp side
     * padding.
     */
    public TitleView(Context context) {
        super(context);
        this.context = context;
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The defaults must exist before loadAttributes, which uses them as fallbacks. Example at
        // scaledDensity 3.0: 15sp gives (int)(45 + 0.5) = 45px, and 18sp gives 54px.
        defaultRightSize = spToPx(context, 15);
        defaultMiddleSize = spToPx(context, 18);
        defaultLeftSize = spToPx(context, 12);
        defaultMarginSize = dpToPx(context, 15);
        defaultIconSize = dpToPx(context, 20);
        // Attributes are loaded first because setupViews decides from the loaded fields which
        // parts to build.
        loadAttributes(attrs);
        setupViews();
    }

    private void loadAttributes(AttributeSet attrs) {
        // Each read falls back to the pixel default when the attribute is absent.
        // getDimensionPixelOffset truncates toward zero, so 12.7px becomes 12.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleView);

        //初始化颜色
        backgroundColor = array.getColor(R.styleable.TitleView_bgColor, defaultBgColor);
        leftBottomColor = array.getColor(R.styleable.TitleView_tvLeftBottomColor, defaultTextColor);
        rightBottomColor = array.getColor(R.styleable.TitleView_tvRightBottomColor, defaultTextColor);
        rightColor = array.getColor(R.styleable.TitleView_tvRightColor, defaultTextColor);
        middleColor = array.getColor(R.styleable.TitleView_tvMiddleColor, defaultTextColor);

        //初始文本目
        leftBottomText = array.getString(R.styleable.TitleView_tvLeftBottomStr);
        rightBottomText = array.getString(R.styleable.TitleView_tvRightBottomStr);
        rightTvStr = array.getString(R.styleable.TitleView_tvRightStr);
        middleText = array.getString(R.styleable.TitleView_tvMiddleStr);

        //初始化文字大小
        leftBottomSize = array.getDimensionPixelOffset(R.styleable.TitleView_tvLeftBottomSize, defaultLeftSize);
        rightBottomSize = array.getDimensionPixelOffset(R.styleable.TitleView_tvRightBottomSize, defaultLeftSize);
        rightSize = array.getDimensionPixelOffset(R.styleable.TitleView_tvRightSize, defaultRightSize);
        middleSize = array.getDimensionPixelOffset(R.styleable.TitleView_tvMiddleSize, defaultMiddleSize);

        //初始化图片
        ivLeftTopImg = array.getDrawable(R.styleable.TitleView_ivLeftTopImg);
        ivRightTopImg = array.getDrawable(R.styleable.TitleView_ivRightTopImg);
        ivLeftImg = array.getDrawable(R.styleable.TitleView_ivLeftImg);
        ivRightImg = array.getDrawable(R.styleable.TitleView_ivRightImg);

        //初始化图片的高度
        ivLeftTopImgHeight = array.getDimensionPixelOffset(R.styleable.TitleView_ivLeftTopImgHeight, defaultIconSize);
        ivRightTopImgHeight = array.getDimensionPixelOffset(R.styleable.TitleView_ivRightTopImgHeight, defaultIconSize);
        ivLeftImgHeight = array.getDimensionPixelOffset(R.styleable.TitleView_ivLeftImgHeight, defaultIconSize);
        ivRightImgHeight = array.getDimensionPixelOffset(R.styleable.TitleView_ivRightImgHeight, defaultIconSize);

        //初始化图片的宽度
        ivLeftTopImgWidth = array.getDimensionPixelOffset(R.styleable.TitleView_ivLeftTopImgWidth, defaultIconSize);
        ivRightTopImgWidth = array.getDimensionPixelOffset(R.styleable.TitleView_ivRightTopImgWidth, defaultIconSize);
        ivLeftImgWidth = array.getDimensionPixelOffset(R.styleable.TitleView_ivLeftImgWidth, defaultIconSize);
        ivRightImgWidth = array.getDimensionPixelOffset(R.styleable.TitleView_ivRightImgWidth, defaultIconSize);

        //左右布局的左右边距
        llLeftMarginLeft = array.getDimensionPixelOffset(R.styleable.TitleView_llLeftMarginleft, defaultMarginSize);
        rightLayoutMarginRight = array.getDimensionPixelOffset(R.styleable.TitleView_llRightMarginright, defaultMarginSize);

        //文字的左右边距
        leftMarginLeft = array.getDimensionPixelOffset(R.styleable.TitleView_LeftMarginleft, defaultMarginSize);
        rightTvMarginRight = array.getDimensionPixelOffset(R.styleable.TitleView_RightMarginright, defaultMarginSize);

        // Recycling returns the TypedArray to the system pool, so it must come after the last
        // read.
        array.recycle();
    }

    //初始化view,根据不同情况进行显示
    private void setupViews() {

        // RelativeLayout draws later children on top, so the centred title, added near the end,
        // sits above the side parts where they overlap. Listeners are null here, so the parts
        // built from XML run only the tracing calls when clicked; only the left and right image
        // parts can later get a listener through setLeftImage or setRightImage.
        if (ivLeftImg != null) {
            initLeftImage(null);
        }

        if (!TextUtils.isEmpty(leftBottomText)) {
            initLeftText(null);
        }

        if (ivRightImg != null) {
            initRightImage(null);
        }

        if (!TextUtils.isEmpty(rightBottomText)) {
            initRightBottomText(null);
        }

        if (!TextUtils.isEmpty(rightTvStr)) {
            initRightText(null);
        }

        if (!TextUtils.isEmpty(middleText)) {
            initMiddleText();
        }

        // backgroundColor falls back to white, so this step is skipped only when the XML colour is
        // fully transparent black, whose int value is 0.
        if (backgroundColor != 0) {
            setBackgroundColor(backgroundColor);
        }
    }

    //初始化左图
    private void initLeftImage(final TitleClickListener listener) {
        // The wrapper spans the full height, so the whole left strip is the click target, not just
        // the icon.
        RelativeLayout layout = new RelativeLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // -1 is RelativeLayout.TRUE, which turns the rule on.
        params.addRule(ALIGN_PARENT_LEFT, -1);

        ivLeft = new ImageView(context);
        ivLeft.setImageDrawable(ivLeftImg);
        ivLeft.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // 0 means no size was given, so the icon wraps its drawable. Example: XML with no size at
        // density 2.0 gives a 20dp = 40px square.
        int width = ivLeftImgWidth != 0 ? ivLeftImgWidth : LayoutParams.WRAP_CONTENT;
        int height = ivLeftImgHeight != 0 ? ivLeftImgHeight : LayoutParams.WRAP_CONTENT;

        LayoutParams params1 = new LayoutParams(width, height);
        params1.addRule(CENTER_VERTICAL);
        // The same margin goes on both sides, so the tap area extends that far past the icon on
        // each side.
        params1.setMargins(llLeftMarginLeft, 0, llLeftMarginLeft, 0);

        addView(layout, params);
        layout.addView(ivLeft, params1);
        // The handler sits on the wrapper, not the icon. bindImageClick later replaces it by
        // looking up the icon's parent, which is this wrapper.
        ViewClickUtils.setClick(layout, new ClickListeners.ClickableDialog() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The listener is captured when the handler is created; when it is null, only the
                // tracing runs.
                if (listener != null) {
                    listener.onClick(view);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    //初始化左下文字
    private void initLeftText(final TitleClickListener listener) {
        // A vertical stack with the top icon above the left-bottom text, both centred
        // horizontally; the whole stack is centred vertically at the left.
        leftBottomLayout = new LinearLayout(context);
        leftBottomLayout.setOrientation(LinearLayout.VERTICAL);

        //左上图片
        ivLeftTop = new ImageView(context);
        // ivLeftTopImg may be null. The ImageView is still added and, with the XML default size of
        // 20dp, still reserves that space.
        ivLeftTop.setImageDrawable(ivLeftTopImg);
        ivLeftTop.setScaleType(ImageView.ScaleType.CENTER_CROP);

        tvLeftBottom = new TextView(context);
        tvLeftBottom.setText(leftBottomText);
        tvLeftBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftBottomSize);
        tvLeftBottom.setTextColor(leftBottomColor);

        int topWidth = ivLeftTopImgWidth != 0 ? ivLeftTopImgWidth : LayoutParams.WRAP_CONTENT;
        int topHeight = ivLeftTopImgHeight != 0 ? ivLeftTopImgHeight : LayoutParams.WRAP_CONTENT;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(topWidth, topHeight);
        // The 5 here and in topMargin below is raw pixels, so the gap between icon and text is
        // 10px at any density.
        params.bottomMargin = 5;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        leftBottomLayout.addView(ivLeftTop, params);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.CENTER_HORIZONTAL;
        params1.topMargin = 5;
        leftBottomLayout.addView(tvLeftBottom, params1);

        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.addRule(ALIGN_PARENT_LEFT, -1);
        params2.addRule(CENTER_VERTICAL);
        // Only a left margin is set here, unlike the left image part, which has margins on both
        // sides.
        params2.setMargins(llLeftMarginLeft, 0, 0, 0);
        leftBottomLayout.setLayoutParams(params2);

        addView(leftBottomLayout);
        ViewClickUtils.setClick(leftBottomLayout, new ClickListeners.ClickableDialog() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (listener != null) {
                    listener.onClick(view);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    //初始化右图
    private void initRightImage(final TitleClickListener listener) {

        // As on the left, 0 means no size was given and the icon wraps its drawable.
        int width = ivRightImgWidth != 0 ? ivRightImgWidth : LayoutParams.WRAP_CONTENT;
        int height = ivRightImgHeight != 0 ? ivRightImgHeight : LayoutParams.WRAP_CONTENT;

        RelativeLayout layout = new RelativeLayout(context);
        // With a given width, the container is that width plus 30dp, which leaves 15dp on each
        // side of the centred icon. Without one, the container wraps and 15dp of padding on both
        // sides gives the same total. Example at density 2.0 with a 20dp icon: 40px + 60px = 100px
        // wide.
        LayoutParams params = new LayoutParams(width != LayoutParams.WRAP_CONTENT ? dpToPx(context, 30) + width : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        if (width == LayoutParams.WRAP_CONTENT) {
            layout.setPadding(dpToPx(context, 15), 0, dpToPx(context, 15), 0);
        }

        params.addRule(ALIGN_PARENT_RIGHT, -1);

        ivRight = new ImageView(context);
        ivRight.setImageDrawable(ivRightImg);
        ivRight.setScaleType(ImageView.ScaleType.FIT_XY);

        LayoutParams params1 = new LayoutParams(width, height);
        params1.addRule(CENTER_IN_PARENT);
        layout.addView(ivRight, params1);

        addView(layout, params);

        redDot = new ImageView(context);
        redDot.setScaleType(ImageView.ScaleType.FIT_XY);
        redDot.setImageResource(R.drawable.notice_red_title);

        // The 5dp dot is a child of the bar itself, not of the icon's container. It sits against
        // the bar's right edge, 10dp from the top and 13.5dp from the right, and starts hidden.
        // Example at density 1.5: 13.5dp gives (int)(20.25 + 0.5) = 20px.
        LayoutParams params2 = new LayoutParams(dpToPx(context, 5), dpToPx(context, 5));
        params2.addRule(ALIGN_PARENT_RIGHT);
        params2.setMargins(0, dpToPx(context, 10), dpToPx(context, 13.5f), 0);
        addView(redDot, params2);
        redDot.setVisibility(GONE);
        ViewClickUtils.setClick(layout, new ClickListeners.ClickableDialog() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (listener != null) {
                    listener.onClick(view);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    //初始化右上下文字
    private void initRightBottomText(final TitleClickListener listener) {
        // In this RelativeLayout stack, ids let the text sit BELOW the icon and let the dot align
        // to the text's right edge.
        rightBottomLayout = new RelativeLayout(context);

        //右图
        ivRightTop = new ImageView(context);
        ivRightTop.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivRightTop.setImageDrawable(ivRightTopImg);
        // This id must be set so the sibling's BELOW rule can resolve it at layout time.
        ivRightTop.setId(R.id.titleview_right_img);

        int width = ivRightTopImgWidth != 0 ? ivRightTopImgWidth : LayoutParams.WRAP_CONTENT;
        int height = ivRightTopImgHeight != 0 ? ivRightTopImgHeight : LayoutParams.WRAP_CONTENT;

        LayoutParams params = new LayoutParams(width, height);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = 5;

        rightBottomLayout.addView(ivRightTop, params);

        tvRightBottom = new TextView(context);

        tvRightBottom.setText(rightBottomText);
        tvRightBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightBottomSize);
        tvRightBottom.setTextColor(rightBottomColor);

        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params1.addRule(CENTER_HORIZONTAL);
        params1.addRule(BELOW, R.id.titleview_right_img);
        params1.topMargin = 5;
        tvRightBottom.setId(R.id.titleview_right_tv);
        rightBottomLayout.addView(tvRightBottom, params1);

        redDot = new ImageView(context);
        redDot.setScaleType(ImageView.ScaleType.CENTER_CROP);
        redDot.setImageResource(R.drawable.notice_red_title);

        // The dot has no vertical rule, so it sits at the container's top, in the icon row, lined
        // up with the text's right edge.
        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.addRule(ALIGN_RIGHT, R.id.titleview_right_tv);
        rightBottomLayout.addView(redDot, params2);
        redDot.setVisibility(GONE);

        LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params3.addRule(ALIGN_PARENT_RIGHT, -1);
        params3.addRule(CENTER_VERTICAL);
        // This stack is positioned by rightLayoutMarginRight, not by rightTvMarginRight.
        params3.setMargins(0, 0, rightLayoutMarginRight, 0);

        rightBottomLayout.setLayoutParams(params3);

        addView(rightBottomLayout);

        ViewClickUtils.setClick(rightBottomLayout, new ClickListeners.ClickableDialog() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (listener != null) {
                    listener.onClick(view);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    //初始化显示在右上的文字
    private void initRightText(final TitleClickListener listener) {

        // This label and the right stack both align to the parent's right and centre vertically,
        // so when both are configured they occupy the same spot.
        tvRight = new TextView(context);
        tvRight.setText(rightTvStr);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);
        tvRight.setTextColor(rightColor);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_RIGHT, -1);
        params.addRule(CENTER_VERTICAL);
        params.setMargins(0, 0, rightTvMarginRight, 0);
        tvRight.setLayoutParams(params);

        addView(tvRight);
        // This part is wired with clickWithAlpha rather than setClick, the only part set up this
        // way.
        ViewClickUtils.clickWithAlpha(tvRight, new ClickListeners.ClickableDialog() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (listener != null) {
                    listener.onClick(view);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    //初始化中间的文字
    private void initMiddleText() {
        tvMiddle = new TextView(context);
        // The filter is set before setText because TextView passes text through its filters when
        // it is set. A 16-character title is cut to its first 12.
        tvMiddle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        tvMiddle.setText(middleText);
        tvMiddle.setTextSize(TypedValue.COMPLEX_UNIT_PX, middleSize);
        tvMiddle.setTextColor(middleColor);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        tvMiddle.setLayoutParams(params);

        addView(tvMiddle);

    }

    /**
     * Resolves a colour resource id, applies it as the background and returns this for chaining.
     */
    public TitleView setBackgroundColorRes(int colorres) {
        setBackgroundColor(context.getResources().getColor(colorres));
        return this;
    }

    /**
     * This only takes effect on the first call. Once ivLeft exists, later calls only bind a new
     * listener. It also overrides any XML sizes with a fixed 10x17dp icon and a 15dp
     * margin.
     */
    public TitleView setLeftImage(int res, final TitleClickListener listener) {
        // ivLeft is null both when the XML had no left image and when the one-argument constructor
        // was used.
        if (ivLeft == null) {
            ivLeftImg = context.getResources().getDrawable(res);
            ivLeftImgWidth = dpToPx(context, 10);
            ivLeftImgHeight = dpToPx(context, 17);
            llLeftMarginLeft = dpToPx(context, 15);
            initLeftImage(listener);
        } else {
            // A null listener leaves the earlier handler in place, because bindImageClick ignores
            // null.
            bindImageClick(ivLeft, listener);
        }
        return this;
    }

    /**
     * Only the first call has any effect; once a title exists, text and colour passed later are
     * ignored.
     */
    public TitleView setMiddleText(String text, int colorres) {
        if (tvMiddle == null) {
            middleText = text;
            middleColor = context.getResources().getColor(colorres);
            // The size is always reset to 18sp here. This path runs only when no title was built
            // from XML, so any tvMiddleSize from XML is replaced.
            middleSize = spToPx(context, 18);
            initMiddleText();
        }
        return this;
    }

    /**
     * On the first call this builds the container with the given listener. Later calls swap
     * the drawable, and a listener passed then replaces the earlier one.
     */
    public TitleView setRightImage(int res, final TitleClickListener listener) {
        if (ivRight == null) {
            ivRightImg = context.getResources().getDrawable(res);
            initRightImage(listener);
        } else {
            ivRightImg = context.getResources().getDrawable(res);
            ivRight.setImageDrawable(ivRightImg);
            bindImageClick(ivRight, listener);
        }
        return this;
    }

    /**
     * The handler goes on the image's parent, the full-height wrapper built by initLeftImage or
     * initRightImage, and replaces the one already set there. Unlike the init handlers, it never
     * checks for null inside, because a null listener is filtered out here.
     */
    private void bindImageClick(ImageView image, final TitleClickListener listener) {
        if (listener != null) {
            ViewClickUtils.setClick((View) image.getParent(), new ClickListeners.ClickableDialog() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    listener.onClick(view);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. Example: 15dp at density 2.75
     * gives (int)(41.25 + 0.5) = 41.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (density * dp + 0.5f);
    }

    /**
     * Uses the same rounding but with scaledDensity, which includes the user's font scale.
     * Example: 12sp at 2.0 gives 24px.
     */
    public static int spToPx(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (scale * sp + 0.5f);
    }

    /**
     * Callback for taps on a part's container; it receives the clicked container view.
     */
    public interface TitleClickListener {
        void onClick(View view);
    }

    public ImageView getRightImg() {
        return ivRight;
    }

    /**
     * tvRight exists only after initRightText, which runs only from setupViews when the XML gave a
     * non-empty tvRightStr. The field is updated first, then the label.
     */
    public void setRightTvStr(String str) {
        this.rightTvStr = str;
        tvRight.setText(str);
    }

    public String getRightTvStr() {
        return rightTvStr;
    }

    /**
     * status is a View visibility constant such as VISIBLE or GONE. It affects only the icon, so
     * its container stays in the layout and stays clickable.
     */
    public void setRightImgStatus(int status) {
        ivRight.setVisibility(status);
    }

    /**
     * Changes only the label colour; the rightColor field keeps the value read from XML.
     */
    public void setTvRightColor(int rightColor) {
        tvRight.setTextColor(rightColor);
    }
}
