/*
 * Binds an ImgAdapter.DocImgViewHolder's mDocImg to the required ImageView id_doc_img in the row
 * view, and unbind sets the field back to null.
 */
package com.bokecc.ccsskt.example.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bokecc.ccsskt.example.R;

public final class ImgAdapter$DocImgViewHolder_ViewBinding implements Unbinder {
  private ImgAdapter.DocImgViewHolder target;

  @UiThread
  public ImgAdapter$DocImgViewHolder_ViewBinding(ImgAdapter.DocImgViewHolder target,
      View source) {
    this.target = target;

    target.mDocImg = Utils.findRequiredViewAsType(source, R.id.id_doc_img, "field 'mDocImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImgAdapter.DocImgViewHolder target = this.target;
    // Throws on a second unbind, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDocImg = null;
  }
}
