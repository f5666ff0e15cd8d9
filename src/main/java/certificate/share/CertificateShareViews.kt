/*
 * Extension functions on View that return the certificate image, share icon, name and share texts
 * and three plain views, each by passing the receiver, a com.evdanix.cyleria R.id and the expected
 * class to kace's ViewFinder.findView.
 */
package certificate.share

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView

/** 证书分享相关的控件，通过 kace 查找 */

fun View.findCertificateImage(): SimpleDraweeView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.dv_certificate_img, SimpleDraweeView::class.java)
}

fun View.findShareIcon(): ImageView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.iv_share, ImageView::class.java)
}

fun View.findCertificateNameText(): TextView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.tv_certificate_name, TextView::class.java)
}

fun View.findCertificateShareText(): TextView {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.tv_certificate_share, TextView::class.java)
}

fun View.findClickView(): View {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.v_click, View::class.java)
}

/**
 * popup.notice has a findLine for the same v_line id, so the package a caller imports decides
 * which of the two functions a call reaches.
 */
fun View.findLine(): View {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.v_line, View::class.java)
}

fun View.findReplaceView(): View {
  return com.kanyun.kace.ViewFinder.findView(this, com.evdanix.cyleria.R.id.v_replace, View::class.java)
}
