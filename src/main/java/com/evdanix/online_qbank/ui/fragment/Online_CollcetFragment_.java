/*
 * Subclass that keeps the view returned by onCreateView so that findViewById can look views up in
 * it. It also notifies view-changed listeners from onViewCreated. onCreate installs this
 * fragment's OnViewChangedNotifier while init_ and the parent onCreate run, then restores the
 * previous notifier. builder() returns a FragmentBuilder whose build creates this subclass with
 * the gathered arguments.
 */
package com.evdanix.online_qbank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class Online_CollcetFragment_ extends Online_CollcetFragment implements org.androidannotations.api.view.HasViews {

  private View contentView_;

  private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping the notifier makes anything registered during init_ and the parent onCreate attach
    // to this fragment's notifier; the previous notifier is put back afterwards.
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public View findViewById(int id) {
    // Returns null before onCreateView has run and after onDestroyView.
    if (contentView_ == null) {
      return null;
    }
    return contentView_.findViewById(id);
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
    // Cleared so that lookups after the view is destroyed return null rather than views from the
    // old hierarchy.
    contentView_ = null;
  }

  private void init_(Bundle savedInstanceState) {
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  public static class FragmentBuilder_
      extends org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder_, Online_CollcetFragment> {

    public Online_CollcetFragment build() {
      // The builder creates the subclass, not the base fragment, so the view lookup above is in
      // place.
      Online_CollcetFragment_ fragment_ = new Online_CollcetFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
