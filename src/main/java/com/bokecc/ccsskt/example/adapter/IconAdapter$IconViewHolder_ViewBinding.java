/*
 * Wires an IconAdapter.IconViewHolder to its row view. The constructor finds the required image
 * and text views by id and stores them in the holder, and unbind clears them so the holder no
 * longer refers to the views.
 */
package com.bokecc.ccsskt.example.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bokecc.ccsskt.example.R;

public final class IconAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private IconAdapter.IconViewHolder target;

  @UiThread
  public IconAdapter$IconViewHolder_ViewBinding(IconAdapter.IconViewHolder target, View source) {
    this.target = target;

    target.mSrcIcon = Utils.findRequiredViewAsType(source, R.id.id_icon_src, "field 'mSrcIcon'", ImageView.class);
    target.mIconDes = Utils.findRequiredViewAsType(source, R.id.id_icon_des, "field 'mIconDes'", TextView.class);
  }

  @Override
  public void unbind() {
    IconAdapter.IconViewHolder target = this.target;
    // Once the first unbind has cleared target, any later call throws, so each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrcIcon = null;
    target.mIconDes = null;
  }
}
