/*
 * Builds a title bar as a RelativeLayout: an optional left image, a left image-over-text block, a
 * right image with a hidden dot, a right image-over-text block, a plain right text and a centred
 * middle title. readAttributes copies XML attributes into fields, and setupViews adds each piece
 * whose drawable or text is set, with no click listener. The add methods read only these fields,
 * so the public setters store their dp, sp and resource values in the fields before calling them,
 * or update the view when it already exists. Accessors such as setRightTvStr and setRightImgStatus
 * work on the child views and need those views to have been added first.
 */
package duia.lorlevia.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.duiacore.R;

public class TitleView extends RelativeLayout {

    // 背景颜色
    private int backgroundColor = 0;
    // 未设置颜色
    private int unsetColor = -1;
    // 未设置背景颜色
    private int unsetBackgroundColor = -1;

    /**
     * Created by addLeftImage; its parent is the full-height wrapper that receives clicks, and
     * setLeftImage checks it for null to decide between building and updating.
     */
    private ImageView leftImageView;

    /**
     * Vertical block of image over text, built only when leftBottomText is non-empty.
     */
    private LinearLayout leftTextLayout;
    private TextView leftBottomTextView;
    private ImageView leftTopImageView;

    /**
     * Image-over-text block on the right, built only when rightBottomText is non-empty.
     */
    private RelativeLayout rightTextLayout;
    private TextView rightBottomTextView;
    private ImageView rightTopImageView;

    /**
     * Null until addRightText runs; setRightTvStr and setTvRightColor dereference it directly.
     */
    private TextView rightTextView;
    private TextView middleTextView;
    /**
     * Null until addRightImage runs; getRightImg returns it as is, and setRightImgStatus
     * dereferences it.
     */
    private ImageView rightImageView;

    // 左下文字
    private String leftBottomText;
    private int leftBottomColor;
    private int leftBottomTextSize;

    // 右下文字
    private String rightBottomText;
    private int rightBottomColor;
    private int rightBottomTextSize;

    // 右边文字
    private String rightText;
    private int rightTextColor;
    private int rightTextSize;

    // 中间文字
    private String middleText;
    private int middleTextColor;
    private int middleTextSize;

    private Drawable leftTopImage;
    private Drawable rightTopImage;

    private Drawable leftImage;
    private Drawable rightImage;
    // the pictures' resources, which name the entries' words
    private int leftImageRes, rightImageRes;

    /**
     * Sizes are in pixels, and the add methods treat 0 as WRAP_CONTENT; readAttributes defaults
     * every size to 20dp, so 0 comes only from an explicit attribute value.
     */
    private int leftTopImageHeight;
    private int rightTopImageHeight;

    private int leftImageHeight;
    private int rightImageHeight;

    private int leftTopImageWidth;
    private int rightTopImageWidth;

    private int leftImageWidth;
    private int rightImageWidth;

    /**
     * addRightImage and addRightTextLayout each create a dot and store it here, so after both have
     * run this refers to the one created last.
     */
    private ImageView dotImageView;
    private Context context;

    /**
     * Used on both sides of the left image and as the left margin of the left text block; 15dp by
     * default.
     */
    private int leftLayoutMarginLeft;
    private int rightLayoutMarginRight;

    private int leftMarginLeft;
    /**
     * Right margin of the plain right text; setRightText replaces it with a dp value.
     */
    private int rightMarginRight;

    // 算好的dp转换, 设置默认值
    private int defaultRightTextSize;
    private int defaultMiddleTextSize;
    private int defaultSmallTextSize;
    private int defaultMarginSize;
    private int defaultImageSize;

    /**
     * Passes null attributes, so every value comes from the theme or from the fallback given to
     * each getter, and setupViews is not called; child views appear only through the setters.
     */
    public TitleView(Context context) {
        super(context);
        this.context = context;
        defaultRightTextSize = spToPx(context, 15f);
        defaultMiddleTextSize = spToPx(context, 18f);
        defaultSmallTextSize = spToPx(context, 12f);
        defaultMarginSize = dpToPx(context, 15f);
        defaultImageSize = dpToPx(context, 20f);
        readAttributes(null);
    }

    /**
     * The defaults must be computed before readAttributes, which uses them as fallbacks;
     * setupViews then adds children from the values read.
     */
    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        defaultRightTextSize = spToPx(context, 15f);
        defaultMiddleTextSize = spToPx(context, 18f);
        defaultSmallTextSize = spToPx(context, 12f);
        defaultMarginSize = dpToPx(context, 15f);
        defaultImageSize = dpToPx(context, 20f);

        readAttributes(attrs);
        setupViews();
    }

    private void readAttributes(AttributeSet attrs) {
        // Each getter has a fallback: colors -1, texts null, sizes the precomputed defaults,
        // drawables null, resource ids 0. The array is recycled at the end, so nothing may read it
        // afterwards.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        backgroundColor = array.getColor(R.styleable.TitleView_bgColor, unsetBackgroundColor);
        leftBottomColor = array.getColor(R.styleable.TitleView_tvLeftBottomColor, unsetColor);
        rightBottomColor = array.getColor(R.styleable.TitleView_tvRightBottomColor, unsetColor);
        rightTextColor = array.getColor(R.styleable.TitleView_tvRightColor, unsetColor);
        middleTextColor = array.getColor(R.styleable.TitleView_tvMiddleColor, unsetColor);
        leftBottomText = array.getString(R.styleable.TitleView_tvLeftBottomStr);
        rightBottomText = array.getString(R.styleable.TitleView_tvRightBottomStr);
        rightText = array.getString(R.styleable.TitleView_tvRightStr);
        middleText = array.getString(R.styleable.TitleView_tvMiddleStr);
        leftBottomTextSize = array.getDimensionPixelOffset(R.styleable.TitleView_tvLeftBottomSize, defaultSmallTextSize);
        rightBottomTextSize = array.getDimensionPixelOffset(R.styleable.TitleView_tvRightBottomSize, defaultSmallTextSize);
        rightTextSize = array.getDimensionPixelOffset(R.styleable.TitleView_tvRightSize, defaultRightTextSize);
        middleTextSize = array.getDimensionPixelOffset(R.styleable.TitleView_tvMiddleSize, defaultMiddleTextSize);

        leftTopImage = array.getDrawable(R.styleable.TitleView_ivLeftTopImg);
        rightTopImage = array.getDrawable(R.styleable.TitleView_ivRightTopImg);
        leftImage = array.getDrawable(R.styleable.TitleView_ivLeftImg);
        rightImage = array.getDrawable(R.styleable.TitleView_ivRightImg);
        // Each image attribute is read twice: as the drawable to display and as its resource id,
        // which the add methods pass to addWord; the id is 0 when the attribute is not a resource
        // reference.
        leftImageRes = array.getResourceId(R.styleable.TitleView_ivLeftImg, 0);
        rightImageRes = array.getResourceId(R.styleable.TitleView_ivRightImg, 0);

        leftTopImageHeight = array.getDimensionPixelOffset(R.styleable.TitleView_ivLeftTopImgHeight, defaultImageSize);
        rightTopImageHeight = array.getDimensionPixelOffset(R.styleable.TitleView_ivRightTopImgHeight, defaultImageSize);
        leftImageHeight = array.getDimensionPixelOffset(R.styleable.TitleView_ivLeftImgHeight, defaultImageSize);
        rightImageHeight = array.getDimensionPixelOffset(R.styleable.TitleView_ivRightImgHeight, defaultImageSize);

        leftTopImageWidth = array.getDimensionPixelOffset(R.styleable.TitleView_ivLeftTopImgWidth, defaultImageSize);
        rightTopImageWidth = array.getDimensionPixelOffset(R.styleable.TitleView_ivRightTopImgWidth, defaultImageSize);
        leftImageWidth = array.getDimensionPixelOffset(R.styleable.TitleView_ivLeftImgWidth, defaultImageSize);
        rightImageWidth = array.getDimensionPixelOffset(R.styleable.TitleView_ivRightImgWidth, defaultImageSize);

        leftLayoutMarginLeft = array.getDimensionPixelOffset(R.styleable.TitleView_llLeftMarginleft, defaultMarginSize);
        rightLayoutMarginRight = array.getDimensionPixelOffset(R.styleable.TitleView_llRightMarginright, defaultMarginSize);

        leftMarginLeft = array.getDimensionPixelOffset(R.styleable.TitleView_LeftMarginleft, defaultMarginSize);
        rightMarginRight = array.getDimensionPixelOffset(R.styleable.TitleView_RightMarginright, defaultMarginSize);
        array.recycle();
    }

    /**
     * Every piece is added with a null listener, so clicks on XML-created pieces do nothing until
     * a setter binds a listener; only the left and right image wrappers have such a path.
     */
    private void setupViews() {
        if (leftImage != null) {
            addLeftImage(null);
        }

        if (!TextUtils.isEmpty(leftBottomText)) {
            addLeftTextLayout(null);
        }

        if (rightImage != null) {
            addRightImage(null);
        }

        if (!TextUtils.isEmpty(rightBottomText)) {
            addRightTextLayout(null);
        }

        if (!TextUtils.isEmpty(rightText)) {
            addRightText(null);
        }

        if (!TextUtils.isEmpty(middleText)) {
            addMiddleText();
        }

        // A 0 color, transparent black in ARGB, is treated as leaving the background untouched.
        if (backgroundColor != 0) {
            setBackgroundColor(backgroundColor);
        }
    }

    /**
     * 添加左边的图片
     */
    private void addLeftImage(final OnTitleClickListener listener) {
        // Full-height wrapper aligned to the left edge; the image is centred vertically inside it,
        // and the wrapper rather than the image gets the click.
        RelativeLayout leftRelativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        leftImageView = new ImageView(context);
        leftImageView.setImageDrawable(leftImage);
        leftImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (leftImageWidth != 0) {
            width = leftImageWidth;
        }
        if (leftImageHeight != 0) {
            height = leftImageHeight;
        }

        RelativeLayout.LayoutParams leftImageParams =
                new RelativeLayout.LayoutParams(width, height);
        leftImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The same margin on both sides of the image widens the wrapper and thus its touch area.
        leftImageParams.setMargins(leftLayoutMarginLeft, 0, leftLayoutMarginLeft, 0);
        // This wrapper is the view that setLeftImage later reaches through
        // leftImageView.getParent().
        addView(leftRelativeLayout, layoutParams);
        leftRelativeLayout.addView(leftImageView, leftImageParams);
        // Hands the wrapper and the image resource id to the tool_core TitleView helper.
        com.evdanix.tool_core.view.TitleView.addWord(leftRelativeLayout, leftImageRes);

        // With a null listener a handler is still bound, but it does nothing.
        ClickHelper.bindClick(leftRelativeLayout, new DialogListeners.DialogClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(v);
            }
        });
    }

    /**
     * 左侧布局：上图片，下文字
     */
    private void addLeftTextLayout(final OnTitleClickListener listener) {
        // Vertical LinearLayout holding the top image and then the text, both centred
        // horizontally; the image's 5px bottom margin plus the text's 5px top margin leave a 10px
        // gap.
        leftTextLayout = new LinearLayout(context);
        leftTextLayout.setOrientation(LinearLayout.VERTICAL);

        leftBottomTextView = new TextView(context);
        leftTopImageView = new ImageView(context);
        leftTopImageView.setImageDrawable(leftTopImage);
        leftTopImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        leftBottomTextView.setText(leftBottomText);
        leftBottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftBottomTextSize);
        leftBottomTextView.setTextColor(leftBottomColor);

        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        if (leftTopImageWidth != 0) {
            width = leftTopImageWidth;
        }
        if (leftTopImageHeight != 0) {
            height = leftTopImageHeight;
        }

        // 设置上边图片的大小
        LinearLayout.LayoutParams leftLayoutParams =
                new LinearLayout.LayoutParams(width, height);
        leftLayoutParams.bottomMargin = 5;
        leftLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        leftTextLayout.addView(leftTopImageView, leftLayoutParams);

        // 设置下边文字
        LinearLayout.LayoutParams bottomTextParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomTextParams.gravity = Gravity.CENTER_HORIZONTAL;
        bottomTextParams.topMargin = 5;
        leftTextLayout.addView(leftBottomTextView, bottomTextParams);

        // addView leftTextLayout
        LayoutParams linearParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        linearParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Only a left margin is set; the block is centred vertically in the bar.
        linearParams.setMargins(leftLayoutMarginLeft, 0, 0, 0);
        leftTextLayout.setLayoutParams(linearParams);
        addView(leftTextLayout);

        ClickHelper.bindClick(leftTextLayout, new DialogListeners.DialogClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(v);
            }
        });
    }

    /**
     * 添加右边的图片
     */
    private void addRightImage(final OnTitleClickListener listener) {
        // This width sizes both the outer wrapper and the image itself.
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        if (rightImageWidth != 0) {
            width = rightImageWidth;
        }

        // The wrapper is the image width plus 30dp wide and full height, which enlarges the click
        // area. If the width is WRAP_CONTENT, the wrapper wraps the image with 15dp on each side.
        RelativeLayout rightRelativeLayout = new RelativeLayout(context);

        // 外RelativeLayout
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(width != ViewGroup.LayoutParams.WRAP_CONTENT ? dpToPx(context, 30) + width : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            rightRelativeLayout.setPadding(dpToPx(context, 15), 0, dpToPx(context, 15), 0);
        }
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);


        // 内ImageView
        rightImageView = new ImageView(context);
        rightImageView.setImageDrawable(rightImage);
        rightImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // Only the image's height is set here; the wrapper is always MATCH_PARENT in height.
        if (rightImageHeight != 0) {
            height = rightImageHeight;
        }

        // The image is centred in its wrapper and stretched (FIT_XY) to exactly width by height.
        RelativeLayout.LayoutParams rightImageParams =
                new RelativeLayout.LayoutParams(width, height);
        rightImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // addView
        rightRelativeLayout.addView(rightImageView, rightImageParams);
        com.evdanix.tool_core.view.TitleView.addWord(rightRelativeLayout, rightImageRes);
        // The wrapper is added after its child, aligned right, and is the parent that
        // setRightImage rebinds.
        addView(rightRelativeLayout, layoutParams);

        //===================== dot 点 ========================//
        dotImageView = new ImageView(context);
        dotImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        dotImageView.setImageResource(R.drawable.v3_0_myclass_title_dian);
        LayoutParams dotParams = new LayoutParams(dpToPx(context, 5), dpToPx(context, 5));
        dotParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        dotParams.setMargins(0, dpToPx(context, 10), dpToPx(context, 13.5f), 0);

        addView(dotImageView, dotParams);
        dotImageView.setVisibility(View.GONE);

        ClickHelper.bindClick(rightRelativeLayout, new DialogListeners.DialogClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(v);
            }
        });
    }

    /**
     * 据顶部，上图片，下文字 show text
     */
    private void addRightTextLayout(final OnTitleClickListener listener) {
        // 外层
        rightTextLayout = new RelativeLayout(context);


        // 图片
        rightTopImageView = new ImageView(context);
        rightTopImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        rightTopImageView.setImageDrawable(rightTopImage);
        // The id lets the text below be placed BELOW this image inside the same RelativeLayout.
        rightTopImageView.setId(R.id.titleview_right_img);

        int imgWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        int imgHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        if (rightTopImageWidth != 0) {
            imgWidth = rightTopImageWidth;
        }

        if (rightTopImageHeight != 0) {
            imgHeight = rightTopImageHeight;
        }

        LayoutParams imgParams = new LayoutParams(imgWidth, imgHeight);
        imgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        imgParams.bottomMargin = 5;
        rightTextLayout.addView(rightTopImageView, imgParams);

        // 文字
        rightBottomTextView = new TextView(context);
        rightBottomTextView.setText(rightBottomText);
        rightBottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightBottomTextSize);
        rightBottomTextView.setTextColor(rightBottomColor);

        LayoutParams bottomTextParams =
                new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        bottomTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomTextParams.addRule(RelativeLayout.BELOW, R.id.titleview_right_img);
        bottomTextParams.topMargin = 5;
        // The text id lets the dot align its right edge with the text.
        rightBottomTextView.setId(R.id.titleview_right_tv);

        rightTextLayout.addView(rightBottomTextView, bottomTextParams);

        // This dot is sized by its drawable, aligned with the text's right edge, and starts GONE.
        dotImageView = new ImageView(context);
        dotImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        dotImageView.setImageResource(R.drawable.v3_0_myclass_title_dian);
        LayoutParams dotImageParams =
                new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dotImageParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.titleview_right_tv);
        rightTextLayout.addView(dotImageView, dotImageParams);
        dotImageView.setVisibility(View.GONE);

        LayoutParams linearParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        linearParams.addRule(RelativeLayout.CENTER_VERTICAL);

        // Only the right margin is set; rightLayoutMarginRight defaults to 15dp.
        linearParams.setMargins(0, 0, rightLayoutMarginRight, 0);

        rightTextLayout.setLayoutParams(linearParams);
        addView(rightTextLayout);

        ClickHelper.bindClick(rightTextLayout, new DialogListeners.DialogClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(v);
            }
        });
    }

    /**
     * 添加右边的文字
     */
    private void addRightText(final OnTitleClickListener listener) {
        // 文字
        rightTextView = new TextView(context);
        rightTextView.setText(rightText);
        // Sizes are stored in pixels, so COMPLEX_UNIT_PX is used to avoid scaling them a second
        // time.
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        rightTextView.setTextColor(rightTextColor);

        LayoutParams rightTextParams =
                new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        rightTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightTextParams.setMargins(0, 0, rightMarginRight, 0);

        rightTextView.setLayoutParams(rightTextParams);
        addView(rightTextView);

        // This text uses bindTextClick, unlike the other pieces, which use bindClick.
        ClickHelper.bindTextClick(rightTextView, new DialogListeners.DialogClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(v);
            }
        });
    }

    /**
     * add the middle title
     */
    private void addMiddleText() {
        // Single line, at most 10 ems, ellipsized at the end; the LengthFilter also applies to
        // setText, so only the first 12 characters are kept.
        middleTextView = new TextView(context);
        middleTextView.setMaxLines(1);
        middleTextView.setMaxEms(10);
        middleTextView.setEllipsize(TextUtils.TruncateAt.END);
        middleTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        middleTextView.setText(middleText);
        middleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, middleTextSize);
        middleTextView.setTextColor(middleTextColor);

        LayoutParams middleTextParams =
                new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar, not between the side pieces.
        middleTextParams.addRule(CENTER_IN_PARENT);
        middleTextView.setLayoutParams(middleTextParams);
        addView(middleTextView);
    }

    /**
     * 设置背景
     */
    public TitleView setBackgroundColorRes(int id) {
        // Takes a color resource id, not a color value; returns this for chaining.
        setBackgroundColor(context.getResources().getColor(id));
        return this;
    }


    /**
     * 设置图片
     */
    public TitleView setLeftImage(int id, int w, int h, final OnTitleClickListener listener) {

        // The first call builds the image with w and h in dp and resets the margin to 15dp. Later
        // calls only swap the drawable, keep the earlier size and resource id, and bind the
        // wrapper again when a listener is given.
        if (leftImageView == null) {
            leftImageHeight = dpToPx(context, h);
            leftImageWidth = dpToPx(context, w);
            leftLayoutMarginLeft = dpToPx(context, 15f);
            leftImage = context.getResources().getDrawable(id);
            leftImageRes = id;
            addLeftImage(listener);
        } else {
            leftImageView.setImageDrawable(context.getResources().getDrawable(id));
            if (listener != null) {
                bindWrapperClick((View) leftImageView.getParent(), listener);
            }
        }
        return this;
    }

    /**
     * 设置图片
     */
    public TitleView setLeftImage(int id, final OnTitleClickListener listener) {
        // The first call uses a fixed 10 by 17dp image. A later call does not change the image; it
        // only binds a non-null listener to the wrapper.
        if (leftImageView == null) {
            leftImage = context.getResources().getDrawable(id);
            leftImageRes = id;
            leftImageWidth = dpToPx(context, 10);
            leftImageHeight = dpToPx(context, 17);
            leftLayoutMarginLeft = dpToPx(context, 15f);
            addLeftImage(listener);
        } else if (listener != null) {
            bindWrapperClick((View) leftImageView.getParent(), listener);
        }
        return this;
    }

    /**
     * 中间文字
     */
    public TitleView setMiddleText(String text, int id) {
        // Builds the middle title only once, at 18sp with the given color resource; if the view
        // already exists, for example from XML, nothing changes.
        if (middleTextView == null) {
            middleText = text;
            middleTextColor = context.getResources().getColor(id);
            middleTextSize = spToPx(context, 18f);
            addMiddleText();
        }
        return this;
    }

    /**
     * 中间文字
     */
    public TitleView setMiddleText(String text, int textSize, @ColorRes int id) {
        // Stores the values first so that addMiddleText can read them, or applies them to the
        // existing view; textSize is in sp.
        middleText = text;
        middleTextColor = ContextCompat.getColor(context, id);
        middleTextSize = spToPx(context, textSize);
        if (middleTextView == null) {
            addMiddleText();
        } else {
            middleTextView.setText(middleText);
            middleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, middleTextSize);
            middleTextView.setTextColor(middleTextColor);
        }

        return this;
    }


    /**
     * 右边文字
     */
    public TitleView setRightText(String text, int id, 
    		int textSize, int margin, final OnTitleClickListener listener) {
        // Acts only when no right text exists yet; id is a color resource, textSize is in sp and
        // margin is in dp. An XML-created right text keeps its empty click handler.
        if (rightTextView == null) {
            rightText = text;
            rightTextColor = ContextCompat.getColor(context, id);
            rightTextSize = spToPx(context, textSize);
            rightMarginRight = dpToPx(context, margin);
            addRightText(listener);
        }
        return this;
    }

    /**
     * 里面图片
     */
    public TitleView setRightImage(int id, int width, int height, final OnTitleClickListener listener) {
        // Same pattern as the sized setLeftImage, but the margins are left as they are.
        if (rightImageView == null) {
            rightImageHeight = dpToPx(context, height);
            rightImageWidth = dpToPx(context, width);
            rightImage = context.getResources().getDrawable(id);
            rightImageRes = id;
            addRightImage(listener);
        } else {
            rightImageView.setImageDrawable(context.getResources().getDrawable(id));
            if (listener != null) {
                bindWrapperClick((View) rightImageView.getParent(), listener);
            }
        }
        return this;
    }

    /**
     * 里面图片
     */
    public TitleView setRightImage(int id, final OnTitleClickListener listener) {
        // Builds with the size fields as they stand: attribute values, the 20dp defaults, or sizes
        // from an earlier call.
        if (rightImageView == null) {
            rightImage = context.getResources().getDrawable(id);
            rightImageRes = id;
            addRightImage(listener);
        } else {
            rightImageView.setImageDrawable(context.getResources().getDrawable(id));
            if (listener != null) {
                bindWrapperClick((View) rightImageView.getParent(), listener);
            }
        }
        return this;
    }


    /**
     * Calls the listener without a null check; both call sites check for null before calling.
     */
    private void bindWrapperClick(View wrapper, final OnTitleClickListener listener) {
        ClickHelper.bindClick(wrapper, new DialogListeners.DialogClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public interface OnTitleClickListener {
        void onClick(View view);
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel: 30dp at density
     * 2.625 is 78.75 + 0.5 = 79.25, giving 79.
     */
    public static int dpToPx(Context context, float dpVal) {
        return (int) (context.getResources().getDisplayMetrics().density * dpVal + 0.5f);
    }

    /**
     * Uses scaledDensity, so the result also follows the user's font-size setting.
     */
    public static int spToPx(Context context, float spVal) {
        return (int) (context.getResources().getDisplayMetrics().scaledDensity * spVal + 0.5f);
    }


    /**
     * 获取右边的图片
     */
    public ImageView getRightImg() {
        return rightImageView;
    }

    /**
     * 设置右边标题
     */
    public void setRightTvStr(String text) {
        // Needs the right text view to exist; the text is also stored in rightText, which
        // getRightTvStr returns.
        rightText = text;
        rightTextView.setText(text);
    }

    public String getRightTvStr() {
        return rightText;
    }

    /**
     * 设置图片的显示
     */
    public void setRightImgStatus(int status) {
        // status is a View visibility constant such as View.GONE; the right image must have been
        // added.
        rightImageView.setVisibility(status);
    }

    /**
     * Only the view changes; the rightTextColor field keeps its previous value.
     */
    public void setTvRightColor(int color) {
        rightTextView.setTextColor(color);
    }

}
