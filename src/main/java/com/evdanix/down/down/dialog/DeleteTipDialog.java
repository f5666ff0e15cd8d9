/*
 * Shows a delete confirmation dialog from duia_dialog_delete_tip with a single confirm view. A tap
 * on it calls OnPositivewListener.onPositive when a listener is set and then dismisses the dialog.
 * Title and content keep the layout's text, since no method here sets them.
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

public class DeleteTipDialog extends DialogAlarm{
	
	private TextView mTitleView;
	private TextView mContentView;
	private TextView mSureView;
    /**
     * Null by default, in which case the confirm tap only closes the dialog.
     */
    OnPositivewListener onPositivewListener;
	
	public DeleteTipDialog(Context ctx) {
		super(ctx);
	}

	@Override
	public View getView(ViewGroup parent) {
		return LayoutInflater.from(getContext()).inflate(R.layout.duia_dialog_delete_tip, parent, true);
	}

	@Override
	public void onViewCreated(View view) {
		mTitleView = (TextView) view.findViewById(R.id.view_title);
		mContentView = (TextView) view.findViewById(R.id.view_content);
		mSureView = (TextView) view.findViewById(R.id.view_opsitive);
		// The listener is invoked before dismiss(), and the tracing enter/exit calls wrap the
		// whole handler.
		mSureView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				NBSEventTraceEngine.onClickEventEnter(v, this);
				if(onPositivewListener!=null){
					onPositivewListener.onPositive();
				}
				dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}
	 public void setOnPositivewListener(OnPositivewListener onPositivewListener) {
	        this.onPositivewListener = onPositivewListener;
	    }
	 /**
	  * A single callback fired only by the confirm tap; closing the dialog any other way does not
	  * call it.
	  */
	 public interface OnPositivewListener {
	        void onPositive();    
	    }	
}
