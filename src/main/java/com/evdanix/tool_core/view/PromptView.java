/*
 * A RelativeLayout that, when given a non-negative TagId attribute, builds a tip bubble once its
 * children are inflated. onFinishInflate reads the bubble text from PromptArray and an arrow
 * direction from PromptArrow, both at index tagId. It then shows one corner arrow, optionally
 * overrides that arrow's margin with pad_size, and adds the bubble. The bubble is visible when
 * SharedPrefsHelper.isPromptShown returns true for tagId; tapping the text, or calling dismiss,
 * hides it and records it through setPromptShown. With a negative tagId nothing is built and
 * promptLayout stays null.
 */
package com.evdanix.tool_core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.tool_core.R;
import com.evdanix.tool_core.base.Callbacks.ClickListener;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.utils.CommonUtils2;

public class PromptView extends RelativeLayout {
    private Context context;
    /**
     * Index into both resource arrays; the default of -1 means no bubble.
     */
    private int tagId = -1;
    private RelativeLayout promptLayout;
    /**
     * A value of -1 keeps the arrow's margin from the layout. Any other value replaces the left
     * margin for left arrows and the right margin for right arrows.
     */
    private int padSize = -1;
    private int[] arrowDirections;

    public PromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray tt = context.obtainStyledAttributes(attrs, R.styleable.PromptView);
        tagId = tt.getInteger(R.styleable.PromptView_TagId, -1);
        padSize = tt.getDimensionPixelOffset(R.styleable.PromptView_pad_size, -1);
        tt.recycle();
        // With a negative tagId the context is not stored, and onFinishInflate returns early as
        // well.
        if (tagId < 0)
            return;
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;

    }

    /**
     * Hides the bubble only when shouldShow is true, and records nothing in SharedPrefsHelper,
     * unlike dismiss.
     */
    public void hidePrompt() {
        if (shouldShow()) {
            promptLayout.setVisibility(View.GONE);
            refresh();
        }
    }

    /**
     * Hides the bubble and records it for tagId through SharedPrefsHelper.
     */
    public void dismiss() {
        promptLayout.setVisibility(View.GONE);
        SharedPrefsHelper.setPromptShown(context, tagId);
        refresh();
    }

    /**
     * requestLayout handles the size change. invalidate must run on the main thread, so calls from
     * other threads use postInvalidate instead.
     */
    public void refresh() {
        requestLayout();
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    /**
     * The result comes straight from SharedPrefsHelper.isPromptShown for tagId; the bubble is made
     * visible when it is true.
     */
    public boolean shouldShow() {
        return SharedPrefsHelper.isPromptShown(context, tagId);
    }

    public void updateVisibility() {
        if (shouldShow()) {
            promptLayout.setVisibility(View.VISIBLE);
        } else {
            promptLayout.setVisibility(View.GONE);
        }
        refresh();
    }

    @Override
    public boolean isShown() {
        return promptLayout != null && promptLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (tagId < 0)
            return;
        // Both arrays are indexed by tagId, so each must have more than tagId entries.
        String[] promptsContent = context.getResources().getStringArray(R.array.PromptArray);
        arrowDirections = context.getResources().getIntArray(R.array.PromptArrow);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layoutView = inflater.inflate(R.layout.tc_promptview, null);
        ImageView leftTopArrow = (ImageView) layoutView.findViewById(R.id.img_top_left);
        ImageView rightTopArrow = (ImageView) layoutView.findViewById(R.id.img_top_right);
        ImageView leftBottomArrow = (ImageView) layoutView.findViewById(R.id.img_bottom_left);
        ImageView rightBottomArrow = (ImageView) layoutView.findViewById(R.id.img_bottom_right);
        // Values 1 to 4 pick top-left, top-right, bottom-left and bottom-right; any other value
        // makes no arrow visible here.
        switch (arrowDirections[tagId]) {
            case 1:
                leftTopArrow.setVisibility(View.VISIBLE);
                break;
            case 2:
                rightTopArrow.setVisibility(View.VISIBLE);
                break;
            case 3:
                leftBottomArrow.setVisibility(View.VISIBLE);
                break;
            case 4:
                rightBottomArrow.setVisibility(View.VISIBLE);
                break;

        }

        TextView contentText = (TextView) layoutView.findViewById(R.id.tv_content);
        contentText.setText(promptsContent[tagId]);
        RelativeLayout relativeLayout = (RelativeLayout) layoutView.findViewById(R.id.rl_content);
        relativeLayout.setBackground(CommonUtils2.createBorderDrawable(5, 0, R.color.cl_303132, R.color.cl_303132));
        promptLayout = (RelativeLayout) layoutView.findViewById(R.id.rl_layout);
        if (shouldShow()) {
            promptLayout.setVisibility(View.VISIBLE);
        } else {
            promptLayout.setVisibility(View.GONE);
        }
        // A tap hides the bubble and records it, like dismiss, but does not call refresh.
        BindingClickHelper.bindClicks(contentText, new ClickListener() {
            @Override
            public void onClick(View v) {
                promptLayout.setVisibility(View.GONE);
                SharedPrefsHelper.setPromptShown(context, tagId);
            }
        });
        // lp is edited in place before the bubble is added, so the new margin takes effect on the
        // first layout. For directions outside 1 to 4, no margin changes.
        RelativeLayout.LayoutParams lp = null;
        switch (arrowDirections[tagId]) {
            case 1:
                lp = (RelativeLayout.LayoutParams) leftTopArrow.getLayoutParams();
                lp.leftMargin = padSize == -1 ? lp.leftMargin : padSize;
                break;
            case 2:
                lp = (RelativeLayout.LayoutParams) rightTopArrow.getLayoutParams();
                lp.rightMargin = padSize == -1 ? lp.rightMargin : padSize;
                break;
            case 3:
                lp = (RelativeLayout.LayoutParams) leftBottomArrow.getLayoutParams();
                lp.leftMargin = padSize == -1 ? lp.leftMargin : padSize;
                break;
            case 4:
                lp = (RelativeLayout.LayoutParams) rightBottomArrow.getLayoutParams();
                lp.rightMargin = padSize == -1 ? lp.rightMargin : padSize;
                break;
        }

        addView(layoutView);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
