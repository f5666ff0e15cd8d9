package app.living.recorddialog

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kanyun.kace.ViewFinder
import duia.living.sdk.R

/**
 * 回放弹窗
 * 弹窗容器、标题、分割线、关闭按钮和内容列表。
 */

internal fun View.findDialogLayout() = ViewFinder.findView(this, R.id.dg_layout, RelativeLayout::class.java)

/**
 * The close button is an ImageView, while the title is a TextView.
 */
internal fun View.findCloseButton() = ViewFinder.findView(this, R.id.iv_close, ImageView::class.java)

internal fun View.findDialogContent() = ViewFinder.findView(this, R.id.rv_dg_content, RecyclerView::class.java)

internal fun View.findRecordDialogTitle() = ViewFinder.findView(this, R.id.tv_record_dg_title, TextView::class.java)

/**
 * v_line is resolved against duia.living.sdk.R. The recruit title bar's findLine uses an id of the
 * same name from com.evdanix.recruit.R.
 */
internal fun View.findDividerLine() = ViewFinder.findView(this, R.id.v_line, View::class.java)
