/*
 * Shows a dialog with a title, a content text that may carry a coloured span, a confirm button and
 * a cancel button. The chained setters store texts and listeners before showing. onActivityCreated
 * restores title and content from the bundle if present, applies them, and binds the close icon,
 * the content text and both buttons to onClick. onClick picks a listener by view id and then
 * dismisses for any of those four ids. Only title and content are written to the bundle.
 */
package com.evdanix.cyleria.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.cyleria.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

public class NoticeDialogTwoBtn extends BaseDialogHelper implements Callbacks.ClickListener {

    private TextView titleView;
    private TextView contentView;

    private String title;
    private String content;
    /**
     * Set by setHighlightText; when non-empty it replaces the plain content text on screen.
     */
    private SpannableString spannableContent;
    // 关闭、取消 点击回调，可为空，可根据view的id判断
    private Callbacks.ClickListener closeListener;
    /**
     * Each listener may be null; a null listener still lets the click dismiss the dialog.
     */
    private Callbacks.ClickListener sureListener;//确认事件
    private Callbacks.ClickListener contentListener;//内容事件
    private TextView sureButtonView;
    private TextView cancelButtonView;


    public static NoticeDialogTwoBtn newInstance(boolean cancelBack, boolean cancelOutside, int gravity) {
        NoticeDialogTwoBtn dialog = new NoticeDialogTwoBtn();
        dialog.setCanceledBack(cancelBack);
        dialog.setCanceledOnTouchOutside(cancelOutside);
        dialog.setGravity(gravity);
        return dialog;
    }


    public NoticeDialogTwoBtn setTitle(String title) {
        this.title = title;
        return this;
    }

    public NoticeDialogTwoBtn setContent(String content) {
        this.content = content;
        return this;
    }
    //高亮内容文字
    public NoticeDialogTwoBtn setHighlightText(String content, int start, int end, int highlightColor) {
        // Builds a separate copy of the text; the plain content field is left unchanged.
        // highlightColor is a color resource id resolved through the application resources. The
        // span covers characters from start up to but not including end: for "Hello world" with
        // start 0 and end 5 only "Hello" is coloured. SPAN_INCLUSIVE_EXCLUSIVE makes text later
        // inserted at start take the colour while text inserted at end does not. A range outside
        // the text makes setSpan throw IndexOutOfBoundsException.
        spannableContent = new SpannableString(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(AppContext.getApplication().getResources().getColor(highlightColor));
        //变色的开始位置、结束位置、格式
        spannableContent.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }
    public NoticeDialogTwoBtn setContentListener(Callbacks.ClickListener callbacks) {
        this.contentListener = callbacks;
        return this;
    }
    public NoticeDialogTwoBtn setSureListener(Callbacks.ClickListener callbacks) {
        this.sureListener = callbacks;
        return this;
    }

    public NoticeDialogTwoBtn setCloseListener(Callbacks.ClickListener callbacks) {
        this.closeListener = callbacks;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.ai_dialog_noticetwobtn, viewGroup, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            content = savedInstanceState.getString("content");
        }

        View contentView = getView();
        titleView = contentView.findViewById(R.id.tv_title);
        this.contentView = contentView.findViewById(R.id.tv_content);
        sureButtonView = contentView.findViewById(R.id.tv_surebtn);
        cancelButtonView = contentView.findViewById(R.id.tv_canclebtn);

        if (!TextUtils.isEmpty(title)) titleView.setText(title);

        // Order matters: the spannable text is applied second, so when both are set the
        // highlighted text is what shows.
        if (!TextUtils.isEmpty(content)) this.contentView.setText(content);
        if (!TextUtils.isEmpty(spannableContent)) this.contentView.setText(spannableContent);
        BindingClickHelper.bindClicks(contentView.findViewById(R.id.iv_close), this);
        // Binding the content text makes it clickable, which routes to contentListener.
        BindingClickHelper.bindClicks(contentView.findViewById(R.id.tv_content), this);
        BindingClickHelper.bindClicks(sureButtonView, this);
        BindingClickHelper.bindClicks(cancelButtonView, this);
    }

    @Override
    public void onClick(View v) {
        // The close icon and the cancel button both run closeListener, so a shared listener can
        // tell them apart by view id. Each matched branch runs its listener before the shared
        // dismiss below; an unknown id returns before it.
        if (v.getId() == R.id.iv_close) {
            if (closeListener != null) closeListener.onClick(v);
        } else if (v.getId() == R.id.tv_content) {
            if (contentListener != null) contentListener.onClick(v);
        } else if (v.getId() == R.id.tv_surebtn) {
            if (sureListener != null) sureListener.onClick(v);
        } else if (v.getId() == R.id.tv_canclebtn) {
            if (closeListener != null) closeListener.onClick(v);
        } else {
            return;
        }
        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-empty title and content are written; the spannable text and the listeners are
        // not part of the bundle.
        if (!TextUtils.isEmpty(title)) {
            outState.putString("title", title);
        }
        if (!TextUtils.isEmpty(content)) {
            outState.putString("content", content);
        }

    }

}
