/*
 * Connects a MoreAdapter.MoreViewHolder to its row view by storing the required icon ImageView and
 * tip TextView in mIcon and mTip. unbind nulls both fields so the holder no longer holds the
 * views.
 */
package com.bokecc.ccsskt.example.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bokecc.ccsskt.example.R;

public final class MoreAdapter$MoreViewHolder_ViewBinding implements Unbinder {
  private MoreAdapter.MoreViewHolder target;

  @UiThread
  public MoreAdapter$MoreViewHolder_ViewBinding(MoreAdapter.MoreViewHolder target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.id_more_item_icon, "field 'mIcon'", ImageView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.id_more_item_tip, "field 'mTip'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreAdapter.MoreViewHolder target = this.target;
    // target is nulled before the fields, so a repeated unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTip = null;
  }
}
