/*
 * Exposes nine views from one layout as typed extension properties on both Fragment and Activity,
 * so screen code can read a widget by name instead of calling findViewById. Each public accessor
 * casts its receiver to AndroidExtensionsBase and forwards to a private extension on that type.
 * That extension passes the receiver, an id from com.evdanix.recruit.R and the widget class to
 * findViewByIdCached. Because the private properties are inline, their lookup body is copied into
 * each public getter rather than called at run time.
 */
package app.certificate

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

// Cached lookups on the cache owner; the Activity and Fragment accessors below cast to it and inline these.

private inline val AndroidExtensionsBase.et_certificate_name: EditText
    get() = findViewByIdCached(this, R.id.et_certificate_name, EditText::class.java)

/**
 * The class argument always matches the declared property type, so the lookup and the exposed type
 * change together when a widget is swapped for another class.
 */
private inline val AndroidExtensionsBase.rlt_purpose_root: RelativeLayout
    get() = findViewByIdCached(this, R.id.rlt_purpose_root, RelativeLayout::class.java)

private inline val AndroidExtensionsBase.scr_base_info: ScrollView
    get() = findViewByIdCached(this, R.id.scr_base_info, ScrollView::class.java)

/**
 * TitleView is the only type here that comes from the tool_core module rather than the Android
 * framework.
 */
private inline val AndroidExtensionsBase.title_view: TitleView
    get() = findViewByIdCached(this, R.id.title_view, TitleView::class.java)

private inline val AndroidExtensionsBase.tv_certificate_name: TextView
    get() = findViewByIdCached(this, R.id.tv_certificate_name, TextView::class.java)

private inline val AndroidExtensionsBase.tv_save: TextView
    get() = findViewByIdCached(this, R.id.tv_save, TextView::class.java)

private inline val AndroidExtensionsBase.v_line_six: View
    get() = findViewByIdCached(this, R.id.v_line_six, View::class.java)

private inline val AndroidExtensionsBase.v_line_title: View
    get() = findViewByIdCached(this, R.id.v_line_title, View::class.java)

private inline val AndroidExtensionsBase.v_replace_name: View
    get() = findViewByIdCached(this, R.id.v_replace_name, View::class.java)

/**
 * The Fragment and Activity accessors share names, so callers pick the receiver type and the cast
 * to AndroidExtensionsBase decides whether the lookup can run at all.
 */
val Fragment.et_certificate_name: EditText
    get() = (this as AndroidExtensionsBase).et_certificate_name

/**
 * Each Fragment property forwards to the private property of the same name, which resolves because
 * the cast makes AndroidExtensionsBase the static receiver type.
 */
val Fragment.rlt_purpose_root: RelativeLayout
    get() = (this as AndroidExtensionsBase).rlt_purpose_root

val Fragment.scr_base_info: ScrollView
    get() = (this as AndroidExtensionsBase).scr_base_info

val Fragment.title_view: TitleView
    get() = (this as AndroidExtensionsBase).title_view

val Fragment.tv_certificate_name: TextView
    get() = (this as AndroidExtensionsBase).tv_certificate_name

val Fragment.tv_save: TextView
    get() = (this as AndroidExtensionsBase).tv_save

val Fragment.v_line_six: View
    get() = (this as AndroidExtensionsBase).v_line_six

val Fragment.v_line_title: View
    get() = (this as AndroidExtensionsBase).v_line_title

val Fragment.v_replace_name: View
    get() = (this as AndroidExtensionsBase).v_replace_name

/**
 * The Activity set mirrors the Fragment set name for name, and Kotlin picks between them from the
 * static type of the caller's receiver.
 */
val Activity.et_certificate_name: EditText
    get() = (this as AndroidExtensionsBase).et_certificate_name

val Activity.rlt_purpose_root: RelativeLayout
    get() = (this as AndroidExtensionsBase).rlt_purpose_root

val Activity.scr_base_info: ScrollView
    get() = (this as AndroidExtensionsBase).scr_base_info

val Activity.title_view: TitleView
    get() = (this as AndroidExtensionsBase).title_view

val Activity.tv_certificate_name: TextView
    get() = (this as AndroidExtensionsBase).tv_certificate_name

val Activity.tv_save: TextView
    get() = (this as AndroidExtensionsBase).tv_save

val Activity.v_line_six: View
    get() = (this as AndroidExtensionsBase).v_line_six

val Activity.v_line_title: View
    get() = (this as AndroidExtensionsBase).v_line_title

/**
 * Adding a view means adding a private lookup plus a Fragment and an Activity accessor under the
 * same name, or one receiver type loses access to it.
 */
val Activity.v_replace_name: View
    get() = (this as AndroidExtensionsBase).v_replace_name
