/*
 * Shows a LoadingView as the entire content of an AlertDialog. The view is built in onCreate, its
 * animation is started on each show and stopped on dismiss, and the dismiss listener then releases
 * its image.
 */
package com.evdanix.duiba.duiabang_core.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

public class LoadingDialog extends AlertDialog {
	int themeResId;
	public View contentView;
	Context context;
	LoadingView loadingView;
	private LoadingDialog dialog;
	public LoadingDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context=context;
	}

	public LoadingDialog getDialog() {
		return dialog;
	}

	@Override
	public void dismiss() {
		// loadingView exists only after onCreate, which runs on the first show(). For a
		// dialog that was never shown it is still null here.
		if (loadingView!=null){
			loadingView.stopLoading();
		}
		super.dismiss();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Built from the context given to the constructor rather than from the dialog's own
		// context.
		loadingView=new LoadingView(this.context);

		this.setContentView (loadingView);
		// The listener runs after dismiss, so the image is recycled after stopLoading has already
		// stopped the animation.
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
                if (loadingView!=null){
                    loadingView.recycleImage();
                }

			}
		});
	}

	@Override
	public void show() {
		// super.show runs onCreate on the first show, so loadingView exists before startLoading is
		// called.
		super.show();
		loadingView.startLoading();

	}
}
