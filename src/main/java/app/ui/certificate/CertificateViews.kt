/*
 * Typed shortcuts for the certificate screen's views, each resolving one id from the recruit
 * module's R against the receiver and its descendants. Nothing is cached, so every call searches
 * again, and the declared return type fixes the widget class that the layout must put at each id.
 */
package app.ui.certificate

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import com.evdanix.recruit.R
import com.evdanix.tool_core.view.TitleView

fun View.findCertificateNameEdit(): EditText {
    return findViewById(R.id.et_certificate_name)
}

fun View.findPurposeRootLayout(): RelativeLayout {
    return findViewById(R.id.rlt_purpose_root)
}

fun View.findBaseInfoScroll(): ScrollView {
    return findViewById(R.id.scr_base_info)
}

fun View.findTitleView(): TitleView {
    return findViewById(R.id.title_view)
}

/**
 * This is a separate view from the EditText at et_certificate_name.
 */
fun View.findCertificateNameText(): TextView {
    return findViewById(R.id.tv_certificate_name)
}

fun View.findSaveText(): TextView {
    return findViewById(R.id.tv_save)
}

fun View.findSixLine(): View {
    return findViewById(R.id.v_line_six)
}

fun View.findTitleLine(): View {
    return findViewById(R.id.v_line_title)
}

fun View.findReplaceNameView(): View {
    return findViewById(R.id.v_replace_name)
}
