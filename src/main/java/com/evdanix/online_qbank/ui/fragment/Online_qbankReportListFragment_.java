/*
 * Subclass used at runtime that moves the annotated methods of Online_qbankReportListFragment onto
 * the right threads through AndroidAnnotations. http_getpaper is queued on BackgroundExecutor,
 * while getTitle_list_updateView and show_Toast are posted through UiThreadExecutor. Each one uses
 * a small Runnable that calls back into the superclass body. The subclass also holds the inflated
 * root view so that findViewById works inside the fragment, and it sets its own
 * OnViewChangedNotifier during onCreate so listeners registered then are notified from
 * onViewCreated. Instances come from builder(), which attaches the arguments bundle.
 */
package com.evdanix.online_qbank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Online_qbankReportListFragment_ extends Online_qbankReportListFragment implements HasViews {


	private View contentView_;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The previous notifier is put back right after super.onCreate, so only listeners
		// registered during this onCreate go to this fragment's notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public View findViewById(int id) {
		// Returns null before onCreateView and after onDestroyView, when no root view is held.
		return (contentView_ == null ? null : contentView_.findViewById(id));
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping the reference lets the old view tree be released while the fragment object
		// lives on.
		contentView_ = null;
	}

	private void init_(Bundle savedInstanceState) {
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fires once the view exists, so listeners can look up views through findViewById.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static ReportListFragmentBuilder builder() {
		return new ReportListFragmentBuilder();
	}

	public static class ReportListFragmentBuilder extends FragmentBuilder<ReportListFragmentBuilder, Online_qbankReportListFragment> {


		@Override
		public Online_qbankReportListFragment build() {
			// Builds the subclass rather than the plain fragment, so the thread overrides below
			// take effect.
			Online_qbankReportListFragment fragment_ = new Online_qbankReportListFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
	@Override
	public void getTitle_list_updateView() {
		// Posts the superclass update to the main thread with zero delay, so the UI work in it
		// never runs on the worker thread.
		UiThreadExecutor.runTask("", new ListUpdateRunnable(this), 0);
	}

	/**
	 * Runs the superclass list update on the UI thread.
	 */
	private static class ListUpdateRunnable
			implements Runnable {

		private com.evdanix.online_qbank.ui.fragment.Online_qbankReportListFragment_ fragmentRef;

		private ListUpdateRunnable(com.evdanix.online_qbank.ui.fragment.Online_qbankReportListFragment_ fragmentRef) {
			this.fragmentRef = fragmentRef;
		}

		@Override
		public void run() {
			fragmentRef.callSuperGetTitleListUpdateView();
		}

	}
	@Override
	public void show_Toast() {
		UiThreadExecutor.runTask("", new ToastRunnable(this), 0);
	}

	/**
	 * Runs the superclass toast on the UI thread.
	 */
	private static class ToastRunnable
			implements Runnable {

		private com.evdanix.online_qbank.ui.fragment.Online_qbankReportListFragment_ fragmentRef;

		private ToastRunnable(com.evdanix.online_qbank.ui.fragment.Online_qbankReportListFragment_ fragmentRef) {
			this.fragmentRef = fragmentRef;
		}

		@Override
		public void run() {
			fragmentRef.callSuperShowToast();
		}

	}
	@Override
	public void http_getpaper() {
		// Queued on BackgroundExecutor with no delay, which keeps the network call off the main
		// thread.
		BackgroundExecutor.execute(new GetPaperRunnable(this, "", 0, ""));
	}

	/**
	 * Runs the superclass paper download as a background task.
	 */
	private static class GetPaperRunnable
			extends BackgroundExecutor.Task {

		private com.evdanix.online_qbank.ui.fragment.Online_qbankReportListFragment_ fragmentRef;

		private GetPaperRunnable(com.evdanix.online_qbank.ui.fragment.Online_qbankReportListFragment_ fragmentRef, String tag, long delay, String serial) {
			super(tag, delay, serial);
			this.fragmentRef = fragmentRef;
		}

		@Override
		public void execute() {
			// Any RuntimeException from the download or the saves is passed to the default
			// uncaught exception handler, so the failure is reported.
			try {
				fragmentRef.callSuperHttpGetpaper();
			} catch (RuntimeException e) {
				// errors of the background call are reported
				Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
			}
		}

	}

	/**
	 * These helpers let the static Runnables reach the superclass bodies, which the overrides
	 * above hide from outside callers.
	 */
	private void callSuperGetTitleListUpdateView() {
		super.getTitle_list_updateView();
	}

	private void callSuperShowToast() {
		super.show_Toast();
	}

	private void callSuperHttpGetpaper() {
		super.http_getpaper();
	}

}
