/*
 * Binds a NamedTimeAdapter.NamedTimeViewHolder to its row. The constructor finds the required
 * selection icon and time text views by id and stores them in mSelectedIcon and mTimeValue, and
 * unbind clears them.
 */
package com.bokecc.ccsskt.example.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bokecc.ccsskt.example.R;

public final class NamedTimeAdapter$NamedTimeViewHolder_ViewBinding implements Unbinder {
  private NamedTimeAdapter.NamedTimeViewHolder target;

  @UiThread
  public NamedTimeAdapter$NamedTimeViewHolder_ViewBinding(
      NamedTimeAdapter.NamedTimeViewHolder target, View source) {
    this.target = target;

    target.mSelectedIcon = Utils.findRequiredViewAsType(source, R.id.id_named_time_item_icon, "field 'mSelectedIcon'", ImageView.class);
    target.mTimeValue = Utils.findRequiredViewAsType(source, R.id.id_named_time_item_value, "field 'mTimeValue'", TextView.class);
  }

  @Override
  public void unbind() {
    NamedTimeAdapter.NamedTimeViewHolder target = this.target;
    // Only the first unbind succeeds; after it target is null, and any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectedIcon = null;
    target.mTimeValue = null;
  }
}
