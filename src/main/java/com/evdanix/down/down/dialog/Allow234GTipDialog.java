/*
 * Shows a two-button tip dialog from the duia_dialog_allow_234g_tip layout, with optional
 * caller-supplied texts for the title, the body and both buttons. The constructors only store
 * these texts. initView applies them after the views are found, and a null text leaves the
 * layout's own text in place. Each button reports to the OnOperatorListener, if one is set, and
 * then dismisses the dialog.
 */
package com.evdanix.down.down.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.down.R;
import com.evdanix.down.base.DialogAlarm;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class Allow234GTipDialog extends DialogAlarm {

	private String title;
	private String content;
	private String positive;
	private String nagetive;
	private TextView mTitleView;
	private TextView mContentView;
	private TextView mPositiveView;
	private TextView mNagetivView;
	/**
	 * Read when a button is clicked, not when the handler is bound, so it may be set or replaced
	 * any time before the click; while it is null a click only dismisses.
	 */
	OnOperatorListener operatorListener;

	public Allow234GTipDialog(Context ctx) {
		super(ctx);
	}

	public Allow234GTipDialog(Context ctx, int themeId) {
		super(ctx, themeId);
	}

	/**
	 * @param ctx
	 * @param title
	 *            标题
	 * @param content
	 *            内容
	 * @param positive
	 *            肯定文字
	 * @param nagetive
	 *            否定文字
	 * @param themeId
	 *            主题id
	 */
	public Allow234GTipDialog(Context ctx, String title, String content,
			String positive, String nagetive, int themeId) {
		super(ctx, themeId);
		this.title = title;
		this.content = content;
		this.positive = positive;
		this.nagetive = nagetive;
	}

	/**
	 * Uses the default theme; passing null for any text keeps the layout's text for that view.
	 */
	public Allow234GTipDialog(Context ctx, String title, String content,
			String positive, String nagetive) {
		super(ctx);
		this.title = title;
		this.content = content;
		this.positive = positive;
		this.nagetive = nagetive;
	}

	@Override
	public View getView(ViewGroup parent) {
		// With attachToRoot true, inflate adds the layout to parent and returns parent itself, not
		// the layout's own root view.
		return LayoutInflater.from(getContext()).inflate(
				R.layout.duia_dialog_allow_234g_tip, parent, true);
	}

	@Override
	public void onViewCreated(View view) {
		mTitleView = (TextView) view.findViewById(R.id.view_title);
		mContentView = (TextView) view.findViewById(R.id.view_content);
		mPositiveView = (TextView) view.findViewById(R.id.view_positive);
		mNagetivView = (TextView) view.findViewById(R.id.view_navigete);
		// Each handler wraps its work in the tracing enter/exit calls, and the listener runs
		// before dismiss().
		mPositiveView.setOnClickListener(new View.OnClickListener() {


			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (operatorListener != null) {
					operatorListener.onPositiveListener();
				}
				dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		mNagetivView.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if (operatorListener != null) {
					operatorListener.onNagetiveListener();
				}
				dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}

		});
		// Must come after the lookups above, since initView writes into the TextViews found there.
		initView();
	}

	/**
	 * Only non-null texts are set; for example, title "Tip" with a null content changes the title
	 * and leaves the layout's body text as it is.
	 */
	private void initView() {
		if (title != null)
			mTitleView.setText(title);
		if (content != null)
			mContentView.setText(content);
		if (positive != null)
			mPositiveView.setText(positive);
		if (nagetive != null)
			mNagetivView.setText(nagetive);
	}

	public void setOnOperatorListener(OnOperatorListener operatorListener) {
		this.operatorListener = operatorListener;
	}

}
