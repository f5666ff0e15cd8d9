/*
 * Builds a configurable title bar as a RelativeLayout whose parts are created on demand: a left
 * icon or a left image-over-text block, a centred title, and a right icon, right image-over-text
 * block or right text. The two-argument constructor reads styled attributes into fields through
 * initAttrs, then initLayout creates each part whose drawable or text was given. The public
 * setters write the same fields and call the same init methods later. Each init method builds its
 * views, adds them to this layout and routes clicks through BindingClickHelper to an optional
 * OnClick. setLeftLayout, setRightLayout, setRightTv and setMiddleTv act only when their view is
 * still null, while the icon setters also update an existing icon.
 */
package duia.lorlevia.login.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;

import duia.lorlevia.login.R;

/**
 * Children are placed only with RelativeLayout rules on this parent, so the left, centre and right
 * parts are independent siblings rather than a row that shares space.
 */
public class TitleView extends RelativeLayout{
    /**
     * Views created by the init methods. Each stays null until its part is built, and the setters
     * use that null as their "not built yet" test.
     */
    private ImageView ivLeft,ivRight;
    private TextView tvRight,tvMiddle,tvLeftBottom,tvRightBottom;
    private RelativeLayout rightLayout;
    private LinearLayout leftLayout;
    private ImageView ivRightTop;
    private ImageView ivLeftTop;

    /**
     * Texts read from XML or set through setters. initLayout treats null or empty as "part not
     * wanted", and getString yields null when the attribute is absent.
     */
    @Nullable
    private String tvLeftBottomStr;
    @Nullable
    private String tvRightBottomStr;
    @Nullable
    private String tvRightStr;
    @Nullable
    private String tvMiddleStr;
    /**
     * A non-null ivLeftImg or ivRightImg is what makes initLayout build a side icon. The top
     * images are used only inside the image-over-text blocks, which are triggered by their text,
     * so these may stay null.
     */
    @Nullable
    private Drawable ivLeftTopImg;
    @Nullable
    private Drawable ivRightTopImg;
    @Nullable
    private Drawable ivLeftImg;
    /**
     * Resource ids given to setLeftImageView and setRightImageView. They stay 0 when the icon
     * comes from XML, and are handed to addWord together with the icon container.
     */
    private int ivLeftRes, ivRightRes;
    @Nullable
    private Drawable ivRightImg;
    /**
     * Icon sizes in pixels. The init methods turn 0 into WRAP_CONTENT. The XML fallback is
     * default_hight_width (20dp), so 0 only arrives when it is given explicitly.
     */
    private int ivLeftTopImgHeight;
    private int ivRightTopImgHeight;
    private int ivLeftImgHeight;
    private int ivRightImgHeight;
    private int ivLeftTopImgWidth;
    private int ivRightTopImgWidth;
    private int ivLeftImgWidth;
    private int ivRightImgWidth;
    /**
     * Text sizes in pixels. They are applied with COMPLEX_UNIT_PX, so the sp scaling is not
     * applied a second time.
     */
    private int tvLeftBottomSize;
    private int tvRightBottomSize;
    private int tvMiddleSize;
    private int tvRightSize;
    private int tvMiddleColor;
    private int tvRightColor;
    private int tvLeftBottomColor;
    private int tvRightBottomColor;
    /**
     * Pixel margins. llLeftMarginleft pads the left icon on both sides and the left block on its
     * left, llRightMarginright offsets the right block, and RightMarginright offsets the right
     * text.
     */
    private int llLeftMarginleft;
    private int llRightMarginright;
    private int LeftMarginleft;
    private int RightMarginright;
    /**
     * A value of 0 (fully transparent) makes initLayout skip setBackgroundColor, so the layout
     * keeps whatever background it already had.
     */
    private int bgColor =0;

    /**
     * Fallback color for every title text when the XML gives none.
     */
    @ColorInt
    private int default_tv_color = Color.WHITE;
    /**
     * Fallback for bgColor. Because it is non-zero, a view built from XML without bgColor still
     * gets a white background applied in initLayout.
     */
    private int default_bg_color = Color.WHITE;
    private Context mContext;
    /**
     * Pixel fallbacks computed in both constructors from the display metrics: 15sp, 18sp and 12sp
     * text, a 15dp margin and a 20dp icon edge.
     */
    private int default_tv_Size;
    private int default_middletv_Size;
    private int default_smalltv_Size;
    private int default_margin;
    private int default_hight_width;
    private ImageView right_dian;


    /**
     * Callback for clicks on a part. It receives the View handed over by the click binding.
     */
    public interface OnClick {
        void onClick(View view);
    }


    /**
     * Passing null to initAttrs leaves every field at the fallback given to each read, unless the
     * theme supplies the attribute, so parts come only from the setters.
     */
    public TitleView(Context context) {
        super(context);
        this.mContext = context;
        default_tv_Size = sp2px(context, 15);
        default_middletv_Size = sp2px(context, 18);
        default_smalltv_Size = sp2px(context, 12);
        default_margin = dip2px(context, 15);
        default_hight_width = dip2px(context, 20);
        initAttrs(null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        // These defaults must be computed before initAttrs runs, because they are the fallbacks
        // passed to every dimension read there. The one-argument constructor builds no parts.
        default_tv_Size = sp2px(context, 15);
        default_middletv_Size = sp2px(context, 18);
        default_smalltv_Size = sp2px(context, 12);
        default_margin = dip2px(context, 15);
        default_hight_width = dip2px(context, 20);
        initAttrs(attrs);
        // initLayout must follow initAttrs, because it decides which parts to build from the
        // fields just read.
        initLayout();
    }



    /**
     * 设置背景颜色
     *
     * @param colorId 颜色资源
     * @return TitleView
     */
    public TitleView setBgColor(@ColorRes int colorId) {
        // The color resource is resolved and applied at once, replacing any background set in
        // initLayout. The bgColor field itself is not updated.
        setBackgroundColor(mContext.getResources().getColor(colorId));
        return this;
    }

    private void initAttrs(AttributeSet attrs) {
        // Copies every TitleView attribute into a field. Colors and dimensions fall back to the
        // constructor-computed defaults, while strings and drawables stay null when absent.
        TypedArray attributes = mContext.obtainStyledAttributes(attrs, R.styleable.TitleView);
        bgColor = attributes.getColor(R.styleable.TitleView_bgColor, default_bg_color);
        tvLeftBottomColor = attributes.getColor(R.styleable.TitleView_tvLeftBottomColor, default_tv_color);
        tvRightBottomColor = attributes.getColor(R.styleable.TitleView_tvRightBottomColor, default_tv_color);
        tvRightColor = attributes.getColor(R.styleable.TitleView_tvRightColor, default_tv_color);
        tvMiddleColor = attributes.getColor(R.styleable.TitleView_tvMiddleColor, default_tv_color);

        tvLeftBottomStr = attributes.getString(R.styleable.TitleView_tvLeftBottomStr);
        tvRightBottomStr = attributes.getString(R.styleable.TitleView_tvRightBottomStr);
        tvRightStr = attributes.getString(R.styleable.TitleView_tvRightStr);
        tvMiddleStr = attributes.getString(R.styleable.TitleView_tvMiddleStr);


        // getDimensionPixelOffset truncates toward zero. For example, an XML size of 13sp at
        // scaledDensity 2.75 is 35.75px and becomes 35.
        tvLeftBottomSize = (int) attributes.getDimensionPixelOffset(R.styleable.TitleView_tvLeftBottomSize, default_smalltv_Size);
        tvRightBottomSize = (int) attributes.getDimensionPixelOffset(R.styleable.TitleView_tvRightBottomSize, default_smalltv_Size);
        tvRightSize = (int) attributes.getDimensionPixelOffset(R.styleable.TitleView_tvRightSize, default_tv_Size);
        tvMiddleSize = (int) attributes.getDimensionPixelOffset(R.styleable.TitleView_tvMiddleSize, default_middletv_Size);


        ivLeftTopImg = attributes.getDrawable(R.styleable.TitleView_ivLeftTopImg);
        ivRightTopImg = attributes.getDrawable(R.styleable.TitleView_ivRightTopImg);
        ivLeftImg =  attributes.getDrawable(R.styleable.TitleView_ivLeftImg);
        ivRightImg =  attributes.getDrawable(R.styleable.TitleView_ivRightImg);


        ivLeftTopImgHeight = (int) attributes.getDimensionPixelOffset(R.styleable.TitleView_ivLeftTopImgHeight,  default_hight_width);
        ivRightTopImgHeight = (int) attributes.getDimensionPixelOffset(R.styleable.TitleView_ivRightTopImgHeight,  default_hight_width);
        ivLeftImgHeight = (int) attributes.getDimensionPixelOffset(R.styleable.TitleView_ivLeftImgHeight,  default_hight_width);
        ivRightImgHeight = (int) attributes.getDimensionPixelOffset(R.styleable.TitleView_ivRightImgHeight,  default_hight_width);

        ivLeftTopImgWidth = (int) attributes.getDimensionPixelOffset(R.styleable.TitleView_ivLeftTopImgWidth,  default_hight_width);
        ivRightTopImgWidth = (int) attributes.getDimensionPixelOffset(R.styleable.TitleView_ivRightTopImgWidth,  default_hight_width);
        ivLeftImgWidth = (int) attributes.getDimensionPixelOffset(R.styleable.TitleView_ivLeftImgWidth,  default_hight_width);
        ivRightImgWidth = (int) attributes.getDimensionPixelOffset(R.styleable.TitleView_ivRightImgWidth,  default_hight_width);

        llLeftMarginleft = (int) attributes.getDimensionPixelOffset(R.styleable.TitleView_llLeftMarginleft,  default_margin);
        llRightMarginright = (int) attributes.getDimensionPixelOffset(R.styleable.TitleView_llRightMarginright,  default_margin);
        LeftMarginleft = (int) attributes.getDimensionPixelOffset(R.styleable.TitleView_LeftMarginleft,  default_margin);
        RightMarginright = (int) attributes.getDimensionPixelOffset(R.styleable.TitleView_RightMarginright,  default_margin);
        // Recycled after the last read; the TypedArray must not be read from after this.
        attributes.recycle();
    }

    /**
     * Builds parts in a fixed order: left icon, left block, right icon, right block, right text,
     * centre title. Parts on the same side get the same alignment rule, so when more than one is
     * configured they share that edge, and later ones draw on top.
     */
    private void initLayout() {
        if(ivLeftImg != null){
            initLeftImg(null);
        }
        if(!TextUtils.isEmpty(tvLeftBottomStr)) {
            initLeftLayout(null);
        }

        if(ivRightImg != null){
            initRightImg(null);
        }
        if(!TextUtils.isEmpty(tvRightBottomStr)){
            initRightLayout(null);
        }
        if(!TextUtils.isEmpty(tvRightStr)){
            initRightTv(null);
        }
        if(!TextUtils.isEmpty(tvMiddleStr)){
            initMiddleTv();
        }
        if(bgColor != 0){
            setBackgroundColor(bgColor);
        }
    }

    /**
     * Wraps the icon in a full-height container aligned to the left edge, so the tappable area
     * spans the bar's height. Clicks are bound to the container, not to the icon.
     */
    private void initLeftImg(final OnClick listener) {
        RelativeLayout imageLayout = new RelativeLayout(mContext);
        LayoutParams fl = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        fl.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        ivLeft = new ImageView(mContext);
        ivLeft.setImageDrawable(ivLeftImg);
        ivLeft.setScaleType(ScaleType.FIT_CENTER);

        // A zero size becomes WRAP_CONTENT, so the drawable's own size is used.
        int imgwidth = ivLeftImgWidth == 0 ? LayoutParams.WRAP_CONTENT : ivLeftImgWidth;
        int imgheight = ivLeftImgHeight == 0 ?  LayoutParams.WRAP_CONTENT : ivLeftImgHeight;
        LayoutParams rp = new LayoutParams(imgwidth, imgheight);
        rp.addRule(RelativeLayout.CENTER_VERTICAL);
        // The same margin goes on both sides. At the default 15dp and density 3.0, that is 45px
        // left and right of the icon inside the container.
        rp.setMargins(llLeftMarginleft, 0, llLeftMarginleft, 0);
        // The container becomes the icon's parent, which bindImageClick later relies on when it
        // rebinds clicks for an existing icon.
        addView(imageLayout, fl);
        imageLayout.addView(ivLeft, rp);
        com.evdanix.tool_core.view.TitleView.addWord(imageLayout, ivLeftRes);
        // The wrapper checks the listener for null, so XML-built icons, which pass null, get a
        // binding that does nothing.
        BindingClickHelper.bindClicks(imageLayout, new Callbacks.ClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onClick(view);
            }
        });
    }

    /**
     * Stacks the top image over the bottom text in a vertical LinearLayout, both centred
     * horizontally. The block is placed at the left edge and centred vertically.
     */
    private void initLeftLayout(final OnClick listener) {
        leftLayout = new LinearLayout(getContext());
        leftLayout.setOrientation(LinearLayout.VERTICAL);
        ivLeftTop = new ImageView(getContext());
        ivLeftTop.setImageDrawable(ivLeftTopImg);
        ivLeftTop.setScaleType(ScaleType.CENTER_CROP);
        tvLeftBottom = new TextView(getContext());
        tvLeftBottom.setText(tvLeftBottomStr);
        tvLeftBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvLeftBottomSize);
        tvLeftBottom.setTextColor(tvLeftBottomColor);
        int imgwidth = ivLeftTopImgWidth == 0 ? LayoutParams.WRAP_CONTENT : ivLeftTopImgWidth;
        int imgheight = ivLeftTopImgHeight == 0 ?  LayoutParams.WRAP_CONTENT : ivLeftTopImgHeight;
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(imgwidth, imgheight);
        // These 5s are raw pixels, not dp, so image and text are 10px apart on any density.
        lp1.bottomMargin = 5;
        lp1.gravity = Gravity.CENTER_HORIZONTAL;
        leftLayout.addView(ivLeftTop, lp1);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp2.gravity = Gravity.CENTER_HORIZONTAL;
        lp2.topMargin = 5;
        leftLayout.addView(tvLeftBottom, lp2);

        LayoutParams lp3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp3.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lp3.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // Only a left margin is set.
        lp3.setMargins(llLeftMarginleft, 0, 0, 0);
        leftLayout.setLayoutParams(lp3);

        addView(leftLayout);
        BindingClickHelper.bindClicks(leftLayout, new Callbacks.ClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onClick(view);
            }
        });
    }


    /**
     * Centres the title in the whole bar, regardless of which side parts exist. The title gets no
     * click binding.
     */
    private void initMiddleTv() {
        tvMiddle = new TextView(getContext());
        tvMiddle.setText(tvMiddleStr);
        tvMiddle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvMiddleSize);
        tvMiddle.setTextColor(tvMiddleColor);
        LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rp.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvMiddle.setLayoutParams(rp);
        addView(tvMiddle);
    }

    /**
     * Builds the right icon inside a full-height container aligned to the right edge, keeping 15dp
     * of tappable space on each side of the icon in both sizing modes.
     */
    private void initRightImg(final OnClick listener) {
        int imgwidth = ivRightImgWidth == 0 ? LayoutParams.WRAP_CONTENT : ivRightImgWidth;
        int imgheight = ivRightImgHeight == 0 ?  LayoutParams.WRAP_CONTENT : ivRightImgHeight;

        RelativeLayout imageLayout = new RelativeLayout(mContext);
        // the clickable area is 30dp wider than the icon
        LayoutParams fl = new LayoutParams(imgwidth == LayoutParams.WRAP_CONTENT ? LayoutParams.WRAP_CONTENT : dip2px(mContext, 30) + imgwidth, LayoutParams.MATCH_PARENT);
        // With WRAP_CONTENT the same 15dp per side comes from padding instead. With an explicit
        // size, for example a 20dp icon at density 3.0, the container is 90 + 60 = 150px and the
        // centred icon leaves 45px on each side.
        if (imgwidth == LayoutParams.WRAP_CONTENT) imageLayout.setPadding(dip2px(mContext, 15), 0, dip2px(mContext, 15), 0);
        fl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        ivRight = new ImageView(mContext);

        ivRight.setImageDrawable(ivRightImg);
        // FIT_XY stretches the drawable to the requested box, so a width and height whose ratio
        // differs from the drawable's change its proportions.
        ivRight.setScaleType(ScaleType.FIT_XY);
        LayoutParams rp = new LayoutParams(imgwidth, imgheight);
        rp.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageLayout.addView(ivRight,rp);
        // addWord receives the container and the stored resource id, which is 0 when the icon came
        // from XML.
        com.evdanix.tool_core.view.TitleView.addWord(imageLayout, ivRightRes);
        addView(imageLayout,fl);
        BindingClickHelper.bindClicks(imageLayout, new Callbacks.ClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onClick(view);
            }
        });
    }

    private void initRightLayout(final OnClick listener) {
        // Uses a RelativeLayout with fixed ids so the text can be ruled BELOW the image. Both ids
        // come from the module's resources and must exist there.
        rightLayout = new RelativeLayout(getContext());
        ivRightTop = new ImageView(getContext());
        ivRightTop.setScaleType(ScaleType.CENTER_CROP);
        ivRightTop.setImageDrawable(ivRightTopImg);
        ivRightTop.setId(R.id.titleview_right_img);

        int imgwidth = ivRightTopImgWidth == 0 ? LayoutParams.WRAP_CONTENT : ivRightTopImgWidth;
        int imgheight = ivRightTopImgHeight == 0 ? LayoutParams.WRAP_CONTENT : ivRightTopImgHeight;
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(imgwidth, imgheight);
        lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Raw 5px margins, as in the left block, give a 10px gap between image and text.
        lp1.bottomMargin = 5;
        rightLayout.addView(ivRightTop, lp1);

        tvRightBottom = new TextView(getContext());
        tvRightBottom.setText(tvRightBottomStr);
        tvRightBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvRightBottomSize);
        tvRightBottom.setTextColor(tvRightBottomColor);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp2.addRule(RelativeLayout.BELOW, R.id.titleview_right_img);
        lp2.topMargin = 5;
        tvRightBottom.setId(R.id.titleview_right_tv);
        rightLayout.addView(tvRightBottom, lp2);

        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lp3.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // Only a right margin is set, taken from llRightMarginright.
        lp3.setMargins(0, 0, llRightMarginright, 0);
        rightLayout.setLayoutParams(lp3);
        addView(rightLayout);
        BindingClickHelper.bindClicks(rightLayout, new Callbacks.ClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }

    private void initRightTv(final OnClick listener) {
        // Right-aligned, vertically centred text. The click binding is on the TextView itself,
        // because it has no container.
        tvRight = new TextView(getContext());
        tvRight.setText(tvRightStr);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvRightSize);
        tvRight.setTextColor(tvRightColor);
        LayoutParams rpTvRight = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rpTvRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        rpTvRight.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        rpTvRight.setMargins(0, 0, RightMarginright, 0);
        tvRight.setLayoutParams(rpTvRight);
        addView(tvRight);
        BindingClickHelper.bindClicks(tvRight, new Callbacks.ClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }

    /**
     * Converts dp to pixels, rounding to nearest for positive input by adding 0.5 before
     * truncation. For example, 15dp at density 2.75 gives 41.25 + 0.5 = 41.75, so 41.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px with the same rounding. For example, 45px at density 3.0 gives 15 + 0.5 =
     * 15.5, so 15.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Uses scaledDensity, so the result follows the user's font scale. For example, 12sp at
     * scaledDensity 2.0 gives 24 + 0.5 = 24.5, so 24.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public ImageView getRightImg() {
        // Null until the right icon has been built.
        return ivRight;
    }
    public String getRightTvStr() {
        // Returns the stored text, which holds the XML or setter input even if no right text view
        // was built.
        return tvRightStr;
    }

    public void setRightImgStatus(int visible){
        // Dereferences ivRight directly, so the right icon must already exist.
        ivRight.setVisibility(visible);
    }

    public void setRightTvStr(String text) {
        // Updates both the stored text and the view, so the right text view must already exist.
        tvRightStr = text;
        tvRight.setText(tvRightStr);
    }

    public void setTvRightColor(@ColorInt int color) {
        // Changes only the view's color; tvRightColor keeps its earlier value.
        tvRight.setTextColor(color);
    }

    //==========leftImage==========

    /**
     * 设置左边可点击图标
     * @param ivLeftRes drawable
     * @param ivleftpW image宽度
     * @param ivleftpH image高度
     * @param listener 点击事件
     * @return TitleView
     */
    public TitleView setLeftImageView(@DrawableRes int ivLeftRes, int ivleftpW, int ivleftpH, final OnClick listener) {
        // The first call creates the icon, using the given size in dp and a fixed 15dp margin.
        // Later calls swap the drawable and bind a listener given then; the size is ignored.
        if (ivLeft == null) {
            // Sizes are converted to pixels before initLeftImg reads the fields. A 0 argument
            // converts to 0 and so becomes WRAP_CONTENT.
            ivLeftImgHeight = dip2px(mContext, ivleftpH);
            ivLeftImgWidth = dip2px(mContext, ivleftpW);
            llLeftMarginleft = dip2px(mContext, 15);
            ivLeftImg = mContext.getResources().getDrawable(ivLeftRes);
            this.ivLeftRes = ivLeftRes;
            initLeftImg(listener);
        }else {
            // Only the drawable changes; the container and its margins stay as first built.
            ivLeft.setImageDrawable(mContext.getResources().getDrawable(ivLeftRes));
            bindImageClick(ivLeft, listener);
        }
        return this;
    }

    /**
     * 设置左边可点击图标
     * @param ivLeftRes drawable
     * @param listener 点击事件
     * @return TitleView
     */
    public TitleView setLeftImageView(@DrawableRes int ivLeftRes, final OnClick listener) {
        // When the icon already exists this overload only binds a listener given then, and does not
        // swap the drawable. The fixed 10x17dp size applies only on creation.
        if (ivLeft == null) {
            ivLeftImg = mContext.getResources().getDrawable(ivLeftRes);
            this.ivLeftRes = ivLeftRes;
            ivLeftImgWidth = dip2px(mContext, 10);
            ivLeftImgHeight = dip2px(mContext, 17);
            llLeftMarginleft = dip2px(mContext, 15);
            initLeftImg(listener);
        } else {
            // bindImageClick does nothing when the listener is null.
            bindImageClick(ivLeft, listener);
        }
        return this;
    }

    //==========rightImage==========

    /**
     * 设置右边可点击图标
     * @param ivRightRes drawable
     * @param listener 点击事件
     * @return TitleView
     */

    public TitleView setRightImageView(@DrawableRes int ivRightRes, @Nullable final OnClick listener) {
        // The first call uses the sizes already in the fields, which come from XML or the 20dp
        // default. A later call swaps the drawable and binds a listener given then.
        if (ivRight == null) {
            ivRightImg = mContext.getResources().getDrawable(ivRightRes);
            this.ivRightRes = ivRightRes;
            // The stored resource id is what initRightImg passes to addWord.
            initRightImg(listener);
        } else {
            ivRight.setImageDrawable(mContext.getResources().getDrawable(ivRightRes));
            bindImageClick(ivRight, listener);
        }
        return this;
    }
    /**
     * 设置右边可点击图标
     * @param ivRightRes drawable
     * @param ivrightpW image宽度
     * @param ivrightpH image高度
     * @param listener 点击事件
     * @return TitleView
     */
    public TitleView setRightImageView(@DrawableRes int ivRightRes, int ivrightpW, int ivrightpH, @Nullable final OnClick listener) {
        // The size is given in dp and applied only when the icon is created. Once the icon exists,
        // the size is ignored and a listener given then is bound.
        if (ivRight == null) {
            // Converted to pixels first. A 0 in either dimension yields WRAP_CONTENT in
            // initRightImg, and a wrapped width switches the container to padding mode.
            ivRightImgHeight = dip2px(mContext, ivrightpH);
            ivRightImgWidth = dip2px(mContext, ivrightpW);
            ivRightImg = mContext.getResources().getDrawable(ivRightRes);
            this.ivRightRes = ivRightRes;
            initRightImg(listener);
        } else {
            ivRight.setImageDrawable(mContext.getResources().getDrawable(ivRightRes));
            bindImageClick(ivRight, listener);
        }
        return this;
    }

    /**
     * Binds on the icon's parent, which is the container made by initLeftImg or initRightImg, so
     * the whole container stays the tap target. A null listener binds nothing.
     */
    private void bindImageClick(ImageView image, final OnClick listener) {
        if (listener != null) {
            BindingClickHelper.bindClicks((View) image.getParent(), new Callbacks.ClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(view);
                }
            });
        }
    }

    //==========leftLayout==========

    /**
     * 设置左边可点击带有标题的图标
     * @param ivLeftTopImg 上面的drawable
     * @param tvLeftBottomStr 下面的Text
     * @param listener 点击事件
     * @return TitleView
     */
    public TitleView setLeftLayout(@Nullable Drawable ivLeftTopImg, String tvLeftBottomStr, @Nullable final OnClick listener) {
        // Does nothing once the block exists, so a second call cannot change its image, text or
        // listener.
        if (leftLayout == null) {
            this.ivLeftTopImg = ivLeftTopImg;
            this.tvLeftBottomStr = tvLeftBottomStr;

            initLeftLayout(listener);
        }
        return this;
    }

    /**
     *
     * @param ivLeftTopImg 上面的drawable
     * @param tvLeftBottomStr 下面的Text
     * @param llLeftMarginleft leftLayout 左边距
     * @param ivLeftTopImgWidth   上面的drawable 的宽度
     * @param ivLeftTopImgHeight  上面的drawable 的高度
     * @param tvLeftBottomColor 下面的Color
     * @param tvLeftBottomSize 下面的字体大小
     * @return TitleView
     */
    public TitleView setLeftLayout(@Nullable Drawable ivLeftTopImg, String tvLeftBottomStr,int llLeftMarginleft, int ivLeftTopImgWidth,
                                   int ivLeftTopImgHeight, int tvLeftBottomColor, int tvLeftBottomSize) {
        // Unlike the dp-based setters, these values are stored as given. The margin, image sizes
        // and text size are pixels, and the color is a color value, not a resource id.
        if (leftLayout == null) {
            this.ivLeftTopImg = ivLeftTopImg;
            this.tvLeftBottomStr = tvLeftBottomStr;
            this.ivLeftTopImgHeight = ivLeftTopImgHeight;
            this.ivLeftTopImgWidth = ivLeftTopImgWidth;
            this.llLeftMarginleft = llLeftMarginleft;
            this.tvLeftBottomColor = tvLeftBottomColor;
            this.tvLeftBottomSize = tvLeftBottomSize;

            initLeftLayout(null);
        }
        return this;
    }

    //==========rightLayout==========

    /**
     * 设置右边可点击带有标题的图标
     * @param ivRightTopImg 上面的drawable
     * @param tvRightBottomStr 下面的Text
     * @param listener 点击事件
     * @return TitleView
     */
    private TitleView setRightLayout(@Nullable Drawable ivRightTopImg, String tvRightBottomStr, @Nullable final OnClick listener) {
        // Being private, this and the next overload can only be called from this class. Outside
        // it, the right block comes from XML attributes.
        if (rightLayout == null) {
            this.ivRightTopImg = ivRightTopImg;
            this.tvRightBottomStr = tvRightBottomStr;

            initRightLayout(listener);
        }
        return this;
    }

    /**
     * @param ivRightTopImg 上面的drawable
     * @param tvRightBottomStr 下面的Text
     * @param llRightMarginright rightLayout 右边距
     * @param ivRightTopImgWidth  上面的drawable 的宽度
     * @param ivRightTopImgHeight  上面的drawable 的高度
     * @param tvRightBottomColor 下面的Color
     * @param tvRightBottomSize 下面的字体大小
     * @return TitleView
     */
    private TitleView setRightLayout(@Nullable Drawable ivRightTopImg, String tvRightBottomStr,int llRightMarginright,
                                     int ivRightTopImgWidth, int ivRightTopImgHeight, int tvRightBottomColor, int tvRightBottomSize) {
        // Values are stored as given, in pixels and as a color value, as in the seven-argument
        // setLeftLayout.
        if (rightLayout == null) {
            this.ivRightTopImg = ivRightTopImg;
            this.tvRightBottomStr = tvRightBottomStr;
            this.ivRightTopImgHeight = ivRightTopImgHeight;
            this.ivRightTopImgWidth = ivRightTopImgWidth;
            this.llRightMarginright = llRightMarginright;
            this.tvRightBottomColor = tvRightBottomColor;
            this.tvRightBottomSize = tvRightBottomSize;

            initRightLayout(null);
        }
        return this;
    }

    //==========rightTv==========

    /**
     * 右边按钮 文字
     * @param tvRightStr 文字内容
     * @param onTitleViewClikc 点击事件
     * @return TitleView
     */
    public TitleView setRightTv(String tvRightStr, @Nullable final OnClick onTitleViewClikc) {
        // A second call is ignored; setRightTvStr changes the text of an existing right text.
        if (tvRight == null) {
            this.tvRightStr = tvRightStr;
            initRightTv(onTitleViewClikc);
        }
        return this;
    }

    /**
     * 右边按钮 文字
     * @param tvRightStr 文字内容
     * @param tvRightcolor 字体颜色
     * @param tvRightsize 字体大小
     * @param RightMr margin值
     * @param onTitleViewClikc 点击事件
     * @return  TitleView
     */
    public TitleView setRightTv(String tvRightStr,@ColorRes int tvRightcolor,int tvRightsize,int RightMr, @Nullable final OnClick onTitleViewClikc) {
        if (tvRight == null) {
            this.tvRightStr = tvRightStr;
            // Each argument is converted: the color resource to a color, the size from sp and the
            // margin from dp to pixels. For example, 14sp at scaledDensity 2.0 is 28.5, so 28px.
            this.tvRightColor = ContextCompat.getColor(mContext, tvRightcolor);
            this.tvRightSize = sp2px(mContext,tvRightsize);
            this.RightMarginright = dip2px(mContext, RightMr);
            initRightTv(onTitleViewClikc);
        }
        return this;
    }

    //==========MiddleTv==========

    /**
     * 设置中间文字
     * @param tvMiddleStr 文字
     * @return TitleView
     */
    public TitleView setMiddleTv(String tvMiddleStr) {
        // Ignored once the title exists.
        if (tvMiddle == null) {
            this.tvMiddleStr = tvMiddleStr;
            initMiddleTv();
        }
        return this;
    }

    /**
     * 设置中间文字
     * @param tvMiddleStr 文字
     * @param tvMiddcolorRes 颜色资源
     * @return TitleView
     */
    public TitleView setMiddleTv(String tvMiddleStr, @ColorRes int tvMiddcolorRes) {
        if (tvMiddle == null) {
            this.tvMiddleStr = tvMiddleStr;
            this.tvMiddleColor = mContext.getResources().getColor(tvMiddcolorRes);
            // Resets the size to 18sp, overriding any tvMiddleSize read from XML.
            this.tvMiddleSize = sp2px(mContext, 18);
            initMiddleTv();
        }
        return this;
    }

    /**
     *
     * @param tvMiddleStr 文字
     * @param tvMiddsize 字体大小
     * @param tvMiddcolor 字体颜色
     * @return  TitleView
     */
    public TitleView setMiddleTv(String tvMiddleStr, int tvMiddsize, @ColorRes int tvMiddcolor) {
        if (tvMiddle == null) {
            this.tvMiddleStr = tvMiddleStr;
            this.tvMiddleColor = ContextCompat.getColor(mContext, tvMiddcolor);
            // The size is given in sp and converted to pixels before initMiddleTv applies it as
            // px.
            this.tvMiddleSize = sp2px(mContext, tvMiddsize);

            initMiddleTv();
        }
        return this;
    }

    public TitleView setOnTitleViewClickListener(OnTitleViewClickListener onTitleViewCli) {
        return this;
    }

    public static class OnTitleViewClickListener {
        public void OnLeftClick() {
        }

        public void OnRightClick() {
        }
    }

    public TitleView setDianState(int state) {
        // Applies the visibility only when right_dian is set; otherwise returns without change.
        if(right_dian != null){
            this.right_dian.setVisibility(state);
        }
        return this;
    }
}
