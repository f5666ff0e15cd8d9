/*
 * Shows a continue/leave tip dialog from duia_dialog_tip234g whose four texts come either from
 * strings or from string resource ids, depending on the constructor. Constructors only store these
 * values. onViewCreated finds the views, wires both buttons and then calls initView to apply the
 * texts. Either button calls the matching OnOperatorListener method when a listener is set, then
 * dismisses the dialog.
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

public class Net234GTipDialog extends DialogAlarm{
	private String title;
	private String content;
	private String positive;
	private String nagetive;
	private TextView mTitleView;
	private TextView mContentView;
	private TextView mContinueView;
	private TextView mLeaveView;
	OnOperatorListener operatorListener;

	/**
	 * Resource ids for the texts; 0, the int default, means the id was not given, so the
	 * string-based and two-argument constructors leave all four unset.
	 */
	private int titleId;
	private int contentId;
	private int positiveId;
	private int nagetiveId;

	public Net234GTipDialog(Context ctx) {
		super(ctx);
	}

	public Net234GTipDialog(Context ctx, int themeId) {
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
	 */

	public Net234GTipDialog(Context ctx, String title, String content,
			String positive, String nagetive) {
		super(ctx);
		this.title = title;
		this.content = content;
		this.positive = positive;
		this.nagetive = nagetive;
	}

	/**
	 * Fills only the id fields; the string fields stay null, so initView takes every text from
	 * these ids.
	 */
	public Net234GTipDialog(Context ctx, int titleId, int contentId,
			int positiveId, int nagetiveId) {
		super(ctx);
		this.titleId = titleId;
		this.contentId = contentId;
		this.positiveId = positiveId;
		this.nagetiveId = nagetiveId;
	}

	@Override
	public View getView(ViewGroup parent) {
		return LayoutInflater.from(getContext()).inflate(
				R.layout.duia_dialog_tip234g, parent, true);
	}

	@Override
	public void onViewCreated(View view) {
		mTitleView = (TextView) view.findViewById(R.id.view_title);
		mContentView = (TextView) view.findViewById(R.id.view_content);
		// mContinueView is the positive button, wired to onPositiveListener; mLeaveView is the
		// negative one, wired to onNagetiveListener.
		mContinueView = (TextView) view.findViewById(R.id.view_posivite);
		mLeaveView = (TextView) view.findViewById(R.id.view_nagetive);
		// The listener field is read at click time; with a null listener the tap just dismisses.
		mContinueView.setOnClickListener(new View.OnClickListener() {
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
		mLeaveView.setOnClickListener(new View.OnClickListener() {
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
		// Runs after the lookups so the text setters have views to write into.
		initView();
	}

	/**
	 * Strings are applied first and ids second, so an id would win over a string for the same
	 * view. No constructor sets both, so each view gets at most one of the two, and a view with
	 * neither keeps the layout text. For example, ids (title, 0, positive, negative) set the title
	 * and both buttons and leave the body unchanged.
	 */
	private void initView() {
		if (title != null)
			mTitleView.setText(title);
		if (content != null)
			mContentView.setText(content);
		if (nagetive != null)
			mLeaveView.setText(nagetive);
		if (positive != null)
			mContinueView.setText(positive);
		//通过id设置
		if (titleId != 0)
			mTitleView.setText(titleId);
		if (contentId != 0)
			mContentView.setText(contentId);
		if (nagetiveId != 0)
			mLeaveView.setText(nagetiveId);
		if (positiveId != 0)
			mContinueView.setText(positiveId);
	}

	public void setOnOperatorListener(OnOperatorListener operatorListener) {
		this.operatorListener = operatorListener;
	}
}
