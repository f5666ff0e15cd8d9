/*
 * A RelativeLayout that inflates a dismissible tip bubble with a colored rounded background, text,
 * an optional close icon to the right of the text, and at most one corner arrow chosen by
 * arrowDirection. Each tip is keyed by tagId, and its visibility is stored through SpUtils under
 * KEY_PREFIX plus tagId, defaulting to shown. The constructors only fill fields and then call
 * initView, which builds the whole view once, so every field it reads must be set before that
 * call.
 */
package com.evdanix.novicetips;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PromptView extends RelativeLayout {
    private Context context;
    /**
     * 箭头指向
     */
    private int arrowDirection;
    /**
     * 指定箭头水平偏移
     */
    private int padSize = -1;
    private String text;
    /**
     * Used as the persistence key suffix. It stays -1 when the XML attribute is absent, so all
     * such tips share one stored flag.
     */
    private int tagId = -1;
    //SP key 前缀
    public static final String KEY_PREFIX = "PromptView_";
    /**
     * The inner layout whose visibility show, hide and the click handler toggle; the outer view's
     * own visibility is never changed here.
     */
    private RelativeLayout promptLayout;
    //背景颜色
    private String bgColor = "2A2A2A";
    //字体颜色
    private String textColor = "ffffff";
    //是否展示关闭按钮
    private boolean showClose = true;
    TextView textView;
    public PromptClickListener clickListener;


    /**
     * In the programmatic constructors, textColor and showClose keep their field defaults. padSize
     * is a pixel margin, or -1 to keep the layout's own margin.
     */
    public PromptView(Context context, int tagId, int padSize, String text, int arrowDirection, String bgColor) {
        super(context);
        this.context = context;
        this.tagId = tagId;
        this.padSize = padSize;
        this.text = text;
        this.arrowDirection = arrowDirection;
        this.bgColor = bgColor;
        initView();
    }


    public PromptView(Context context, int tagId, String text, int arrowDirection, String bgColor) {
        super(context);
        this.context = context;
        this.tagId = tagId;
        this.text = text;
        this.arrowDirection = arrowDirection;
        this.bgColor = bgColor;
        initView();
    }

    public PromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PromptView);
        tagId = a.getInteger(R.styleable.PromptView_tagId, -1);
        padSize = a.getDimensionPixelOffset(R.styleable.PromptView_pad_size, -1);
        text = a.getString(R.styleable.PromptView_text);
        arrowDirection = a.getInteger(R.styleable.PromptView_arrow_direction, 0);
        bgColor = a.getString(R.styleable.PromptView_bg_color);
        textColor = a.getString(R.styleable.PromptView_tv_color);
        showClose = a.getBoolean(R.styleable.PromptView_show_close, true);
        a.recycle();
        // A missing attribute or the string "null" falls back to the default, because initView
        // passes these strings straight to Color.parseColor.
        if (!PromptUtils.isValidColor(bgColor)) {
            bgColor = "2A2A2A";
        }
        if (!PromptUtils.isValidColor(textColor)) {
            textColor = "ffffff";
        }
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent, so the XML root's layout params are not applied.
        // It is attached by addView at the end.
        View promptView = inflater.inflate(R.layout.promptview, null);
        ImageView imgTopLeft = promptView.findViewById(R.id.img_top_left);
        ImageView imgTopRight = promptView.findViewById(R.id.img_top_right);
        ImageView imgBottomLeft = promptView.findViewById(R.id.img_bottom_left);
        ImageView imgBottomRight = promptView.findViewById(R.id.img_bottom_right);
        // Only the arrow matching arrowDirection is made visible: 1 top-left, 2 top-right, 3
        // bottom-left, 4 bottom-right, and any other value shows none.
        switch (arrowDirection) {
            case 1:
                imgTopLeft.setVisibility(VISIBLE);
                break;
            case 2:
                imgTopRight.setVisibility(VISIBLE);
                break;
            case 3:
                imgBottomLeft.setVisibility(VISIBLE);
                break;
            case 4:
                imgBottomRight.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
        textView = promptView.findViewById(R.id.tv_content);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#" + textColor));
        if (showClose) {
            Drawable drawable = getResources().getDrawable(R.drawable.v3_0_white_error);
            // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set
            // to its minimum size first; otherwise the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
            textView.setCompoundDrawables(null, null, drawable, null);//画在右边
        }
        RelativeLayout rlContent = promptView.findViewById(R.id.rl_content);
        int dp = PromptUtils.dp2px(context, 5);
        // Fill and border both use bgColor at full alpha, with a zero-width stroke and a 5 dp
        // corner radius.
        rlContent.setBackgroundDrawable(PromptUtils.createAlphaStrokeDrawable(dp, 0, bgColor, bgColor, 255));
        promptLayout = promptView.findViewById(R.id.rl_layout);
        // A tag that was never written reads as true, so a new tip shows until it is dismissed.
        if (SpUtils.getBoolean(context, KEY_PREFIX + tagId, true)) {
            promptLayout.setVisibility(VISIBLE);
        } else {
            promptLayout.setVisibility(GONE);
        }
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set listener replaces the default dismissal entirely. Hiding or persisting is
                // then up to the listener, for example by calling dismissForever.
                if (clickListener != null) {
                    clickListener.click();
                } else {
                    promptLayout.setVisibility(GONE);
                    SpUtils.putBooleanSync(context, KEY_PREFIX + tagId, false);
                }
            }
        });

        // Replaces the visible arrow's horizontal margin with padSize unless padSize is -1. The
        // params object is changed in place before addView, so the first layout pass already uses
        // it.
        switch (arrowDirection) {
            case 1:
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) imgTopLeft.getLayoutParams();
                float dp1 = padSize == -1 ? layoutParams1.leftMargin : padSize;
                layoutParams1.leftMargin = (int) dp1;
                break;
            case 2:
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) imgTopRight.getLayoutParams();
                float dp2 = padSize == -1 ? layoutParams2.rightMargin : padSize;
                layoutParams2.rightMargin = (int) dp2;
                break;
            case 3:
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) imgBottomLeft.getLayoutParams();
                float dp3 = padSize == -1 ? layoutParams3.leftMargin : padSize;
                layoutParams3.leftMargin = (int) dp3;
                break;
            case 4:
                RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) imgBottomRight.getLayoutParams();
                float dp4 = padSize == -1 ? layoutParams4.rightMargin : padSize;
                layoutParams4.rightMargin = (int) dp4;
                break;
            default:
                break;
        }
        addView(promptView);
    }

    /**
     * 刷新当前UI
     */
    private void refresh() {
        requestLayout();
        // invalidate must run on the main thread, so calls from other threads go through
        // postInvalidate.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    /**
     * 隐藏当前组件
     */
    public void hide() {
        // The change is not persisted, so a new PromptView with the same tagId shows again.
        promptLayout.setVisibility(GONE);
        refresh();
    }

    /**
     * 隐藏后永远不会显示
     */
    public void dismissForever() {
        promptLayout.setVisibility(GONE);
        SpUtils.putBooleanSync(context, KEY_PREFIX + tagId, false);
        refresh();
    }

    /**
     * Reads only the persisted flag; it does not reflect visibility set by hide or show.
     */
    public boolean shouldShow() {
        return SpUtils.getBoolean(context, KEY_PREFIX + tagId, true);
    }

    /**
     * 显示当前组件
     */
    public void show() {
        // Does not clear a dismissed flag, so the tip still starts hidden the next time it is
        // built.
        promptLayout.setVisibility(VISIBLE);
        refresh();
    }

    /**
     * 组件是否显示
     *
     * @return 显示/隐藏
     */
    @Override
    public boolean isShown() {
        // Reports the inner layout's visibility rather than the view hierarchy's, and returns
        // false until initView has set promptLayout.
        return promptLayout != null && promptLayout.getVisibility() == VISIBLE;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setClickListener(PromptClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface PromptClickListener {
        void click();
    }
}
