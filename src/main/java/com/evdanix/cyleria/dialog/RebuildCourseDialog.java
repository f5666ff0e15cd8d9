/*
 * Shows a dialog with a title, a scrollable content text and one action button, plus a close icon.
 * The setters store the texts and an ActionCallback; onActivityCreated restores the texts from the
 * bundle on recreation, applies the non-empty ones and binds clicks. The action button has its own
 * anonymous listener that dismisses and then calls the callback. The close icon goes through
 * onClick, which dismisses and records an analytics event.
 */
package com.evdanix.cyleria.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.cyleria.R;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.AnalyticsEvents;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;

public class RebuildCourseDialog extends BaseDialogHelper implements Callbacks.ClickListener {

    private TextView titleView;
    private TextView contentView;
    private TextView actionView;

    private String title;
    private String content;
    private String actionText;
    /**
     * Uses this class's own ActionCallback type rather than Callbacks.ClickListener, so callers
     * pass an implementation of the nested interface.
     */
    private ActionCallback actionListener;


    public static RebuildCourseDialog newInstance(boolean cancelBack, boolean cancelOutside, int gravity) {
        RebuildCourseDialog dialog = new RebuildCourseDialog();
        dialog.setCanceledBack(cancelBack);
        dialog.setCanceledOnTouchOutside(cancelOutside);
        dialog.setGravity(gravity);
        return dialog;
    }



    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.ai_dialog_rebuild_course, viewGroup, false);
    }

    public RebuildCourseDialog setTitle(String title) {
        this.title = title;
        return  this;
    }

    public RebuildCourseDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public RebuildCourseDialog setActionText(String actionText) {
        this.actionText = actionText;
        return  this;
    }

    public RebuildCourseDialog setActionListener(RebuildCourseDialog.ActionCallback callbacks) {
        this.actionListener = callbacks;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Bundle values override setter values; the label is stored under the key "action".
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            content = savedInstanceState.getString("content");
            actionText = savedInstanceState.getString("action");
        }

        View contentView = getView();
        titleView = contentView.findViewById(R.id.tv_title);
        this.contentView = contentView.findViewById(R.id.tv_content);
        actionView = contentView.findViewById(R.id.tv_action);

        // ScrollingMovementMethod lets the content TextView scroll its own text when it is taller
        // than the view.
        this.contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

        if (!TextUtils.isEmpty(title)) titleView.setText(title);
        if (!TextUtils.isEmpty(content)) this.contentView.setText(content);
        if (!TextUtils.isEmpty(actionText)) actionView.setText(actionText);

        BindingClickHelper.bindClicks(contentView.findViewById(R.id.iv_close), this);
        // Here dismiss runs before the callback, the reverse of the order in onClick-based
        // dialogs, so the callback runs with dismissal already requested.
        BindingClickHelper.bindClicks(actionView, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (actionListener != null) actionListener.onClick(v);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The analytics event is recorded only for the close icon, not for the action button path.
        if (v.getId() == R.id.iv_close) {
            dismiss();
            AnalyticsEvents.closeRebuildSuccessDialog();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-empty texts are written; restore returns null for skipped keys, which the empty
        // checks treat as unset.
        if (!TextUtils.isEmpty(title)) {
            outState.putString("title", title);
        }
        if (!TextUtils.isEmpty(content)) {
            outState.putString("content", content);
        }
        if (!TextUtils.isEmpty(actionText)) {
            outState.putString("action", actionText);
        }

    }

    /**
     * Single-method callback for the action button, receiving the clicked view.
     */
    public interface ActionCallback {
        void onClick(View view);
    }
}
