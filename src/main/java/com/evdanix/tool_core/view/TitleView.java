/*
 * Builds a title bar as a RelativeLayout from up to six optional pieces: a left image entry, a
 * left stack of image over caption, a right image entry with a hidden dot, a right stack of image
 * over caption with its own dot, a right text and a centred middle title. Each piece's text,
 * colour, size, margin and drawable live in fields that readAttributes fills from XML or a public
 * setter fills from dp, sp or resource arguments. A private add method then turns the current
 * field values into child views, so the fields must be set before it runs. Most setters build
 * their piece only while its view is still null, so later calls change nothing or only rebind a
 * click. The XML constructor builds every piece whose attributes are set, while the code-only
 * constructor builds none, and clicks go through BindingClickHelper to an optional
 * OnTitleClickListener.
 */
package com.evdanix.tool_core.view;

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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.evdanix.tool_core.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;

public class TitleView extends RelativeLayout{
    /**
     * Context given to the constructor; every add method and resource lookup uses it to create
     * views and read resources.
     */
    private Context context;
    /**
     * Background applied by setupViews; 0 (fully transparent black) counts as unset, so that
     * colour from XML is skipped and the view keeps its existing background.
     */
    private int bgColor = 0;
    /**
     * Fallback text colour for all four text pieces when readAttributes finds no colour value for
     * them.
     */
    private int defaultColor = Color.WHITE;
    /**
     * Fallback for bgColor; being nonzero, it makes setupViews paint the background even when
     * readAttributes finds no bgColor value.
     */
    private int defaultBgColor = Color.WHITE;
    /**
     * Right margin of the right text in pixels; setRightTextWithStyle replaces it with a dp
     * argument converted to pixels.
     */
    private int rightTvMargin;
    private int leftMargin;

    /**
     * Views and settings for the left stack caption, right stack caption, right text and middle
     * title, in that order on each line; the int sizes must be pixels because they are applied
     * with COMPLEX_UNIT_PX.
     */
    private TextView leftBottomTv, rightBottomTv, rightTv, middleTv;
    private String leftBottomStr, rightBottomStr, rightStr, middleStr;
    private int leftBottomColor, rightBottomColor, rightColor, middleColor;
    private int leftBottomSize, rightBottomSize, rightSize, middleSize;

    /**
     * Drawables and pixel sizes for the left stack image, right stack image, left entry image and
     * right entry image; a size of 0 makes the add methods use WRAP_CONTENT instead.
     */
    private Drawable leftTopDrawable, rightTopDrawable, leftDrawable, rightDrawable;
    /**
     * dotImg holds the dot made by whichever of addRightImage and addRightTop ran last, since both
     * assign it; setDotVisibility acts only on that one.
     */
    private ImageView leftTopImg, rightTopImg, leftImg, rightImg, dotImg;
    private int leftTopImgHeight, rightTopImgHeight, leftImgHeight, rightImgHeight;
    private int leftTopImgWidth, rightTopImgWidth, leftImgWidth, rightImgWidth;
    /**
     * leftLayoutMargin is shared: the left entry puts it on both sides of its image, the left
     * stack only on its left; rightMargin is the right stack's right margin.
     */
    private int leftLayoutMargin, rightMargin;
    /**
     * Drawable resource ids from the image setters, 0 for images from XML; addWord uses them to
     * find a label string, and 0 adds none.
     */
    private int leftRes, rightRes;

    private LinearLayout leftLayout;
    private RelativeLayout rightLayout;

    /**
     * Default sizes in pixels, computed in each constructor before readAttributes because they are
     * its fallbacks; for example 15dp at density 2 gives defaultMarginPx 30.
     */
    private int defaultRightSize;
    private int defaultMiddleSize;
    private int smallTextSize;
    private int defaultMarginPx;
    private int defaultImgSize;

    /**
     * Pieces added later through setters get the same default sizes and margins as from XML.
     */
    public TitleView(Context context) {
        super(context);
        this.context = context;
        defaultRightSize = spToPx(context, 15);
        defaultMiddleSize = spToPx(context, 18);
        smallTextSize = spToPx(context, 12);
        defaultMarginPx = dpToPx(context, 15);
        defaultImgSize = dpToPx(context, 20);
        // No setupViews call follows, so this view starts empty and each piece appears only when
        // its setter runs.
        readAttributes(null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        defaultRightSize = spToPx(context, 15);
        defaultMiddleSize = spToPx(context, 18);
        smallTextSize = spToPx(context, 12);
        defaultMarginPx = dpToPx(context, 15);
        defaultImgSize = dpToPx(context, 20);
        readAttributes(attrs);
        // setupViews must follow readAttributes, because it decides which pieces to build from the
        // fields just read.
        setupViews();
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 13.5dp at
        // density 1.5 is 20.25, plus 0.5 is 20.75, giving 20.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * sp化为px
     *
     */
    public static int spToPx(Context context, float sp) {
        // scaledDensity includes the user's font scale, so the result grows with the system text
        // size; 12sp at 3.3 is 39.6, plus 0.5 is 40.1, cast to 40.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dpToPx with the same rounding: 45px at density 3 is 15, plus 0.5 is 15.5,
        // cast to 15.
        return (int) (pxValue / scale + 0.5f);
    }

    private void readAttributes(AttributeSet attrs) {
        // With a null set the array holds no XML values, so each getter returns its fallback
        // unless the theme supplies one.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleView);

        bgColor = ta.getColor(R.styleable.TitleView_bgColor, defaultBgColor);

        leftBottomColor = ta.getColor(R.styleable.TitleView_tvLeftBottomColor, defaultColor);
        rightBottomColor = ta.getColor(R.styleable.TitleView_tvRightBottomColor, defaultColor);
        rightColor = ta.getColor(R.styleable.TitleView_tvRightColor, defaultColor);
        middleColor = ta.getColor(R.styleable.TitleView_tvMiddleColor, defaultColor);

        // getString yields null for a missing attribute; setupViews treats null and empty alike
        // through TextUtils.isEmpty.
        leftBottomStr = ta.getString(R.styleable.TitleView_tvLeftBottomStr);
        rightBottomStr = ta.getString(R.styleable.TitleView_tvRightBottomStr);
        rightStr = ta.getString(R.styleable.TitleView_tvRightStr);
        middleStr = ta.getString(R.styleable.TitleView_tvMiddleStr);

        // getDimensionPixelOffset truncates to whole pixels, so a dimension of 12.7px becomes 12.
        leftBottomSize = ta.getDimensionPixelOffset(R.styleable.TitleView_tvLeftBottomSize, smallTextSize);
        rightBottomSize = ta.getDimensionPixelOffset(R.styleable.TitleView_tvRightBottomSize, smallTextSize);
        rightSize = ta.getDimensionPixelOffset(R.styleable.TitleView_tvRightSize, defaultRightSize);
        middleSize = ta.getDimensionPixelOffset(R.styleable.TitleView_tvMiddleSize, defaultMiddleSize);

        leftTopDrawable = ta.getDrawable(R.styleable.TitleView_ivLeftTopImg);
        rightTopDrawable = ta.getDrawable(R.styleable.TitleView_ivRightTopImg);
        leftDrawable = ta.getDrawable(R.styleable.TitleView_ivLeftImg);
        rightDrawable = ta.getDrawable(R.styleable.TitleView_ivRightImg);

        leftTopImgHeight = ta.getDimensionPixelOffset(R.styleable.TitleView_ivLeftTopImgHeight, defaultImgSize);
        rightTopImgHeight = ta.getDimensionPixelOffset(R.styleable.TitleView_ivRightTopImgHeight, defaultImgSize);
        leftImgHeight = ta.getDimensionPixelOffset(R.styleable.TitleView_ivLeftImgHeight, defaultImgSize);
        rightImgHeight = ta.getDimensionPixelOffset(R.styleable.TitleView_ivRightImgHeight, defaultImgSize);

        leftTopImgWidth = ta.getDimensionPixelOffset(R.styleable.TitleView_ivLeftTopImgWidth, defaultImgSize);
        rightTopImgWidth = ta.getDimensionPixelOffset(R.styleable.TitleView_ivRightTopImgWidth, defaultImgSize);
        leftImgWidth = ta.getDimensionPixelOffset(R.styleable.TitleView_ivLeftImgWidth, defaultImgSize);
        rightImgWidth = ta.getDimensionPixelOffset(R.styleable.TitleView_ivRightImgWidth, defaultImgSize);

        // The ll-prefixed margins go to the left entries and the right stack; RightMarginright
        // becomes the right text's margin.
        leftLayoutMargin = ta.getDimensionPixelOffset(R.styleable.TitleView_llLeftMarginleft, defaultMarginPx);
        rightMargin = ta.getDimensionPixelOffset(R.styleable.TitleView_llRightMarginright, defaultMarginPx);
        leftMargin = ta.getDimensionPixelOffset(R.styleable.TitleView_LeftMarginleft, defaultMarginPx);
        rightTvMargin = ta.getDimensionPixelOffset(R.styleable.TitleView_RightMarginright, defaultMarginPx);

        // Recycling must come after the last read; the array must not be used once recycled.
        ta.recycle();
    }

    private void setupViews() {
        // Children are added in this order, and a RelativeLayout draws later children over earlier
        // ones, so the middle title, added last, sits above any side piece it overlaps.
        if (leftDrawable != null) {
            addLeftImage(null);
        }
        // The left stack is built from XML only when its caption text is set; an image given
        // without text does not show.
        if (!TextUtils.isEmpty(leftBottomStr)) {
            addLeftText(null);
        }

        if (rightDrawable != null) {
            addRightImage(null);
        }
        // The right stack likewise depends on rightBottomStr, not its drawable; built after the
        // right image, its dot replaces that image's dot in dotImg.
        if (!TextUtils.isEmpty(rightBottomStr)) {
            addRightTop(null);
        }
        if (!TextUtils.isEmpty(rightStr)) {
            addRightText(null);
        }

        if (!TextUtils.isEmpty(middleStr)) {
            addMiddleText();
        }
        // Tests the colour value against 0, not whether the attribute was present.
        if (bgColor != 0) {
            setBackgroundColor(bgColor);
        }
    }

    public TitleView setRightTextWithStyle(String text, @ColorRes int tvColor, int textSize, int margin, OnTitleClickListener onClickListener) {
        // Converts tvColor from a colour resource, textSize from sp and margin from dp, then
        // builds the right text; once it exists every argument, the listener included, is ignored.
        // For example margin 10 at density 2 becomes 20px.
        if (rightTv == null) {
            rightStr = text;
            rightColor = ContextCompat.getColor(context, tvColor);
            rightSize = spToPx(context, textSize);
            rightTvMargin = dpToPx(context, margin);
            addRightText(onClickListener);
        }
        return this;
    }

    public TitleView setRightText(String text, OnTitleClickListener onClickListener) {
        // Keeps the colour, size and margin from XML or defaults; only the first call has any
        // effect.
        if (rightTv == null) {
            rightStr = text;
            addRightText(onClickListener);
        }
        return this;
    }

    /**
     * setRightImage with real size
     */
    public TitleView setRightImageWithSize(int right, int width, int height, OnTitleClickListener onClickListener) {
        // width and height are dp; at density 3, 24 becomes 72px and the entry 72px plus 90px for
        // its 30dp surround, 162px. Once the image exists the new resource and sizes are not read:
        // the stored drawable is reapplied and a non-null listener rebound.
        if (rightImg == null) {
            rightImgHeight = dpToPx(context, height);
            rightImgWidth = dpToPx(context, width);
            rightDrawable = context.getResources().getDrawable(right);
            rightRes = right;
            addRightImage(onClickListener);
        } else {
            rightImg.setImageDrawable(rightDrawable);
            bindImageClick(rightImg, onClickListener);
        }
        return this;
    }

    /**
     * setRightImage
     */
    public TitleView setRightImage(int right, OnTitleClickListener onClickListener) {
        // After the first call, later calls only reapply the drawable from the first call, and a
        // listener given then replaces the earlier one.
        if (rightImg == null) {
            // rightRes lets addWord look up the label string for this drawable.
            rightDrawable = context.getResources().getDrawable(right);
            rightRes = right;
            addRightImage(onClickListener);
        } else {
            rightImg.setImageDrawable(rightDrawable);
            bindImageClick(rightImg, onClickListener);
        }
        return this;
    }

    private TitleView setRightTopWithStyle(Drawable d, String text, int rightDpMargin, int rightDpTopImgWidth, int rightDpTopImgHeight, int color, int sp) {
        // Stores its arguments as given, with no dp or sp conversion, and builds the right stack
        // without a listener; nothing happens once the stack exists.
        if (rightLayout == null) {
            rightTopDrawable = d;
            rightImgHeight = rightDpTopImgHeight;
            rightTopImgWidth = rightDpTopImgWidth;
            rightMargin = rightDpMargin;
            rightBottomStr = text;
            rightBottomColor = color;
            rightBottomSize = sp;
            addRightTop(null);
        }
        return this;
    }

    private TitleView setRightTop(Drawable d, String text, OnTitleClickListener onClickListener) {
        // Only text and drawable are taken; colour, size and margin stay at their XML or default
        // values.
        if (rightLayout == null) {
            rightTopDrawable = d;
            rightBottomStr = text;
            addRightTop(onClickListener);
        }
        return this;
    }


    // sizes and margin are taken as pixels
    public TitleView setLeftBottomWithStyle(Drawable d, String text, int leftDpMargin, int leftDpTopImgWidth, int leftDpTopImgHeight, int color, int spToInt){
        // Builds the left stack with no click listener, and only when it does not exist yet.
        if (leftLayout == null) {
            leftTopDrawable = d;
            leftTopImgHeight = leftDpTopImgHeight;
            leftTopImgWidth = leftDpTopImgWidth;
            leftLayoutMargin = leftDpMargin;
            leftBottomStr = text;
            leftBottomColor = color;
            leftBottomSize = spToInt;
            addLeftText(null);
        }
        return this;
    }

    public TitleView setLeftBottom(Drawable d, String text, OnTitleClickListener onClickListener) {
        // Caption colour, size and margin come from XML or defaults; a second call, its listener
        // included, is ignored.
        if (leftLayout == null) {
            leftTopDrawable = d;
            leftBottomStr = text;
            addLeftText(onClickListener);
        }
        return this;
    }

    public TitleView setMiddleText(String text) {
        // Uses the middle colour and size from readAttributes; later calls leave the title
        // unchanged, unlike setMiddleTextStyled.
        if (middleTv == null) {
            middleStr = text;
            addMiddleText();
        }
        return this;
    }

    public ImageView getRightImg() {
        // Null until the right image entry has been built.
        return rightImg;
    }

    public TitleView setDotVisibility(int visibility) {
        // Does nothing while no dot has been built; otherwise affects only the dot held in dotImg,
        // which starts hidden.
        if (dotImg != null) {
            dotImg.setVisibility(visibility);
        }
        return this;
    }

    public void setTvRightColor(int color) {
        // rightTv is null until the right text exists, so this and setRightTvStr need it built
        // first; the stored rightColor is not updated.
        rightTv.setTextColor(color);
    }

    public void setRightTvStr(String rightStr) {
        // Keeps the field in step with the view so getRightTvStr returns what is shown.
        this.rightStr = rightStr;
        rightTv.setText(rightStr);
    }

    public String getRightTvStr() {
        return rightStr;
    }

    public TitleView setBgColor(int resId) {
        // Both setBgColor and setBgRes take a colour resource id and resolve it, so they behave
        // identically.
        setBackgroundColor(context.getResources().getColor(resId));
        return this;
    }

    public TitleView setBgRes(int resId) {
        setBackgroundColor(context.getResources().getColor(resId));
        return this;
    }

    public TitleView setLeftImage(int left, OnTitleClickListener onClickListener) {
        // The first call fixes the image at 10 by 17dp with 15dp margins, ignoring XML sizes; at
        // density 2 the entry is 20 + 2 × 30 = 80px wide. Later calls keep the first drawable and
        // only rebind a non-null listener.
        if (leftImg == null) {
            leftDrawable = context.getResources().getDrawable(left);
            leftRes = left;
            leftImgWidth = dpToPx(context, 10);
            leftImgHeight = dpToPx(context, 17);
            leftLayoutMargin = dpToPx(context, 15);
            addLeftImage(onClickListener);
        } else {
            bindImageClick(leftImg, onClickListener);
        }
        return this;
    }

    public TitleView setLeftImageWithSize(int left, int width, int height, OnTitleClickListener onClickListener) {
        // Sizes are dp and the margin is fixed at 15dp. Later calls swap in the new drawable but
        // keep the first size, and leftDrawable and leftRes keep the first image.
        if (leftImg == null) {
            leftImgHeight = dpToPx(context, height);
            leftImgWidth = dpToPx(context, width);
            leftLayoutMargin = dpToPx(context, 15);
            leftDrawable = context.getResources().getDrawable(left);
            leftRes = left;
            addLeftImage(onClickListener);
        } else {
            leftImg.setImageDrawable(context.getResources().getDrawable(left));
            bindImageClick(leftImg, onClickListener);
        }
        return this;
    }

    /** A listener given once the image exists replaces the one its strip was built with. */
    private void bindImageClick(ImageView img, final OnTitleClickListener onClickListener) {
        // Binds to the image's parent, the entry layout made by addLeftImage or addRightImage, so
        // the whole entry stays the click target; a null listener leaves the earlier binding in
        // place.
        if (onClickListener != null) {
            BindingClickHelper.bindClicks((View) img.getParent(), new Callbacks.ClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(v);
                }
            });
        }
    }

    public TitleView setMiddleTextStyled(String middleStr, int middleTextSpSize, @ColorRes int middleColor) {
        // Unlike the other middle setters this one also updates an existing title; size is sp,
        // colour a resource, and the new text still passes the 12-character filter set in
        // addMiddleText.
        this.middleStr = middleStr;
        this.middleColor = ContextCompat.getColor(context, middleColor);
        this.middleSize = spToPx(context, middleTextSpSize);
        if (null == middleTv)
            addMiddleText();
        else {
            this.middleTv.setText(this.middleStr);
            this.middleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.middleSize);
            this.middleTv.setTextColor(this.middleColor);
        }
        return this;
    }

    public TitleView setCallback(TitleCallback callback) {

        return this;
    }

    public static class TitleCallback {

        public void onOpen(){

        }

        public void onClose(){

        }
    }

    public void setRightImgStatus(int visible) {
        // Only the image changes; its entry stays in place and still takes clicks, and rightImg
        // must already exist.
        rightImg.setVisibility(visible);
    }

    public TitleView setMiddleColor(int resId) {
        // Takes a colour value and applies it directly, and only once the middle title exists.
        if (middleTv != null) {
            this.middleColor = resId;
            middleTv.setTextColor(resId);
        }
        return this;
    }

    public TitleView setMiddleTextRes(String middleStr, @ColorRes int middleColor) {
        // Fixes the size at 18sp, ignoring any XML size; colour is a resource id; nothing changes
        // once the title exists.
        if (middleTv == null) {
            this.middleStr = middleStr;
            this.middleColor = context.getResources().getColor(middleColor);
            this.middleSize = spToPx(context, 18);
            addMiddleText();
        }
        return this;
    }


    private void addLeftImage(final OnTitleClickListener onClickListener) {
        // The entry is full height and as wide as its content, which is the image plus
        // leftLayoutMargin on each side.
        ViewGroup layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
        leftImg = new ImageView(context);
        leftImg.setImageDrawable(leftDrawable);
        leftImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A 0 size becomes WRAP_CONTENT so the drawable's own size is used.
        int leftWidth = leftImgWidth == 0 ? LayoutParams.WRAP_CONTENT : leftImgWidth;
        int leftHeight = leftImgHeight == 0 ? LayoutParams.WRAP_CONTENT : leftImgHeight;
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(leftWidth, leftHeight);
        lps.addRule(CENTER_VERTICAL);
        lps.setMargins(leftLayoutMargin, 0, leftLayoutMargin, 0);

        // The entry is attached before its children; addWord runs after the image so its label is
        // drawn above it.
        addView(layout, layoutParams);
        layout.addView(leftImg, lps);
        addWord(layout, leftRes);
        // The binding covers the whole entry and is made even with a null listener, whose clicks
        // then do nothing.
        BindingClickHelper.bindClicks(layout, new Callbacks.ClickListener(){
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
    }

    private void addLeftText(final OnTitleClickListener onClickListener) {
        // Vertical stack: image on top, caption below, both centred horizontally.
        leftLayout = new LinearLayout(context);
        leftLayout.setOrientation(LinearLayout.VERTICAL);
        leftTopImg = new ImageView(context);
        leftTopImg.setImageDrawable(leftTopDrawable);
        leftTopImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        leftBottomTv = new TextView(context);
        leftBottomTv.setText(leftBottomStr);
        leftBottomTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftBottomSize);
        leftBottomTv.setTextColor(leftBottomColor);

        int leftTopWidth = leftTopImgWidth == 0 ? LayoutParams.WRAP_CONTENT : leftTopImgWidth;
        int leftTopHeight = leftTopImgHeight == 0 ? LayoutParams.WRAP_CONTENT : leftTopImgHeight;

        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(leftTopWidth, leftTopHeight);
        // 5 is pixels, not dp; with the caption's topMargin of 5 the gap is 10px on any screen.
        ll.bottomMargin = 5;
        ll.gravity = Gravity.CENTER_HORIZONTAL;
        leftLayout.addView(leftTopImg, ll);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.topMargin = 5;
        leftLayout.addView(leftBottomTv, lp);

        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lps.addRule(CENTER_VERTICAL);
        lps.addRule(ALIGN_PARENT_LEFT, TRUE);
        // Only a left margin is set; the stack is centred vertically in the bar.
        lps.setMargins(leftLayoutMargin, 0, 0, 0);
        leftLayout.setLayoutParams(lps);
        addView(leftLayout);
        BindingClickHelper.bindClicks(leftLayout, new Callbacks.ClickListener(){
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
    }

    private void addMiddleText() {
        middleTv = new TextView(context);
        // One line, at most 10 ems wide with an end ellipsis; the LengthFilter also cuts any text
        // set here or later to 12 characters, so a 15-character title shows its first 12.
        middleTv.setMaxLines(1);
        middleTv.setMaxEms(10);
        middleTv.setEllipsize(TextUtils.TruncateAt.END);
        middleTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        middleTv.setText(middleStr);
        middleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, middleSize);
        middleTv.setTextColor(middleColor);
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar regardless of side pieces; no click binding is made.
        lps.addRule(CENTER_IN_PARENT);
        middleTv.setLayoutParams(lps);
        addView(middleTv);
    }

    private void addRightImage(final OnTitleClickListener onClickListener) {
        // rightImgWidth from XML falls back to 20dp, so WRAP_CONTENT is used only when a width of
        // 0 is given.
        int mRightImgWidth = rightImgWidth == 0 ? LayoutParams.WRAP_CONTENT : rightImgWidth;
        ViewGroup layout = new RelativeLayout(context);
        // the clickable area is 30dp wider than the image
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mRightImgWidth != LayoutParams.WRAP_CONTENT ? dpToPx(context, 30) + mRightImgWidth : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // A WRAP_CONTENT entry cannot add 30dp to an unknown width, so 15dp padding on each side
        // gives the same space beside the image.
        if (mRightImgWidth == LayoutParams.WRAP_CONTENT) {
            layout.setPadding(dpToPx(context, 15), 0, dpToPx(context, 15), 0);
        }
        // -1 is the value of RelativeLayout.TRUE.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        rightImg = new ImageView(context);
        rightImg.setImageDrawable(rightDrawable);
        // FIT_XY stretches the drawable to the exact width and height, ignoring its aspect ratio.
        rightImg.setScaleType(ImageView.ScaleType.FIT_XY);
        int h = rightImgHeight == 0 ? LayoutParams.WRAP_CONTENT : rightImgHeight;
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(mRightImgWidth, h);
        lps.addRule(CENTER_IN_PARENT);
        layout.addView(rightImg, lps);
        addWord(layout, rightRes);
        addView(layout, layoutParams);

        // The dot is a 5dp square attached to the bar itself, not the entry, 10dp from the top and
        // 13.5dp from the right, hidden until setDotVisibility shows it.
        dotImg = new ImageView(context);
        dotImg.setScaleType(ImageView.ScaleType.FIT_XY);
        dotImg.setImageResource(R.drawable.tc_v3_0_myclass_title_dian);
        RelativeLayout.LayoutParams rps = new RelativeLayout.LayoutParams(dpToPx(context, 5), dpToPx(context, 5));
        rps.addRule(ALIGN_PARENT_RIGHT);
        rps.setMargins(0, dpToPx(context, 10), dpToPx(context, 13.5f), 0);
        addView(dotImg, rps);
        dotImg.setVisibility(GONE);
        BindingClickHelper.bindClicks(layout,new Callbacks.ClickListener(){
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
    }

    private void addRightTop(final OnTitleClickListener onClickListener) {
        rightLayout = new RelativeLayout(context);
        rightTopImg = new ImageView(context);
        rightTopImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        rightTopImg.setImageDrawable(rightTopDrawable);
        // Ids let the caption sit BELOW the image and the dot align with the caption; they only
        // need to be unique inside rightLayout.
        rightTopImg.setId(R.id.titleview_right_img);
        int rightTopWidth = rightTopImgWidth == 0 ? LayoutParams.WRAP_CONTENT : rightTopImgWidth;
        int rightTopHeight = rightTopImgHeight == 0 ? LayoutParams.WRAP_CONTENT : rightTopImgHeight;
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(rightTopWidth, rightTopHeight);
        ll.addRule(RelativeLayout.CENTER_HORIZONTAL, TRUE);
        ll.bottomMargin = 5;
        rightLayout.addView(rightTopImg, ll);
        rightBottomTv = new TextView(context);
        rightBottomTv.setText(rightBottomStr);
        rightBottomTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,rightBottomSize);
        rightBottomTv.setTextColor(rightBottomColor);
        RelativeLayout.LayoutParams rlb = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlb.addRule(CENTER_HORIZONTAL, TRUE);
        rlb.addRule(BELOW, R.id.titleview_right_img);
        rlb.topMargin = 5;
        rightBottomTv.setId(R.id.titleview_right_tv);
        rightLayout.addView(rightBottomTv, rlb);

        // Reassigns dotImg, so any right image entry's dot is no longer reachable through
        // setDotVisibility.
        dotImg = new ImageView(context);
        dotImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        dotImg.setImageResource(R.drawable.tc_v3_0_myclass_title_dian);
        // With no vertical rule the dot sits at the stack's top, its right edge on the caption's
        // right edge.
        RelativeLayout.LayoutParams rps = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rps.addRule(ALIGN_RIGHT, R.id.titleview_right_tv);
        rightLayout.addView(dotImg, rps);
        dotImg.setVisibility(GONE);

        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Aligned to the bar's right edge like the right image entry and right text; no rule
        // places it beside them.
        lps.addRule(ALIGN_PARENT_RIGHT, TRUE);
        lps.addRule(CENTER_VERTICAL);
        lps.setMargins(0, 0, rightMargin, 0);
        rightLayout.setLayoutParams(lps);
        addView(rightLayout);
        BindingClickHelper.bindClicks(rightLayout,new Callbacks.ClickListener(){
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
    }

    private void addRightText(final OnTitleClickListener onClickListener) {
        rightTv = new TextView(context);
        rightTv.setText(rightStr);
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,rightSize);
        rightTv.setTextColor(rightColor);
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lps.addRule(ALIGN_PARENT_RIGHT, TRUE);
        lps.addRule(CENTER_VERTICAL);
        // Uses rightTvMargin, separate from the right stack's rightMargin.
        lps.setMargins(0, 0, rightTvMargin, 0);
        rightTv.setLayoutParams(lps);
        addView(rightTv);
        // Unlike the other pieces, the right text is bound with bindClicksThrottled.
        BindingClickHelper.bindClicksThrottled(rightTv,new Callbacks.ClickListener(){
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
    }

    /** An image entry's picture is a placeholder: the entry shows the word named after it (string titleword_<picture>). */
    public static void addWord(ViewGroup entry, int picture) {
        Context context = entry.getContext();
        // A picture of 0 skips the lookup; otherwise a drawable entry name such as ic_back becomes
        // the string name titleword_ic_back in the app's package, and getIdentifier returns 0 when
        // no such string exists.
        int word = picture == 0 ? 0 : context.getResources().getIdentifier(
                "titleword_" + context.getResources().getResourceEntryName(picture), "string", context.getPackageName());
        if (word != 0) {
            TextView tv = new TextView(context);
            tv.setText(word);
            // The label has a fixed 12sp size and fixed colours, is centred over the entry and is
            // added after the image so it is drawn on top.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setTextColor(0xFF303133);
            tv.setBackgroundColor(0xE6FFFFFF);
            RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lps.addRule(CENTER_IN_PARENT);
            entry.addView(tv, lps);
        }
    }

    public interface OnTitleClickListener {
        void onClick(View v);
    }
}
