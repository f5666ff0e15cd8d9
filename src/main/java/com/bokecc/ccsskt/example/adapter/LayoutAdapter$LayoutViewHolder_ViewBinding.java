/*
 * Binds a LayoutAdapter.LayoutViewHolder's mLayoutIcon to the required ImageView id_layout_img of
 * the row, and unbind clears the field once.
 */
package com.bokecc.ccsskt.example.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bokecc.ccsskt.example.R;

public final class LayoutAdapter$LayoutViewHolder_ViewBinding implements Unbinder {
  private LayoutAdapter.LayoutViewHolder target;

  @UiThread
  public LayoutAdapter$LayoutViewHolder_ViewBinding(LayoutAdapter.LayoutViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the view is missing or is not an
    // ImageView.
    target.mLayoutIcon = Utils.findRequiredViewAsType(source, R.id.id_layout_img, "field 'mLayoutIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    LayoutAdapter.LayoutViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutIcon = null;
  }
}
