/*
 * Typed lookups for the views of a storage layout: title parts, phone and SD-card rows with their
 * texts, and divider views. Each resolves an id under the given view through ViewFinder.findView.
 * The ids come from four modules (LorleViaIds, QbankIds, DuiaMockViewIds and the pay.clientZfb
 * Id), so each lookup must keep the module whose layout holds its view when ids change.
 */
package storage.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.lorlevia.R.id as LorleViaIds
import com.evdanix.qbank.R.id as QbankIds
import com.evdanix_mock.R.id as DuiaMockViewIds
import com.kanyun.kace.ViewFinder
import pay.clientZfb.R.id as Id

fun View.getCentreLine(): View {
    return ViewFinder.findView(this, LorleViaIds.centre_line, View::class.java)
}

fun View.getTitleSecondLayout(): FrameLayout {
    return ViewFinder.findView(this, LorleViaIds.fl_title_second, FrameLayout::class.java)
}

/**
 * iv_close is resolved from pay.clientZfb ids, not LorleViaIds.
 */
fun View.getCloseImage(): ImageView {
    return ViewFinder.findView(this, Id.iv_close, ImageView::class.java)
}

/**
 * The phone and SD-card rows mirror each other, each with a layout, a label text and a space text,
 * all looked up by matching LorleViaIds ids.
 */
fun View.getPhoneStorageLayout(): LinearLayout {
    return ViewFinder.findView(this, LorleViaIds.ll_phone_storage, LinearLayout::class.java)
}

fun View.getSdcardStorageLayout(): LinearLayout {
    return ViewFinder.findView(this, LorleViaIds.ll_sdcard_storage, LinearLayout::class.java)
}

fun View.getContentLayout(): LinearLayout {
    return ViewFinder.findView(this, DuiaMockViewIds.tv_content, LinearLayout::class.java)
}

fun View.getPhoneStorageText(): TextView {
    return ViewFinder.findView(this, LorleViaIds.tv_phone_storage, TextView::class.java)
}

fun View.getPhoneStorageSpaceText(): TextView {
    return ViewFinder.findView(this, LorleViaIds.tv_phone_storage_space, TextView::class.java)
}

fun View.getSdcardStorageText(): TextView {
    return ViewFinder.findView(this, LorleViaIds.tv_sdcard_storage, TextView::class.java)
}

fun View.getSdcardStorageSpaceText(): TextView {
    return ViewFinder.findView(this, LorleViaIds.tv_sdcard_storage_space, TextView::class.java)
}

/**
 * tv_title comes from QbankIds, the only lookup here that uses that module.
 */
fun View.getTitleText(): TextView {
    return ViewFinder.findView(this, QbankIds.tv_title, TextView::class.java)
}

/**
 * v_line and view come from DuiaMockViewIds, while v_place_title between them comes from
 * LorleViaIds.
 */
fun View.getLineView(): View {
    return ViewFinder.findView(this, DuiaMockViewIds.v_line, View::class.java)
}

fun View.getPlaceTitleView(): View {
    return ViewFinder.findView(this, LorleViaIds.v_place_title, View::class.java)
}

fun View.getView(): View {
    return ViewFinder.findView(this, DuiaMockViewIds.view, View::class.java)
}
