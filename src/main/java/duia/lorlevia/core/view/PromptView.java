/*
 * Shows a tip bubble that a tag id from XML selects. The constructor reads the tag id and an
 * optional arrow offset. onFinishInflate uses the tag id to index the PromptArray texts and the
 * PromptArrow arrow types, builds the bubble, shows one corner arrow, and asks ResumeHelper
 * whether the tip should be visible. Tapping the text, or calling dismiss, hides the bubble and
 * records the tag through ResumeHelper.markPromptShown, while hideIfEnabled and refreshVisibility
 * only change visibility. The public methods use contentLayout, which is assigned in
 * onFinishInflate.
 */
package duia.lorlevia.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.duiacore.R;

public class PromptView extends RelativeLayout {

    /**
     * Index into both resource arrays; it is -1 when the TagId attribute is absent.
     */
    private int tagId = -1;
    private Context context;
    private int[] arrowTypes;
    /**
     * Arrow margin in pixels, taken from pad_size; -1 means keep the margin set in the layout.
     */
    private int padSize = -1;
    private RelativeLayout contentLayout;

    public PromptView(Context context, AttributeSet attr) {
        super(context, attr);
        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.PromptView);
        tagId = typedArray.getInteger(R.styleable.PromptView_TagId, -1);
        padSize = typedArray.getDimensionPixelOffset(R.styleable.PromptView_pad_size, -1);
        typedArray.recycle();
        // The context field is stored only for a non-negative tag id, and onFinishInflate and
        // every ResumeHelper call read that field rather than getContext().
        if (tagId >= 0) {
            setContext(context);
        }
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        String[] content = context.getResources().getStringArray(R.array.PromptArray);
        // Arrow type per tag: 1 is top-left, 2 top-right, 3 bottom-left and 4 bottom-right; any
        // other value changes none of the four arrows.
        arrowTypes = context.getResources().getIntArray(R.array.PromptArrow);

        // The bubble is inflated without a root and added to this view at the end, so the margin
        // edits below land on its layout params before it is laid out.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.promptview, null);
        ImageView imgTopLeft = (ImageView) view.findViewById(R.id.img_top_left);
        ImageView imgTopRight = (ImageView) view.findViewById(R.id.img_top_right);
        ImageView imgBottomLeft = (ImageView) view.findViewById(R.id.img_bottom_left);
        ImageView imgBottomRight = (ImageView) view.findViewById(R.id.img_bottom_right);
        switch (arrowTypes[tagId]) {
            case 1:
                imgTopLeft.setVisibility(View.VISIBLE);
                break;
            case 2:
                imgTopRight.setVisibility(View.VISIBLE);
                break;
            case 3:
                imgBottomLeft.setVisibility(View.VISIBLE);
                break;
            case 4:
                imgBottomRight.setVisibility(View.VISIBLE);
                break;
        }

        TextView txtContent = (TextView) view.findViewById(R.id.tv_content);
        // For example, tagId 2 shows the third string of PromptArray and takes the third entry of
        // PromptArrow as its arrow type.
        txtContent.setText(content[tagId]);
        RelativeLayout rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
        Drawable drawable = StringUtils2.createShapeDrawable(5, 0, R.color.cl_303132, R.color.cl_303132);
        rlContent.setBackground(drawable);

        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
        // Initial visibility follows ResumeHelper.shouldShowPrompt for this tag.
        if (ResumeHelper.shouldShowPrompt(context, tagId)) {
            contentLayout.setVisibility(View.VISIBLE);
        } else
            contentLayout.setVisibility(View.GONE);

        // Tapping the text hides the bubble and records the tag through ResumeHelper; the trace
        // engine calls bracket the handler body.
        ClickHelper.setOnClick(txtContent, new DialogListeners.DialogClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                contentLayout.setVisibility(View.GONE);
                ResumeHelper.markPromptShown(context, tagId);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        RelativeLayout.LayoutParams layou;
        // Left arrows (types 1 and 3) take padSize as their left margin, and right arrows (types 2
        // and 4) take it as their right margin. For example, a pad_size of 12px on type 2 sets
        // rightMargin to 12, while -1 keeps the layout's margin.
        switch (arrowTypes[tagId]) {
            case 1:
                layou = (RelativeLayout.LayoutParams) imgTopLeft.getLayoutParams();
                layou.leftMargin = padSize != -1 ? padSize : layou.leftMargin;
                break;
            case 2:
                layou = (RelativeLayout.LayoutParams) imgTopRight.getLayoutParams();
                layou.rightMargin = padSize != -1 ? padSize : layou.rightMargin;
                break;
            case 3:
                layou = (RelativeLayout.LayoutParams) imgBottomLeft.getLayoutParams();
                layou.leftMargin = padSize != -1 ? padSize : layou.leftMargin;
                break;
            case 4:
                layou = (RelativeLayout.LayoutParams) imgBottomRight.getLayoutParams();
                layou.rightMargin = padSize != -1 ? padSize : layou.rightMargin;
                break;
        }
        this.addView(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Hides the bubble and records the tag as shown, unlike hideIfEnabled, which records nothing.
     */
    public void dismiss() {
        contentLayout.setVisibility(View.GONE);
        ResumeHelper.markPromptShown(context, tagId);
        refresh();
    }

    /**
     * Hides the bubble only while ResumeHelper still says it should show; nothing is recorded, so
     * refreshVisibility can bring it back.
     */
    public void hideIfEnabled() {
        if (shouldShow()) {
            contentLayout.setVisibility(View.GONE);
            refresh();
        }
    }

    /**
     * Sets visibility from the current ResumeHelper answer for this tag.
     */
    public void refreshVisibility() {
        if (shouldShow()) {
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
        refresh();
    }

    /**
     * requestLayout applies the visibility change. invalidate may only be called on the main
     * thread, so other threads use postInvalidate.
     */
    public void refresh() {
        requestLayout();
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    @Override
    public boolean isShown() {
        return contentLayout != null && contentLayout.getVisibility() == View.VISIBLE;
    }

    public boolean shouldShow() {
        return ResumeHelper.shouldShowPrompt(context, tagId);
    }

}
